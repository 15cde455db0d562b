package bg.milavan.truckmanagerpro2de;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Export extends ActionBarActivity {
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

	private TextView but_sign_it, tinfo, podpisstat, divsignit;
	private int kojstartira = 0;
	private SignatureView epodpis;
	private Spinner spinkakvo, spinkursove, spinkursdata, spinkakvokamshofior,
			orderby, incrdecr, spinkojkamshof;
	private String[] kamionspin_arr, shofspin_arr;
	private String[][] kursove_arr, shofiors_arr, kamions_arr;
    private IsNotNull nl;

	private LinearLayout desc5ht, desc6ht, desc5, desc6, desc9, div3x, desc5zz,
			desc6zz, desc9zz, l1wht, ll1wht, l2wht, ll2wht, l3wht, ll3wht,
			div2wht, div3wht;

	/**
	 * These are static, so every instance of this activity shares them; getPodpis sets them and
	 * clears them within one call.
	 */
	private static Bitmap bitmap = null;
	private static Bitmap resizedbitmap = null;

	private String startdate = null;
	private String enddate = null;

    private TimeDateforms ff = null;
	/**
	 * Holds the export status in [0] and the file name in [1]. The field is volatile so a value
	 * written by another thread is visible when showExport reads it.
	 */
	private volatile String[] resultexport = null;
	private long idrecord = 0;
	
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
