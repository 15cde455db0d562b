/*
 * Builds a one-sheet Excel (.xls) report of reefer check records with the jxl library and saves it
 * in a dated folder on external storage. The constructor only stores the filters (date range or
 * run id, plus the where/whoid selector) and creates the check-record data source. exportDoc names
 * the file, creates the workbook and the shared sheet field, then calls getDoc, which loads the
 * truck or driver record and chains into getDocument19 for the header cells and getDocument20 for
 * column titles and data rows. The sheet field is assigned only in exportDoc, so the getDoc chain
 * relies on exportDoc having created it first.
 */
package bg.milavan.truckmanagerpro2de;

import android.annotation.SuppressLint;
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

public class ReeferCheckDataXLS {
	private Context context = null;
	private String startdate = null;
	private String enddate = null;
	private TimeDateforms timeDateForms = null;
	private IsNotNull notNullChecker = new IsNotNull();
	private DBkamionById kamion_obj = null;
	private DBshofiorById shofior_obj = null;
	private DBcheckhladilnoremarkeById checkchl_obj = null;
	/**
	 * Report scope: 0 filters by startdate/enddate and 1 by the run kursid. The file name, the
	 * header and the data query all branch on it.
	 */
	private int pokakvo = 0;
	private int kursid = 0;
	/**
	 * A value of 1 means whoid is a truck id and 2 means a driver id; any other value takes the
	 * catch-all header branch.
	 */
	private int where = 0;
	private int whoid = 0;
	private WritableWorkbook workbook = null;
	private WritableSheet sheet = null;
	/**
	 * Row cursor shared inside getDocument20; it is reset to 10 on every call.
	 */
	private int nextRow = 0;

	/**
	 * endate is stored as startdate and endedate as enddate. Truck and driver lookups are deferred
	 * to getDoc.
	 */
	public ReeferCheckDataXLS(Context c, String endate, String endedate, int pokakvoi, int kursidi, int wherei, int whoidi) {
		context = c;
		startdate = endate;
		enddate = endedate;
		timeDateForms = new TimeDateforms(c);
		pokakvo = pokakvoi;
		kursid = kursidi;
		where = wherei;
		whoid = whoidi;
		checkchl_obj = new DBcheckhladilnoremarkeById(context, 0);
	}

