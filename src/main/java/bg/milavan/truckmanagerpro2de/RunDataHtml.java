/*
 * Writes everything recorded for a run, or for a period optionally limited to one truck or driver,
 * as one long HTML page. Ten lookup objects supply the data. Every query receives the same six
 * filter values unchanged. Each section goes through appendTable, which adds a title and a header
 * of captions to rows that arrive either as ready markup or as two-dimensional arrays turned into
 * rows by rows(). The daily checks and the timer totals are the exceptions. exportDoc drives
 * getDocument and the file write, and delete releases the references afterwards. The page builder
 * sb is never cleared, so one instance serves one export.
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
 * Writes everything recorded for one run as one HTML page: the run, fuel, expenses, daily
 * checks, technical defects, authority checks, distance, COD, reefer checks and timer.
 * Sections, name and folder follow RunDataXLS.
 */
public class RunDataHtml {

	private Context context = null;
	private String startdate = null;
	private String enddate = null;
	private TimeDateforms timeDateForms = null;
	private IsNotNull nullChecker = new IsNotNull();

	/**
	 * The only lookup bound to a record: the constructor gives it kursid so that getCol reads the
	 * run's own truck and driver. The other nine are built with id 0 and take their filters per
	 * call.
	 */
	private DBkursById kurs_obj = null;
	private DBfuelDataById gorivo_obj = null;
	private DBrazhodiById razhodi_obj = null;
	private DBgetDnevnaproverkaById check_obj = null;
	private DBtechnicheskidefektById techdef_obj = null;
	private DBkontrolproverkaById kontrol_obj = null;
	private DBprogbeposhtatById probeg_obj = null;
	private DBcodCollected cod_obj = null;
	private DBcheckhladilnoremarkeById hladilno_obj = null;
	private DBtajmerById tajmer_obj = null;

	/**
	 * pokakvo 0 bounds by the two dates and 1 by the run kursid. where 1 or 2 narrows the period
	 * to truck or driver whoid.
	 */
	private int pokakvo = 0;
	private int kursid = 0;
	private int where = 0;
	private int whoid = 0;

	/**
	 * Collects the page. getDocument, appendTable and the expense and check blocks all append to
	 * it in order.
	 */
	private StringBuilder sb = new StringBuilder();

	public RunDataHtml(Context context, String startdate, String enddate,
			int pokakvo, int kursid, int where, int whoid) {
		this.context = context;
		this.startdate = startdate;
		this.enddate = enddate;
		this.timeDateForms = new TimeDateforms(context);
		this.pokakvo = pokakvo;
		this.kursid = kursid;
		this.where = where;
		this.whoid = whoid;
		// Built with kursid so that columns 24 and 25 of this run can be read in getDocument.
		this.kurs_obj = new DBkursById(context, kursid);
		this.gorivo_obj = new DBfuelDataById(context, 0);
		this.razhodi_obj = new DBrazhodiById(context, 0);
		this.check_obj = new DBgetDnevnaproverkaById(context, 0);
		this.techdef_obj = new DBtechnicheskidefektById(context, 0);
		this.kontrol_obj = new DBkontrolproverkaById(context, 0);
		this.probeg_obj = new DBprogbeposhtatById(context, 0);
		this.cod_obj = new DBcodCollected(context, 0);
		this.hladilno_obj = new DBcheckhladilnoremarkeById(context, 0);
		this.tajmer_obj = new DBtajmerById(context, 0);
	}

