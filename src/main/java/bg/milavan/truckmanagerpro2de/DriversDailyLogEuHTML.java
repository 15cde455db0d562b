/*
 * Builds a printable HTML daily driver log for one day and saves it to external storage. The
 * constructor loads the trip row for the start date through DBkursById.exportDDLData. exportDoc
 * checks that row and the storage state, calls getDocument to build the page, and writes it under
 * a dated folder, returning a status code and the file path. getDocument takes the driver, truck,
 * trailer, carrier and trip ids from that row and looks up each record; it also draws the activity
 * chart into a PNG and inlines the chart and the signature as base64 data URIs. It then adds timer
 * totals and remark rows from DBtajmerById, all of it collected in one StringBuilder field.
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
 * The id fields and the builder are filled during getDocument rather than in the constructor, so
 * each instance carries the state of a single export.
 */
public class DriversDailyLogEuHTML {

    /**
     * Used for every string resource and passed to every database helper the class creates.
     */
    private Context context = null;
    /**
     * Base64 text of a PNG signature, written straight after a data:image/png;base64, prefix; when
     * nullChecker rejects it the signature cell stays empty.
     */
    private String podpis = null;

    /**
     * Zero means not set. The truck and trailer lookups in getDocument run only for values above
     * zero, and all four ids are filled there from kursdata.
     */
    private int kamionid = 0;
    private int shofiorid = 0;
    private int remarke1 = 0;
    private int remarke2 = 0;

    /**
     * Starts as an id-0 helper that serves only to load kursdata; it is replaced by the trip's own
     * record when kursdata yields a positive trip id, and that object is later read for the cargo
     * and route cells.
     */
    private DBkursById kurs_obj = null;
    /**
     * Queried once, in getDocument, for the odometer values of the truck on the start date.
     */
    private DBgetProbegkamionshById probeg_obj = null;
    private IsNotNull nullChecker = new IsNotNull();
    /**
     * First holds the carrier firm, used for the carrier name, the office address and the home
     * terminal fallback; near the end of getDocument it is replaced by the shipper firm.
     */
    private DBfirmaById firma_obj = null;
    /**
     * Built only when kamionid is above zero, which is why every read of it is guarded by that
     * same check.
     */
    private DBkamionById kamion_obj = null;
    /**
     * Reused for both trailers: it is rebuilt for the second trailer after the first trailer's
     * cell has been written.
     */
    private DBremarkeById remarke_obj = null;

    /**
     * Both dates are passed unchanged to every timer query; startdate also selects the trip row
     * and the odometer row, and it names the output file.
     */
    private String startdate, finishdate;
    private TimeDateforms dateFormatter;
    /**
     * Created with id 0; its drawtimer family of methods supplies the chart data, the totals and
     * the remark rows for the period.
     */
    private DBtajmerById tajmer_obj = null;

    private String Codriver = null;
    private int pokakvo, whoid, where, kursid;
    private DBgetNastrojki nastojki = null;
    /**
     * Indices 0 to 3 and 9 are parsed as ids, index 4 fills the cell above the driver's name
     * caption, and index 8 follows each odometer value; when it is null exportDoc returns status
     * 0.
     */
    private String[] kursdata = null;
    /**
     * When nullChecker accepts it, this text replaces the carrier address in the home terminal
     * cell.
     */
    private String hometerm_str = null;

    /**
     * Collects the entire page; the 2000-character capacity is only a starting size and the
     * builder grows as needed.
     */
    private StringBuilder sb = new StringBuilder(2000);
    private boolean notnull = false;

    public DriversDailyLogEuHTML(Context context, String startdate, String finishdate, String podpis, String Codriver, String hometerm_str) {
        this.context = context;
        this.startdate = startdate;
        this.finishdate = finishdate;
        dateFormatter = new TimeDateforms(context);
        kurs_obj = new DBkursById(context, 0);
        probeg_obj = new DBgetProbegkamionshById(context, 0);

        this.podpis = podpis;
        this.Codriver = Codriver;
        tajmer_obj = new DBtajmerById(context, 0);

        nastojki = new DBgetNastrojki(context);
        // Loaded here rather than in exportDoc, so exportDoc's null check reflects the start date
        // that was given to the constructor.
        kursdata = kurs_obj.exportDDLData(startdate);

        this.hometerm_str = hometerm_str;
    }

