/*
 * Builds an expense report as an .xls workbook on external storage using the jxl library, filled
 * from aggregate and record queries. exportDoc checks that storage is mounted, builds a dated
 * folder and a file name, opens the workbook and one sheet, and calls getDoc. getDoc then chains
 * getDocument19 through getDocument24, each appending its sections. They share the sheet and the
 * row cursor nextRow, so each section starts where the previous one stopped. The same date range,
 * run, target and who id go to every query, and exportDoc returns a status code and the file path.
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

public class RazhodiDataXLS {

    private Context context = null;
    /**
     * Either date may be null. Null dates only change the file name and header when reportType is
     * 0; they are still passed unchanged to every query.
     */
    private String startdate = null;
    private String enddate = null;
    private TimeDateforms timeFormats = null;
    private IsNotNull nullChecker = new IsNotNull();
    private DBkamionById truckObj = null;
    private DBshofiorById driverObj = null;
    private DBrazhodiById expensesObj = null;
    /**
     * 0 labels the file and header with the date range, 1 with the run id; any other value adds
     * neither.
     */
    private int reportType = 0;
    private int runId = 0;
    /**
     * 1 selects a truck, 2 a driver; any other value writes a driver label on row 7 with no name
     * beside it.
     */
    private int target = 0;
    /**
     * With target 1 or 2, a value above 0 loads the record and writes its name, 0 writes only the
     * label, and a negative value writes neither.
     */
    private int whoId = 0;


    /**
     * Set only inside exportDoc; every getDocument method writes to this sheet, so none of them
     * can run before the workbook is created.
     */
    private WritableWorkbook workbook = null;
    private WritableSheet sheet = null;

    /**
     * Running row cursor shared by getDocument19 to getDocument24; each method leaves it at the
     * row where the next section begins.
     */
    private int nextRow = 0;


    /**
     * Only stores the parameters and builds helpers; no file or sheet work happens until exportDoc
     * is called.
     */
    public RazhodiDataXLS(Context con, String sd, String ed, int rt, int ri, int t, int wi) {

        context = con;
        startdate = sd;
        enddate = ed;
        timeFormats = new TimeDateforms(con);
        reportType = rt;
        runId = ri;
        target = t;
        whoId = wi;

        expensesObj = new DBrazhodiById(context, 0);

    }

    /**
     * Drives the whole export and reports the outcome through the two-element result; res[1] is
     * filled with the absolute path only after a successful write and stays null when storage is
     * absent.
     */
    public String[] exportDoc() {

        String[] res = new String[2]; // res[0] = "1"
        // ok; res[0] = "2" - nqma SD; res[0] = "3" - General error
        res[0] = "1";

        // Only the fully mounted state counts; any other state, including a read-only mount, gives
        // result "2" and no file.
        boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (isSDPresent == true) {

            // The second-precision stamp keeps names from separate exports with the same
            // parameters distinct.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String sdd = "_";
            String edd = "_";
            // Name parts: for reportType 0 each null date stays "_"; for reportType 1 with runId 7
            // sdd becomes the upper-cased run string plus "_7" while edd stays "_", so the name is
            // expensesdata_, that part, then "___" and the stamp.
            if (reportType == 0) {
                if (nullChecker.notNull(startdate)) {
                    sdd = timeFormats.dataDoc(startdate);
                }
                if (nullChecker.notNull(enddate)) {
                    edd = timeFormats.dataDoc(enddate);
                }
            } else
                if (reportType == 1) {
                    sdd = context.getString(R.string.run).toUpperCase() + "_" + runId;
                }
            String name = context.getString(R.string.expensesdata) + "_" + sdd + "_" + edd + "_" + timeStamp + ".xls";

            // These formatters use the default locale, so the month folder carries the localized
            // full month name.
            SimpleDateFormat sdfY = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdfM = new SimpleDateFormat("MMMM");
            SimpleDateFormat sdfD = new SimpleDateFormat("dd");
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            String yr = sdfY.format(new Date());
            String mnth = sdfM.format(new Date());
            String days = sdfD.format(new Date());
            String ffl = context.getString(R.string.expense);
            String fld = context.getString(R.string.foldertmp2).toUpperCase();

            // Folder layout: storage root, upper-cased app folder, expense folder, then year,
            // month and day of the export.
            File myDir = new File(root + File.separator + fld + File.separator +
                    ffl + File.separator +
                    yr + File.separator +
                    mnth + File.separator +
                    days + File.separator);

            File aktfile = new File(myDir, name);


            if (myDir.exists() == false) {
                // Creates the whole missing folder chain in one call.
                myDir.mkdirs();
            }

            WorkbookSettings wbSettings = new WorkbookSettings();
            wbSettings.setLocale(Locale.getDefault());

            // Tracks whether the workbook is open and not yet handed to the normal close, so the
            // finally block closes it at most once.
            boolean closeDue = false;
            try {
                workbook = Workbook.createWorkbook(aktfile, wbSettings);
                // Set only after creation succeeds; if createWorkbook throws, nothing is open and
                // the finally block skips closing.
                closeDue = true;
                sheet = workbook.createSheet(context.getString(R.string.expensesdata).toUpperCase(), 0);

                // Column 0 rows 0 and 1 hold the title and credit line; getDocument19 may add the
                // date range beside the title at (1,0).
                sheet.addCell(new Label(0, 0, context.getString(R.string.expensesdata).toUpperCase()));
                sheet.addCell(new Label(0, 1, context.getString(R.string.createdwithtmp2).toUpperCase()));

                // Any RowsExceededException or WriteException from the section writers skips write
                // and lands in the catches below with status "3".
                getDoc();

                workbook.write();
                res[0] = "1";
                res[1] = aktfile.getAbsolutePath();

                // Only a WriteException from close is handled here, and it sets the result to
                // "3" and clears the path. An IOException from close goes to the outer catch, which sets "3", and the
                // file is then deleted.
                try {
                    // Cleared before close so the finally block does not close again when close
                    // itself throws.
                    closeDue = false;
                    workbook.close();
                } catch (WriteException e) {
                    e.printStackTrace();
                    res[0] = "3";
                    res[1] = null;
                }

            } catch (IOException e) {
                res[0] = "3";
            } catch (RowsExceededException e) {
                res[0] = "3";
            } catch (WriteException e) {
                res[0] = "3";
            } finally {
                // Reached only when an exception came after createWorkbook and before the normal
                // close; errors from this close are just printed and status stays "3".
                if (closeDue) {
                    try {
                        workbook.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (WriteException e) {
                        e.printStackTrace();
                    }
                }
                // On any failure the partly written file is removed so no broken workbook is left
                // behind.
                if (res[0].equals("3")) {
                    if (aktfile.exists() == true) {
                        aktfile.delete();
                    }
                }
            }
        }

        if (isSDPresent == false) {
            res[0] = "2";
        }

        return res;

    }


    /**
     * Loads the truck or driver record named by whoId before the sections are written;
     * getDocument19 reads truckObj or driverObj, so it must run after this method.
     */
    public void getDoc() throws RowsExceededException, WriteException {

        if (target == 1) {
            if (whoId > 0) {
                truckObj = new DBkamionById(context, whoId);
            }
        } else
        if (target == 2) {
            if (whoId > 0) {
                driverObj = new DBshofiorById(context, whoId);
            }
        }

        getDocument19();
    }


    /**
     * Writes the header block and the totals section, then starts the chain of further sections.
     */
    public void getDocument19() throws RowsExceededException, WriteException {

        // Expenses data
        if (reportType == 0) {
            // Date header at (1,0): both dates give "start - end", only a start gives the START
            // label with the start date, only an end gives the END label with the end date, and
            // neither writes nothing.
            if (nullChecker.notNull(startdate)) {
                if (nullChecker.notNull(enddate)) {
                    sheet.addCell(new Label(1, 0, timeFormats.data(startdate) + " - " + timeFormats.data(enddate)));
                } else
                if (nullChecker.notNull(enddate) == false) {
                    sheet.addCell(new Label(1, 0, context.getString(R.string.start).toUpperCase() + " " +
                            timeFormats.data(startdate)));
                }
            } else
            if (nullChecker.notNull(enddate)) {
                sheet.addCell(new Label(1, 0, context.getString(R.string.end).toUpperCase() + " " +
                        timeFormats.data(enddate)));
            }
        } else
        if (reportType == 1) {
            // Run reports put the run id on row 3 instead of a date range.
            sheet.addCell(new Label(0, 3, context.getString(R.string.run).toUpperCase() + " " + runId));
        }

        sheet.addCell(new Label(0, 5, context.getString(R.string.document).toUpperCase()));
        sheet.addCell(new Label(0, 6, context.getString(R.string.createddate).toUpperCase()));
        // The current time is formatted in this fixed pattern so that datachas receives a known
        // layout for display.
        String nowh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        sheet.addCell(new Label(1, 6, timeFormats.datachas(nowh)));
        if (target == 1) {
            if (whoId >= 0) {
                sheet.addCell(new Label(0, 7, context.getString(R.string.truck).toUpperCase()));
            }
        } else
        if (target == 2) {
            if (whoId >= 0) {
                sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
            }
        } else {
            sheet.addCell(new Label(0, 7, context.getString(R.string.driver).toUpperCase()));
        }

        // The name cell is written only when whoId is above 0, the same condition under which
        // getDoc built truckObj or driverObj.
        if (target == 1) {
            if (whoId > 0) {
                sheet.addCell(new Label(1, 7, truckObj.getCol(25)));
            }
        } else
        if (target == 2) {
            if (whoId > 0) {
                sheet.addCell(new Label(1, 7, driverObj.getCol(1) + " " + driverObj.getCol(2)));
            }
        }

        sheet.addCell(new Label(0, 10, context.getString(R.string.expensestotal).toUpperCase()));
        sheet.addCell(new Label(0, 11, context.getString(R.string.expensetype).toUpperCase()));
        sheet.addCell(new Label(1, 11, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(2, 11, context.getString(R.string.truck).toUpperCase()));

        // Data starts below the row 11 header. Example: 3 result rows fill rows 12 to 14, leave
        // nextRow at 15 after the loop and at 17 after the two bumps, so getDocument20 puts its
        // title on row 17.
        nextRow = 12;
        String expd[][] = expensesObj.getExpensesDataTotalXLS(startdate, enddate, reportType, runId,
                target, whoId);
        // A null result writes no data rows, but the cursor still moves on, leaving the section
        // with headers only.
        if (expd != null) {
            for (int i = 0; i < expd.length; i++) {
                // Each value goes to the column of its index, so a row may fill more or fewer
                // columns than the three headers.
                for (int k = 0; k < expd[i].length; k++) {
                    sheet.addCell(new Label(k, nextRow, expd[i][k]));
                }
                nextRow = nextRow + 1;
            }
        }

        // Two increments leave two blank rows between this section and the next.
        nextRow = nextRow + 1;

        nextRow = nextRow + 1;

        getDocument20();


    }


    /**
     * Adds the payment-method and city sections, each as title row, header row, data rows and two
     * blank rows, then continues the chain.
     */
    public void getDocument20() throws RowsExceededException, WriteException {

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.expensesbypaymentmethod).toUpperCase()));
        nextRow = nextRow + 1;
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.paymentmethod).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
        String expd[][] = expensesObj.getExpensesDatabyPaymentMethodXLS(startdate, enddate, reportType, runId,
                target, whoId);
        // Moves past the header row so the first result row lands directly beneath it.
        nextRow = nextRow + 1;
        if (expd != null) {
            for (int i = 0; i < expd.length; i++) {
                for (int k = 0; k < expd[i].length; k++) {
                    sheet.addCell(new Label(k, nextRow, expd[i][k]));
                }
                nextRow = nextRow + 1;
            }
        }

        nextRow = nextRow + 1;

        nextRow = nextRow + 1;

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.expensesbycity).toUpperCase()));
        nextRow = nextRow + 1;
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.city).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
        expd = expensesObj.getExpensesDatabyCityXLS(startdate, enddate, reportType, runId,
                target, whoId);
        // Same layout as the payment-method section: first data row just below the city header.
        nextRow = nextRow + 1;
        if (expd != null) {
            for (int i = 0; i < expd.length; i++) {
                for (int k = 0; k < expd[i].length; k++) {
                    sheet.addCell(new Label(k, nextRow, expd[i][k]));
                }
                nextRow = nextRow + 1;
            }
        }

        nextRow = nextRow + 1;

        nextRow = nextRow + 1;

        getDocument21();

    }


    /**
     * Adds the state section in the same title, header, data and gap layout, then continues the
     * chain.
     */
    public void getDocument21() throws RowsExceededException, WriteException {

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.expensesbystate).toUpperCase()));
        nextRow = nextRow + 1;
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.state).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
        String expd[][] = expensesObj.getExpensesDatabyStateXLS(startdate, enddate, reportType, runId,
                target, whoId);
        nextRow = nextRow + 1;
        if (expd != null) {
            for (int i = 0; i < expd.length; i++) {
                for (int k = 0; k < expd[i].length; k++) {
                    sheet.addCell(new Label(k, nextRow, expd[i][k]));
                }
                nextRow = nextRow + 1;
            }
        }

        nextRow = nextRow + 1;

        nextRow = nextRow + 1;

        getDocument22();

    }


    /**
     * Adds the country section in the same layout, then continues the chain.
     */
    public void getDocument22() throws RowsExceededException, WriteException {

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.expensesbycountry).toUpperCase()));
        nextRow = nextRow + 1;
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.country).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
        String expd[][] = expensesObj.getExpensesDatabyCountryXLS(startdate, enddate, reportType, runId,
                target, whoId);
        nextRow = nextRow + 1;
        if (expd != null) {
            for (int i = 0; i < expd.length; i++) {
                for (int k = 0; k < expd[i].length; k++) {
                    sheet.addCell(new Label(k, nextRow, expd[i][k]));
                }
                nextRow = nextRow + 1;
            }
        }

        nextRow = nextRow + 1;

        nextRow = nextRow + 1;

        getDocument23();
    }


    /**
     * Adds the month section in the same layout and hands over to the final records section.
     */
    public void getDocument23() throws RowsExceededException, WriteException {

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.expensesbymonth).toUpperCase()));
        nextRow = nextRow + 1;
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.month).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.expensetype).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
        String expd[][] = expensesObj.getExpensesDatabyMonthXLS(startdate, enddate, reportType, runId,
                target, whoId);
        nextRow = nextRow + 1;
        if (expd != null) {
            for (int i = 0; i < expd.length; i++) {
                for (int k = 0; k < expd[i].length; k++) {
                    sheet.addCell(new Label(k, nextRow, expd[i][k]));
                }
                nextRow = nextRow + 1;
            }
        }

        nextRow = nextRow + 1;

        nextRow = nextRow + 1;

        getDocument24();
    }


    /**
     * Last section, listing individual expense records under a 17-column header (0 to 16); it adds
     * no trailing blank rows, so nextRow ends on the row after the last record.
     */
    public void getDocument24() throws RowsExceededException, WriteException {

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.expensesrecords).toUpperCase()));
        nextRow = nextRow + 1;
        sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber).toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet).toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.odometer).toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.truck).toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.driver).toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.run).toUpperCase()));
        sheet.addCell(new Label(6, nextRow, context.getString(R.string.expensetype).toUpperCase()));
        sheet.addCell(new Label(7, nextRow, context.getString(R.string.amount).toUpperCase()));
        sheet.addCell(new Label(8, nextRow, context.getString(R.string.paymentmethod).toUpperCase()));
        sheet.addCell(new Label(9, nextRow, context.getString(R.string.comment).toUpperCase()));
        sheet.addCell(new Label(10, nextRow, context.getString(R.string.receiptnumber).toUpperCase()));
        sheet.addCell(new Label(11, nextRow, context.getString(R.string.purchaseorder).toUpperCase()));
        sheet.addCell(new Label(12, nextRow, context.getString(R.string.city).toUpperCase()));
        sheet.addCell(new Label(13, nextRow, context.getString(R.string.state).toUpperCase()));
        sheet.addCell(new Label(14, nextRow, context.getString(R.string.postalcode).toUpperCase()));
        sheet.addCell(new Label(15, nextRow, context.getString(R.string.country).toUpperCase()));
        sheet.addCell(new Label(16, nextRow, context.getString(R.string.picture).toUpperCase()));
        String expd[][] = expensesObj.getExpensesDataRecordsXLS(startdate, enddate, reportType, runId,
                target, whoId);
        nextRow = nextRow + 1;
        if (expd != null) {
            for (int i = 0; i < expd.length; i++) {
                for (int k = 0; k < expd[i].length; k++) {
                    // Record cells are placed by index, so the query's column order must match the
                    // header order written above.
                    sheet.addCell(new Label(k, nextRow, expd[i][k]));
                }
                nextRow = nextRow + 1;
            }
        }

    }


}
