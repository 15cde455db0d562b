/*
 * Builds an .xls spreadsheet report on external storage from run data that DBkursById returns,
 * filtered by a date range, a single run id, or a truck or driver id. exportDoc picks the file
 * name and a dated folder, creates the workbook and its one sheet, and writes the title rows. It
 * then calls getDoc, which loads the truck or driver record and chains into getDocument19 for the
 * header block and getDocument20 for the tables. The sheet and nextRow fields carry shared state
 * along that chain, so the getDoc methods need exportDoc to have created the sheet first.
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

public class RunsDataXLS {
	private Context context = null;
	private String startdate = null;
	private String enddate = null;
	private TimeDateforms timeDateForms = null;
	private IsNotNull notNullChecker = new IsNotNull();
	private DBkamionById kamion_obj = null;
	private DBshofiorById shofior_obj = null;
	private DBkursById kurs_obj = null;
	
	/**
	 * Report mode: 0 filters by startdate and enddate, and 1 reports the single run kursid; any
	 * other value adds no period text to the file name or header.
	 */
	private int pokakvo = 0;
	private int kursid = 0;
	/**
	 * Selects whose record is shown: 1 treats whoid as a truck id, 2 as a driver id, and any other
	 * value loads neither.
	 */
	private int where = 0;
	private int whoid = 0;
	
	/**
	 * Set by exportDoc and written by getDocument19 and getDocument20; nextRow is the next free
	 * sheet row while getDocument20 appends sections.
	 */
	private WritableWorkbook workbook = null;
	private WritableSheet sheet = null;
	private int nextRow = 0;

	public RunsDataXLS(Context context, String startdate, String enddate,
			int pokakvo, int kursid, int where, int whoid) {
		super();
		this.context = context;
		this.startdate = startdate;
		this.enddate = enddate;
		timeDateForms = new TimeDateforms(context);
		this.pokakvo = pokakvo;
		this.kursid = kursid;
		this.where = where;
		this.whoid = whoid;
		// Created with id 0 and used only for its two query methods in getDocument20.
		kurs_obj = new DBkursById(context, 0);
	}

	/**
	 * Returns {status, path}: status "1" with the absolute file path on success, "2" with a null
	 * path when external storage is not mounted, and "3" with a null path after a write failure,
	 * once any partial file has been deleted.
	 */
	public String[] exportDoc() {
		String[] res = new String[2];
		// Starts as "1" so the finally block can compare res[0] with equals without hitting null.
		res[0] = "1";
		boolean isSDPresent = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault());
			String currentDateAndTime = sdf.format(new Date());
			String whend = "_";
			String whendend = "_";
			// Example: with pokakvo 1 and kursid 42, whend becomes the upper-cased run string plus
			// "_42" and whendend stays "_". The name then reads rundata, RUN_42, three
			// underscores, the timestamp and ".xls".
			if (pokakvo == 0){
				if (notNullChecker.notNull(startdate)){
					whend = timeDateForms.dataDoc(startdate);
				}
				if (notNullChecker.notNull(enddate)){
					whendend = timeDateForms.dataDoc(enddate);
				}
			}else if (pokakvo == 1){
				whend = context.getString(R.string.run).toUpperCase()+"_"+kursid;
			}
			String fName = context.getString(R.string.rundata)+"_"+
					whend+"_"+whendend+"_"+currentDateAndTime +".xls";
			
			// These formats use the default locale, so the MMMM folder holds a month name in the
			// device language. The path is storage/FOLDERTMP2/run/yyyy/MMMM/dd.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
			String sd = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.run);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator + dbpapka
					+ File.separator + godina + File.separator + mesec
					+ File.separator + den + File.separator);
			File htmlf = new File(TruckManagerDir, fName);
			// Creates the whole dated folder chain on the first export of the day; later exports
			// reuse it.
			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
			}
			WorkbookSettings wbSettings = new WorkbookSettings();

			wbSettings.setLocale(Locale.getDefault());

			// Clears any workbook left from an earlier call, so the finally block only closes one
			// created in this call.
			workbook = null;
			try {
				workbook = Workbook.createWorkbook(htmlf, wbSettings);
				sheet = workbook.createSheet(context.getString(R.string.rundata).toUpperCase(), 0);
		
				
				sheet.addCell(new Label(0, 0, context.getString(R.string.rundata).toUpperCase()));
				sheet.addCell(new Label(0, 1, context.getString(R.string.createdwithtmp2).toUpperCase()));
				
				// Fills the sheet completely before write, because write serializes the whole
				// workbook in one pass.
				getDoc();
				workbook.write();

				// The path is recorded only after write has succeeded; any exception above leaves
				// res[1] unset until the finally block nulls it.
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
				// A failure while closing after a successful write is logged and gives "3".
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
				// The finally block runs on every outcome, but only status "3" triggers cleanup: a
				// second close attempt, then deletion of the file.
				if (res[0].equals("3")){
					res[1] = null;
					if (workbook != null){
						try {
							workbook.close();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (WriteException e) {
							e.printStackTrace();
						}
					}
					//  IF THERE IS AN FILE - DELETE IT
					if (htmlf.exists()){
						htmlf.delete();
					}
				}
			}
		}
		// Status "2" means nothing was created on disk and res[1] stays null.
		if (!isSDPresent) {
			res[0] = "2";
		}
		return res;
	}

	/**
	 * Loads the truck or driver record only when whoid is positive, under the same conditions that
	 * getDocument19 later uses to read it, so those reads never meet an unloaded object.
	 */
	public void getDoc() throws RowsExceededException, WriteException {
		if (where == 1){
			if (whoid > 0){
				kamion_obj = new DBkamionById(context, whoid);
			}
		}else if (where == 2){
			if (whoid > 0){
				shofior_obj = new DBshofiorById(context, whoid);
			}
		}
		getDocument19();
	}
	
	/**
	 * Writes the header block. Cell (1,0) holds the period: both dates as a range, or only the
	 * start or end with its label. In run mode, cell (0,3) holds the run id instead. Rows 5 to 7
	 * hold the document label, the creation time and the truck or driver.
	 */
	public void getDocument19() throws RowsExceededException, WriteException {
		if(pokakvo ==0 ){
			if (notNullChecker.notNull(startdate)){
				if (notNullChecker.notNull(enddate)){
					sheet.addCell(new Label(1, 0, timeDateForms.data(startdate)+" - "+timeDateForms.data(enddate)));
				}else if(!notNullChecker.notNull(enddate)){
					sheet.addCell(new Label(1, 0, context.getString(R.string.start).toUpperCase()+" "+timeDateForms.data(startdate)));
				}
			}else{
				if (notNullChecker.notNull(enddate)){
					sheet.addCell(new Label(1, 0, context.getString(R.string.end).toUpperCase()+" "+timeDateForms.data(enddate)));
				}
			}
		}else if (pokakvo==1){
			sheet.addCell(new Label(0, 3, context.getString(R.string.run).toUpperCase()+" "+kursid));
		}
		
		
		sheet.addCell(new Label(0, 5, context.getString(R.string.document).toUpperCase()));
		sheet.addCell(new Label(0, 6, context.getString(R.string.createddate).toUpperCase()));
		// The current time is formatted in a fixed pattern so that datachas receives a predictable
		// input string to reformat for display.
		SimpleDateFormat currentChas = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String stamp = currentChas.format(new Date());
		sheet.addCell(new Label(1, 6, timeDateForms.datachas(stamp)));
		
		// The label in row 7 shows the truck for where 1, and the driver for where 2 or any other
		// where value. The condition whoid >= 0 means id 0 still gets a label with no name beside
		// it.
		if (where == 1){
			if (whoid >= 0){
				sheet.addCell(new Label(0, 7, context.getString(R.string.truck).toUpperCase()));
			}
		}else if (where == 2){
			if (whoid >= 0){
				sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
			}
		}else{
			sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
		}
		
		// The name cell is filled only for positive whoid, matching getDoc, which created
		// kamion_obj or shofior_obj only in that case.
		if (where == 1){
			if (whoid > 0){
				sheet.addCell(new Label(1, 7, kamion_obj.getCol(25)));
			}
		}else if (where == 2){
			if (whoid > 0){
				sheet.addCell(new Label(1, 7, shofior_obj.getCol(1) + " " + shofior_obj.getCol(2)));	
			}
		}
		
		getDocument20();		
	}
	
	/**
	 * Appends six sections, each a title row, a header row and then data rows, starting at row 10.
	 * Each section after the first is preceded by two blank rows, and nextRow carries the position
	 * between sections.
	 */
	public void getDocument20() throws RowsExceededException, WriteException {
		sheet.addCell(new Label(0, 10, context.getString(R.string.totaldistance).toUpperCase()));
		sheet.addCell(new Label(0, 11, context.getString(R.string.distance).toUpperCase()));
		sheet.addCell(new Label(1, 11, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(2, 11, context.getString(R.string.driver).toUpperCase()));
		// When non-null, data must hold at least five tables indexed 0 to 4, each an array of rows
		// of cell strings. Cell j of a row goes to column j under that section's headers. When
		// data is null, the first five sections keep their headers but get no rows.
		String[][][] data = kurs_obj.getRunsDataTotalXLS(startdate, enddate, pokakvo, kursid, where, whoid);
		// Example: if data[0] has 2 rows, they land on rows 12 and 13 and nextRow ends at 14. The
		// two increments then make row 16 the run-type title, 17 its header and 18 its first data
		// row.
		nextRow = 12;
		if (data != null){
			for (int i = 0 ; i < data[0].length ; i++){
				for (int j = 0 ; j < data[0][i].length ; j++){
					sheet.addCell(new Label(j, nextRow, data[0][i][j]));
				}
				nextRow++;
			}	
		}
		nextRow++;
		nextRow++;
		// The post-increment writes the title on the current row and moves nextRow down, so the
		// header below shares the next row.
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runtype).toUpperCase()));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.distance).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.runtype).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.driver).toUpperCase()));
		nextRow++;
		if (data != null){
			for (int i = 0 ; i < data[1].length ; i++){
				for (int j = 0 ; j < data[1][i].length ; j++){
					sheet.addCell(new Label(j, nextRow, data[1][i][j]));
				}
				nextRow++;
			}	
		}
		nextRow++;
		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.amount).toUpperCase()));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.distance).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.amount).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.driver).toUpperCase()));
		nextRow++;
		if (data != null){
			for (int i = 0 ; i < data[2].length ; i++){
				for (int j = 0 ; j < data[2][i].length ; j++){
					sheet.addCell(new Label(j, nextRow, data[2][i][j]));
				}
				nextRow++;
			}	
		}
		nextRow++;
		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runtypeandamount).toUpperCase()));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.distance).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.runtype).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase()));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.driver).toUpperCase()));
		nextRow++;
		if (data != null){
			for (int i = 0 ; i < data[3].length ; i++){
				for (int j = 0 ; j < data[3][i].length ; j++){
					sheet.addCell(new Label(j, nextRow, data[3][i][j]));
				}
				nextRow++;
			}	
		}
		nextRow++;
		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runsbymonth).toUpperCase()));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.datet).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.distance).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.runtype).toUpperCase()));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase()));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.driver).toUpperCase()));
		nextRow++;
		if (data != null){
			for (int i = 0 ; i < data[4].length ; i++){
				for (int j = 0 ; j < data[4][i].length ; j++){
					sheet.addCell(new Label(j, nextRow, data[4][i][j]));
				}
				nextRow++;
			}	
		}
		nextRow++;
		nextRow++;
		// The last section lists one line per run, with 29 header columns numbered 0 to 28.
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.runrecords).toUpperCase()));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.startdate).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.finishdate).toUpperCase()));
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometerstart).toUpperCase()));
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.odometerend).toUpperCase()));
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.distance).toUpperCase()));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.runtype).toUpperCase()));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.priceper).toUpperCase()));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.amount).toUpperCase()));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.driver).toUpperCase()));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.trailer1).toUpperCase()));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.trailer2).toUpperCase()));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.specialinstr).toUpperCase()));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.bol).toUpperCase()));
		sheet.addCell(new Label(15, nextRow, context.getString(R.string.pronumber).toUpperCase()));
		sheet.addCell(new Label(16, nextRow, context.getString(R.string.loadtype).toUpperCase()));
		sheet.addCell(new Label(17, nextRow, context.getString(R.string.cargocomment).toUpperCase()));
		sheet.addCell(new Label(18, nextRow, context.getString(R.string.from).toUpperCase()));
		sheet.addCell(new Label(19, nextRow, context.getString(R.string.to).toUpperCase()));
		sheet.addCell(new Label(20, nextRow, context.getString(R.string.shipper).toUpperCase()));
		sheet.addCell(new Label(21, nextRow, context.getString(R.string.consignee).toUpperCase()));
		sheet.addCell(new Label(22, nextRow, context.getString(R.string.billto).toUpperCase()));
		sheet.addCell(new Label(23, nextRow, context.getString(R.string.finishcomment).toUpperCase()));
		sheet.addCell(new Label(24, nextRow, context.getString(R.string.expenses).toUpperCase()));
		sheet.addCell(new Label(25, nextRow, context.getString(R.string.fuel).toUpperCase()));
		sheet.addCell(new Label(26, nextRow, context.getString(R.string.expensestotal).toUpperCase()));
		sheet.addCell(new Label(27, nextRow, context.getString(R.string.amount).toUpperCase()));
		sheet.addCell(new Label(28, nextRow, context.getString(R.string.picture).toUpperCase()));
		String[][] records = null;
		// The records come from a separate query with the same filters as the totals, so the
		// totals tables and the per-run list cover the same selection.
		records = kurs_obj.getRunsDataRecordsXLS(startdate, enddate, pokakvo, kursid, where, whoid);
		// Moves past the header row so the first record sits directly beneath it; a null result
		// leaves only the headers.
		nextRow++;
		if (records != null){
			for (int i = 0 ; i < records.length ; i++){
				for (int j = 0 ; j < records[i].length ; j++){
					sheet.addCell(new Label(j, nextRow, records[i][j]));
				}
				nextRow++;
			}	
		}
	}	
}
