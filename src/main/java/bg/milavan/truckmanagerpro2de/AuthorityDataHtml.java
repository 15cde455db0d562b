/*
 * Builds an HTML report of authority checks, filtered by date range or by run and optionally
 * limited to one truck or driver, and saves it under external storage. exportDoc derives the file
 * name from the filter and calls getDocument, which fills the shared StringBuilder sb with the
 * styles, a filter table and the records section from appendTable. It then writes the result to a
 * year/month/day folder. sb is never reset, so each instance serves one exportDoc. delete then
 * drops the page and the lookups, and exportDoc can no longer run after it.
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
 * Writes the authority checks as one HTML table. Columns, name and folder follow
 * AuthorityDataXLS.
 */
public class AuthorityDataHtml {

	private Context context = null;
	private String startdate = null;
	private String enddate = null;
	private TimeDateforms timeDateForms = null;
	private IsNotNull nullChecker = new IsNotNull();

	/**
	 * Created with id 0 and used only for getChecksDataRecords, which returns the record rows as
	 * ready HTML.
	 */
	private DBkontrolproverkaById kontrol_obj = null;

	/**
	 * Filter mode: 0 uses startdate and enddate, 1 uses the run kursid. Any other value leaves out
	 * the period row and keeps both filename parts at "_".
	 */
	private int pokakvo = 0;
	private int kursid = 0;
	/**
	 * A where of 1 adds the truck with id whoid to the head table and 2 adds the driver; both need
	 * a whoid above 0. All four filter values are also passed to getChecksDataRecords.
	 */
	private int where = 0;
	private int whoid = 0;

	/**
	 * Page buffer that getDocument and appendTable append to; delete sets it to null.
	 */
	private StringBuilder sb = new StringBuilder();

	public AuthorityDataHtml(Context context, String startdate, String enddate,
			int pokakvo, int kursid, int where, int whoid) {
		this.context = context;
		this.startdate = startdate;
		this.enddate = enddate;
		this.timeDateForms = new TimeDateforms(context);
		this.pokakvo = pokakvo;
		this.kursid = kursid;
		this.where = where;
		this.whoid = whoid;
		this.kontrol_obj = new DBkontrolproverkaById(context, 0);
	}

