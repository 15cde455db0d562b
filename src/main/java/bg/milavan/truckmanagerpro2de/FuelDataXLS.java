/*
 * Builds a fuel-expense spreadsheet as an .xls workbook with the jxl library and saves it under a
 * dated folder on external storage. exportDoc creates the file and workbook and writes two title
 * rows, then calls getDoc, which loads the truck or driver record and starts a fixed chain
 * getDocument19 → 20 → 21 → 22 → 23 → 24. Each step queries gorivo_obj with the same period, run
 * and truck/driver filters and appends one titled table. The steps share sheet and the row cursor
 * nextRow, so they must run in this order and only after exportDoc has created sheet. exportDoc
 * returns a status code in element 0 and the saved path in element 1.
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

/**
 * ClassName FuelDataXLS
 * Данни за разходи горива и масла в EXCEL формат
 */
public class FuelDataXLS {
	private Context context = null;
	private String startdate = null;
	private String enddate = null;
    /**
     * Created in the constructor and used both for the file-name date parts and for the period and
     * creation-date cells.
     */
    private TimeDateforms timeDateForms = null;
    private IsNotNull nullChecker = new IsNotNull();
    /**
     * Loaded by getDoc only when where is 1 and whoid is above 0; getDocument19 reads it under the
     * same condition.
     */
    private DBkamionById kamion_obj = null;
    private DBshofiorById shofior_obj = null;
    /**
     * Created once in the constructor and shared by every query in getDocument19 through
     * getDocument24.
     */
    private DBfuelDataById gorivo_obj = null;
    //pokakvo = 0-all
    //            1 - po kurs
    private int pokakvo = 0;
    /**
     * Used only when pokakvo is 1: it goes into the file name, the run label in row 3 and every
     * query.
     */
    private int kursid = 0;
    /**
     * 1 selects the truck record and label, 2 the driver record and label; any other value still
     * labels row 7 as driver but loads no record.
     */
    private int where = 0;
    private int whoid = 0;
    private WritableWorkbook workbook = null;
    private WritableSheet sheet = null;
    /**
     * Row cursor shared by getDocument19 through getDocument24; each step starts where the
     * previous one left it.
     */
    private int nextRow = 0;
    
	public FuelDataXLS(Context context, String startdate, String enddate, int pokakvo, int kursid, int where, int whoid) {
		this.context = context;
		this.startdate = startdate;
		this.enddate = enddate;
		timeDateForms = new TimeDateforms(context);
		this.pokakvo = pokakvo;
    	this.kursid = kursid;
    	this.where = where;
    	this.whoid = whoid;
    	// Every XLS query passes the period, run and truck/driver filters itself, so one instance
    	// serves all tables.
    	gorivo_obj = new DBfuelDataById(context, 0);
	}
    
