/*
 * Builds one HTML report from database lookups and values handed to the constructor, then writes
 * it to a dated folder on external storage. The constructor only stores its arguments. exportDoc
 * calls getDocument, which appends the whole page to the shared StringBuilder sb, and then writes
 * sb's text to a file. getDocument finds the carrier through the truck record, either straight
 * from kamionid or through the DBkursById record when only kursid is set. It keeps kamion_obj and
 * firma_obj in fields so that later cells reuse them, and it inserts pre-rendered trip rows and
 * totals from DBprogbeposhtatById.getDocDataIfta.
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

public class ProbegGorivoHtml {

    /**
     * Holds the page as getDocument builds it, and exportDoc reads it afterwards, so getDocument
     * must run before sb.toString().
     */
    private StringBuilder sb = new StringBuilder();
    private Context context;
    private IsNotNull nullChecker = new IsNotNull();

    /**
     * A value of 0 or less means no truck was given; getDocument may overwrite it with the truck
     * id found on the kurs record.
     */
    private int kamionid = 0;
    private int kursid = 0;
    private String startdate = null;
    private String enddate = null;
    private String feinssn = null;
    private String accountno = null;
    private String tripno = null;
    private String fleetno = null;
    private String podpisimg = null;
    private String shofior = null;
    /**
     * These three values are used only as arguments to getDocDataIfta.
     */
    private int pokakvo = 0;
    private int kyde = 0;
    private int kojid = 0;

    private TimeDateforms timeDateForms;
    /**
     * Each of these stays null until getDocument looks up the matching record, and stays null if
     * the lookup chain stops early on a missing column value.
     */
    private DBfirmaById firma_obj = null;
    private DBkamionById kamion_obj = null;
    private DBkursById kurs_obj = null;

    /**
     * Only stores the arguments, so no database access happens here. Any string may be null, and
     * both the ids and the three int filters are forwarded as given.
     */
    public ProbegGorivoHtml(Context context_, int kamionid_, int kursid_, String startdate_,
        String enddate_,
        String feinssn_, String accountno_, String tripno_, String fleetno_, String podpisimg_,
        String shofior_, int pokakvo_, int kyde_, int kojid_) {
        context = context_;
        kamionid = kamionid_;
        kursid = kursid_;
        startdate = startdate_;
        enddate = enddate_;
        feinssn = feinssn_;
        accountno = accountno_;
        tripno = tripno_;
        fleetno = fleetno_;
        podpisimg = podpisimg_;
        shofior = shofior_;
        pokakvo = pokakvo_;
        kyde = kyde_;
        kojid = kojid_;
        timeDateForms = new TimeDateforms(context_);
    }

    /**
     * Returns a two-element array: res[0] is "1" when the file was written, "2" when external
     * storage is not mounted, and "3" on an I/O error. res[1] holds the file's absolute path only
     * after a successful write and is null otherwise.
     */
    public String[] exportDoc() {
        String[] res = new String[2];
        String thehtml;
        // The page is built and its database lookups run before the storage check, so they happen
        // even when the result is "2".
        getDocument();
        res[0] = "1";
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state counts, so any other state, read-only mounting included,
        // leads to code "2".
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = true;
        }
        if (mExternalStorageAvailable) {
            //date&time
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
            // "_" stands in for a missing start or end date in the file name.
            String whend = "_";
            if (nullChecker.notNull(startdate)) {
                whend = timeDateForms.dataDoc(startdate);
            }
            String whendend = "_";
            if (nullChecker.notNull(enddate)) {
                whendend = timeDateForms.dataDoc(enddate);
            }
            thehtml = sb.toString();
            // With both dates null, the name becomes IVDR__ plus three more underscores, giving
            // five in a row, followed by the yyyyMMdd_HHmmss timestamp and ".html". The
            // seconds-level timestamp keeps repeated exports apart.
            String fName = "IVDR__" + whend + "_" + whendend + "_"
                + timeStamp + ".html";
            SimpleDateFormat sdf2, sdf3, sdf4;
            // These formatters use the device's default locale, so the "MMMM" folder takes the
            // month name in the device language.
            sdf2 = new SimpleDateFormat("yyyy");
            sdf3 = new SimpleDateFormat("MMMM");
            sdf4 = new SimpleDateFormat("dd");
            //get directory
            String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
            String godina = sdf2.format(new Date());
            String mesec = sdf3.format(new Date());
            String den = sdf4.format(new Date());
            String dbpapka = context.getString(R.string.ddistance);
            String foldertmp2 =
                context.getString(R.string.foldertmp2).toUpperCase();
            // The folder path is the external storage root, then the upper-cased foldertmp2
            // string, then the ddistance string, then the current year, full month name and
            // two-digit day.
            File TruckManagerDir = new File(
                sd + File.separator + foldertmp2 + File.separator + dbpapka + File.separator
                    + godina + File.separator
                    + mesec + File.separator + den + File.separator);
            File htmlf = new File(TruckManagerDir, fName);
            // The result of mkdirs is not checked, so a folder that cannot be created shows up as
            // an IOException from the FileWriter and gives code "3".
            if (!TruckManagerDir.exists()) {
                TruckManagerDir.mkdirs();
            }
            BufferedWriter writer = null;
            try {
                // FileWriter uses the platform default charset, which is UTF-8 on Android and
                // matches the meta charset declared in the page head.
                writer = new BufferedWriter(new FileWriter(htmlf));
                writer.write(thehtml);
                res[0] = "1";
                res[1] = htmlf.getAbsolutePath();
            } catch (IOException e) {
                // Reached when opening or writing fails, and res[1] stays null in that case.
                res[0] = "3";
            } finally {
                // Errors while flushing or closing set res[0] to "3" and remove the incomplete file.
                try {
                    // writer is still null when the FileWriter constructor threw, so there is
                    // nothing to flush or close.
                    if (writer != null) {
                        try {
                            // The nested finally makes sure close runs even when flush throws.
                            writer.flush();
                        } finally {
                            writer.close();
                        }
                    }
                } catch (IOException ignored) {
                    // A failure here overrides an earlier "1", clears the path and deletes the
                    // file, which may be incomplete.
                    res[0] = "3";
                    res[1] = null;
                    htmlf.delete();
                }
            }
        }
        // Code "2" is set only here; the write branch never runs in this case.
        if (!mExternalStorageAvailable) {
            res[0] = "2";
        }
        return res;
    }

    /**
     * Appends the full document to sb in a fixed order: the head with inline CSS, then an outer
     * table of seven columns with header cells, addresses, signature and remarks, then an inner
     * table of trip rows and totals, then a footer. Labels come from string resources and are
     * upper-cased. A missing value leaves a line break or an empty cell, so the table layout stays
     * the same.
     */
    private void getDocument() {

        sb.append("<!DOCTYPE html>");
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta charset=\"UTF-8\">");

        // The ids and classes defined here (formtab, innertab, titdiv, datadiv, carname, imgpodpis
        // and the alignment classes) are the ones the markup below refers to.
        sb.append("<style>");
        sb.append("#divbody {");
        sb.append("  padding: 10px;");
        sb.append("  text-align: center;");
        sb.append("  font: 14px Arial, sans-serif;");
        sb.append("}");
        sb.append("#titelivdr {");
        sb.append("  font-size: 24px;");
        sb.append("  font-weight: bold;");
        sb.append("}");

        sb.append(" #imgpodpis { max-height: 40px; } ");

        sb.append("#formtab {");
        sb.append("  margin-left:auto; ");
        sb.append("  margin-right:auto;");
        sb.append("  border-collapse: collapse;");
        sb.append("}");
        sb.append("#innertab {");
        sb.append("  margin-left:auto; ");
        sb.append("  margin-right:auto;");
        sb.append("  border-collapse: collapse;");
        sb.append("}");
        sb.append("#formtab td {");
        sb.append("  padding: 5px;  ");
        sb.append("  border: 1px solid black;    ");
        sb.append("}");

        sb.append(".titdiv {");
        sb.append("  font-size: 10px;  ");
        sb.append("}");

        sb.append(".datadiv {");
        sb.append("  color: #000F55;");
        sb.append("}");

        sb.append(".datadivleft {");
        sb.append("  text-align: left;");
        sb.append("  color: #000F55;");
        sb.append("}");

        sb.append(".left {");
        sb.append("  text-align: left;");
        sb.append("}");

        sb.append(".center {");
        sb.append("  text-align: center;");
        sb.append("}");

        sb.append("#carname {");
        sb.append("  vertical-align: top;");
        sb.append("}");

        sb.append("#carname, #carname2 {");
        sb.append("  min-width: 300px;");
        sb.append("}</style>");

        sb.append("<title>");
        sb.append(context.getString(R.string.createdwithtmp2));
        sb.append("</title>");

        sb.append("</head>");
        sb.append("<body>");
        sb.append("<!-- Start your code here -->");
        sb.append("  <div id=\"divbody\">");
        sb.append("    <br />");
        sb.append("    <span id=\"titelivdr\">");
        sb.append(context.getString(R.string.ivdrlong).toUpperCase());
        sb.append("</span>");
        sb.append("    <br />");
        sb.append("    <br />");
        // Every row of this table spans seven cells: row one has seven single cells, row two uses
        // colspans of 4 and 3, and rows three and four use a colspan of 7.
        sb.append("    <table id=\"formtab\">");

        //row1
        sb.append("      <tr>");
        sb.append("        <td id=\"carname\" class=\"left\"><div class=\"titdiv\">CARRIER'S NAME</div><div class=\"datadiv\">");
        // Lookup chain: column 28 of the truck record is parsed as the id for DBfirmaById, and
        // column 1 of that record is printed as the carrier name. When column 28 is empty, the
        // cell stays empty and firma_obj stays null.
        if (kamionid > 0) {
            kamion_obj = new DBkamionById(context, kamionid);
            String firma_str = kamion_obj.getCol(28);
            if (nullChecker.notNull(firma_str)) {
                // A non-numeric column value makes Integer.parseInt throw NumberFormatException,
                // which nothing here catches, so it propagates out of exportDoc.
                int firma = Integer.parseInt(firma_str);
                firma_obj = new DBfirmaById(context, firma);
                String ime = firma_obj.getCol(1);
                if (nullChecker.notNull(ime)) {
                    sb.append(ime.toUpperCase());
                } else {
                    sb.append("&nbsp;&nbsp;<br />");
                }
            }
        } else if (kursid > 0) {
            kurs_obj = new DBkursById(context, kursid);
            String kamionidstr = kurs_obj.getCol(25);
            if (nullChecker.notNull(kamionidstr)) {
                // Overwriting the field is what lets the truck number and fuel type cells below
                // use kamion_obj on this path too.
                kamionid = Integer.parseInt(kamionidstr);
                kamion_obj = new DBkamionById(context, kamionid);
                String firma_str = kamion_obj.getCol(28);
                if (nullChecker.notNull(firma_str)) {
                    int firma = Integer.parseInt(firma_str);
                    firma_obj = new DBfirmaById(context, firma);
                    String ime = firma_obj.getCol(1);
                    if (nullChecker.notNull(ime)) {
                        sb.append(ime.toUpperCase());
                    } else {
                        sb.append("&nbsp;&nbsp;<br />");
                    }
                }
            }
        } else {
            // With neither id given, no records are loaded and the carrier name cell shows only
            // spacing and a line break.
            sb.append("&nbsp;&nbsp;<br />");
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.feinssn).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        // Each of these four form values is upper-cased when present; otherwise a bare line break
        // keeps the cell's height.
        if (nullChecker.notNull(feinssn)) {
            sb.append(feinssn.toUpperCase());
        } else {
            sb.append("<br />");
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.accountno).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(accountno)) {
            sb.append(accountno.toUpperCase());
        } else {
            sb.append("<br />");
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.tripno).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(tripno)) {
            sb.append(tripno.toUpperCase());
        } else {
            sb.append("<br />");
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.fleetno).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(fleetno)) {
            sb.append(fleetno.toUpperCase());
        } else {
            sb.append("<br />");
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.truckno).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        // Relies on kamion_obj having been loaded above whenever kamionid > 0. Column 2 and column
        // 25 are joined as "unitnum / kamionreg", and either one is shown alone if the other is
        // missing; for example, unitnum "u7" with no kamionreg gives "U7".
        if (kamionid > 0) {
            String kamionreg = kamion_obj.getCol(25);
            String unitnum = kamion_obj.getCol(2);
            if (nullChecker.notNull(unitnum)) {
                sb.append(unitnum.toUpperCase());
                if (nullChecker.notNull(kamionreg)) {
                    sb.append(" / ");
                    sb.append(kamionreg.toUpperCase());
                }
            } else {
                if (nullChecker.notNull(kamionreg)) {
                    sb.append(kamionreg.toUpperCase());
                }
            }
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.fueltype).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (kamionid > 0) {
            // Column 8 of the truck record is printed upper-cased. The cell stays empty when there
            // is no truck or the column is empty.
            String gortip = kamion_obj.getCol(8);
            if (nullChecker.notNull(gortip)) {
                sb.append(gortip.toUpperCase());
            }
        }
        sb.append("</div></td>");

        sb.append("      </tr>");

        //row 2
        sb.append("      <tr>        ");
        sb.append(
            "        <td id=\"carname\" class=\"left\" colspan=\"4\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.carriersaddress).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        // Joins the parts with ", " and skips missing ones. pkod is added after a single space,
        // and only when shtat is present; for example, adres A, no grad, shtat S and pkod P give
        // "A, S P", while the same values without shtat give just "A".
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
        } else {
            sb.append("<br />");
        }
        sb.append("</div></td>");


        sb.append("        <td id=\"carname\" class=\"left\" colspan=\"3\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.driverssignature).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        // podpisimg is taken to be base64 PNG data and is inserted raw into a data URI. The driver
        // name follows it, separated by two non-breaking spaces only when an image was printed.
        if (nullChecker.notNull(podpisimg)) {
            sb.append("<img src=\"data:image/png;base64,");
            sb.append(podpisimg);
            sb.append("\" id=\"imgpodpis\" />");
        }
        if (nullChecker.notNull(shofior)) {
            if (nullChecker.notNull(podpisimg)) {
                sb.append("&nbsp;&nbsp;");
            }
            sb.append(shofior.toUpperCase());
        }
        sb.append("</div></td>");

        sb.append("      </tr>");

        //row 3 remarks
        sb.append("      <tr>");
        sb.append(
            "        <td id=\"carname\" class=\"left\" colspan=\"7\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.remarks).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        // The lookup is built with id 0 and used only for getDocDataIfta, which receives the date
        // range, kursid and the three int filters unchanged.
        DBprogbeposhtatById prbshtat_obj = new DBprogbeposhtatById(context, 0);
        String[] resdata =
            prbshtat_obj.getDocDataIfta(startdate, enddate, pokakvo, kursid, kyde, kojid);
        // resdata must have at least nine entries (indices 0 to 8), or an
        // ArrayIndexOutOfBoundsException is thrown. Its entries are appended without escaping, so
        // they are expected to be HTML or plain text.
        if (nullChecker.notNull(resdata[0])) {
            sb.append(resdata[0]);
        }
        sb.append("</div></td>         ");
        sb.append("      </tr>");

        //row 4 inner table
        sb.append("      <tr>");
        sb.append("        <td  colspan=\"7\">");
        sb.append("          <div>");
        // The inner table also has seven columns: the seven header cells below, and each totals
        // row after them fills exactly seven cells.
        sb.append("          <table id=\"innertab\">");
        sb.append("            <tr>");
        sb.append("         <td id=\"carname2\" class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.triporigindestination).toUpperCase());
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.odometer).toUpperCase());
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.distancebystatejurisdiction).toUpperCase());
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.highwayorroutetraveled).toUpperCase());
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.datestartingandending).toUpperCase());
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.nameandaddressoffuelstop).toUpperCase());
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.fuelvolumepurchased).toUpperCase());
        sb.append("</div></td>    ");

        sb.append("              </tr>");

        // resdata[1] supplies the trip rows themselves, inserted between the header row and the
        // totals rows.
        if (nullChecker.notNull(resdata[1])) {
            sb.append(resdata[1]);
        }

        // The ending odometer total goes in column two and the total fuel purchased goes in column
        // seven; the cells between them are left empty.
        sb.append("            <tr>");
        sb.append("        <td   class=\"left\"></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.endingodometer).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(resdata[2])) {
            sb.append(resdata[2]);
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.totalfuelpurchased).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(resdata[3])) {
            sb.append(resdata[3]);
        }
        sb.append("</div></td>");

        sb.append("      </tr>");

        // The beginning odometer total goes in column two, and the other six cells are empty.
        sb.append("            <tr>");
        sb.append("        <td   class=\"left\"></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.beginningodometer).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(resdata[4])) {
            sb.append(resdata[4]);
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");

        sb.append("      </tr>");

        // resdata[5], resdata[6] and resdata[7] fill columns two, three and seven, and all three
        // share the totaltripdistance label.
        sb.append("            <tr>");
        sb.append("        <td   class=\"left\"></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.totaltripdistance).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(resdata[5])) {
            sb.append(resdata[5]);
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.totaltripdistance).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(resdata[6])) {
            sb.append(resdata[6]);
        }
        sb.append("</div></td>");

        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");
        sb.append("        <td class=\"center\"></td>");

        sb.append("        <td class=\"center\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.totaltripdistance).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(resdata[7])) {
            sb.append(resdata[7]);
        }
        sb.append("</div></td>");

        sb.append("      </tr>");

        sb.append("            <tr>        ");
        // A single full-width row holds resdata[8] under the totaldistanceperstarte label.
        sb.append("              <td class=\"left\" colspan=\"7\"><div class=\"titdiv\">");
        sb.append(context.getString(R.string.totaldistanceperstarte).toUpperCase());
        sb.append("</div><div class=\"datadiv\">");
        if (nullChecker.notNull(resdata[8])) {
            sb.append(resdata[8]);
        }
        sb.append("</div></td>");
        sb.append("            </tr>");

        sb.append("            </table>");
        sb.append("            </div>");
        sb.append("        </td>");
        sb.append("      </tr>");

        sb.append("    </table>");

        sb.append("<br />");
        // The same createdwithtmp2 string used as the page title appears again upper-cased as a
        // footer under the table.
        sb.append(context.getString(R.string.createdwithtmp2).toUpperCase());
        sb.append("  </div>");
        sb.append("<!-- End your code here -->");
        sb.append("</body>");
        sb.append("</html>");

    }
}
