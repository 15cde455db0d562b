package bg.milavan.truckmanagerpro2de;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Builds export documents on background threads. Each export method snapshots the current
 * selections, shows pdialog, runs one generator, stores its output in resultexport and sends empty
 * message 0 to handler.
 */
public class Export extends ActionBarActivity {
    private String run;
    private ProgressDialog pdialog = null;
    private Handler handler = null;
    /**
     * Set by the worker threads and read after their completion message; volatile makes the
     * worker's write visible to the reading thread.
     */
    private volatile String[] resultexport = null;

    private int podpis = 0;

    private String[][] check_arr=null;
    /**
     * -200 is never a valid index; it must be set before exportdvir reads check_arr with it.
     */
    private int checkidpass=-200;

    private String[][] reefercheck_arr=null;
    /**
     * -200 is never a valid index; it must be set before exportReeferDoc reads reefercheck_arr
     * with it.
     */
    private int reefer_id=-200;

    private boolean useXls = false;
    private boolean supportsXls = false;

    /**
     * Set by each export method before its worker starts, so it names the export whose result
     * arrives.
     */
    private int kojstartira = 0;

    private Spinner spinkakvokamshofior, spinkojkamshof, orderby, incrdecr, spinkursove, spinkursdata;

    private String[][] kursove_arr;
    private String[][] kamions_arr = null, shofiors_arr = null;
    private EditText whtrucked, whtrailer1ed, whtrailer2ed;
    private IsNotNull nl;
    private AutoCompleteTextView hometermed;
    private DBgetHometerminal hterminal = null;

