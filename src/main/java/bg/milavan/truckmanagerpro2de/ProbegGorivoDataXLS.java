/*
 * Exports distance and fuel data into a single-sheet .xls file on external storage, using the jxl
 * library. exportDoc builds a file name and a dated folder path, then creates the workbook and
 * sheet. It calls getDoc, which loads the truck or driver record and runs getDocument19,
 * getDocument20 and getDocument21 in turn, each appending a block of rows. The shared nextRow
 * field carries the next free row from one block to the next, so the blocks must run in that
 * order. The result array holds a status code in element 0: "1" for success with the file path in
 * element 1, "2" when external storage is not mounted, and "3" on a write failure.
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

public class ProbegGorivoDataXLS {

	private Context context=null;
	private String startdate=null;
	private String enddate=null;
	private TimeDateforms timeDateForms=null;
	private IsNotNull nullChecker=new IsNotNull();
	private DBkamionById kamion_obj=null;
	private DBshofiorById shofior_obj=null;
	private DBprogbeposhtatById probeg_obj=null;
	/**
	 * Set only by exportDoc; the getDocument methods write into sheet, so calling getDoc before
	 * exportDoc has created it dereferences a null sheet.
	 */
	private WritableWorkbook workbook = null;
	private WritableSheet sheet = null;
	/**
	 * 0 selects the date-range mode using startdate and enddate, 1 selects a single run identified
	 * by kursid; other values add no period or run label.
	 */
	private int pokakvo=0;
	private int kursid=0;
	/**
	 * Any value other than 1 or 2 still gets the driver caption in row 7, but no name beside it.
	 */
	private int where=0;// 0 vsichki 1 kamion 2 shofior
	/**
	 * Only a positive id causes a truck or driver record to be loaded and its name written.
	 */
	private int whoid=0;
	/**
	 * Row cursor shared across the three getDocument methods; each section reads it to know where
	 * to start and leaves it on the row after its last data row.
	 */
	private int nextRow=0;
	public ProbegGorivoDataXLS(Context context,String startdate,String enddate,
	int pokakvo,int kursid,int where,int whoid) {
		this.context=context;
		this.startdate=startdate;
		this.enddate=enddate;
		timeDateForms=new TimeDateforms(context);
		this.pokakvo=pokakvo;
		this.kursid=kursid;
		this.where=where;
		this.whoid=whoid;
		// Created with id 0 and used for the record queries in getDocument19, getDocument20 and
		// getDocument21.
		probeg_obj=new DBprogbeposhtatById(context,0);
	}
	
	/**
	 * Returns the status code and, on success, the absolute path of the written file.
	 */
	public String[] exportDoc(){
		String[] res=new String[2];
		// Success is assumed up front; the catch blocks and the storage check overwrite it.
		res[0]="1";


		boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if(isSDPresent){
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
			String whend="_";
			String whendend="_";
			// In date mode a missing date leaves its part as "_". In run mode with kursid 42 the
			// name becomes the distance label, "_", the upper-cased run label, "_42", "___", the
			// timestamp and ".xls", giving three underscores where the end date would be.
			if(pokakvo==0){
				if(nullChecker.notNull(startdate)){
					whend=timeDateForms.dataDoc(startdate);
				}
				if(nullChecker.notNull(enddate)){
					whendend=timeDateForms.dataDoc(enddate);
				}
			}
			else if(pokakvo==1){
				whend=context.getString(R.string.run).toUpperCase()+"_"+kursid;
			}
			String fName=context.getString(R.string.ddistance)+"_"+whend+"_"+whendend+"_"+timeStamp+".xls";

			// These formats use the default locale, so the month folder name is spelled in the
			// device language, and exports made under different languages land in different
			// folders.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
			String sd=Environment.getExternalStorageDirectory().getAbsolutePath();
			String godina=dateFormat2.format(new Date());
			String mesec=dateFormat3.format(new Date());
			String den=dateFormat4.format(new Date());
			String dbpapka=context.getString(R.string.ddistance);
			String foldertmp2=context.getString(R.string.foldertmp2).toUpperCase();

			// The folder path is storage root, upper-cased app folder, distance label, then year,
			// month and day of the export, so each day gets its own folder.
			File TruckManagerDir = new File(sd + File.separator
					+ foldertmp2 + File.separator
					+ dbpapka + File.separator
					+ godina + File.separator
					+ mesec + File.separator + den + File.separator);

			File htmlf=new File(TruckManagerDir,fName);
			// Missing folders are created before jxl opens the file inside them.
			if(!TruckManagerDir.exists()){
				TruckManagerDir.mkdirs();
			}

			// second stage create xls 

			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setLocale(Locale.getDefault());

			workbook = null;
			try {
				workbook = Workbook.createWorkbook(htmlf, wbSettings);
				// The sheet is inserted at index 0. Rows 0 and 1 hold the title and credit lines
				// in column 0, and getDocument19 later adds the period in column 1 of row 0.
				sheet = workbook.createSheet(context.getString(R.string.distanceandfueldata).toUpperCase(), 0); 
				sheet.addCell(new Label(0, 0, context.getString(R.string.distanceandfueldata).toUpperCase()));
				sheet.addCell(new Label(0, 1, context.getString(R.string.createdwithtmp2).toUpperCase()));

				// Fills every section; any jxl error raised there skips write and goes straight to
				// the catch blocks below.
				getDoc(); 

				// write must come before close; the cells are only in memory until then.
				workbook.write();


				res[0]="1";

				res[1]=htmlf.getAbsolutePath();

				try {
					// A close failure marks the export as failed.
					workbook.close();
				} catch (WriteException e) {
					e.printStackTrace();
					res[0]="3";
				} 

			} catch (IOException e) {
				res[0]="3"; //error 
			} catch (RowsExceededException e) {
				res[0]="3"; //error 
			} catch (WriteException e) {
				res[0]="3"; //error 
			} finally {
				// On any failure the workbook is closed if it was created, and the partly written
				// file is deleted, so a failed export is not left behind as a valid-looking file.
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
		}// is external storage exists
		// Code "2" is set only when storage was not mounted, so the other codes are untouched.
		if(!isSDPresent){
			res[0]="2"; //no external memory  
		} 
		return res;
	} 

	/**
	 * The truck or driver record is loaded under the same where and whoid > 0 conditions that
	 * getDocument19 uses to read it, so the object it reads has been set.
	 */
	public void getDoc()throws RowsExceededException, WriteException{ 

		if(where==1){// kamion
			if(whoid>0){
				kamion_obj=new DBkamionById(context, whoid);
			}
		}
		else if(where==2){// shofior
			if(whoid>0){
				shofior_obj=new DBshofiorById(context, whoid);
			}
		}
		getDocument19(); 
	}

	/**
	 * Writes the header area: period in row 0, run in row 3, document info in rows 5 to 7, the
	 * state-totals heading in rows 9 and 10, and state totals from row 11 down.
	 */
	public void getDocument19()throws RowsExceededException, WriteException{ 

		// When both dates are present the label reads "start - end". When only one is present it
		// is prefixed with the start or end label. When neither is present, no period cell is
		// written.
		if(pokakvo==0){
			if(nullChecker.notNull(startdate)){
				if(nullChecker.notNull(enddate)){
					sheet.addCell(new Label(1, 0, timeDateForms.data(startdate)+" - "+timeDateForms.data(enddate)));
				}
				else if(!nullChecker.notNull(enddate)){
					sheet.addCell(new Label(1, 0, context.getString(R.string.start).toUpperCase()+" "+timeDateForms.data(startdate)));
				}
			}
			else{
				if(nullChecker.notNull(enddate)){
					sheet.addCell(new Label(1, 0, context.getString(R.string.end).toUpperCase()+" "+timeDateForms.data(enddate)));
				}
			}
		}
		else if(pokakvo==1){
			sheet.addCell(new Label(0, 3, context.getString(R.string.run).toUpperCase()+" "+kursid));
		}

		sheet.addCell(new Label(0, 5, context.getString(R.string.document).toUpperCase()));	
		sheet.addCell(new Label(0, 6, context.getString(R.string.createddate).toUpperCase()));	
		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		sheet.addCell(new Label(1, 6, timeDateForms.datachas(stamp)));

		// With where 1 or 2 and a negative whoid, no caption is written at all.
		if(where==1){// kamion
			if(whoid>=0){
				sheet.addCell(new Label(0, 7, context.getString(R.string.truck).toUpperCase()));	
			}
		}
		else if(where==2){// shofior
			if(whoid>=0){
				sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));	
			}
		}
		else{
			sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));	
		}

	
		// When whoid is 0, the caption is written but the value cell beside it stays empty.
		if(where==1){// kamion
			if(whoid>0){
				sheet.addCell(new Label(1, 7, kamion_obj.getCol(25)));	
			}
		}
		else if(where==2){// shofior
			if(whoid>0){
				sheet.addCell(new Label(1, 7, shofior_obj.getCol(1)+" "+shofior_obj.getCol(2)));	
			}
		}

		sheet.addCell(new Label(0, 9, context.getString(R.string.distancebystate).toUpperCase()));
 
		sheet.addCell(new Label(0, 10, context.getString(R.string.nnumber).toUpperCase()));	
		sheet.addCell(new Label(1, 10, context.getString(R.string.state).toUpperCase()));		
		sheet.addCell(new Label(2, 10, context.getString(R.string.distance).toUpperCase()));	
		sheet.addCell(new Label(3, 10, context.getString(R.string.fuel).toUpperCase()));	

		// Element 0 of the result holds one row per state, written cell by cell from column 0;
		// element 1 is read by getDocument20 from a second call.
		String[][][] totalstate=probeg_obj.getDocDataIftaPoMesecXLS(startdate,enddate,pokakvo,kursid,where,whoid);
		 
		// Set absolutely, so each export starts the data directly under the header in row 10,
		// whatever a previous run left in the field.
		nextRow=11;

		if(totalstate!=null){
			if(totalstate.length>0){
				if(totalstate[0]!=null){
					int rows=totalstate[0].length;
					for(int i=0;i<rows;i++){
						// Each row is written with its own length, so rows of different widths
						// come out as given.
						for(int j=0;j<totalstate[0][i].length;j++){
							sheet.addCell(new Label(j, nextRow, totalstate[0][i][j]));
						}
						nextRow++;
					}
				}

			}
		}
		getDocument20();
	}

	/**
	 * Example: three state rows occupy 11 to 13 and leave nextRow at 14. Rows 14 and 15 stay
	 * blank, the title goes in 16, the header in 17, and monthly rows start at 18.
	 */
	public void getDocument20()throws RowsExceededException, WriteException{ 
		nextRow++;
		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.databymonth).toUpperCase()));
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.state).toUpperCase())); 
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.distance).toUpperCase())); 
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.fuel).toUpperCase())); 

		// The same query as in getDocument19 is run again, reading the database a second time;
		// only element 1 is used here.
		String[][][] totalstate=probeg_obj.getDocDataIftaPoMesecXLS(startdate,enddate,pokakvo,kursid,where,whoid); 
		nextRow++;

		if(totalstate!=null){
			if(totalstate.length>0){
				if(totalstate[1]!=null){
					int rows=totalstate[1].length;
					for(int i=0;i<rows;i++){
						for(int j=0;j<totalstate[1][i].length;j++){
							sheet.addCell(new Label(j, nextRow, totalstate[1][i][j]));
						}
						nextRow++;
					}
				}

			}
		}

		getDocument21();

	}


	/**
	 * Appends the distance records, 15 columns, then the fuel records, 22 columns. Both come from
	 * one query whose element 0 holds distance rows and element 1 holds fuel rows.
	 */
	public void getDocument21()throws RowsExceededException, WriteException{ 
		nextRow++;
		nextRow++;
		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.distancerecords).toUpperCase()));

	
		sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase()));
		sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase()));
		sheet.addCell(new Label(2, nextRow, context.getString(R.string.odometer).toUpperCase()));	
		sheet.addCell(new Label(3, nextRow, context.getString(R.string.location).toUpperCase()));		
		sheet.addCell(new Label(4, nextRow, context.getString(R.string.state).toUpperCase()));	
		sheet.addCell(new Label(5, nextRow, context.getString(R.string.country).toUpperCase()));
		sheet.addCell(new Label(6, nextRow, context.getString(R.string.roadhighway).toUpperCase()));
		sheet.addCell(new Label(7, nextRow, context.getString(R.string.truck).toUpperCase()));
		sheet.addCell(new Label(8, nextRow, context.getString(R.string.driver).toUpperCase()));
		sheet.addCell(new Label(9, nextRow, context.getString(R.string.run).toUpperCase())); 
		sheet.addCell(new Label(10, nextRow, context.getString(R.string.comment).toUpperCase()));
		sheet.addCell(new Label(11, nextRow, context.getString(R.string.temperature).toUpperCase()));
		sheet.addCell(new Label(12, nextRow, context.getString(R.string.weather).toUpperCase()));
		sheet.addCell(new Label(13, nextRow, context.getString(R.string.traffic).toUpperCase()));
		sheet.addCell(new Label(14, nextRow, context.getString(R.string.trafficnotice).toUpperCase()));


		// A sheet in .xls format holds at most 65536 rows. Exceeding it raises
		// RowsExceededException, which exportDoc turns into status "3" and a deleted file.
		String[][][] statrecords=probeg_obj.getDocDataIftaRecordsXLS(startdate,enddate,pokakvo,kursid,where,whoid);
		nextRow++;
		 
		if(statrecords!=null){
			if(statrecords.length>0){
				if(statrecords[0]!=null){
					int rows=statrecords[0].length;
					for(int i=0;i<rows;i++){
						for(int j=0;j<statrecords[0][i].length;j++){
							sheet.addCell(new Label(j, nextRow, statrecords[0][i][j]));
						}
						nextRow++;
					}
				}

			}
		}

		// Two blank rows separate the distance records from the fuel section, matching the gap
		// left before each earlier section.
		nextRow++;
		nextRow++;

		sheet.addCell(new Label(0, nextRow++, context.getString(R.string.fuelrecords).toUpperCase()));
	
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


		// Fuel data starts on the row right below its header; the cells in each row are placed
		// from column 0 in the order the query returns them.
		nextRow++;

		if(statrecords!=null){
			if(statrecords.length>0){
				if(statrecords[1]!=null){
					int rows=statrecords[1].length;
					for(int i=0;i<rows;i++){
						for(int j=0;j<statrecords[1][i].length;j++){
							sheet.addCell(new Label(j, nextRow, statrecords[1][i][j]));
						}
						nextRow++;
					}
				}

			}
		}

	} 

}
