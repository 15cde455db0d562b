/*
 * Builds a timer report as an Excel workbook on external storage and returns the outcome as a
 * two-slot status array. exportDoc picks the file name and a year/month/day folder, creates the
 * workbook and its one sheet, then calls getDoc. getDoc loads the truck or driver record and
 * starts a chain of sections: getDocument19 writes the header and the overall totals, and
 * getDocument20, 21 and 22 add per-month, per-week and per-day sums, each calling the next, with
 * getDocument23 listing the raw records last. All sections share the sheet and the nextRow field,
 * so each later section starts where the one before it stopped. The chain needs the sheet that
 * exportDoc creates.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class TimerDataXLS {
	
	private Context context = null;
	
	private String startdate = null;
	private String enddate = null;
	private TimeDateforms timeDateForms = null;
	private IsNotNull nullChecker = new IsNotNull();
	
	private DBkamionById kamion_obj = null;
	private DBshofiorById shofior_obj = null;
	private DBtajmerById tajmer_obj = null;
	
	private WritableWorkbook workbook = null;
	private WritableSheet sheet = null;
	
	/**
	 * Report scope: 0 filters by startdate/enddate and 1 selects the run given by kursid; any
	 * other value adds no period to the file name or the header.
	 */
	private int pokakvo = 0;
	private int kursid = 0;
	/**
	 * Chooses the subject: 1 means the truck and 2 the driver with id whoid; whoid must be above 0
	 * for that record to be loaded and its name written.
	 */
	private int where = 0;
	private int whoid = 0;
	/**
	 * First free row for the next section; getDocument20 to 22 move it forward after writing their
	 * rows.
	 */
	private int nextRow = 0;
	
	public TimerDataXLS(final Context context,final String startdate,final String enddate,
			int pokakvo,int kursid,int where,int whoid,int orderby,int orderway){
	this.context = context;
	this.startdate = startdate;
	this.enddate = enddate;
	this.timeDateForms = new TimeDateforms(context);
	this.pokakvo = pokakvo;
	this.kursid = kursid;
	this.where = where;
	this.whoid = whoid;
	// Created with id 0 and used only for the report queries, which take all filters as arguments.
	this.tajmer_obj = new DBtajmerById(context,0);
	}
	
	/**
	 * Returns {status, path}. Status "1" comes with the absolute file path on success. Status "2"
	 * comes with a null path when external storage is not mounted. Status "3" comes with a null
	 * path when writing failed, and any partly written file is deleted.
	 */
	public String[] exportDoc(){
		String[] res = new String[2];
		res[0] = "1";
		
		boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		
		if (isSDPresent){
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
	        String whend = "_";
	        String whendend = "_";
	        // In date mode each end of the range goes into the name only if it is set; otherwise
	        // its slot keeps "_".
	        if (pokakvo == 0){
	        	if (nullChecker.notNull(enddate)){
	        		whendend = timeDateForms.dataDoc(enddate);
	        		}
	        if (nullChecker.notNull(startdate)){whend = timeDateForms.dataDoc(startdate);}
	        }else if (pokakvo == 1){
	        	whend = context.getString(R.string.run).toUpperCase() + "_" + kursid;
	        }
	        // Example: in run mode with kursid 42 the name is the timer text, then "_" and the
	        // upper-cased run text with "_42", then "___" and the timestamp. The three underscores
	        // come from whendend staying "_" between two more underscores.
	        String fName = context.getString(R.string.timer) + "_" + whend + "_" + whendend + "_"
	    			+ timeStamp + ".xls";

	        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat ("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat ("dd");
			String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.timer);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			// The folder is external storage / foldertmp2 text in capitals / timer text / year /
			// full month name in the default locale / day of month. All of these come from the
			// current date, not from the report range.
			File TruckManagerDir = new File(sd + File.separator
		               + foldertmp2 + File.separator
		               + dbpapka + File.separator
		               + godina + File.separator
		               + mesec + File.separator
		               + den + File.separator);
		    
		    File htmlf = new File(TruckManagerDir, fName);
		    
		    // The folder chain has to exist before createWorkbook opens htmlf; a missing folder
		    // would end in the IOException branch with status "3".
		    if(!TruckManagerDir.exists())
		        TruckManagerDir.mkdirs();
		    
		    WorkbookSettings wbSettings = new WorkbookSettings();

	        wbSettings.setLocale(Locale.getDefault());
        
	        try {
				workbook = Workbook.createWorkbook(htmlf, wbSettings);
				// Rows 0 and 1 of column 0 hold the report title and the created-with line;
				// getDocument19 later fills column 1 of row 0 with the period.
				sheet = workbook.createSheet(context.getString(R.string.timerdata).toUpperCase(), 0);
				sheet.addCell(new Label(0, 0, context.getString(R.string.timerdata).toUpperCase()));
				sheet.addCell(new Label(0, 1, context.getString(R.string.createdwithtmp2).toUpperCase()));
				// getDoc must run before write, because write stores only the cells present at
				// that moment.
				getDoc();
				workbook.write();
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
				// close has its own try so that a failure there still sets status "3", and the
				// finally block then deletes the file even though write succeeded.
				try {
					workbook.close();
				} catch (WriteException e) {
					e.printStackTrace();
					res[0] = "3";
				}
			} catch (IOException e) {
				res[0] = "3";
			} catch (RowsExceededException e) {
				res[0] = "3";
			} catch (WriteException e) {
				res[0] = "3";
			}finally{
				// On failure the path is cleared and the workbook, if it was created, is closed to
				// release the file. The file is then removed so no partial report is left.
				if (res[0].equals("3")){
					res[1] = null;
					if (workbook != null){
						try {
							workbook.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (htmlf.exists()){htmlf.delete();}
				}
			}
		}
		// Status "2" is set here rather than in an else branch; until this point res[0] stays "1".
		if (!isSDPresent){res[0] = "2";}
		return res;
	}
	
	/**
	 * Loads the subject record when where is 1 (truck) or 2 (driver) and whoid is positive, then
	 * runs the whole section chain. getDocument19 uses these objects under the same where/whoid
	 * conditions, so they are never read unloaded.
	 */
	public void getDoc()throws RowsExceededException,WriteException{
		
		if (where == 1) {
				if (whoid > 0) {
					kamion_obj = new DBkamionById(context,whoid);
				}
			}else if (where == 2) {
				if (whoid > 0) {
					shofior_obj = new DBshofiorById(context,whoid);		
				}
			}			
		getDocument19();
	}
	
	/**
	 * Writes the period header, the creation time and the subject. It then writes the overall
	 * totals: labels go in row 10, and the six values from timerTotalDataSum go in row 11 at the
	 * column equal to their index. Any value that IsNotNull rejects is skipped. It finishes by
	 * calling getDocument20.
	 */
	public void getDocument19()throws RowsExceededException,WriteException{
		/*Заглавна част*/
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)){
	    	if (nullChecker.notNull(enddate)){
	    		sheet.addCell(new Label(1,0,timeDateForms.data(startdate) + " - " + timeDateForms.data(enddate)));
	    	}else if (!(nullChecker.notNull(enddate))){
	    		sheet.addCell(new Label(1,0,context.getString(R.string.start).toUpperCase() + " " + timeDateForms.data(startdate)));
	    	}
	    }else if (nullChecker.notNull(enddate)){
	    	sheet.addCell(new Label(1,0,context.getString(R.string.end).toUpperCase() + " " + timeDateForms.data(enddate)));
	    }
	}else if (pokakvo == 1){
		sheet.addCell(new Label(0,3,context.getString(R.string.run).toUpperCase() + " " + kursid));
	}
		sheet.addCell(new Label(0,5,context.getString(R.string.document).toUpperCase()));
		sheet.addCell(new Label(0,6,context.getString(R.string.createddate).toUpperCase()));
		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		sheet.addCell(new Label(1,6,timeDateForms.datachas(stamp)));
		// The row-7 label is the truck text for where 1 and the driver text for where 2 or any
		// other value. Because of whoid >= 0, a negative id leaves that label blank for 1 and 2.
		if (where == 1){
			if (whoid >= 0){sheet.addCell(new Label(0,7,context.getString(R.string.truck).toUpperCase()));}
		}else if (where == 2){
			if (whoid >= 0){sheet.addCell(new Label(0,7,context.getString(R.string.driver).toUpperCase()));}
		}else{
			sheet.addCell(new Label(0,7,context.getString(R.string.driver).toUpperCase()));
		}
		if (where == 1) {
			if (whoid > 0) {
					sheet.addCell(new Label(1,7,kamion_obj.getCol(25)));
				}
		}else if (where == 2) {
			if (whoid > 0) {
					sheet.addCell(new Label(1,7,shofior_obj.getCol(1) + " " + shofior_obj.getCol(2)));
			}
		}
		
		sheet.addCell(new Label(0,9,context.getString(R.string.timertimetotal).toUpperCase()));
		sheet.addCell(new Label(0,10,context.getString(R.string.loggedtime).toUpperCase()));
		sheet.addCell(new Label(1,10,context.getString(R.string.offduty).toUpperCase()));
		sheet.addCell(new Label(2,10,context.getString(R.string.sleeper).toUpperCase()));
		sheet.addCell(new Label(3,10,context.getString(R.string.driving).toUpperCase()));
		sheet.addCell(new Label(4,10,context.getString(R.string.onduty).toUpperCase()));
		sheet.addCell(new Label(5,10,context.getString(R.string.ondutytotal).toUpperCase()));
		String[] tajmertotal = tajmer_obj.timerTotalDataSum(startdate, enddate, pokakvo, kursid, where, whoid);
		/*Данните*/
		if (tajmertotal != null && tajmertotal.length > 0 && nullChecker.notNull(tajmertotal[0])){
				sheet.addCell(new Label(0,11,tajmertotal[0]));
			}
		if (tajmertotal != null && tajmertotal.length > 0 && nullChecker.notNull(tajmertotal[1])){
				sheet.addCell(new Label(1,11,tajmertotal[1]));
			}
		if (tajmertotal != null && tajmertotal.length > 0 && nullChecker.notNull(tajmertotal[2])){
				sheet.addCell(new Label(2,11,tajmertotal[2]));
			}
		if (tajmertotal != null && tajmertotal.length > 0 && nullChecker.notNull(tajmertotal[3])){
				sheet.addCell(new Label(3,11,tajmertotal[3]));
			}
		if (tajmertotal != null && tajmertotal.length > 0 && nullChecker.notNull(tajmertotal[4])){
				sheet.addCell(new Label(4,11,tajmertotal[4]));
			}
			if (tajmertotal != null && tajmertotal.length > 0 && nullChecker.notNull(tajmertotal[5])){
				sheet.addCell(new Label(5,11,tajmertotal[5]));
			}
		
	getDocument20();
	}
	
	public void getDocument20()throws RowsExceededException,WriteException{
		/*Заглавна част*/
		sheet.addCell(new Label(0,13,context.getString(R.string.timerbymonth).toUpperCase()));
		sheet.addCell(new Label(0,14,context.getString(R.string.month).toUpperCase()));
		sheet.addCell(new Label(1,14,context.getString(R.string.loggedtime).toUpperCase()));
		sheet.addCell(new Label(2,14,context.getString(R.string.offduty).toUpperCase()));
		sheet.addCell(new Label(3,14,context.getString(R.string.sleeper).toUpperCase()));
		sheet.addCell(new Label(4,14,context.getString(R.string.driving).toUpperCase()));
		sheet.addCell(new Label(5,14,context.getString(R.string.onduty).toUpperCase()));
		sheet.addCell(new Label(6,14,context.getString(R.string.ondutytotal).toUpperCase()));
		/*Данните*/
		String[][] pomeseci = tajmer_obj.timerTotalDataSumMesecXLS(startdate, enddate, pokakvo, kursid, where, whoid);
		// Month rows start at row 15, right under the headers in row 14. For example, three months
		// fill rows 15 to 17 and leave nextRow at 19, so row 18 stays blank.
		nextRow = 16;
		for (int i = 0;i < pomeseci.length;i++){
			for (int j = 0;j < pomeseci[i].length;j++){
				if (nullChecker.notNull(pomeseci[i][j])){sheet.addCell(new Label(j,15 + i,pomeseci[i][j]));}
			}
			// nextRow moves on only when at least one row is returned. With no rows it stays at
			// 16, one blank row below the headers.
			nextRow = (15 + i) + 2;
		}
	getDocument21();
	}
	
	/**
	 * Week section: title at startRow, headers at startRow + 1, data from startRow + 2. With
	 * startRow 19 and two weeks, data goes in rows 21 and 22 and nextRow becomes 24; with no weeks
	 * nextRow is 22.
	 */
	public void getDocument21()throws RowsExceededException,WriteException{
		int startRow = nextRow;
		/*Заглавна част*/
		sheet.addCell(new Label(0,startRow,context.getString(R.string.timerbyweek).toUpperCase()));
		sheet.addCell(new Label(0,startRow + 1,context.getString(R.string.week).toUpperCase()));
		sheet.addCell(new Label(1,startRow + 1,context.getString(R.string.loggedtime).toUpperCase()));
		sheet.addCell(new Label(2,startRow + 1,context.getString(R.string.offduty).toUpperCase()));
		sheet.addCell(new Label(3,startRow + 1,context.getString(R.string.sleeper).toUpperCase()));
		sheet.addCell(new Label(4,startRow + 1,context.getString(R.string.driving).toUpperCase()));
		sheet.addCell(new Label(5,startRow + 1,context.getString(R.string.onduty).toUpperCase()));
		sheet.addCell(new Label(6,startRow + 1,context.getString(R.string.ondutytotal).toUpperCase()));
		/*Данните*/
		String[][] byweek = tajmer_obj.timerTotalDataSumWeekXLS(startdate, enddate, pokakvo, kursid, where, whoid);
		nextRow = startRow + 3;
		for (int i = 0;i < byweek.length;i++){
			for (int j = 0;j < byweek[i].length;j++){
				if (nullChecker.notNull(byweek[i][j])){
						sheet.addCell(new Label(j,((startRow + 1) + 1) + i,byweek[i][j]));
					}
			}
			nextRow = ((startRow + 1) + 1) + i + 2;
		}
		getDocument22();
	}
	
	/**
	 * Day section, laid out like the week one, with startRow2 as the header row. After n day rows
	 * nextRow is startRow + n + 3, or startRow + 3 when there are none.
	 */
	public void getDocument22()throws RowsExceededException,WriteException{
		int startRow = nextRow;
		/*Заглавна част*/
		sheet.addCell(new Label(0,startRow,context.getString(R.string.timerbyday).toUpperCase()));
		sheet.addCell(new Label(0,startRow + 1,context.getString(R.string.day).toUpperCase()));
		sheet.addCell(new Label(1,startRow + 1,context.getString(R.string.loggedtime).toUpperCase()));
		sheet.addCell(new Label(2,startRow + 1,context.getString(R.string.offduty).toUpperCase()));
		sheet.addCell(new Label(3,startRow + 1,context.getString(R.string.sleeper).toUpperCase()));
		sheet.addCell(new Label(4,startRow + 1,context.getString(R.string.driving).toUpperCase()));
		sheet.addCell(new Label(5,startRow + 1,context.getString(R.string.onduty).toUpperCase()));
		sheet.addCell(new Label(6,startRow + 1,context.getString(R.string.ondutytotal).toUpperCase()));
		int startRow2 = startRow + 1;
		/*Данните*/
		String[][] byday = tajmer_obj.timerTotalDataSumDayXLS(startdate, enddate, pokakvo, kursid, where, whoid);
		nextRow = startRow2 + 2;
		for (int i = 0;i < byday.length;i++){
			for (int j = 0;j < byday[i].length;j++){
				if (nullChecker.notNull(byday[i][j])){
					sheet.addCell(new Label(j,startRow2 + 1 + i,byday[i][j]));
					}
					}
			nextRow = (startRow2 + 1) + i + 2;
			}
	getDocument23();
	}
	
	/**
	 * Last section: lists individual timer records in twelve columns, with headers at startRow + 1
	 * and one row per record below. It does not move nextRow, since nothing follows it.
	 */
	public void getDocument23()throws RowsExceededException,WriteException{
		int startRow = nextRow;
		/*Заглавна част*/
			sheet.addCell(new Label(0,startRow,context.getString(R.string.timerrecords).toUpperCase()));
			sheet.addCell(new Label(0,startRow + 1,context.getString(R.string.nnumber).toUpperCase()));
			sheet.addCell(new Label(1,startRow + 1,context.getString(R.string.datet).toUpperCase()));
			sheet.addCell(new Label(2,startRow + 1,context.getString(R.string.status).toUpperCase()));
			sheet.addCell(new Label(3,startRow + 1,context.getString(R.string.start).toUpperCase()));
			sheet.addCell(new Label(4,startRow + 1,context.getString(R.string.duration).toUpperCase()));
			sheet.addCell(new Label(5,startRow + 1,context.getString(R.string.end).toUpperCase()));
			sheet.addCell(new Label(6,startRow + 1,context.getString(R.string.restart).toUpperCase()));
			sheet.addCell(new Label(7,startRow + 1,context.getString(R.string.location).toUpperCase()));
			sheet.addCell(new Label(8,startRow + 1,context.getString(R.string.activitytim).toUpperCase()));
			sheet.addCell(new Label(9,startRow + 1,context.getString(R.string.truck).toUpperCase()));
			sheet.addCell(new Label(10,startRow + 1,context.getString(R.string.odometer).toUpperCase()));
			sheet.addCell(new Label(11,startRow + 1,context.getString(R.string.driver).toUpperCase()));
			int startRow2 = startRow + 1;
			/*Данните*/
			String[][] trecords = tajmer_obj.timerRecordsXLS(startdate, enddate, pokakvo, kursid, where, whoid,0,0);
			for (int i = 0;i < trecords.length;i++){
				for (int j = 0;j < trecords[i].length;j++){
					if (nullChecker.notNull(trecords[i][j])){
						sheet.addCell(new Label(j,startRow2 + 1 + i,trecords[i][j]));
						}
						}
				}
		}
}
