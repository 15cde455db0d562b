/*
 * Builds a driver vehicle inspection report for one stored daily check as an HTML page and saves
 * it under a folder on external storage named by the export date. exportDoc loads the check into
 * check_obj, and then getDocument reads the check's truck, carrier firm, trailers, driver and test
 * records by id. getDocument fills the shared builder sb, partly through appendCell and regState,
 * and exportDoc writes the result to disk. getDocument depends on check_obj, so it can only run
 * after exportDoc has loaded the check.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the driver vehicle inspection report of one daily check as a single HTML page: carrier,
 * units and load sizes, the check, every test with its result, and the driver's signature.
 */
public class DailyVechInspRep {

	private Context context = null;
	private String podpis = null;
	private String hometerm = null;
	private String truckwh = null;
	private String trailer1wh = null;
	private String trailer2wh = null;
	private int checkId = 0;
	private IsNotNull nullChecker = new IsNotNull();
	private TimeDateforms timeDateForms = null;

	/**
	 * Set only in exportDoc; getDocument reads it without a null test.
	 */
	private DBgetDnevnaproverkaById check_obj = null;

	/**
	 * Shared by getDocument and appendCell, which both append to it in document order.
	 */
	private StringBuilder sb = new StringBuilder();

	/**
	 * podpis is bare base64 PNG data, "" or null; hometerm and the load sizes may be "".
	 */
	public DailyVechInspRep(Context context, String podpis, String hometerm, int checkId,
			String truckwh, String trailer1wh, String trailer2wh) {
		this.context = context;
		this.podpis = podpis;
		this.hometerm = hometerm;
		this.checkId = checkId;
		this.truckwh = truckwh;
		this.trailer1wh = trailer1wh;
		this.trailer2wh = trailer2wh;
		this.timeDateForms = new TimeDateforms(context);
	}

