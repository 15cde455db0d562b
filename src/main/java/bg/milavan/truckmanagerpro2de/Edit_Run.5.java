package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for editing an existing run, stored as one row of the "kurs" table. Saving overwrites
 * that row, chosen by runid, with the form contents and then closes the screen.
 */
public class Edit_Run extends ActionBarActivity {

    //Rows
    private TableRow truckrow, rem1row, divider2, rem2row, driverrow, createdriver, createtruck;
    private TextView createdrivert, createtruckt, createcompanysel, finasdelsel, selvalsel;
    private Spinner kolmotqspin, codespinner, hladilspin, driverspin, truckspinner, rem1spinner, rem2spinner, kurstipspinner, cfspinner, codvalspinner;
    private AutoCompleteTextView startadrided, startgradided, startpkodided, startshtatided, startdyrjided, finishadrided, finishgradided,
            finishpkodided, finishshtatided, finishdyrjided, billtoed, carriered, poluchated, izprashted,
            tiptovided, dostadresed, dostgraded, dostpkoded, dostdyrjed;
    private TextView finishdyrjidt, finishgradidt, startdyrjidt, startgradidt;
    private EditText odorem1ed, odorem2ed, nalsumed, proed, cenprobkmed, boled, kamionsecnumed, codamounted, startoded, specinsed, hladcartemped,
            cargocomented, kambruttegloed, kamnettegloed, rem2bruttegoed, rem2nettegoed, rem1bruttegoed, rem1nettegoed, cargonettegloed, rem2secnumed,
            cargobruttegloed, rem1secnumed, proverkatempchasavmined, odorem1edff, odorem2edff, startodedff;
    private TextView startodtff, startodt, odorem1tff, odorem2tff;
    private TextView but_save, codamountt, izprashtt;
    /**
     * Used as the emptiness test on every form field before a value is stored or a save check
     * passes.
     */
    private IsNotNull nl;
    private String tehiztichadata = "";
    private String regiztichadata = "";
    /**
     * A value of 0 means nothing is chosen. drid and trid must both be above 0 before the save
     * goes any further. rem1id and rem2id are 0 when a trailer spinner shows its added "none"
     * entry. When rem1ods or rem2ods is above 0, the save requires a finish odometer for that
     * trailer.
     */
    private int trid = 0, rem1id = 0, rem2id = 0, drid = 0, currid = 0, runid = 0, rem1ods = 0, rem2ods = 0;
    /**
     * These flags follow the yes/no spinners and the trailer spinners. Each listener sets its flag
     * before it shows or hides the matching views.
     */
    private boolean trailer1yn = false, trailer2yn = false, codyn = false, cargohlyn = false;
    private DBkursById kurs_obj;
    private ProDb db;
    /**
     * The currency name that the save looks up by name. If it is null or matches no currency,
     * currid stays 0 and the save stops with the "select currency" message.
     */
    private String valutavidedit = null;

