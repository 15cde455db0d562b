package bg.milavan.truckmanagerpro2de;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Screen that gathers a date range and filters, then runs one report generator per export on its
 * own worker thread. The result goes into resultexport and the handler gets message 0.
 */
public class Export extends ActionBarActivity {
	
	private Spinner spinkakvo = null;
	private Spinner spinkursdata = null;
	private Spinner spinkursove = null;
	
	private TextView startdatesel = null;
	private TextView enddatesel = null;
	private String startdate = null;
	private String enddate = null;

	private String date = null;
	private String run = null;
	private String selectdate = null;

	private String [][] kursove_arr = null;
	private String [][] kamions_arr = null;
	private String [][] shofiors_arr = null;
	private String [] kamionspin_arr = null;
	private String [] shofspin_arr = null;
	private Spinner spinkakvokamshofior = null;
	private Spinner spinkojkamshof = null;
	private DBgetNastrojki nastrojki_obj = null;
	private ProgressDialog pdialog = null;
	private Handler handler = null;
	/**
	 * Written on a worker thread and read once the handler takes message 0. Being volatile makes
	 * that write visible to the UI thread.
	 */
	private volatile String [] resultexport = null;
	private TimeDateforms ff = null;
	
	private AutoCompleteTextView codrivered = null;
	private AutoCompleteTextView hometermed = null;
	private int podpis = 0;
	
	private DBgetCodriver codrarr = null;
	private DBgetHometerminal hterminal = null;
	
	/**
	 * Records which export last ran: 1 daily log, 2 Timer, 4 Check data, 5 IVDFR, 6 distance/fuel.
	 */
	private int kojstartira = 0;
	private boolean useXls = false;
	private boolean supportsXls = false;
	
	private TextView tinfo = null;
	private IsNotNull nl = null;
	
	private Spinner orderby = null;
	private Spinner incrdecr = null;
	
	//IVDFR and company data
	private AutoCompleteTextView driveriftaed = null;
	private EditText feinssned = null;
	private EditText accountnoed = null;
	private EditText tripnoed = null;
	private EditText fleetnoed = null;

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
		if (tajmertipn > 0) {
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

		String koj_str = null;
		if (koj > 0) {

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) Integer.parseInt(koj_str);
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str))
						Integer.parseInt(koj_str);
				}
			} else if (((kamionspin_arr == null) || (kamionspin_arr.length == 0))
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				if (nl.notNull(koj_str))
					Integer.parseInt(koj_str);

				kyde = 2;
			} else if ((kamionspin_arr != null) && (kamionspin_arr.length > 0)
					&& ((shofspin_arr == null || shofspin_arr.length == 0))) {
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) Integer.parseInt(koj_str);

				kyde = 1;
			}
		}

		final int podredipo = orderby.getSelectedItemPosition();
		final int podredikak = incrdecr.getSelectedItemPosition();
		final int fpokakvo = pokakvo;
		final int fkursid = kursid;
		final int fkyde = kyde;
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
							fkyde, koj, podredipo, podredikak);

					resultexport = generator2.exportDoc();
				} else if (f_useXls == false) {
					CheckDataHtml generator = new CheckDataHtml(
							getApplicationContext(), startdate, enddate,
							fpokakvo, fkursid,
							fkyde, koj, podredipo, podredikak);
					resultexport = generator.exportDoc();
					generator.delete();
				}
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
				
				handler.sendEmptyMessage(0);

				Looper.loop();

			}

		}).start();

	}
	
}
