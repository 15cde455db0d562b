/*
 * Writes daily checks for a date range, a run, or a truck or driver into a new .xls workbook on
 * external storage using the jxl library. exportDoc builds the file name and a dated folder,
 * creates the workbook with a title sheet, then calls getDoc. getDoc loads the truck or driver
 * record named by where and whoid, and getDocument19 then writes the header block and the grouped
 * check rows. The sheet and workbook fields carry that single export's state between these calls,
 * and exportDoc reports the outcome as a status code plus the file path.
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

public class CheckDataXLS {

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
	 * 0 makes a date-range export from startdate and enddate, 1 a single-run export for kursid.
	 */
	private int pokakvo = 0;
	private int kursid = 0;
	/**
	 * 1 means whoid is a truck id and 2 a driver id; a whoid above 0 also loads that record for
	 * its name.
	 */
	private int where = 0;
	private int whoid = 0;
	private int orderby = 0;
	private int orderway = 0;
	
	/**
	 * Next sheet row for the data block; getDocument19 sets it to 8 before writing rows.
	 */
	private int nextRow = 0;
	private StringBuilder sb = new StringBuilder(100000);
	
	public CheckDataXLS(Context context, String startdate, String enddate,
			int pokakvo, int kursid, int where, int whoid, int orderby,
			int orderway) {

		this.context = context;
		this.startdate = startdate;
		this.enddate = enddate;
		this.timeDateForms = new TimeDateforms(context);
		this.pokakvo = pokakvo;
		this.kursid = kursid;
		this.where = where;
		this.whoid = whoid;
		this.orderby = orderby;
		this.orderway = orderway;

		this.tajmer_obj = new DBtajmerById(context, 0);
	}

	/**
	 * res[0] is 1 when the file was written and closed, 2 when external storage is not mounted,
	 * and 3 when writing or closing failed. res[1] is set right after workbook.write, so a close
	 * failure leaves a path to a deleted file there; check res[0] first.
	 */
	public String[] exportDoc() {
		String[] res = new String[2];
		res[0] = "1";

		boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// проверка съществува ли флаш карта

		if (isSDPresent) {

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());

			String whend = "_";

			String whendend = "_";

			// For a date export each present date is formatted by dataDoc and a missing one stays
			// an underscore; for a run export the first part is the upper-cased run label, an
			// underscore and kursid.
			if (this.pokakvo == 0) {

				if (nullChecker.notNull(startdate)) {
					whend = this.timeDateForms.dataDoc(startdate);
				}
				if (nullChecker.notNull(enddate)) {
					whendend = this.timeDateForms.dataDoc(enddate);
				}

			} else if (this.pokakvo == 1) {

				whend = context.getString(R.string.run).toUpperCase() + "_"
						+ this.kursid;

			}

			// For run 7 this gives the check label, an underscore, <RUN>_7, three underscores and
			// the timestamp, as in <check>_<RUN>_7___<timestamp>.xls; the timestamp separates
			// exports made in different seconds.
			String fName = context.getString(R.string.check) 
					+ "_"
					+ whend
					+ "_"
					+ whendend
					 + "_" + timeStamp + ".xls";

			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			// Full month name in the default locale, so folder names follow the device language.
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");

			String sd = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.dailycheck);
			String foldertmp2 = context.getString(
					R.string.foldertmp2).toUpperCase();

			// Files go under storage root, then upper-cased foldertmp2, the dailycheck label, and
			// the year, month and day of the export.
			File TruckManagerDir = new File(sd + File.separator +
					foldertmp2 + File.separator +
					dbpapka + File.separator +
					godina + File.separator 
					+ mesec
					+ File.separator + den
					+ File.separator);

			File htmlf = new File(TruckManagerDir, fName);

			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();

			}

			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(Locale.getDefault());

			try {

				workbook = Workbook.createWorkbook(htmlf, wbSettings);
				// Column 0 rows 0 and 1 hold the title and creator line; getDocument19 writes
				// beside and below them.
				this.sheet = this.workbook.createSheet(
						context.getString(R.string.dailycheck).toUpperCase(), 0);

				this.sheet.addCell(new Label(0, 0,
						context.getString(R.string.dailycheck).toUpperCase()));
				this.sheet.addCell(new Label(0, 1,
						context.getString(R.string.createdwithtmp2).toUpperCase()));

				
				getDoc();

				
				workbook.write();

				
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();

				 // A failure while closing marks the export as failed.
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
			} finally {
				// After any failure the workbook is closed if it was created and the partly
				// written file is deleted.
				if (res[0].equals("3")) {
					if (workbook != null) {
						try {
							workbook.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (htmlf.exists()) {
						htmlf.delete();
					}
				}
			}

		}

		// Runs after the export block so a missing card replaces the default status 1 with 2.
		if (!isSDPresent) {
			res[0] = "2";
		}

		return res;
	}
	
	
	/**
	 * Loads a record only when whoid is above 0; getDocument19 uses the same test before reading
	 * these records.
	 */
	public void getDoc() throws RowsExceededException, WriteException  {

		if (this.where == 1) {
			if (this.whoid > 0) {
				this.kamion_obj = new DBkamionById(context, this.whoid);
			}
		} else if (this.where == 2) {

			if (this.whoid > 0) {
				this.shofior_obj = new DBshofiorById(context, this.whoid);
			}

		}

		
				getDocument19();
	
	}
	
	
	public void getDocument19() throws RowsExceededException, WriteException {
		
	
		// Cell B1 gets "start - end" when both dates are present, "START date" with only a start,
		// "END date" with only an end, and nothing with neither; a run export puts the run label
		// and id in A3 instead.
		if (this.pokakvo == 0) {

		if (nullChecker.notNull(this.startdate)) {
			
			if (nullChecker.notNull(enddate)) {
		
				this.sheet.addCell(new Label(1, 0, 
						this.timeDateForms.data(startdate) + " - " + 
						this.timeDateForms.data(this.enddate)
						));
				
			} else if (!nullChecker.notNull(enddate)) {

				this.sheet.addCell(new Label(1, 0,
						context.getString(R.string.start)
						.toUpperCase()
						+ " "
						+ this.timeDateForms.data(startdate)))	;		
						
			}
		} else {
			if (nullChecker.notNull(enddate)) {

				this.sheet.addCell(new Label(1, 0,
						context.getString(R.string.end)
						.toUpperCase()
						+ " "
						+ this.timeDateForms.data(this.enddate)))	;		
				
			}
		}
		} else if (this.pokakvo == 1) {
	
			this.sheet.addCell(new Label(0, 2, 
					context.getString(R.string.run).toUpperCase()
					+ " "
					+ this.kursid))	;	
		}
	
		
			this.sheet.addCell(new Label(0, 4, 
					context.getString(R.string.document).toUpperCase()))	;

		this.sheet.addCell(new Label(0, 5, 
				context.getString(R.string.createddate).toUpperCase()))	;
			
		String stamp = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date());
			this.sheet.addCell(new Label(1, 5, 
					this.timeDateForms.datachas(stamp)))	;
		
	
	// Row index 6 gets the truck or driver label for any whoid of 0 or more, but the name beside
	// it only when whoid is above 0, matching when getDoc loaded the record.
	if (where == 1) {

		if (this.whoid >= 0) {
			this.sheet.addCell(new Label(0, 6, 
					context.getString(R.string.truck)
					.toUpperCase()))	;
		}

	} else if (where == 2) {
		
		if (this.whoid >= 0) {
			this.sheet.addCell(new Label(0, 6, 
					context.getString(R.string.driver)
					.toUpperCase()))	;
		}
	}
	
	if (this.where == 1) {

		if (this.whoid > 0) {
			
			this.sheet.addCell(new Label(1, 6, 
					this.kamion_obj.getCol(25)))	;
			
		}
	

	} else if (this.where == 2) {

		if (this.whoid > 0) {
			// Driver columns 1 and 2 joined with a space.
			String surname_name = this.shofior_obj
					.getCol(1)
					+ " "
					+ this.shofior_obj
							.getCol(2);

			this.sheet.addCell(new Label(1, 6, 
					surname_name))	;
			
		}

	}
		
	DBgetDnevnaproverkaById gen =
			new DBgetDnevnaproverkaById(context, 0);
	
	
	this.nextRow = 8;
	
	// Each entry is one check: [0], [1] and [2] are rows written once per group, [3] holds the
	// data cells, and [4][0] is the group key compared with the previous entry.
	String[][][] result = gen.dataHtmlXLS(this.startdate, this.enddate,
			this.pokakvo, this.kursid, this.where, this.whoid);
	
	
	for (int i = 0; i < result.length; i++) {
		
		// A group block starts at the first entry or when the key changes, so entries sharing a
		// key must be adjacent to share one block.
		if(i==0
				||
				!result[i][4][0].equals(result[i-1][4][0])) {
			
			// Starting from 8, two rows are skipped, so [0] lands on row 10, [1] on 11, then a
			// blank row, [2] on 13 and the first data row on 14. A new group right after that puts
			// its [0] on row 17.
			this.nextRow++;
			this.nextRow++;
			
			for (int j = 0; j < result[i][0].length; j++) {
				this.sheet.addCell(new Label(j, this.nextRow, 
						result[i][0][j]))	;
			}
			
			this.nextRow++;
			
			for (int j = 0; j < result[i][1].length; j++) {
				this.sheet.addCell(new Label(j, this.nextRow, 
						result[i][1][j]))	;
			}
			
			this.nextRow++;
			this.nextRow++;
			
			for (int j = 0; j < result[i][2].length; j++) {
				this.sheet.addCell(new Label(j, this.nextRow, 
						result[i][2][j]))	;
			}


			this.nextRow++;

		}
		
		// Only the first nine cells are written, so result[i][3] must hold at least nine entries.
		for (int j = 0; j < 9; j++) {
			this.sheet.addCell(new Label(j, this.nextRow, 
					result[i][3][j]))	;
		}

		this.nextRow++;
	}
	
		
	}


}
