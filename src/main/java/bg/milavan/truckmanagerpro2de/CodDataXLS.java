/*
 * Exports COD data from DBcodCollected into a jxl .xls spreadsheet on external storage. A caller
 * builds an instance with the filter values and calls exportDoc. exportDoc picks the path, creates
 * the workbook and sheet, and then runs getDoc, which runs getDocument19, which runs
 * getDocument20, to fill the sheet. These methods share the sheet field, the data array fetched
 * once in getDocument19, and the nextRow cursor, so each section starts where the one before it
 * ended. The outcome comes back as a status code plus the file path.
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

public class CodDataXLS {

    private Context context = null;
    private String startdate = null;
    private String enddate = null;
    private TimeDateforms timeDateForms = null;

    private IsNotNull nullChecker = new IsNotNull();
    private DBkamionById kamion_obj = null;
    private DBshofiorById shofior_obj = null;

    /**
     * Report mode. 0 puts the start and end dates in the file name and header, and 1 puts the run
     * label with kursid there. Other values add neither, but all of them are still passed to the
     * query.
     */
    private int pokakvo = 0;
    private int kursid = 0;
    /**
     * Subject type for whoid. 1 means whoid is a truck id and 2 means a driver id. Any other value
     * writes the driver label in row 7 and no value beside it.
     */
    private int where = 0;
    private int whoid = 0;

    private DBcodCollected cod_obj = null;

    /**
     * Three row sets from getCodDataXLS: index 1 is written as the totals section, index 2 as the
     * by-month section and index 0 as the records section. Each inner array is one sheet row,
     * written cell by cell from column 0.
     */
    private String[][][] data = null;

    private WritableWorkbook workbook = null;
    private WritableSheet sheet = null;
    /**
     * Zero-based row index where the next section is written. getDocument19 and getDocument20 both
     * read and advance it.
     */
    private int nextRow = 0;

    /**
     * Only stores the filters and builds the date formatter. Nothing is queried or written until
     * exportDoc runs.
     */
    public CodDataXLS(Context context, String startdate, String enddate,
                      int pokakvo, int kursid, int where, int whoid) {
        this.context = context;
        this.startdate = startdate;
        this.enddate = enddate;
        this.timeDateForms = new TimeDateforms(context);

        this.pokakvo = pokakvo;
        this.kursid = kursid;
        this.where = where;
        this.whoid = whoid;
    }

    /**
     * Returns {status, path}. Status is "1" with the absolute path after a successful write, "2"
     * when external storage is not mounted, and "3" when creating, writing or closing the workbook
     * throws a jxl or I/O exception.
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
            String whendend = "_";
            // Example: with pokakvo 1 and kursid 42, whend becomes the upper-cased run label plus
            // "_42" while whendend stays "_". The name then reads coddata label, "_", run label,
            // "_42___", timestamp, ".xls". In date mode a missing date is likewise replaced by
            // "_".
            if (pokakvo == 0) {
                if (nullChecker.notNull(startdate))
                    whend = timeDateForms.dataDoc(startdate);
                if (nullChecker.notNull(enddate))
                    whendend = timeDateForms.dataDoc(enddate);
            } else if (pokakvo == 1) {
                whend = context.getString(R.string.run).toUpperCase()
                        + "_" + kursid;
            }
            String fName = context.getString(R.string.coddata)
                    + "_" + whend + "_" + whendend + "_"
                    + timeStamp + ".xls";

            // The folder parts come from the current date in the default locale, with MMMM giving
            // the full month name. The result is external root / upper-cased foldertmp2 / cod /
            // year / month / day.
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
            // The folder tree has to exist before createWorkbook writes the file into it.
            if(!TruckManagerDir.exists()) {
                TruckManagerDir.mkdirs();
            }

            WorkbookSettings wbSettings = new WorkbookSettings();
            wbSettings.setLocale(Locale.getDefault());
            workbook = null;
            try {
                workbook = Workbook.createWorkbook(htmlf, wbSettings);
                sheet = workbook.createSheet(context.getString(R.string.coddata)
                        .toUpperCase(), 0);
                // Title goes in cell (0,0) and the credit line in (0,1). getDocument19 later puts
                // the period text in (1,0), next to the title.
                sheet.addCell(new Label(0, 0, context.getString(R.string.coddata)
                        .toUpperCase()));
                sheet.addCell(new Label(0, 1, context
                        .getString(R.string.createdwithtmp2).toUpperCase()));

                // getDoc writes through the sheet field, so it must run after createSheet and
                // before write, or the cells would be lost.
                getDoc();

                workbook.write();

                res[0] = "1";
                res[1] = htmlf.getAbsolutePath();
                // A failure while closing after a successful write marks the export as failed.
                try {
                    workbook.close();
                } catch (WriteException e) {
                    e.printStackTrace();
                    res[0] = "3";
                }
            } catch (IOException e) {
                res[0] = "3";
            } catch (RowsExceededException e) {
                res[0] = "3";
            } catch (WriteException e) {
                res[0] = "3";
            } finally {
                // Cleanup runs only after a failure. It closes the workbook if one was opened and
                // deletes the file, so no partial spreadsheet is left behind.
                if (res[0].equals("3")) {
                    if (workbook != null) {
                        try {
                            workbook.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (htmlf.exists()) {
                        htmlf.delete();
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
     * Loads the truck or driver record named by whoid so getDocument19 can print its name. A whoid
     * of 0 or below loads nothing.
     */
    public void getDoc() throws RowsExceededException, WriteException {
        if (where == 1) {
            if (whoid > 0)
                kamion_obj = new DBkamionById(context, whoid);
        } else if (where == 2) {
            if (whoid > 0)
                shofior_obj = new DBshofiorById(context, whoid);
        }

        getDocument19();

    }

    /**
     * Writes the header block, the totals section and the by-month section, then hands off to
     * getDocument20. Fixed header cells use zero-based rows 5, 6, 7, 9 and 10, plus (1,0) in date
     * mode or (0,3) in run mode. It expects exportDoc to have set sheet and getDoc to have loaded
     * the subject record.
     */
    public void getDocument19() throws RowsExceededException, WriteException {
        cod_obj = new DBcodCollected(context, 0);
        if (pokakvo == 0) {
            // Date header cases: both dates give "start - end", only a start gives the START label
            // plus the date, only an end gives the END label plus the date, and neither writes
            // nothing.
            if (nullChecker.notNull(startdate)) {
                if (nullChecker.notNull(enddate)) {
                    sheet.addCell(new Label(1, 0, timeDateForms.data(startdate)
                            + " - " + timeDateForms.data(enddate)));
                } else if (!nullChecker.notNull(enddate)) {
                    sheet.addCell(new Label(1, 0, context
                            .getString(R.string.start).toUpperCase()
                            + " " + timeDateForms.data(startdate)));
                }
            } else if (nullChecker.notNull(enddate)) {
                sheet.addCell(new Label(1, 0, context
                        .getString(R.string.end).toUpperCase()
                        + " " + timeDateForms.data(enddate)));
            }
        } else if (pokakvo == 1) {
            sheet.addCell(new Label(0, 3, context.getString(R.string.run)
                    .toUpperCase() + " " + kursid));
        }

        sheet.addCell(new Label(0, 5, context.getString(R.string.document)
                .toUpperCase()));

        sheet.addCell(new Label(0, 6, context.getString(R.string.createddate)
                .toUpperCase()));
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date());
        sheet.addCell(new Label(1, 6, timeDateForms.datachas(stamp)));

        // The label is written for whoid >= 0 but the value only for whoid > 0. So whoid 0 gives a
        // label with an empty cell beside it.
        if (where == 1) {
            if (whoid >= 0)
                sheet.addCell(new Label(0, 7, context.getString(R.string.truck)
                        .toUpperCase()));
        } else if (where == 2) {
            if (whoid >= 0)
                sheet.addCell(new Label(0, 7, context.getString(R.string.driver)
                        .toUpperCase()));
        } else {
            sheet.addCell(new Label(0, 7, context.getString(R.string.driver)
                    .toUpperCase()));
        }
        if (where == 1) {
            if (whoid > 0)
                sheet.addCell(new Label(1, 7, kamion_obj.getCol(25)));
        } else if (where == 2) {
            if (whoid > 0)
                sheet.addCell(new Label(1, 7, shofior_obj
                        .getCol(1) + " " + shofior_obj
                        .getCol(2)));
        }

        sheet.addCell(new Label(0, 9, context.getString(R.string.totalamount)
                .toUpperCase()));

        sheet.addCell(new Label(0, 10, context.getString(R.string.nnumber)
                .toUpperCase()));
        sheet.addCell(new Label(1, 10, context.getString(R.string.currency)
                .toUpperCase()));
        sheet.addCell(new Label(2, 10, context.getString(R.string.amount)
                .toUpperCase()));
        sheet.addCell(new Label(3, 10, context.getString(R.string.records)
                .toUpperCase()));

        // This is the only query. getDocument20 reads the records part of it later through the
        // data field.
        data = cod_obj.getCodDataXLS(startdate,
                enddate, pokakvo, kursid, where, whoid);

        // Totals rows start at index 11, right under the column header at 10.
        nextRow = 11;

        if (data != null && data.length > 0 && data[1] != null) {
            for (int i = 0; i < data[1].length; i++) {
                for (int j = 0; j < data[1][i].length; j++) {
                    sheet.addCell(new Label(j, nextRow, data[1][i][j]));
                }
                nextRow++;
            }
        }

        // Trace with two totals rows: they fill rows 11 and 12, and the cursor skips blank rows 13
        // and 14. The by-month label then lands on 15, its header on 16, and the monthly rows
        // start at 17.
        nextRow++;

        nextRow++;
        sheet.addCell(new Label(0, nextRow++, context.getString(R.string.databymonth)
                .toUpperCase()));

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
                .toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
                .toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.currency)
                .toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.amount)
                .toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.records)
                .toUpperCase()));

        nextRow++;

        if (data != null && data.length > 0 && data[2] != null) {
            for (int i = 0; i < data[2].length; i++) {
                for (int j = 0; j < data[2][i].length; j++) {
                    sheet.addCell(new Label(j, nextRow, data[2][i][j]));
                }
                nextRow++;
            }
        }
        // Two blank rows separate the by-month section from the records section.
        nextRow++;
        nextRow++;

        getDocument20();

    }

    /**
     * Writes the records section at nextRow: a label, a 17-column header (columns 0 to 16), then
     * one row per entry of data[0]. It relies on getDocument19 having set nextRow and data.
     */
    public void getDocument20() throws RowsExceededException, WriteException {
        sheet.addCell(new Label(0, nextRow++, context.getString(R.string.codrecords)
                .toUpperCase()));

        sheet.addCell(new Label(0, nextRow, context.getString(R.string.nnumber)
                .toUpperCase()));
        sheet.addCell(new Label(1, nextRow, context.getString(R.string.datet)
                .toUpperCase()));
        sheet.addCell(new Label(2, nextRow, context.getString(R.string.status)
                .toUpperCase()));
        sheet.addCell(new Label(3, nextRow, context.getString(R.string.collectedamount)
                .toUpperCase()));
        sheet.addCell(new Label(4, nextRow, context.getString(R.string.collectedcurrency)
                .toUpperCase()));
        sheet.addCell(new Label(5, nextRow, context.getString(R.string.runid)
                .toUpperCase()));
        sheet.addCell(new Label(6, nextRow, context.getString(R.string.runstart)
                .toUpperCase()));
        sheet.addCell(new Label(7, nextRow, context.getString(R.string.tocollectamount)
                .toUpperCase()));
        sheet.addCell(new Label(8, nextRow, context.getString(R.string.tocollectcurrency)
                .toUpperCase()));
        sheet.addCell(new Label(9, nextRow, context.getString(R.string.driver)
                .toUpperCase()));
        sheet.addCell(new Label(10, nextRow, context.getString(R.string.comment)
                .toUpperCase()));
        sheet.addCell(new Label(11, nextRow, context.getString(R.string.billto)
                .toUpperCase()));
        sheet.addCell(new Label(12, nextRow, context.getString(R.string.consignee)
                .toUpperCase()));
        sheet.addCell(new Label(13, nextRow, context.getString(R.string.finishcity)
                .toUpperCase()));
        sheet.addCell(new Label(14, nextRow, context.getString(R.string.finishstate)
                .toUpperCase()));
        sheet.addCell(new Label(15, nextRow, context.getString(R.string.finishpostalcode)
                .toUpperCase()));
        sheet.addCell(new Label(16, nextRow, context.getString(R.string.finishcountry)
                .toUpperCase()));

        nextRow++;

        // Cells are written as text in the order the query returns them, so column j of each row
        // has to match header column j.
        if (data != null && data.length > 0 && data[0] != null) {
            for (int i = 0; i < data[0].length; i++) {
                for (int j = 0; j < data[0][i].length; j++) {
                    sheet.addCell(new Label(j, nextRow, data[0][i][j]));
                }
                nextRow++;
            }
        }
    }

}