    private void exportExpensesData() {
        // Records which export is running: 12 here, 13 equipment, 3 dvir, 9 reefer document, 10
        // reefer data, 11 fuel, 7 COD report, 8 COD data.
        kojstartira = 12;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                // Course ids sit in row 0, indexed directly by spinner position with no offset,
                // unlike the selection below; a null or empty list leaves kursid at 0.
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        // A string rejected by nl.notNull leaves kursid at 0; a non-numeric one makes parseInt
        // throw NumberFormatException.
        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        // Only nonzero positions select an id. When both spinner arrays are null or empty no
        // branch matches, so kojid stays 0 and kyde keeps the raw spinner position.
        if (koj > 0) {
            // The guards test the spinner arrays, while the ids come from kamions_arr and
            // shofiors_arr. With both lists filled, kyde must be 1 or 2, or kojid stays 0.
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    // Position 0 maps to no id and leaves kojid at 0; position n reads entry n-1,
                    // so position 3 reads kamions_arr[0][2]. Row 0 of kamions_arr and shofiors_arr
                    // must line up with the spinner entries after position 0.
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                // Only the second list has entries, so the id is read from it and kyde is forced
                // to 2 whatever the first spinner shows.
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                // Only the first list has entries, so kyde is forced to 1.
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        // Final copies let the anonymous Runnable capture these values and fix the selections as
        // they were when the export started.
        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        // Marks this export as offering XLS; exports with only an HTML generator leave the flag
        // untouched.
        supportsXls = true;
        // Reading useXls once means the worker keeps the format chosen at start even if the field
        // changes while it runs.
        final boolean f_useXls = useXls;

        // Shown on the calling thread before the worker starts, so the dialog is up before any
        // completion message can arrive.
        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                // Looper.prepare gives this worker thread its own message queue, which Android
                // requires before a Handler can be created on the thread.
                Looper.prepare();

                if (f_useXls) {
                    // startdate and enddate are fields read when this thread runs, not copies
                    // taken at start, so a change made before the worker reaches here changes the
                    // range.
                    RazhodiDataXLS generator = new RazhodiDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                } else if (!f_useXls) {
                    RazhodiDataHtml generator = new RazhodiDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    // Only the HTML generators get delete() after exportDoc; the XLS branch never
                    // calls it.
                    generator.delete();
                }

                // Sent only after resultexport is assigned, so the message always follows the new
                // result.
                handler.sendEmptyMessage(0);

                // Looper.loop blocks while processing the queue, so this thread stays alive after
                // sending its message until the looper is quit.
                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, but HTML only, so supportsXls is not set and
     * useXls is ignored.
     */
    private void exportEkipirovkaData() {
        kojstartira = 13;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;
        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                EquipmentDataHtml generator = new EquipmentDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                resultexport = generator.exportDoc();
                generator.delete();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Takes no spinner selections; the report is keyed by the selected row of check_arr and the
     * three text fields.
     */
    private void exportdvir() {
        kojstartira = 3;

        String podpis_str = "";

        // Only podpis 1 fetches a signature; any other value passes an empty string.
        if (podpis == 1) {
            podpis_str = getPodpis();
        }

        String hometerm_str = hometermed.getText().toString().trim();
        if (nl.notNull(hometerm_str)) {
            hterminal.idexists(hometerm_str);
        }

        String truckwh = whtrucked.getText().toString().trim();
        String trailer1wh = whtrailer1ed.getText().toString().trim();
        String trailer2wh = whtrailer2ed.getText().toString().trim();

        final String fpodpis_str = podpis_str;
        final String fhometerm_str = hometerm_str;
        final String ftruckwh = truckwh;
        final String ftrailer1wh = trailer1wh;
        final String ftrailer2wh = trailer2wh;
        pdialog.show();


        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                // checkidpass must index a row of check_arr whose column 5 is numeric; at its
                // initial -200 the lookup throws on this worker thread before the completion
                // message is sent.
                DailyVechInspRep generator = new DailyVechInspRep(getApplicationContext(), fpodpis_str, fhometerm_str, Integer.parseInt(check_arr[checkidpass][5]), ftruckwh, ftrailer1wh, ftrailer2wh);
                resultexport = generator.exportDoc();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Takes no selections or date range; the document is keyed only by reefer_id.
     */
    private void exportReeferDoc() {
        kojstartira = 9;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                // Indexed row first by 12, unlike check_arr: reefercheck_arr[12] must hold a
                // numeric value at reefer_id, which must be set beforehand.
                ReeferDocHtml generator = new ReeferDocHtml(getApplicationContext(), Integer.parseInt(reefercheck_arr[12][reefer_id]));
                resultexport = generator.exportDoc();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, choosing between the reefer XLS and HTML
     * generators.
     */
    private void exportReeferData() {
        kojstartira = 10;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        supportsXls = true;
        final boolean f_useXls = useXls;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                if (f_useXls) {
                    ReeferCheckDataXLS generator = new ReeferCheckDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                } else if (!f_useXls) {
                    ReeferCheckDataHtml generator = new ReeferCheckDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    generator.delete();
                }

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, choosing between the fuel XLS and HTML
     * generators.
     */
    private void exportFuelData() {
        kojstartira = 11;


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        supportsXls = true;
        final boolean f_useXls = useXls;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                if (f_useXls) {
                    FuelDataXLS generator = new FuelDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                } else if (!f_useXls) {
                    FuelDataHtml generator = new FuelDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    generator.delete();
                }

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Read by the worker threads at run time, not captured when an export starts.
     */
    private String startdate = null, enddate = null;

    /**
     * HTML only, so supportsXls is not set; it additionally passes the sort selections.
     */
    private void exportCODReport() {


        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        // Raw spinner positions, passed unchanged to the generator as sort field and direction.
        int podredipo = (int) orderby.getSelectedItemPosition();
        int podredikak = (int) incrdecr.getSelectedItemPosition();

        // Set after the selections are read but still before the worker starts.
        kojstartira = 7;

        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        final int fpodredipo = podredipo;
        final int fpodredikak = podredikak;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                CodrDocHtml generator = new CodrDocHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid, fpodredipo, fpodredikak);
                resultexport = generator.exportDoc();

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    /**
     * Same selection logic as exportExpensesData, choosing between the COD XLS and HTML
     * generators.
     */
    private void exportCODData() {

        final int pokakvo = (int) spinkursdata.getSelectedItemPosition();
        String kursid_str = null;
        int kursid = 0;

        if (kursove_arr != null) {
            if (kursove_arr[0].length > 0) {
                kursid_str = kursove_arr[0][(int) spinkursove.getSelectedItemPosition()];
            }
        }

        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }

        int kyde = (int) spinkakvokamshofior.getSelectedItemPosition();
        int koj = (int) spinkojkamshof.getSelectedItemPosition();

        String koj_str;
        int kojid = 0;

        if (koj > 0) {
            if ((kamionspin_arr != null) && (shofspin_arr != null) && (kamionspin_arr.length > 0) && (shofspin_arr.length > 0)) {
                if (kyde == 1) {
                    koj_str = kamions_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                } else if (kyde == 2) {
                    koj_str = shofiors_arr[0][koj - 1];

                    if (nl.notNull(koj_str)) {
                        kojid = Integer.parseInt(koj_str);
                    }
                }
            } else if (((kamionspin_arr == null) || kamionspin_arr.length == 0) && ((shofspin_arr != null) && (shofspin_arr.length > 0))) {
                koj_str = shofiors_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 2;
            } else if ((kamionspin_arr != null) && kamionspin_arr.length > 0 && ((shofspin_arr == null) || (shofspin_arr.length == 0))) {
                koj_str = kamions_arr[0][koj - 1];

                if (nl.notNull(koj_str)) {
                    kojid = Integer.parseInt(koj_str);
                }

                kyde = 1;
            }
        }


        orderby.getSelectedItemPosition();
        incrdecr.getSelectedItemPosition();

        kojstartira = 8;

        final int fpokakvo = pokakvo;
        final int fkursid = kursid;
        final int fkyde = kyde;
        final int fkojid = kojid;

        supportsXls = true;
        final boolean f_useXls = useXls;

        pdialog.show();

        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                if (f_useXls) {
                    CodDataXLS generator2 = new CodDataXLS(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator2.exportDoc();
                } else if (!f_useXls) {
                    CodDataHtml generator = new CodDataHtml(getApplicationContext(), startdate, enddate, fpokakvo, fkursid, fkyde, fkojid);
                    resultexport = generator.exportDoc();
                    generator.delete();
                }

                handler.sendEmptyMessage(0);

                Looper.loop();
            }
        }).start();


    }

    private String[] kamionspin_arr = null, shofspin_arr = null;
}
