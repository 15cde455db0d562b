/*
 * Builds an HTML report of COD data and saves it under a dated folder on external storage.
 * exportDoc first calls getDocument, which fills the sb field with a fixed stylesheet and a
 * six-column table header. getDocument then appends the row markup and the two totals from
 * DBcodCollected.getCodDataDoc and closes the page. exportDoc then builds a file name from the
 * date filters, writes the text, and returns a status code and the path.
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

public class CodrDocHtml {

	private Context context = null;
	private String startdate = null;
	private String enddate = null;
	private TimeDateforms timeDateForms = null;

	private IsNotNull nullChecker = new IsNotNull();

	private int pokakvo = 0;
	private int kursid = 0;
	private int where = 0;
	private int whoid = 0;
	/**
	 * orderby and orderway only decide row order. They are passed straight to getCodDataDoc.
	 */
	private int orderby = 0;
	private int orderway = 0;

	/**
	 * sb is never cleared, so each getDocument call appends to what earlier calls built. One
	 * export per instance gives exactly one page.
	 */
	private StringBuilder sb = new StringBuilder();

	public CodrDocHtml(Context context, String startdate, String enddate,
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
	}

	/**
	 * Returns {status, path}. Status is "1" with the absolute path after writing, "2" when
	 * external storage is not mounted, and "3" when opening, writing, flushing or closing the file
	 * fails.
	 */
	public String[] exportDoc() {
		final String[] res = new String[2];
		res[0] = "1";
		boolean isSDPresent = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			String whend = "_";
			// Each missing date becomes "_". With neither date the name is "COD" followed by five
			// underscores and the timestamp. Unlike the spreadsheet export, the name ignores
			// pokakvo and kursid.
			if (nullChecker.notNull(startdate))
				whend = timeDateForms.dataDoc(startdate);
			String whendend = "_";
			if (nullChecker.notNull(enddate))
				whendend = timeDateForms.dataDoc(enddate);
			// The page, and the database query inside it, is built before any path is resolved. It
			// runs even when the file write later fails.
			String thehtml = getDocument();
			String fName = "COD_" + whend + "_" + whendend + "_" + timeStamp
					+ ".html";

            // Same dated folder layout as the spreadsheet export: external root / upper-cased
            // foldertmp2 / cod / year / full month name / day, all from the current date in the
            // default locale.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
            SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
            SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
            String sd = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            String godina = dateFormat2.format(new Date());
            String mesec = dateFormat3.format(new Date());
            String den = dateFormat4.format(new Date());
            String dbpapka = context.getString(R.string.cod);
            String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
            File TruckManagerDir = new File(sd + java.io.File.separator
                    + foldertmp2 + java.io.File.separator + dbpapka
                    + java.io.File.separator + godina + java.io.File.separator
                    + mesec + java.io.File.separator + den
                    + java.io.File.separator);
			File htmlf = new File(TruckManagerDir, fName);
            if(!TruckManagerDir.exists()) {
                TruckManagerDir.mkdirs();
            }

			BufferedWriter out = null;
			try {
				// FileWriter encodes with the platform default charset, which is UTF-8 on Android.
				// That matches the meta charset written in the head.
				out = new BufferedWriter(new FileWriter(htmlf));
				out.write(thehtml);
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
			} catch (IOException e) {
				res[0] = "3";
			} finally {
				// Flushing before close pushes buffered text to disk. Errors at this point are
				// reported as status "3" with no path.
				if (out != null) {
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
		if (!isSDPresent) {
			res[0] = "2";
		}

		return res;
	}

	/**
	 * Returns the complete page text. The upper-cased createdwithtmp2 string serves as both the
	 * page title and the footer line.
	 */
	private String getDocument() {
		String promo = context.getString(R.string.createdwithtmp2)
				.toUpperCase();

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
		sb.append("  margin: 0 auto;");
		sb.append("  text-align: center;");
		sb.append("}");

		sb.append(".maintab {");
		sb.append("  font-family: Arial, \"Helvetica Neue\", Helvetica, sans-serif;");
		sb.append("  font-size: 14px;");
		sb.append("  width: 960px;  ");
		sb.append("  border-collapse: collapse;");
		sb.append("  margin: 0 auto;");
		sb.append("  padding: 0px;");
		sb.append("}");
		sb.append("table.maintab td {");
		sb.append("  vertical-align: top;");
		sb.append("  border: 1px solid #000;");
		sb.append("  padding: 4px;");
		sb.append("  white-space: normal;");
		sb.append("}");
		sb.append(".centerit {");
		sb.append("  text-align: center;");
		sb.append("  font-size: 16px;");
		sb.append("  font-weight: bold;");
		sb.append("}");
		sb.append(".thtit {");
		sb.append("  font-weight: bold;");
		sb.append("}");

		sb.append(".data {");
		sb.append("  color: #000F55;");
		sb.append("  vertical-align: top;");
		sb.append("  text-align: left;");
		sb.append("}");
		sb.append(".promo {");
		sb.append("  font-size: 12px;  ");
		sb.append("  margin: 0 auto;");
		sb.append("  text-align: center;");
		sb.append("}");
		sb.append(".databld {");
		sb.append("  color: #000;");
		sb.append("  font-weight: bold;");
		sb.append("}");
		sb.append(" </style>");
		sb.append("<title>");
		sb.append(promo);
		sb.append("</title>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<!-- Start your code here -->");
		sb.append("  <div class=\"title\">");
		sb.append(context.getString(R.string.codreport));
		sb.append("  </div>");
		sb.append("  <br>");

		// The first header row splits the six columns into a collected half and a to-collect half
		// of three each. The next three rows label each column of that grid.
		sb.append("  <table class=\"maintab\">");
		sb.append("    <tbody><tr><td colspan=\"3\" class=\"centerit\">");
		sb.append(context.getString(R.string.collected).toUpperCase());
		sb.append("      </td>");
		sb.append("      <td colspan=\"3\" class=\"centerit\">");
		sb.append(context.getString(R.string.tocollect).toUpperCase());
		sb.append("      </td>       ");
		sb.append("    </tr><tr>");
		sb.append("      <td class=\"thtit\">");
		sb.append(context.getString(R.string.datet).toUpperCase());
		sb.append("      </td>");
		sb.append("      <td class=\"thtit\">");
		sb.append(context.getString(R.string.amount).toUpperCase());
		sb.append("      </td>");
		sb.append("      <td class=\"thtit\">");
		sb.append(context.getString(R.string.currency).toUpperCase());
		sb.append("      </td>");
		sb.append("      <td class=\"thtit\">");
		sb.append(context.getString(R.string.runstart).toUpperCase());
		sb.append("      </td>");
		sb.append("       <td class=\"thtit\">");
		sb.append(context.getString(R.string.amount).toUpperCase());
		sb.append("      </td>");
		sb.append("      <td class=\"thtit\">");
		sb.append(context.getString(R.string.currency).toUpperCase());
		sb.append("      </td>");
		sb.append("    </tr>");
		sb.append("    <tr>");
		sb.append("      <td colspan=\"2\" class=\"thtit\">");
		sb.append(context.getString(R.string.driver).toUpperCase());
		sb.append("      </td>");
		sb.append("      <td class=\"thtit\">");
		sb.append(context.getString(R.string.runid).toUpperCase());
		sb.append("      </td>");
		sb.append("      <td colspan=\"3\" class=\"thtit\">");
		sb.append(context.getString(R.string.comment).toUpperCase());
		sb.append("      </td>");
		sb.append("    </tr>");
		sb.append("    <tr>");
		sb.append("      <td colspan=\"3\" class=\"thtit\">");
		sb.append(context.getString(R.string.billto).toUpperCase());
		sb.append("      </td>      ");
		sb.append("      <td colspan=\"3\" class=\"thtit\">");
		sb.append(context.getString(R.string.consignee).toUpperCase());
		sb.append("      </td>");
		sb.append("    </tr>");

		DBcodCollected cod_obj = new DBcodCollected(context, 0);

		// data[0] is appended verbatim inside tbody, so it has to be table-row markup that fits
		// the six-column grid. data[1] and data[2] fill the two totals cells below it. Any null
		// part is skipped and leaves its spot empty.
		String[] data = cod_obj.getCodDataDoc(startdate, enddate, pokakvo,
				kursid, where, whoid, orderby, orderway);

		if (data != null && data[0] != null) {
			sb.append(data[0]);
		}

		// The closing row puts the collected totals (data[1]) under the collected half. The
		// to-collect totals (data[2]) go under the to-collect half.
		sb.append("    <tr>");
		sb.append("      <td colspan=\"3\" class=\"data\">");
		sb.append("        <span class=\"databld\">");
		sb.append(context.getString(R.string.totalamount).toUpperCase());
		sb.append("        </span>");
		sb.append("        <br /><br />");
		sb.append("        <span>");
		if (data != null && data[1] != null) {
			sb.append(data[1]);
		}
		sb.append("        </span>");
		sb.append("\t<br /><br />");
		sb.append("      </td>");
		sb.append("\t<td colspan=\"3\" class=\"data\">");
		sb.append("        <span class=\"databld\">");
		sb.append(context.getString(R.string.totalamount).toUpperCase());
		sb.append("        </span>");
		sb.append("        <br /><br />");
		sb.append("        <span>");
		if (data != null && data[2] != null) {
			sb.append(data[2]);
		}
		sb.append("        </span>");
		sb.append("\t<br /><br />");
		sb.append("      </td>");
		sb.append("    </tr>");
		sb.append("  </tbody></table>");

		sb.append("  <div class=\"promo\">");
		sb.append(promo.toUpperCase());
		sb.append("  </div>");

		sb.append("<!-- End your code here -->");
		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}
}
