/*
 * Builds a one-sheet .xls report with the jxl library and saves it in a dated folder on external
 * storage. The report covers runs, fuel, expenses, daily checks, technical defects, authority
 * checks, distance, COD, reefer checks and timer data. exportDoc creates the file and workbook,
 * and getDoc then starts a fixed chain in which each section method writes its block and calls the
 * next, ending with getTimer. Every section passes the same six filter values (startdate, enddate,
 * pokakvo, kursid, where, whoid) to a database helper and copies the returned string rows into
 * cells. The sheet and the row cursor nextRow are shared by the whole chain, so the sections must
 * run in this order and only after exportDoc has created the sheet.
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

public class RunDataXLS {
	private Context context = null;
	/**
	 * Range bounds in the raw form that TimeDateforms accepts. Either one may be null or fail
	 * IsNotNull; then the file name and the range cell leave that side out. The value is still
	 * passed unchanged to every query.
	 */
	private String startdate = null, enddate = null;
	/**
	 * Converts the stored date strings: dataDoc for the file name, data for the range cell, and
	 * datachas for the creation time.
	 */
	private TimeDateforms timeDateForms = null;
	private IsNotNull notNullChecker = new IsNotNull();
	/**
	 * Both stay null until getDoc assigns them, and they are read only for the name cell in row 7.
	 */
	private DBkamionById kamion_obj = null;
	private DBshofiorById shofior_obj = null;
	/**
	 * Created in the constructor for kursid. getDoc reads the truck and driver ids from it in
	 * single-run mode, and getDocument20 uses its two run queries.
	 */
	private DBkursById kurs_obj = null;
	private DBfuelDataById gorivo_obj = null;
	private DBrazhodiById razhodi_obj = null;
	private DBkontrolproverkaById kontrol_obj = null;
	private DBtechnicheskidefektById techdef_obj = null;
	private DBprogbeposhtatById probeg_obj = null;
	private DBcodCollected cod_obj = null;
	private DBcheckhladilnoremarkeById checkchl_obj = null;
	private DBtajmerById tajmer_obj = null;
	/**
	 * Filter values passed unchanged to every query. Judging by the branches in getDoc and
	 * getDocument19, where chooses the filter target: 1 for a truck, 2 for a driver. whoid is that
	 * target's id, and only values above 0 load a record whose name is printed.
	 */
	private int pokakvo = 0, kursid = 0, where = 0, whoid = 0;

	/**
	 * Both are created in exportDoc. sheet is the only sheet, index 0, and every section method
	 * writes into it, so none of them can run before exportDoc has set it.
	 */
	private WritableWorkbook workbook = null;
	private WritableSheet sheet = null;
	/**
	 * Row cursor shared by the section chain. getDocument20 resets it to 10, and each later
	 * section starts writing wherever the previous one left it.
	 */
	private int nextRow = 0;

	/**
	 * @param pokakvo
	 *            0 - vsichki, 1 - kurs
	 */
	public RunDataXLS(final Context context, final String startdate,
			final String enddate, final int pokakvo, final int kursid,
			final int where, final int whoid) {
		this.context = context;
		this.startdate = startdate;
		this.enddate = enddate;
		timeDateForms = new TimeDateforms(context);
		this.pokakvo = pokakvo;
		this.kursid = kursid;
		this.where = where;
		this.whoid = whoid;

		// Only the run helper gets a real id here. getDoc reads truck and driver ids from its
		// columns when pokakvo is 1.
		kurs_obj = new DBkursById(context, kursid);
		// The remaining helpers get id 0 because they are used only through XLS query methods that
		// take the filter values as arguments. No record field of theirs is read in this class.
		gorivo_obj = new DBfuelDataById(context, 0);
		razhodi_obj = new DBrazhodiById(context, 0);
		kontrol_obj = new DBkontrolproverkaById(context, 0);
		techdef_obj = new DBtechnicheskidefektById(context, 0);
		probeg_obj = new DBprogbeposhtatById(context, 0);
		cod_obj = new DBcodCollected(context, 0);
		checkchl_obj = new DBcheckhladilnoremarkeById(context, 0);
		tajmer_obj = new DBtajmerById(context, 0);
	}

	/**
	 * Returns a two-element array: res[0] holds a status code and res[1] the absolute path of the
	 * written file. Status "1" means write and close succeeded, "2" means external storage is not
	 * mounted, and "3" means creating, writing or closing the workbook threw IOException or a jxl
	 * write exception. res[1] stays null unless write() returned. Runtime exceptions thrown after
	 * the workbook exists are not caught: the finally block closes it, res[0] is still "3" so the
	 * file is deleted, and the exception then reaches the caller.
	 */
	public String[] exportDoc() {
		final String[] res = new String[2];
		res[0] = "1";
		// Only the exact MEDIA_MOUNTED state counts as usable. A read-only mount reports a
		// different state string and ends with status "2".
		final boolean isSDPresent = Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {
			// ime
			final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			// Both name parts default to a single underscore, so a missing date still leaves a
			// fixed pattern of separators in the file name.
			String whend = "_";
			String whendend = "_";

			// A range export (pokakvo 0) puts the formatted start and end dates into the name. A
			// single-run export (pokakvo 1) puts the upper-cased run label and the id into the
			// first part and keeps the second part as "_". Any other pokakvo leaves both parts as
			// "_".
			if (pokakvo == 0) {
				if (notNullChecker.notNull(startdate)) {
					whend = timeDateForms.dataDoc(startdate);
				}

				if (notNullChecker.notNull(enddate)) {
					whendend = timeDateForms.dataDoc(enddate);
				}
			} else if (pokakvo == 1) {
				whend = context.getString(R.string.run).toUpperCase(Locale.getDefault()) + "_" + kursid;
			}

			// Example: with pokakvo 1 and kursid 42, the name is the run label, "_", the
			// upper-cased label followed by "_42", then "___", the yyyyMMdd_HHmmss stamp and
			// ".xls". With pokakvo 0 and no dates, five underscores separate the label from the
			// stamp. The stamp is precise to the second, so only exports started within the same
			// second share a name.
			final String fName = context.getString(R.string.run) + "_"
					+ whend + "_"
					+ whendend + "_"
					+ timeStamp
					+ ".xls";

			// These formatters use the device's default locale, so the month folder is the full
			// month name in the device language. The year, month and day folders follow the export
			// time, not the report range.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
			final String sd = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.run);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase(Locale.getDefault());

			// The target folder is external storage root / upper-cased foldertmp2 label / run
			// label / year / month name / day.
			final File TruckManagerDir = new File(sd + File.separator
					+ foldertmp2 + File.separator
					+ dbpapka + File.separator
					+ godina + File.separator
					+ mesec + File.separator
					+ den + File.separator);

			final File htmlf = new File(TruckManagerDir, fName);
			// mkdirs creates every missing parent folder. If it cannot, opening the file below
			// fails with an IOException and the export ends with status "3".
			if(!TruckManagerDir.exists()){
				TruckManagerDir.mkdirs();
			}
			// The workbook locale follows the device default, the same locale used to upper-case
			// every label on the sheet.
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(Locale.getDefault());
			// Tells the finally block whether it still has to close the workbook. It becomes true
			// only once createWorkbook has returned.
			boolean open = false;
			try {
				res[0] = "3";
				// createWorkbook opens the target file at once, while the cells are only written
				// out by write() below. A failure anywhere in the section chain therefore leaves a
				// file on disk, which the finally block deletes.
				workbook = Workbook.createWorkbook(htmlf, wbSettings);
				open = true;
				// Rows 0 and 1 of column 0 hold the title and the created-with line. getDocument19
				// later fills column 1 of row 0 with the range.
				sheet = workbook.createSheet(context.getString(R.string.run).toUpperCase(Locale.getDefault()), 0);
				sheet.addCell(new Label(0, 0, context.getString(R.string.run).toUpperCase(Locale.getDefault())));
				sheet.addCell(new Label(0, 1, context.getString(R.string.createdwithtmp2).toUpperCase(Locale.getDefault())));
				// Runs the entire section chain. Every section must be added before write(),
				// because write() puts the sheet into the file.
				getDoc();
				workbook.write();
				// Success is recorded only after write() returns, and before close. A failing
				// close then resets the status to "3".
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
				try {
					// A WriteException from close is printed and gives status "3".
					open = false;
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
				// Runs only when the workbook was created and not yet closed by the normal path.
				// Errors from this close are only printed, so they cannot change the status
				// already set.
				if (open) {
					try {
						workbook.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// res[0] stays "3" until the workbook is written, so the file is deleted after
				// any failure.
				if (res[0].equals("3")) {
					// exists() covers a failed createWorkbook, where no file may have been
					// created.
					if (htmlf.exists()) {
						htmlf.delete();
					}
				}
			}
		}

		// Without mounted storage no folder or file is created, and res[1] stays null.
		if (!isSDPresent) {
			res[0] = "2";
		}

		return res;
	}

	/**
	 * Loads the truck and driver records that getDocument19 prints in row 7, then starts the
	 * section chain. For a single run (pokakvo 1), both ids are parsed from columns 25 and 24 of
	 * the run row, so a non-numeric value throws NumberFormatException, which exportDoc does not
	 * catch. For a range (pokakvo 0), only the record matching where is loaded, and only when
	 * whoid is above 0.
	 */
	public void getDoc() throws RowsExceededException, WriteException {
		if (pokakvo == 1) {
			kamion_obj = new DBkamionById(context,
					Integer.parseInt(kurs_obj.getCol(25)));
			shofior_obj = new DBshofiorById(context,
					Integer.parseInt(kurs_obj.getCol(24)));
		} else if (pokakvo == 0) {
			if (where == 1) {
				// po kamion
				if (whoid > 0) {
					// With whoid 0 or below, kamion_obj stays null and getDocument19 writes no
					// name.
					kamion_obj = new DBkamionById(context, whoid);
				}
			} else if (where == 2) {
				// po shofior
				if (whoid > 0) {
					shofior_obj = new DBshofiorById(context, whoid);
				}
			}
		}

		getDocument19();
	}

	/**
	 * Writes the header block above row 10: the date range or run id, the document label, the
	 * creation time and the truck or driver line in row 7. It then hands over to getDocument20. It
	 * relies on getDoc having loaded kamion_obj or shofior_obj whenever where is 1 or 2 and whoid
	 * is above 0.
	 */
	public void getDocument19() throws RowsExceededException, WriteException {
		// Column 1 of row 0 shows the range. Both dates give "start - end", only a start gives the
		// upper-cased start label and the date, only an end gives the upper-cased end label and
		// the date, and neither writes nothing. Example: a valid startdate with an enddate that
		// fails notNull gives the start label, a space and the formatted start date.
		if (pokakvo == 0) {
			if (notNullChecker.notNull(startdate)) {
				if (notNullChecker.notNull(enddate)) {
					sheet.addCell(new Label(1, 0, timeDateForms.data(startdate) + " - "
							+ timeDateForms.data(enddate)));
				} else if (!notNullChecker.notNull(enddate)) {
					sheet.addCell(new Label(1, 0, context.getString(R.string.start).toUpperCase(Locale.getDefault())
							+ " "
							+ timeDateForms.data(startdate)));
				}
			} else if (notNullChecker.notNull(enddate)) {
				sheet.addCell(new Label(1, 0, context.getString(R.string.end).toUpperCase(Locale.getDefault()) + " "
						+ timeDateForms.data(enddate)));
			}
		} else if (pokakvo == 1) {
			// A single-run export writes the run label and kursid in row 3 and leaves column 1 of
			// row 0 empty.
			sheet.addCell(new Label(0, 3, context.getString(R.string.run).toUpperCase(Locale.getDefault())
					+ " "
					+ kursid));
		}

		// Rows 5 to 7 form a label block that is written the same way in every export mode.
		sheet.addCell(new Label(0, 5, context.getString(R.string.document).toUpperCase(Locale.getDefault())));

		sheet.addCell(new Label(0, 6, context.getString(R.string.createddate).toUpperCase(Locale.getDefault())));
		// The current time is first formatted in the fixed yyyy-MM-dd HH:mm:ss pattern and then
		// passed to datachas for display.
		final String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		sheet.addCell(new Label(1, 6, timeDateForms.datachas(stamp)));

		// koi
		if (where == 1) {
			// po kamion
			if (whoid >= 0) {
				// The label in column 0 of row 7 depends only on where: 1 gives the truck label, 2
				// gives the driver label, and any other value also gives the driver label. With
				// where set to 1 or 2, the whoid >= 0 check lets a zero id still print the label
				// even though no name follows it.
				sheet.addCell(new Label(0, 7, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
			}
		} else if (where == 2) {
			// po shofior
			if (whoid >= 0) {
				sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
			}
		} else {
			sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		}

		// Column 1 of row 7 is written only when whoid is above 0. It holds column 25 of the truck
		// record, or columns 1 and 2 of the driver record joined by a space. Example: where 2 with
		// whoid 0 prints the driver label and leaves column 1 empty.
		if (where == 1) {
			// po kamion
			if (whoid > 0) {
				sheet.addCell(new Label(1, 7, kamion_obj.getCol(25)));
			}
		} else if (where == 2) {
			// po shofior
			if (whoid > 0) {
				sheet.addCell(new Label(1, 7, shofior_obj.getCol(1) + " "
						+ shofior_obj.getCol(2)));
			}
		}

		getDocument20();
	}

	/**
	 * Writes the run sections from the five-part array returned by getRunsDataTotalXLS and then
	 * the run record list. Each section follows one pattern: a title row, a header row, one row
	 * per data entry with as many cells as that entry has, and two blank rows before the next
	 * title.
	 */
	public void getDocument20() throws RowsExceededException, WriteException {
		// Fixed start row below the header block, so rows 8 and 9 stay empty. Example: the title
		// is at 10, the header at 11, three total rows at 12 to 14, blank rows at 15 and 16, and
		// the run-type title at 17.
		nextRow = 10;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.totaldistance)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.distance).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		// One query serves all five run sections. Going by the header each part is written under,
		// data[0] holds totals, data[1] values by run type, data[2] by amount, data[3] by run type
		// and amount, and data[4] by month. When the result is null, every run section keeps its
		// title and header but gets no rows.
		String[][][] data = kurs_obj.getRunsDataTotalXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (data != null) {
			// The column count comes from each entry, so a row longer than its header runs on into
			// unlabeled columns.
			for (int i = 0; i < data[0].length; i++) {
				for (int j = 0; j < data[0][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[0][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runtype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.distance).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.runtype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		nextRow++;
		if (data != null) {
			// An empty data[1] writes no rows but keeps the two blank rows that follow, so the
			// sheet layout stays the same.
			for (int i = 0; i < data[1].length; i++) {
				for (int j = 0; j < data[1][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[1][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.distance).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		nextRow++;
		if (data != null) {
			for (int i = 0; i < data[2].length; i++) {
				for (int j = 0; j < data[2][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[2][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runtypeandamount)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.distance).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.runtype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		nextRow++;
		if (data != null) {
			for (int i = 0; i < data[3].length; i++) {
				for (int j = 0; j < data[3][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[3][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runsbymonth)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.datet).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.distance).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.runtype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		nextRow++;
		if (data != null) {
			for (int i = 0; i < data[4].length; i++) {
				for (int j = 0; j < data[4][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[4][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.startdate).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.finishdate).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometerstart).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.odometerend).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.distance).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.runtype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.trailer1).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.trailer2).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.specialinstr)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.bol).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.pronumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.loadtype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.cargocomment)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(18, nextRow, context.getString(R.string.from).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(19, nextRow, context.getString(R.string.to).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(20, nextRow, context.getString(R.string.shipper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(21, nextRow, context.getString(R.string.consignee).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(22, nextRow, context.getString(R.string.billto).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(23, nextRow, context.getString(R.string.finishcomment)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(24, nextRow, context.getString(R.string.expenses).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(25, nextRow, context.getString(R.string.fuel).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(26, nextRow, context.getString(R.string.expensestotal).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(27, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(28, nextRow, context.getString(R.string.picture).toUpperCase(Locale.getDefault())));

		// The run records are meant to line up with the 29 header columns, 0 to 28, and are
		// written in the order the query returns them.
		String[][] records = kurs_obj.getRunsDataRecordsXLS(startdate, enddate, pokakvo,
				kursid, where, whoid);
		nextRow++;
		if (records != null) {
			// Each record row is written with its own length, and the cursor moves down one row
			// per record even when a record is empty.
			for (int i = 0; i < records.length; i++) {
				for (int j = 0; j < records[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, records[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		fuelData();
	}

	/**
	 * Writes the fuel sections (totals, then by payment method, city, state, country and month),
	 * followed by the individual fuel records, each from its own gorivo_obj query. Unlike most
	 * other sections, every loop here takes the cell count from row 0 of its result, so every row
	 * is written with the width of the first row.
	 */
	public void fuelData() throws RowsExceededException, WriteException {
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fueltotal).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.fueltype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.volume).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] gorivototal = gorivo_obj.getFuelDataTotalXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		// A null result leaves the section with only its title and header. An empty array writes
		// no rows, and gorivototal[0] is then never read.
		if (gorivototal != null) {
			for (int i = 0; i < gorivototal.length; i++) {
				for (int j = 0; j < gorivototal[0].length; j++) {
					sheet.addCell(new Label(j, nextRow, gorivototal[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbypaymentmethod)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.paymentmethod).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		// Payment-method rows add a leading payment-method column before the fuel columns, so this
		// header has six cells instead of five.
		String[][] plashtane = gorivo_obj.getFuelDataByPaymentMethodXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (plashtane != null) {
			for (int i = 0; i < plashtane.length; i++) {
				for (int j = 0; j < plashtane[0].length; j++) {
					sheet.addCell(new Label(j, nextRow, plashtane[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbycity).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.city).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] pograd = gorivo_obj.getFuelDataByCityTotalXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (pograd != null) {
			for (int i = 0; i < pograd.length; i++) {
				for (int j = 0; j < pograd[0].length; j++) {
					sheet.addCell(new Label(j, nextRow, pograd[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbystate).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.state).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] poshtat = gorivo_obj.getFuelDataByStateTotalXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (poshtat != null) {
			for (int i = 0; i < poshtat.length; i++) {
				for (int j = 0; j < poshtat[0].length; j++) {
					sheet.addCell(new Label(j, nextRow, poshtat[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbycountry)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.country).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] podyrjava = gorivo_obj.getFuelDataByCountryTotalXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (podyrjava != null) {
			for (int i = 0; i < podyrjava.length; i++) {
				for (int j = 0; j < podyrjava[0].length; j++) {
					sheet.addCell(new Label(j, nextRow, podyrjava[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbymonth).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.month).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] pomesec = gorivo_obj.getFuelDataByMonthTotalXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (pomesec != null) {
			for (int i = 0; i < pomesec.length; i++) {
				for (int j = 0; j < pomesec[0].length; j++) {
					sheet.addCell(new Label(j, nextRow, pomesec[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.fillup).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometer).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.fueltype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.volume).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.priceper).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.paymentmethod).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.run).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.comment).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.purchaseorder).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.receiptnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.fuelbrand).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.fuelvendor).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.city).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(18, nextRow, context.getString(R.string.state).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(19, nextRow, context.getString(R.string.postalcode).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(20, nextRow, context.getString(R.string.country).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(21, nextRow, context.getString(R.string.picture).toUpperCase(Locale.getDefault())));
		// The fuel records use the 22-column layout, 0 to 21, that getDistancebyState repeats
		// later for fuel rows coming from a different query.
		String[][] records = gorivo_obj.getFuelDataRecordsAllXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (records != null) {
			for (int i = 0; i < records.length; i++) {
				for (int j = 0; j < records[0].length; j++) {
					sheet.addCell(new Label(j, nextRow, records[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		// razhodi
		getExpenses();
	}

	/**
	 * Writes the expense sections (totals, then by payment method, city, state, country and
	 * month), followed by the expense records, all from razhodi_obj queries. Here each row is
	 * written with its own length, and a null result leaves only the title and header.
	 */
	public void getExpenses() throws RowsExceededException, WriteException {
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.expensestotal)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.expensetype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		// Total rows line up with three header cells: expense type, amount and truck.
		String[][] razhoditotal = razhodi_obj.getExpensesDataTotalXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;

		if (razhoditotal != null) {
			for (int i = 0; i < razhoditotal.length; i++) {
				for (int j = 0; j < razhoditotal[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, razhoditotal[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.expensesbypaymentmethod)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.paymentmethod)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] plashtane = razhodi_obj.getExpensesDatabyPaymentMethodXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (plashtane != null) {
			for (int i = 0; i < plashtane.length; i++) {
				for (int j = 0; j < plashtane[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, plashtane[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.expensesbycity)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.city).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] pograd = razhodi_obj.getExpensesDatabyCityXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		nextRow++;
		if (pograd != null) {
			for (int i = 0; i < pograd.length; i++) {
				for (int j = 0; j < pograd[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, pograd[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.expensesbystate)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.state).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] poshtat = razhodi_obj.getExpensesDatabyStateXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		nextRow++;
		if (poshtat != null) {
			for (int i = 0; i < poshtat.length; i++) {
				for (int j = 0; j < poshtat[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, poshtat[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.expensesbycountry)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.country)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] podyrjava = razhodi_obj.getExpensesDatabyCountryXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (podyrjava != null) {
			for (int i = 0; i < podyrjava.length; i++) {
				for (int j = 0; j < podyrjava[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, podyrjava[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.expensesbymonth)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.month).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		String[][] pomesec = razhodi_obj.getExpensesDatabyMonthXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		nextRow++;
		if (pomesec != null) {
			for (int i = 0; i < pomesec.length; i++) {
				for (int j = 0; j < pomesec[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, pomesec[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.expensesrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.odometer).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.run).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.expensetype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.amount).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.paymentmethod).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.comment).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.receiptnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.purchaseorder).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.city).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.state).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.postalcode).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.country).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.picture).toUpperCase(Locale.getDefault())));
		// Expense records line up with the 17 header columns, 0 to 16.
		String[][] records = razhodi_obj.getExpensesDataRecordsXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (records != null) {
			for (int i = 0; i < records.length; i++) {
				for (int j = 0; j < records[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, records[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		// The daily-check section writes no fixed header row; its header rows come with the data.
		getDchecks();
	}

	/**
	 * Writes daily checks grouped by the key in result[i][4][0]. Each result[i] holds three header
	 * rows in [0], [1] and [2], one data row in [3] and the group key in [4]. The result is used
	 * without a null check, so dataHtmlXLS has to return an array, possibly empty. The query runs
	 * before the section title is written.
	 */
	public void getDchecks() throws RowsExceededException, WriteException {
		// Created locally with id 0 instead of being held in a field, and used only for its query.
		DBgetDnevnaproverkaById gen = new DBgetDnevnaproverkaById(
				context, 0);
		String[][][] result = gen.dataHtmlXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.dailycheckdata)
				.toUpperCase(Locale.getDefault())));
		for (int i = 0; i < result.length; i++) {
			// Header rows are written only when the key differs from the previous entry, so
			// entries merge into one group only when equal keys are next to each other. Example:
			// keys A, A, B give one header block before the first A, none before the second A, and
			// a new block before B. For a new group starting at cursor t, the header rows go to
			// t+2, t+3 and t+5, and the data row to t+6.
			if (i == 0 || !result[i][4][0].equals(result[i - 1][4][0])) {
				nextRow++;
				nextRow++;
				for (int j = 0; j < result[i][0].length; j++) {
					sheet.addCell(new Label(j, nextRow, result[i][0][j]));
				}
				nextRow++;
				for (int j = 0; j < result[i][1].length; j++) {
					sheet.addCell(new Label(j, nextRow, result[i][1][j]));
				}
				nextRow++;
				nextRow++;
				for (int j = 0; j < result[i][2].length; j++) {
					sheet.addCell(new Label(j, nextRow, result[i][2][j]));
				}
				nextRow++;
			}

			// Exactly nine cells, 0 to 8, are written from each data row, whatever its length, so
			// the row must hold at least nine entries.
			for (int j = 0; j < 9; j++) {
				sheet.addCell(new Label(j, nextRow, result[i][3][j]));
			}

			nextRow++;
		}

		nextRow++;

		nextRow++;

		getTechDef();
	}

	/**
	 * Writes the technical-defect records under a 13-column header, 0 to 12, one row per record in
	 * the returned order. Two blank rows follow before getOrganichecks.
	 */
	public void getTechDef() throws RowsExceededException, WriteException {
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.technicaldefectrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.status).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometer).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.trailer1).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.trailer2).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.run).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.commentfound)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.dateandtimefixed)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.commentrepair)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.mechanic).toUpperCase(Locale.getDefault())));
		// A null result writes the header with no rows. Otherwise each record row is written with
		// its own length.
		String[][] records = techdef_obj.getTechdefDataRecordsXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);
		nextRow++;
		if (records != null) {
			for (int i = 0; i < records.length; i++) {
				for (int j = 0; j < records[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, records[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		// organi
		getOrganichecks();
	}

	/**
	 * Writes the authority-check records from kontrol_obj under an 18-column header, 0 to 17,
	 * using each row's own length, and then continues to getDistancebyState.
	 */
	public void getOrganichecks() throws RowsExceededException, WriteException {

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.authoritycheckrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.authority).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometer).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.run).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.location).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.city).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.country).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.comment).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.fine).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.paid).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.tobepaidtill).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.truckgrounded).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.groundedtill).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.drivingprohibition).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.drivingprohibitiontill).toUpperCase(Locale.getDefault())));
		String[][] records = kontrol_obj.getChecksDataRecordsXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		nextRow++;
		if (records != null) {
			for (int i = 0; i < records.length; i++) {
				for (int j = 0; j < records[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, records[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		getDistancebyState();
	}

	/**
	 * Writes four sections from two queries. getDocDataIftaPoMesecXLS supplies per-state totals in
	 * [0] and monthly rows in [1]. getDocDataIftaRecordsXLS supplies distance records in [0] and
	 * fuel records in [1]. A part writes no rows when the outer array is null or has length 0, or
	 * when that part is null.
	 */
	public void getDistancebyState() throws RowsExceededException,
			WriteException {
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.distancebystate).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.state).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.distance).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.fuel).toUpperCase(Locale.getDefault())));

		// The same result feeds both the per-state totals and the by-month section below, so this
		// query runs only once.
		String[][][] totalstate = probeg_obj.getDocDataIftaPoMesecXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);

		nextRow++;

		if (totalstate != null && totalstate.length > 0 && totalstate[0] != null) {
			int rows = totalstate[0].length;
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < totalstate[0][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, totalstate[0][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.databymonth)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.state)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.distance)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.fuel)
				.toUpperCase(Locale.getDefault())));

		nextRow++;

		if (totalstate != null && totalstate.length > 0 && totalstate[1] != null) {
			int rows = totalstate[1].length;
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < totalstate[1][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, totalstate[1][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;// v noviq red sme

		nextRow++;

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.distancerecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.odometer)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.location)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.state)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.country)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.roadhighway)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.truck)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.driver)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.run)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.comment)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.temperature)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.weather)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.traffic)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.trafficnotice)
				.toUpperCase(Locale.getDefault())));

		String[][][] statrecords = probeg_obj.getDocDataIftaRecordsXLS(startdate,
				enddate, pokakvo, kursid, where, whoid);

		nextRow++;

		if (statrecords != null && statrecords.length > 0
				&& statrecords[0] != null) {
			int rows = statrecords[0].length;
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < statrecords[0][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, statrecords[0][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		// These fuel rows come from statrecords[1], not from gorivo_obj, but they use the same 22
		// header columns as the fuel records in fuelData.
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.fillup)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometer)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.fueltype)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.volume)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.amount)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.priceper)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.paymentmethod)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.truck)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.driver)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.run)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.comment)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.purchaseorder)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.receiptnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.fuelbrand)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.fuelvendor)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.city)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(18, nextRow, context.getString(R.string.state)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(19, nextRow, context.getString(R.string.postalcode)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(20, nextRow, context.getString(R.string.country)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(21, nextRow, context.getString(R.string.picture)
				.toUpperCase(Locale.getDefault())));

		nextRow++;

		if (statrecords != null && statrecords.length > 0
				&& statrecords[1] != null) {
			int rows = statrecords[1].length;
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < statrecords[1][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, statrecords[1][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		getCod();
	}

	/**
	 * Writes three COD sections from a single getCodDataXLS result, in the order data[1] (totals),
	 * data[2] (by month) and data[0] (records), so the order in the array differs from the order
	 * on the sheet. The section title is followed by a separate total-amount subtitle row, which
	 * pushes the first header one row lower than in other sections.
	 */
	public void getCod() throws RowsExceededException, WriteException {
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.cod)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.totalamount)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.currency)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.records)
				.toUpperCase(Locale.getDefault())));

		String[][][] data = cod_obj.getCodDataXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);

		nextRow++;

		// A part writes no rows when data is null or has length 0, or when that part is null.
		if (data != null && data.length > 0 && data[1] != null) {
			for (int i = 0; i < data[1].length; i++) {
				for (int j = 0; j < data[1][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[1][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.databymonth)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.currency)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.records)
				.toUpperCase(Locale.getDefault())));

		nextRow++;

		if (data != null && data.length > 0 && data[2] != null) {
			for (int i = 0; i < data[2].length; i++) {
				for (int j = 0; j < data[2][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[2][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;

		nextRow++;

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.codrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.status)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.collectedamount)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.collectedcurrency)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.runid)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.runstart)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.tocollectamount)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.tocollectcurrency)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.driver)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.comment)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.billto)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.consignee)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.finishcity)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.finishstate)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.finishpostalcode)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.finishcountry)
				.toUpperCase(Locale.getDefault())));

		nextRow++;

		// The records come last on the sheet even though they are the first part of the result.
		// They line up with the 17 header columns, 0 to 16.
		if (data != null && data.length > 0 && data[0] != null) {
			for (int i = 0; i < data[0].length; i++) {
				for (int j = 0; j < data[0][i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[0][i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;
		nextRow++;

		getReeferChecks();
	}

	/**
	 * Writes the reefer-check records from checkchl_obj under a 21-column header, 0 to 20, and
	 * then hands over to getTimer, the last section.
	 */
	public void getReeferChecks() throws RowsExceededException, WriteException {
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.reefercheckrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.odometer).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.location).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.driver).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.check).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.trailer).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.run).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.loadtype).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.anotherloaddescription)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.tempmonitor)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.refrigerated)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.interiorcondition)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.lastload).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.thermometer1)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.thermometer2)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.thermometer3)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(18, nextRow, context.getString(R.string.reefercargotemperature)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(19, nextRow, context.getString(R.string.from).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(20, nextRow, context.getString(R.string.to).toUpperCase(Locale.getDefault())));
		String[][] data = checkchl_obj.getDocumentDataRowsXLS(startdate, enddate,
				this.pokakvo, kursid, where, whoid);
		nextRow++;
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				for (int j = 0; j < data[i].length; j++) {
					sheet.addCell(new Label(j, nextRow, data[i][j]));
				}
				nextRow++;
			}
		}

		nextRow++;
		nextRow++;

		getTimer();
	}

	/**
	 * Writes the timer sections: a single totals row, then by month, by week and by day, then the
	 * individual timer records. Unlike the other sections, cells that fail notNull are skipped and
	 * stay empty. The month, week, day and record arrays are used without a null check, so their
	 * queries have to return arrays. The chain ends here, with nextRow left just after the last
	 * record row.
	 */
	private void getTimer() throws RowsExceededException, WriteException {
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.timertimetotal)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.loggedtime)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.offduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.sleeper)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.driving)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.onduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.ondutytotal)
				.toUpperCase(Locale.getDefault())));

		nextRow++;
		// The totals are a flat array whose six entries map to the six header columns. Each entry
		// is written only when it passes notNull, and once the array is non-empty all six indexes
		// are read, so it must hold at least six entries.
		String[] tajmertotal = tajmer_obj.timerTotalDataSum(startdate, enddate,
				pokakvo, kursid, where, whoid);

		if (tajmertotal != null && tajmertotal.length > 0
				&& notNullChecker.notNull(tajmertotal[0])) {
			sheet.addCell(new Label(0, nextRow, tajmertotal[0]));
		}

		if (tajmertotal != null && tajmertotal.length > 0
				&& notNullChecker.notNull(tajmertotal[1])) {
			sheet.addCell(new Label(1, nextRow, tajmertotal[1]));
		}

		if (tajmertotal != null && tajmertotal.length > 0
				&& notNullChecker.notNull(tajmertotal[2])) {
			sheet.addCell(new Label(2, nextRow, tajmertotal[2]));
		}

		if (tajmertotal != null && tajmertotal.length > 0
				&& notNullChecker.notNull(tajmertotal[3])) {
			sheet.addCell(new Label(3, nextRow, tajmertotal[3]));
		}

		if (tajmertotal != null && tajmertotal.length > 0
				&& notNullChecker.notNull(tajmertotal[4])) {
			sheet.addCell(new Label(4, nextRow, tajmertotal[4]));
		}

		if (tajmertotal != null && tajmertotal.length > 0
				&& notNullChecker.notNull(tajmertotal[5])) {
			sheet.addCell(new Label(5, nextRow, tajmertotal[5]));
		}

		// Three increments from the totals row leave two blank rows before the month title, the
		// same gap used between most sections.
		nextRow++;

		nextRow++;

		nextRow++;

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.timerbymonth).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.month).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.loggedtime)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.offduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.sleeper)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.driving)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.onduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.ondutytotal)
				.toUpperCase(Locale.getDefault())));

		// Month rows start with the month in column 0, so the header here spans seven columns, 0
		// to 6, one more than the totals row.
		String[][] pomeseci = tajmer_obj.timerTotalDataSumMesecXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		nextRow++;
		// Each row moves the cursor down even when all its cells are null, so such a row stays
		// blank on the sheet.
		for (int i = 0; i < pomeseci.length; i++) {

			for (int j = 0; j < pomeseci[i].length; j++) {
				if (notNullChecker.notNull(pomeseci[i][j])) {
					sheet.addCell(new Label(j, nextRow, pomeseci[i][j]));
				}
			}
			nextRow++;
		}

		nextRow++;

		nextRow++;

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.timerbyweek).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.week).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.loggedtime)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.offduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.sleeper)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.driving)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.onduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.ondutytotal)
				.toUpperCase(Locale.getDefault())));

		String[][] byweek = tajmer_obj.timerTotalDataSumWeekXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		nextRow++;
		// Week rows use the same seven-column layout as the month rows, with the week in column 0.
		for (int i = 0; i < byweek.length; i++) {

			for (int j = 0; j < byweek[i].length; j++) {
				if (notNullChecker.notNull(byweek[i][j])) {
					sheet.addCell(new Label(j, nextRow, byweek[i][j]));
				}
			}
			nextRow++;
		}

		// Three increments after the week rows leave three blank rows before the day title, one
		// more than the gap between most sections.
		nextRow++;

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.timerbyday).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.day).toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.loggedtime)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.offduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.sleeper)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.driving)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.onduty)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.ondutytotal)
				.toUpperCase(Locale.getDefault())));

		String[][] byday = tajmer_obj.timerTotalDataSumDayXLS(startdate, enddate,
				pokakvo, kursid, where, whoid);
		nextRow++;
		// Day rows use the same seven-column layout, with the day in column 0.
		for (int i = 0; i < byday.length; i++) {

			for (int j = 0; j < byday[i].length; j++) {
				if (notNullChecker.notNull(byday[i][j])) {
					sheet.addCell(new Label(j, nextRow, byday[i][j]));
				}
			}
			nextRow++;
		}

		nextRow++;

		nextRow++;

		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.timerrecords)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.status)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.start)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.duration)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.end)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.restart)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.location)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.activitytim)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.truck)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.odometer)
				.toUpperCase(Locale.getDefault())));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.driver)
				.toUpperCase(Locale.getDefault())));
		// Unlike the other queries, this one takes two extra arguments, both passed as 0 here. The
		// records line up with the 12 header columns, 0 to 11.
		String[][] trecords = tajmer_obj.timerRecordsXLS(startdate, enddate, pokakvo,
				kursid, where, whoid, 0, 0);

		nextRow++;
		// A skipped null cell leaves a gap at its own column instead of shifting later cells left,
		// because each cell is written at its index j.
		for (int i = 0; i < trecords.length; i++) {

			for (int j = 0; j < trecords[i].length; j++) {
				if (notNullChecker.notNull(trecords[i][j])) {
					sheet.addCell(new Label(j, nextRow, trecords[i][j]));
				}
			}
			nextRow++;
		}
	}
}
