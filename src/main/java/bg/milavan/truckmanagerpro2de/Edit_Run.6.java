package bg.milavan.truckmanagerpro2de;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Edit screen whose table holds two row sets: rund() shows the run rows and contractd() shows the
 * company rows. Each mode sets the visibility of its rows explicitly, so switching modes depends
 * only on the mode last called. All view fields must be bound before either mode or any helper
 * below runs.
 */
public class Edit_Run extends ActionBarActivity {
	
	private EditText odometed;
	/**
	 * rund() reads this: 0 shows the "ff" rows, 1 hides them, and any other value leaves them as
	 * they were.
	 */
	private int kursakt_i = 0;	
	private DBkursById kurs_obj;
	
	private TableRow cfspinnrow;	
		
	private TableRow dividcf;
		
	// Driver
	private TableRow driverrow;
		
	// Truck		
	private TableRow truckrow;
		
	private TableRow rem1row;
	private TableRow rem2row;
	private TableRow selvalrow;
	private EditText odorem1ed, odorem2ed;
	private EditText odorem1edff , odorem2edff;
		
	private TableRow kolmotrow;	
	private TableRow kurstiprow;
	private TableRow odometrow;

	private TableRow row8;
	private EditText startoded;
	private EditText startodedff;
		
	private TableRow finasdelrow;
	private TableRow createdcompany;	
	private EditText cargobruttegloed,
		cargonettegloed;
	private EditText kambruttegloed, kamnettegloed;
		
	private TableRow row60, row61, row62, row63, row64,
		row65, row66, row67, row68;
	private EditText rem1bruttegoed, rem1nettegoed,
		rem2bruttegoed, rem2nettegoed;
	private TableRow row9;
	private TableRow row10;

	private TableRow row11;
		
	private TableRow hladilsprow;
	
	private TableRow coderow;
	private TableRow codvalrow;
	private EditText cenprobkmed;
	private TableRow row12;
	private TableRow row12ff;
	private TextView cenprobkmt;
	private TableRow row13;
	private EditText obemmetided;
	
	private TableRow row14, row15, row16, row17, row18, row19,
		row20, row20ff, row21, row21ff, row22, row22ff,
		row23, row24, row25, row26, row27, row28, row29,
		row30, row31, row32;
	private TableRow row50, row51, row52, row53, row54,
		row55, row56, row57, row58, row59;
	private TableRow row69;
		
	// Create
	private TableRow createdriver, createtruck, createtrailer;
		
	// divider
	private TableRow divider1, divider2, divider7,
		divider11ff, divider12, dividerkol, divider4,
		divider5, divider6, divider10, divider3, divider11,
		divider13, divider50, divider51, divider52,
		divider53, divider54, divider55, divider8, divider9,
		divider30, divider31, divider32, divider14, 
		divider15, divider16, divider17,
		divider18, divider19, divider20, divider21, divider22,
		divider23, divider24, divider25, divider26,
		divider27, divider28, divider29,
		divider56, divider57, divider58, divider59, divider60,
		divider61, divider62, divider63, divider64, divider65,
		divider66, divider67, divider68, divider20ff, divider21ff,
		divider19ff;
	private TableRow dividerhl;
	private TableRow dividerstart1;
	
	// Id
	private int trid = 0;
	private int rem1id = 0;
	private int rem2id = 0;	
		
	// trailer kilometers
	private boolean trailer1yn = false;
	private boolean trailer2yn = false;
		
	/**
	 * rund() applies this flag after forcing the four COD views visible, so it decides their final
	 * state.
	 */
	private boolean codyn = false;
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
	
	/**
	 * Must be assigned before rund() or contractd() runs, since both scroll it without a null
	 * check.
	 */
	private ScrollView scroller = null;
	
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

}
