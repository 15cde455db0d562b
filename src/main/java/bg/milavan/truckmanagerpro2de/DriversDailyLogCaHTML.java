/*
 * Turns one day's log data for a driver into a self-contained HTML page and writes it to external
 * storage, returning a status code and the file path. The constructor loads the log row for the
 * start date. exportDoc checks that row and the storage state, calls getDocument and writes its
 * result to a file. getDocument reads ids from the row and looks up the truck, carrier, remarke
 * and trip records. It has the timer object draw the chart and build the sums, remarks and recap
 * markup, appending everything to the field sb. The carrier record in firma_obj feeds two address
 * cells before the shipper lookup replaces it, so the order of the rows matters.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds a Canadian Driver's Daily Log for one start date as a single HTML page, with the timer
 * chart and signature embedded as base64 PNG data URIs, and saves it under a dated folder on
 * external storage. It is the US log with the cycle 1 (70 h / 7 days) or cycle 2 (120 h / 14
 * days) totals and a 14-day recap in place of the US totals.
 */
public class DriversDailyLogCaHTML
{
	
	private Context context; 
	private String startdate, finishdate, podpis, hometerm_str;
	/**
	 * Java sets int fields to 0, and kursid is never set in the constructor, so it stays 0 until
	 * getDocument parses it. An id of 0 means no record, and each lookup is guarded by a check for
	 * a value above 0.
	 */
	private int kursid, pokakvo, whoid, where, kamionid, remarke1, remarke2, shofiorid;
	/**
	 * Source of the chart, the daily and cycle sums, the remarks rows and the 14-day recap. Every
	 * call uses the same date range and driver id, so all parts of the page describe the same
	 * period.
	 */
	private DBtajmerById tajmer_obj;
	private DBgetProbegkamionshById probeg_obj;
	private DBgetNastrojki nastojki;
	private IsNotNull nullChecker;
	private DBkursById kurs_obj;
	private DBkamionById kamion_obj;
	/**
	 * Holds the carrier record after the truck lookup and is read by both address cells. The
	 * shipper lookup near the end of getDocument overwrites it.
	 */
	private DBfirmaById firma_obj;
	private DBremarkeById remarke_obj;
	/**
	 * Row returned by exportDDLData for the start date. A null value makes exportDoc return status
	 * "0" without building anything.
	 */
	private String[] kursdata;
	/**
	 * Receives the whole page. It is created empty here, and getDocument only appends to it before
	 * returning its contents.
	 */
	private StringBuilder sb;
	private boolean notnull;
	private TimeDateforms dateFormatter;
	private String Codriver; 
	
	/**
	 * podpis is inserted directly into a PNG data URI, so it must already be base64 text.
	 * hometerm_str takes priority over the carrier address in the home terminal cell.
	 */
	public DriversDailyLogCaHTML(Context context, String startdate, String finishdate, String podpis, String Codriver, String hometerm_str)
	{
		this.context = context;
		kamionid = 0;
		shofiorid = 0;
		remarke1 = 0;
		remarke2 = 0;
		kamion_obj = null;
		remarke_obj = null;
		tajmer_obj = null;
		kursdata = null;
		this.startdate = startdate;
		this.finishdate = finishdate;
		this.dateFormatter = new TimeDateforms(context);
		nullChecker = new IsNotNull();
		sb = new StringBuilder();
		// This id-0 record is used only to fetch kursdata by date. getDocument replaces it with
		// the real trip once kursdata supplies a trip id.
		kurs_obj = new DBkursById(context,0);
		probeg_obj = new DBgetProbegkamionshById(context,0);
		firma_obj = null;
		notnull = false;
		this.podpis = podpis;
		this.Codriver = Codriver;
		
		this.tajmer_obj = new DBtajmerById(context,0);
		nastojki = new DBgetNastrojki(context);
		// The database is read here, at construction, so exportDoc works on data captured when the
		// object was built.
		kursdata = kurs_obj.exportDDLData(startdate);
		this.hometerm_str = hometerm_str;
	}
	
	


