package bg.milavan.truckmanagerpro2de;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableRow;

// Edits a run; the options menu switches the form between its run, contract, cargo and route sections.
public class Edit_Run extends ActionBarActivity{
	
	//Database access
	private ProDb db;

	/**
	 * Every row field must be bound before any section method runs. A single unbound row throws a
	 * NullPointerException partway through, leaving the form half switched.
	 */
	private TableRow rem1row,rem2row,odometrow,kolmotrow,coderow,codvalrow,kurstiprow;
private TableRow driverrow,truckrow,dividerstart1,dividerkol;
private TableRow divider1,divider2,divider3,divider4,divider5,divider6,divider7;
private TableRow row8,divider8,row9,divider9,row10,divider10,row11,
		row12,row12ff,row13,row14,row15,row16,row17,row18,row19,
		divider11,divider11ff,divider12,divider13,divider14,divider15,divider16,
		divider17,divider18,divider19,divider19ff;
private TableRow row20,row20ff,divider20,divider20ff,row21,row21ff,divider21,divider21ff,row22,row22ff,
		row23,divider22,divider23,dividerhl,hladilsprow,row24,divider24,
		row25,divider25,row26,divider26,row27,divider27,row28,divider28,
		row29,divider29,row30,divider30,row31,divider31,row32,divider32;
private TableRow row50,divider50,row51,divider51,row52,divider52,row53,divider53,
		row54,divider54,row55,divider55,row56,divider56,row57,divider57,row58,
		divider58,row59,divider59,row60,divider60,row61,divider61,row62,
		divider62,row63,divider63,row64,divider64,row65,divider65,row66,
		divider66,row67,divider67,row68,divider68,row69,dividcf,cfspinnrow;

/**
 * Starts at 0, so the ff rows in rem1kmvis and rem2kmvis are shown until this is set to 1. Only 0
 * and 1 change anything.
 */
private int kursakt_i=0;

/**
 * Read only when cargod runs, so changing a flag has no effect on the rows until the cargo section
 * is shown again.
 */
private boolean trailer1yn = false,trailer2yn = false;
private boolean cargohlyn = false;
private TableRow selvalrow,finasdelrow;
private TableRow createtruck,createtrailer,createdriver,createdcompany;

private ScrollView scroller=null;
	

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