	/**
	 * Функция за запис на XLS файла в паметта
	 */
	public String[] exportDoc() {
		// Status codes: "1" saved, "2" external storage not mounted, "3" write failed. res[1]
		// stays null unless the workbook was written.
		String[] res = new String[2];
		res[0] = "1";
		
		// Nothing is created unless the external storage state is exactly MEDIA_MOUNTED.
		boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (isSDPresent)
		{
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
			String whend = "_";
			String whendend = "_";
			
	    	// Example: pokakvo 0 with both dates null leaves whend and whendend as "_", so the
	    	// name becomes the fuel-data string followed by five underscores and the timestamp.
	    	// Any pokakvo other than 0 or 1 gives the same result.
	    	if (pokakvo == 0) {
	    		if (nullChecker.notNull(startdate)) {
					whend = timeDateForms.dataDoc(startdate);
				}
				if (nullChecker.notNull(enddate) ) {
					whendend = timeDateForms.dataDoc(enddate);
				}
	    	} else if (pokakvo == 1) {
	    		// whendend keeps its "_" here, so the run form ends in three underscores before
	    		// the timestamp.
	    		whend = context.getString(R.string.run).toUpperCase() + "_" + kursid;
	    	}
			
			String fName = context.getString(R.string.fueldata) + "_" + whend + "_" + whendend + "_" + timeStamp
            + ".xls";
			
			// These formatters use the default locale, so the month folder name ("MMMM" is the
			// full month name) depends on the device language.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
            String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
            String godina = dateFormat2.format(new Date()); 
            String mesec = dateFormat3.format(new Date());
            String den = dateFormat4.format(new Date());
            String dbpapka = context.getString(R.string.fuel);
            String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			// Layout: external root / uppercased foldertmp2 string / fuel string / year / month
			// name / day, so each day's exports share one folder.
			File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator + dbpapka +
					File.separator + godina + File.separator + mesec + File.separator + den + File.separator);
			File htmlf = new File(TruckManagerDir, fName);

		    // Creates the whole dated chain of missing parent folders so createWorkbook has a
		    // directory to write into.
		    if(!TruckManagerDir.exists())
		        TruckManagerDir.mkdirs();
		    
	        WorkbookSettings wbSettings = new WorkbookSettings();
	    
	        wbSettings.setLocale(Locale.getDefault());
	        workbook = null;
	        
	        try {
	            // Cells are only held in memory until workbook.write() runs; getDoc must finish
	            // first.
	            workbook = Workbook.createWorkbook(htmlf, wbSettings);
	            
	            sheet = workbook.createSheet(context.getString(R.string.fueldata).toUpperCase(), 0);
	            // Row 0 column 1 is left free for the period label written in getDocument19.
	            sheet.addCell(new Label(0, 0, context.getString(R.string.fueldata).toUpperCase()));
	            sheet.addCell(new Label(0, 1, context.getString(R.string.createdwithtmp2).toUpperCase()));
        	    
        	    //Fillup print scenarios
        	    getDoc();
        	    
	            // Must come after getDoc and before close; close without write would not save the
	            // filled cells.
	            workbook.write();

	            res[0] = "1";
	            // The path is set before close, so after a close failure res[1] holds the path of
	            // a deleted file; callers must check res[0] first.
	            res[1] = htmlf.getAbsolutePath();
	            
	            // A WriteException from close sets the status to "3". An
	            // IOException from close goes to the outer catch, so the status becomes "3" and
	            // the file is deleted.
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
	        	// Every catch above sets "3", so any of these failures triggers a second close
	        	// attempt and the deletion below, leaving no partial .xls behind.
	        	if (res[0].equals("3") && workbook != null) {
	        		try {
	        			workbook.close();
	        		} catch (Exception e) {
	        			e.printStackTrace();
	        		}
	        	}
	        	if (res[0].equals("3") && htmlf.exists()) {
					htmlf.delete();
				}
			}
		}
		
		// Reached only when storage was not mounted, since the branch above never changes
		// isSDPresent.
		if (!isSDPresent) {
			res[0] = "2";
		}
		