	/**
	 * Returns {status, path}: "0" when the check is not found, "1" written with the absolute path
	 * in res[1], "2" storage not mounted, "3" when opening or writing the file throws.
	 */
	public String[] exportDoc() {
		String[] res = new String[2];
		// A check that is not found shows up as a null ID, not as an exception.
		check_obj = new DBgetDnevnaproverkaById(context, checkId);
		if (check_obj.ID() == null) {
			res[0] = "0";
			return res;
		}
		// Status is "1" as soon as the check exists, and it is only replaced below by "2" or "3".
		res[0] = "1";
		boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			// With no check date, whend stays "_", so the name has three underscores in a row
			// before the timestamp.
			String whend = "_";
			if (nullChecker.notNull(check_obj.datachas())) {
				whend = timeDateForms.dataDoc(check_obj.datachas());
			}
			String thehtml = getDocument();
			// The timestamp has one-second resolution, so two exports within the same second and
			// with the same check date get the same name, and the later one replaces the earlier.
			String fName = "DVIR_" + whend + "_" + timeStamp + ".html";

			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
			String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
			// The folder is dated by the moment of export, not by the check date. MMMM gives the
			// month name in the device's default locale, so the folder name follows the device
			// language.
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.dailycheck);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator
					+ dbpapka + File.separator + godina + File.separator + mesec
					+ File.separator + den + File.separator);
			File htmlf = new File(TruckManagerDir, fName);
			if (!TruckManagerDir.exists()) {
				// The result of mkdirs is not checked; if the folder cannot be created, opening
				// the FileWriter throws and the status becomes "3".
				TruckManagerDir.mkdirs();
			}

			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new FileWriter(htmlf));
				out.write(thehtml);
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
			} catch (IOException e) {
				res[0] = "3";
			} finally {
				// Flush and close each have their own try, so close still runs when flush fails;
				// either failure clears the path.
				if (out != null) {
					try {
						out.flush();
					} catch (IOException e) {
						res[0] = "3";
						res[1] = null;
					}
					try {
						out.close();
					} catch (IOException e) {
						res[0] = "3";
						res[1] = null;
					}
				}
			}
		}
		// Only reached with status "1", since the unmounted case skips every write.
		if (!isSDPresent) {
			res[0] = "2";
		}
		return res;
	}

	private String getDocument() {
		// Clearing is needed because sb is a field; without it, a second export from the same
		// instance would append a second page after the first.
		sb.setLength(0);
		String promo = context.getString(R.string.createdwithtmp2).toUpperCase();

		// An id left at 0 means absent and turns off the lookups guarded by > 0 below. A present
		// value must be an integer string, or parseInt throws NumberFormatException, which
		// exportDoc does not catch.
		int kamionid = 0;
		int remarke1 = 0;
		int remarke2 = 0;
		int shofiorid = 0;
		if (nullChecker.notNull(check_obj.kamion_ID())) {
			kamionid = Integer.parseInt(check_obj.kamion_ID());
		}
		if (nullChecker.notNull(check_obj.remarke_ID())) {
			remarke1 = Integer.parseInt(check_obj.remarke_ID());
		}
		if (nullChecker.notNull(check_obj.remarke2_ID())) {
			remarke2 = Integer.parseInt(check_obj.remarke2_ID());
		}
		if (nullChecker.notNull(check_obj.shofior_ID())) {
			shofiorid = Integer.parseInt(check_obj.shofior_ID());
		}

		sb.append("<!DOCTYPE html>");
		sb.append("<html>");
		sb.append("<head>");
		sb.append("<meta charset=\"UTF-8\">");
		sb.append("<style>");
		sb.append("#divbody {");
		sb.append("  padding: 10px;");
		sb.append("  text-align: center;");
		sb.append("  font: 14px Arial, sans-serif;");
		sb.append("}");
		sb.append("#titel {");
		sb.append("  font-size: 24px;");
		sb.append("  font-weight: bold;");
		sb.append("}");
		sb.append(" #imgpodpis { max-height: 40px; } ");
		sb.append("#formtab, #innertab {");
		sb.append("  margin-left: auto;");
		sb.append("  margin-right: auto;");
		sb.append("  border-collapse: collapse;");
		sb.append("}");
		sb.append("#formtab {");
		sb.append("  width: 960px;");
		sb.append("}");
		sb.append("#formtab td, #innertab td {");
		sb.append("  padding: 5px;");
		sb.append("  border: 1px solid black;");
		sb.append("  text-align: left;");
		sb.append("  vertical-align: top;");
		sb.append("}");
		sb.append(".titdiv {");
		sb.append("  font-size: 10px;");
		sb.append("}");
		sb.append(".datadiv {");
		sb.append("  color: #000F55;");
		sb.append("}");
		sb.append("</style>");
		sb.append("<title>");
		sb.append(promo);
		sb.append("</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("  <div id=\"divbody\">");
		sb.append("    <br />");
		sb.append("    <span id=\"titel\">");
		sb.append(context.getString(R.string.dvir).toUpperCase());
		sb.append("</span>");
		sb.append("    <br />");
		sb.append("    <br />");
		sb.append("    <table id=\"formtab\">");

		// Carrier and its main office, from the company of the truck.
		DBkamionById kamion_obj = null;
		DBfirmaById firma_obj = null;
		if (kamionid > 0) {
			kamion_obj = new DBkamionById(context, kamionid);
			// Column 28 of the truck holds the carrier firm id; without it, firma_obj stays null
			// and the carrier, main office and home terminal fallback come out empty.
			String carrierid_str = kamion_obj.getCol(28);
			if (nullChecker.notNull(carrierid_str)) {
				firma_obj = new DBfirmaById(context, Integer.parseInt(carrierid_str));
			}
		}
		// Parts are joined with ", ", skipping empty ones, and the postal code follows after a
		// space only when a state is present.
		StringBuilder adresfirma = new StringBuilder();
		// For example, address "1 MAIN ST", no city, state "TX" and code "75001" give "1 MAIN ST,
		// TX 75001"; a code with no state is dropped.
		if (firma_obj != null) {
			String adres = firma_obj.getCol(3);
			String grad = firma_obj.getCol(4);
			String shtat = firma_obj.getCol(5);
			String pkod = firma_obj.getCol(18);
			if (nullChecker.notNull(adres)) {
				adresfirma.append(adres.toUpperCase());
			}
			if (nullChecker.notNull(grad)) {
				if (nullChecker.notNull(adres)) {
					adresfirma.append(", ");
				}
				adresfirma.append(grad.toUpperCase());
			}
			if (nullChecker.notNull(shtat)) {
				if (nullChecker.notNull(grad) || nullChecker.notNull(adres)) {
					adresfirma.append(", ");
				}
				adresfirma.append(shtat.toUpperCase());
			}
			if (nullChecker.notNull(pkod) && nullChecker.notNull(shtat)) {
				adresfirma.append(" ");
				adresfirma.append(pkod.toUpperCase());
			}
		}
		String carrier = null;
		if (firma_obj != null) {
			carrier = firma_obj.getCol(1);
		}
		sb.append("      <tr>");
		// The colspans of each row add up to three cells: 1+2 here, 1+1+1 for the units and load
		// sizes, and 3 for the home terminal.
		appendCell(R.string.nameofcarrier, carrier, 1);
		appendCell(R.string.mainofficeaddress, adresfirma.toString(), 2);
		sb.append("</tr>");

		// Each unit as registration / state.
		String truck = null;
		if (kamion_obj != null) {
			// The truck keeps registration and state in columns 25 and 26, and trailers keep them
			// in columns 23 and 24.
			truck = regState(kamion_obj.getCol(25), kamion_obj.getCol(26));
		}
		String trailer1 = null;
		if (remarke1 > 0) {
			DBremarkeById remarke_obj = new DBremarkeById(context, remarke1);
			trailer1 = regState(remarke_obj.getCol(23), remarke_obj.getCol(24));
		}
		String trailer2 = null;
		if (remarke2 > 0) {
			DBremarkeById remarke_obj = new DBremarkeById(context, remarke2);
			trailer2 = regState(remarke_obj.getCol(23), remarke_obj.getCol(24));
		}
		sb.append("      <tr>");
		appendCell(R.string.trucktractorstate, truck, 1);
		appendCell(R.string.trailer1state, trailer1, 1);
		appendCell(R.string.trailer2state, trailer2, 1);
		sb.append("</tr>");

		sb.append("      <tr>");
		appendCell(R.string.truckloadwidthheight, truckwh, 1);
		appendCell(R.string.trailer1loadwidthheight, trailer1wh, 1);
		appendCell(R.string.trailer2loadwidthheight, trailer2wh, 1);
		sb.append("</tr>");

		// The home terminal typed for this report, or else the main office.
		sb.append("      <tr>");
		if (nullChecker.notNull(hometerm)) {
			appendCell(R.string.hometerminaladdress, hometerm, 3);
		} else {
			appendCell(R.string.hometerminaladdress, adresfirma.toString(), 3);
		}
		sb.append("</tr>");

		// The check itself: twelve captions with their values, three a row.
		String[][] checkdata = check_obj.showCheckID(checkId);
		// A row opens at every third index and closes on i % 3 == 2 or on the last index, so a
		// count that is not a multiple of three still closes its last row. For example, seven
		// entries give rows 0–2, 3–5 and 6. checkdata[1] has to be at least as long as
		// checkdata[0].
		for (int i = 0; i < checkdata[0].length; i++) {
			if (i % 3 == 0) {
				sb.append("      <tr>");
			}
			sb.append("<td><div class=\"titdiv\">");
			sb.append(checkdata[0][i]);
			sb.append("</div><div class=\"datadiv\">");
			if (nullChecker.notNull(checkdata[1][i])) {
				sb.append(checkdata[1][i].toUpperCase());
			} else {
				sb.append("<br />");
			}
			sb.append("</div></td>");
			if (i % 3 == 2 || i == checkdata[0].length - 1) {
				sb.append("</tr>");
			}
		}

		// Every test of the check with its result.
		sb.append("      <tr><td colspan=\"3\"><div class=\"titdiv\">");
		sb.append(context.getString(R.string.checktests).toUpperCase());
		sb.append("</div>");
		sb.append("<table id=\"innertab\">");
		sb.append("<tr>");
		int[] captions = {R.string.test, R.string.status, R.string.important, R.string.comment,
				R.string.technicaldefect};
		for (int caption : captions) {
			sb.append("<td><div class=\"titdiv\">");
			sb.append(context.getString(caption).toUpperCase());
			sb.append("</div></td>");
		}
		sb.append("</tr>");
		// A null result leaves the inner table with its header row only.
		String[][] tests = new DBproverkarezultatById(context, 0).showCheckTestsID(checkId);
		if (tests != null) {
			String[] yn = context.getResources().getStringArray(R.array.yesno);
			for (int i = 0; i < tests[0].length; i++) {
				// Status 0 is not marked, 1 ok and 2 failed; important 0 and 1 are no and yes.
				String status = tests[3][i];
				if ("0".equals(status)) {
					status = context.getString(R.string.notmarked);
				} else if ("1".equals(status)) {
					status = context.getString(R.string.ok);
				} else if ("2".equals(status)) {
					status = context.getString(R.string.failed);
				}
				String vajno = tests[1][i];
				if ("0".equals(vajno)) {
					vajno = yn[0];
				} else if ("1".equals(vajno)) {
					vajno = yn[1];
				}
				// The order follows the header captions: column 0 test, then mapped status, mapped
				// importance, and columns 4 and 5. Codes other than those mapped above are shown
				// as stored.
				String[] row = {tests[0][i], status, vajno, tests[4][i], tests[5][i]};
				sb.append("<tr>");
				for (String value : row) {
					sb.append("<td><div class=\"datadiv\">");
					// A null value leaves an empty cell here, unlike appendCell, which inserts a
					// break.
					if (nullChecker.notNull(value)) {
						sb.append(value.toUpperCase());
					}
					sb.append("</div></td>");
				}
				sb.append("</tr>");
			}
		}
		sb.append("</table>");
		sb.append("</td></tr>");

		// The signature drawn for this report, or else the one kept with the check.
		String podpisimg = podpis;
		if (!nullChecker.notNull(podpisimg)) {
			podpisimg = check_obj.podpisano();
		}
		sb.append("      <tr><td><div class=\"titdiv\">");
		sb.append(context.getString(R.string.driverssignature).toUpperCase());
		sb.append("</div><div class=\"datadiv\">");
		if (nullChecker.notNull(podpisimg)) {
			// The data URI prefix is added here, so both podpis and the stored signature must be
			// bare base64 PNG data.
			sb.append("<img src=\"data:image/png;base64,");
			sb.append(podpisimg);
			sb.append("\" id=\"imgpodpis\" />");
		} else {
			sb.append("<br />");
		}
		sb.append("</div></td>");
		String shofior = null;
		if (shofiorid > 0) {
			DBshofiorById shofior_obj = new DBshofiorById(context, shofiorid);
			// The first and second driver columns are joined with a single space.
			shofior = shofior_obj.getCol(1) + " " + shofior_obj.getCol(2);
		}
		appendCell(R.string.driversname, shofior, 2);
		sb.append("</tr>");

		sb.append("    </table>");
		sb.append("<br />");
		// The upper-cased createdwithtmp2 string serves both as the page title and as the footer
		// line.
		sb.append(promo);
		sb.append("  </div>");
		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}

	/**
	 * One form cell: the caption small above the value, upper-cased; an empty value keeps the
	 * cell open with a break.
	 */
	private void appendCell(int caption, String value, int colspan) {
		sb.append("<td");
		// A colspan of 1 omits the attribute, which HTML treats the same as a one-column cell.
		if (colspan > 1) {
			sb.append(" colspan=\"");
			sb.append(colspan);
			sb.append("\"");
		}
		sb.append("><div class=\"titdiv\">");
		// Captions and values are both upper-cased, so regState results and typed text such as
		// load sizes appear in capitals.
		sb.append(context.getString(caption).toUpperCase());
		sb.append("</div><div class=\"datadiv\">");
		if (nullChecker.notNull(value)) {
			sb.append(value.toUpperCase());
		} else {
			sb.append("<br />");
		}
		sb.append("</div></td>");
	}

	/**
	 * "REG / STATE", or the registration alone when there is no state.
	 */
	private String regState(String reg, String shtat) {
		// A missing registration returns null even when a state exists, so appendCell shows an
		// empty cell rather than " / STATE".
		if (!nullChecker.notNull(reg)) {
			return null;
		}
		if (nullChecker.notNull(shtat)) {
			return reg + " / " + shtat;
		}
		return reg;
	}
}
