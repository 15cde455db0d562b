/*
 * Builds an .xls spreadsheet of technical defect records on external storage with the jxl library
 * and reports the outcome as a result code plus file path. exportDoc works out the file name and a
 * folder tree dated by the export day, creates the workbook and its single sheet, and writes the
 * two title rows. It then calls getDoc, which loads the truck or driver record and passes on to
 * getDocument19 for the header block and getDocument24 for the records table. The three write
 * methods share sheet, nextRow and the period and owner fields, so getDoc only works after
 * exportDoc has set sheet.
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

public class TechDefDataXLS 
{
	private Context context = null;
	private String startdate = null;
	private String enddate = null;
	private TimeDateforms timeDateForms = null;
	private IsNotNull notNullChecker = new IsNotNull();;
	private DBkamionById truckObj = null;
	private DBshofiorById driverObj = null;
	
	private DBtechnicheskidefektById techDefObj = null;
	
	/**
	 * Selects how the period is described: 0 uses startdate and enddate, 1 uses runId, and any
	 * other value adds no period text to the name or sheet.
	 */
	private int displayMode = 0;
	private int runId = 0;
	/**
	 * ownerType 1 means truck and 2 means driver; the record for ownerId is loaded and shown only
	 * when ownerId is above 0.
	 */
	private int ownerType = 0;
	private int ownerId = 0;
	
	private WritableWorkbook workbook = null;
	private WritableSheet sheet= null;
	/**
	 * Next free sheet row while getDocument24 writes the records table.
	 */
	private int nextRow = 0;
	
	public TechDefDataXLS(Context context, String startdate, String enddate, int displayMode, int runId, int ownerType, int ownerId) 
	{		
		this.context = context;
		this.startdate = startdate;
		this.enddate = enddate;
		this.timeDateForms = new TimeDateforms(this.context);		
		this.displayMode = displayMode;
		this.runId = runId;
		this.ownerType = ownerType;
		this.ownerId = ownerId;
		// Built with id 0 and used only for its record query in getDocument24.
		this.techDefObj = new DBtechnicheskidefektById(context,0);
	}
	
	// Result code in res[0]: "1" written, "2" no external storage, "3" write error; res[1] holds the file path
	public String[] exportDoc() 
	{	
		String[] res = new String[2];
		res[0] = "1";
		
		// Without mounted external storage nothing is written, and res[0] is set to "2" further
		// down.
		boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		
		if (isSDPresent) 
		{	        
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
			
			String startPart = "_";
			String endPart = "_";
			
			// Missing dates leave the part as "_"; in run mode startPart becomes the run label, an
			// underscore and the run id (e.g. runId 42 ends in "_42"), while endPart stays "_".
			if (this.displayMode == 0)
			{
				if (this.notNullChecker.notNull(this.startdate)) {startPart = this.timeDateForms.dataDoc(this.startdate);}
				if (this.notNullChecker.notNull(this.enddate)) {endPart = this.timeDateForms.dataDoc(this.enddate);}
			} 
			else if (this.displayMode == 1)
			{
				startPart =  this.context.getString(R.string.run).toUpperCase() + "_" + this.runId;
			}
		
			
			
			// With both dates null in mode 0 this gives the label, five underscores, then the
			// timestamp, since each "_" part sits between "_" separators.
			String fileName =  this.context.getString(R.string.technicaldefectdata) + "_" + startPart + "_" + endPart + "_" + timeStamp + ".xls";
			// Folder names come from the current year, the month name in the default locale and
			// the day, so files are grouped by export date, not by report period.
			SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
			SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
			SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
			
			String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String year = yearFormat.format(new Date());
			String month = monthFormat.format(new Date());
			String day = dayFormat.format(new Date());
			
			String technicalDefectFolder = this.context.getString(R.string.technicaldefect);
			
			String appFolder = this.context.getString(R.string.foldertmp2).toUpperCase();
			
		    File directory = new File(sdPath + File.separator + appFolder + File.separator + technicalDefectFolder + File.separator + year + File.separator + month + File.separator + day + File.separator);
		    File file = new File(directory, fileName); 
		    
		   
		    
		    if (!directory.exists()) 
		    { 
		    	directory.mkdirs(); 
		    }
		   
	        WorkbookSettings wbSettings = new WorkbookSettings();
	        wbSettings.setLocale(Locale.getDefault()); 
	        // Stays null until createWorkbook succeeds, which lets the finally block tell whether
	        // there is a workbook to close.
	        this.workbook = null;
	       
	        try
	        {
	        	this.workbook = Workbook.createWorkbook(file, wbSettings);
	        	// Title rows 0 and 1 go in column 0; getDocument19 later fills column 1 of row 0
	        	// and rows 3 and 5 to 7.
	        	this.sheet = this.workbook.createSheet(this.context.getString(R.string.technicaldefectdata).toUpperCase(), 0);
	        	
	        	this.sheet.addCell(new Label(0, 0, this.context.getString(R.string.technicaldefectdata).toUpperCase()));	
	        	this.sheet.addCell(new Label(0, 1, this.context.getString(R.string.createdwithtmp2).toUpperCase()));
				// Every cell must be added before write, and write must come before close.
				this.getDoc();
				this.workbook.write();
				
				res[0] = "1";
				res[1] = file.getAbsolutePath();
				
				// A failing close is logged and gives "3".
				try 
				{
					this.workbook.close();
				} 
				catch (WriteException e) 
				{					
					e.printStackTrace();
					res[0] = "3";
				}
	        }
	        catch (IOException e) 
	        { 
	    		res[0] = "3";
	    	} 
	        catch (RowsExceededException e) 
	        {
	        	res[0] = "3";
			} 
	        catch (WriteException e) 
	        {
	        	res[0] = "3";
			}
	        finally
	        {
	        	// On failure the workbook is closed first so the file is released, then the partly
	        	// written file is deleted.
	        	if (res[0].equals("3"))  
			    { 
	        		if (this.workbook != null)
	        		{
	        			try
	        			{
	        				this.workbook.close();
	        			}
	        			catch (Exception e)
	        			{
	        				e.printStackTrace();
	        			}
	        		}
	        		if (file.exists()) {file.delete();}
			    } 
	        }     
	    }

		// Needed because res[0] starts as "1" and only the storage branch changes it.
		if (!isSDPresent) 
		{
			res[0] = "2";
		}
		return res;
	}
	
	
	public void getDoc() throws RowsExceededException, WriteException 
	{
		// The lookup objects are created only for a positive ownerId; getDocument19 uses the same
		// tests before reading them, so they are never read while null.
		if (this.ownerType == 1)
		{
			if (this.ownerId > 0)
			{
				this.truckObj = new DBkamionById(this.context, this.ownerId );
			}
		}
		else if (this.ownerType == 2)
		{
			if (this.ownerId > 0)
			{
				this.driverObj = new DBshofiorById(this.context, this.ownerId);
			}
		}
		
		this.getDocument19();
	}
	

	public void getDocument19() throws RowsExceededException, WriteException 
	{			
        // In mode 0 the period goes in column 1 beside the title in row 0; in mode 1 the run goes
        // in row 3, column 0.
        if (this.displayMode == 0)
        {
        	if (this.notNullChecker.notNull(this.startdate))
    		{    			
    			if (this.notNullChecker.notNull(this.enddate))
        		{    				
    				this.sheet.addCell(new Label(1, 0, this.timeDateForms.data(this.startdate) + " - " +  this.timeDateForms.data(this.enddate)));
        		}
    			else if (!this.notNullChecker.notNull(this.enddate))
        		{
    				this.sheet.addCell(new Label(1, 0, this.context.getString(R.string.start).toUpperCase() + " " +  this.timeDateForms.data(this.startdate))); 
        		}
    		}
    		else if (this.notNullChecker.notNull(this.enddate))
    		{   			
    			this.sheet.addCell(new Label(1, 0, this.context.getString(R.string.end).toUpperCase() + " " +   this.timeDateForms.data(this.enddate))); 
    		}
        }
        else if (this.displayMode == 1)	
        {
        	this.sheet.addCell(new Label(0, 3, this.context.getString(R.string.run).toUpperCase() + " " +   this.runId));
        }	
		
		this.sheet.addCell(new Label(0, 5, this.context.getString(R.string.document).toUpperCase()));
		
		this.sheet.addCell(new Label(0, 6, this.context.getString(R.string.createddate).toUpperCase()));
		// The current time is put into this fixed pattern so datachas can turn it into display
		// text.
		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		this.sheet.addCell(new Label(1, 6, this.timeDateForms.datachas(stamp)));
		
		// Row 7 gets the truck label for type 1 and the driver label for every other type; for
		// types 1 and 2 the label needs ownerId of 0 or more, while its value below needs ownerId
		// above 0.
		if (this.ownerType == 1)
		{
			if (this.ownerId >= 0)
			{
				this.sheet.addCell(new Label(0, 7,this.context.getString(R.string.truck).toUpperCase()));
			}
		}
		else if (this.ownerType == 2)
		{
			if (this.ownerId >= 0)
			{
				this.sheet.addCell(new Label(0, 7,this.context.getString(R.string.driver).toUpperCase()));
			}
		}
		else
		{
			this.sheet.addCell(new Label(0, 7,this.context.getString(R.string.driver).toUpperCase()));
		}
		
		if (this.ownerType == 1)
		{
			if (this.ownerId > 0)
			{
				// Column 25 of the truck record is shown; for a driver, columns 1 and 2 are joined
				// with a space.
				this.sheet.addCell(new Label(1, 7, this.truckObj.getCol(25)));
			}
		}
		else if (this.ownerType == 2)
		{
			if (this.ownerId > 0)
			{
				this.sheet.addCell(new Label(1, 7, this.driverObj.getCol(1) + " " + this.driverObj.getCol(2)));
			}
		}				
		
		this.getDocument24();
	}
	

	public void getDocument24() throws RowsExceededException, WriteException 
	{
		// Row 10 holds the section title, row 11 the column headings, and records start at row 12.
		this.nextRow = 10;
		
		this.sheet.addCell(new Label(0, this.nextRow++, this.context.getString(R.string.technicaldefectrecords).toUpperCase()));	
		
		
		this.sheet.addCell(new Label(0, this.nextRow, this.context.getString(R.string.nnumber).toUpperCase()));
		this.sheet.addCell(new Label(1, this.nextRow, this.context.getString(R.string.datet).toUpperCase()));
		this.sheet.addCell(new Label(2, this.nextRow, this.context.getString(R.string.status).toUpperCase()));
		this.sheet.addCell(new Label(3, this.nextRow, this.context.getString(R.string.odometer).toUpperCase()));
		this.sheet.addCell(new Label(4, this.nextRow, this.context.getString(R.string.truck).toUpperCase()));
		this.sheet.addCell(new Label(5, this.nextRow, this.context.getString(R.string.driver).toUpperCase()));
		this.sheet.addCell(new Label(6, this.nextRow, this.context.getString(R.string.trailer1).toUpperCase()));
		this.sheet.addCell(new Label(7, this.nextRow, this.context.getString(R.string.trailer2).toUpperCase()));
		this.sheet.addCell(new Label(8, this.nextRow, this.context.getString(R.string.run).toUpperCase()));				
		this.sheet.addCell(new Label(9, this.nextRow, this.context.getString(R.string.commentfound).toUpperCase()));
		this.sheet.addCell(new Label(10, this.nextRow, this.context.getString(R.string.dateandtimefixed).toUpperCase()));			
		this.sheet.addCell(new Label(11, this.nextRow, this.context.getString(R.string.commentrepair).toUpperCase()));
		this.sheet.addCell(new Label(12, this.nextRow, this.context.getString(R.string.mechanic).toUpperCase()));	
		
		// Each inner array is written from column 0 in order, so its values must line up with
		// headings 0 to 12, and longer rows run past column 12; a null result leaves only the
		// headings.
		String[][] records = this.techDefObj.getTechdefDataRecordsXLS(this.startdate, this.enddate, this.displayMode, this.runId, this.ownerType, this.ownerId);		
		this.nextRow++;
		
		if (records != null)
		{		
			for (int i = 0; (i < records.length); i++)
			{				
				for (int j = 0; (j < records[i].length); j++)
				{	
					this.sheet.addCell(new Label(j, this.nextRow, records[i][j]));
				}
				// For example, three records fill rows 12 to 14 and leave nextRow at 15.
				this.nextRow++;
			}
		}
	}	
}