		return res;
	}
	
	
    /**
     * Must run before getDocument19 because that method reads kamion_obj or shofior_obj under the
     * same whoid > 0 test and would meet a null object otherwise.
     */
    public void getDoc() throws RowsExceededException, WriteException
    {
    	if (where==1) {
            if (whoid>0)
            	kamion_obj = new DBkamionById(context,whoid);
    	} else if (where==2) {
            if (whoid>0)
            	shofior_obj = new DBshofiorById(context,whoid);
        }
    	
    	//Основна информация
    	getDocument19();   
    }
	
    
    /**
     * Основна информация
     */
    public void getDocument19() throws RowsExceededException, WriteException
    {
    	// Period label in row 0 column 1: both dates give "start - end", only a start gives the
    	// START label plus the date, only an end gives the END label plus the date, and neither
    	// gives nothing. The run form writes to row 3 instead.
    	if (pokakvo==0)
        {
            if (nullChecker.notNull(startdate))
            { 
            	if (nullChecker.notNull(enddate)) {
                	sheet.addCell(new Label(1, 0, timeDateForms.data(startdate) + " - " + timeDateForms.data(enddate)));
                }
                else if (!nullChecker.notNull(enddate)) {
                	sheet.addCell(new Label(1, 0, context.getString(R.string.start).toUpperCase() + " " + timeDateForms.data(startdate)));
                }
            }
            else if (nullChecker.notNull(enddate)) {
            	sheet.addCell(new Label(1, 0, context.getString(R.string.end).toUpperCase() + " " + timeDateForms.data(enddate)));
            }
        } else if (pokakvo==1) {
        	sheet.addCell(new Label(0, 3, context.getString(R.string.run).toUpperCase() + " " + kursid));
        }
    	
    	
    	sheet.addCell(new Label(0, 5, context.getString(R.string.document).toUpperCase()));
        sheet.addCell(new Label(0, 6, context.getString(R.string.createddate).toUpperCase()));
        // The creation time is built from the current moment in this fixed pattern and then passed
        // through timeDateForms.datachas for display.
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    	sheet.addCell(new Label(1, 6, timeDateForms.datachas(stamp)));
    	// Row 7 label: truck for where 1, driver for where 2; both require whoid >= 0, while any
    	// other where value always writes the driver label.
    	if (where == 1)
        {
            if (whoid >= 0)
            	sheet.addCell(new Label(0, 7, context.getString(R.string.truck).toUpperCase()));
        }
        else if (where == 2)
        {
            if (whoid >= 0)
            	sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
        }
        else
        {
        	sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
        }
    	// The value cell is filled only for whoid > 0, matching when getDoc loaded the record;
    	// whoid 0 leaves the label without a name.
    	if (where == 1)
        {
        	if (whoid > 0)
        		sheet.addCell(new Label(1, 7, kamion_obj.getCol(25)));
        }
        else if (where == 2)
        {
            if (whoid > 0)
            	sheet.addCell(new Label(1, 7, shofior_obj.getCol(1) + " " + shofior_obj.getCol(2)));
        }
    	
    	sheet.addCell(new Label(0, 10, context.getString(R.string.fueltotal).toUpperCase()));
        sheet.addCell(new Label(0, 11, context.getString(R.string.fueltype).toUpperCase()));
        sheet.addCell(new Label(1, 11, context.getString(R.string.volume).toUpperCase()));
        sheet.addCell(new Label(2, 11, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(3, 11, context.getString(R.string.priceper).toUpperCase()));
        sheet.addCell(new Label(4, 11, context.getString(R.string.truck).toUpperCase()));
        
        // Each returned row is written across columns 0 to 4 using the width of the first row, so
        // all rows are expected to share that width.
        String[][] gorivototal = gorivo_obj.getFuelDataTotalXLS(startdate, enddate, pokakvo, kursid, where, whoid);
        
        // Data starts directly below the header in row 11; a null or empty result leaves nextRow
        // at 12.
        nextRow = 12;
        	
        if (gorivototal!=null) {
        	for (int i=0;i<gorivototal.length;i++) {
        		for (int j=0;j<gorivototal[0].length;j++) {
        			sheet.addCell(new Label(j, nextRow, gorivototal[i][j]));
        		}
        		nextRow++;
        	}
        }

        // Hands the shared nextRow to the next table.
        getDocument20();
    }
    
    
    public void getDocument20() throws RowsExceededException, WriteException
    {
    	// Two blank rows before this title. Example: three totals rows leave nextRow at 15, so the
    	// title goes in row 17, the header in 18 and data from 19.
    	nextRow++;
    	nextRow++;
    	
    	//“Разходи за ГОРИВО – Вид плащане”
        sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbypaymentmethod).toUpperCase()));
        
        // This table and the following summaries use six columns, with the grouping key (payment
        // method here) in column 0.
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.paymentmethod).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase()));
        
        // Null means no data rows; the header row still stays in place.
        String[][] plashtane = gorivo_obj.getFuelDataByPaymentMethodXLS(startdate, enddate, pokakvo, kursid, where, whoid);
        
        nextRow++;
        
        if (plashtane!=null) {
        	for (int i=0;i<plashtane.length;i++) {
        		for (int j=0;j<plashtane[0].length;j++) {
        			sheet.addCell(new Label(j, nextRow, plashtane[i][j]));
        		}
        		nextRow++;
        	}
        }
        
        // Blank gap of two rows before the city table.
        nextRow++;
    	nextRow++;
    	
    	//“Разходи за ГОРИВО – по град”
        sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbycity).toUpperCase()));
        
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.city).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase()));
        
        // Same filters as the other queries, grouped by city.
        String[][] pograd = gorivo_obj.getFuelDataByCityTotalXLS(startdate, enddate, pokakvo, kursid, where, whoid);
        
        nextRow++;
        
        if (pograd!=null) {
        	for (int i=0;i<pograd.length;i++) {
        		for (int j=0;j<pograd[0].length;j++) {
        			sheet.addCell(new Label(j, nextRow, pograd[i][j]));
        		}
        		nextRow++;
        	}
        }
        
        // getDocument21 writes its title at nextRow without adding its own gap, so these two
        // increments provide the spacing.
        nextRow++;
        nextRow++;

        getDocument21();
    }
    
    
    /**
     * Starts at the row left by getDocument20, which already skipped two blank rows.
     */
    public void getDocument21() throws RowsExceededException, WriteException
    {
    	//“Разходи за ГОРИВО – по щат/област”
    	sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbystate).toUpperCase()));
        
        // Header row sits directly under the title; data starts on the row after it.
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.state).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase()));
        
        // Rows grouped by state or region, written with the first row's width like the other
        // tables.
        String[][] poshtat = gorivo_obj.getFuelDataByStateTotalXLS(startdate, enddate, pokakvo, kursid, where, whoid);
        
        nextRow++;
        
        if (poshtat!=null) {
        	for (int i=0;i<poshtat.length;i++) {
        		for (int j=0;j<poshtat[0].length;j++) {
        			sheet.addCell(new Label(j, nextRow, poshtat[i][j]));
        		}
        		nextRow++;
        	}
        }
        
        // Spacing for the country table, which also writes its title immediately.
        nextRow++;
        nextRow++;

        getDocument22();
    }
    
    
    /**
     * Relies on getDocument21 having already advanced nextRow past two blank rows.
     */
    public void getDocument22() throws RowsExceededException, WriteException
    {

    	//“Разходи за ГОРИВО – по държава”
        sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbycountry).toUpperCase()));
        
        // Six header columns, country first.
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.country).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase()));
        
        // Null leaves only the title and header rows.
        String[][] podyrjava = gorivo_obj.getFuelDataByCountryTotalXLS(startdate, enddate, pokakvo, kursid, where, whoid);
        
        nextRow++;
        
        if (podyrjava!=null) {
        	for (int i=0;i<podyrjava.length;i++) {
        		for (int j=0;j<podyrjava[0].length;j++) {
        			sheet.addCell(new Label(j, nextRow, podyrjava[i][j]));
        		}
        		nextRow++;
        	}
        }
        
        // Spacing for the month table.
        nextRow++;
        nextRow++;

        getDocument23();
    }
    
    
    /**
     * Starts at the row left by getDocument22 after its two blank rows.
     */
    public void getDocument23() throws RowsExceededException, WriteException
    {
    
    	//“Разходи за ГОРИВО – по месец”
        sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelbymonth).toUpperCase()));
        
        // Six header columns, month first.
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.month).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.fueltype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.volume).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.priceper).toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.truck).toUpperCase()));
        
        // Grouped by month with the same filters.
        String[][] pomesec = gorivo_obj.getFuelDataByMonthTotalXLS(startdate, enddate, pokakvo, kursid, where, whoid);
        
        nextRow++;
        
        if (pomesec!=null) {
        	for (int i=0;i<pomesec.length;i++) {
        		for (int j=0;j<pomesec[0].length;j++) {
        			sheet.addCell(new Label(j, nextRow, pomesec[i][j]));
        		}
        		nextRow++;
        	}
        }
        
        // Spacing for the record list.
        nextRow++;
        nextRow++;

        getDocument24();
    }
    
    
    /**
     * Last step in the chain: it adds no trailing gap and calls nothing further, so exportDoc
     * writes the workbook next.
     */
    public void getDocument24() throws RowsExceededException, WriteException
    {
        //“Дневник разходи за ГОРИВО”
        sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelrecords).toUpperCase()));
        
        // Header spans 22 columns, 0 to 21; the record rows are expected to follow this column
        // order.
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.fillup).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.odometer).toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.fueltype).toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.volume).toUpperCase()));
        sheet.addCell(new Label(6, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(7, nextRow, context.getString(R.string.priceper).toUpperCase()));
        sheet.addCell(new Label(8, nextRow, context.getString(R.string.paymentmethod).toUpperCase()));
        sheet.addCell(new Label(9, nextRow, context.getString(R.string.truck).toUpperCase()));
        sheet.addCell(new Label(10, nextRow, context.getString(R.string.driver).toUpperCase()));
        sheet.addCell(new Label(11, nextRow, context.getString(R.string.run).toUpperCase()));
        sheet.addCell(new Label(12, nextRow, context.getString(R.string.comment).toUpperCase()));
        sheet.addCell(new Label(13, nextRow, context.getString(R.string.purchaseorder).toUpperCase()));
        sheet.addCell(new Label(14, nextRow, context.getString(R.string.receiptnumber).toUpperCase()));
        sheet.addCell(new Label(15, nextRow, context.getString(R.string.fuelbrand).toUpperCase()));
        sheet.addCell(new Label(16, nextRow, context.getString(R.string.fuelvendor).toUpperCase()));
        sheet.addCell(new Label(17, nextRow, context.getString(R.string.city).toUpperCase()));
        sheet.addCell(new Label(18, nextRow, context.getString(R.string.state).toUpperCase()));
        sheet.addCell(new Label(19, nextRow, context.getString(R.string.postalcode).toUpperCase()));
        sheet.addCell(new Label(20, nextRow, context.getString(R.string.country).toUpperCase()));
        sheet.addCell(new Label(21, nextRow, context.getString(R.string.picture).toUpperCase()));
        
        // One row per fuel record under the same filters as the summaries.
        String[][] records = gorivo_obj.getFuelDataRecordsAllXLS(startdate, enddate, pokakvo, kursid, where, whoid);
        
        nextRow++;
        
        // Each record row is written across the first row's width, and nextRow ends one past the
        // last record.
        if (records!=null) {
        	for (int i=0;i<records.length;i++) {
        		for (int j=0;j<records[0].length;j++) {
        			sheet.addCell(new Label(j, nextRow, records[i][j]));
        		}
        		nextRow++;
        	}
        }
    }
}