	/**
	 * Returns {status, path}. Status "0" means no log data, "1" means the file was written and
	 * res[1] holds its absolute path, "2" means external storage is not mounted, and "3" means
	 * writing or closing failed. The path stays null for every status except "1".
	 */
	public String[] exportDoc()
	{
		String[] res = new String[2];
		boolean isSDPresent = false;
		
		if(kursdata != null){
			if(kursdata.length > 0){}
		}
		
		if(kursdata != null)
		{
			res[0] = "1";
			// Writing is attempted only when the storage state is MEDIA_MOUNTED. Any other state
			// skips the whole block and falls through to status "2".
			isSDPresent  = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			if(isSDPresent)
			{
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
				String whend = dateFormatter.dataDoc(startdate);
				// The full page is built before the directory is created, so a write failure still
				// costs a complete render.
				String thehtml = getDocument();
				// The file name combines the log date formatted by dataDoc with the current time
				// in yyyyMMdd_HHmmss form. Two exports of the same day therefore get different
				// names unless they happen within the same second.
				String fName = "DDL_" + whend + "_" + timeStamp + ".html";
				
				// These formatters use the default locale, so the month folder carries the month
				// name in the device language. The folders follow today's date, not the log date.
				SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
				SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
				SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
				
				String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
				String godina = dateFormat2.format(new Date());
				String mesec = dateFormat3.format(new Date());
				String den = dateFormat4.format(new Date());
				String dbpapka = context.getString(R.string.timer);
                String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
                // The path is storage root / upper-cased app folder / timer folder / year / month
                // / day.
                File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator + dbpapka + File.separator + godina + File.separator + mesec + File.separator + den + File.separator);
                File htmlf = new File(TruckManagerDir, fName);

                // The result of mkdirs is not checked. If the folders cannot be made, the
                // FileWriter below throws IOException and the status becomes "3".
                if (!TruckManagerDir.exists())
                {
                    TruckManagerDir.mkdirs();
                }
				
				BufferedWriter writer = null;
				
				try 
				{
					// FileWriter uses the platform default charset, which is UTF-8 on Android and
					// matches the meta charset declared in the page.
					writer = new BufferedWriter(new FileWriter(htmlf));
					writer.write(thehtml);
					res[0] = "1";
					res[1] = htmlf.getAbsolutePath();
				} 
				catch (IOException e) 
				{
					// res[1] is never set on this path, so a failed write returns a null path.
					res[0] = "3";
				}
				finally{
				    // A failure while flushing or closing sets the status to "3" and clears the
				    // path.
				    try 
				    {
				    	if(writer != null)
				    	{
				    		// close runs even when flush throws. Either failure reaches the outer
				    		// catch.
				    		try { writer.flush(); } finally { writer.close(); }
				    	}
				    } catch (IOException ex) { res[0] = "3"; res[1] = null; }
				}
			}
			// isSDPresent is still false only when the mount check failed, so this covers the
			// unmounted case alone.
			if(!isSDPresent)
			{
				res[0] = "2";
			}
		}
		else if (kursdata == null)
		{
			res[0] = "0";
		}	
		
