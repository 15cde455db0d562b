package bg.milavan.truckmanagerpro2de;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Export screen: the user picks an export type, a date range or a run, a truck or driver, and a
 * sort order, and showRes turns that selection into a preview panel.
 */
public class Export extends ActionBarActivity {


    /**
     * startdate and enddate are null until chosen. The daily log branch may fill one from the
     * other.
     */
    private String startdate = null;
    private String enddate = null;
    private Spinner spinkakvo;
    private Spinner spinkursdata;
    private RelativeLayout rel2;
    private LinearLayout desc5;
    private LinearLayout desc6;
    private LinearLayout div3x;
    private LinearLayout desc5ht;
    private LinearLayout desc6ht;
    private LinearLayout desc9;
    private LinearLayout desc5zz;
    private LinearLayout desc6zz;
    private LinearLayout desc9zz;
    private RelativeLayout relchecks;
    private RelativeLayout relifta;
    private Spinner spinkursove;
    private DBkursById kurs_obj = null;
    private String[][] kursove_arr = null;
    private RelativeLayout scr1;
    private Spinner spinkakvokamshofior;
    private Spinner spinkojkamshof;
    /**
     * These are the truck and driver spinner lists; showRes tests only whether they are null or
     * empty.
     */
    private String[] kamionspin_arr;
    private String[] shofspin_arr;
    /**
     * Tables indexed as [row][column]. Row 0 holds ids, row 1 holds the truck label or the first
     * part of the driver name, and drivers also have a second name part in row 2. Column i belongs
     * to spinner position i + 1.
     */
    private String[][] kamions_arr = null;
    private String[][] shofiors_arr = null;
    private Spinner orderby;
    private TimeDateforms ff = null;
    private Spinner incrdecr;
    private ListView lview;
    private ArrayAdapter<String> kad;
    private TextView infocheck;
    private TextView tinfo;
    private TextView ttit;
    private RelativeLayout relreefer;
    private ListView reeferlview;
    private ArrayAdapter<String> reeferad;
    private TextView but_sign_it;
    private TextView podpisstat;
    private TextView divsignit;
    /**
     * podpis 0 or 1 selects yn[0] or yn[1] for the signature line.
     */
    private int podpis = 0;
    /**
     * ddldate is true only after showRes has resolved a single-day daily log selection.
     */
    private boolean ddldate = false;
    private String[] yn = null;
    private IsNotNull nl;
    private AutoCompleteTextView emailed;
    private AutoCompleteTextView hometermed;
    private AutoCompleteTextView codrivered;
    private TextView iftastatust;
    private TextView startdatesel;
    private TextView enddatesel;
    /**
     * check_arr and reefercheck_arr hold the last query results backing lview and reeferlview.
     */
    private String[][] check_arr = null;
    private String[][] reefercheck_arr = null;