	/**
	 * Returns {status, path} as the spreadsheet export does: "1" written, with the absolute path in
	 * res[1], "2" storage not mounted, "3" when opening or writing the file throws.
	 */
	public String[] exportDoc() {
		String[] res = new String[2];
		// Starts as written; only a write failure ("3") or unmounted storage ("2") replaces it.
		res[0] = "1";
		boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			// These placeholders stay when a date is not set. Example: pokakvo 1 and kursid 42
			// give <authoritycheckdata>_<RUN>_42___<timestamp>.html. The three underscores come
			// from the separator, whendend and the next separator.
			String whend = "_";
			String whendend = "_";
			if (pokakvo == 0) {
				if (nullChecker.notNull(startdate)) {
					whend = timeDateForms.dataDoc(startdate);
				}
				if (nullChecker.notNull(enddate)) {
					whendend = timeDateForms.dataDoc(enddate);
				}
			} else if (pokakvo == 1) {
				whend = context.getString(R.string.run).toUpperCase() + "_" + kursid;
			}
			// The page is built before the path, so getDocument runs and fills sb even when the
			// file cannot be written.
			String thehtml = getDocument();
			String fName = context.getString(R.string.authoritycheckdata) + "_" + whend + "_"
					+ whendend + "_" + timeStamp + ".html";

			// Same folder chain as the spreadsheet: FOLDERTMP2/<section>/year/month name/day of
			// the export, with the month name in the default locale.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
			String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.authoritycheck);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator
					+ dbpapka + File.separator + godina + File.separator + mesec
					+ File.separator + den + File.separator);
			File htmlf = new File(TruckManagerDir, fName);
			// If mkdirs cannot create the chain, FileWriter below throws and the status becomes
			// "3".
			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
			}

			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new FileWriter(htmlf));
				out.write(thehtml);
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
			} catch (IOException e) {
				// res[1] stays null on this branch, so callers read the path only together with
				// status "1".
				res[0] = "3";
			} finally {
				if (out != null) {
					// flush and close sit in nested blocks so that close runs even if flush
					// throws. Either failure turns a written result into status "3" with no path.
					try {
						try {
							out.flush();
						} finally {
							out.close();
						}
					} catch (IOException e) {
						res[0] = "3";
						res[1] = null;
					}
				}
			}
		}
		// With unmounted storage the status is "2", there is no path, and no page is built.
		if (!isSDPresent) {
			res[0] = "2";
		}
		return res;
	}

	/**
	 * Releases the page and the lookups once exportDoc has returned. The written file stays.
	 */
	public void delete() {
		sb = null;
		context = null;
		kontrol_obj = null;
	}

	private String getDocument() {
		// The uppercased title is used both as the page heading and as the value of the document
		// row.
		String title = context.getString(R.string.authoritycheckdata).toUpperCase();
		// The promo text is both the browser title and the footer line.
		String promo = context.getString(R.string.createdwithtmp2).toUpperCase();

		sb.append("<!DOCTYPE html>");
		sb.append("<html>");
		sb.append("<head>");
		sb.append(" <meta charset=\"UTF-8\"> ");
		sb.append("<style type=\"text/css\">");
		sb.append("body {");
		sb.append("  font-family: Arial, \"Helvetica Neue\", Helvetica, sans-serif;");
		sb.append("  font-size: 14px;");
		sb.append("}");
		sb.append(".title {");
		sb.append("  font-size: 24px;");
		sb.append("  font-weight: bold;");
		sb.append("  text-align: center;");
		sb.append("}");
		sb.append(".promo {");
		sb.append("  font-size: 12px;");
		sb.append("  text-align: center;");
		sb.append("}");
		sb.append(".sectit {");
		sb.append("  font-size: 16px;");
		sb.append("  font-weight: bold;");
		sb.append("  margin: 20px 0 6px 0;");
		sb.append("}");
		sb.append("table {");
		sb.append("  border-collapse: collapse;");
		sb.append("}");
		sb.append("td {");
		sb.append("  vertical-align: top;");
		sb.append("  padding: 4px;");
		sb.append("}");
		// tits2 cells are the bordered caption cells that appendTable writes. data2 is not emitted
		// in this class, so it can only style cells inside the rows string.
		sb.append("td.tits2, td.data2 {");
		sb.append("  border: 1px solid #000;");
		sb.append("}");
		sb.append(".thtit, td.tits2 {");
		sb.append("  font-weight: bold;");
		sb.append("}");
		sb.append(".data, td.data2 {");
		sb.append("  color: #000F55;");
		sb.append("}");
		sb.append("</style>");
		sb.append("<title>");
		sb.append(promo);
		sb.append("</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<div class=\"title\">");
		sb.append(title);
		sb.append("</div>");
		sb.append("<br />");

		// Period, document and truck or driver, as in the head of the spreadsheet.
		sb.append("<table>");
		// With pokakvo 0, two dates give "d1 - d2", only a start gives "<START> d1", only an end
		// gives "<END> d2", and neither gives no row. pokakvo 1 gives "<RUN> 42" for kursid 42.
		String period = null;
		if (pokakvo == 0) {
			if (nullChecker.notNull(startdate)) {
				if (nullChecker.notNull(enddate)) {
					period = timeDateForms.data(startdate) + " - " + timeDateForms.data(enddate);
				} else {
					period = context.getString(R.string.start).toUpperCase() + " "
							+ timeDateForms.data(startdate);
				}
			} else if (nullChecker.notNull(enddate)) {
				period = context.getString(R.string.end).toUpperCase() + " "
						+ timeDateForms.data(enddate);
			}
		} else if (pokakvo == 1) {
			period = context.getString(R.string.run).toUpperCase() + " " + kursid;
		}
		if (period != null) {
			sb.append("<tr><td colspan=\"2\" class=\"thtit\">");
			sb.append(period);
			sb.append("</td></tr>");
		}
		sb.append("<tr><td class=\"thtit\">");
		sb.append(context.getString(R.string.document).toUpperCase());
		sb.append("</td><td class=\"data\">");
		sb.append(title);
		sb.append("</td></tr>");
		sb.append("<tr><td class=\"thtit\">");
		sb.append(context.getString(R.string.createddate).toUpperCase());
		sb.append("</td><td class=\"data\">");
		// The creation time is formatted here as yyyy-MM-dd HH:mm:ss and passed to datachas for
		// display.
		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		sb.append(timeDateForms.datachas(stamp));
		sb.append("</td></tr>");
		if (where == 1 && whoid > 0) {
			DBkamionById kamion_obj = new DBkamionById(context, whoid);
			sb.append("<tr><td class=\"thtit\">");
			sb.append(context.getString(R.string.truck).toUpperCase());
			sb.append("</td><td class=\"data\">");
			// Column 25 of the truck row is shown; an empty value leaves the cell blank.
			String regnomer = kamion_obj.getCol(25);
			if (nullChecker.notNull(regnomer)) {
				sb.append(regnomer);
			}
			sb.append("</td></tr>");
		} else if (where == 2 && whoid > 0) {
			DBshofiorById shofior_obj = new DBshofiorById(context, whoid);
			sb.append("<tr><td class=\"thtit\">");
			sb.append(context.getString(R.string.driver).toUpperCase());
			sb.append("</td><td class=\"data\">");
			// Driver columns 1 and 2 are joined with a space.
			sb.append(shofior_obj.getCol(1) + " " + shofior_obj.getCol(2));
			sb.append("</td></tr>");
		}
		sb.append("</table>");

		// The 18 captions must line up, in the same order, with the cells of each row that
		// getChecksDataRecords returns.
		appendTable(R.string.authoritycheckrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.authority, R.string.odometer,
				R.string.truck, R.string.driver, R.string.run, R.string.location, R.string.city,
				R.string.country, R.string.comment, R.string.fine, R.string.paid,
				R.string.tobepaidtill, R.string.truckgrounded, R.string.groundedtill,
				R.string.drivingprohibition, R.string.drivingprohibitiontill},
				kontrol_obj.getChecksDataRecords(
						startdate, enddate, pokakvo, kursid, where, whoid));

		sb.append("<br />");
		sb.append("<div class=\"promo\">");
		sb.append(promo);
		sb.append("</div>");
		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}

	/**
	 * One section: its title, a header row of captions and the rows as the DB class built them
	 * (nothing when there are none).
	 */
	private void appendTable(int titleId, int[] captions, String rows) {
		sb.append("<div class=\"sectit\">");
		sb.append(context.getString(titleId).toUpperCase());
		sb.append("</div>");
		sb.append("<table>");
		sb.append("<tr>");
		// Captions and the section title are uppercased here, while the rows are appended as they
		// come.
		for (int caption : captions) {
			sb.append("<td class=\"tits2\">");
			sb.append(context.getString(caption).toUpperCase());
			sb.append("</td>");
		}
		sb.append("</tr>");
		if (rows != null) {
			sb.append(rows);
		}
		sb.append("</table>");
	}
}