    /**
     * Returns two strings: [0] is a status and [1] is the saved path or null. The status is 0 when
     * kursdata is null, 2 when external storage is not mounted, and 3 when writing, flushing or
     * closing throws; it is 1 after a successful write, and only then is [1] set to the absolute
     * path.
     */
    public String[] exportDoc() {
        BufferedWriter writer = null;
        String[] res = new String[2];

        if (kursdata != null && kursdata.length > 0) {
        }

        if (kursdata != null) {
            // A provisional value, overwritten by "2" when storage is missing or by "3" when
            // writing fails.
            res[0] = "1";
            File htmlf;

            // External storage counts as present only when its state string equals MEDIA_MOUNTED;
            // read-only or removed states all take the status 2 path.
            boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                // The second-precision timestamp keeps repeated exports apart; the name reads
                // DDL_, then dataDoc of startdate, then an underscore, then yyyyMMdd_HHmmss
                // digits, then .html.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                String whend = dateFormatter.dataDoc(startdate);
                // The page is built before the folder is created or the file is opened, so an
                // exception while building leaves nothing on disk.
                String thehtml = getDocument();
                String fName = "DDL_" + whend + "_" + timeStamp + ".html";
                // The folder levels come from the current date, not from startdate, so a log for
                // an earlier day is filed under the day it was exported. These formatters use the
                // default locale, and MMMM gives the full month name.
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
                SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
                SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");

                String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
                String godina = dateFormat2.format(new Date());
                String mesec = dateFormat3.format(new Date());
                String den = dateFormat4.format(new Date());
                String dbpapka = context.getString(R.string.timer);
                String foldertmp2 = context.getString(R.string.foldertmp2).toUpperCase();
                // The path runs from the external storage root through the upper-cased foldertmp2
                // string and the timer string to year, month and day folders.
                File TruckManagerDir = new File(sd + File.separator + foldertmp2 + File.separator + dbpapka + File.separator
                        + godina + File.separator + mesec + File.separator + den + File.separator);

                htmlf = new File(TruckManagerDir, fName);

                // mkdirs creates every missing level at once; if it fails, the FileWriter below
                // throws an IOException and the status becomes "3".
                if (!TruckManagerDir.exists()) {
                    TruckManagerDir.mkdirs();
                }
                try {
                    // FileWriter encodes with the platform default charset, which on Android is
                    // UTF-8, matching the charset meta tag the page declares.
                    writer = new BufferedWriter(new FileWriter(htmlf));
                    writer.write(thehtml);
                    res[0] = "1";
                    res[1] = htmlf.getAbsolutePath();
                } catch (IOException ioe) {
                    // res[1] is still null here, because it is assigned only after write returns.
                    res[0] = "3";
                } finally {
                    // A failure while flushing or closing sets the status to "3" and clears the
                    // path.
                    if (writer != null) {
                        // The inner try makes close run even when flush throws; either failure
                        // replaces a "1" with "3" and drops the path that was already set.
                        try {
                            try {
                                writer.flush();
                            } finally {
                                writer.close();
                            }
                        } catch (IOException e) {
                            res[0] = "3";
                            res[1] = null;
                        }
                    }
                }
            }

            if (!isSDPresent) {
                // On this path nothing is written and res[1] stays null.
                res[0] = "2";
            }
        } else if (kursdata == null) {
            res[0] = "0";
        }