    /**
     * showRes reads every filter spinner, resolves the run and truck or driver ids, and fills the
     * title, info text and result panel for the chosen export type. It can also write startdate,
     * enddate, ddldate, check_arr, reefercheck_arr and the list adapters, so its effects outlast
     * the call.
     */
    private void showRes() {
        int kakvo = spinkakvo.getSelectedItemPosition();
        int pokakvo = spinkursdata.getSelectedItemPosition();
        int kursid = 0;
        String kursid_str = null;
        // With kursove_arr null or its id row empty, kursid stays 0.
        if (kursove_arr != null && kursove_arr[0].length > 0) {
            // Run spinner positions map straight to columns of kursove_arr[0], with no offset,
            // unlike the truck and driver spinners. Integer.parseInt below throws
            // NumberFormatException if the stored id is not a plain integer.
            kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
        }
        if (nl.notNull(kursid_str)) {
            kursid = Integer.parseInt(kursid_str);
        }
        int kyde = spinkakvokamshofior.getSelectedItemPosition();
        int koj = spinkojkamshof.getSelectedItemPosition();
        int kojid = 0;
        // Resolve the selected truck or driver id; when only one list is filled, it decides the kind
        if (koj > 0) {
            String koj_str = null;
            // With both lists filled, a kyde other than 1 or 2 leaves kojid at 0. That also keeps
            // the truck or driver line out of every title.
            if (kamionspin_arr != null && shofspin_arr != null && kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
                if (kyde == 1) {
                    // Spinner position 0 carries no id, since only koj > 0 reaches this point.
                    // Position koj therefore maps to column koj - 1, so position 3 reads
                    // kamions_arr[0][2]. Every title below uses the same koj - 1 column to fetch
                    // the truck label or driver name.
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
            } else {
                // If both lists are null or empty, neither inner block runs and kojid stays 0 even
                // though koj > 0.
                if (kamionspin_arr != null && kamionspin_arr.length > 0) {


                    if (shofspin_arr == null || shofspin_arr.length == 0) {

                        koj_str = kamions_arr[0][koj - 1];
                        if (nl.notNull(koj_str)) {
                            kojid = Integer.parseInt(koj_str);
                        }
                        // kyde is overwritten here, so every later branch treats the selection as
                        // a truck whatever the kind spinner shows. This happens only when the
                        // driver list is empty.
                        kyde = 1;
                    }


                }
                if (shofspin_arr != null && shofspin_arr.length > 0) {


                    if (kamionspin_arr == null || kamionspin_arr.length == 0) {


                        koj_str = shofiors_arr[0][koj - 1];
                        if (nl.notNull(koj_str)) {
                            kojid = Integer.parseInt(koj_str);
                        }
                        kyde = 2;
                    }


                }
            }

        }
        // These are spinner positions for the sort column and direction, passed unchanged to the
        // queries.
        int podredipo = orderby.getSelectedItemPosition();
        int podredikak = incrdecr.getSelectedItemPosition();

        // kakvo is the export type chosen in spinkakvo. Every branch hides scr1 and shows one
        // result panel: relchecks for 2, relifta for 4, relreefer for 8, and rel2 for the rest.
        if (kakvo == 0) {

            // ddldate is cleared first and set true again only when one single day is resolved. It
            // stays false for no date or for a range that spans more than one day.
            ddldate = false;
            scr1.setVisibility(View.GONE);

            rel2.setVisibility(View.VISIBLE);


            // Only the daily log offers signing. The other branches hide divsignit and but_sign_it
            // and blank podpisstat.
            divsignit.setVisibility(View.VISIBLE);
            but_sign_it.setVisibility(View.VISIBLE);
            tinfo.setText("");
            if (nl.notNull(startdate)) {
                ttit.setText(getString(R.string.driversdailylog).toUpperCase() + "\n" + ff.dendata(startdate));
            } else if (nl.notNull(enddate)) {
                ttit.setText(getString(R.string.driversdailylog).toUpperCase() + "\n" + ff.dendata(enddate));

            } else {
                ttit.setText(getString(R.string.driversdailylog).toUpperCase());
            }
            // A podpis value other than 0 or 1 leaves the previous signature text in place. yn
            // must hold at least two entries.
            if (podpis == 0) {
                podpisstat.setText(getString(R.string.signature).toUpperCase() + ": " + yn[0]);
            } else if (podpis == 1) {
                podpisstat.setText(getString(R.string.signature).toUpperCase() + ": " + yn[1]);
            }


            // The daily log covers exactly one day. With both dates set, they must fall on the
            // same calendar day: 08:00 and 22:30 of one day pass, but times on consecutive days
            // show thedatemustbethesame.
            if (nl.notNull(startdate) || nl.notNull(enddate)) {
                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    Date date1 = new Date();
                    Date date2 = new Date();
                    // startdate and enddate are parsed with this pattern, so both are expected in
                    // the yyyy-MM-dd HH:mm:ss form.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        date1 = sdf.parse(startdate);
                        date2 = sdf.parse(enddate);
                    } catch (ParseException e) {
                    }

                    Calendar cal1 = Calendar.getInstance();
                    Calendar cal2 = Calendar.getInstance();
                    cal1.setTime(date1);
                    cal2.setTime(date2);

                    // YEAR is checked before DAY_OF_YEAR because day numbers repeat every year.
                    // Each mismatch shows the same message and leaves ddldate false.
                    if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
                        if (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)) {
                            if (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
                                ddldate = true;
                            } else {
                                tinfo.setText(getString(R.string.thedatemustbethesame));
                            }

                        } else {
                            tinfo.setText(getString(R.string.thedatemustbethesame));
                        }

                    } else {

                        tinfo.setText(getString(R.string.thedatemustbethesame));
                    }

                } else {


                    // With only one date set, it is copied into the other, so the log spans that
                    // single day. This writes the fields themselves, so later calls see both dates
                    // as set.
                    if (nl.notNull(startdate)) {
                        if (!nl.notNull(enddate)) {
                            enddate = startdate;
                        }
                    } else if (nl.notNull(enddate)) {
                        if (!nl.notNull(startdate)) {
                            startdate = enddate;
                        }
                    }

                    // Both date labels are refreshed to the one chosen day, so the start and end
                    // selectors show the same date.
                    if (nl.notNull(startdate) && nl.notNull(enddate)) {
                        startdatesel.setText(ff.data(startdate));
                        enddatesel.setText(ff.data(enddate));
                        ddldate = true;
                    }
                }

            } else {
                tinfo.setText(getString(R.string.selectdate));
            }

        } else if (kakvo == 1) {
            // Exports other than the daily log hide the signing views and the extra desc panels.
            // They also clear emailed, hometermed and codrivered so that no value from a daily log
            // carries over.
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.timerdata).toUpperCase());
                }

                // This line is added only when a truck or driver id was actually parsed.
                // kamions_arr[1] gives the truck label, and shofiors_arr rows 1 and 2 give the two
                // parts of the driver name, all at column koj - 1.
                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                // kursid is 0 here when the run list is empty or its id was null, so the title
                // then reads run 0.
                ttit.setText(getString(R.string.timerdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            tinfo.setText("");

        } else if (kakvo == 2) {
            tinfo.setText("");
            DBgetDnevnaproverkaById check_obj = new DBgetDnevnaproverkaById(getApplicationContext(), 0);
            check_arr = check_obj.showChecksAll(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            // A non-null but empty result matches neither branch, so lview and infocheck keep
            // whatever an earlier call showed.
            if (check_arr != null && check_arr.length > 0) {

                // tarr gets one slot per outer entry of check_arr. The reefer branch instead sizes
                // its array from the first row.
                String tarr[] = new String[check_arr.length];

                kad = new Ad_Expenses_small(getApplicationContext(), check_arr, tarr);

                lview.setAdapter(kad);

                infocheck.setText(getString(R.string.infocheck));
                lview.setVisibility(View.VISIBLE);
            } else if (check_arr == null) {
                // nodatafound is shown only for a null result; an empty one is handled by neither
                // branch.
                infocheck.setText(getString(R.string.nodatafound).toUpperCase());
                lview.setVisibility(View.GONE);
            }

            scr1.setVisibility(View.GONE);
            relchecks.setVisibility(View.VISIBLE);
        } else if (kakvo == 3) {
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);

            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");

            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");


            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.dailycheck).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.dailycheck).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            tinfo.setText("");
        } else if (kakvo == 4) {


            // kakvo 4 lists what is still missing in relifta rather than in ttit. Run mode reports
            // only a missing run. Truck mode reports a missing truck, then the set dates or a
            // prompt for each missing end. The text always ends with the driversname label.
            StringBuilder sbifta = new StringBuilder();
            sbifta.append(getString(R.string.ivdrlong).toUpperCase());
            sbifta.append("\n");
            if (pokakvo == 1) {

                // In run mode only the run is checked; the dates are ignored here.
                if (kursid == 0) {
                    sbifta.append(getString(R.string.selectrun));
                    sbifta.append("\n");
                }


            } else if (kyde == 1) {
                if (kojid == 0) {
                    sbifta.append(getString(R.string.selecttruck));
                    sbifta.append("\n");
                }
                if (nl.notNull(startdate) && nl.notNull(enddate)) {

                    sbifta.append(ff.dendata(startdate));
                    sbifta.append("\n");
                    sbifta.append(ff.dendata(enddate));
                    sbifta.append("\n");

                } else if (nl.notNull(startdate) && !nl.notNull(enddate)) {
                    sbifta.append(ff.dendata(startdate));
                    sbifta.append("\n");
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.end));
                    sbifta.append("\n");

                } else if (nl.notNull(enddate) && !nl.notNull(startdate)) {
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.start));
                    sbifta.append("\n");
                    sbifta.append(ff.dendata(enddate));
                    sbifta.append("\n");

                } else if (!nl.notNull(enddate) && !nl.notNull(startdate)) {
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.start));
                    sbifta.append("\n");
                    sbifta.append(getString(R.string.selectdate));
                    sbifta.append(" ");
                    sbifta.append(getString(R.string.end));
                    sbifta.append("\n");

                }

            } else if (pokakvo != 1 && kyde != 1) {
                sbifta.append(getString(R.string.selecttruck));
                sbifta.append(" / ");
                sbifta.append(getString(R.string.run));
                sbifta.append("\n");
            }

            sbifta.append(getString(R.string.driversname));
            iftastatust.setText(sbifta.toString());
            // toString() has already produced the text shown, so clearing the builder does not
            // change the view.
            sbifta.delete(0, sbifta.length());

            scr1.setVisibility(View.GONE);
            relifta.setVisibility(View.VISIBLE);
        } else if (kakvo == 5) {

            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.distanceandfueldata).toUpperCase());
            // The kakvo 5 title lists only the dates that are set. It never carries a truck,
            // driver or run line.
            if (nl.notNull(startdate)) {
                sb.append("\n");
                sb.append(ff.dendata(startdate));
            }

            if (nl.notNull(enddate)) {
                sb.append("\n");
                sb.append(ff.dendata(enddate));
            }
            ttit.setText(sb.toString());

            // This is the same missing-selection text as kakvo 4, but it is shown in tinfo under
            // the export title instead of in relifta.
            StringBuilder sbifta = new StringBuilder();
            if (pokakvo == 1) {

                if (kursid == 0) {
                    sbifta.append(getString(R.string.selectrun));
                    sbifta.append("\n");
                }


            } else {


                if (kyde == 1) {
                    if (kojid == 0) {
                        sbifta.append(getString(R.string.selecttruck));
                        sbifta.append("\n");
                    }
                    if (nl.notNull(startdate) && nl.notNull(enddate)) {

                        sbifta.append(ff.dendata(startdate));
                        sbifta.append("\n");
                        sbifta.append(ff.dendata(enddate));
                        sbifta.append("\n");

                    } else if (nl.notNull(startdate) && !nl.notNull(enddate)) {
                        sbifta.append(ff.dendata(startdate));
                        sbifta.append("\n");
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.end));
                        sbifta.append("\n");

                    } else if (nl.notNull(enddate) && !nl.notNull(startdate)) {
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.start));
                        sbifta.append("\n");
                        sbifta.append(ff.dendata(enddate));
                        sbifta.append("\n");

                    } else if (!nl.notNull(enddate) && !nl.notNull(startdate)) {
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.start));
                        sbifta.append("\n");
                        sbifta.append(getString(R.string.selectdate));
                        sbifta.append(" ");
                        sbifta.append(getString(R.string.end));
                        sbifta.append("\n");

                    }

                } else if (pokakvo != 1 && kyde != 1) {
                    sbifta.append(getString(R.string.selecttruck));
                    sbifta.append(" / ");
                    sbifta.append(getString(R.string.run));
                    sbifta.append("\n");
                }

            }


            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
            tinfo.setText(sbifta.toString());

        } else if (kakvo == 6) {

            // Title rule shared by the report branches below. In date mode (pokakvo 0) it shows
            // both dates, or the one that is set with a start or end label, then the truck or
            // driver if an id was resolved. In run mode (pokakvo 1) it shows the run id, which is
            // 0 when none is selected. Any other pokakvo leaves the previous title untouched.
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.codreport).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.codreport).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            DBcodCollected cod_obj = new DBcodCollected(getApplicationContext(), 0);
            // checkExport returns a record count for the current filters, and zero or less shows
            // nodatafound. The same date, run, truck or driver, and sort arguments are passed in
            // the same order to every checkExport call.
            int brzapisi = cod_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);


        } else if (kakvo == 7) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.coddata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.coddata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            DBcodCollected cod_obj = new DBcodCollected(getApplicationContext(), 0);
            int brzapisi = cod_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 8) {


            tinfo.setText("");
            DBcheckhladilnoremarkeById check_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);
            this.reefercheck_arr = check_obj.showHladChecksAll(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            // As with daily checks, a non-null empty result changes neither reeferlview nor
            // infocheck.
            if (reefercheck_arr != null && reefercheck_arr.length > 0) {

                // Sized by the length of reefercheck_arr[0], not by the outer length used for tarr
                // in kakvo 2.
                String tarr[] = new String[reefercheck_arr[0].length];

                reeferad = new Ad_ShowHlad_small(getApplicationContext(), reefercheck_arr, tarr);


                reeferlview.setAdapter(reeferad);

                infocheck.setText(getString(R.string.infocheck));
                reeferlview.setVisibility(View.VISIBLE);
            } else if (reefercheck_arr == null) {
                infocheck.setText(getString(R.string.nodatafound).toUpperCase());
                reeferlview.setVisibility(View.GONE);
            }

            scr1.setVisibility(View.GONE);
            relreefer.setVisibility(View.VISIBLE);
        } else if (kakvo == 9) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.reefercheckdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.reefercheckdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBcheckhladilnoremarkeById check_obj = new DBcheckhladilnoremarkeById(getApplicationContext(), 0);

            int brzapisi = check_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 10) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.fueldata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.fueldata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBfuelDataById fuel_obj = new DBfuelDataById(getApplicationContext(), 0);
            int brzapisi = fuel_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 11) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.expensesdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.expensesdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBrazhodiById razhodi_obj = new DBrazhodiById(getApplicationContext(), 0);
            int brzapisi = razhodi_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 12) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.equipmentdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.equipmentdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBkamionekipirovkaById kamek_obj = new DBkamionekipirovkaById(getApplicationContext(), 0);
            int brzapisi = kamek_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 13) {

            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.fooddata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.fooddata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");

            hometermed.setText("");
            codrivered.setText("");

            DBhranaById hrana_obj = new DBhranaById(getApplicationContext(), 0);
            int brzapisi = hrana_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 14) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.technicaldefectdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.technicaldefectdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBtechnicheskidefektById techdef_obj = new DBtechnicheskidefektById(getApplicationContext(), 0);
            int brzapisi = techdef_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 15) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.authoritycheckdata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.authoritycheckdata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            DBkontrolproverkaById kontr_obj = new DBkontrolproverkaById(getApplicationContext(), 0);
            int brzapisi = kontr_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 16) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.rundata).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.rundata).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");

            // This local variable shadows the kurs_obj field, which this method leaves unchanged.
            DBkursById kurs_obj = new DBkursById(getApplicationContext(), 0);
            int brzapisi = kurs_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);

        } else if (kakvo == 17) {

            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.run).toUpperCase());
            // Run-only exports need pokakvo 1 and a positive run id; otherwise the title asks for
            // a run. A negative id matches neither branch, so the title gets no second line, yet
            // tinfo below still asks for a run.
            if (pokakvo == 1 && kursid > 0) {

                sb.append("\n");
                sb.append(getString(R.string.run));
                sb.append(" ");
                sb.append(kursid);
            } else if (pokakvo != 1 || kursid == 0) {
                sb.append("\n");
                sb.append(getString(R.string.selectrun));
            }
            ttit.setText(sb.toString());
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            // The test is kursid <= 0, so a negative id triggers the prompt as well as 0.
            if (pokakvo != 1 || kursid <= 0) {
                tinfo.setText(getString(R.string.selectrun));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 18) {
            if (pokakvo == 0) {

                if (nl.notNull(startdate) && nl.notNull(enddate)) {
                    ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + ff.dendata(startdate) + "\n" + ff.dendata(enddate));

                } else if (nl.notNull(startdate)) {
                    ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + getString(R.string.start) + " " + ff.dendata(startdate));


                } else if (nl.notNull(enddate)) {

                    ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + getString(R.string.end) + " " + ff.dendata(enddate));


                } else {
                    ttit.setText(getString(R.string.timeline).toUpperCase());
                }

                if (kyde == 1 && kojid > 0) {

                    String more = "\n" + getString(R.string.truck) + " " + kamions_arr[1][koj - 1];
                    ttit.append(more);


                } else if (kyde == 2 && kojid > 0) {
                    String more = "\n" + getString(R.string.driver) + " " + shofiors_arr[1][koj - 1] + " " + shofiors_arr[2][koj - 1];
                    ttit.append(more);
                }


            } else if (pokakvo == 1) {
                ttit.setText(getString(R.string.timeline).toUpperCase() + "\n" + getString(R.string.run) + " " + kursid);
            }

            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            DBgetProbegkamionshById prob_obj = new DBgetProbegkamionshById(getApplicationContext(), 0);
            int brzapisi = prob_obj.checkExport(startdate, enddate, pokakvo, kursid, kyde, kojid, podredipo, podredikak);

            if (brzapisi <= 0) {
                tinfo.setText(getString(R.string.nodatafound));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        } else if (kakvo == 19) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.runreporthitchcock).toUpperCase());
            // Same rule as kakvo 17: the run id appears only in run mode with a positive id. A
            // negative id leaves only the title line, while tinfo below still asks for a run.
            if (pokakvo == 1 && kursid > 0) {

                sb.append("\n");
                sb.append(getString(R.string.run));
                sb.append(" ");
                sb.append(kursid);
            } else if (pokakvo != 1 || kursid == 0) {
                sb.append("\n");
                sb.append(getString(R.string.selectrun));
            }
            ttit.setText(sb.toString());
            desc9.setVisibility(View.VISIBLE);
            desc5.setVisibility(View.GONE);
            desc6.setVisibility(View.GONE);
            div3x.setVisibility(View.GONE);
            desc5ht.setVisibility(View.GONE);
            desc6ht.setVisibility(View.GONE);
            divsignit.setVisibility(View.GONE);
            but_sign_it.setVisibility(View.GONE);
            podpisstat.setText("");
            desc5zz.setVisibility(View.GONE);
            desc6zz.setVisibility(View.GONE);
            desc9zz.setVisibility(View.GONE);
            emailed.setText("");
            hometermed.setText("");
            codrivered.setText("");
            if (pokakvo != 1 || kursid <= 0) {
                tinfo.setText(getString(R.string.selectrun));
            }
            scr1.setVisibility(View.GONE);
            rel2.setVisibility(View.VISIBLE);
        }

    }


}