		return res;
	}
	
	
	/**
	 * Fills the ids from kursdata, then appends the head and styles, followed by the table rows
	 * from top to bottom, and returns the whole string.
	 */
	private String getDocument()
	
	{
		// The same upper-cased string is used as the page title and as the footer line.
		String promo = context.getString(R.string.createdwithtmp2).toUpperCase();
		
		// Each id is parsed only when its entry is present. A missing entry leaves the field at 0,
		// which later skips the truck, remarke or trip lookup that depends on it.
		if(kursdata != null){
			if(kursdata.length > 0){
				if(nullChecker.notNull(kursdata[0])){
					shofiorid = Integer.parseInt(kursdata[0]);
				}
				if(nullChecker.notNull(kursdata[1])){
					kamionid = Integer.parseInt(kursdata[1]);
				}
				if(nullChecker.notNull(kursdata[2])){
					remarke1 = Integer.parseInt(kursdata[2]);
				}
				if(nullChecker.notNull(kursdata[3])){
					remarke2 = Integer.parseInt(kursdata[3]);
				}
				if(nullChecker.notNull(kursdata[9])){
					kursid = Integer.parseInt(kursdata[9]);
				}
			}
		}
		
		// Called even when kamionid is still 0. In the returned array, index 1 is shown as the
		// start reading, index 0 as the end and index 3 as the day's total.
		String[] ododata = probeg_obj.odosExport( kamionid, startdate);
		
		// Without a trip id, kurs_obj stays the id-0 record from the constructor, and the bill of
		// lading, pro number, load type, shipper and address cells below read from it.
		if(kursid > 0)
		{
			kurs_obj = new DBkursById(context,kursid);
		}
		
		
			sb.append(" <!DOCTYPE html> ");

			sb.append(" <html> ");

			sb.append(" <head> ");

			sb.append(" <meta charset=\"UTF-8\"> ");

			sb.append(" <title>"); sb.append(promo);sb.append(" </title> ");

			// The print block and the screen block repeat the same rules, except for #tabremarks.
			// It is 700px wide with a 14px font in print, and 100% wide with a 12px font on
			// screen.
			sb.append(" <style> ");
			// Pechat
			sb.append(" @media print { ");

			sb.append(" #imgpodpis { max-height: 40px; } ");

			sb.append(" #bodytab { ");

			sb.append(" margin: auto; ");

			sb.append(" border: 1px solid black; ");

			sb.append(" width: 960px; ");

			sb.append(" } ");

			sb.append(" #bodytab td { ");

			sb.append(" word-wrap: normal; ");

			sb.append(" word-break: normal; ");

			sb.append(" min-width: 180px; ");

			sb.append(" } ");

			sb.append(" #title { ");

			sb.append(" font: 24px Arial, sans-serif; ");

			sb.append(" text-align: center; ");

			sb.append(" font-weight: bold; ");

			sb.append(" } ");

			sb.append(" #startodo, #finishodo, #totalodo { ");

			sb.append(" width: 60px; ");

			sb.append(" text-align: center; ");

			sb.append(" } ");

			sb.append(" #monthdayyear { ");

			sb.append(" text-align: center; ");

			sb.append(" } ");

			sb.append(" .data { ");

			sb.append(" font: 14px Arial, sans-serif; ");

			sb.append(" color: #000F55; ");

			sb.append(" } ");

			sb.append(" .tits { ");

			sb.append(" font: 11px Arial, sans-serif; ");

			sb.append(" } ");

			sb.append(" .regnomer { ");

			sb.append(" text-align: center; ");

			sb.append(" vertical-align: bottom; ");

			sb.append(" max-width: 100%; ");

			sb.append(" } ");

			sb.append(" .regnomer2 { ");

			sb.append(" text-align: center; ");

			sb.append(" vertical-align: top; ");

			sb.append(" max-width: 100%; ");

			sb.append(" border-top: 1px solid #000; ");

			sb.append(" } ");

			sb.append(" #snimkatd { ");

			sb.append(" text-align:center ; ");

			sb.append(" } ");

			sb.append(" .snimka { ");

			sb.append(" border: 1px solid black; ");

			sb.append(" max-width: 920px; ");

			sb.append(" } ");

			sb.append(" #tdtopall,#tdtopall2 { ");

			sb.append(" vertical-align: top; ");

			sb.append(" } ");

			sb.append(" .recapleft { ");

			sb.append(" text-align: right; ");

			sb.append(" } ");

			sb.append(" .recapright { ");

			sb.append(" text-align: left; ");

			sb.append(" } ");

			sb.append(" .titlemid { ");

			sb.append(" font: 16px Arial, sans-serif; ");

			sb.append(" font-weight: bold; ");

			sb.append(" } ");

			sb.append(" #tabremarks { ");

			sb.append(" width: 700px; ");

			sb.append(" margin: auto; ");

			sb.append(" table-layout: fixed; ");

			sb.append(" border: 1px solid black; ");

			sb.append(" font: 14px Arial, sans-serif; ");

			sb.append(" } ");

			sb.append(" #tabremarks td { ");

			sb.append(" text-align: left; ");

			sb.append(" word-break: keep-all; ");

			sb.append(" word-wrap: break-word; ");

			sb.append(" min-width: 50px; ");

			sb.append(" vertical-align: top; ");

			sb.append(" } ");

			sb.append(" #data1 { ");

			sb.append(" vertical-align: bottom; ");

			sb.append(" } ");

			sb.append(" #data2 { ");

			sb.append(" vertical-align: top; ");

			sb.append(" } ");

			sb.append(" #promo { ");

			sb.append(" margin: auto; ");

			sb.append(" vertical-align: middle; ");

			sb.append(" text-align: center; ");

			sb.append(" font: 10px Arial, sans-serif; ");

			sb.append(" } ");
			
			// Closes the @media print block. The rules that follow apply on screen.
			sb.append(" } ");
			
			
			//Screen
			
			sb.append(" #imgpodpis { max-height: 40px; } ");

			sb.append(" #bodytab { ");

			sb.append(" margin: auto; ");

			sb.append(" border: 1px solid black; ");

			sb.append(" width: 960px; ");

			sb.append(" } ");

			sb.append(" #bodytab td { ");

			sb.append(" word-wrap: normal; ");

			sb.append(" word-break: normal; ");

			sb.append(" min-width: 180px; ");

			sb.append(" } ");

			sb.append(" #title { ");

			sb.append(" font: 24px Arial, sans-serif; ");

			sb.append(" text-align: center; ");

			sb.append(" font-weight: bold; ");

			sb.append(" } ");

			sb.append(" #startodo, #finishodo, #totalodo { ");

			sb.append(" width: 60px; ");

			sb.append(" text-align: center; ");

			sb.append(" } ");

			sb.append(" #monthdayyear { ");

			sb.append(" text-align: center; ");

			sb.append(" } ");

			sb.append(" .data { ");

			sb.append(" font: 14px Arial, sans-serif; ");

			sb.append(" color: #000F55; ");

			sb.append(" } ");

			sb.append(" .tits { ");

			sb.append(" font: 11px Arial, sans-serif; ");

			sb.append(" } ");

			sb.append(" .regnomer { ");

			sb.append(" text-align: center; ");

			sb.append(" vertical-align: bottom; ");

			sb.append(" max-width: 100%; ");

			sb.append(" } ");

			sb.append(" .regnomer2 { ");

			sb.append(" text-align: center; ");

			sb.append(" vertical-align: top; ");

			sb.append(" max-width: 100%; ");

			sb.append(" border-top: 1px solid #000; ");

			sb.append(" } ");

			sb.append(" #snimkatd { ");

			sb.append(" text-align:center ; ");

			sb.append(" } ");

			sb.append(" .snimka { ");

			sb.append(" border: 1px solid black; ");

			sb.append(" max-width: 920px; ");

			sb.append(" } ");

			sb.append(" #tdtopall, #tdtopall2 { ");

			sb.append(" vertical-align: top; ");

			sb.append(" } ");

			sb.append(" .recapleft { ");

			sb.append(" text-align: right; ");

			sb.append(" } ");

			sb.append(" .recapright { ");

			sb.append(" text-align: left; ");

			sb.append(" } ");

			sb.append(" .titlemid { ");

			sb.append(" font: 16px Arial, sans-serif; ");

			sb.append(" font-weight: bold; ");

			sb.append(" } ");

			sb.append(" #tabremarks { ");

			sb.append(" width: 100%; ");

			sb.append(" margin: auto; ");

			sb.append(" table-layout: fixed; ");

			sb.append(" border: 1px solid black; ");

			sb.append(" font: 12px Arial, sans-serif; ");

			sb.append(" } ");

			sb.append(" #tabremarks td { ");

			sb.append(" text-align: left; ");

			sb.append(" word-break: keep-all; ");

			sb.append(" word-wrap: break-word; ");

			sb.append(" min-width: 50px; ");

			sb.append(" vertical-align: top; ");

			sb.append(" } ");

			sb.append(" #data1 { ");

			sb.append(" vertical-align: bottom; ");

			sb.append(" } ");

			sb.append(" #data2 { ");

			sb.append(" vertical-align: top; ");

			sb.append(" } ");

			sb.append(" #promo { ");

			sb.append(" margin: auto; ");

			sb.append(" vertical-align: middle; ");

			sb.append(" text-align: center; ");

			sb.append(" font: 10px Arial, sans-serif; ");

			sb.append(" } ");
			//Screen end
			
			sb.append(" </style> ");

			sb.append(" </head> ");

			sb.append(" <body> ");

			sb.append(" <!-- Start your code here --> ");

			// Read once here; the number is parsed again before the summary cell to choose between
			// the cycle 1 and cycle 2 totals.
			String tajmertip = nastojki.tajmertip();
			
			if (nullChecker.notNull(tajmertip)) {Integer.parseInt(tajmertip);}
			
			String stampdate = dateFormatter.data(startdate);

			// The outer table alternates rows: a data row whose cells use regnomer, aligned to the
			// bottom, and then a label row whose cells use regnomer2, aligned to the top with a
			// top border, so each value appears above its label.
			sb.append(" <table id=\"bodytab\"> ");//bodytab
			
			sb.append(" <tr> ");//r1
			
			sb.append(" <td id=\"monthdayyear\"> ");
			
			sb.append(" <div><span id=\"data1\" class=\"data\">"); sb.append(stampdate);sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td id=\"title\" colspan=\"100%\">"); sb.append(context.getString(R.string.driversdailylog).toUpperCase());sb.append("</td> ");

			sb.append(" </tr> ");//r1
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer2\" id=\"data2\">  <span class=\"tits\">");sb.append(context.getString(R.string.datet).toLowerCase()); sb.append("</span>  </td> ");
			
			sb.append(" </tr> ");//r2
			
			
			sb.append(" <tr> ");//r3
			
			sb.append(" <td class=\"regnomer\"> ");//odometer start
			
			// kursdata[8] is written after each odometer figure, but only when that figure is
			// present, so a missing reading leaves the cell completely empty.
			sb.append(" <div><span class=\"data\">");if (nullChecker.notNull(ododata[1])){sb.append(ododata[1]);sb.append(" ");sb.append(kursdata[8]);}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//odometer end
			
			sb.append(" <div><span class=\"data\">");if (nullChecker.notNull(ododata[0])){sb.append(ododata[0]);sb.append(" ");sb.append(kursdata[8]);}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//total driving today
			
			sb.append(" <div><span class=\"data\">");if (nullChecker.notNull(ododata[3])){sb.append(ododata[3]);sb.append(" ");sb.append(kursdata[8]);}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td id=\"carrier\" class=\"regnomer\" > ");//db carrier
			
			sb.append(" <div><span class=\"data\">");
			
			// kamion_obj is created only here. The registration cell two rows down reads it under
			// the same kamionid > 0 check, so this block has to run first.
			if (kamionid > 0){ 
				kamion_obj = new DBkamionById(context, kamionid);
				// Column 28 of the truck record is parsed as the id of the carrier firm, and that
				// firm's column 1 is printed as the carrier name.
				String carrierid_str = kamion_obj.getCol(28);
				
				if (nullChecker.notNull(carrierid_str)){ 
					firma_obj = new DBfirmaById(context, Integer.parseInt(carrierid_str));
					String ime = firma_obj.getCol(1);
					if (nullChecker.notNull(ime)){sb.append(ime.toUpperCase());}
				}
			}
			
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" </tr> ");//r3
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.odometerstart).toLowerCase()); sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.odometerend).toLowerCase()); sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.totaldrivingtoday).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\" >  <div><span class=\"tits\">");sb.append(context.getString(R.string.nameofcarrier).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" </tr> ");
			
			
			sb.append(" <tr> ");//kamion reg nomer and remarks 1 and 2 and firma adres
			
			sb.append(" <td class=\"regnomer\"> ");//kamion reg nomer
			
			// The value of column 25 is printed, followed by " / " and the upper-cased column 26
			// only when that column is present.
			sb.append(" <div><span class=\"data\">");if (kamionid > 0){ String kamiondata = kamion_obj.getCol(25); String shtat = kamion_obj.getCol(26);sb.append(kamiondata); if(nullChecker.notNull(shtat)){sb.append(" / ");sb.append(shtat.toUpperCase());}}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//remarke 1
			
			// The same pattern fills both remarke cells, using columns 23 and 24. remarke_obj is
			// reused, so after this row it holds the second record when one exists.
			sb.append(" <div><span class=\"data\">");if (remarke1 > 0){ remarke_obj = new DBremarkeById(context, remarke1); 
			String remdata = remarke_obj.getCol(23); String shtat = remarke_obj.getCol(24);sb.append(remdata); if(nullChecker.notNull(shtat)){sb.append(" / ");sb.append(shtat.toUpperCase());}}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//remarke 2
			
			sb.append(" <div><span class=\"data\">");if (remarke2 > 0){ remarke_obj = new DBremarkeById(context, remarke2); 
			String remdata = remarke_obj.getCol(23); String shtat = remarke_obj.getCol(24);sb.append(remdata); if(nullChecker.notNull(shtat)){sb.append(" / ");sb.append(shtat.toUpperCase());}}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td id=\"carrier\" class=\"regnomer\" > ");//firma adres
			sb.append(" <div><span class=\"data\">");
			// Parts are joined with commas and the postal code follows the state after a space.
			// For example, address A with no city and state C with code P gives "A, C P". Only the
			// state and code gives "C P". A code without a state is dropped.
			if (firma_obj != null){
			String adres = firma_obj.getCol(3);
			String grad = firma_obj.getCol(4);
			String shtat = firma_obj.getCol(5);
			String pkod = firma_obj.getCol(18);
			
			if (nullChecker.notNull(adres)){sb.append(adres.toUpperCase());}
			if (nullChecker.notNull(grad)){if (nullChecker.notNull(adres)){sb.append(", ");sb.append(grad.toUpperCase());}else{sb.append(grad.toUpperCase());}}
			if (nullChecker.notNull(shtat)){if (!(nullChecker.notNull(grad))&&!(nullChecker.notNull(adres))){sb.append(shtat.toUpperCase());}else{sb.append(", ");sb.append(shtat.toUpperCase());}}
			if (nullChecker.notNull(pkod) && nullChecker.notNull(shtat)){sb.append(" ");sb.append(pkod.toUpperCase());}
			
			}
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" </tr> ");//kamion reg nomer

			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.trucktractorstate).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.trailer1state).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.trailer2state).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td id=\"carrier\" class=\"regnomer2\" >  <div><span class=\"tits\">");sb.append(context.getString(R.string.mainofficeaddress).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" </tr> ");
		
			sb.append(" <tr> ");//signature, driver name, codriver name, home terminal address
			
			sb.append(" <td class=\"regnomer\"> ");//podpis

			// The signature image is added only when podpis is present; otherwise the cell holds
			// an empty div.
			sb.append(" <div>");if (nullChecker.notNull(podpis)){sb.append("<img src=\"data:image/png;base64,");sb.append(podpis);sb.append("\" id=\"imgpodpis\" />");}sb.append("</div> ");

			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//shofior
			
			sb.append(" <div><span class=\"data\">");if (nullChecker.notNull(kursdata[4])){sb.append(kursdata[4].toUpperCase());}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//codriver
			
			sb.append(" <div><span class=\"data\">");if (nullChecker.notNull(Codriver)){sb.append(Codriver.toUpperCase());}sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td  class=\"regnomer\" colspan=\"2\"> ");//home terminal address, firma adres as fallback
			
			sb.append(" <div><span class=\"data\">");
			
			// A non-empty home terminal string is used as is. Otherwise the carrier address is
			// rebuilt with the same joining rules as the main office cell, and stays empty if
			// there was no carrier.
			if (nullChecker.notNull(hometerm_str)){sb.append(hometerm_str.toUpperCase());}else if (!nullChecker.notNull(hometerm_str)){
			
			if (firma_obj != null){
			String adres = firma_obj.getCol(3);
			String grad = firma_obj.getCol(4);
			String shtat = firma_obj.getCol(5);
			String pkod = firma_obj.getCol(18);
			
			if (nullChecker.notNull(adres)){sb.append(adres.toUpperCase());}
			if (nullChecker.notNull(grad)){if (nullChecker.notNull(adres)){sb.append(", ");sb.append(grad.toUpperCase());}else{sb.append(grad.toUpperCase());}}
			if (nullChecker.notNull(shtat)){if (!(nullChecker.notNull(grad))&&!(nullChecker.notNull(adres))){sb.append(shtat.toUpperCase());}else{sb.append(", ");sb.append(shtat.toUpperCase());}}
			if (nullChecker.notNull(pkod) && nullChecker.notNull(shtat)){sb.append(" ");sb.append(pkod.toUpperCase());}
			
			}
			}
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" </tr> ");//signature, driver name, codriver name, home terminal address
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.driversfullsignature).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.driversname).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.codriversname).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td id=\"hometerminal\" class=\"regnomer2\" colspan=\"2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.hometerminaladdress).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" </tr> ");
			
			sb.append(" <tr> ");//snimka na timera
			
			sb.append(" <td id=\"snimkatd\" colspan=\"4\"> ");
			

			// Draws the timer chart for the same range and driver as the sums below. The drawer is
			// released right after its bitmap is read.
			DrawTimerDoc drawer = new DrawTimerDoc(tajmer_obj.drawtimer(startdate, finishdate, 0, 0, 2, shofiorid), context);    
			drawer.draw();
			
			String encodedImage = null;
			Bitmap bmp = drawer.getBitmap();
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so Android ignores the quality value of 100. The encoded bytes are
			// copied into baos, which allows the bitmap to be recycled right after.
			bmp.compress( Bitmap.CompressFormat.PNG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			// Flag 0 is Base64.DEFAULT. The string goes straight into a data URI, just like the
			// signature.
			encodedImage = Base64.encodeToString(imageBytes,0);
				
			drawer.disposeit();
			
			if(bmp != null){bmp.recycle();}
			if (nullChecker.notNull(encodedImage)){sb.append("<img class=\"snimka\" src=\"data:image/png;base64,");sb.append(encodedImage);sb.append("\" />");}
			

			sb.append(" </td> ");

			sb.append(" </tr> ");
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer\" id=\"tdtopall\">");// ima razlika v iziskvaniq s log tip
			
			
			
			sb.append("<div class=\"recapleft\"> ");

			sb.append(" <span class=\"data\"><br />");//tajmer summary

			
			
			// The daily sum always comes first in the summary cell. The cycle-specific lines below
			// are appended after it, each followed by a line break.
			String timertoday = tajmer_obj.drawtimerSum(startdate, finishdate, 0, 0, 2, shofiorid);
			if(nullChecker.notNull(timertoday)){sb.append(timertoday);}
			
			// Timer type 1 (cycle 1) adds the 6-day and 7-day totals plus the hours left of 70 for
			// tomorrow; type 2 (cycle 2) adds the 13-day and 14-day totals plus the hours left of
			// 120; any other value, or a missing setting, shows the daily sum only.
			int tajmertipn = 0;
			
			if (nullChecker.notNull(tajmertip)) {tajmertipn = Integer.parseInt(tajmertip);}
			
			if(tajmertipn == 1)
			{
				String last6d = tajmer_obj.drawtimerLast6days(startdate, finishdate, 0, 0, 2, shofiorid);
				if(nullChecker.notNull(last6d)){sb.append(last6d); sb.append("<br />");}
				
				String avtomorrow = tajmer_obj.drawtimerLast770Tomorrow(startdate, finishdate, 0, 0, 2, shofiorid);
				if(nullChecker.notNull(avtomorrow)){sb.append(avtomorrow); sb.append("<br />");}
				
				String last7d = tajmer_obj.drawtimerLast7days(startdate, finishdate, 0, 0, 2, shofiorid);
				if(nullChecker.notNull(last7d)){sb.append(last7d); sb.append("<br />");}
			}
			else if (tajmertipn == 2)
			{
				String last13d = tajmer_obj.drawtimerLast13days(startdate, finishdate, 0, 0, 2, shofiorid);
				if(nullChecker.notNull(last13d)){sb.append(last13d); sb.append("<br />");}
				
				String avtomorrow = tajmer_obj.drawtimerLast14120Tomorrow(startdate, finishdate, 0, 0, 2, shofiorid);
				if(nullChecker.notNull(avtomorrow)){sb.append(avtomorrow); sb.append("<br />");}
				
				String last14d = tajmer_obj.drawtimerLast14days(startdate, finishdate, 0, 0, 2, shofiorid);
				if(nullChecker.notNull(last14d)){sb.append(last14d); sb.append("<br />");}
			}
			
			sb.append("<br /></span></div> ");//tajmer summary

			sb.append(" </td> ");// ima razlika v iziskvaniq s log tip

			sb.append(" <td class=\"regnomer\" id=\"tdtopall2\" colspan=\"3\">");//remarks
			
			sb.append("<div id=\"titremarks\"><span class=\"titlemid\">");sb.append(context.getString(R.string.remarks).toUpperCase());sb.append("</span></div>");
			
			sb.append("<div class=\"recapright\"> ");

			sb.append(" <span> ");

			sb.append(" <table id=\"tabremarks\"> ");

			sb.append(" <tr> ");

			sb.append(" <td>");sb.append(context.getString(R.string.status).toUpperCase());sb.append("</td> ");

			sb.append(" <td>");sb.append(context.getString(R.string.start).toUpperCase());sb.append("</td> ");

            sb.append(" <td>");sb.append(context.getString(R.string.duration).toUpperCase());sb.append("</td> ");
            
            sb.append(" <td>");sb.append(context.getString(R.string.location).toUpperCase());sb.append("</td> ");

            sb.append(" <td>");sb.append(context.getString(R.string.activitytim).toUpperCase());sb.append("</td> ");

            sb.append(" <td>");sb.append(context.getString(R.string.odometer).toUpperCase());sb.append("</td> ");

            sb.append(" </tr> ");
            
			// The returned markup is inserted unchanged under the six-column header row, so it has
			// to provide its own rows and cells.
			String remarks = tajmer_obj.drawtimerRemarks(startdate, finishdate, 0, 0, 2, shofiorid);
			if(nullChecker.notNull(remarks)){sb.append(remarks);}
		
			sb.append(" </table> ");

			sb.append(" </span></div> ");//remarks

			sb.append(" </td> ");//remarks

			sb.append(" </tr> ");
			
			sb.append(" <tr> ");//14 day recap
			
			sb.append(" <td colspan=\"4\"> ");
			
			sb.append("<div><span class=\"titlemid\">");sb.append(context.getString(R.string.last14days).toUpperCase());sb.append("</span></div>");
			
			// One column per day, oldest first, ending the day before the log date: the date, the
			// on-duty time (driving and on duty) and the off-duty time.
			String[] onduty14 = tajmer_obj.drawtimerLast14TotalOnDuty(startdate, finishdate, 0, 0, 2, shofiorid);
			String offduty14 = tajmer_obj.drawtimerLast14TotalOffDuty(startdate, finishdate, 0, 0, 2, shofiorid);
			
			// This table reuses the tabremarks id, so it gets the same width, font and fixed
			// layout as the remarks table.
			sb.append(" <table id=\"tabremarks\"> ");
			
			sb.append(" <tr><td>");sb.append(context.getString(R.string.datet).toUpperCase());sb.append("</td>");sb.append(onduty14[0]);sb.append("</tr> ");
			
			sb.append(" <tr><td>");sb.append(context.getString(R.string.onduty).toUpperCase());sb.append("</td>");sb.append(onduty14[1]);sb.append("</tr> ");
			
			sb.append(" <tr><td>");sb.append(context.getString(R.string.offduty).toUpperCase());sb.append("</td>");sb.append(offduty14);sb.append("</tr> ");
			
			sb.append(" </table> ");
			
			sb.append(" </td> ");
			
			sb.append(" </tr> ");//14 day recap
			
			sb.append(" <tr><td><br /></td></tr> ");
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer\"> ");//- Bill of lading
			
			sb.append(" <div><span class=\"data\">");
			
			// Columns 6, 7 and 8 of the trip record fill the bill of lading, pro number and load
			// type cells, each upper-cased and left empty when missing.
			String bol = kurs_obj.getCol(6); 
			if(nullChecker.notNull(bol)){sb.append(bol.toUpperCase());}
			
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//- Pro number
			
			sb.append(" <div><span class=\"data\">");
			
			String pro = kurs_obj.getCol(7); 
			if(nullChecker.notNull(pro)){sb.append(pro.toUpperCase());}
			
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//- Load type
			
			sb.append(" <div><span class=\"data\">");
			
			String tovar = kurs_obj.getCol(8); 
			if(nullChecker.notNull(tovar)){sb.append(tovar.toUpperCase());}
			
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\"> ");//- Shipper
			
			sb.append(" <div><span class=\"data\">");
			
			// Column 18 of the trip record is parsed as a firm id, and that firm's name is shown
			// as the shipper. This replaces the carrier record in firma_obj, which is safe only
			// because both address cells that use it have already been written.
			String shipper = kurs_obj.getCol(18); 
			if(nullChecker.notNull(shipper)){
				firma_obj = new DBfirmaById(context, Integer.parseInt(shipper));
				String fime = firma_obj.getCol(1);
				if(nullChecker.notNull(fime)){sb.append(fime.toUpperCase());}
			}
			
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" </tr> ");
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.bol).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.pronumber).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.loadtype).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.shipper).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" </tr> ");
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer\" colspan=\"2\"> ");//- From address
			
			sb.append(" <div><span class=\"data\">");
			
			// sgrad, sshtat and sdyrjava are joined with commas. For example, sgrad and sdyrjava
			// without sshtat give "SGRAD, SDYRJAVA", and sdyrjava alone gives "SDYRJAVA".
			String sgrad = kurs_obj.getCol(13);
			String sshtat = kurs_obj.getCol(53);
			String sdyrjava = kurs_obj.getCol(14);
			
			if (nullChecker.notNull(sgrad)){sb.append(sgrad.toUpperCase());}
			if (nullChecker.notNull(sshtat)){if (nullChecker.notNull(sgrad)){sb.append(", ");sb.append(sshtat.toUpperCase());}else{sb.append(sshtat.toUpperCase());}}
			if (nullChecker.notNull(sdyrjava)){if (!(nullChecker.notNull(sgrad))&&!(nullChecker.notNull(sshtat))){sb.append(sdyrjava.toUpperCase());}else{sb.append(", ");sb.append(sdyrjava.toUpperCase());}}
			
			sb.append("</span></div> ");
			
			sb.append(" </td> ");

			sb.append(" <td class=\"regnomer\" colspan=\"2\"> ");//- To address
			
			sb.append(" <div><span class=\"data\">");
			
			// The destination uses the same joining rules with columns 16, 54 and 17.
			String fgrad = kurs_obj.getCol(16);
			String fshtat = kurs_obj.getCol(54);
			String fdyrjava = kurs_obj.getCol(17);
			
			if (nullChecker.notNull(fgrad)){sb.append(fgrad.toUpperCase());}
			if (nullChecker.notNull(fshtat)){if (nullChecker.notNull(fgrad)){sb.append(", ");sb.append(fshtat.toUpperCase());}else{sb.append(fshtat.toUpperCase());}}
			if (nullChecker.notNull(fdyrjava)){if (!(nullChecker.notNull(fgrad))&&!(nullChecker.notNull(fshtat))){sb.append(fdyrjava.toUpperCase());}else{sb.append(", ");sb.append(fdyrjava.toUpperCase());}}
			
			sb.append("</span></div> ");sb.append(" </td> ");
			
			sb.append(" </tr> ");
			
			sb.append(" <tr> ");
			
			sb.append(" <td class=\"regnomer2\" colspan=\"2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.from).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" <td class=\"regnomer2\" colspan=\"2\">  <div><span class=\"tits\">");sb.append(context.getString(R.string.to).toLowerCase());sb.append("</span></div>  </td> ");
			
			sb.append(" </tr> ");
			
			sb.append(" </table> ");//bodytab
			
			sb.append(" <div id=\"promo\">");sb.append(promo);sb.append("</div> ");
			
			sb.append(" <!-- End your code here --> ");

			sb.append(" </body> ");

			sb.append(" </html> ");
			
			// The result is the whole content of sb.
			return sb.toString();
		
	}
	
	
}
