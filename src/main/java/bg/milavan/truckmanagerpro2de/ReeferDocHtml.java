/*
 * Exports one reefer check as a printable HTML form. exportDoc reads the check's 24 formatted
 * fields, has getDocument lay them out as a bordered table, and writes the page under external
 * storage in a folder chain named after the export date. The page text is collected in the sb
 * field, which is never cleared. Each instance therefore serves a single exportDoc call.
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
 * Writes one reefer inspection as a single-page HTML form, filed beside the reefer check data
 * export.
 */
public class ReeferDocHtml {

	/**
	 * Context for string resources and the database lookup. It must stay set until exportDoc
	 * returns.
	 */
	private Context context = null;
	/**
	 * Key of the reefer check to export. It is also part of the file name.
	 */
	private int id = 0;
	private IsNotNull nullChecker = new IsNotNull();

	/**
	 * Collects the page. Only getDocument appends to it.
	 */
	private StringBuilder sb = new StringBuilder();

	public ReeferDocHtml(Context context, int id) {
		this.context = context;
		this.id = id;
	}

	/**
	 * Returns {status, path}: "0" when the check is not found, "1" written with the absolute path
	 * in res[1], "2" storage not mounted, "3" when opening or writing the file throws.
	 */
	public String[] exportDoc() {
		// res[1] stays null in every case except a successful write.
		String[] res = new String[2];
		// The 24 formatted fields of the check, null when the table is empty.
		String[] data = new DBcheckhladilnoremarkeById(context, 0).getDocumentData(id);
		if (data == null) {
			res[0] = "0";
			return res;
		}
		// The status is set to "1" before the storage test. If storage is not mounted, the block
		// at the end replaces it with "2".
		res[0] = "1";
		boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			String thehtml = getDocument(data);
			// For id 7 the name is the reeferinspection caption, then "_7_", then the
			// yyyyMMdd_HHmmss stamp, then ".html". The stamp keeps repeated exports of one check
			// apart.
			String fName = context.getString(R.string.reeferinspection) + "_" + id + "_"
					+ timeStamp + ".html";

			// These formatters take no locale, so they use the default one. The month folder
			// therefore carries the month's full name in the device language.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
			SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
			SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
			String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
			String godina = dateFormat2.format(new Date());
			String mesec = dateFormat3.format(new Date());
			String den = dateFormat4.format(new Date());
			String dbpapka = context.getString(R.string.reeferinspection);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator
					+ dbpapka + File.separator + godina + File.separator + mesec
					+ File.separator + den + File.separator);
			File htmlf = new File(TruckManagerDir, fName);
			// The result of mkdirs is not checked. If the folder cannot be made, FileWriter throws
			// and the status becomes "3".
			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
			}

			BufferedWriter out = null;
			try {
				// FileWriter writes in the platform charset, which is UTF-8 on Android. That
				// matches the meta tag in the page.
				out = new BufferedWriter(new FileWriter(htmlf));
				out.write(thehtml);
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
			} catch (IOException e) {
				res[0] = "3";
			} finally {
				if (out != null) {
					try {
						// A failed flush means the page may not be on disk. In that case the path
						// is dropped and "3" is reported, even though the write call returned.
						out.flush();
					} catch (IOException e) {
						res[0] = "3";
						res[1] = null;
					}
					try {
						// A failed close changes neither the status nor the path.
						out.close();
					} catch (IOException e) {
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
	 * Builds the whole page in sb and returns it. Every caption and value is upper-cased in the
	 * default locale. An empty field is shown as a line break so that its cell keeps the height of
	 * one text line.
	 */
	private String getDocument(String[] data) {
		String promo = context.getString(R.string.createdwithtmp2).toUpperCase();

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
		sb.append("#formtab {");
		sb.append("  margin-left: auto;");
		sb.append("  margin-right: auto;");
		sb.append("  border-collapse: collapse;");
		sb.append("  min-width: 720px;");
		sb.append("}");
		sb.append("#formtab td {");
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
		sb.append(context.getString(R.string.reeferinspection).toUpperCase());
		sb.append("</span>");
		sb.append("    <br />");
		sb.append("    <br />");
		sb.append("    <table id=\"formtab\">");

		// Captions in the order of the fields of getDocumentData.
		int[] labels = {R.string.dateandtime, R.string.odometer, R.string.location,
				R.string.owner, R.string.truck, R.string.check, R.string.trailer,
				R.string.address, R.string.driver, R.string.tempmonitor, R.string.loadtype,
				R.string.anotherloaddescription, R.string.refrigerated,
				R.string.interiorcondition, R.string.lastload, R.string.thermometer1,
				R.string.thermometer2, R.string.thermometer3, R.string.bol, R.string.pronumber,
				R.string.shipper, R.string.from, R.string.to, R.string.reefercargotemperature};
		// Field indexes, three cells a row; the last cell of a shorter row spans the rest.
		int[][] layout = {{0, 2, 1}, {3, 7}, {4, 6, 5}, {8, 20, 10}, {18, 19, 11},
				{21, 22, 23}, {9, 12, 13}, {15, 16, 17}, {14}};
		// labels[i] is the caption of data[i], so both must follow the field order of
		// getDocumentData. Each index from 0 to 23 appears exactly once in layout, so every field
		// gets one cell.
		for (int[] row : layout) {
			sb.append("      <tr>");
			for (int c = 0; c < row.length; c++) {
				sb.append("<td");
				// The last cell of a short row gets colspan 4 minus the row length, so every row
				// covers three columns. For {3, 7} the second cell spans 2. For {14} the single
				// cell spans 3.
				if (c == row.length - 1 && row.length < 3) {
					sb.append(" colspan=\"");
					sb.append(4 - row.length);
					sb.append("\"");
				}
				sb.append("><div class=\"titdiv\">");
				sb.append(context.getString(labels[row[c]]).toUpperCase());
				sb.append("</div><div class=\"datadiv\">");
				// A value that nullChecker rejects is never upper-cased. This also keeps
				// toUpperCase away from a null.
				if (nullChecker.notNull(data[row[c]])) {
					sb.append(data[row[c]].toUpperCase());
				} else {
					sb.append("<br />");
				}
				sb.append("</div></td>");
			}
			sb.append("</tr>");
		}

		sb.append("    </table>");
		sb.append("<br />");
		sb.append(promo);
		sb.append("  </div>");
		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}
}
