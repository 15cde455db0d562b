/*
 * Builds an Excel .xls report of authority check records and saves it under a dated folder on
 * external storage. exportDoc creates the workbook and its first sheet. getDoc then loads the
 * truck or driver record, getDocument19 writes the header block, and getDocument24 writes the
 * column titles and data rows, all through the shared sheet field. Records are filtered by date
 * range (pokakvo 0) or by run (pokakvo 1), and by truck (where 1) or driver (where 2) with id
 * whoid. The three getDoc methods write to sheet, so they only work after exportDoc has created
 * it.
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

public class AuthorityDataXLS {

	private Context context = null;
	private IsNotNull nullChecker = new IsNotNull();
	/**
	 * Source of the data rows; built with id 0 in the constructor and queried once in
	 * getDocument24 with every filter field.
	 */
	private DBkontrolproverkaById kontrol_obj = null;
	private WritableWorkbook workbook = null;
	/**
	 * Set in exportDoc and written by getDoc, getDocument19 and getDocument24; it is null until
	 * exportDoc runs.
	 */
	private WritableSheet sheet = null;
	private String startdate=null,enddate=null;
	
	/**
	 * Filled by getDoc only when whoid is above 0, and read by getDocument19 only under that same
	 * test.
	 */
	private DBshofiorById shofior_obj=null;
	private DBkamionById kamion_obj=null;

	private TimeDateforms timeDateForms=null;
	
	/**
	 * pokakvo picks the filter (0 dates, 1 run kursid), where picks the subject (1 truck, 2
	 * driver) and whoid is that subject's id.
	 */
	private int pokakvo=0, kursid=0, where=0, whoid=0;
	/**
	 * Row cursor for getDocument24, which resets it to 10 so the records sit below the header
	 * block.
	 */
	private int nextRow=0;
	
	public AuthorityDataXLS(Context ctx, String startd, 
			String enddd, int potakv, int kursi,
			int whe, int whoi) { 
		context=ctx;
		startdate=startd;
		enddate=enddd;
		timeDateForms=new TimeDateforms(context);
		pokakvo=potakv; kursid=kursi;
		where = whe; whoid =whoi;
		
			kontrol_obj=new DBkontrolproverkaById(context,0);
	}

	//Export records to xls file
	public String[] exportDoc() {

		// res[0] = "1"; ok
		// res[0] = "2"; sdcard missing
		// res[0] = "3"; doc export error

		String[] res = new String[2];
		// res[1] receives the file path only after the workbook has been written; it stays null
		// when storage is missing.
		res[0] = "1";
		
		// write document to sdcard

		boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());

			String whend ="_";
			String whendend ="_";
			
			// Name parts: for pokakvo 1 with kursid 5, whend becomes the run label plus "_5" and
			// whendend stays "_", giving title_RUN_5___timestamp.xls; any other pokakvo leaves
			// both parts as "_".
			if (pokakvo == 0) {
				if(nullChecker.notNull(startdate)) {
					whend = timeDateForms.dataDoc(startdate); }
				if(nullChecker.notNull(enddate)) {
					whendend = timeDateForms.dataDoc(enddate); }
			} else if (pokakvo == 1) {
				whend = context.getString(R.string.run).toUpperCase()+
							"_" + kursid;
			}
			
			String fName = context.getString(R.string.authoritycheckdata)
					+ "_" + whend + "_" + whendend + "_" + timeStamp + ".xls";			
			
			// These formats use the device's default locale, so the month folder carries the full
			// month name in that language.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");

			// get the absolute path to external storage
			String sd = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.authoritycheck);
			String foldertmp2 = context.getString(
					R.string.foldertmp2).toUpperCase();

			// Files land in sd/FOLDERTMP2/authoritycheck/year/month/day, and the folder tree is
			// created first when it is missing.
			File TruckManagerDir = new File(sd + File.separator
					+ foldertmp2 + File.separator + dbpapka
					+ File.separator + godina + File.separator + mesec
					+ File.separator + den + File.separator);

			File htmlf = new File(TruckManagerDir, fName);

			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
			}

			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(Locale.getDefault());

			workbook = null;
			try {
				workbook = Workbook.createWorkbook(htmlf, wbSettings);
				sheet = workbook.createSheet(context.getString(
						R.string.authoritycheckdata).toUpperCase(), 0);

				sheet.addCell(new Label(0, 0, context.getString(
						R.string.authoritycheckdata).toUpperCase()));
				sheet.addCell(new Label(0, 1, context.getString(
						R.string.createdwithtmp2).toUpperCase()));
				
				// getDoc fills the sheet before write(); a write exception thrown inside it
				// reaches the catch blocks below and sets res[0] to "3".
				getDoc(); 
				
				workbook.write();
				res[0] = "1"; // ok
				res[1] = htmlf.getAbsolutePath();

				// An error on close after a good write marks the export as failed.
				try {
					workbook.close();
				} catch (WriteException e) {
					e.printStackTrace();
					res[0] = "3";
				}

			} catch (IOException e) {
				res[0] = "3"; // exception
			} catch (RowsExceededException e) {
				res[0] = "3"; // exception
			} catch (WriteException e) {
				res[0] = "3"; // exception
			} finally {
				// On any failure, closes the workbook to release the file and deletes the partial
				// .xls. After a failed close in the inner try, this runs close a second time.
				if (res[0].equals("3")) {
					if (workbook != null) {
						try {
							workbook.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (htmlf.exists()) { htmlf.delete(); } // delete trash
				}
			}
		}

		if (!isSDPresent) {
			res[0] = "2"; // sdcard
		}
		return res;	
	}

	/**
	 * Loads the subject record that getDocument19 reads, so it must run first; with whoid 0 or
	 * below nothing is loaded, and getDocument19 then skips the name cell as well.
	 */
	public void getDoc() throws RowsExceededException, WriteException {
		if (where == 1) { // where == 1 truck
			if (whoid > 0) {
				kamion_obj = new DBkamionById(context, whoid);
			}
		} else if (where == 2) { // where == 2 shofior
			if (whoid > 0) {
				shofior_obj = new DBshofiorById(context, whoid);
			}
		}
		getDocument19();
	}


	public void getDocument19() throws RowsExceededException, WriteException {

		// Cell B1: both dates give "start - end", only a start gives "START date", only an end
		// gives "END date", and neither leaves it empty.
		if (pokakvo == 0) { // by date range
			if (nullChecker.notNull(startdate)) {
				if (nullChecker.notNull(enddate)) {
					sheet.addCell(new Label(1, 0,
							timeDateForms.data(startdate) + " - "
									+ timeDateForms.data(enddate)));
				} else if (!nullChecker.notNull(enddate)) {
					sheet.addCell(new Label(1, 0, context.getString(
							R.string.start).toUpperCase()
							+ " "
							+ timeDateForms.data(startdate)));
				}
			} else if (!nullChecker.notNull(startdate)) {
				if (nullChecker.notNull(enddate)) {
					sheet.addCell(new Label(1, 0, context.getString(
							R.string.end).toUpperCase()
							+ " " + timeDateForms.data(enddate)));
				}
			}
		} else if (pokakvo == 1) { // za kurs
			// The run filter writes, for example, "RUN 5" for kursid 5 into cell A4 instead of a
			// date range.
			sheet.addCell(new Label(0, 3, context.getString(R.string.run).toUpperCase()
					+ " "+ kursid));
		}

		
		sheet.addCell(new Label(0, 5, context.getString(R.string.document).toUpperCase()));
		sheet.addCell(new Label(0, 6, context.getString(R.string.createddate).toUpperCase()));
		
		// Creation time is formatted as yyyy-MM-dd HH:mm:ss, the input form handed to
		// timeDateForms.datachas.
		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
		.format(new Date());	
		sheet.addCell(new Label(1, 6, timeDateForms.datachas(stamp)));	
		
		// Row 8 label: truck for where 1 and driver otherwise. A negative whoid gets no label when
		// where is 1 or 2.
		if (where == 1) { // where == 1 truck
			if (whoid >= 0) {
				sheet.addCell(new Label(0, 7, context.getString(R.string.truck).toUpperCase()));
			}
		} else if (where == 2) { // where == 2 shofior
			if (whoid >= 0) {
				sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
			}
		} else {
			sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
		}

		
		// The value cell needs whoid > 0, matching getDoc, so whoid 0 shows only the label. A
		// truck shows column 25 of its record; a driver shows columns 1 and 2 joined by a space.
		if (where == 1) { // where == 1 truck
			if (whoid > 0) {
				sheet.addCell(new Label(1, 7, kamion_obj.getCol(25)));
			}
		} else if (where == 2) { // where == 2 shofior
			if (whoid > 0) {
				sheet.addCell(new Label(1, 7, shofior_obj.getCol(1) + " " + shofior_obj.getCol(2)));
			}
		}		
		
		getDocument24();		
	}	
	
	
	public void getDocument24() throws RowsExceededException, WriteException {
		// Row 10 holds the section title, row 11 the 18 column titles in columns 0 to 17, and data
		// starts at row 12.
		nextRow = 10;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.authoritycheckrecords).toUpperCase()));
		// titles
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.authority).toUpperCase()));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometer).toUpperCase()));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.driver).toUpperCase()));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.run).toUpperCase()));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.location).toUpperCase()));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.city).toUpperCase()));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.country).toUpperCase()));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.comment).toUpperCase()));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.fine).toUpperCase()));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.paid).toUpperCase()));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.tobepaidtill).toUpperCase()));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.truckgrounded).toUpperCase()));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.groundedtill).toUpperCase()));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.drivingprohibition).toUpperCase()));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.drivingprohibitiontill).toUpperCase()));
		// data
		String[][] records = kontrol_obj.getChecksDataRecordsXLS(
				startdate, enddate, pokakvo, kursid, where,	whoid);

		// Each record fills one row, with each value in the column of the same index, so values
		// line up with the titles only in the order the query returns them. A null result leaves
		// just the titles.
		nextRow++;
		if (records != null) {
			for (int i = 0; i < records.length; i++) {
				for (int j = 0; j < records[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, records[i][j]));
				}
				nextRow++;
			}			
		}
	}


}