	/**
	 * Returns two strings. res[0] is "1" on success, "2" when external storage is not mounted, and
	 * "3" when creating, writing or closing fails. res[1] is set to the absolute path once write()
	 * returns and stays null otherwise.
	 */
	public String[] exportDoc() {
		String[] res = new String[2];
		res[0] = "1";

		boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			// create file
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
			String whend = "_";
			String whendend = "_";

			// Missing parts stay "_". With no dates the name is the report string, five
			// underscores, then the timestamp. With run 42 it is the report string, "_", the
			// uppercased run string, "_42___" and the timestamp.
			if (pokakvo == 0) {
				if (notNullChecker.notNull(startdate)) {
					whend = timeDateForms.dataDoc(startdate);
				}
				if (notNullChecker.notNull(enddate)) {
					whendend = timeDateForms.dataDoc(enddate);
				}
			} else if (pokakvo == 1) {
				whend = context.getString(R.string.run).toUpperCase() + "_" + kursid;
			}

			String fName = context.getString(R.string.reefercheckdata) + "_" + whend + "_" + whendend + "_" + timeStamp + ".xls";
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
			String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.reeferinspection);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			// Path is storage root / uppercased foldertmp2 / reeferinspection / year / full month
			// name / day of month. Each part comes from the current date in the default locale.
			File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator + dbpapka + File.separator + godina
					+ File.separator + mesec + File.separator + den + File.separator);
			File htmlf = new File(TruckManagerDir, fName);
			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
			}
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(Locale.getDefault());
			workbook = null;
			try {
				// An IOException from workbook.close() inside this block is not caught by the
				// inner handler. It reaches the outer IOException catch and also yields status 3.
				workbook = Workbook.createWorkbook(htmlf, wbSettings);
				sheet = workbook.createSheet(context.getString(R.string.reefercheckdata).toUpperCase(), 0);
				sheet.addCell(new Label(0, 0, context.getString(R.string.reefercheckdata).toUpperCase()));
				sheet.addCell(new Label(0, 1, context.getString(R.string.createdwithtmp2).toUpperCase()));
				getDoc();
				workbook.write();
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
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
				// On any failure, the partly written workbook is closed if it was created, and the
				// output file is deleted if it exists.
				if (res[0].equals("3")) {
					if (workbook != null) {
						try {
							workbook.close();
						} catch (WriteException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (htmlf.exists()) {
						htmlf.delete();
					}
				}
			}
		}

		// Checked after the mounted branch; this is the only way to get status 2, and res[1] stays
		// null in that case.
		if (!isSDPresent) {
			res[0] = "2";
		}

		return res;
	}

	/**
	 * A record is loaded only for a positive whoid, so kamion_obj or shofior_obj stay null
	 * otherwise. getDocument19 reads them only under the same whoid > 0 test.
	 */
	public void getDoc() throws RowsExceededException, WriteException {
		if (where == 1) {
			// tir
			if (whoid > 0) {
				kamion_obj = new DBkamionById(context, whoid);
			}
		} else if (where == 2) {
			// shofior
			if (whoid > 0) {
				shofior_obj = new DBshofiorById(context, whoid);
			}
		}
		getDocument19();
	}

	// **************DATA MONITORINGA***********************************************
	@SuppressLint("SimpleDateFormat")
	public void getDocument19() throws RowsExceededException, WriteException {
		// data mon ili bez
		if (pokakvo == 0) {
			// vsichki danni
			if (notNullChecker.notNull(startdate)) {
				// ima start date
				if (notNullChecker.notNull(enddate)) {
					// ima start i end date
					sheet.addCell(new Label(1, 0, timeDateForms.data(startdate) + " - " + timeDateForms.data(enddate)));
				}
				// The two tests are complementary, so exactly one start-date label is written to
				// cell (1,0), beside the title.
				if (!notNullChecker.notNull(enddate)) {
					// ima start date i nqma end date
					sheet.addCell(new Label(1, 0, context.getString(R.string.start).toUpperCase() + " " + timeDateForms.data(startdate)));
				}
			} else {
				// nqma start date
				if (notNullChecker.notNull(enddate)) {
					// ima end date a nqma start date
					sheet.addCell(new Label(1, 0, context.getString(R.string.end).toUpperCase() + " " + timeDateForms.data(enddate)));
				}
			}
		} else if (pokakvo == 1) {
			// samo za kurs
			sheet.addCell(new Label(0, 3, context.getString(R.string.run).toUpperCase() + " " + kursid));
		}

		// data na suzdavane
		sheet.addCell(new Label(0, 5, context.getString(R.string.document).toUpperCase()));
		sheet.addCell(new Label(0, 6, context.getString(R.string.createddate).toUpperCase()));
		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The creation time is formatted as yyyy-MM-dd HH:mm:ss and then passed through datachas
		// for display.
		sheet.addCell(new Label(1, 6, timeDateForms.datachas(stamp)));
		// For where 1 or 2 the label is written when whoid >= 0. A zero whoid therefore shows the
		// label with an empty value cell. Any other where value writes the driver label.
		if (where == 1) {
			// kamion
			if (whoid >= 0) {
				sheet.addCell(new Label(0, 7, context.getString(R.string.truck).toUpperCase()));
			}
		} else if (where == 2) {
			// shofior
			if (whoid >= 0) {
				sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
			}
		} else {
			// vsichki
			sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
		}
		// The value cell is written only for a positive whoid, which matches the lookup condition
		// in getDoc.
		if (where == 1) {
			// kamion
			if (whoid > 0) {
				sheet.addCell(new Label(1, 7, kamion_obj.getCol(25)));
			}
		} else if (where == 2) {
			// shofior
			if (whoid > 0) {
				sheet.addCell(new Label(1, 7, shofior_obj.getCol(1) + " " + shofior_obj.getCol(2)));
			}
		}

		getDocument20();
	}

	// **************VSICHKI ZAPISI OT DB***********************************************
	@SuppressLint("SimpleDateFormat")
	public void getDocument20() throws RowsExceededException, WriteException {
		// The section title goes to row 10 and the 21 column headers to row 11 (columns 0 to 20),
		// so data starts at row 12.
		nextRow = 10;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.reefercheckrecords).toUpperCase()));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.odometer).toUpperCase()));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.location).toUpperCase()));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.driver).toUpperCase()));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.check).toUpperCase()));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.trailer).toUpperCase()));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.run).toUpperCase()));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.loadtype).toUpperCase()));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.anotherloaddescription).toUpperCase()));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.tempmonitor).toUpperCase()));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.refrigerated).toUpperCase()));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.interiorcondition).toUpperCase()));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.lastload).toUpperCase()));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.thermometer1).toUpperCase()));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.thermometer2).toUpperCase()));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.thermometer3).toUpperCase()));
		sheet.addCell(new Label(18, nextRow, context.getString(R.string.reefercargotemperature).toUpperCase()));
		sheet.addCell(new Label(19, nextRow, context.getString(R.string.from).toUpperCase()));
		sheet.addCell(new Label(20, nextRow, context.getString(R.string.to).toUpperCase()));

		// The query receives the same filters the report was built with. Element j of each inner
		// array goes to column j, so its order must match the headers above. A null result leaves
		// only the headers.
		String[][] data = checkchl_obj.getDocumentDataRowsXLS(startdate, enddate, pokakvo, kursid, where, whoid);

		// insert data rows
		nextRow = nextRow + 1;
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				// Each row is written to its own length, so a short row leaves its trailing
				// columns empty.
				for (int j = 0; j < data[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[i][j]));
				}
				nextRow = nextRow + 1;
			}
		}

	}
}
