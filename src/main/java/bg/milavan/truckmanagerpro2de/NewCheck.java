/*
 * Builds the screen for recording one vehicle check. There are four check kinds, each in its own
 * TableLayout, and three panels (rel1, rel2, rel3) that the user pages between. onCreate reads the
 * active course, if any, through DBkursaktiv and DBkursById, and uses its columns to fill
 * spinners, hints and suggestion lists. It then wires listeners that show or hide rows as
 * selections change. The save handler checks the shared odometer and location fields first. It
 * then either inserts a row for the chosen kind plus a linked probegkamionsh mileage row and
 * finishes, or hands the values to Dvir. Child screens report back to onActivityResult through
 * request codes 700 to 704.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewCheck extends ActionBarActivity {
	
	/**
	 * Static, so all NewCheck instances share one typeface. Each onCreate reassigns it from
	 * MyFonts.font(3) before any label is styled with it.
	 */
	private static Typeface fonta;
	private TextView c0ktr, c1, c10, c10h, c10km, c11, c11ktr, c12, c13, c1ktr, c2, c2ktr, c3, c4, c5, c5h, c6, c6h, 
	c7, c7h, c8, c8h, c9, c9h;
	private TextView check, createchl, datach, datach3, save, save3;
	private TableLayout checktab, hladtab, kolmottab, kontroltab;
	/**
	 * Opened in onCreate and closed in onDestroy. Each save branch that writes to the database
	 * inserts its check row and the linked mileage row through this one helper.
	 */
	private ProDb db;
	private TableRow divider0, divider0h, divider0km, divider1, divider1chk, divider2chk, divider3chk, divider3ktr, 
	divider4, divider4chk, divider4ktr, divider5, divider5ktr, divider6ktr, divider7ktr, divider9ktr;
	private AutoCompleteTextView ed0ktr, ed10, ed11, ed12, ed13, ed1ktr, ed2ktr, ed4, ed8, ed9, ed9h;
	private EditText ed1, ed10h, ed10km, ed11ktr, ed2, ed3, ed5, ed5h, ed6, ed6h, ed7h, ed8h;
	private MultiAutoCompleteTextView ed7;
	/**
	 * Used only in onActivityResult, to turn the date string returned by DateTimePick into the
	 * text shown beside the matching ktr row.
	 */
	private TimeDateforms dateFormatter;
	private MyFonts font;
	private DBkursaktiv kursstatusdb;
	private ListView lview;
	/**
	 * Most emptiness tests in this class go through notNull. Its rule for what counts as empty
	 * decides which rows appear and which fields the save handler accepts as filled.
	 */
	private IsNotNull nullChecker;
	private RelativeLayout rel1, rel2, rel3;
	/**
	 * Read only by the save handler for check type index 3. There, getResults() supplies the
	 * per-test marks that decide whether Dvir may be opened.
	 */
	private CheckStatic results;
	private TableRow row0chk, row0h, row0km, row0ktr, row1, row10ktr, row1chk, row2, row2chk, row3chk, row4chk, 
	row4h, row4km, row4ktr, row5, row51, row5ktr, row6ktr, row7ktr, row8ktr, rowimp;
	private Spinner s0h, s0km, s1, s1chk, s1h, s1km, s1ktr, s2, s2chk, s2h, s3, s3h, s4, s4ktr, s5, s6, s6ktr, s8ktr, 
	spin0;
	private TextView t0, t0chk, t0h, t0km, t0ktr, t1, t10, t10_1ktr, t10h, t10km, t10ktr, t11, t11ktr, t12, t13, 
	t1chk, t1h, t1km, t1ktr, t2, t2chk, t2h, t2ktr, t3, t3chk, t3h, t3ktr, t4, t4chk, t4h_but, t4km_but, t4ktr, 
	t5, t51, t5_1ktr, t5h, t5ktr, t6, t6h, t6ktr, t7, t7_1ktr, t7h, t7ktr, t8, t8h, t8ktr, t9, t9h, tktrimport;
	/**
	 * Each flag only takes the values 0 and 1. A tap on row4h, row4km or rowimp flips it, and the
	 * save branch of the matching check type writes it as the vajno column.
	 */
	private int importanth = 0, importantkm = 0, importantktr = 0;
	/**
	 * Stays null until a checklist with at least one item is picked. It is then reallocated with 8
	 * rows and one column per item: a checklist of 12 items gives an 8 by 12 array.
	 */
	private String[][] tests_arr = null;
	/**
	 * Hold the date strings returned by DateTimePick for request codes 701, 702 and 703. Each is
	 * sent back to its picker as the starting value, set to null when that picker is cancelled,
	 * and read by the type 2 save branch.
	 */
	private String date1ktr = null, date2ktr = null, date3ktr = null;
	/**
	 * Never assigned, so it stays null. It is passed as the explicit value of the Dvir extras when
	 * a course column is absent.
	 */
	private String nll = null;
	private int pylnene = 0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.new_check_act);
		setTitle("");
		getSupportActionBar().hide();
		
		// Pins the activity to the orientation it had when created, so rotating the device
		// afterwards does not switch layouts while a check is being entered.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();
		
		font = new MyFonts(this);
		fonta = font.font(3);
		
		db = new ProDb(this);
		kursstatusdb = new DBkursaktiv();
		results = new CheckStatic();
		 
		/*  Databases  */
		DBkursaktiv aktk = new DBkursaktiv();
		// aktivenyn steers nearly every later branch. 0 fills lists from all stored records; a
		// value above 0 restricts them to the course's own driver, truck and trailers. kid_int is
		// the course id written with every saved row.
		final int aktivenyn = aktk.kursstatus(getApplicationContext());
		final int kid_int = aktk.aktivkursid(this);
		final DBkursById kurs_obj = new DBkursById(this, kid_int);
		// Column 24 of the course record is later used as the driver id, column 25 as the truck
		// id, and columns 26 and 27 as trailer ids handed to DBremarkeById. Integer.parseInt
		// throws NumberFormatException if column 25 is not a plain integer.
		final int ikamion = Integer.parseInt(kurs_obj.getCol(25));
		DBkamionById kamion_obj = new DBkamionById(this, ikamion);
		 
		/*  objects for the corresponding id  */
		hladtab = (TableLayout)findViewById(R.id.hladtab);		
		kolmottab = (TableLayout)findViewById(R.id.kolmottab);		
		kontroltab = (TableLayout)findViewById(R.id.kontroltab);		
		checktab = (TableLayout)findViewById(R.id.checktab);
		
		// All four check tables and the item list start hidden. The spin0 listener reveals the
		// table for the selected check type once the spinner reports its selection.
		hladtab.setVisibility(View.GONE);
		kolmottab.setVisibility(View.GONE);
		kontroltab.setVisibility(View.GONE);
		checktab.setVisibility(View.GONE);
		
		lview = (ListView)findViewById(R.id.lview);
		lview.setVisibility(View.GONE);
		
		row4chk = (TableRow)findViewById(R.id.row4chk);
		row3chk = (TableRow)findViewById(R.id.row3chk);
		// The checklist item count and the button that opens rel3 stay hidden until a checklist is
		// known to exist. The s2chk setup below and the 700 result handler decide whether they
		// appear.
		row4chk.setVisibility(View.GONE);
		row3chk.setVisibility(View.GONE);
		
		divider3chk = (TableRow)findViewById(R.id.divider3chk);
		divider4chk = (TableRow)findViewById(R.id.divider4chk);
		divider3chk.setVisibility(View.GONE);
		divider4chk.setVisibility(View.GONE);
		
		divider1chk = (TableRow)findViewById(R.id.divider1chk);
		divider2chk = (TableRow)findViewById(R.id.divider2chk);
		row1chk = (TableRow)findViewById(R.id.row1chk);
		row2chk = (TableRow)findViewById(R.id.row2chk);
		row0chk = (TableRow)findViewById(R.id.row0chk);
		
		row0h = (TableRow)findViewById(R.id.row0h);
		
		divider6ktr = (TableRow)findViewById(R.id.divider6ktr);
		divider4ktr = (TableRow)findViewById(R.id.divider4ktr);
		divider5ktr = (TableRow)findViewById(R.id.divider5ktr);
		divider3ktr = (TableRow)findViewById(R.id.divider3ktr);
		divider7ktr = (TableRow)findViewById(R.id.divider7ktr);
		row10ktr = (TableRow)findViewById(R.id.row10ktr);
        divider9ktr = (TableRow)findViewById(R.id.divider9ktr);
		
		row7ktr = (TableRow)findViewById(R.id.row7ktr);
		rowimp = (TableRow)findViewById(R.id.rowimp);
		row4ktr = (TableRow)findViewById(R.id.row4ktr);
		row5ktr = (TableRow)findViewById(R.id.row5ktr);
		row6ktr = (TableRow)findViewById(R.id.row6ktr);
		row8ktr = (TableRow)findViewById(R.id.row8ktr);
		row0ktr = (TableRow)findViewById(R.id.row0ktr);
		
		row0km = (TableRow)findViewById(R.id.row0km);
		
		divider0h = (TableRow)findViewById(R.id.divider0h);
		divider0km = (TableRow)findViewById(R.id.divider0km);
		
		// The three IMPORTANT labels start plain white. Their row click listeners append " !!!"
		// and turn them yellow while the matching flag is 1, and restore this text when it drops
		// back to 0.
		t4h_but = (TextView)findViewById(R.id.t4h_but);
		String rb4himportant_str = getString(R.string.important).toUpperCase();
		t4h_but.setTypeface(fonta);
		t4h_but.setText(rb4himportant_str);
		
		t4km_but = (TextView)findViewById(R.id.t4km_but);
		String rb4kmimportant_str = getString(R.string.important).toUpperCase();
		t4km_but.setTypeface(fonta);
		t4km_but.setText(rb4kmimportant_str);
		
		tktrimport = (TextView)findViewById(R.id.tktrimport);
		String tktrimportimportant_str = getString(R.string.important).toUpperCase();
		tktrimport.setTypeface(fonta);
		tktrimport.setText(tktrimportimportant_str);		
		
		t0h = (TextView)findViewById(R.id.t0h);
		String t0hkmimportant_str = getString(R.string.trailer).toUpperCase();
		t0h.setTypeface(fonta);
		t0h.setText(t0hkmimportant_str);		

		t1chk = (TextView)findViewById(R.id.t1chk);
		String t1chkimportant_str = getString(R.string.trailer).toUpperCase();
		t1chk.setTypeface(fonta);
		t1chk.setText(t1chkimportant_str);
		
		t4chk = (TextView)findViewById(R.id.t4chk);
		String t4chkimportant_str = getString(R.string.checktests).toUpperCase();
		t4chk.setText(t4chkimportant_str);
		
		t3chk = (TextView)findViewById(R.id.t3chk);
		
		t2chk = (TextView)findViewById(R.id.t2chk);
		String t2chkimportant_str = getString(R.string.checklist).toUpperCase();
		t2chk.setTypeface(fonta);
		t2chk.setText(t2chkimportant_str);	
		
		t0km = (TextView)findViewById(R.id.t0km);
		String t0kmkmimportant_str = getString(R.string.trailer).toUpperCase();
		t0km.setTypeface(fonta);
		t0km.setText(t0kmkmimportant_str);		

		t0chk = (TextView)findViewById(R.id.t0chk);
		String t0chkimportant_str = getString(R.string.createchecklist).toUpperCase();
		t0chk.setText(t0chkimportant_str);	
		
		t0ktr = (TextView)findViewById(R.id.t0ktr);
		String t0ktrkmimportant_str = getString(R.string.authority).toUpperCase();
		t0ktr.setTypeface(fonta);
		t0ktr.setText(t0ktrkmimportant_str);		
		
		t1ktr = (TextView)findViewById(R.id.t1ktr);
		String t1ktrkmimportant_str = getString(R.string.city).toUpperCase();
		t1ktr.setTypeface(fonta);
		t1ktr.setText(t1ktrkmimportant_str);		
		
		t2ktr = (TextView)findViewById(R.id.t2ktr);
		String t2ktrkmimportant_str = getString(R.string.country).toUpperCase();
		t2ktr.setTypeface(fonta);
		t2ktr.setText(t2ktrkmimportant_str);		
		
		t3ktr = (TextView)findViewById(R.id.t3ktr);
		String t3ktrkmimportant_str = getString(R.string.fine).toUpperCase();
		t3ktr.setTypeface(fonta);
		t3ktr.setText(t3ktrkmimportant_str);	
		
		t4ktr = (TextView)findViewById(R.id.t4ktr);
		String t4ktrkmimportant_str = getString(R.string.paid).toUpperCase();
		t4ktr.setTypeface(fonta);
		t4ktr.setText(t4ktrkmimportant_str);	
		
		t5ktr = (TextView)findViewById(R.id.t5ktr);
		String t5ktrkmimportant_str = getString(R.string.tobepaidtill).toUpperCase();
		t5ktr.setTypeface(fonta);
		t5ktr.setText(t5ktrkmimportant_str);	
		
		t7ktr = (TextView)findViewById(R.id.t7ktr);
		String t7ktrkmimportant_str = getString(R.string.groundedtill).toUpperCase();
		t7ktr.setTypeface(fonta);
		t7ktr.setText(t7ktrkmimportant_str);	
		
		t6ktr = (TextView)findViewById(R.id.t6ktr);
		String t6ktrkmimportant_str = getString(R.string.truckgrounded).toUpperCase();
		t6ktr.setTypeface(fonta);
		t6ktr.setText(t6ktrkmimportant_str);	
		
		t8ktr = (TextView)findViewById(R.id.t8ktr);
		String t8ktrkmimportant_str = getString(R.string.drivingprohibition).toUpperCase();
		t8ktr.setTypeface(fonta);
		t8ktr.setText(t8ktrkmimportant_str);	
		
		t11ktr = (TextView)findViewById(R.id.t11ktr);
		String t11ktrkmimportant_str = getString(R.string.comment).toUpperCase();
		t11ktr.setTypeface(fonta);
		t11ktr.setText(t11ktrkmimportant_str);		
		
		t10ktr = (TextView)findViewById(R.id.t10ktr);
		String t10ktrkmimportant_str = getString(R.string.drivingprohibitiontill).toUpperCase();
		t10ktr.setTypeface(fonta);
		t10ktr.setText(t10ktrkmimportant_str);	
		
		t10_1ktr = (TextView)findViewById(R.id.t10_1ktr);
		String t10_1ktrkmimportant_str = getString(R.string.selectdate);
		t10_1ktr.setText(t10_1ktrkmimportant_str);	
		
		t5_1ktr = (TextView)findViewById(R.id.t5_1ktr);
		String t5_1ktrkmimportant_str = getString(R.string.selectdate);
		t5_1ktr.setText(t5_1ktrkmimportant_str);	
		
		t7_1ktr = (TextView)findViewById(R.id.t7_1ktr);
		String t7_1ktrkmimportant_str = getString(R.string.selectdate);
		t7_1ktr.setText(t7_1ktrkmimportant_str);	
		
		/* Counters */
		c1ktr = (TextView)findViewById(R.id.c1ktr);
		// Counters show the characters left. Each starts at its field's limit and its TextWatcher
		// rewrites it on every edit.
		c1ktr.setText(String.valueOf(64));
		
		c2ktr = (TextView)findViewById(R.id.c2ktr);
		c2ktr.setText(String.valueOf(64));
		
		c0ktr = (TextView)findViewById(R.id.c0ktr);
		c0ktr.setText(String.valueOf(64));
		
		/* * spinners * */
		s0h = (Spinner)findViewById(R.id.s0h);
		String[][] alltrucks;
		String[] trailerarrs0h;
		// With no active course, every DBremarkeById record is listed. The first index of all()
		// picks a field and the second a record, so [0].length is the record count and [1][ii] the
		// name of record ii. A null result hides the checklist table's trailer row.
		if (aktivenyn == 0) {
			alltrucks = new DBremarkeById(getApplicationContext(), 0).all();
			if (alltrucks != null && alltrucks[0].length > 0) {
				trailerarrs0h = new String[alltrucks[0].length];
				for (int ii = 0; ii < alltrucks[0].length; ii++) {
					trailerarrs0h[ii] = alltrucks[1][ii];
				}
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0h);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0h.setAdapter(rem1arrad);
			} else if (alltrucks == null) {
				divider1chk.setVisibility(View.GONE);
				row1chk.setVisibility(View.GONE);
			}
		} else if (aktivenyn > 0) {
			String imarem1_str = kurs_obj.getCol(26);
			String imarem2_str = kurs_obj.getCol(27);
			// The three ifs run in sequence, so their order matters. When both columns are set,
			// the third block replaces the one-item adapter left by the second with a two-item
			// one, with column 26's record first. Column 23 of each record gives the displayed
			// name.
			if (nullChecker.notNull(imarem1_str)) {
				trailerarrs0h = new String[1];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				trailerarrs0h[0] = driv1.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0h);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0h.setAdapter(rem1arrad);
			}
			if (nullChecker.notNull(imarem2_str)) {
				trailerarrs0h = new String[1];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				trailerarrs0h[0] = driv1.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0h);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0h.setAdapter(rem1arrad);
			}
			if (nullChecker.notNull(imarem1_str) && nullChecker.notNull(imarem2_str)) {
				trailerarrs0h = new String[2];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				DBremarkeById driv2 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				trailerarrs0h[0] = driv1.getCol(23);
				trailerarrs0h[1] = driv2.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0h);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0h.setAdapter(rem1arrad);
			}
			// Neither trailer column is set, so the checklist trailer row is hidden. The s1
			// listener can still show row1chk again when checkunits entry 1 is chosen.
			if (!nullChecker.notNull(imarem1_str) && !nullChecker.notNull(imarem2_str)) {
				divider1chk.setVisibility(View.GONE);
				row1chk.setVisibility(View.GONE);
			}
		}
		
		// Filled by the same rules and from the same sources as s0h. The checklist save path
		// compares its selected name with the names of course columns 26 and 27 to pick
		// koeremarke.
		s1chk = (Spinner)findViewById(R.id.s1chk);
		String[] trailerarrs1chk;
		if (aktivenyn == 0) {
			alltrucks = new DBremarkeById(getApplicationContext(), 0).all();
			if (alltrucks != null && alltrucks[0].length > 0) {
				trailerarrs1chk = new String[alltrucks[0].length];
				for (int ii = 0; ii < alltrucks[0].length; ii++) {
					trailerarrs1chk[ii] = alltrucks[1][ii];
				}
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs1chk);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s1chk.setAdapter(rem1arrad);
			} else if (alltrucks == null) {
				divider1chk.setVisibility(View.GONE);
				row1chk.setVisibility(View.GONE);
			}
		} else if (aktivenyn > 0) {
			String imarem1_str = kurs_obj.getCol(26);
			String imarem2_str = kurs_obj.getCol(27);
			if (nullChecker.notNull(imarem1_str)) {
				trailerarrs1chk = new String[1];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				trailerarrs1chk[0] = driv1.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs1chk);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s1chk.setAdapter(rem1arrad);
			}
			if (nullChecker.notNull(imarem2_str)) {
				trailerarrs1chk = new String[1];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				trailerarrs1chk[0] = driv1.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs1chk);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s1chk.setAdapter(rem1arrad);
			}
			if (nullChecker.notNull(imarem1_str) && nullChecker.notNull(imarem2_str)) {
				trailerarrs1chk = new String[2];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				DBremarkeById driv2 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				trailerarrs1chk[0] = driv1.getCol(23);
				trailerarrs1chk[1] = driv2.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs1chk);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s1chk.setAdapter(rem1arrad);
			}
			if (!nullChecker.notNull(imarem1_str) && !nullChecker.notNull(imarem2_str)) {
				divider1chk.setVisibility(View.GONE);
				row1chk.setVisibility(View.GONE);
			}
		}
		
		s2chk = (Spinner)findViewById(R.id.s2chk);
		// When at least one checklist exists, the picker row and the item-count and open-items
		// rows replace the create-checklist row row0chk. The first checklist's item count is then
		// shown in t3chk.
		DBgetSpisykById spisyk_obj = new DBgetSpisykById(getApplicationContext(), 0);
		if (spisyk_obj.all() != null && spisyk_obj.all()[0].length > 0) {
			ArrayAdapter<String> spisarrad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, 
					spisyk_obj.all()[1]);
			spisarrad.setDropDownViewResource(R.layout.myspinnerdrop);
			s2chk.setAdapter(spisarrad);
			row2chk.setVisibility(View.VISIBLE);
			row0chk.setVisibility(View.GONE);
			row3chk.setVisibility(View.VISIBLE);
			row4chk.setVisibility(View.VISIBLE);
			divider3chk.setVisibility(View.VISIBLE);
			divider4chk.setVisibility(View.VISIBLE);
			// Right after setAdapter, a Spinner selects position 0, so this block always works on
			// the first checklist. Its id from row 0 of all() is passed to allBySpisyk, and the
			// length of that result gives both the count text and tests_arr's width.
			String sels2chk = s2chk.getSelectedItem().toString();
			if (nullChecker.notNull(sels2chk)) {
				for (int p = 0; p < spisyk_obj.all()[0].length; p++) {
					if (spisyk_obj.all()[1][p].equals(sels2chk)) {
						DBspisykproverkaById spispos_obj = new DBspisykproverkaById(getApplicationContext(), 0);
						String[][] spisposarr = spispos_obj.allBySpisyk(String.valueOf(spisyk_obj.all()[0][p]));
						if (spisposarr != null && spisposarr[0].length > 0) {
							String tests_str = getString(R.string.tests) + " " + spisposarr[0].length;
							t3chk.setText(tests_str);
							tests_arr = new String[8][spisposarr[0].length];
						}
					}
				}
			}
		} else if (spisyk_obj.all() == null) {
			row2chk.setVisibility(View.GONE);
			divider2chk.setVisibility(View.GONE);
			row0chk.setVisibility(View.VISIBLE);
			row3chk.setVisibility(View.GONE);
			row4chk.setVisibility(View.GONE);
			divider3chk.setVisibility(View.GONE);
			divider4chk.setVisibility(View.GONE);
		}
		
		// Filled by the same rules as s0h. A null list hides row0km and divider0km instead of the
		// checklist row. The chosen name becomes remarke_ID when type index 1 is saved with
		// checkunits entry 1.
		s0km = (Spinner)findViewById(R.id.s0km);
		String[] trailerarrs0km;
		if (aktivenyn == 0) {
			String[][] alltrucks1 = new DBremarkeById(getApplicationContext(), 0).all();
			if (alltrucks1 != null && alltrucks1[0].length > 0) {
				trailerarrs0km = new String[alltrucks1[0].length];
				for (int ii = 0; ii < alltrucks1[0].length; ii++) {
					trailerarrs0km[ii] = alltrucks1[1][ii];
				}
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0km);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0km.setAdapter(rem1arrad);
			} else if (alltrucks1 == null) {
				divider0km.setVisibility(View.GONE);
				row0km.setVisibility(View.GONE);
			}
		} else if (aktivenyn > 0) {
			String imarem1_str = kurs_obj.getCol(26);
			String imarem2_str = kurs_obj.getCol(27);
			if (nullChecker.notNull(imarem1_str)) {
				trailerarrs0km = new String[1];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				trailerarrs0km[0] = driv1.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0km);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0km.setAdapter(rem1arrad);
			}
			if (nullChecker.notNull(imarem2_str)) {
				trailerarrs0km = new String[1];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				trailerarrs0km[0] = driv1.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0km);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0km.setAdapter(rem1arrad);
			}
			if (nullChecker.notNull(imarem1_str) && nullChecker.notNull(imarem2_str)) {
				trailerarrs0km = new String[2];
				DBremarkeById driv1 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				DBremarkeById driv2 = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				trailerarrs0km[0] = driv1.getCol(23);
				trailerarrs0km[1] = driv2.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarrs0km);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s0km.setAdapter(rem1arrad);
			}
			if (!nullChecker.notNull(imarem1_str) && !nullChecker.notNull(imarem2_str)) {
				divider0km.setVisibility(View.GONE);
				row0km.setVisibility(View.GONE);
			}
		}
		
		row4km = (TableRow)findViewById(R.id.row4km);
		// Flips importantkm between 0 and 1 and restyles t4km_but to match. The flag is stored as
		// vajno by the type index 1 save branch.
		row4km.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (importantkm == 0) {
					importantkm = 1;
					t4km_but.setTextColor(getResources().getColor(R.color.yellow));
					String imp = getString(R.string.important).toUpperCase() + " !!!";
					t4km_but.setText(imp);
				} else if (importantkm == 1) {
					importantkm = 0;
					t4km_but.setTextColor(getResources().getColor(R.color.white));
					String imp = getString(R.string.important).toUpperCase();
					t4km_but.setText(imp);
				}
			}
		});
		
		row4h = (TableRow)findViewById(R.id.row4h);
		// Same toggle for importanth and t4h_but. That flag is stored as vajno by the type index 0
		// save branch.
		row4h.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (importanth == 0) {
					importanth = 1;
					t4h_but.setTextColor(getResources().getColor(R.color.yellow));
					String imp = getString(R.string.important).toUpperCase() + " !!!";
					t4h_but.setText(imp);
				} else if (importanth == 1) {
					importanth = 0;
					t4h_but.setTextColor(getResources().getColor(R.color.white));
					String imp = getString(R.string.important).toUpperCase();
					t4h_but.setText(imp);
				}
			}
		});
		
		t5h = (TextView)findViewById(R.id.t5h);
		// Column 55 of the course record is appended to each thermometer label and also serves as
		// the hint of ed5h, ed6h and ed7h.
		String t5h_str = getString(R.string.thermometer1).toUpperCase() + " " + kurs_obj.getCol(55);
		t5h.setTypeface(fonta);
		t5h.setText(t5h_str);
		
		t6h = (TextView)findViewById(R.id.t6h);
		String t6h_str = getString(R.string.thermometer2).toUpperCase() + " " + kurs_obj.getCol(55);
		t6h.setTypeface(fonta);
		t6h.setText(t6h_str);
		
		t7h = (TextView)findViewById(R.id.t7h);
		String t7h_str = getString(R.string.thermometer3).toUpperCase() + " " + kurs_obj.getCol(55);
		t7h.setTypeface(fonta);
		t7h.setText(t7h_str);
		
		c5h = (TextView)findViewById(R.id.c5h);
		// The three temperature fields each have a 9-character counter, set here as a string and
		// kept up to date by their TextWatchers.
		c5h.setText(String.valueOf("9"));
		c6h = (TextView)findViewById(R.id.c6h);
		c6h.setText(String.valueOf("9"));
		c7h = (TextView)findViewById(R.id.c7h);
		c7h.setText(String.valueOf("9"));
		
		// The click handlers keep one panel visible at a time. datach and datach3 show rel1, check
		// and save3 show rel2, and row4chk shows rel3. The save handler reopens rel1 when the
		// odometer or location fails, and rel2 when a type-specific field is missing.
		rel1 = (RelativeLayout)findViewById(R.id.rel1);
		rel2 = (RelativeLayout)findViewById(R.id.rel2);
		rel3 = (RelativeLayout)findViewById(R.id.rel3);
		rel2.setVisibility(View.GONE);
		rel3.setVisibility(View.GONE);
		
		divider0 = (TableRow)findViewById(R.id.divider0);
		divider1 = (TableRow)findViewById(R.id.divider1);
		row1 = (TableRow)findViewById(R.id.row1);
		row2 = (TableRow)findViewById(R.id.row2);
		
		datach = (TextView)findViewById(R.id.datach);
		String conv = getString(R.string.checkdata).toUpperCase();
		datach.setText(conv);
		
		datach3 = (TextView)findViewById(R.id.datach3);
		String conv3 = getString(R.string.checkdata).toUpperCase();
		datach3.setText(conv3);
		
		check = (TextView)findViewById(R.id.check);
		String che_str = getString(R.string.check).toUpperCase();
		check.setText(che_str);
		
		save3 = (TextView)findViewById(R.id.save3);
		String che_str4 = getString(R.string.check).toUpperCase();
		save3.setText(che_str4);
		
		createchl = (TextView)findViewById(R.id.createchl);
		String crc2 = getString(R.string.createchecklist).toUpperCase();
		createchl.setText(crc2);
		
		save = (TextView)findViewById(R.id.save);
		String sav = getString(R.string.save).toUpperCase();
		save.setText(sav);
		
		t0 = (TextView)findViewById(R.id.t0);
		String t0_str = getString(R.string.checktype).toUpperCase();
		t0.setTypeface(fonta);
		t0.setText(t0_str);
		
		t1 = (TextView)findViewById(R.id.t1);
		String t1_str = getString(R.string.check).toUpperCase();
		t1.setTypeface(fonta);
		t1.setText(t1_str);
		
		t1km = (TextView)findViewById(R.id.t1km);
		String t1km_str = getString(R.string.cartforklift).toUpperCase();
		t1km.setTypeface(fonta);
		t1km.setText(t1km_str);
		
		t1h = (TextView)findViewById(R.id.t1h);
		String t1h_str = getString(R.string.tempmonitor).toUpperCase();
		t1h.setTypeface(fonta);
		t1h.setText(t1h_str);
		
		t2h = (TextView)findViewById(R.id.t2h);
		String t2h_str = getString(R.string.interiorcondition).toUpperCase();
		t2h.setTypeface(fonta);
		t2h.setText(t2h_str);
		
		t3 = (TextView)findViewById(R.id.t3);
		String t3_str = getString(R.string.driver).toUpperCase();
		t3.setTypeface(fonta);
		t3.setText(t3_str);
		
		t3h = (TextView)findViewById(R.id.t3h);
		String t3h_str = getString(R.string.refrigerated).toUpperCase();
		t3h.setTypeface(fonta);
		t3h.setText(t3h_str);
		
		t4 = (TextView)findViewById(R.id.t4);
		String t4_str = getString(R.string.truck).toUpperCase();
		t4.setTypeface(fonta);
		t4.setText(t4_str);
		
		t5 = (TextView)findViewById(R.id.t5);
		String t5_str = getString(R.string.trailer1).toUpperCase();
		t5.setTypeface(fonta);
		t5.setText(t5_str);
		
		t51 = (TextView)findViewById(R.id.t51);
		String t51_str = getString(R.string.trailer2).toUpperCase();
		t51.setTypeface(fonta);
		t51.setText(t51_str);
		
		t6 = (TextView)findViewById(R.id.t6);
		// Column 7 of the truck record is appended in upper case to the odometer label. It is also
		// ed6's hint further down.
		String t6_str = getString(R.string.truckodometer).toUpperCase() + " " + kamion_obj.getCol(7).toUpperCase();
		t6.setTypeface(fonta);
		t6.setText(t6_str);
		
		t7 = (TextView)findViewById(R.id.t7);
		String t7_str = getString(R.string.location).toUpperCase();
		t7.setTypeface(fonta);
		t7.setText(t7_str);
		
		t8h = (TextView)findViewById(R.id.t8h);
		String t8h_str = getString(R.string.lastload).toUpperCase();
		t8h.setTypeface(fonta);
		t8h.setText(t8h_str);
		
		t9h = (TextView)findViewById(R.id.t9h);
		String t9h_str = getString(R.string.loadtype).toUpperCase();
		t9h.setTypeface(fonta);
		t9h.setText(t9h_str);
		
		t10h = (TextView)findViewById(R.id.t10h);
		String t10h_str = getString(R.string.anotherloaddescription).toUpperCase();
		t10h.setTypeface(fonta);
		t10h.setText(t10h_str);
		
		t10km = (TextView)findViewById(R.id.t10km);
		String t10km_str = getString(R.string.comment).toUpperCase();
		t10km.setTypeface(fonta);
		t10km.setText(t10km_str);
		
		c6 = (TextView)findViewById(R.id.c6);
		c6.setText(String.valueOf(9));
		c7 = (TextView)findViewById(R.id.c7);
		c7.setText(String.valueOf(64));
		c8h = (TextView)findViewById(R.id.c8h);
		c8h.setText(String.valueOf(64));
		c9h = (TextView)findViewById(R.id.c9h);
		c9h.setText(String.valueOf(64));
		c10h = (TextView)findViewById(R.id.c10h);
		c10h.setText(String.valueOf(255));
		c10km = (TextView)findViewById(R.id.c10km);
		c10km.setText(String.valueOf(255));
		c11ktr = (TextView)findViewById(R.id.c11ktr);
		c11ktr.setText(String.valueOf(255));
		
		ed0ktr = (AutoCompleteTextView)findViewById(R.id.ed0ktr);
		// beforeTextChanged resets the counter to 64. onTextChanged then overwrites it with 64
		// minus the new length, so typing five characters shows 59.
		TextWatcher nted0ktr = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c0ktr.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c0ktr.setText(String.valueOf(64 - arg0.length()));
			}
		};
		ed0ktr.addTextChangedListener(nted0ktr);
		
		DBgetOrganredById organred_obj = new DBgetOrganredById(getApplicationContext(), 0);
		// Suggestions come from the name field of DBgetOrganredById(0).all(). A threshold of 1
		// makes them appear after the first typed character. The save path turns the typed text
		// back into organred_ID through DBexistOrganRed.
		if (organred_obj.all() != null && organred_obj.all()[0].length > 0) {
			ArrayAdapter<String> orgarrad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, 
					organred_obj.all()[1]);
			orgarrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed0ktr.setThreshold(1);
			ed0ktr.setAdapter(orgarrad);
		}
		
		ed5h = (EditText)findViewById(R.id.ed5h);//temp1
		TextWatcher nted5h = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c5h.setText(String.valueOf(9));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c5h.setText(String.valueOf(9 - arg0.length()));
			}
		};
		ed5h.addTextChangedListener(nted5h);
		ed5h.setHint(kurs_obj.getCol(55));
		
		ed6h = (EditText)findViewById(R.id.ed6h);//temp2
		TextWatcher nted6h = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c6h.setText(String.valueOf(9));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c6h.setText(String.valueOf(9 - arg0.length()));
			}
		};
		ed6h.addTextChangedListener(nted6h);
		ed6h.setHint(kurs_obj.getCol(55));
		
		ed7h = (EditText)findViewById(R.id.ed7h);//temp3
		TextWatcher nted7h = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c7h.setText(String.valueOf(9));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c7h.setText(String.valueOf(9 - arg0.length()));
			}
		};
		ed7h.addTextChangedListener(nted7h);
		ed7h.setHint(kurs_obj.getCol(55));
		
		ed6 = (EditText)findViewById(R.id.ed6);
		// Pre-fills the odometer with the last reading stored for the course's truck, so the save
		// check newod >= lastod passes unless the user lowers it. The watcher is attached after
		// this setText, so c6 still reads 9 until the first edit.
		int aktivkursid2 = kursstatusdb.aktivkursid(getApplicationContext());
		if (aktivkursid2 > 0) {
			DBkursById kurs2 = new DBkursById(getApplicationContext(), aktivkursid2);
			int kamid = Integer.parseInt(kurs2.getCol(25));
			DBgetProbegkamionshById probeg_obj = new DBgetProbegkamionshById(getApplicationContext(), 0);
			String odolast = probeg_obj.lastodokam(kamid);
			if (nullChecker.notNull(odolast)) {
				ed6.setText(odolast);
			}
		}
		TextWatcher nted6 = new TextWatcher() { 
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c6.setText(String.valueOf(9));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c6.setText(String.valueOf(9 - arg0.length()));
			}
		};
		ed6.addTextChangedListener(nted6);
		ed6.setHint(kamion_obj.getCol(7));
		
		ed7 = (MultiAutoCompleteTextView)findViewById(R.id.ed7);
		TextWatcher nted7 = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c7.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c7.setText(String.valueOf(64 - arg0.length()));
			}
		};
		ed7.addTextChangedListener(nted7);
		// Suggestions for ed7 are one array holding the names from DBgetShtatById, then
		// DBgetDyrjavaById, then DBgetGradById. Its size is the sum of the three record counts.
		// For example, 2, 3 and 5 records give 10 slots, filled at 0-1, 2-4 and 5-9.
		DBgetGradById gra_obj = new DBgetGradById(getApplicationContext(), 0);
		DBgetDyrjavaById dyr_obj = new DBgetDyrjavaById(getApplicationContext(), 0);
		DBgetShtatById sht_obj = new DBgetShtatById(getApplicationContext(), 0);
		int sizear = 0;
		if (gra_obj.all() != null && gra_obj.all()[0].length > 0) {
			sizear = sizear + gra_obj.all()[0].length;
		}
		if (dyr_obj.all() != null && dyr_obj.all()[0].length > 0) {
			sizear = sizear + dyr_obj.all()[0].length;
		}
		if (sht_obj.all() != null && sht_obj.all()[0].length > 0) {
			sizear = sizear + sht_obj.all()[0].length;
		}
		// Allocated even when all three lists are empty, giving length 0. The outer condition then
		// skips filling it and no adapter is attached.
		String[] allloc_arr = new String[sizear];
		if (sht_obj.all() != null && sht_obj.all()[0].length > 0
			|| dyr_obj.all() != null && dyr_obj.all()[0].length > 0
			|| gra_obj.all() != null && gra_obj.all()[0].length > 0) {
			int totalcount = 0;
			if (sht_obj.all() != null && sht_obj.all()[0].length > 0) {
				String[][] allshtats = sht_obj.all();
				for (int i = 0; i < allshtats[0].length; i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount++;
				}
			}
			if (dyr_obj.all() != null && dyr_obj.all()[0].length > 0) {
				String[][] allshtats = dyr_obj.all();
				for (int i = 0; i < allshtats[0].length; i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount++;
				}
			}
			if (gra_obj.all() != null && gra_obj.all()[0].length > 0) {
				String[][] allshtats = gra_obj.all();
				for (int i = 0; i < allshtats[0].length; i++) {
					allloc_arr[totalcount] = allshtats[1][i];
					totalcount++;
				}
			}
			if (allloc_arr != null && allloc_arr.length > 0) {
				// CommaTokenizer lets ed7 complete several comma-separated entries. It appends ",
				// " after each chosen suggestion, which is why every save branch strips a trailing
				// comma from the location.
				ed7.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
				ArrayAdapter<String> checkunarrad = new ArrayAdapter<String>(this, R.layout.myspinner, allloc_arr);
				checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				ed7.setThreshold(1);
				ed7.setAdapter(checkunarrad);
			}
		}
		
		ed8h = (EditText)findViewById(R.id.ed8h);
		TextWatcher nted8h = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c8h.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c8h.setText(String.valueOf(64 - arg0.length()));
			}
		};
		ed8h.addTextChangedListener(nted8h);
		
		ed9h = (AutoCompleteTextView)findViewById(R.id.ed9h);//opisan. na tov.
		TextWatcher nted9h = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c9h.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c9h.setText(String.valueOf(64 - arg0.length()));
			}
		};
		ed9h.addTextChangedListener(nted9h);
		// Suggestions for ed9h come from DBgetTiptovarById. On save, the typed text is turned into
		// tiptovar_ID through DBexistTipTovar, and only when it is not empty.
		DBgetTiptovarById tiptov_obj = new DBgetTiptovarById(getApplicationContext(), 0);
		if (tiptov_obj.all() != null && tiptov_obj.all()[0].length > 0) {
			ArrayAdapter<String> arrtiptovad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, 
					tiptov_obj.all()[1]);
			arrtiptovad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed9h.setThreshold(1);
			ed9h.setAdapter(arrtiptovad);
		}
		
		ed10h = (EditText)findViewById(R.id.ed10h);//drug tipov tov
		TextWatcher nted10h = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c10h.setText(String.valueOf(255));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c10h.setText(String.valueOf(255 - arg0.length()));
			}
		};
		ed10h.addTextChangedListener(nted10h);
		
		ed10km = (EditText)findViewById(R.id.ed10km);
		TextWatcher nted10km = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c10km.setText(String.valueOf(255));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c10km.setText(String.valueOf(255 - arg0.length()));
			}
		};
		ed10km.addTextChangedListener(nted10km);
		
		ed1ktr = (AutoCompleteTextView)findViewById(R.id.ed1ktr);
		TextWatcher nted1ktr = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c1ktr.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c1ktr.setText(String.valueOf(64 - arg0.length()));
			}
		};
		ed1ktr.addTextChangedListener(nted1ktr);
		
		// City suggestions for ed1ktr. On save, the typed city is turned into grad_ID through
		// DBexistGrad.
		DBgetGradById grad_obj = new DBgetGradById(getApplicationContext(), 0);
		if (grad_obj.all() != null && grad_obj.all()[0].length > 0) {
			ArrayAdapter<String> gradarrad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, 
					grad_obj.all()[1]);
			gradarrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed1ktr.setThreshold(1);
			ed1ktr.setAdapter(gradarrad);
		}
		
		ed2ktr = (AutoCompleteTextView)findViewById(R.id.ed2ktr);
		TextWatcher nted2ktr = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c2ktr.setText(String.valueOf(64));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c2ktr.setText(String.valueOf(64 - arg0.length()));
			}
		};
		ed2ktr.addTextChangedListener(nted2ktr);
		// Country suggestions for ed2ktr. On save, the typed text becomes dyrjava_ID through
		// DBexistDyrjava.
		DBgetDyrjavaById dyrj_obj = new DBgetDyrjavaById(getApplicationContext(), 0);
		if (dyrj_obj.all() != null && dyrj_obj.all()[0].length > 0) {
			ArrayAdapter<String> dyrjarrad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, 
					dyrj_obj.all()[1]);
			dyrjarrad.setDropDownViewResource(R.layout.myspinnerdrop);
			ed2ktr.setThreshold(1);
			ed2ktr.setAdapter(dyrjarrad);
		}
		
		ed11ktr = (EditText)findViewById(R.id.ed11ktr);
		TextWatcher nted11ktr = new TextWatcher() {			
			public void afterTextChanged(Editable arg0){}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c11ktr.setText(String.valueOf(255));
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				c11ktr.setText(String.valueOf(255 - arg0.length()));
			}
		};
		ed11ktr.addTextChangedListener(nted11ktr);
		
		spin0 = (Spinner)findViewById(R.id.spin0);//vid check
		// Which check types are offered depends on column 9 of the active course. "1" offers the
		// whole checktypes array, and "0" drops entry 0 and keeps entries 1 to 3. With no active
		// course, all entries are offered. Any other column 9 value leaves spin0 without an
		// adapter.
		if (aktivenyn > 0) {
			if (nullChecker.notNull(kurs_obj.getCol(9)) && kurs_obj.getCol(9).equals("1")) {
				String[] fillups = getResources().getStringArray(R.array.checktypes);
				ArrayAdapter<String> fills = new ArrayAdapter<String>(this, R.layout.myspinner, fillups);
				fills.setDropDownViewResource(R.layout.myspinnerdrop);
				spin0.setAdapter(fills);
			}
			if (nullChecker.notNull(kurs_obj.getCol(9)) && kurs_obj.getCol(9).equals("0")) {
				// without the first check type
				String[] fillups = getResources().getStringArray(R.array.checktypes);
				// Three entries are copied, so checktypes is expected to hold four. The listener
				// and save handler compare by text, not position, so dropping entry 0 does not
				// shift the meaning of the remaining entries.
				String[] bezreff = new String[fillups.length - 1];
				bezreff[0] = fillups[1];
				bezreff[1] = fillups[2];
				bezreff[2] = fillups[3];
				
				ArrayAdapter<String> fills = new ArrayAdapter<String>(this, R.layout.myspinner, bezreff);
				fills.setDropDownViewResource(R.layout.myspinnerdrop);
				spin0.setAdapter(fills);
			}
		} else if (aktivenyn == 0) {
			String[] fillups = getResources().getStringArray(R.array.checktypes);
			ArrayAdapter<String> fills = new ArrayAdapter<String>(this, R.layout.myspinner, fillups);
			fills.setDropDownViewResource(R.layout.myspinnerdrop);
			spin0.setAdapter(fills);
		}
		
		s1h = (Spinner)findViewById(R.id.s1h);//instalirani mon za temp
		// The yes/no array backs s1h, s3h and the four ktr spinners. The save branches map entry 0
		// to the stored value 0 and entry 1 to 1 for each of them.
		final String[] tempmonyn = getResources().getStringArray(R.array.yesno);
		ArrayAdapter<String> tempmonynarr = new ArrayAdapter<String>(this, R.layout.myspinner, tempmonyn);
		tempmonynarr.setDropDownViewResource(R.layout.myspinnerdrop);
		s1h.setAdapter(tempmonynarr);		
		
		s1km = (Spinner)findViewById(R.id.s1km);//systoqnie na kamiona
		
		s1ktr = (Spinner)findViewById(R.id.s1ktr);
		// s1ktr, s4ktr, s6ktr and s8ktr share this one adapter instance. Each spinner still keeps
		// its own selected position.
		s1ktr.setAdapter(tempmonynarr);

		s4ktr = (Spinner)findViewById(R.id.s4ktr);
		s4ktr.setAdapter(tempmonynarr);

		s6ktr = (Spinner)findViewById(R.id.s6ktr);
		s6ktr.setAdapter(tempmonynarr);

		s8ktr = (Spinner)findViewById(R.id.s8ktr);
		s8ktr.setAdapter(tempmonynarr);
		
		String[] s1kmtempmonyn = getResources().getStringArray(R.array.cartforkconds);
		ArrayAdapter<String> s1kmtempmonynarr = new ArrayAdapter<String>(this, R.layout.myspinner, s1kmtempmonyn);
		s1kmtempmonynarr.setDropDownViewResource(R.layout.myspinnerdrop);
		s1km.setAdapter(s1kmtempmonynarr);		
		
		s1 = (Spinner)findViewById(R.id.s1);//za kakvo
		// With an active course, the whole checkunits list is offered when either trailer column
		// is set, and only entry 0 when neither is. Without an active course, the choice depends
		// on whether any DBremarkeById record exists.
		if (aktivenyn > 0) {
			if (nullChecker.notNull(kurs_obj.getCol(26)) || nullChecker.notNull(kurs_obj.getCol(27))) {
				String[] checkunarr = getResources().getStringArray(R.array.checkunits);
				ArrayAdapter<String> checkunarrad = new ArrayAdapter<String>(this, R.layout.myspinner, checkunarr);
				checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s1.setAdapter(checkunarrad);
			} else if (!nullChecker.notNull(kurs_obj.getCol(26)) && !nullChecker.notNull(kurs_obj.getCol(27))) {
				if (!nullChecker.notNull(kurs_obj.getCol(26)) && !nullChecker.notNull(kurs_obj.getCol(27))) {
					String[] checkunarr = getResources().getStringArray(R.array.checkunits);
					String[] cut = new String[1];
					cut[0] = checkunarr[0];
					ArrayAdapter<String> checkunarrad = new ArrayAdapter<String>(this, R.layout.myspinner, cut);
					checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
					s1.setAdapter(checkunarrad);
				}
			}
		} else if (aktivenyn == 0) {
			String[][] allrems = new DBremarkeById(getApplicationContext(), 0).all();
			if (allrems != null && allrems[0].length > 0) {
				String[] checkunarr = getResources().getStringArray(R.array.checkunits);
				ArrayAdapter<String> checkunarrad = new ArrayAdapter<String>(this, R.layout.myspinner, checkunarr);
				checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s1.setAdapter(checkunarrad);
			} else if (allrems == null) {
				String[] checkunarr = getResources().getStringArray(R.array.checkunits);
				String[] cut = new String[1];
				cut[0] = checkunarr[0];
				ArrayAdapter<String> checkunarrad = new ArrayAdapter<String>(this, R.layout.myspinner, cut);
				checkunarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s1.setAdapter(checkunarrad);
			}
		}
		
		s2 = (Spinner)findViewById(R.id.s2);//koga proverkata
		String[] checkswarr = getResources().getStringArray(R.array.checkstypearr);
		ArrayAdapter<String> checkswarrad = new ArrayAdapter<String>(this, R.layout.myspinner, checkswarr);
		checkswarrad.setDropDownViewResource(R.layout.myspinnerdrop);
		s2.setAdapter(checkswarrad);
		
		s2h = (Spinner)findViewById(R.id.s2h);//hlad inter		
		String[] s2hcheckswarr = getResources().getStringArray(R.array.hladinter);
		ArrayAdapter<String> s2hcheckswarrad = new ArrayAdapter<String>(this, R.layout.myspinner, s2hcheckswarr);
		s2hcheckswarrad.setDropDownViewResource(R.layout.myspinnerdrop);
		s2h.setAdapter(s2hcheckswarrad);
		
		s3 = (Spinner)findViewById(R.id.s3);//shofior
		// Without an active course, every driver is listed as fields 1 and 2 of all() joined by a
		// space. With one, only the driver whose id is in column 24 is listed. The array stays
		// empty when no drivers are stored.
		String[] driverarr = new String[0];
		if (aktivenyn == 0) {
			String[][] alldrivers = new DBdriverDataById(getApplicationContext(), 0).all();
			if (alldrivers != null && alldrivers[0].length > 0) {
				driverarr = new String[alldrivers[0].length];
				for (int ii = 0; ii < alldrivers[0].length; ii++) {
					driverarr[ii] = alldrivers[1][ii] + " " + alldrivers[2][ii];
				}
			}
		} else if (aktivenyn > 0) {
			driverarr = new String[1];
			DBdriverDataById driv = new DBdriverDataById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(24)));
			driverarr[0] = driv.ime() + " " + driv.familia();
		}
		ArrayAdapter<String> driverarrad = new ArrayAdapter<String>(this, R.layout.myspinner, driverarr);
		driverarrad.setDropDownViewResource(R.layout.myspinnerdrop);
		s3.setAdapter(driverarrad);
		
		s3h = (Spinner)findViewById(R.id.s3h);//zamrz. po vreme transp
		String[] s3hynarr = getResources().getStringArray(R.array.yesno);
		ArrayAdapter<String> s3hynarrad = new ArrayAdapter<String>(this, R.layout.myspinner, s3hynarr);
		s3hynarrad.setDropDownViewResource(R.layout.myspinnerdrop);
		s3h.setAdapter(s3hynarrad);
		
		s4 = (Spinner)findViewById(R.id.s4);//kamion
		// Without an active course, every truck name is listed. With one, the single truck from
		// column 25 is shown, using column 25 of that truck record as its label.
		String[] truckarr = new String[0];
		if (aktivenyn == 0) {
			String[][] alltrucks1 = new DBkamionById(getApplicationContext(), 0).all();
			if (alltrucks1 != null && alltrucks1[0].length > 0) {
				truckarr = new String[alltrucks1[0].length];
				for (int ii = 0; ii < alltrucks1[0].length; ii++) {
					truckarr[ii] = alltrucks1[1][ii];
				}
			}
		} else if (aktivenyn > 0) {
			truckarr = new String[1];
			DBkamionById driv = new DBkamionById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(25)));
			truckarr[0] = driv.getCol(25);
		}
		ArrayAdapter<String> truckarrad = new ArrayAdapter<String>(this, R.layout.myspinner, truckarr);
		truckarrad.setDropDownViewResource(R.layout.myspinnerdrop);
		s4.setAdapter(truckarrad);
		
		// These two course columns decide, here and in the spin0 listener, whether the trailer
		// rows row5 and row51 appear.
		String imarem1_str = kurs_obj.getCol(26);
		String imarem2_str = kurs_obj.getCol(27);
		divider4 = (TableRow)findViewById(R.id.divider4);
		row5 = (TableRow)findViewById(R.id.row5);
		divider5 = (TableRow)findViewById(R.id.divider5);
		row51 = (TableRow)findViewById(R.id.row51);
		
		s5 = (Spinner)findViewById(R.id.s5);//remarke 1
		String[] trailerarr = new String[0];
		// Without an active course, s5 always receives an adapter, empty when no records exist.
		// With one, it lists the column 26 trailer, or row5 and divider4 are hidden when that
		// column is empty.
		if (aktivenyn == 0) {
			String[][] alltrucks1 = new DBremarkeById(getApplicationContext(), 0).all();
			if (alltrucks1 != null && alltrucks1[0].length > 0) {
				trailerarr = new String[alltrucks1[0].length];
				for (int ii = 0; ii < alltrucks1[0].length; ii++) {
					trailerarr[ii] = alltrucks1[1][ii];
				}
			}
			ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarr);
			rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			s5.setAdapter(rem1arrad);
		} else if (aktivenyn > 0) {
			if (nullChecker.notNull(imarem1_str)) {
				trailerarr = new String[1];
				DBremarkeById driv = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
				trailerarr[0] = driv.getCol(23);
				ArrayAdapter<String> rem1arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailerarr);
				rem1arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s5.setAdapter(rem1arrad);
			} else if (!nullChecker.notNull(imarem1_str)) {
				divider4.setVisibility(View.GONE);
				row5.setVisibility(View.GONE);
			}
		}
		
		s6 = (Spinner)findViewById(R.id.s51);//remarke 2
		String[] trailer2arr = new String[0];
		// Same rule as s5, but for course column 27, the s51 spinner and the row51 and divider5
		// rows.
		if (aktivenyn == 0) {
			String[][] alltrucks1 = new DBremarkeById(getApplicationContext(), 0).all();
			if (alltrucks1 != null && alltrucks1[0].length > 0) {
				trailer2arr = new String[alltrucks1[0].length];
				for (int ii = 0; ii < alltrucks1[0].length; ii++) {
					trailer2arr[ii] = alltrucks1[1][ii];
				}
			}
			ArrayAdapter<String> rem2arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailer2arr);
			rem2arrad.setDropDownViewResource(R.layout.myspinnerdrop);
			s6.setAdapter(rem2arrad);
		} else if (aktivenyn > 0) {
			if (nullChecker.notNull(imarem2_str)) {
				trailer2arr = new String[1];
				DBremarkeById driv = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
				trailer2arr[0] = driv.getCol(23);
				ArrayAdapter<String> rem2arrad = new ArrayAdapter<String>(this, R.layout.myspinner, trailer2arr);
				rem2arrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s6.setAdapter(rem2arrad);
			} else if (!nullChecker.notNull(imarem2_str)) {
				divider5.setVisibility(View.GONE);
				row51.setVisibility(View.GONE);
			}
		}		
		
		row5ktr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			}
		});
		
		// Flips importantktr between 0 and 1 and restyles tktrimport to match. The flag is stored
		// as vajno by the type index 2 save branch.
		rowimp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (importantktr == 0) {
					importantktr = 1;
					tktrimport.setTextColor(getResources().getColor(R.color.yellow));
					String imp = getString(R.string.important).toUpperCase() + " !!!";
					tktrimport.setText(imp);					
				} else if (importantktr == 1) {
					importantktr = 0;
					tktrimport.setTextColor(getResources().getColor(R.color.white));
					String imp = getString(R.string.important).toUpperCase();
					tktrimport.setText(imp);
				}
			}
		});
		
		// Only checkunits entry 1 reveals the trailer pickers of the refrigerated and km tables
		// and the checklist's trailer row. Any other entry hides them. divider1chk stays hidden in
		// both branches.
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String[] ars = getResources().getStringArray(R.array.checkunits);//array na unit
				String sel = arg0.getSelectedItem().toString();
				if (ars[1].equals(sel)) {
					divider0h.setVisibility(View.VISIBLE);
					row0h.setVisibility(View.VISIBLE);
					divider0km.setVisibility(View.VISIBLE);
					row0km.setVisibility(View.VISIBLE);
					divider1chk.setVisibility(View.GONE);
					row1chk.setVisibility(View.VISIBLE);
					divider2chk.setVisibility(View.VISIBLE);
				} else if (!ars[1].equals(sel)) {
					divider0h.setVisibility(View.GONE);
					row0h.setVisibility(View.GONE);
					divider0km.setVisibility(View.GONE);
					row0km.setVisibility(View.GONE);
					divider1chk.setVisibility(View.GONE);
					row1chk.setVisibility(View.GONE);
					divider2chk.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Every follow-up row of the kontroltab block starts hidden. The s1ktr listener reveals
		// them only when its selection is yes-list entry 1.
		divider3ktr.setVisibility(View.GONE);
		row4ktr.setVisibility(View.GONE);
		divider4ktr.setVisibility(View.GONE);
		row5ktr.setVisibility(View.GONE);
		divider5ktr.setVisibility(View.GONE);
		row6ktr.setVisibility(View.GONE);
		divider6ktr.setVisibility(View.GONE);
		row7ktr.setVisibility(View.GONE);
		divider7ktr.setVisibility(View.GONE);
		row8ktr.setVisibility(View.GONE);
		divider9ktr.setVisibility(View.GONE);
		row10ktr.setVisibility(View.GONE);
		
		s1ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String[] ops = getResources().getStringArray(R.array.yesno);
				String sel = arg0.getSelectedItem().toString();
				// Entry 0 collapses the whole follow-up block. Entry 1 shows the three question
				// rows, then reapplies the current answers of s4ktr, s6ktr and s8ktr, so their
				// date rows come back in the state those spinners last set.
				if (ops[0].equals(sel)) {
					divider3ktr.setVisibility(View.GONE);
					row4ktr.setVisibility(View.GONE);
					divider4ktr.setVisibility(View.GONE);
					row5ktr.setVisibility(View.GONE);
					divider5ktr.setVisibility(View.GONE);
					row6ktr.setVisibility(View.GONE);
					divider6ktr.setVisibility(View.GONE);
					row7ktr.setVisibility(View.GONE);
					divider7ktr.setVisibility(View.GONE);
					row8ktr.setVisibility(View.GONE);
					divider9ktr.setVisibility(View.GONE);
					row10ktr.setVisibility(View.GONE);
				} else if (ops[1].equals(sel)) {
					divider3ktr.setVisibility(View.VISIBLE);
					row4ktr.setVisibility(View.VISIBLE);
					divider5ktr.setVisibility(View.VISIBLE);
					row6ktr.setVisibility(View.VISIBLE);
					divider7ktr.setVisibility(View.VISIBLE);
					row8ktr.setVisibility(View.VISIBLE);
					String sels4ktr = s4ktr.getSelectedItem().toString();
					// s4ktr works the opposite way to the other two. Entry 0 shows its date row
					// row5ktr and entry 1 hides it. This matches the save path, which stores
					// daseplatidodata only when s4ktr is at entry 0.
					if (ops[1].equals(sels4ktr)) {
						divider4ktr.setVisibility(View.GONE);
						row5ktr.setVisibility(View.GONE);
					} else if (ops[0].equals(sels4ktr)) {
						divider4ktr.setVisibility(View.VISIBLE);
						row5ktr.setVisibility(View.VISIBLE);
					}
					String sels6ktr = s6ktr.getSelectedItem().toString();
					if (ops[0].equals(sels6ktr)) {
						divider6ktr.setVisibility(View.GONE);
						row7ktr.setVisibility(View.GONE);
					} else if (ops[1].equals(sels6ktr)) {
						divider6ktr.setVisibility(View.VISIBLE);
						row7ktr.setVisibility(View.VISIBLE);
					}
					String sels8ktr = s8ktr.getSelectedItem().toString();
					if (ops[0].equals(sels8ktr)) {
						divider9ktr.setVisibility(View.GONE);
						row10ktr.setVisibility(View.GONE);
					} else if (ops[1].equals(sels8ktr)) {
						divider9ktr.setVisibility(View.VISIBLE);
						row10ktr.setVisibility(View.VISIBLE);
					}				
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Same rule as the s1ktr branch above: entry 1 hides the row5ktr date row and entry 0
		// shows it.
		s4ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String[] ops = getResources().getStringArray(R.array.yesno);
				String sel = arg0.getSelectedItem().toString();
				if (ops[1].equals(sel)) {
					divider4ktr.setVisibility(View.GONE);
					row5ktr.setVisibility(View.GONE);
				} else if (ops[0].equals(sel)) {
					divider4ktr.setVisibility(View.VISIBLE);
					row5ktr.setVisibility(View.VISIBLE);
				}    		
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Entry 1 shows the row7ktr date picker row and entry 0 hides it. Its date is stored only
		// when this answer is entry 1.
		s6ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String[] ops = getResources().getStringArray(R.array.yesno);
				String sel = arg0.getSelectedItem().toString();
				if (ops[0].equals(sel)) {
					divider6ktr.setVisibility(View.GONE);
					row7ktr.setVisibility(View.GONE);
				} else if (ops[1].equals(sel)) {
					divider6ktr.setVisibility(View.VISIBLE);
					row7ktr.setVisibility(View.VISIBLE);
				}     		
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Entry 1 shows the row10ktr date picker row and entry 0 hides it. Its date is stored only
		// when this answer is entry 1.
		s8ktr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String[] ops = getResources().getStringArray(R.array.yesno);
				String sel = arg0.getSelectedItem().toString();
				if (ops[0].equals(sel)) {
					divider9ktr.setVisibility(View.GONE);
					row10ktr.setVisibility(View.GONE);
				} else if (ops[1].equals(sel)) {
					divider9ktr.setVisibility(View.VISIBLE);
					row10ktr.setVisibility(View.VISIBLE);
				}     		
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		s2chk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Finds the chosen checklist by its name, then lists its items in lview as field
				// 3, a dot and field 2 in upper case. For example, 4 and "tyres" give "4. TYRES".
				// A second pass over the same records refreshes t3chk and resizes tests_arr.
				String sel = arg0.getSelectedItem().toString();
				DBgetSpisykById spisyks_obj = new DBgetSpisykById(getApplicationContext(), 0);
				if (spisyks_obj.all() != null && spisyks_obj.all()[0].length > 0) {
					for (int t = 0; t < spisyks_obj.all()[0].length; t++) {
						if (spisyks_obj.all()[1][t].equals(sel)) {
							DBspisykproverkaById spispos_obj = new DBspisykproverkaById(getApplicationContext(), 0);
							String[][] spisposarr = spispos_obj.allBySpisyk(String.valueOf(spisyks_obj.all()[0][t]));
							if (spisposarr != null && spisposarr[0].length > 0) {
								String[] tests = new String[spisposarr[0].length];
								for (int p = 0; p < tests.length; p++) {
									tests[p] = spisposarr[3][p] + ". " + spisposarr[2][p].toUpperCase();
								}
								ArrayAdapter<String> posarrad = new Ad_CheckElements(getApplicationContext(), tests);
								lview.setAdapter(posarrad);
								lview.setVisibility(View.VISIBLE);
								divider3chk.setVisibility(View.VISIBLE);
							}
						}
					}
				}
				String sels2chk = sel;
				if (nullChecker.notNull(sels2chk)) {
					for (int p = 0; p < spisyks_obj.all()[0].length; p++) {
						if (spisyks_obj.all()[1][p].equals(sels2chk)) {
							DBspisykproverkaById spispos_obj = new DBspisykproverkaById(getApplicationContext(), 0);
							String[][] spisposarr = spispos_obj.allBySpisyk(String.valueOf(spisyks_obj.all()[0][p]));
							if (spisposarr != null && spisposarr[0].length > 0) {
								String tests_str = getString(R.string.tests) + " " + spisposarr[0].length;
								t3chk.setText(tests_str);
								tests_arr = new String[8][spisposarr[0].length];
							}
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Applies the s1 rule once for the initial selection. The checklist trailer row is shown
		// only when a checklist exists, which the s1 listener itself does not test.
		String s1selec = s1.getSelectedItem().toString();
		if (s1selec != null) {
			String[] chkun = getResources().getStringArray(R.array.checkunits);//array na unit
			if (chkun[1].equals(s1selec)) {
				if (spisyk_obj.all() != null && spisyk_obj.all()[0].length > 0) {
					divider1chk.setVisibility(View.GONE);
					row1chk.setVisibility(View.VISIBLE);
					divider2chk.setVisibility(View.VISIBLE);
				}
			} else if (!chkun[1].equals(s1selec)) {
				divider1chk.setVisibility(View.GONE);
				row1chk.setVisibility(View.GONE);
				divider2chk.setVisibility(View.GONE);
			}
		}
		
		spin0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Compares the chosen text with the checktypes entries. Entry 0 shows hladtab,
				// entry 1 kolmottab and entry 2 kontroltab. Entry 3 shows checktab with lview and
				// rel3. The other tables are hidden each time.
				String[] ops = getResources().getStringArray(R.array.checktypes);
				String sel = arg0.getSelectedItem().toString();
				if (ops[1].equals(sel)) {
					kolmottab.setVisibility(View.VISIBLE);
					kontroltab.setVisibility(View.GONE);
					hladtab.setVisibility(View.GONE);
					checktab.setVisibility(View.GONE);
					rel3.setVisibility(View.GONE);
					lview.setVisibility(View.GONE);
				} else if (ops[0].equals(sel)) {
					kolmottab.setVisibility(View.GONE);
					kontroltab.setVisibility(View.GONE);
					hladtab.setVisibility(View.VISIBLE);
					checktab.setVisibility(View.GONE);
					lview.setVisibility(View.GONE);
					rel3.setVisibility(View.GONE);
				} else if (ops[2].equals(sel)) {
					kolmottab.setVisibility(View.GONE);
					kontroltab.setVisibility(View.VISIBLE);
					checktab.setVisibility(View.GONE);
					lview.setVisibility(View.GONE);
					rel3.setVisibility(View.GONE);
					hladtab.setVisibility(View.GONE);
				} else if (ops[3].equals(sel)) {
					kolmottab.setVisibility(View.GONE);
					kontroltab.setVisibility(View.GONE);
					checktab.setVisibility(View.VISIBLE);
					lview.setVisibility(View.VISIBLE);
					rel3.setVisibility(View.VISIBLE);
					hladtab.setVisibility(View.GONE);
				}
				// Then, per type, resets s1's choices and the trailer rows. Type 0 with an active
				// course that has a trailer offers checkunits entries 0 and 1. Type 3 offers the
				// whole list or just entry 0. Type 2 hides row1 and both trailer rows. Type 1
				// offers entries 0 and 1 whenever any trailer record exists.
				String[][] remarr;
				if (ops[0].equals(sel)) {
					String[] ars = getResources().getStringArray(R.array.checkunits);
					if (aktivenyn > 0) {
						if (nullChecker.notNull(kurs_obj.getCol(26)) || nullChecker.notNull(kurs_obj.getCol(27))) {
							String[] ar2 = {ars[0], ars[1]};
							ArrayAdapter<String> aa3 = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, ar2);
							aa3.setDropDownViewResource(R.layout.myspinnerdrop);
							s1.setAdapter(aa3);
							DBremarkeById remsal_obj = new DBremarkeById(getApplicationContext(), 0);
							remarr = remsal_obj.all();
							row1.setVisibility(View.VISIBLE);
							divider0.setVisibility(View.VISIBLE);
							String imarem1_str1 = kurs_obj.getCol(26);
							String imarem2_str2 = kurs_obj.getCol(27);
							// A trailer row is shown only when trailer records exist and the
							// matching course column is set. For example, column 26 set and column
							// 27 empty shows row5 and hides row51.
							if (remarr != null && remarr[0].length > 0 && nullChecker.notNull(imarem1_str1)) {
								divider4.setVisibility(View.VISIBLE);
								row5.setVisibility(View.VISIBLE);
							} else if (remarr == null || !nullChecker.notNull(imarem1_str1)) {
								divider4.setVisibility(View.GONE);
								row5.setVisibility(View.GONE);
							}
							if (remarr != null && remarr[0].length > 0 && nullChecker.notNull(imarem2_str2)) {
								divider5.setVisibility(View.VISIBLE);
								row51.setVisibility(View.VISIBLE);
							} else if (remarr == null || !nullChecker.notNull(imarem2_str2)) {
								divider5.setVisibility(View.GONE);
								row51.setVisibility(View.GONE);
							}
						}
					}
				}
				// row2 and divider1 are shown only for type 3 with an active course, and hidden
				// for any other type.
				if (ops[3].equals(sel)) {
					DBremarkeById remsal_obj = new DBremarkeById(getApplicationContext(), 0);
					remarr = remsal_obj.all();
					if (aktivenyn > 0) {
						divider1.setVisibility(View.VISIBLE);
						row2.setVisibility(View.VISIBLE);
						if (nullChecker.notNull(kurs_obj.getCol(26)) || nullChecker.notNull(kurs_obj.getCol(27))) {
							String[] ars3 = getResources().getStringArray(R.array.checkunits);
							ArrayAdapter<String> aa33 = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, ars3);
							aa33.setDropDownViewResource(R.layout.myspinnerdrop);
							s1.setAdapter(aa33);
							row1.setVisibility(View.VISIBLE);
							divider0.setVisibility(View.VISIBLE);
							String imarem1_str1 = kurs_obj.getCol(26);
							String imarem2_str2 = kurs_obj.getCol(27);
							if (remarr != null && remarr[0].length > 0 && nullChecker.notNull(imarem1_str1)) {
								divider4.setVisibility(View.VISIBLE);
								row5.setVisibility(View.VISIBLE);
							} else if (remarr == null || !nullChecker.notNull(imarem1_str1)) {
								divider4.setVisibility(View.GONE);
								row5.setVisibility(View.GONE);
							}
							if (remarr != null && remarr[0].length > 0 && nullChecker.notNull(imarem2_str2)) {
								divider5.setVisibility(View.VISIBLE);
								row51.setVisibility(View.VISIBLE);
							} else if (remarr == null || !nullChecker.notNull(imarem2_str2)) {
								divider5.setVisibility(View.GONE);
								row51.setVisibility(View.GONE);
							}
						} else if (!nullChecker.notNull(kurs_obj.getCol(26)) && !nullChecker.notNull(kurs_obj.getCol(27))) {
							String[] ar2 = {getResources().getStringArray(R.array.checkunits)[0]};
							ArrayAdapter<String> aa33 = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, ar2);
							aa33.setDropDownViewResource(R.layout.myspinnerdrop);
							s1.setAdapter(aa33);
						}
					}
				} else if (!ops[3].equals(sel)) {
					divider1.setVisibility(View.GONE);
					row2.setVisibility(View.GONE);				
				}
				if (ops[2].equals(sel)) {
					row1.setVisibility(View.GONE);
					divider0.setVisibility(View.GONE);
					divider4.setVisibility(View.GONE);
					row5.setVisibility(View.GONE);
					divider5.setVisibility(View.GONE);
					row51.setVisibility(View.GONE);
				}
				if (ops[1].equals(sel)) {
					DBremarkeById remsal_obj = new DBremarkeById(getApplicationContext(), 0);
					String[][] remarr1 = remsal_obj.all();
					row1.setVisibility(View.VISIBLE);
					divider0.setVisibility(View.VISIBLE);
					String imarem1_str11 = kurs_obj.getCol(26);
					String imarem2_str21 = kurs_obj.getCol(27);
					if (remarr1 != null && remarr1[0].length > 0 && nullChecker.notNull(imarem1_str11)) {
						divider4.setVisibility(View.VISIBLE);
						row5.setVisibility(View.VISIBLE);
					} else if (remarr1 == null || !nullChecker.notNull(imarem1_str11)) {
						divider4.setVisibility(View.GONE);
						row5.setVisibility(View.GONE);
					}
					if (remarr1 != null && remarr1[0].length > 0 && nullChecker.notNull(imarem2_str21)) {
						divider5.setVisibility(View.VISIBLE);
						row51.setVisibility(View.VISIBLE);
					} else if (remarr1 == null || !nullChecker.notNull(imarem2_str21)) {
						divider5.setVisibility(View.GONE);
						row51.setVisibility(View.GONE);
					}
					String[] ars = getResources().getStringArray(R.array.checkunits);
					if (remarr1 != null && remarr1[0].length > 0) {
						String[] ar2 = {ars[0], ars[1]};
						ArrayAdapter<String> aa3 = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, ar2);
						aa3.setDropDownViewResource(R.layout.myspinnerdrop);
						s1.setAdapter(aa3);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Opens CreateCheckList under request code 700. When that screen reports RESULT_OK,
		// onActivityResult reloads the checklist picker. createchl below starts the same screen
		// under the same code.
		row0chk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent tt = new Intent(getApplicationContext(), CreateCheckList.class);
				startActivityForResult(tt, 700);
			}
		});

		// Swaps to rel3, the panel holding the items of the chosen checklist.
		row4chk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rel1.setVisibility(View.GONE);
				rel2.setVisibility(View.GONE);
				rel3.setVisibility(View.VISIBLE);
			}
		});	
		
		// datach and datach3 both return to rel1, the panel holding the shared odometer and
		// location fields.
		datach.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rel1.setVisibility(View.VISIBLE);
				rel2.setVisibility(View.GONE);
				rel3.setVisibility(View.GONE);
			}
		});

		datach3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rel1.setVisibility(View.VISIBLE);
				rel2.setVisibility(View.GONE);
				rel3.setVisibility(View.GONE);
			}
		});

		// check and save3 both open rel2, which holds the table of the selected check type.
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rel1.setVisibility(View.GONE);
				rel3.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			}
		});

		save3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rel1.setVisibility(View.GONE);
				rel3.setVisibility(View.GONE);
				rel2.setVisibility(View.VISIBLE);
			}
		});
		
		createchl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent tt = new Intent(getApplicationContext(), CreateCheckList.class);
				startActivityForResult(tt, 700);
			}
		});
		
		// Clears focus from the three auto-complete fields, then opens DateTimePick with date3ktr
		// as its starting value, which is null before any pick. The result returns under request
		// code 703.
		row10ktr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clrFocus();
				Intent dt = new Intent(getApplicationContext(), DateTimePick.class);
				dt.putExtra("datachas", 0);
				dt.putExtra("datetime", date3ktr);
				startActivityForResult(dt, 703);
			}
		});
		
		// row5ktr now opens DateTimePick seeded with date1ktr. The picked date comes back under
		// request code 701.
		row5ktr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clrFocus();
				Intent dt = new Intent(getApplicationContext(), DateTimePick.class);
				dt.putExtra("datachas", 0);
				dt.putExtra("datetime", date1ktr);
				startActivityForResult(dt, 701);
			}
		});
		
		// Opens DateTimePick seeded with date2ktr. The result comes back under request code 702.
		row7ktr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clrFocus();
				Intent dt = new Intent(getApplicationContext(), DateTimePick.class);
				dt.putExtra("datachas", 0);
				dt.putExtra("datetime", date2ktr);
				startActivityForResult(dt, 702);
			}
		});
		
		// All four types share one fixed order of checks: odometer present, odometer not below the
		// last stored reading, then location present. Only after that does the selected check type
		// decide what happens. A failure reopens rel1, turns the label yellow and focuses the
		// field.
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String ed1_ged = ed6.getText().toString().trim();
				if (nullChecker.notNull(ed1_ged)) {
					DBgetProbegkamionshById kms = new DBgetProbegkamionshById(getApplicationContext(), 0);
					String kmsdb = kms.lastodokam(Integer.parseInt(kurs_obj.getCol(25)));
					// Integer.parseInt throws NumberFormatException for anything other than a
					// plain integer, such as "12 500", and this handler does not catch it.
					int newod = Integer.parseInt(ed1_ged);
					int lastod = 0;
					if (nullChecker.notNull(kmsdb)) {
						lastod = Integer.parseInt(kmsdb);
					}
					// Equal readings pass. If the last stored reading is 120000, entering 120000
					// saves, while 119999 shows the ododataincorrect toast.
					if (newod >= lastod) {
					String loced7_str = ed7.getText().toString().trim();
					if (nullChecker.notNull(loced7_str)) {					
						String[] testvid_arr = getResources().getStringArray(R.array.checktypes);
						String[] checkvid_arr = getResources().getStringArray(R.array.checkstypearr);
						String[] checkunitsvid_arr = getResources().getStringArray(R.array.checkunits);
						// Each of the four ifs below compares this text with one checktypes entry.
						// When the entries differ, at most one branch runs.
						String selectedtest_str = spin0.getSelectedItem().toString();		
			//--------------------------------------------------------------------------//	
						if (testvid_arr[1].equals(selectedtest_str)) {
							ContentValues dbkolmo = new ContentValues();
							dbkolmo.put("kamion_ID", ikamion);
							String checkedel_str = s1.getSelectedItem().toString();
							if (checkunitsvid_arr[0].equals(checkedel_str)) {
								dbkolmo.put("proverkakoeremkam", 0);
							} else if (checkunitsvid_arr[1].equals(checkedel_str)) {
								dbkolmo.put("proverkakoeremkam", 1);						
								String remsel_str = s0km.getSelectedItem().toString();
								DBremarkeById remskm_obj = new DBremarkeById(getApplicationContext(), 0);
								// The visible trailer name is turned back into an id by
								// DBremarkeById.ID.
								dbkolmo.put("remarke_ID", remskm_obj.ID(remsel_str));
							}
							String systoqn_str = s1km.getSelectedItem().toString();
							String[] syst_arr = getResources().getStringArray(R.array.cartforkconds);
							if (syst_arr[0].equals(systoqn_str)) {
								dbkolmo.put("systoqnie", 0);
							} else if (syst_arr[1].equals(systoqn_str)) {
								dbkolmo.put("systoqnie", 1);
							} else if (syst_arr[2].equals(systoqn_str)) {
								dbkolmo.put("systoqnie", 2);
							}
							dbkolmo.put("vajno", importantkm);
							String komkm_str = ed10km.getText().toString().trim();
							if (nullChecker.notNull(komkm_str)) {
								dbkolmo.put("komentar", komkm_str);
							}
							dbkolmo.put("kurs_ID", kid_int);
							String odometk_str = ed6.getText().toString().trim();
							dbkolmo.put("odometar", odometk_str);
							String location_str = ed7.getText().toString().trim();	
							// Runs only after loced7_str passed notNull at the top of the handler.
							// Example: "Sofia ,Plovdiv," splits into "Sofia " and "Plovdiv",
							// because String.split drops the trailing empty piece. The pieces are
							// trimmed and joined as "Sofia, Plovdiv".
							String comma = "" + location_str.charAt(location_str.length() - 1);
							if (comma.equals(",")) {
								// drop the trailing comma and normalise the separators
								String[] locs = location_str.split(",");
								for (int ii = 0; ii < locs.length; ii++) {
									locs[ii] = locs[ii].trim();
								}
								location_str = "";
								for (int z = 0; z < locs.length; z++) {
									location_str = location_str + locs[z];
									if (z != locs.length - 1) {
										location_str = location_str + ", ";
									}
							    }
							}
							dbkolmo.put("location", location_str);
							// The timestamp uses the device's default time zone. One stamp is
							// shared by the check row and its mileage row, so the two always carry
							// the same datachas.
							SimpleDateFormat stamptim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String stamp = stamptim.format(new Date());
							dbkolmo.put("datachas", stamp);
							dbkolmo.put("shofior_ID", kurs_obj.getCol(24));
							// The value returned by insertdb is also stored as vryzka_ID of the
							// mileage row, which is tagged 45 for this type. Only a value above 0
							// writes that row and closes the screen. Otherwise a systemerror toast
							// appears and all entered data stays on screen.
							long kmcheck = db.insertdb("proverkakolmotokar", dbkolmo, "proverkakolmotokar_ID");
							if (kmcheck > 0) {
								String kmi = ed6.getText().toString().trim();
								ContentValues prob = new ContentValues();
								prob.put("kilometri", kmi);
								prob.put("kamion_ID", ikamion);
								prob.put("shofior_ID", kurs_obj.getCol(24));
								prob.put("vryzka_ID", kmcheck);
								prob.put("kurs_ID", kid_int);
								prob.put("datachas", stamp);
								prob.put("opisanieotkydesadannite", 45);
								db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");
								// Hides the soft keyboard, when some view holds focus, before the
								// activity finishes.
								InputMethodManager inputManager =
				  			              (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  			            if (inputManager != null && getCurrentFocus() != null) {
		  			            	inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
		  			                               InputMethodManager.HIDE_NOT_ALWAYS);
		  			            }
								finish();
							} else {
								Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
							}					
						}
			//--------------------------------------------------------------------------//							
						if (testvid_arr[2].equals(selectedtest_str)) {
							String aut_str = ed0ktr.getText().toString().trim();
							if (nullChecker.notNull(aut_str)) {
								String grad_str = ed1ktr.getText().toString().trim();
								if (nullChecker.notNull(grad_str)) {
									String fyr_str = ed2ktr.getText().toString().trim();
									if (nullChecker.notNull(fyr_str)) {
										ContentValues dbktr = new ContentValues();
										// globa 0 skips all three follow-up answers. With globa 1,
										// each answer is stored, and its date only when one was
										// picked. For example, s6ktr at entry 1 with date2ktr set
										// stores zabranazapatuvane 1 and zabranazapatuvanedodata.
										String globyn = s1ktr.getSelectedItem().toString();
										if (tempmonyn[0].equals(globyn)) {
											dbktr.put("globa", 0);
										} else if (tempmonyn[1].equals(globyn)) {
											dbktr.put("globa", 1);
											String plateno_Str = s4ktr.getSelectedItem().toString();
											if (tempmonyn[0].equals(plateno_Str)) {
												dbktr.put("platenonamqsto", 0);
												if (nullChecker.notNull(date1ktr)) {
													dbktr.put("daseplatidodata", date1ktr);
												}
											} else if (tempmonyn[1].equals(plateno_Str)) {
												dbktr.put("platenonamqsto", 1);
											}
											String grounded_Str = s6ktr.getSelectedItem().toString();
											if (tempmonyn[1].equals(grounded_Str)) {
												dbktr.put("zabranazapatuvane", 1);
												if (nullChecker.notNull(date2ktr)) {
													dbktr.put("zabranazapatuvanedodata", date2ktr);
												}
											} else if (tempmonyn[0].equals(grounded_Str)) {
												dbktr.put("zabranazapatuvane", 0);
											}
											String drivbanyn = s8ktr.getSelectedItem().toString();
											if (tempmonyn[1].equals(drivbanyn)) {
												dbktr.put("zabranazashofiraneotneta", 1);
												if (nullChecker.notNull(date3ktr)) {
													dbktr.put("zabranazashofiraneotnetadodata", date3ktr);													
												}
											} else if (tempmonyn[0].equals(drivbanyn)) {
												dbktr.put("zabranazashofiraneotneta", 0);
											}
										}
										dbktr.put("vajno", importantktr);
										String komm_ktr = ed11ktr.getText().toString();
										if (nullChecker.notNull(komm_ktr)) {
											dbktr.put("komentar", komm_ktr);
										}
										String odomktr_str = ed6.getText().toString();
										dbktr.put("odometar", odomktr_str);
										String locktr_str = ed7.getText().toString().trim();
										// mestopolojenie is written only when the location passes
										// notNull, after the same trailing-comma cleanup as the
										// type 1 branch.
										if (nullChecker.notNull(locktr_str)) {
											String comma = "" + locktr_str.charAt(locktr_str.length() - 1);
											if (comma.equals(",")) {
												String[] locs = locktr_str.split(",");
											    locktr_str = "";
												for (int z = 0; z < locs.length; z++) {
													locs[z] = locs[z].trim();
												    locktr_str = locktr_str + locs[z];
											    	if (z != locs.length - 1) {
											    		locktr_str = locktr_str + ", ";
											    	}
										        }
											}
								            dbktr.put("mestopolojenie", locktr_str);
										}
									    SimpleDateFormat dfo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										String stampdt = dfo.format(new Date());
										dbktr.put("datachas", stampdt);
										// Authority, city and country are stored as ids that
										// DBexistOrganRed, DBexistGrad and DBexistDyrjava derive
										// from the typed text. They are read again from the fields
										// rather than reusing the strings checked above.
										DBexistOrganRed orgred_objex = new DBexistOrganRed(getApplicationContext());
										String aut_str1 = ed0ktr.getText().toString().trim();
										dbktr.put("organred_ID", Long.valueOf(orgred_objex.id(aut_str1)));
										String grad_Str2 = ed1ktr.getText().toString().trim();
										DBexistGrad grex_obj = new DBexistGrad(getApplicationContext());
										dbktr.put("grad_ID", Long.valueOf(grex_obj.id(grad_Str2)));
										String dyr_Str2 = ed2ktr.getText().toString().trim();
										DBexistDyrjava dyrex_obj = new DBexistDyrjava(getApplicationContext());
										dbktr.put("dyrjava_ID", Long.valueOf(dyrex_obj.id(dyr_Str2)));
										dbktr.put("kurs_ID", kid_int);
										dbktr.put("shofior_ID", kurs_obj.getCol(24));
										dbktr.put("kamion_ID", kurs_obj.getCol(25));
										// Success links a probegkamionsh row tagged 46, with
										// vryzka_ID set to the new row's id, and closes the
										// screen. Failure only shows a toast.
										long kmcheck = db.insertdb("kontrolproverka", dbktr, "kontrolproverka_ID");
										if (kmcheck > 0) {
											String kmi = ed6.getText().toString().trim();
											ContentValues prob = new ContentValues();
											prob.put("kilometri", kmi);
											prob.put("kamion_ID", ikamion);
											prob.put("shofior_ID", kurs_obj.getCol(24));
											prob.put("vryzka_ID", kmcheck);
											prob.put("kurs_ID", kid_int);
											prob.put("datachas", stampdt);
											prob.put("opisanieotkydesadannite", 46);
											db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");
											InputMethodManager inputManager =
											   (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
										    if (inputManager != null && getCurrentFocus() != null) {
										        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
										                          InputMethodManager.HIDE_NOT_ALWAYS);
										    }
											finish();
										} else {
											Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
										}								
									} else if (!nullChecker.notNull(fyr_str)) {
										kontroltab.setVisibility(View.VISIBLE);
										kolmottab.setVisibility(View.GONE);
										hladtab.setVisibility(View.GONE);
										checktab.setVisibility(View.GONE);
										rel1.setVisibility(View.GONE);
										rel2.setVisibility(View.VISIBLE);
										rel3.setVisibility(View.GONE);
										t2ktr.setTextColor(getResources().getColor(R.color.yellow));
										ed2ktr.requestFocus();
									}
								} else if (!nullChecker.notNull(grad_str)) {
									kontroltab.setVisibility(View.VISIBLE);
									kolmottab.setVisibility(View.GONE);
									hladtab.setVisibility(View.GONE);
									checktab.setVisibility(View.GONE);
									rel1.setVisibility(View.GONE);
									rel2.setVisibility(View.VISIBLE);
									rel3.setVisibility(View.GONE);
									t1ktr.setTextColor(getResources().getColor(R.color.yellow));
									ed1ktr.requestFocus();
								}
							} else if (!nullChecker.notNull(aut_str)) {
								kontroltab.setVisibility(View.VISIBLE);
								kolmottab.setVisibility(View.GONE);
								hladtab.setVisibility(View.GONE);
								checktab.setVisibility(View.GONE);
								rel1.setVisibility(View.GONE);
								rel2.setVisibility(View.VISIBLE);
								rel3.setVisibility(View.GONE);
								t0ktr.setTextColor(getResources().getColor(R.color.yellow));
								ed0ktr.requestFocus();
							}
						}
			//--------------------------------------------------------------------------//							
						if (testvid_arr[0].equals(selectedtest_str)) {
							String temp1_Str = ed5h.getText().toString().trim();
							if (nullChecker.notNull(temp1_Str) && !temp1_Str.equals("-")) {
								ContentValues dbhl = new ContentValues();	        	 		
								String poslt_str = ed8h.getText().toString().trim();
								if (nullChecker.notNull(poslt_str)) {
	        	 				    dbhl.put("posledentovar", poslt_str);
	        	 				}
								String opistov_str = ed9h.getText().toString().trim();
	    	 					if (nullChecker.notNull(opistov_str)) {
						    		DBexistTipTovar tiptov_obj = new DBexistTipTovar(getApplicationContext());
						    		dbhl.put("tiptovar_ID", Long.valueOf(tiptov_obj.id(opistov_str)));
						    	}
						    
				    			// The yes/no answers and s2h's position in the hladinter array are
				    			// stored as the numbers 0, 1 or 2, matched by text.
				    			String tempmon_str = s1h.getSelectedItem().toString();
				    			if (tempmonyn[0].equals(tempmon_str)) {
				    				dbhl.put("instaliranmonitornatemperatura", 0);
				    			} else if (tempmonyn[1].equals(tempmon_str)) {
				    				dbhl.put("instaliranmonitornatemperatura", 1);
				    			}
				    		
				    			String zamraz_str = s3h.getSelectedItem().toString();
				    			if (tempmonyn[0].equals(zamraz_str)) {
				    				dbhl.put("remarkezamrazeno", 0);
				    			} else if (tempmonyn[1].equals(zamraz_str)) {
				    				dbhl.put("remarkezamrazeno", 1);
				    			}
				    		
				    			String drugtiptov_str = ed10h.getText().toString().trim();
				    			if (nullChecker.notNull(drugtiptov_str)) {
				    				dbhl.put("drugtiptovar", drugtiptov_str);
				    			}
				    		
				    			String vytrsyst_str = s2h.getSelectedItem().toString();
				    			String[] syst = getResources().getStringArray(R.array.hladinter);
				    			if (syst[0].equals(vytrsyst_str)) {
				    				dbhl.put("vytreshnosystoqnie", 0);
				    			} else if (syst[1].equals(vytrsyst_str)) {
				    				dbhl.put("vytreshnosystoqnie", 1);
				    			} else if (syst[2].equals(vytrsyst_str)) {
				    				dbhl.put("vytreshnosystoqnie", 2);
				    			}
				    		
				    			dbhl.put("vajno", importanth);
				    			dbhl.put("kurs_ID", kid_int);
				    			dbhl.put("shofior_ID", kurs_obj.getCol(24));
				    			// checkkakvo follows s1. For checkunits entry 1, the trailer is
				    			// taken from s0h and stored as remarke_ID through
				    			// DBremarkeById.ID.
				    			String checkedel_str = s1.getSelectedItem().toString();
				    			if (checkunitsvid_arr[0].equals(checkedel_str)) {
				    				dbhl.put("checkkakvo", 0);
				    			} else if (checkunitsvid_arr[1].equals(checkedel_str)) {
				    				dbhl.put("checkkakvo", 1);
				    				String remspinsel_Str = s0h.getSelectedItem().toString();
				    				DBremarkeById remss_obj = new DBremarkeById(getApplicationContext(), 0);
				    				dbhl.put("remarke_ID", remss_obj.ID(remspinsel_Str));
				    			}
				    		
				    			dbhl.put("kamion_ID", ikamion);
				    			String odom_str = ed6.getText().toString().trim();
				    			dbhl.put("odometar", odom_str);
				    		
				    			// The location gets the same trailing-comma cleanup as the other
				    			// branches before it is stored under location.
				    			String loc_str = ed7.getText().toString().trim();
				    			if (nullChecker.notNull(loc_str)) {
				    				String comma = "" + loc_str.charAt(loc_str.length() - 1);
									if (comma.equals(",")) {
										String[] locs = loc_str.split(",");
										loc_str = "";
									    for (int z = 0; z < locs.length; z++) {
									    	loc_str = loc_str + locs[z].trim();
								    		if (z != locs.length - 1) {
								    			loc_str = loc_str + ", ";
								    	    }
							            }
									}
				    			} 
				    			dbhl.put("location", loc_str);
				    		
				    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				    			String stamp = sdf.format(new Date());
				    			dbhl.put("datachas", stamp);
					    		dbhl.put("dannitermometar1", temp1_Str);
					    		String temp2_Str = ed6h.getText().toString();
					    		if (nullChecker.notNull(temp2_Str) && !temp2_Str.equals("-")) {
					    			dbhl.put("dannitermometar2", temp2_Str);
					    		}
					    		String temp3_Str = ed7h.getText().toString();
					    		if (nullChecker.notNull(temp3_Str) && !temp3_Str.equals("-")) {
					    			dbhl.put("dannitermometar3", temp3_Str);
					    		}
					    		// Success adds a probegkamionsh row tagged 44, linked through
					    		// vryzka_ID, hides the keyboard and closes the screen. Failure
					    		// shows the systemerror toast.
					    		long kmcheck = db.insertdb("checkhladilnoremarke", dbhl, "checkhladilnoremarke_ID");
					    		if (kmcheck > 0) {
					    			String kmi = ed6.getText().toString().trim();
					    			
									ContentValues prob = new ContentValues();
									prob.put("kilometri", kmi);
									prob.put("kamion_ID", ikamion);
									prob.put("shofior_ID", kurs_obj.getCol(24));
									prob.put("vryzka_ID", kmcheck);
									prob.put("kurs_ID", kid_int);
									prob.put("datachas", stamp);
									prob.put("opisanieotkydesadannite", 44);
									db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");
									InputMethodManager inputManager =
									   (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								    if (inputManager != null && getCurrentFocus() != null) {
								        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								                          InputMethodManager.HIDE_NOT_ALWAYS);
								    }
									finish();
								} else {
									Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
								}				
							} else {
								kontroltab.setVisibility(View.GONE);
								kolmottab.setVisibility(View.GONE);
								hladtab.setVisibility(View.VISIBLE);
								checktab.setVisibility(View.GONE);
								rel1.setVisibility(View.GONE);
								rel2.setVisibility(View.VISIBLE);
								rel3.setVisibility(View.GONE);
								t5h.setTextColor(getResources().getColor(R.color.yellow));
								ed5h.requestFocus();
							}
						}
			//--------------------------------------------------------------------------//	
						if (testvid_arr[3].equals(selectedtest_str)) {
							int markirantest = 0;
							int[] res = results.getResults();
							// A single mark of 1 or 2 is enough. Results [0, 0, 2] set
							// markirantest to 1, while [0, 0, 0] or null keep it at 0.
							if (res != null && res.length > 0) {
								for (int y = 0; y < res.length; y++) {
									if (res[y] == 1 || res[y] == 2) {
										markirantest = 1; 
									}
								}
							}
							// Checklists are read again at save time, so one created through
							// CreateCheckList after startup counts here.
							DBgetSpisykById spisyk_obj = new DBgetSpisykById(getApplicationContext(), 0);
							if (spisyk_obj.all() != null && spisyk_obj.all()[0].length > 0) {
								if (markirantest > 0) {
								Intent it = new Intent(getApplicationContext(), Dvir.class);
								String provkakvo = s1.getSelectedItem().toString();
								// proverkakakvo is the index of the chosen checkunits entry. Entry
								// 2 also sends both course trailer ids as rem1 and rem2, with null
								// standing in for an empty column.
								if (checkunitsvid_arr[0].equals(provkakvo)) {
									it.putExtra("proverkakakvo", 0);
								} else if (checkunitsvid_arr[1].equals(provkakvo)) {
									it.putExtra("proverkakakvo", 1);
									String koerem = s1chk.getSelectedItem().toString();
									// For check unit 1, koeremarke is set only when the name in
									// s1chk equals the name of the course's record. Columns 26 and
									// 27 are both consulted, and when nothing
									// matches the extra is left out.
									if (nullChecker.notNull(kurs_obj.getCol(26))) {
										DBremarkeById rem_obj = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(26)));
										if (rem_obj.getCol(23).equals(koerem)) {
											it.putExtra("koeremarke", kurs_obj.getCol(26));
										}
									}
									if (nullChecker.notNull(kurs_obj.getCol(27))) {
										DBremarkeById rem_obj = new DBremarkeById(getApplicationContext(), Integer.parseInt(kurs_obj.getCol(27)));
										if (rem_obj.getCol(23).equals(koerem)) {
											it.putExtra("koeremarke", kurs_obj.getCol(27));
										}
									}
									if (!nullChecker.notNull(kurs_obj.getCol(26)) && !nullChecker.notNull(kurs_obj.getCol(27))) {
										it.putExtra("koeremarke", nll);
									}
								} else if (checkunitsvid_arr[2].equals(provkakvo)) {
									it.putExtra("proverkakakvo", 2);
									if (nullChecker.notNull(kurs_obj.getCol(26))) {
										it.putExtra("rem1", kurs_obj.getCol(26));
									} else {
										it.putExtra("rem1", nll);
									}
									if (nullChecker.notNull(kurs_obj.getCol(27))) {
										it.putExtra("rem2", kurs_obj.getCol(27));
									} else {
										it.putExtra("rem2", nll);
									}
								}
								// koga is the index of the s2 choice within checkstypearr, matched
								// by text. No extra is added if the text matches none of the first
								// four entries.
								String koga_str = s2.getSelectedItem().toString();
								if (checkvid_arr[0].equals(koga_str)) {
									it.putExtra("koga", 0);
								} else if (checkvid_arr[1].equals(koga_str)) {
									it.putExtra("koga", 1);
								} else if (checkvid_arr[2].equals(koga_str)) {
									it.putExtra("koga", 2);
								} else if (checkvid_arr[3].equals(koga_str)) {
									it.putExtra("koga", 3);
								}
								String checklist_str = s2chk.getSelectedItem().toString();
								// checklis gets the id from field 0 of the checklist whose name
								// equals the s2chk text. The loop does not stop at a match, so
								// with repeated names the last one wins.
								for (int r = 0; r < spisyk_obj.all()[0].length; r++) {
									if (spisyk_obj.all()[1][r].equals(checklist_str)) {
										it.putExtra("checklis", spisyk_obj.all()[0][r]);
									}
								}
								it.putExtra("shofior", kurs_obj.getCol(24));
								it.putExtra("kamion", ikamion);
								it.putExtra("odo", ed6.getText().toString());
								String locktr_str = ed7.getText().toString().trim();
								if (nullChecker.notNull(locktr_str)) {
									String comma = "" + locktr_str.charAt(locktr_str.length() - 1);
									if (comma.equals(",")) {
										String[] locs = locktr_str.split(",");
										locktr_str = "";
									    for (int z = 0; z < locs.length; z++) {
									    	locktr_str = locktr_str + locs[z].trim();
								    		if (z != locs.length - 1) {
								    			locktr_str = locktr_str + ", ";
								    	    }
							            }
									}
								}
								it.putExtra("location", locktr_str);
								it.putExtra("kursid", kid_int);
								
								// A RESULT_OK from Dvir finishes this activity too, in
								// onActivityResult, so the whole check closes in one step.
								startActivityForResult(it, 704);
							} else {
								Toast.makeText(getApplicationContext(), getString(R.string.markatest), Toast.LENGTH_LONG).show();
							}
							} else {
								Toast.makeText(getApplicationContext(), getString(R.string.checklistnotselected), 
										Toast.LENGTH_LONG).show();
							}
						}
					} else if (!nullChecker.notNull(loced7_str)) {
						// An empty location reopens rel1, turns the location label yellow and
						// focuses ed7.
						rel1.setVisibility(View.VISIBLE);
						rel2.setVisibility(View.GONE);
						rel3.setVisibility(View.GONE);
						t7.setTextColor(getResources().getColor(R.color.yellow));
						ed7.requestFocus();
					}
					} else if (newod < lastod) {
						rel1.setVisibility(View.VISIBLE);
						rel2.setVisibility(View.GONE);
						rel3.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
						t6.setTextColor(getResources().getColor(R.color.yellow));
						ed6.requestFocus();
					}
				} else if (!nullChecker.notNull(ed1_ged)) {
					rel1.setVisibility(View.VISIBLE);
					rel2.setVisibility(View.GONE);
					rel3.setVisibility(View.GONE);
					t6.setTextColor(getResources().getColor(R.color.yellow));
					ed6.requestFocus();
				}				
			}
		});		
		
	}
	
	/**
	 * Each block tests both the request code and the result code. Results for other codes, and any
	 * result other than those tested, are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		/* Createchecklist activity */
		if (requestCode == 700 && resultCode == ActionBarActivity.RESULT_OK) {
			// After a checklist is created, the checklists are read again and the startup and
			// s2chk-listener work is repeated for the first entry. Its items are counted into
			// t3chk, tests_arr is sized, and the items are listed in lview.
			DBgetSpisykById spisyk_obj = new DBgetSpisykById(getApplicationContext(), 0);
			if (spisyk_obj.all() != null && spisyk_obj.all()[0].length > 0) {
				ArrayAdapter<String> spisarrad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, 
						spisyk_obj.all()[1]);
				spisarrad.setDropDownViewResource(R.layout.myspinnerdrop);
				s2chk.setAdapter(spisarrad);
				row2chk.setVisibility(View.VISIBLE);
				divider1chk.setVisibility(View.GONE);
				divider2chk.setVisibility(View.GONE);
				row0chk.setVisibility(View.GONE);
				row3chk.setVisibility(View.VISIBLE);
				row4chk.setVisibility(View.VISIBLE);
				divider3chk.setVisibility(View.VISIBLE);
				divider4chk.setVisibility(View.VISIBLE);
				String sels2chk = s2chk.getSelectedItem().toString();
				if (nullChecker.notNull(sels2chk)) {
					for (int p = 0; p < spisyk_obj.all()[0].length; p++) {
						if (spisyk_obj.all()[1][p].equals(sels2chk)) {
							DBspisykproverkaById spispos_obj = new DBspisykproverkaById(getApplicationContext(), 0);
							String[][] spisposarr = spispos_obj.allBySpisyk(String.valueOf(spisyk_obj.all()[0][p]));
							if (spisposarr != null && spisposarr[0].length > 0) {
								String tests_str = getString(R.string.tests) + " " + spisposarr[0].length;
								t3chk.setText(tests_str);
								tests_arr = new String[8][spisposarr[0].length];
							}
							if (spisposarr != null && spisposarr[0].length > 0) {
								String[] tests = new String[spisposarr[0].length];
								for (int pp = 0; pp < tests.length; pp++) {
									tests[pp] = spisposarr[3][pp] + ". " + spisposarr[2][pp].toUpperCase();
								}
								ArrayAdapter<String> posarrad = new Ad_CheckElements(getApplicationContext(), tests);
								lview.setAdapter(posarrad);
								lview.setVisibility(View.VISIBLE);
								divider3chk.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			} else if (spisyk_obj.all() == null) {
				row2chk.setVisibility(View.GONE);
				divider2chk.setVisibility(View.GONE);
				row0chk.setVisibility(View.VISIBLE);
				row3chk.setVisibility(View.GONE);
				row4chk.setVisibility(View.GONE);
				divider3chk.setVisibility(View.GONE);
				divider4chk.setVisibility(View.GONE);
			}
		}
		
		/* date picker used by row5ktr */
		if (requestCode == 701 && resultCode == ActionBarActivity.RESULT_OK) {
			// data.getExtras() is read without a null test, so DateTimePick must return extras
			// whenever it reports RESULT_OK. A non-empty "date" is kept for save and shown through
			// dateFormatter.data. Cancelling clears the date and restores the selectdate prompt.
			String sel_intpos = data.getExtras().getString("date");
			if (nullChecker.notNull(sel_intpos)) {
				date1ktr = sel_intpos;
				t5_1ktr.setText(dateFormatter.data(sel_intpos));
			}
		} else if (requestCode == 701 && resultCode == ActionBarActivity.RESULT_CANCELED) {
			date1ktr = null;
			t5_1ktr.setText(getString(R.string.selectdate));
		}
		
		/* date picker used by row7ktr */
		if (requestCode == 702 && resultCode == ActionBarActivity.RESULT_OK) {
			// Same handling for the row7ktr picker, storing into date2ktr and t7_1ktr.
			String sel_intpos = data.getExtras().getString("date");
			if (nullChecker.notNull(sel_intpos)) {
				date2ktr = sel_intpos;
				t7_1ktr.setText(dateFormatter.data(sel_intpos));
			}
		} else if (requestCode == 702 && resultCode == ActionBarActivity.RESULT_CANCELED) {
			date2ktr = null;
			t7_1ktr.setText(getString(R.string.selectdate));
		}
		
		/* date picker used by row10ktr */
		if (requestCode == 703 && resultCode == ActionBarActivity.RESULT_OK) {
			// Same handling for the row10ktr picker, storing into date3ktr and t10_1ktr.
			String sel_intpos = data.getExtras().getString("date");
			if (nullChecker.notNull(sel_intpos)) {
				date3ktr = sel_intpos;
				t10_1ktr.setText(dateFormatter.data(sel_intpos));
			}
		} else if (requestCode == 703 && resultCode == ActionBarActivity.RESULT_CANCELED) {
			date3ktr = null;
			t10_1ktr.setText(getString(R.string.selectdate));
		}
		
		/* Dvir activity result */
		if (requestCode == 704 && resultCode == ActionBarActivity.RESULT_OK) {
			// Dvir reported success, so this screen closes as well.
			finish();
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.new_check, menu);
		return true;
	}

	/**
	 * Hands every menu item to the superclass handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called before each DateTimePick launch. Only ed0ktr, ed1ktr and ed2ktr lose focus here.
	 */
	private void clrFocus() {
		ed0ktr.clearFocus();
		ed1ktr.clearFocus();
		ed2ktr.clearFocus();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls closedb() and then close() on the ProDb opened in onCreate.
		db.closedb();
		db.close();
	}
	
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflates new_check_frag with attachToRoot set to false, so the fragment framework
            // attaches the returned view.
            View rootView = inflater.inflate(R.layout.new_check_frag, container, false);
            return rootView;
        }
    }

}