        return res;
    }

    /**
     * Lays the page out as one table in which each row of values is followed by a row of captions;
     * the caption cells use class regnomer2, whose top border draws the line under each value.
     */
    private String getDocument() {

        String promo = context.getString(R.string.createdwithtmp2).toUpperCase();

        // A non-empty array is read at indices up to 9, so it needs at least ten entries;
        // non-numeric text in any id slot throws NumberFormatException, which is not caught here
        // or in exportDoc.
        if (kursdata != null && kursdata.length > 0) {
            if (nullChecker.notNull(kursdata[0])) {
                shofiorid = Integer.parseInt(kursdata[0]);
            }

            if (nullChecker.notNull(kursdata[1])) {
                kamionid = Integer.parseInt(kursdata[1]);
            }

            if (nullChecker.notNull(kursdata[2])) {
                remarke1 = Integer.parseInt(kursdata[2]);
            }

            if (nullChecker.notNull(kursdata[3])) {
                remarke2 = Integer.parseInt(kursdata[3]);
            }

            if (nullChecker.notNull(kursdata[9])) {
                kursid = Integer.parseInt(kursdata[9]);
            }
        }

        // kamionid is still 0 here when the trip row names no truck; the returned array is read at
        // indices 0, 1 and 3, so it needs at least four entries.
        String[] ododata = probeg_obj.odosExport(kamionid, startdate);

        // Without a positive trip id, kurs_obj stays the id-0 helper, and the cargo and route
        // cells later read their columns from it.
        if (kursid > 0) {
            kurs_obj = new DBkursById(context, kursid);
        }

        // The spaces around each token add only whitespace between tags, which HTML ignores in
        // this layout.
        sb.append(" <!DOCTYPE html> ");
        sb.append(" <html> ");
        sb.append(" <head> ");
        sb.append(" <meta charset=\"UTF-8\"> ");
        sb.append(" <title>");
        sb.append(promo);
        sb.append(" </title> ");
        sb.append(" <style> ");
        // Each selector is declared twice, first inside @media print and then again for all media,
        // so a style change has to be made in both copies; #tabremarks is the one rule whose width
        // and font size differ between them.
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
        sb.append(" } ");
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
        sb.append(" </style> ");
        sb.append(" </head> ");
        sb.append(" <body> ");
        sb.append(" <!-- Start your code here --> ");

        // The timer type setting is read once here and parsed again further down to decide whether
        // the weekly summaries are added.
        String tajmertip = nastojki.tajmertip();
        if (nullChecker.notNull(tajmertip)) {
            Integer.parseInt(tajmertip);
        }

        // The formatted start date sits in the top-left cell above the datet caption.
        String stampdate = dateFormatter.data(startdate);

        sb.append(" <table id=\"bodytab\"> ");
        sb.append(" <tr> ");
        sb.append(" <td id=\"monthdayyear\"> ");
        sb.append(" <div><span id=\"data1\" class=\"data\">");
        sb.append(stampdate);
        sb.append("</span></div> ");
        sb.append(" </td> ");

        // The title is the upper-cased driversdailylog string, a space, and the upper-cased eu
        // string.
        sb.append(" <td id=\"title\" colspan=\"100%\">");
        sb.append(context.getString(R.string.driversdailylog).toUpperCase());
        sb.append(" ");
        sb.append(context.getString(R.string.eu).toUpperCase());
        sb.append("</td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer2\" id=\"data2\"> ");
        sb.append(" <span class=\"tits\">");
        sb.append(context.getString(R.string.datet).toLowerCase());
        sb.append("</span> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        // Three cells take ododata indices 1, 0 and 3, in that order, each followed by a space and
        // kursdata[8]. They sit above the odometerstart, odometerend and totaldrivingtoday
        // captions, and an entry nullChecker rejects leaves its cell empty, suffix included.
        if (nullChecker.notNull(ododata[1])) {
            sb.append(ododata[1]);
            sb.append(" ");
            sb.append(kursdata[8]);
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");

        if (nullChecker.notNull(ododata[0])) {
            sb.append(ododata[0]);
            sb.append(" ");
            sb.append(kursdata[8]);
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");

        if (nullChecker.notNull(ododata[3])) {
            sb.append(ododata[3]);
            sb.append(" ");
            sb.append(kursdata[8]);
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td id=\"carrier\" class=\"regnomer\" > ");
        sb.append(" <div><span class=\"data\">");

        // Truck column 28 is parsed as a firm id and firm column 1 is printed in upper case.
        // firma_obj is set only when the truck id is positive and that column is present, so
        // otherwise it stays null and the address cells below stay blank.
        if (kamionid > 0) {
            kamion_obj = new DBkamionById(context, kamionid);
            String carrierid_str = kamion_obj.getCol(28);
            if (nullChecker.notNull(carrierid_str)) {
                firma_obj = new DBfirmaById(context, Integer.parseInt(carrierid_str));
                String ime = firma_obj.getCol(1);
                if (nullChecker.notNull(ime)) {
                    sb.append(ime.toUpperCase());
                }
            }
        }

        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.odometerstart).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.odometerend).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.totaldrivingtoday).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\" > ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.nameofcarrier).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        // Truck columns 25 and 26 are joined with " / ", and only the second is upper-cased:
        // values "ab" and "cd" give "ab / CD". When column 26 is rejected, only the first value is
        // shown.
        if (kamionid > 0) {
            String kamiondata = kamion_obj.getCol(25);
            String shtat = kamion_obj.getCol(26);

            sb.append(kamiondata);
            if (nullChecker.notNull(shtat)) {
                sb.append(" / ");
                sb.append(shtat.toUpperCase());
            }
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        // Each trailer cell follows the truck pattern with trailer columns 23 and 24, and the
        // second trailer rebuilds remarke_obj from remarke2.
        if (remarke1 > 0) {
            remarke_obj = new DBremarkeById(context, remarke1);
            String remdata = remarke_obj.getCol(23);
            String shtat = remarke_obj.getCol(24);
            sb.append(remdata);
            if (nullChecker.notNull(shtat)) {
                sb.append(" / ");
                sb.append(shtat.toUpperCase());
            }
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        if (remarke2 > 0) {
            remarke_obj = new DBremarkeById(context, remarke2);
            String remdata = remarke_obj.getCol(23);
            String shtat = remarke_obj.getCol(24);
            sb.append(remdata);
            if (nullChecker.notNull(shtat)) {
                sb.append(" / ");
                sb.append(shtat.toUpperCase());
            }
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td id=\"carrier\" class=\"regnomer\" > ");
        sb.append(" <div><span class=\"data\">");

        // Joins address, city, state and postal code, adding ", " only when an earlier part
        // exists. For example address null, city "b", state "c" and code "d" give "B, C D"; the
        // postal code is dropped whenever the state is missing.
        if (firma_obj != null) {
            String adres = firma_obj.getCol(3);
            String grad = firma_obj.getCol(4);
            String shtat = firma_obj.getCol(5);
            String pkod = firma_obj.getCol(18);

            if (nullChecker.notNull(adres)) {
                sb.append(adres.toUpperCase());
            }

            if (nullChecker.notNull(grad)) {
                if (nullChecker.notNull(adres)) {
                    sb.append(", ");
                    sb.append(grad.toUpperCase());
                } else {
                    sb.append(grad.toUpperCase());
                }
            }

            if (nullChecker.notNull(shtat)) {
                if (nullChecker.notNull(grad) || nullChecker.notNull(adres)) {
                    sb.append(", ");
                    sb.append(shtat.toUpperCase());
                } else {
                    sb.append(shtat.toUpperCase());
                }
            }

            if (nullChecker.notNull(pkod)) {
                if (nullChecker.notNull(shtat)) {
                    sb.append(" ");
                    sb.append(pkod.toUpperCase());
                }
            }
        }

        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.trucktractorstate).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.trailer1state).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.trailer2state).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td id=\"carrier\" class=\"regnomer2\" > ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.mainofficeaddress).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div>");
        // The signature image sits in the cell above the driversfullsignature caption; the
        // #imgpodpis rule caps its height at 40px.
        if (nullChecker.notNull(podpis)) {
            sb.append("<img src=\"data:image/png;base64,");
            sb.append(podpis);
            sb.append("\" id=\"imgpodpis\" />");
        }
        sb.append("</div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        // kursdata[4] fills the cell above the driversname caption and, unlike the id slots, is
        // printed as text rather than parsed.
        if (nullChecker.notNull(kursdata[4])) {
            sb.append(kursdata[4].toUpperCase());
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");

        if (nullChecker.notNull(Codriver)) {
            sb.append(Codriver.toUpperCase());
        }

        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td  class=\"regnomer\" colspan=\"2\"> ");
        sb.append(" <div><span class=\"data\">");
        // A home terminal string given to the constructor wins; without it the carrier address is
        // rebuilt with the same joining rules, and without a carrier the cell is blank. This must
        // run before the shipper lookup further down replaces firma_obj.
        if (nullChecker.notNull(hometerm_str)) {
            sb.append(hometerm_str.toUpperCase());
        } else if (!nullChecker.notNull(hometerm_str) && firma_obj != null) {

            String adres = firma_obj.getCol(3);
            String grad = firma_obj.getCol(4);
            String shtat = firma_obj.getCol(5);
            String pkod = firma_obj.getCol(18);

            if (nullChecker.notNull(adres)) {
                sb.append(adres.toUpperCase());
            }

            if (nullChecker.notNull(grad)) {
                if (nullChecker.notNull(adres)) {
                    sb.append(", ");
                    sb.append(grad.toUpperCase());
                } else {
                    sb.append(grad.toUpperCase());
                }
            }

            if (nullChecker.notNull(shtat)) {
                if (nullChecker.notNull(grad) || nullChecker.notNull(adres)) {
                    sb.append(", ");
                    sb.append(shtat.toUpperCase());
                } else {
                    sb.append(shtat.toUpperCase());
                }
            }

            if (nullChecker.notNull(pkod)) {
                if (nullChecker.notNull(shtat)) {
                    sb.append(" ");
                    sb.append(pkod.toUpperCase());
                }
            }
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.driversfullsignature).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.driversname).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.codriversname).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td id=\"hometerminal\" class=\"regnomer2\" colspan=\"2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.hometerminaladdress).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td id=\"snimkatd\" colspan=\"4\"> ");

        // Every DBtajmerById call in this method receives the same startdate, finishdate, 0, 0, 2
        // and driver id, so the chart, the totals and the remark rows all describe the same period
        // and driver.
        DrawTimerDoc drawer = new DrawTimerDoc(tajmer_obj.drawtimer(startdate, finishdate, 0, 0, 2, shofiorid), context);
        drawer.draw();

        Bitmap bmp = drawer.getBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The PNG bytes are taken before the bitmap is recycled, because recycle frees its pixel
        // memory and the bitmap cannot be drawn or compressed afterward.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        // Called only after the bitmap has been obtained and its bytes extracted.
        drawer.disposeit();

        if (bmp != null) {
            bmp.recycle();
        }

        // The chart spans all four columns; the .snimka rule caps its width at 920px, inside the
        // 960px table.
        if (nullChecker.notNull(encodedImage)) {
            sb.append("<img class=\"snimka\" src=\"data:image/png;base64,");
            sb.append(encodedImage);
            sb.append("\" />");
        }
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer\" id=\"tdtopall\"><div class=\"recapleft\"> ");
        sb.append(" <span class=\"data\"><br />");

        // The total for the period is inserted as returned, as markup inside the left summary
        // cell.
        String timertoday = tajmer_obj.drawtimerSum(startdate, finishdate, 0, 0, 2, shofiorid);
        if (nullChecker.notNull(timertoday)) {
            sb.append(timertoday);
        }

        // Stays 0 when the setting is missing, so the three weekly lines appear only when the
        // setting parses to exactly 5.
        int tajmertipn = 0;

        if (nullChecker.notNull(tajmertip)) {
            tajmertipn = Integer.parseInt(tajmertip);
        }

        if (tajmertipn == 5) {
            // The three summaries are added in a fixed order, this week, then available this week,
            // then previous week, and each one that nullChecker accepts is followed by a line
            // break.
            String last6d = tajmer_obj.drawtimerThisWeek(startdate, finishdate, 0, 0, 2, shofiorid);
            if (nullChecker.notNull(last6d)) {
                sb.append(last6d);
                sb.append("<br />");
            }
            String avtomorrow = tajmer_obj.drawtimerAvailableThisWeek(startdate, finishdate, 0, 0, 2, shofiorid);
            if (nullChecker.notNull(avtomorrow)) {
                sb.append(avtomorrow);
                sb.append("<br />");
            }
            String last7d = tajmer_obj.drawtimerPreviousWeek(startdate, finishdate, 0, 0, 2, shofiorid);
            if (nullChecker.notNull(last7d)) {
                sb.append(last7d);
                sb.append("<br />");
            }
        }

        sb.append("<br /></span></div> ");
        sb.append(" </td> ");
        // The remarks section spans the remaining three columns next to the summary cell, and its
        // header row defines six columns.
        sb.append(" <td class=\"regnomer\" id=\"tdtopall2\" colspan=\"3\"><div id=\"titremarks\"><span class=\"titlemid\">");
        sb.append(context.getString(R.string.remarks).toUpperCase());
        sb.append("</span></div><div class=\"recapright\"> ");
        sb.append(" <span> ");
        sb.append(" <table id=\"tabremarks\"> ");
        sb.append(" <tr> ");
        sb.append(" <td>");
        sb.append(context.getString(R.string.status).toUpperCase());
        sb.append("</td> ");
        sb.append(" <td>");
        sb.append(context.getString(R.string.start).toUpperCase());
        sb.append("</td> ");
        sb.append(" <td>");
        sb.append(context.getString(R.string.duration).toUpperCase());
        sb.append("</td> ");
        sb.append(" <td>");
        sb.append(context.getString(R.string.location).toUpperCase());
        sb.append("</td> ");
        sb.append(" <td>");
        sb.append(context.getString(R.string.activitytim).toUpperCase());
        sb.append("</td> ");
        sb.append(" <td>");
        sb.append(context.getString(R.string.odometer).toUpperCase());
        sb.append("</td> ");
        sb.append(" </tr> ");

        // The returned text is inserted after the header row without escaping, so it must already
        // be table row markup that matches those six columns.
        String remarks = tajmer_obj.drawtimerRemarks(startdate, finishdate, 0, 0, 2, shofiorid);
        if (nullChecker.notNull(remarks)) {
            sb.append(remarks);
        }

        sb.append(" </table> ");
        sb.append(" </span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr><td><br /></td></tr> ");

        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        // Trip columns 6, 7 and 8 fill the cells above the bol, pronumber and loadtype captions.
        String bol = kurs_obj.getCol(6);
        if (nullChecker.notNull(bol)) {
            sb.append(bol.toUpperCase());
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        String pro = kurs_obj.getCol(7);

        if (nullChecker.notNull(pro)) {
            sb.append(pro.toUpperCase());
        }

        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        String tovar = kurs_obj.getCol(8);
        if (nullChecker.notNull(tovar)) {
            sb.append(tovar.toUpperCase());
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\"> ");
        sb.append(" <div><span class=\"data\">");
        // Trip column 18 is parsed as a firm id, and firm column 1 is printed. This replaces
        // firma_obj, so it has to stay after both cells that print the carrier address.
        String shipper = kurs_obj.getCol(18);

        if (nullChecker.notNull(shipper)) {
            firma_obj = new DBfirmaById(context, Integer.parseInt(shipper));
            String fime = firma_obj.getCol(1);
            if (nullChecker.notNull(fime)) {
                sb.append(fime.toUpperCase());
            }
        }
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.bol).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.pronumber).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.loadtype).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.shipper).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer\" colspan=\"2\"> ");
        sb.append(" <div><span class=\"data\">");

        // The origin joins trip columns 13, 53 and 14 with ", " only between parts that are
        // present: for example a null first part with "b" and "c" gives "B, C".
        String sgrad = kurs_obj.getCol(13);
        String sshtat = kurs_obj.getCol(53);
        String sdyrjava = kurs_obj.getCol(14);

        if (nullChecker.notNull(sgrad)) {
            sb.append(sgrad.toUpperCase());
        }

        if (nullChecker.notNull(sshtat)) {
            if (nullChecker.notNull(sgrad)) {
                sb.append(", ");
                sb.append(sshtat.toUpperCase());
            } else {
                sb.append(sshtat.toUpperCase());
            }
        }

        if (nullChecker.notNull(sdyrjava)) {
            if (nullChecker.notNull(sgrad) || nullChecker.notNull(sshtat)) {
                sb.append(", ");
                sb.append(sdyrjava.toUpperCase());
            } else {
                sb.append(sdyrjava.toUpperCase());
            }
        }

        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer\" colspan=\"2\"> ");
        sb.append(" <div><span class=\"data\">");
        // The destination joins trip columns 16, 54 and 17 with the same rules and sits above the
        // to caption.
        String fgrad = kurs_obj.getCol(16);
        String fshtat = kurs_obj.getCol(54);
        String fdyrjava = kurs_obj.getCol(17);

        if (nullChecker.notNull(fgrad)) {
            sb.append(fgrad.toUpperCase());
        }

        if (nullChecker.notNull(fshtat)) {
            if (nullChecker.notNull(fgrad)) {
                sb.append(", ");
                sb.append(fshtat.toUpperCase());
            } else {
                sb.append(fshtat.toUpperCase());
            }
        }

        if (nullChecker.notNull(fdyrjava)) {
            if (nullChecker.notNull(fgrad) || nullChecker.notNull(fshtat)) {
                sb.append(", ");
                sb.append(fdyrjava.toUpperCase());
            } else {
                sb.append(fdyrjava.toUpperCase());
            }
        }

        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" <tr> ");
        sb.append(" <td class=\"regnomer2\" colspan=\"2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.from).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" <td class=\"regnomer2\" colspan=\"2\"> ");
        sb.append(" <div><span class=\"tits\">");
        sb.append(context.getString(R.string.to).toLowerCase());
        sb.append("</span></div> ");
        sb.append(" </td> ");
        sb.append(" </tr> ");
        sb.append(" </table> ");
        // The same upper-cased promo string that forms the page title is repeated as a footer
        // below the table.
        sb.append(" <div id=\"promo\">");
        sb.append(promo);
        sb.append("</div> ");
        sb.append(" <!-- End your code here --> ");
        sb.append(" </body> ");
        sb.append(" </html> ");

        return sb.toString();

    }

}