	/**
	 * Returns {status, path} as the spreadsheet export does: "1" written, with the absolute path in
	 * res[1], "2" storage not mounted, "3" when opening or writing the file throws.
	 */
	public String[] exportDoc() {
		// res[1] holds the absolute path only after a successful write.
		String[] res = new String[2];
		res[0] = "1";
		boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
			// Same naming as the run report but with the run caption as prefix. For run 12 the
			// name is that caption, "_", the upper-cased run caption with "_12", "___", then the
			// stamp and ".html".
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
			// All database queries run here, before the folder exists. This can take long for wide
			// periods.
			String thehtml = getDocument();
			String fName = context.getString(R.string.run) + "_" + whend + "_"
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
			String dbpapka = context.getString(R.string.run);
			String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
			File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator
					+ dbpapka + File.separator + godina + File.separator + mesec
					+ File.separator + den + File.separator);
			File htmlf = new File(TruckManagerDir, fName);
			if (!TruckManagerDir.exists()) {
				TruckManagerDir.mkdirs();
			}

			// An opening or writing failure gives "3" and leaves res[1] null.
			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new FileWriter(htmlf));
				out.write(thehtml);
				res[0] = "1";
				res[1] = htmlf.getAbsolutePath();
			} catch (IOException e) {
				res[0] = "3";
			} finally {
				if (out != null) {
					// A failed flush or close clears the path and reports "3", even though part of
					// the page may be on disk.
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
		// Returns "2" when storage is not mounted.
		if (!isSDPresent) {
			res[0] = "2";
		}
		return res;
	}

	/**
	 * Releases the page and the lookups once exportDoc has returned. The written file stays.
	 */
	public void delete() {
		// Call this only after exportDoc. Afterwards any call that builds the page throws
		// NullPointerException on the null context or builder.
		sb = null;
		context = null;
		kurs_obj = null;
		gorivo_obj = null;
		razhodi_obj = null;
		check_obj = null;
		techdef_obj = null;
		kontrol_obj = null;
		probeg_obj = null;
		cod_obj = null;
		hladilno_obj = null;
		tajmer_obj = null;
	}

	/**
	 * Appends the head, then every section in a fixed order, then the footer. Each appendTable
	 * call writes its section even when there is no data, so the layout of the page does not
	 * depend on the records found.
	 */
	private String getDocument() {
		String title = context.getString(R.string.run).toUpperCase();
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
		sb.append("td.tits2, td.data2 {");
		sb.append("  border: 1px solid #000;");
		sb.append("}");
		sb.append(".thtit, td.tits2 {");
		sb.append("  font-weight: bold;");
		sb.append("}");
		sb.append(".data, td.data2 {");
		sb.append("  color: #000F55;");
		sb.append("}");
		sb.append("table.createddiv {");
		sb.append("  margin-top: 12px;");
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
		// Period row: both dates give "start - end", one date gets the START or END caption, and
		// pokakvo 1 shows the RUN caption with the run number. With no period the row is left out.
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
		// A fixed-pattern timestamp of now is reformatted by datachas like stored values.
		String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		sb.append(timeDateForms.datachas(stamp));
		sb.append("</td></tr>");
		// For one run the truck and the driver are those of the run.
		int kamionid = 0;
		// With pokakvo 1 the truck comes from run column 25 and the driver from column 24, and
		// where and whoid are ignored. Both rows can then appear. parseInt throws
		// NumberFormatException if a stored value is not a whole number. Otherwise where 1 gives
		// only a truck row and where 2 only a driver row.
		int shofiorid = 0;
		if (pokakvo == 1) {
			if (nullChecker.notNull(kurs_obj.getCol(25))) {
				kamionid = Integer.parseInt(kurs_obj.getCol(25));
			}
			if (nullChecker.notNull(kurs_obj.getCol(24))) {
				shofiorid = Integer.parseInt(kurs_obj.getCol(24));
			}
		} else if (where == 1) {
			kamionid = whoid;
		} else if (where == 2) {
			shofiorid = whoid;
		}
		if (kamionid > 0) {
			DBkamionById kamion_obj = new DBkamionById(context, kamionid);
			sb.append("<tr><td class=\"thtit\">");
			sb.append(context.getString(R.string.truck).toUpperCase());
			sb.append("</td><td class=\"data\">");
			// The truck cell shows column 25 of the truck record and is left empty when that fails
			// the check.
			String regnomer = kamion_obj.getCol(25);
			if (nullChecker.notNull(regnomer)) {
				sb.append(regnomer);
			}
			sb.append("</td></tr>");
		}
		if (shofiorid > 0) {
			DBshofiorById shofior_obj = new DBshofiorById(context, shofiorid);
			sb.append("<tr><td class=\"thtit\">");
			sb.append(context.getString(R.string.driver).toUpperCase());
			sb.append("</td><td class=\"data\">");
			// The driver name is columns 1 and 2 joined by a space. A null column prints as
			// "null".
			sb.append(shofior_obj.getCol(1) + " " + shofior_obj.getCol(2));
			sb.append("</td></tr>");
		}
		sb.append("</table>");

		// Five sets of totals, in the order of the spreadsheet sections.
		String[] total = kurs_obj.getRunsDataTotal(startdate, enddate,
				pokakvo, kursid, where, whoid);
		// total must have at least five entries, each already table rows. Each caption list has to
		// match the cell count of its rows, or the columns shift.
		appendTable(R.string.totaldistance, new int[] {
				R.string.distance, R.string.truck, R.string.driver},
				total[0]);
		appendTable(R.string.runtype, new int[] {
				R.string.distance, R.string.runtype, R.string.truck, R.string.driver},
				total[1]);
		appendTable(R.string.amount, new int[] {
				R.string.distance, R.string.amount, R.string.truck, R.string.driver},
				total[2]);
		appendTable(R.string.runtypeandamount, new int[] {
				R.string.distance, R.string.runtype, R.string.amount, R.string.truck,
				R.string.driver},
				total[3]);
		appendTable(R.string.runsbymonth, new int[] {
				R.string.datet, R.string.distance, R.string.runtype, R.string.amount,
				R.string.truck, R.string.driver},
				total[4]);
		// The run records arrive as ready rows from getRunsDataRecords. There are 29 captions,
		// with the amount caption listed twice.
		appendTable(R.string.runrecords, new int[] {
				R.string.nnumber, R.string.startdate, R.string.finishdate,
				R.string.odometerstart, R.string.odometerend, R.string.distance,
				R.string.runtype, R.string.priceper, R.string.amount, R.string.truck,
				R.string.driver, R.string.trailer1, R.string.trailer2, R.string.specialinstr,
				R.string.bol, R.string.pronumber, R.string.loadtype, R.string.cargocomment,
				R.string.from, R.string.to, R.string.shipper, R.string.consignee,
				R.string.billto, R.string.finishcomment, R.string.expenses, R.string.fuel,
				R.string.expensestotal, R.string.amount, R.string.picture},
				kurs_obj.getRunsDataRecords(startdate, enddate, pokakvo, kursid, where, whoid));

		// The fuel methods return arrays, so rows() builds the cells. It makes one cell per array
		// column, whatever the number of captions.
		appendTable(R.string.fueltotal, new int[] {
				R.string.fueltype, R.string.volume, R.string.amount, R.string.priceper,
				R.string.truck},
				rows(gorivo_obj.getFuelDataTotalXLS(
						startdate, enddate, pokakvo, kursid, where, whoid)));
		appendTable(R.string.fuelbypaymentmethod, new int[] {
				R.string.paymentmethod, R.string.fueltype, R.string.volume, R.string.amount,
				R.string.priceper, R.string.truck},
				rows(gorivo_obj.getFuelDataByPaymentMethodXLS(
						startdate, enddate, pokakvo, kursid, where, whoid)));
		appendTable(R.string.fuelbycity, new int[] {
				R.string.city, R.string.fueltype, R.string.volume, R.string.amount,
				R.string.priceper, R.string.truck},
				rows(gorivo_obj.getFuelDataByCityTotalXLS(
						startdate, enddate, pokakvo, kursid, where, whoid)));
		appendTable(R.string.fuelbystate, new int[] {
				R.string.state, R.string.fueltype, R.string.volume, R.string.amount,
				R.string.priceper, R.string.truck},
				rows(gorivo_obj.getFuelDataByStateTotalXLS(
						startdate, enddate, pokakvo, kursid, where, whoid)));
		appendTable(R.string.fuelbycountry, new int[] {
				R.string.country, R.string.fueltype, R.string.volume, R.string.amount,
				R.string.priceper, R.string.truck},
				rows(gorivo_obj.getFuelDataByCountryTotalXLS(
						startdate, enddate, pokakvo, kursid, where, whoid)));
		appendTable(R.string.fuelbymonth, new int[] {
				R.string.month, R.string.fueltype, R.string.volume, R.string.amount,
				R.string.priceper, R.string.truck},
				rows(gorivo_obj.getFuelDataByMonthTotalXLS(
						startdate, enddate, pokakvo, kursid, where, whoid)));
		appendTable(R.string.fuelrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.fillup, R.string.odometer,
				R.string.fueltype, R.string.volume, R.string.amount, R.string.priceper,
				R.string.paymentmethod, R.string.truck, R.string.driver, R.string.run,
				R.string.comment, R.string.purchaseorder, R.string.receiptnumber,
				R.string.fuelbrand, R.string.fuelvendor, R.string.city, R.string.state,
				R.string.postalcode, R.string.country, R.string.picture},
				rows(gorivo_obj.getFuelDataRecordsAllXLS(
						startdate, enddate, pokakvo, kursid, where, whoid)));

		// The expense methods return ready row markup, passed straight to appendTable.
		appendTable(R.string.expensestotal, new int[] {
				R.string.expensetype, R.string.amount, R.string.truck},
				razhodi_obj.getExpensesDataTotal(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.expensesbypaymentmethod, new int[] {
				R.string.paymentmethod, R.string.expensetype, R.string.amount, R.string.truck},
				razhodi_obj.getExpensesDatabyPaymentMethod(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.expensesbycity, new int[] {
				R.string.city, R.string.expensetype, R.string.amount, R.string.truck},
				razhodi_obj.getExpensesDatabyCity(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.expensesbystate, new int[] {
				R.string.state, R.string.expensetype, R.string.amount, R.string.truck},
				razhodi_obj.getExpensesDatabyState(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.expensesbycountry, new int[] {
				R.string.country, R.string.expensetype, R.string.amount, R.string.truck},
				razhodi_obj.getExpensesDatabyCountry(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.expensesbymonth, new int[] {
				R.string.month, R.string.expensetype, R.string.amount, R.string.truck},
				razhodi_obj.getExpensesDatabyMonth(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.expensesrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.odometer, R.string.truck,
				R.string.driver, R.string.run, R.string.expensetype, R.string.amount,
				R.string.paymentmethod, R.string.comment, R.string.receiptnumber,
				R.string.purchaseorder, R.string.city, R.string.state, R.string.postalcode,
				R.string.country, R.string.picture},
				razhodi_obj.getExpensesDataRecords(
						startdate, enddate, pokakvo, kursid, where, whoid));

		// The checks come as whole tables, one per check with its results.
		sb.append("<div class=\"sectit\">");
		// Not passed through appendTable: dataHtml supplies whole tables, so only the section
		// title is added here. A null leaves just the title.
		sb.append(context.getString(R.string.dailycheckdata).toUpperCase());
		sb.append("</div>");
		String checks = check_obj.dataHtml(startdate, enddate, pokakvo, kursid, where, whoid);
		if (checks != null) {
			sb.append(checks);
		}

		// Technical defects and authority checks come as ready rows, 13 and 18 columns wide.
		appendTable(R.string.technicaldefectrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.status, R.string.odometer,
				R.string.truck, R.string.driver, R.string.trailer1, R.string.trailer2,
				R.string.run, R.string.commentfound, R.string.dateandtimefixed,
				R.string.commentrepair, R.string.mechanic},
				techdef_obj.getTechdefDataRecords(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.authoritycheckrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.authority, R.string.odometer,
				R.string.truck, R.string.driver, R.string.run, R.string.location, R.string.city,
				R.string.country, R.string.comment, R.string.fine, R.string.paid,
				R.string.tobepaidtill, R.string.truckgrounded, R.string.groundedtill,
				R.string.drivingprohibition, R.string.drivingprohibitiontill},
				kontrol_obj.getChecksDataRecords(
						startdate, enddate, pokakvo, kursid, where, whoid));

		// [0] per state, [1] per month and state; then [0] trips, [1] fill-ups. The per-state
		// figures are read only when there are distance records, as the method needs some.
		String[] pomesec = new String[2];
		// With no distance records, pomesec stays {null, null}, so both per-state tables show only
		// their header. The last two arguments of checkExport are passed as 0.
		if (probeg_obj.checkExport(startdate, enddate, pokakvo, kursid, where, whoid, 0, 0) > 0) {
			pomesec = probeg_obj.getDocDataIftaPoMesec(startdate, enddate,
					pokakvo, kursid, where, whoid);
		}
		// probegrecords must have at least two entries. Entry [1] reuses the fuel captions and
		// title, so a second fuel records section appears here.
		String[] probegrecords = probeg_obj.getDocDataIftaRecords(startdate, enddate,
				pokakvo, kursid, where, whoid);
		appendTable(R.string.distancebystate, new int[] {
				R.string.nnumber, R.string.state, R.string.distance, R.string.fuel},
				pomesec[0]);
		appendTable(R.string.databymonth, new int[] {
				R.string.nnumber, R.string.datet, R.string.state, R.string.distance,
				R.string.fuel},
				pomesec[1]);
		appendTable(R.string.distancerecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.odometer, R.string.location,
				R.string.state, R.string.country, R.string.roadhighway, R.string.truck,
				R.string.driver, R.string.run, R.string.comment, R.string.temperature,
				R.string.weather, R.string.traffic, R.string.trafficnotice},
				probegrecords[0]);
		appendTable(R.string.fuelrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.fillup, R.string.odometer,
				R.string.fueltype, R.string.volume, R.string.amount, R.string.priceper,
				R.string.paymentmethod, R.string.truck, R.string.driver, R.string.run,
				R.string.comment, R.string.purchaseorder, R.string.receiptnumber,
				R.string.fuelbrand, R.string.fuelvendor, R.string.city, R.string.state,
				R.string.postalcode, R.string.country, R.string.picture},
				probegrecords[1]);

		// [1] totals per currency, [2] per month, [0] the records.
		String[] data = cod_obj.getCodData(startdate, enddate, pokakvo, kursid, where, whoid);
		// The COD title heads the three tables that follow, which appear in the order totals,
		// month, records.
		sb.append("<div class=\"sectit\">");
		sb.append(context.getString(R.string.cod).toUpperCase());
		sb.append("</div>");
		appendTable(R.string.totalamount, new int[] {
				R.string.nnumber, R.string.currency, R.string.amount, R.string.records},
				data[1]);
		appendTable(R.string.databymonth, new int[] {
				R.string.nnumber, R.string.datet, R.string.currency, R.string.amount,
				R.string.records},
				data[2]);
		appendTable(R.string.codrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.status, R.string.collectedamount,
				R.string.collectedcurrency, R.string.runid, R.string.runstart,
				R.string.tocollectamount, R.string.tocollectcurrency, R.string.driver,
				R.string.comment, R.string.billto, R.string.consignee, R.string.finishcity,
				R.string.finishstate, R.string.finishpostalcode, R.string.finishcountry},
				data[0]);

		// Reefer check rows come ready from getDocumentDataRows under 21 captions.
		appendTable(R.string.reefercheckrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.odometer, R.string.truck,
				R.string.location, R.string.driver, R.string.check, R.string.trailer,
				R.string.run, R.string.loadtype, R.string.anotherloaddescription,
				R.string.tempmonitor, R.string.refrigerated, R.string.interiorcondition,
				R.string.lastload, R.string.thermometer1, R.string.thermometer2,
				R.string.thermometer3, R.string.reefercargotemperature, R.string.from,
				R.string.to},
				hladilno_obj.getDocumentDataRows(
						startdate, enddate, pokakvo, kursid, where, whoid));

		// The totals come as six values; they fill one row under the six captions.
		String[] tajmertotal = tajmer_obj.timerTotalDataSum(startdate, enddate,
				pokakvo, kursid, where, whoid);
		// An empty builder when the totals are null leaves the timer totals table with its header
		// only. Cells are wrapped in spans, like those from rows(), so all data cells share one
		// form.
		StringBuilder totalrow = new StringBuilder();
		if (tajmertotal != null) {
			totalrow.append("<tr>");
			for (int i = 0; i < tajmertotal.length; i++) {
				totalrow.append("<td class=\"data2\"><span>");
				if (nullChecker.notNull(tajmertotal[i])) {
					totalrow.append(tajmertotal[i]);
				}
				totalrow.append("</span></td>");
			}
			totalrow.append("</tr>");
		}
		// This table has six captions, matching the six totals in one row.
		appendTable(R.string.timertimetotal, new int[] {
				R.string.loggedtime, R.string.offduty, R.string.sleeper, R.string.driving,
				R.string.onduty, R.string.ondutytotal},
				totalrow.toString());
		appendTable(R.string.timerbymonth, new int[] {
				R.string.month, R.string.loggedtime, R.string.offduty, R.string.sleeper,
				R.string.driving, R.string.onduty, R.string.ondutytotal},
				tajmer_obj.timerTotalDataSumMesec(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.timerbyweek, new int[] {
				R.string.week, R.string.loggedtime, R.string.offduty, R.string.sleeper,
				R.string.driving, R.string.onduty, R.string.ondutytotal},
				tajmer_obj.timerTotalDataSumWeek(
						startdate, enddate, pokakvo, kursid, where, whoid));
		appendTable(R.string.timerbyday, new int[] {
				R.string.day, R.string.loggedtime, R.string.offduty, R.string.sleeper,
				R.string.driving, R.string.onduty, R.string.ondutytotal},
				tajmer_obj.timerTotalDataSumDay(
						startdate, enddate, pokakvo, kursid, where, whoid));
		// Timer records take two extra arguments, passed as 0, after the six filters.
		appendTable(R.string.timerrecords, new int[] {
				R.string.nnumber, R.string.datet, R.string.status, R.string.start,
				R.string.duration, R.string.end, R.string.restart, R.string.location,
				R.string.activitytim, R.string.truck, R.string.odometer, R.string.driver},
				tajmer_obj.timerRecords(startdate, enddate, pokakvo, kursid, where, whoid,
						0, 0));

		// The promo caption closes the page.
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
		// Writes the title div, a header row with one cell per caption and, if present, the given
		// rows, all inside one table. A null or empty rows string still leaves the title and
		// header, so every section appears on the page. rows must be complete tr markup.
		sb.append("<div class=\"sectit\">");
		sb.append(context.getString(titleId).toUpperCase());
		sb.append("</div>");
		sb.append("<table>");
		sb.append("<tr>");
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

	/**
	 * Turns the row-major arrays of the spreadsheet methods into table rows, one cell per column.
	 */
	private String rows(String[][] data) {
		// Each inner array becomes one tr with a data2 cell per element, so uneven arrays make
		// rows of uneven width. Values that fail the check give an empty span. For {{"A", "5"}}
		// the result is one row with a cell for A and a cell for 5. A null array gives the empty
		// string.
		StringBuilder rows = new StringBuilder();
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				rows.append("<tr>");
				for (int j = 0; j < data[i].length; j++) {
					rows.append("<td class=\"data2\"><span>");
					if (nullChecker.notNull(data[i][j])) {
						rows.append(data[i][j]);
					}
					rows.append("</span></td>");
				}
				rows.append("</tr>");
			}
		}
		return rows.toString();
	}
}