    /**
     * Wires every spinner and click listener and fills the driver, truck and trailer spinners from
     * the database. Each spinner is preselected from the stored run: kurs_obj column 24 is the
     * driver, 25 the truck, 26 and 27 the two trailers. Also installs the save handler. kurs_obj,
     * nl and db must already be set before this runs, because they are used right away. runid must
     * already hold the edited row's kurs_ID.
     */
    private void mymath() {
        hladilspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                // For every yes/no spinner on this screen, yesno entry 0 is the "off" choice and
                // entry 1 the "on" choice. The save writes them as 0 and 1 in the same order.
                String selected = parent.getItemAtPosition(position).toString().trim();
                String[] yn = getResources().getStringArray(R.array.yesno);
                // Two separate ifs rather than if/else. Text that matches neither entry leaves
                // cargohlyn and the temperature views as they were.
                if (yn[0].equals(selected)) {
                    cargohlyn = false;
                    temphide();
                }
                if (yn[1].equals(selected)) {
                    cargohlyn = true;
                    tempvis();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        codvalspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                // allcurs()[0] holds currency IDs and allcurs()[1] holds their labels, index for
                // index. The spinner text is matched against the labels.
                DBgetValutaById vals = new DBgetValutaById(getApplicationContext(), 1, 0, null);
                String allcurs[][] = vals.allcurs();
                if (allcurs != null) {
                    // The loop is bounded by row 0 but reads row 1, so both rows must have the
                    // same length.
                    if (allcurs[1].length > 0) {
                        for (int x = 0; x < allcurs[0].length; x++) {
                            if (allcurs[1][x].equals(selected)) {
                                // The hint and the caption take the matched label, so the amount
                                // field shows the currency of the cash-on-delivery amount being
                                // typed.
                                codamounted.setHint(allcurs[1][x]);
                                codamountt.setText(getString(R.string.codamount).toUpperCase() + " " + allcurs[1][x]);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        kolmotqspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                String[] yn = getResources().getStringArray(R.array.yesno);
                if (yn[0].equals(selected)) {

                }
                if (yn[1].equals(selected)) {

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Row 0 of the driver data holds IDs; rows 1 and 2 are joined with a space to form the
        // label shown in the spinner.
        final String[][] shofers = new DBdriverDataById(this, 0).all();
        // With no drivers, driverrow stays as the layout left it and no adapter or listener is
        // set. drid then stays 0 and saving always stops at the driver check.
        if (shofers != null && shofers[0] != null) {
            if (shofers[0].length > 0) {
                driverrow.setVisibility(View.VISIBLE);
                // Row 0 keeps the IDs and row 1 the labels, index for index. The listener below
                // maps a chosen label back to its ID through this pairing.
                String[][] shofarr = new String[2][shofers[0].length];
                for (int i = 0; i < shofarr[0].length; i++) {
                    shofarr[0][i] = shofers[0][i];
                    shofarr[1][i] = shofers[1][i] + " " + shofers[2][i];
                }
                if (shofarr[0] != null && shofarr[0].length > 0) {
                    ArrayAdapter<String> ad = new ArrayAdapter<>
                            (this, R.layout.myspinner, shofarr[1]);
                    ad.setDropDownViewResource(R.layout.myspinnerdrop);
                    driverspin.setAdapter(ad);

                    // Column 24 must hold a numeric driver ID. parseInt throws
                    // NumberFormatException on an empty or non-numeric value, so a run without a
                    // stored driver cannot open this screen.
                    DBshofiorById trnum = new DBshofiorById(this, Integer.parseInt(kurs_obj.getCol(24)));
                    // The label is built exactly like the spinner labels, "col1 col2", so
                    // getPosition can find it. A driver missing from the list gives -1.
                    int spinnerPosition = ad.getPosition(trnum.getCol(1) + " " + trnum.getCol(2));
                    // The selection is made before the listener is attached. drid is filled only
                    // by the listener, so until it has fired for this selection drid is still 0.
                    driverspin.setSelection(spinnerPosition);
                    final String[][] shs = shofarr;
                    driverspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            String selectedsh = parent.getItemAtPosition(position).toString().trim();
                            // The loop does not break. If two drivers share the same label, the
                            // one appearing last wins, e.g. labels [A, B, A] always give the ID at
                            // index 2.
                            for (int ops = 0; ops < shs[0].length; ops++) {
                                if (shs[1][ops].equals(selectedsh)) {
                                    drid = Integer.parseInt(shs[0][ops]);
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        }
        // Row 0 holds truck IDs and row 1 the labels shown. The stored truck is found again
        // through its regnomer(), so labels must match that value exactly.
        final String[][] gorall = new DBkamionById(this, 0).all();
        // Only the outer array is null-checked. Row 0 must exist whenever the array does.
        if (gorall != null) {
            if (gorall[0].length > 0) {
                truckrow.setVisibility(View.VISIBLE);

                ArrayAdapter<String> adgor = new ArrayAdapter<>
                        (this, R.layout.myspinner, gorall[1]);
                adgor.setDropDownViewResource(R.layout.myspinnerdrop);
                truckspinner.setAdapter(adgor);

                // Column 25 must hold a numeric truck ID, or parseInt throws as it does for the
                // driver.
                DBtruckDataById trnum = new DBtruckDataById(this, Integer.parseInt(kurs_obj.getCol(25)));
                int spinnerPosition = adgor.getPosition(trnum.regnomer());
                truckspinner.setSelection(spinnerPosition);

                truckspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        String selected = parent.getItemAtPosition(position).toString().trim();
                        // As with drivers, the last truck with a matching label wins. trid is set
                        // before truckuts() is called, so truckuts() already sees the new truck.
                        for (int y = 0; y < gorall[0].length; y++) {
                            if (gorall[1][y].equals(selected)) {
                                trid = Integer.parseInt(gorall[0][y]);
                                truckuts();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
        // Row 0 holds trailer IDs and row 1 the labels. Both trailer spinners share this list plus
        // one added "none" entry.
        final String[][] obemmet1 = new DBremarkeById(this, 0).all();
        if (obemmet1 != null) {
            if (obemmet1[0].length > 0) {
                // One slot longer than the trailer list, to hold the "none" entry at the end.
                // Example: 3 trailers give 4 slots, indices 0 to 2 copied and index 3 = none with
                // ID "0".
                String[][] obemmet = new String[2][obemmet1[1].length+1];
                rem1row.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                rem2row.setVisibility(View.VISIBLE);
                // The loop stops one short of the end, so it copies exactly the real trailers.
                for (int i = 0; i < obemmet[0].length-1; i++) {
                    obemmet[0][i] = obemmet1[0][i];
                    obemmet[1][i] = obemmet1[1][i];
                    // True only on the last copied index (i = length-2). The "none" entry is
                    // written once, after the final real trailer. With 3 trailers this happens at
                    // i = 2, filling index 3.
                    if ((i+2)==obemmet[0].length){
                        obemmet[1][obemmet[0].length-1] = getString(R.string.none);
                        // ID "0" is what the listeners read as "no trailer": rem1id or rem2id
                        // becomes 0 and the trailer flag is cleared.
                        obemmet[0][obemmet[0].length-1] = "0";
                    }
                }
                if (obemmet1 != null && obemmet1[0] != null && obemmet1[0].length > 0) {
                    ArrayAdapter<String> vols = new ArrayAdapter<>
                            (this, R.layout.myspinner, obemmet[1]);
                    vols.setDropDownViewResource(R.layout.myspinnerdrop);
                    // The list is sized by row 1 but the check above uses row 0. Both rows are
                    // expected to have the same length.
                    rem1spinner.setAdapter(vols);

                    //Set current trailer 1 and 2 for edit
                    String setrem1 = kurs_obj.getCol(26);
                    // Columns 26 and 27 may be empty; an empty value selects "none" instead of
                    // being parsed.
                    String setrem2 = kurs_obj.getCol(27);

                    if (nl.notNull(setrem1)) {
                        // A non-empty value must be a numeric trailer ID, or parseInt throws.
                        DBremarkeById trnum = new DBremarkeById(this, Integer.parseInt(setrem1));
                        // Column 23 of the trailer record must equal that trailer's label in the
                        // list, or getPosition returns -1.
                        int spinnerPosition = vols.getPosition(trnum.getCol(23));
                        rem1spinner.setSelection(spinnerPosition);
                    } else {
                        // The last adapter position is always the "none" entry appended above.
                        rem1spinner.setSelection(vols.getCount()-1);
                    }


                    rem1spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            String selected = parent.getItemAtPosition(position).toString().trim();
                            // The second spinner's current label is compared so the same trailer
                            // cannot be chosen on both spinners.
                            String spin2val = rem2spinner.getSelectedItem().toString();

                            // When the first spinner takes the trailer already on the second, the
                            // second is switched to "none" and the first keeps its choice.
                            if (selected.equals(spin2val)) {
                                rem2spinner.setSelection(vols.getCount()-1);
                            }

                            // The label is mapped back to its ID. If two trailers have the same
                            // label, the last one wins.
                            for (int y = 0; y < obemmet[0].length; y++) {
                                if (obemmet[1][y].equals(selected)) {
                                    rem1id = Integer.parseInt(obemmet[0][y]);
                                    // ID 0 is the "none" entry: the flag is cleared and the
                                    // trailer-1 odometer views are hidden. Any real trailer sets
                                    // the flag and shows them.
                                    if (rem1id == 0) {
                                        trailer1yn = false;
                                        rem1kmgone();
                                    } else if (rem1id > 0) {
                                        trailer1yn = true;
                                        rem1kmvis();
                                        // rem1id is already updated when rem1uts() runs.
                                        rem1uts();
                                    }
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    //Spinner remarke 2
                    final ArrayAdapter<String> eff = new ArrayAdapter<>
                            (this, R.layout.myspinner, obemmet[1]);
                    eff.setDropDownViewResource(R.layout.myspinnerdrop);
                    rem2spinner.setAdapter(eff);
                    if (nl.notNull(setrem2)) {
                        DBremarkeById trnum2 = new DBremarkeById(this, Integer.parseInt(setrem2));
                        int spinnerPosition2 = eff.getPosition(trnum2.getCol(23));
                        rem2spinner.setSelection(spinnerPosition2);
                    } else {
                        // vols and eff have the same count, so this also lands on the "none"
                        // entry.
                        rem2spinner.setSelection(vols.getCount()-1);
                    }
                    rem2spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            String selected = parent.getItemAtPosition(position).toString().trim();
                            String spin1val = rem1spinner.getSelectedItem().toString();
                            // Choosing the trailer already on the first spinner sends this spinner
                            // back to "none". The first spinner's choice takes priority in both
                            // listeners.
                            if (selected.equals(spin1val)) {
                                rem2spinner.setSelection(eff.getCount()-1);
                            }
                            for (int y = 0; y < obemmet[0].length; y++) {
                                if (obemmet[1][y].equals(selected)) {
                                    rem2id = Integer.parseInt(obemmet[0][y]);
                                    // Same rule as trailer 1: 0 means "none", hides the trailer-2
                                    // odometer views and clears trailer2yn.
                                    if (rem2id == 0) {
                                        trailer2yn = false;
                                        rem2kmgone();
                                    } else if (rem2id > 0) {
                                        trailer2yn = true;
                                        rem2kmvis();
                                        rem2uts();
                                    }
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        }
        codespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                final String[] arsyn = getResources().getStringArray(R.array.yesno);
                // Entry 0 turns cash-on-delivery off and hides its views; entry 1 turns it on.
                if (arsyn[0].equals(selected)) {
                    codyn = false;
                    codhide();
                }
                if (arsyn[1].equals(selected)) {
                    codyn = true;
                    codvis();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Copies the delivery address into the finish address. Only non-empty delivery fields are
        // copied, so a blank delivery field never clears a filled finish field.
        finasdelsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String add1 = dostadresed.getText().toString().trim();
                String grad1 = dostgraded.getText().toString().trim();
                String pkod1 = dostpkoded.getText().toString().trim();
                String dyrj1 = dostdyrjed.getText().toString().trim();
                if (nl.notNull(add1)) {
                    finishadrided.setText(add1);
                }
                if (nl.notNull(grad1)) {
                    finishgradided.setText(grad1);
                }
                if (nl.notNull(pkod1)) {
                    finishpkodided.setText(pkod1);
                }
                if (nl.notNull(dyrj1)) {
                    finishdyrjided.setText(dyrj1);
                }
            }
        });
        createcompanysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), CreateNewCompany.class);
                // 405 is the request code that comes back with the new company's result.
                startActivityForResult(in, 405);
            }
        });
        cfspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString().trim();
                // An empty unit leaves the previous hint in place.
                if (nl.notNull(selected)) {
                    if (selected.length() > 0) {
                        hladcartemped.setHint(selected);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Run once before the save handler is installed; the save's error branches call it again.
        rund();
        but_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order: driver, truck, currency, truck start odometer,
                // start city, start country, finish city, finish country. The first failure
                // highlights its label in yellow, moves focus there and shows a toast. Nothing is
                // written until every check passes.
                if (drid > 0) {
                    if (trid > 0) {
                        DBgetValutaById vals_obj = new DBgetValutaById(getApplicationContext(), 0);
                        // valutavidedit is resolved to a currency ID by name. A result that fails
                        // the emptiness test keeps currid at 0, which stops the save.
                        String validcur = vals_obj.ID(valutavidedit, getApplicationContext());
                        currid = 0;
                        if (nl.notNull(validcur)) {
                            // A non-numeric ID from the lookup would make parseInt throw here.
                            currid = Integer.parseInt(validcur);
                        }
                        if (currid > 0) {
                            String odost = startoded.getText().toString().trim();
                            if (nl.notNull(odost)) {
                                String startgrt = startgradided.getText().toString().trim();
                                if (nl.notNull(startgrt)) {
                                    String startdyrt = startdyrjided.getText().toString().trim();
                                    if (nl.notNull(startdyrt)) {
                                        String finishgrtt = finishgradided.getText().toString().trim();
                                        if (nl.notNull(finishgrtt)) {
                                            String finishdytt = finishdyrjided.getText().toString().trim();
                                            if (nl.notNull(finishdytt)) {
                                                // Column 32 of the stored run chooses how odometers
                                                // are handled. With 0, the truck finish odometer and
                                                // any required trailer finish odometers are checked
                                                // and written. With 1, none of the finish odometer
                                                // fields are written. Any other value passes every
                                                // check above but saves nothing.
                                                String aktdane = kurs_obj.getCol(32);
                                                int aktdanei = 0;
                                                // An empty column counts as 0. A non-numeric one
                                                // makes parseInt throw.
                                                if (nl.notNull(aktdane)){
                                                    aktdanei = Integer.parseInt(aktdane);
                                                }
                                                if (aktdanei == 0){
                                                    int finod_i;
                                                    // The truck finish odometer is read from
                                                    // startodedff.
                                                    String finishodotruck = startodedff.getText().toString().trim();
                                                    if (nl.notNull(finishodotruck)) {
                                                        // Both odometers must be plain integers up to
                                                        // 2147483647. Other text, such as "12 500" or
                                                        // "12.5", makes parseInt throw
                                                        // NumberFormatException. odost was already checked
                                                        // for emptiness above.
                                                        finod_i = Integer.parseInt(finishodotruck);
                                                        int startod_i = Integer.parseInt(odost);
                                                        // Equal values pass, so a run with no distance can
                                                        // be saved. Example: start 120000 and finish 120450
                                                        // pass; finish 119900 fails.
                                                        if (finod_i >= startod_i) {
                                                            //exist rem1 and rem2
                                                            String rem1fodo = odorem1edff.getText().toString().trim();
                                                            String rem2fodo = odorem2edff.getText().toString().trim();
                                                            // Four cases by rem1ods and rem2ods: both trailers,
                                                            // trailer 2 only, trailer 1 only, or none. A trailer
                                                            // whose flag is above 0 must have its finish
                                                            // odometer filled before anything is saved. Each
                                                            // case builds its own full set of values.
                                                            if (rem1ods > 0 && rem2ods > 0) {
                                                                // Trailer 1 is checked before trailer 2, so with
                                                                // both missing the message names trailer 1.
                                                                if (nl.notNull(rem1fodo)) {
                                                                    if (nl.notNull(rem2fodo)) {
                                                                        //save all odometars
                                                                        ContentValues dbvals = new ContentValues();
                                                                        // Trailer finish odometers are stored as the raw
                                                                        // trimmed text, unlike the truck finish odometer,
                                                                        // which is stored as the parsed int.
                                                                        dbvals.put("odoremarke1finish", rem1fodo);
                                                                        dbvals.put("odoremarke2finish", rem2fodo);
                                                                        dbvals.put("finishodo", finod_i);
                                                                        final String startodometar = startoded.getText().toString().trim();
                                                                        // Re-read from the field rather than reusing odost.
                                                                        // Both hold the same trimmed text.
                                                                        dbvals.put("startodo", startodometar);
                                                                        dbvals.put("valuta_ID", currid);
                                                                        final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                        final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                        // Text matching neither yes/no entry puts nothing,
                                                                        // so the stored kolichkamotokarproveren value stays.
                                                                        if (yn[0].equals(motkoldane)) {
                                                                            dbvals.put("kolichkamotokarproveren", 0);
                                                                        } else if (yn[1].equals(motkoldane)) {
                                                                            dbvals.put("kolichkamotokarproveren", 1);
                                                                        }
                                                                        String nalsumtt = nalsumed.getText().toString().trim();
                                                                        if (nl.notNull(nalsumtt)) {
                                                                            // parseDouble takes a dot as the decimal separator:
                                                                            // "12.5" gives 12.5, and "12,5" throws
                                                                            // NumberFormatException.
                                                                            dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                        } else {
                                                                            dbvals.putNull("nalichnasuma");
                                                                        }
                                                                        String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                        if (nl.notNull(cenkmmitt)) {
                                                                            dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                        } else {
                                                                            dbvals.putNull("cenanakmmiprobeg");
                                                                        }
                                                                        // Only the first two run types are compared. If the
                                                                        // selection matches neither, kurstip_ID is left as
                                                                        // stored. The lookup needs at least two entries
                                                                        // whenever the first one does not match, or index 1
                                                                        // is out of range.
                                                                        final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                        String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                        if (ktypes[1][0].equals(ktypspintt)) {
                                                                            dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                        } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                            dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                        }
                                                                        String specinstt = specinsed.getText().toString().trim();
                                                                        if (nl.notNull(specinstt)) {
                                                                            dbvals.put("specialniinstrukcii", specinstt);
                                                                        } else {
                                                                            dbvals.putNull("specialniinstrukcii");
                                                                        }
                                                                        String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                        if (yn[0].equals(codtyptt)) {
                                                                            dbvals.put("codtype", 0);
                                                                        } else if (yn[1].equals(codtyptt)) {
                                                                            dbvals.put("codtype", 1);
                                                                        }
                                                                        String codamtt = codamounted.getText().toString().trim();
                                                                        if (nl.notNull(codamtt)) {
                                                                            // A lone "." would make parseDouble throw, so it is
                                                                            // skipped and the stored codamount stays. "12."
                                                                            // gives 12.0 and ".5" gives 0.5.
                                                                            if (!codamtt.equals(".")) {
                                                                                dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                            }
                                                                        } else {
                                                                            dbvals.putNull("codamount");
                                                                        }
                                                                        // Same ID/label layout as in the currency spinner
                                                                        // listener. The loop does not break, so the last
                                                                        // matching label wins. With no match, codvaluta_ID
                                                                        // is left as stored.
                                                                        String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                        String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                        for (int v = 0; v < allvals[0].length; v++) {
                                                                            if (allvals[1][v].equals(codvalss)) {
                                                                                dbvals.put("codvaluta_ID", allvals[0][v]);
                                                                            }
                                                                        }
                                                                        String odrem1tt = odorem1ed.getText().toString().trim();
                                                                        // Trailer start odometers are stored as the raw
                                                                        // text, empty ones as NULL.
                                                                        if (nl.notNull(odrem1tt)) {
                                                                            dbvals.put("odoremarke1start", odrem1tt);
                                                                        } else {
                                                                            dbvals.putNull("odoremarke1start");
                                                                        }
                                                                        String odrem2tt = odorem2ed.getText().toString().trim();
                                                                        if (nl.notNull(odrem2tt)) {
                                                                            dbvals.put("odoremarke2start", odrem2tt);
                                                                        } else {
                                                                            dbvals.putNull("odoremarke2start");
                                                                        }
                                                                        String boltt = boled.getText().toString().trim();
                                                                        if (nl.notNull(boltt)) {
                                                                            dbvals.put("dokumentbillofladingnomer", boltt);
                                                                        } else {
                                                                            dbvals.putNull("dokumentbillofladingnomer");
                                                                        }
                                                                        String prott = proed.getText().toString().trim();
                                                                        if (nl.notNull(prott)) {
                                                                            dbvals.put("drugdokumentnomer", prott);
                                                                        } else {
                                                                            dbvals.putNull("drugdokumentnomer");
                                                                        }
                                                                        // One resolver maps the sender, receiver, bill-to
                                                                        // and carrier names to company IDs. Each name is
                                                                        // looked up on its own, so the same company can fill
                                                                        // several roles.
                                                                        DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                        String izprashtt = izprashted.getText().toString().trim();
                                                                        if (nl.notNull(izprashtt)) {
                                                                            dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                        } else {
                                                                            dbvals.putNull("izprashtach_ID");
                                                                        }
                                                                        String poluchtt = poluchated.getText().toString().trim();
                                                                        if (nl.notNull(poluchtt)) {
                                                                            dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                        } else {
                                                                            dbvals.putNull("poluchatel_ID");
                                                                        }
                                                                        String billtoftt = billtoed.getText().toString().trim();
                                                                        if (nl.notNull(billtoftt)) {
                                                                            dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                        } else {
                                                                            dbvals.putNull("billtofirma_ID");
                                                                        }
                                                                        String carriertt = carriered.getText().toString().trim();
                                                                        if (nl.notNull(carriertt)) {
                                                                            dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                        } else {
                                                                            dbvals.putNull("karierfirma_ID");
                                                                        }
                                                                        // The goods type name is resolved to an ID through
                                                                        // its own lookup.
                                                                        DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                        String tiptovtt = tiptovided.getText().toString().trim();
                                                                        if (nl.notNull(tiptovtt)) {
                                                                            dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                        } else {
                                                                            dbvals.putNull("tiptovar_ID");
                                                                        }
                                                                        String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                        // Same yes/no mapping: entry 0 is stored as 0 and
                                                                        // entry 1 as 1. Other text leaves hladilen as
                                                                        // stored.
                                                                        if (yn[0].equals(hltt)) {
                                                                            dbvals.put("hladilen", 0);
                                                                        } else if (yn[1].equals(hltt)) {
                                                                            dbvals.put("hladilen", 1);
                                                                        }
                                                                        String hladtemptt = hladcartemped.getText().toString().trim();
                                                                        if (nl.notNull(hladtemptt)) {
                                                                            dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                        } else {
                                                                            dbvals.putNull("hladilentemperaturakargo");
                                                                        }
                                                                        // In this case the unit is stored only when the
                                                                        // refrigerated spinner is on "yes". Otherwise tempfc
                                                                        // is cleared.
                                                                        String tempfctt;
                                                                        tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                        if (nl.notNull(tempfctt)) {
                                                                            if (yn[1].equals(hltt)) {
                                                                                dbvals.put("tempfc", tempfctt);
                                                                            } else {
                                                                                dbvals.putNull("tempfc");
                                                                            }
                                                                        } else {
                                                                            dbvals.putNull("tempfc");
                                                                        }
                                                                        String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                        if (nl.notNull(proverktt)) {
                                                                            dbvals.put("proverkatempchasavmin", proverktt);
                                                                        } else {
                                                                            dbvals.putNull("proverkatempchasavmin");
                                                                        }
                                                                        // The delivery address is resolved from all four
                                                                        // delivery fields. The fields are read as address,
                                                                        // city, postcode, country but passed as address,
                                                                        // postcode, city, country. Element 3 of the result
                                                                        // is stored as the ID.
                                                                        DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                        String adresdosttt = dostadresed.getText().toString().trim();
                                                                        String graddosttt = dostgraded.getText().toString().trim();
                                                                        String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                        String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                        // Only the address line decides between an ID and
                                                                        // NULL. City, postcode and country alone are not
                                                                        // stored.
                                                                        if (nl.notNull(adresdosttt)) {
                                                                            dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                        } else {
                                                                            dbvals.putNull("adresdostavka_ID");
                                                                        }
                                                                        if (nl.notNull(regiztichadata)) {
                                                                            dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                        } else {
                                                                            dbvals.putNull("krajnadatachasdostavka");
                                                                        }
                                                                        String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                        if (nl.notNull(kampechttt)) {
                                                                            dbvals.put("kamionpechatnomer", kampechttt);
                                                                        } else {
                                                                            dbvals.putNull("kamionpechatnomer");
                                                                        }
                                                                        String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                        if (nl.notNull(rem1pechttt)) {
                                                                            dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke1pechatnomer");
                                                                        }
                                                                        String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                        if (nl.notNull(rem2pechttt)) {
                                                                            dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke2pechatnomer");
                                                                        }
                                                                        String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                        if (nl.notNull(kamnettgttt)) {
                                                                            dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                        } else {
                                                                            dbvals.putNull("kamionnetoteglo");
                                                                        }
                                                                        String kambruttt = kambruttegloed.getText().toString().trim();
                                                                        if (nl.notNull(kambruttt)) {
                                                                            dbvals.put("kamionbrutoteglo", kambruttt);
                                                                        } else {
                                                                            dbvals.putNull("kamionbrutoteglo");
                                                                        }
                                                                        String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem1nettt)) {
                                                                            dbvals.put("remarke1netoteglo", rem1nettt);
                                                                        } else {
                                                                            dbvals.putNull("remarke1netoteglo");
                                                                        }
                                                                        String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem1bruttt)) {
                                                                            dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke1brutoteglo");
                                                                        }
                                                                        String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem2nettt)) {
                                                                            dbvals.put("remarke2netoteglo", rem2nettt);
                                                                        } else {
                                                                            dbvals.putNull("remarke2netoteglo");
                                                                        }
                                                                        String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                        if (nl.notNull(rem2bruttt)) {
                                                                            dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                        } else {
                                                                            dbvals.putNull("remarke2brutoteglo");
                                                                        }
                                                                        String cargonettt = cargonettegloed.getText().toString().trim();
                                                                        if (nl.notNull(cargonettt)) {
                                                                            dbvals.put("cargonetoteglo", cargonettt);
                                                                        } else {
                                                                            dbvals.putNull("cargonetoteglo");
                                                                        }
                                                                        String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                        if (nl.notNull(cargobruttt)) {
                                                                            dbvals.put("cargobrutoteglo", cargobruttt);
                                                                        } else {
                                                                            dbvals.putNull("cargobrutoteglo");
                                                                        }
                                                                        String tovkomenttt = cargocomented.getText().toString().trim();
                                                                        if (nl.notNull(tovkomenttt)) {
                                                                            dbvals.put("tovarkomentar", tovkomenttt);
                                                                        } else {
                                                                            dbvals.putNull("tovarkomentar");
                                                                        }
                                                                        // One resolver per address part. The start and
                                                                        // finish parts share them, so matching text resolves
                                                                        // the same way for both.
                                                                        DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                        DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                        DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                        DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                        // An empty start address clears startadres_ID. An
                                                                        // empty finish address clears finishadres_ID.
                                                                        String startadtt = startadrided.getText().toString().trim();
                                                                        if (nl.notNull(startadtt)) {
                                                                            dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                        } else {
                                                                            dbvals.putNull("startadres_ID");
                                                                        }
                                                                        String startgratt = startgradided.getText().toString().trim();
                                                                        String startgrpkod = startpkodided.getText().toString().trim();
                                                                        // No NULL branch is needed: start city and country
                                                                        // passed the checks above, so both keys are always
                                                                        // written.
                                                                        if (nl.notNull(startgratt)) {
                                                                            // The postcode is added to the city lookup only when
                                                                            // it is filled; otherwise the city is looked up by
                                                                            // name alone.
                                                                            if (nl.notNull(startgrpkod)) {
                                                                                dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                            } else {
                                                                                dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                            }
                                                                        }
                                                                        // The state is optional; an empty one clears
                                                                        // startshtat_ID.
                                                                        String startshttt = startshtatided.getText().toString().trim();
                                                                        if (nl.notNull(startshttt)) {
                                                                            dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                        } else {
                                                                            dbvals.putNull("startshtat_ID");
                                                                        }
                                                                        String startdyrttt = startdyrjided.getText().toString().trim();
                                                                        if (nl.notNull(startdyrttt)) {
                                                                            dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                        }
                                                                        String finishadtt = finishadrided.getText().toString().trim();
                                                                        if (nl.notNull(finishadtt)) {
                                                                            dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                        } else {
                                                                            dbvals.putNull("finishadres_ID");
                                                                        }
                                                                        String finishgratt = finishgradided.getText().toString().trim();
                                                                        String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                        // Finish city and country were also checked above,
                                                                        // so these keys are always written.
                                                                        if (nl.notNull(finishgratt)) {
                                                                            if (nl.notNull(finishgrpkod)) {
                                                                                dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                            } else {
                                                                                dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                            }
                                                                        }
                                                                        String finishshttt = finishshtatided.getText().toString().trim();
                                                                        if (nl.notNull(finishshttt)) {
                                                                            dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                        } else {
                                                                            dbvals.putNull("finishshtat_ID");
                                                                        }
                                                                        String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                        if (nl.notNull(finishdyrttt)) {
                                                                            dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                        }

                                                                        //kurs atributes end

                                                                        final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                        dbvals.put("editeddate", editeddate);
                                                                        // Only the row whose kurs_ID equals runid is
                                                                        // updated. A runid that matches no row updates
                                                                        // nothing.
                                                                        db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                        // The keyboard is closed before finish() so it does
                                                                        // not stay over the next screen. getCurrentFocus()
                                                                        // is null when no view has focus, and then there is
                                                                        // no window token to pass.
                                                                        InputMethodManager imm =
                                                                                (InputMethodManager) getSystemService(
                                                                                        Context.INPUT_METHOD_SERVICE);
                                                                        if (imm != null) {
                                                                            if (getCurrentFocus() != null) {
                                                                                imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                            }
                                                                        }
                                                                        // The screen closes only after a successful update.
                                                                        // Every error branch keeps it open with the typed
                                                                        // values.
                                                                        finish();
                                                                    } else {
                                                                        // Error path: nothing is written. rund() runs again,
                                                                        // then focus, yellow highlight and toast point to
                                                                        // the trailer-2 finish odometer.
                                                                        rund();
                                                                        odorem2edff.requestFocus();
                                                                        odorem2tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                        Toast.makeText(getApplicationContext(), getString(R.string.trailer2odometerfinish), Toast.LENGTH_LONG).show();
                                                                    }
                                                                } else {
                                                                    // Error path for a missing trailer-1 finish
                                                                    // odometer. It is reached even when the trailer-2
                                                                    // value is also missing.
                                                                    rund();
                                                                    odorem1edff.requestFocus();
                                                                    odorem1tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                    Toast.makeText(getApplicationContext(), getString(R.string.trailer1odometerfinish), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else if (rem1ods == 0 && rem2ods > 0) {
                                                                // Without the trailer-2 finish odometer nothing is
                                                                // saved, and the else branch points to that field.
                                                                if (nl.notNull(rem2fodo)) {
                                                                    //save all odometars
                                                                    ContentValues dbvals = new ContentValues();
                                                                    dbvals.put("odoremarke2finish", rem2fodo);
                                                                    dbvals.put("finishodo", finod_i);
                                                                    final String startodometar = startoded.getText().toString().trim();
                                                                    dbvals.put("startodo", startodometar);
                                                                    dbvals.put("valuta_ID", currid);
                                                                    final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                    final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                    if (yn[0].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 0);
                                                                    } else if (yn[1].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 1);
                                                                    }
                                                                    String nalsumtt = nalsumed.getText().toString().trim();
                                                                    if (nl.notNull(nalsumtt)) {
                                                                        dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                    } else {
                                                                        dbvals.putNull("nalichnasuma");
                                                                    }
                                                                    String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                    if (nl.notNull(cenkmmitt)) {
                                                                        dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                    } else {
                                                                        dbvals.putNull("cenanakmmiprobeg");
                                                                    }
                                                                    final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                    String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                    if (ktypes[1][0].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                    } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                    }
                                                                    String specinstt = specinsed.getText().toString().trim();
                                                                    if (nl.notNull(specinstt)) {
                                                                        dbvals.put("specialniinstrukcii", specinstt);
                                                                    } else {
                                                                        dbvals.putNull("specialniinstrukcii");
                                                                    }
                                                                    String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 0);
                                                                    } else if (yn[1].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 1);
                                                                    }
                                                                    String codamtt = codamounted.getText().toString().trim();
                                                                    if (nl.notNull(codamtt)) {
                                                                        if (!codamtt.equals(".")) {
                                                                            dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                        }
                                                                    } else {
                                                                        dbvals.putNull("codamount");
                                                                    }
                                                                    String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                    String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                    for (int v = 0; v < allvals[0].length; v++) {
                                                                        if (allvals[1][v].equals(codvalss)) {
                                                                            dbvals.put("codvaluta_ID", allvals[0][v]);
                                                                        }
                                                                    }
                                                                    String odrem1tt = odorem1ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem1tt)) {
                                                                        dbvals.put("odoremarke1start", odrem1tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke1start");
                                                                    }
                                                                    String odrem2tt = odorem2ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem2tt)) {
                                                                        dbvals.put("odoremarke2start", odrem2tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke2start");
                                                                    }
                                                                    String boltt = boled.getText().toString().trim();
                                                                    if (nl.notNull(boltt)) {
                                                                        dbvals.put("dokumentbillofladingnomer", boltt);
                                                                    } else {
                                                                        dbvals.putNull("dokumentbillofladingnomer");
                                                                    }
                                                                    String prott = proed.getText().toString().trim();
                                                                    if (nl.notNull(prott)) {
                                                                        dbvals.put("drugdokumentnomer", prott);
                                                                    } else {
                                                                        dbvals.putNull("drugdokumentnomer");
                                                                    }
                                                                    DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                    String izprashtt = izprashted.getText().toString().trim();
                                                                    if (nl.notNull(izprashtt)) {
                                                                        dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                    } else {
                                                                        dbvals.putNull("izprashtach_ID");
                                                                    }
                                                                    String poluchtt = poluchated.getText().toString().trim();
                                                                    if (nl.notNull(poluchtt)) {
                                                                        dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                    } else {
                                                                        dbvals.putNull("poluchatel_ID");
                                                                    }
                                                                    String billtoftt = billtoed.getText().toString().trim();
                                                                    if (nl.notNull(billtoftt)) {
                                                                        dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                    } else {
                                                                        dbvals.putNull("billtofirma_ID");
                                                                    }
                                                                    String carriertt = carriered.getText().toString().trim();
                                                                    if (nl.notNull(carriertt)) {
                                                                        dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                    } else {
                                                                        dbvals.putNull("karierfirma_ID");
                                                                    }
                                                                    DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                    String tiptovtt = tiptovided.getText().toString().trim();
                                                                    if (nl.notNull(tiptovtt)) {
                                                                        dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                    } else {
                                                                        dbvals.putNull("tiptovar_ID");
                                                                    }
                                                                    String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(hltt)) {
                                                                        dbvals.put("hladilen", 0);
                                                                    } else if (yn[1].equals(hltt)) {
                                                                        dbvals.put("hladilen", 1);
                                                                    }
                                                                    String hladtemptt = hladcartemped.getText().toString().trim();
                                                                    if (nl.notNull(hladtemptt)) {
                                                                        dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                    } else {
                                                                        dbvals.putNull("hladilentemperaturakargo");
                                                                    }
                                                                    // Unlike the two-trailer case, the unit is written
                                                                    // whenever it is non-empty, whatever the
                                                                    // refrigerated choice. An empty one leaves tempfc as
                                                                    // stored.
                                                                    String tempfctt;
                                                                    tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                    if (nl.notNull(tempfctt)) {
                                                                        dbvals.put("tempfc", tempfctt);
                                                                    }
                                                                    String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                    if (nl.notNull(proverktt)) {
                                                                        dbvals.put("proverkatempchasavmin", proverktt);
                                                                    } else {
                                                                        dbvals.putNull("proverkatempchasavmin");
                                                                    }
                                                                    DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                    String adresdosttt = dostadresed.getText().toString().trim();
                                                                    String graddosttt = dostgraded.getText().toString().trim();
                                                                    String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                    String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                    if (nl.notNull(adresdosttt)) {
                                                                        dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                    } else {
                                                                        dbvals.putNull("adresdostavka_ID");
                                                                    }
                                                                    if (nl.notNull(regiztichadata)) {
                                                                        dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                    } else {
                                                                        dbvals.putNull("krajnadatachasdostavka");
                                                                    }
                                                                    String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                    if (nl.notNull(kampechttt)) {
                                                                        dbvals.put("kamionpechatnomer", kampechttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionpechatnomer");
                                                                    }
                                                                    String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem1pechttt)) {
                                                                        dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1pechatnomer");
                                                                    }
                                                                    String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem2pechttt)) {
                                                                        dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2pechatnomer");
                                                                    }
                                                                    String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                    if (nl.notNull(kamnettgttt)) {
                                                                        dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionnetoteglo");
                                                                    }
                                                                    String kambruttt = kambruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(kambruttt)) {
                                                                        dbvals.put("kamionbrutoteglo", kambruttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionbrutoteglo");
                                                                    }
                                                                    String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1nettt)) {
                                                                        dbvals.put("remarke1netoteglo", rem1nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1netoteglo");
                                                                    }
                                                                    String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1bruttt)) {
                                                                        dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1brutoteglo");
                                                                    }
                                                                    String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2nettt)) {
                                                                        dbvals.put("remarke2netoteglo", rem2nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2netoteglo");
                                                                    }
                                                                    String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2bruttt)) {
                                                                        dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2brutoteglo");
                                                                    }
                                                                    String cargonettt = cargonettegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargonettt)) {
                                                                        dbvals.put("cargonetoteglo", cargonettt);
                                                                    } else {
                                                                        dbvals.putNull("cargonetoteglo");
                                                                    }
                                                                    String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargobruttt)) {
                                                                        dbvals.put("cargobrutoteglo", cargobruttt);
                                                                    } else {
                                                                        dbvals.putNull("cargobrutoteglo");
                                                                    }
                                                                    String tovkomenttt = cargocomented.getText().toString().trim();
                                                                    if (nl.notNull(tovkomenttt)) {
                                                                        dbvals.put("tovarkomentar", tovkomenttt);
                                                                    } else {
                                                                        dbvals.putNull("tovarkomentar");
                                                                    }
                                                                    DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                    DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                    DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                    DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                    String startadtt = startadrided.getText().toString().trim();
                                                                    if (nl.notNull(startadtt)) {
                                                                        dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                    } else {
                                                                        dbvals.putNull("startadres_ID");
                                                                    }
                                                                    String startgratt = startgradided.getText().toString().trim();
                                                                    String startgrpkod = startpkodided.getText().toString().trim();
                                                                    if (nl.notNull(startgratt)) {
                                                                        if (nl.notNull(startgrpkod)) {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                        } else {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                        }
                                                                    }
                                                                    String startshttt = startshtatided.getText().toString().trim();
                                                                    if (nl.notNull(startshttt)) {
                                                                        dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                    } else {
                                                                        dbvals.putNull("startshtat_ID");
                                                                    }
                                                                    String startdyrttt = startdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(startdyrttt)) {
                                                                        dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                    }
                                                                    String finishadtt = finishadrided.getText().toString().trim();
                                                                    if (nl.notNull(finishadtt)) {
                                                                        dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                    } else {
                                                                        dbvals.putNull("finishadres_ID");
                                                                    }
                                                                    String finishgratt = finishgradided.getText().toString().trim();
                                                                    String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                    if (nl.notNull(finishgratt)) {
                                                                        if (nl.notNull(finishgrpkod)) {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                        } else {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                        }
                                                                    }
                                                                    String finishshttt = finishshtatided.getText().toString().trim();
                                                                    if (nl.notNull(finishshttt)) {
                                                                        dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                    } else {
                                                                        dbvals.putNull("finishshtat_ID");
                                                                    }
                                                                    String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(finishdyrttt)) {
                                                                        dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                    }

                                                                    //kurs atributes end

                                                                    final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                    dbvals.put("editeddate", editeddate);
                                                                    // Same single-row update by runid as the other
                                                                    // odometer cases.
                                                                    db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                    InputMethodManager imm =
                                                                            (InputMethodManager) getSystemService(
                                                                                    Context.INPUT_METHOD_SERVICE);
                                                                    if (imm != null) {
                                                                        if (getCurrentFocus() != null) {
                                                                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                        }
                                                                    }
                                                                    finish();
                                                                } else {
                                                                    rund();
                                                                    odorem2edff.requestFocus();
                                                                    odorem2tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                    Toast.makeText(getApplicationContext(), getString(R.string.trailer2odometerfinish), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else if (rem1ods > 0 && rem2ods == 0) {
                                                                // Without the trailer-1 finish odometer nothing is
                                                                // saved, and the else branch points to that field.
                                                                if (nl.notNull(rem1fodo)) {
                                                                    //save all odometars
                                                                    ContentValues dbvals = new ContentValues();
                                                                    dbvals.put("odoremarke1finish", rem1fodo);
                                                                    dbvals.put("finishodo", finod_i);
                                                                    final String startodometar = startoded.getText().toString().trim();
                                                                    dbvals.put("startodo", startodometar);
                                                                    dbvals.put("valuta_ID", currid);
                                                                    final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                    final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                    if (yn[0].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 0);
                                                                    } else if (yn[1].equals(motkoldane)) {
                                                                        dbvals.put("kolichkamotokarproveren", 1);
                                                                    }
                                                                    String nalsumtt = nalsumed.getText().toString().trim();
                                                                    if (nl.notNull(nalsumtt)) {
                                                                        dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                    } else {
                                                                        dbvals.putNull("nalichnasuma");
                                                                    }
                                                                    String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                    if (nl.notNull(cenkmmitt)) {
                                                                        dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                    } else {
                                                                        dbvals.putNull("cenanakmmiprobeg");
                                                                    }
                                                                    final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                    String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                    if (ktypes[1][0].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                    } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                        dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                    }
                                                                    String specinstt = specinsed.getText().toString().trim();
                                                                    if (nl.notNull(specinstt)) {
                                                                        dbvals.put("specialniinstrukcii", specinstt);
                                                                    } else {
                                                                        dbvals.putNull("specialniinstrukcii");
                                                                    }
                                                                    String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 0);
                                                                    } else if (yn[1].equals(codtyptt)) {
                                                                        dbvals.put("codtype", 1);
                                                                    }
                                                                    String codamtt = codamounted.getText().toString().trim();
                                                                    if (nl.notNull(codamtt)) {
                                                                        if (!codamtt.equals(".")) {
                                                                            dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                        }
                                                                    } else {
                                                                        dbvals.putNull("codamount");
                                                                    }
                                                                    String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                    String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                    for (int v = 0; v < allvals[0].length; v++) {
                                                                        if (allvals[1][v].equals(codvalss)) {
                                                                            dbvals.put("codvaluta_ID", allvals[0][v]);
                                                                        }
                                                                    }
                                                                    String odrem1tt = odorem1ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem1tt)) {
                                                                        dbvals.put("odoremarke1start", odrem1tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke1start");
                                                                    }
                                                                    String odrem2tt = odorem2ed.getText().toString().trim();
                                                                    if (nl.notNull(odrem2tt)) {
                                                                        dbvals.put("odoremarke2start", odrem2tt);
                                                                    } else {
                                                                        dbvals.putNull("odoremarke2start");
                                                                    }
                                                                    String boltt = boled.getText().toString().trim();
                                                                    if (nl.notNull(boltt)) {
                                                                        dbvals.put("dokumentbillofladingnomer", boltt);
                                                                    } else {
                                                                        dbvals.putNull("dokumentbillofladingnomer");
                                                                    }
                                                                    String prott = proed.getText().toString().trim();
                                                                    if (nl.notNull(prott)) {
                                                                        dbvals.put("drugdokumentnomer", prott);
                                                                    } else {
                                                                        dbvals.putNull("drugdokumentnomer");
                                                                    }
                                                                    DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                    String izprashtt = izprashted.getText().toString().trim();
                                                                    if (nl.notNull(izprashtt)) {
                                                                        dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                    } else {
                                                                        dbvals.putNull("izprashtach_ID");
                                                                    }
                                                                    String poluchtt = poluchated.getText().toString().trim();
                                                                    if (nl.notNull(poluchtt)) {
                                                                        dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                    } else {
                                                                        dbvals.putNull("poluchatel_ID");
                                                                    }
                                                                    String billtoftt = billtoed.getText().toString().trim();
                                                                    if (nl.notNull(billtoftt)) {
                                                                        dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                    } else {
                                                                        dbvals.putNull("billtofirma_ID");
                                                                    }
                                                                    String carriertt = carriered.getText().toString().trim();
                                                                    if (nl.notNull(carriertt)) {
                                                                        dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                    } else {
                                                                        dbvals.putNull("karierfirma_ID");
                                                                    }
                                                                    DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                    String tiptovtt = tiptovided.getText().toString().trim();
                                                                    if (nl.notNull(tiptovtt)) {
                                                                        dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                    } else {
                                                                        dbvals.putNull("tiptovar_ID");
                                                                    }
                                                                    String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                    if (yn[0].equals(hltt)) {
                                                                        dbvals.put("hladilen", 0);
                                                                    } else if (yn[1].equals(hltt)) {
                                                                        dbvals.put("hladilen", 1);
                                                                    }
                                                                    String hladtemptt = hladcartemped.getText().toString().trim();
                                                                    if (nl.notNull(hladtemptt)) {
                                                                        dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                    } else {
                                                                        dbvals.putNull("hladilentemperaturakargo");
                                                                    }
                                                                    // As in the trailer-2-only case, tempfc is written
                                                                    // whenever the unit text is non-empty.
                                                                    String tempfctt;
                                                                    tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                    if (nl.notNull(tempfctt)) {
                                                                        dbvals.put("tempfc", tempfctt);
                                                                    }
                                                                    String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                    if (nl.notNull(proverktt)) {
                                                                        dbvals.put("proverkatempchasavmin", proverktt);
                                                                    } else {
                                                                        dbvals.putNull("proverkatempchasavmin");
                                                                    }
                                                                    DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                    String adresdosttt = dostadresed.getText().toString().trim();
                                                                    String graddosttt = dostgraded.getText().toString().trim();
                                                                    String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                    String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                    if (nl.notNull(adresdosttt)) {
                                                                        dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                    } else {
                                                                        dbvals.putNull("adresdostavka_ID");
                                                                    }
                                                                    if (nl.notNull(regiztichadata)) {
                                                                        dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                    } else {
                                                                        dbvals.putNull("krajnadatachasdostavka");
                                                                    }
                                                                    String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                    if (nl.notNull(kampechttt)) {
                                                                        dbvals.put("kamionpechatnomer", kampechttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionpechatnomer");
                                                                    }
                                                                    String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem1pechttt)) {
                                                                        dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1pechatnomer");
                                                                    }
                                                                    String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                    if (nl.notNull(rem2pechttt)) {
                                                                        dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2pechatnomer");
                                                                    }
                                                                    String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                    if (nl.notNull(kamnettgttt)) {
                                                                        dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionnetoteglo");
                                                                    }
                                                                    String kambruttt = kambruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(kambruttt)) {
                                                                        dbvals.put("kamionbrutoteglo", kambruttt);
                                                                    } else {
                                                                        dbvals.putNull("kamionbrutoteglo");
                                                                    }
                                                                    String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1nettt)) {
                                                                        dbvals.put("remarke1netoteglo", rem1nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1netoteglo");
                                                                    }
                                                                    String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem1bruttt)) {
                                                                        dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke1brutoteglo");
                                                                    }
                                                                    String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2nettt)) {
                                                                        dbvals.put("remarke2netoteglo", rem2nettt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2netoteglo");
                                                                    }
                                                                    String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                    if (nl.notNull(rem2bruttt)) {
                                                                        dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                    } else {
                                                                        dbvals.putNull("remarke2brutoteglo");
                                                                    }
                                                                    String cargonettt = cargonettegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargonettt)) {
                                                                        dbvals.put("cargonetoteglo", cargonettt);
                                                                    } else {
                                                                        dbvals.putNull("cargonetoteglo");
                                                                    }
                                                                    String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                    if (nl.notNull(cargobruttt)) {
                                                                        dbvals.put("cargobrutoteglo", cargobruttt);
                                                                    } else {
                                                                        dbvals.putNull("cargobrutoteglo");
                                                                    }
                                                                    String tovkomenttt = cargocomented.getText().toString().trim();
                                                                    if (nl.notNull(tovkomenttt)) {
                                                                        dbvals.put("tovarkomentar", tovkomenttt);
                                                                    } else {
                                                                        dbvals.putNull("tovarkomentar");
                                                                    }
                                                                    DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                    DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                    DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                    DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                    String startadtt = startadrided.getText().toString().trim();
                                                                    if (nl.notNull(startadtt)) {
                                                                        dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                    } else {
                                                                        dbvals.putNull("startadres_ID");
                                                                    }
                                                                    String startgratt = startgradided.getText().toString().trim();
                                                                    String startgrpkod = startpkodided.getText().toString().trim();
                                                                    if (nl.notNull(startgratt)) {
                                                                        if (nl.notNull(startgrpkod)) {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                        } else {
                                                                            dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                        }
                                                                    }
                                                                    String startshttt = startshtatided.getText().toString().trim();
                                                                    if (nl.notNull(startshttt)) {
                                                                        dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                    } else {
                                                                        dbvals.putNull("startshtat_ID");
                                                                    }
                                                                    String startdyrttt = startdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(startdyrttt)) {
                                                                        dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                    }
                                                                    String finishadtt = finishadrided.getText().toString().trim();
                                                                    if (nl.notNull(finishadtt)) {
                                                                        dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                    } else {
                                                                        dbvals.putNull("finishadres_ID");
                                                                    }
                                                                    String finishgratt = finishgradided.getText().toString().trim();
                                                                    String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                    if (nl.notNull(finishgratt)) {
                                                                        if (nl.notNull(finishgrpkod)) {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                        } else {
                                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                        }
                                                                    }
                                                                    String finishshttt = finishshtatided.getText().toString().trim();
                                                                    if (nl.notNull(finishshttt)) {
                                                                        dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                    } else {
                                                                        dbvals.putNull("finishshtat_ID");
                                                                    }
                                                                    String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                    if (nl.notNull(finishdyrttt)) {
                                                                        dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                    }

                                                                    //kurs atributes end

                                                                    final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                    dbvals.put("editeddate", editeddate);
                                                                    // Same single-row update by runid.
                                                                    db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                    InputMethodManager imm =
                                                                            (InputMethodManager) getSystemService(
                                                                                    Context.INPUT_METHOD_SERVICE);
                                                                    if (imm != null) {
                                                                        if (getCurrentFocus() != null) {
                                                                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                        }
                                                                    }
                                                                    finish();
                                                                } else {
                                                                    rund();
                                                                    odorem1edff.requestFocus();
                                                                    odorem1tff.setTextColor(getResources().getColor(R.color.yellow));
                                                                    Toast.makeText(getApplicationContext(), getString(R.string.trailer1odometerfinish), Toast.LENGTH_LONG).show();
                                                                }
                                                            } else if (rem1ods == 0 && rem2ods == 0) {
                                                                ContentValues dbvals = new ContentValues();
                                                                dbvals.put("finishodo", finod_i);
                                                                final String startodometar = startoded.getText().toString().trim();
                                                                dbvals.put("startodo", startodometar);
                                                                dbvals.put("valuta_ID", currid);
                                                                final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                                final String[] yn = getResources().getStringArray(R.array.yesno);
                                                                if (yn[0].equals(motkoldane)) {
                                                                    dbvals.put("kolichkamotokarproveren", 0);
                                                                } else if (yn[1].equals(motkoldane)) {
                                                                    dbvals.put("kolichkamotokarproveren", 1);
                                                                }
                                                                String nalsumtt = nalsumed.getText().toString().trim();
                                                                if (nl.notNull(nalsumtt)) {
                                                                    dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                                } else {
                                                                    dbvals.putNull("nalichnasuma");
                                                                }
                                                                String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                                if (nl.notNull(cenkmmitt)) {
                                                                    dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                                } else {
                                                                    dbvals.putNull("cenanakmmiprobeg");
                                                                }
                                                                final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                                String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                                if (ktypes[1][0].equals(ktypspintt)) {
                                                                    dbvals.put("kurstip_ID", ktypes[0][0]);
                                                                } else if (ktypes[1][1].equals(ktypspintt)) {
                                                                    dbvals.put("kurstip_ID", ktypes[0][1]);
                                                                }
                                                                String specinstt = specinsed.getText().toString().trim();
                                                                if (nl.notNull(specinstt)) {
                                                                    dbvals.put("specialniinstrukcii", specinstt);
                                                                } else {
                                                                    dbvals.putNull("specialniinstrukcii");
                                                                }
                                                                String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                                if (yn[0].equals(codtyptt)) {
                                                                    dbvals.put("codtype", 0);
                                                                } else if (yn[1].equals(codtyptt)) {
                                                                    dbvals.put("codtype", 1);
                                                                }
                                                                String codamtt = codamounted.getText().toString().trim();
                                                                if (nl.notNull(codamtt)) {
                                                                    if (!codamtt.equals(".")) {
                                                                        dbvals.put("codamount", Double.parseDouble(codamtt));
                                                                    }
                                                                } else {
                                                                    dbvals.putNull("codamount");
                                                                }
                                                                String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                                String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                                for (int v = 0; v < allvals[0].length; v++) {
                                                                    if (allvals[1][v].equals(codvalss)) {
                                                                        dbvals.put("codvaluta_ID", allvals[0][v]);
                                                                    }
                                                                }
                                                                String odrem1tt = odorem1ed.getText().toString().trim();
                                                                if (nl.notNull(odrem1tt)) {
                                                                    dbvals.put("odoremarke1start", odrem1tt);
                                                                } else {
                                                                    dbvals.putNull("odoremarke1start");
                                                                }
                                                                String odrem2tt = odorem2ed.getText().toString().trim();
                                                                if (nl.notNull(odrem2tt)) {
                                                                    dbvals.put("odoremarke2start", odrem2tt);
                                                                } else {
                                                                    dbvals.putNull("odoremarke2start");
                                                                }
                                                                String boltt = boled.getText().toString().trim();
                                                                if (nl.notNull(boltt)) {
                                                                    dbvals.put("dokumentbillofladingnomer", boltt);
                                                                } else {
                                                                    dbvals.putNull("dokumentbillofladingnomer");
                                                                }
                                                                String prott = proed.getText().toString().trim();
                                                                if (nl.notNull(prott)) {
                                                                    dbvals.put("drugdokumentnomer", prott);
                                                                } else {
                                                                    dbvals.putNull("drugdokumentnomer");
                                                                }
                                                                DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                                String izprashtt = izprashted.getText().toString().trim();
                                                                if (nl.notNull(izprashtt)) {
                                                                    dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                                } else {
                                                                    dbvals.putNull("izprashtach_ID");
                                                                }
                                                                String poluchtt = poluchated.getText().toString().trim();
                                                                if (nl.notNull(poluchtt)) {
                                                                    dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                                } else {
                                                                    dbvals.putNull("poluchatel_ID");
                                                                }
                                                                String billtoftt = billtoed.getText().toString().trim();
                                                                if (nl.notNull(billtoftt)) {
                                                                    dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                                } else {
                                                                    dbvals.putNull("billtofirma_ID");
                                                                }
                                                                String carriertt = carriered.getText().toString().trim();
                                                                if (nl.notNull(carriertt)) {
                                                                    dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                                } else {
                                                                    dbvals.putNull("karierfirma_ID");
                                                                }
                                                                DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                                String tiptovtt = tiptovided.getText().toString().trim();
                                                                if (nl.notNull(tiptovtt)) {
                                                                    dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                                } else {
                                                                    dbvals.putNull("tiptovar_ID");
                                                                }
                                                                String hltt = hladilspin.getSelectedItem().toString().trim();
                                                                if (yn[0].equals(hltt)) {
                                                                    dbvals.put("hladilen", 0);
                                                                } else if (yn[1].equals(hltt)) {
                                                                    dbvals.put("hladilen", 1);
                                                                }
                                                                String hladtemptt = hladcartemped.getText().toString().trim();
                                                                if (nl.notNull(hladtemptt)) {
                                                                    dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                                } else {
                                                                    dbvals.putNull("hladilentemperaturakargo");
                                                                }
                                                                // As in the single-trailer cases, tempfc is written
                                                                // whenever the unit text is non-empty.
                                                                String tempfctt;
                                                                tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                                if (nl.notNull(tempfctt)) {
                                                                    dbvals.put("tempfc", tempfctt);
                                                                }
                                                                String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                                if (nl.notNull(proverktt)) {
                                                                    dbvals.put("proverkatempchasavmin", proverktt);
                                                                } else {
                                                                    dbvals.putNull("proverkatempchasavmin");
                                                                }
                                                                DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                                String adresdosttt = dostadresed.getText().toString().trim();
                                                                String graddosttt = dostgraded.getText().toString().trim();
                                                                String pkoddosttt = dostpkoded.getText().toString().trim();
                                                                String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                                if (nl.notNull(adresdosttt)) {
                                                                    dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                                } else {
                                                                    dbvals.putNull("adresdostavka_ID");
                                                                }
                                                                if (nl.notNull(regiztichadata)) {
                                                                    dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                                } else {
                                                                    dbvals.putNull("krajnadatachasdostavka");
                                                                }
                                                                String kampechttt = kamionsecnumed.getText().toString().trim();
                                                                if (nl.notNull(kampechttt)) {
                                                                    dbvals.put("kamionpechatnomer", kampechttt);
                                                                } else {
                                                                    dbvals.putNull("kamionpechatnomer");
                                                                }
                                                                String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                                if (nl.notNull(rem1pechttt)) {
                                                                    dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                                } else {
                                                                    dbvals.putNull("remarke1pechatnomer");
                                                                }
                                                                String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                                if (nl.notNull(rem2pechttt)) {
                                                                    dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                                } else {
                                                                    dbvals.putNull("remarke2pechatnomer");
                                                                }
                                                                String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                                if (nl.notNull(kamnettgttt)) {
                                                                    dbvals.put("kamionnetoteglo", kamnettgttt);
                                                                } else {
                                                                    dbvals.putNull("kamionnetoteglo");
                                                                }
                                                                String kambruttt = kambruttegloed.getText().toString().trim();
                                                                if (nl.notNull(kambruttt)) {
                                                                    dbvals.put("kamionbrutoteglo", kambruttt);
                                                                } else {
                                                                    dbvals.putNull("kamionbrutoteglo");
                                                                }
                                                                String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                                if (nl.notNull(rem1nettt)) {
                                                                    dbvals.put("remarke1netoteglo", rem1nettt);
                                                                } else {
                                                                    dbvals.putNull("remarke1netoteglo");
                                                                }
                                                                String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                                if (nl.notNull(rem1bruttt)) {
                                                                    dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                                } else {
                                                                    dbvals.putNull("remarke1brutoteglo");
                                                                }
                                                                String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                                if (nl.notNull(rem2nettt)) {
                                                                    dbvals.put("remarke2netoteglo", rem2nettt);
                                                                } else {
                                                                    dbvals.putNull("remarke2netoteglo");
                                                                }
                                                                String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                                if (nl.notNull(rem2bruttt)) {
                                                                    dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                                } else {
                                                                    dbvals.putNull("remarke2brutoteglo");
                                                                }
                                                                String cargonettt = cargonettegloed.getText().toString().trim();
                                                                if (nl.notNull(cargonettt)) {
                                                                    dbvals.put("cargonetoteglo", cargonettt);
                                                                } else {
                                                                    dbvals.putNull("cargonetoteglo");
                                                                }
                                                                String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                                if (nl.notNull(cargobruttt)) {
                                                                    dbvals.put("cargobrutoteglo", cargobruttt);
                                                                } else {
                                                                    dbvals.putNull("cargobrutoteglo");
                                                                }
                                                                String tovkomenttt = cargocomented.getText().toString().trim();
                                                                if (nl.notNull(tovkomenttt)) {
                                                                    dbvals.put("tovarkomentar", tovkomenttt);
                                                                } else {
                                                                    dbvals.putNull("tovarkomentar");
                                                                }
                                                                DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                                DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                                DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                                DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                                String startadtt = startadrided.getText().toString().trim();
                                                                if (nl.notNull(startadtt)) {
                                                                    dbvals.put("startadres_ID", exadr.id(startadtt));
                                                                } else {
                                                                    dbvals.putNull("startadres_ID");
                                                                }
                                                                String startgratt = startgradided.getText().toString().trim();
                                                                String startgrpkod = startpkodided.getText().toString().trim();
                                                                if (nl.notNull(startgratt)) {
                                                                    if (nl.notNull(startgrpkod)) {
                                                                        dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                                    } else {
                                                                        dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                                    }
                                                                }
                                                                String startshttt = startshtatided.getText().toString().trim();
                                                                if (nl.notNull(startshttt)) {
                                                                    dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                                } else {
                                                                    dbvals.putNull("startshtat_ID");
                                                                }
                                                                String startdyrttt = startdyrjided.getText().toString().trim();
                                                                if (nl.notNull(startdyrttt)) {
                                                                    dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                                }
                                                                String finishadtt = finishadrided.getText().toString().trim();
                                                                if (nl.notNull(finishadtt)) {
                                                                    dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                                } else {
                                                                    dbvals.putNull("finishadres_ID");
                                                                }
                                                                String finishgratt = finishgradided.getText().toString().trim();
                                                                String finishgrpkod = finishpkodided.getText().toString().trim();
                                                                if (nl.notNull(finishgratt)) {
                                                                    if (nl.notNull(finishgrpkod)) {
                                                                        dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                                    } else {
                                                                        dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                                    }
                                                                }
                                                                String finishshttt = finishshtatided.getText().toString().trim();
                                                                if (nl.notNull(finishshttt)) {
                                                                    dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                                } else {
                                                                    dbvals.putNull("finishshtat_ID");
                                                                }
                                                                String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                                if (nl.notNull(finishdyrttt)) {
                                                                    dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                                }

                                                                //kurs atributes end

                                                                final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                                dbvals.put("editeddate", editeddate);
                                                                // Same single-row update by runid.
                                                                db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                                InputMethodManager imm =
                                                                        (InputMethodManager) getSystemService(
                                                                                Context.INPUT_METHOD_SERVICE);
                                                                if (imm != null) {
                                                                    if (getCurrentFocus() != null) {
                                                                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                                    }
                                                                }
                                                                finish();
                                                            }
                                                        } else if (startod_i > finod_i) {
                                                            rund();
                                                            // The highlight and focus go to the truck finish
                                                            // odometer field, where the smaller value was typed.
                                                            startodtff.setTextColor(getResources().getColor(R.color.yellow));
                                                            startodedff.requestFocus();
                                                            Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
                                                        }
                                                    } else {
                                                        // Reached only when the finish odometer text is
                                                        // empty. The message asks for the truck finish
                                                        // odometer.
                                                        if (!nl.notNull(finishodotruck)) {
                                                            rund();
                                                            startodtff.setTextColor(getResources().getColor(R.color.yellow));
                                                            startodedff.requestFocus();
                                                            Toast.makeText(getApplicationContext(), getString(R.string.truckodometerfinish), Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                }else if (aktdanei == 1){
                                                    ContentValues dbvals = new ContentValues();
                                                    final String startodometar = startoded.getText().toString().trim();
                                                    dbvals.put("startodo", startodometar);
                                                    dbvals.put("valuta_ID", currid);
                                                    final String motkoldane = kolmotqspin.getSelectedItem().toString().trim();
                                                    final String[] yn = getResources().getStringArray(R.array.yesno);
                                                    if (yn[0].equals(motkoldane)) {
                                                        dbvals.put("kolichkamotokarproveren", 0);
                                                    } else if (yn[1].equals(motkoldane)) {
                                                        dbvals.put("kolichkamotokarproveren", 1);
                                                    }
                                                    String nalsumtt = nalsumed.getText().toString().trim();
                                                    if (nl.notNull(nalsumtt)) {
                                                        dbvals.put("nalichnasuma", Double.parseDouble(nalsumtt));
                                                    } else {
                                                        dbvals.putNull("nalichnasuma");
                                                    }
                                                    String cenkmmitt = cenprobkmed.getText().toString().trim();
                                                    if (nl.notNull(cenkmmitt)) {
                                                        dbvals.put("cenanakmmiprobeg", Double.parseDouble(cenkmmitt));
                                                    } else {
                                                        dbvals.putNull("cenanakmmiprobeg");
                                                    }
                                                    final String[][] ktypes = new DBgetKurstipById(getApplicationContext(), 0).all();
                                                    String ktypspintt = kurstipspinner.getSelectedItem().toString().trim();
                                                    // Two separate ifs rather than if/else. If both run
                                                    // types had the same label, the second one's ID
                                                    // would be written.
                                                    if (ktypes[1][0].equals(ktypspintt)) {
                                                        dbvals.put("kurstip_ID", ktypes[0][0]);
                                                    }
                                                    if (ktypes[1][1].equals(ktypspintt)) {
                                                        dbvals.put("kurstip_ID", ktypes[0][1]);
                                                    }
                                                    String specinstt = specinsed.getText().toString().trim();
                                                    if (nl.notNull(specinstt)) {
                                                        dbvals.put("specialniinstrukcii", specinstt);
                                                    } else {
                                                        dbvals.putNull("specialniinstrukcii");
                                                    }
                                                    String codtyptt = codespinner.getSelectedItem().toString().trim();
                                                    if (yn[0].equals(codtyptt)) {
                                                        dbvals.put("codtype", 0);
                                                    } else if (yn[1].equals(codtyptt)) {
                                                        dbvals.put("codtype", 1);
                                                    }
                                                    String codamtt = codamounted.getText().toString().trim();
                                                    if (nl.notNull(codamtt)) {
                                                        if (!codamtt.equals(".")) {
                                                            dbvals.put("codamount", Double.parseDouble(codamtt));
                                                        }
                                                    } else {
                                                        dbvals.putNull("codamount");
                                                    }
                                                    String[][] allvals = new DBgetValutaById(getApplicationContext(), 1, 0, null).allcurs();
                                                    String codvalss = codvalspinner.getSelectedItem().toString().trim();
                                                    for (int v = 0; v < allvals[0].length; v++) {
                                                        if (allvals[1][v].equals(codvalss)) {
                                                            dbvals.put("codvaluta_ID", allvals[0][v]);
                                                        }
                                                    }
                                                    String odrem1tt = odorem1ed.getText().toString().trim();
                                                    if (nl.notNull(odrem1tt)) {
                                                        dbvals.put("odoremarke1start", odrem1tt);
                                                    } else {
                                                        dbvals.putNull("odoremarke1start");
                                                    }
                                                    String odrem2tt = odorem2ed.getText().toString().trim();
                                                    if (nl.notNull(odrem2tt)) {
                                                        dbvals.put("odoremarke2start", odrem2tt);
                                                    } else {
                                                        dbvals.putNull("odoremarke2start");
                                                    }
                                                    String boltt = boled.getText().toString().trim();
                                                    if (nl.notNull(boltt)) {
                                                        dbvals.put("dokumentbillofladingnomer", boltt);
                                                    } else {
                                                        dbvals.putNull("dokumentbillofladingnomer");
                                                    }
                                                    String prott = proed.getText().toString().trim();
                                                    if (nl.notNull(prott)) {
                                                        dbvals.put("drugdokumentnomer", prott);
                                                    } else {
                                                        dbvals.putNull("drugdokumentnomer");
                                                    }
                                                    DBexistFirma ffex = new DBexistFirma(getApplicationContext());
                                                    String izprashtt = izprashted.getText().toString().trim();
                                                    if (nl.notNull(izprashtt)) {
                                                        dbvals.put("izprashtach_ID", ffex.id(izprashtt));
                                                    } else {
                                                        dbvals.putNull("izprashtach_ID");
                                                    }
                                                    String poluchtt = poluchated.getText().toString().trim();
                                                    if (nl.notNull(poluchtt)) {
                                                        dbvals.put("poluchatel_ID", ffex.id(poluchtt));
                                                    } else {
                                                        dbvals.putNull("poluchatel_ID");
                                                    }
                                                    String billtoftt = billtoed.getText().toString().trim();
                                                    if (nl.notNull(billtoftt)) {
                                                        dbvals.put("billtofirma_ID", ffex.id(billtoftt));
                                                    } else {
                                                        dbvals.putNull("billtofirma_ID");
                                                    }
                                                    String carriertt = carriered.getText().toString().trim();
                                                    if (nl.notNull(carriertt)) {
                                                        dbvals.put("karierfirma_ID", ffex.id(carriertt));
                                                    } else {
                                                        dbvals.putNull("karierfirma_ID");
                                                    }
                                                    DBexistTipTovar etp = new DBexistTipTovar(getApplicationContext());
                                                    String tiptovtt = tiptovided.getText().toString().trim();
                                                    if (nl.notNull(tiptovtt)) {
                                                        dbvals.put("tiptovar_ID", etp.id(tiptovtt));
                                                    } else {
                                                        dbvals.putNull("tiptovar_ID");
                                                    }
                                                    String hltt = hladilspin.getSelectedItem().toString().trim();
                                                    if (yn[0].equals(hltt)) {
                                                        dbvals.put("hladilen", 0);
                                                    } else if (yn[1].equals(hltt)) {
                                                        dbvals.put("hladilen", 1);
                                                    }
                                                    String hladtemptt = hladcartemped.getText().toString().trim();
                                                    if (nl.notNull(hladtemptt)) {
                                                        dbvals.put("hladilentemperaturakargo", hladtemptt);
                                                    } else {
                                                        dbvals.putNull("hladilentemperaturakargo");
                                                    }
                                                    String tempfctt;
                                                    tempfctt = cfspinner.getSelectedItem().toString().trim();
                                                    // tempfc is written whenever the unit text is
                                                    // non-empty, as in the single-trailer cases.
                                                    if (nl.notNull(tempfctt)) {
                                                        dbvals.put("tempfc", tempfctt);
                                                    }
                                                    String proverktt = proverkatempchasavmined.getText().toString().trim();
                                                    if (nl.notNull(proverktt)) {
                                                        dbvals.put("proverkatempchasavmin", proverktt);
                                                    } else {
                                                        dbvals.putNull("proverkatempchasavmin");
                                                    }
                                                    DBexistAdresDostavka adrex = new DBexistAdresDostavka(getApplicationContext());
                                                    String adresdosttt = dostadresed.getText().toString().trim();
                                                    String graddosttt = dostgraded.getText().toString().trim();
                                                    String pkoddosttt = dostpkoded.getText().toString().trim();
                                                    String dyrjavadosttt = dostdyrjed.getText().toString().trim();
                                                    if (nl.notNull(adresdosttt)) {
                                                        dbvals.put("adresdostavka_ID", adrex.id(adresdosttt, pkoddosttt, graddosttt, dyrjavadosttt)[3]);
                                                    } else {
                                                        dbvals.putNull("adresdostavka_ID");
                                                    }
                                                    if (nl.notNull(regiztichadata)) {
                                                        dbvals.put("krajnadatachasdostavka", tehiztichadata);
                                                    } else {
                                                        dbvals.putNull("krajnadatachasdostavka");
                                                    }
                                                    String kampechttt = kamionsecnumed.getText().toString().trim();
                                                    if (nl.notNull(kampechttt)) {
                                                        dbvals.put("kamionpechatnomer", kampechttt);
                                                    } else {
                                                        dbvals.putNull("kamionpechatnomer");
                                                    }
                                                    String rem1pechttt = rem1secnumed.getText().toString().trim();
                                                    if (nl.notNull(rem1pechttt)) {
                                                        dbvals.put("remarke1pechatnomer", rem1pechttt);
                                                    } else {
                                                        dbvals.putNull("remarke1pechatnomer");
                                                    }
                                                    String rem2pechttt = rem2secnumed.getText().toString().trim();
                                                    if (nl.notNull(rem2pechttt)) {
                                                        dbvals.put("remarke2pechatnomer", rem2pechttt);
                                                    } else {
                                                        dbvals.putNull("remarke2pechatnomer");
                                                    }
                                                    String kamnettgttt = kamnettegloed.getText().toString().trim();
                                                    if (nl.notNull(kamnettgttt)) {
                                                        dbvals.put("kamionnetoteglo", kamnettgttt);
                                                    } else {
                                                        dbvals.putNull("kamionnetoteglo");
                                                    }
                                                    String kambruttt = kambruttegloed.getText().toString().trim();
                                                    if (nl.notNull(kambruttt)) {
                                                        dbvals.put("kamionbrutoteglo", kambruttt);
                                                    } else {
                                                        dbvals.putNull("kamionbrutoteglo");
                                                    }
                                                    String rem1nettt = rem1nettegoed.getText().toString().trim();
                                                    if (nl.notNull(rem1nettt)) {
                                                        dbvals.put("remarke1netoteglo", rem1nettt);
                                                    } else {
                                                        dbvals.putNull("remarke1netoteglo");
                                                    }
                                                    String rem1bruttt = rem1bruttegoed.getText().toString().trim();
                                                    if (nl.notNull(rem1bruttt)) {
                                                        dbvals.put("remarke1brutoteglo", rem1bruttt);
                                                    } else {
                                                        dbvals.putNull("remarke1brutoteglo");
                                                    }
                                                    String rem2nettt = rem2nettegoed.getText().toString().trim();
                                                    if (nl.notNull(rem2nettt)) {
                                                        dbvals.put("remarke2netoteglo", rem2nettt);
                                                    } else {
                                                        dbvals.putNull("remarke2netoteglo");
                                                    }
                                                    String rem2bruttt = rem2bruttegoed.getText().toString().trim();
                                                    if (nl.notNull(rem2bruttt)) {
                                                        dbvals.put("remarke2brutoteglo", rem2bruttt);
                                                    } else {
                                                        dbvals.putNull("remarke2brutoteglo");
                                                    }
                                                    String cargonettt = cargonettegloed.getText().toString().trim();
                                                    if (nl.notNull(cargonettt)) {
                                                        dbvals.put("cargonetoteglo", cargonettt);
                                                    } else {
                                                        dbvals.putNull("cargonetoteglo");
                                                    }
                                                    String cargobruttt = cargobruttegloed.getText().toString().trim();
                                                    if (nl.notNull(cargobruttt)) {
                                                        dbvals.put("cargobrutoteglo", cargobruttt);
                                                    } else {
                                                        dbvals.putNull("cargobrutoteglo");
                                                    }
                                                    String tovkomenttt = cargocomented.getText().toString().trim();
                                                    if (nl.notNull(tovkomenttt)) {
                                                        dbvals.put("tovarkomentar", tovkomenttt);
                                                    } else {
                                                        dbvals.putNull("tovarkomentar");
                                                    }
                                                    DBexistAdres exadr = new DBexistAdres(getApplicationContext());
                                                    DBexistGrad exgra = new DBexistGrad(getApplicationContext());
                                                    DBexistShtat exsht = new DBexistShtat(getApplicationContext());
                                                    DBexistDyrjava exdyr = new DBexistDyrjava(getApplicationContext());
                                                    String startadtt = startadrided.getText().toString().trim();
                                                    if (nl.notNull(startadtt)) {
                                                        dbvals.put("startadres_ID", exadr.id(startadtt));
                                                    } else {
                                                        dbvals.putNull("startadres_ID");
                                                    }
                                                    String startgratt = startgradided.getText().toString().trim();
                                                    String startgrpkod = startpkodided.getText().toString().trim();
                                                    if (nl.notNull(startgratt)) {
                                                        if (nl.notNull(startgrpkod)) {
                                                            dbvals.put("startgrad_ID", exgra.id(startgratt, startgrpkod));
                                                        } else {
                                                            dbvals.put("startgrad_ID", exgra.id(startgratt));
                                                        }
                                                    }
                                                    String startshttt = startshtatided.getText().toString().trim();
                                                    if (nl.notNull(startshttt)) {
                                                        dbvals.put("startshtat_ID", exsht.id(startshttt));
                                                    } else {
                                                        dbvals.putNull("startshtat_ID");
                                                    }
                                                    String startdyrttt = startdyrjided.getText().toString().trim();
                                                    if (nl.notNull(startdyrttt)) {
                                                        dbvals.put("startdyrjava_ID", exdyr.id(startdyrttt));
                                                    }
                                                    String finishadtt = finishadrided.getText().toString().trim();
                                                    if (nl.notNull(finishadtt)) {
                                                        dbvals.put("finishadres_ID", exadr.id(finishadtt));
                                                    } else {
                                                        dbvals.putNull("finishadres_ID");
                                                    }
                                                    String finishgratt = finishgradided.getText().toString().trim();
                                                    String finishgrpkod = finishpkodided.getText().toString().trim();
                                                    if (nl.notNull(finishgratt)) {
                                                        if (nl.notNull(finishgrpkod)) {
                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt, finishgrpkod));
                                                        } else {
                                                            dbvals.put("finishgrad_ID", exgra.id(finishgratt));
                                                        }
                                                    }
                                                    String finishshttt = finishshtatided.getText().toString().trim();
                                                    if (nl.notNull(finishshttt)) {
                                                        dbvals.put("finishshtat_ID", exsht.id(finishshttt));
                                                    } else {
                                                        dbvals.putNull("finishshtat_ID");
                                                    }
                                                    String finishdyrttt = finishdyrjided.getText().toString().trim();
                                                    if (nl.notNull(finishdyrttt)) {
                                                        dbvals.put("finishdyrjava_ID", exdyr.id(finishdyrttt));
                                                    }
                                                    final String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                    dbvals.put("editeddate", editeddate);
                                                    // Same single-row update by runid.
                                                    db.updatedb("kurs", dbvals, "kurs_ID=?", new String[]{String.valueOf(runid)});
                                                    InputMethodManager imm =
                                                            (InputMethodManager) getSystemService(
                                                                    Context.INPUT_METHOD_SERVICE);
                                                    if (imm != null) {
                                                        if (getCurrentFocus() != null) {
                                                            imm.hideSoftInputFromWindow(getCurrentFocus()
                                                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                        }
                                                    }
                                                    finish();
                                                }
                                            } else {
                                                // The message is shown only when the text is empty.
                                                // The address-check failures call routed() rather
                                                // than rund().
                                                if (finishdytt.length() == 0) {
                                                    routed();
                                                    finishdyrjided.requestFocus();
                                                    finishdyrjidt.setTextColor(getResources().getColor(R.color.yellow));
                                                    Toast.makeText(getApplicationContext(), getString(R.string.finishcountry), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        } else {
                                            // Finish city missing: the label is highlighted, focus
                                            // moves to the field and the toast asks for it.
                                            if (finishgrtt.length() == 0) {
                                                routed();
                                                finishgradided.requestFocus();
                                                finishgradidt.setTextColor(getResources().getColor(R.color.yellow));
                                                Toast.makeText(getApplicationContext(), getString(R.string.finishcity), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } else {
                                        // Start country missing: same highlight, focus and toast
                                        // pattern.
                                        if (startdyrt.length() == 0) {
                                            routed();
                                            startdyrjided.requestFocus();
                                            startdyrjidt.setTextColor(getResources().getColor(R.color.yellow));
                                            Toast.makeText(getApplicationContext(), getString(R.string.startcountry), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } else {
                                    // Start city missing: same highlight, focus and toast pattern.
                                    if (startgrt.length() == 0) {
                                        routed();
                                        startgradided.requestFocus();
                                        startgradidt.setTextColor(getResources().getColor(R.color.yellow));
                                        Toast.makeText(getApplicationContext(), getString(R.string.startcity), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                // Truck start odometer missing. This check runs before any address
                                // check, so it is reported first.
                                if (odost.length() == 0) {
                                    rund();
                                    startoded.requestFocus();
                                    startodt.setTextColor(getResources().getColor(R.color.yellow));
                                    Toast.makeText(getApplicationContext(), getString(R.string.truckodometerstart), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // The currency name matched no currency. The highlight goes to the
                            // currency selector, not to an input field.
                            if (currid == 0) {
                                rund();
                                selvalsel.requestFocus();
                                selvalsel.setTextColor(getResources().getColor(R.color.yellow));
                                Toast.makeText(getApplicationContext(), getString(R.string.selectcurrency), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // No truck chosen, including the case where no trucks exist, because then
                        // trid never leaves 0. The highlight goes to the "create truck" caption.
                        if (trid == 0) {
                            rund();
                            createtruckt.requestFocus();
                            createtruckt.setTextColor(getResources().getColor(R.color.yellow));
                            Toast.makeText(getApplicationContext(), getString(R.string.createtruck), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // No driver chosen, including the case where no drivers exist. This is the
                    // first check, so it is reported before any other problem.
                    if (drid == 0) {
                        rund();
                        createdrivert.requestFocus();
                        createdrivert.setTextColor(getResources().getColor(R.color.yellow));
                        Toast.makeText(getApplicationContext(), getString(R.string.createdriver), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
