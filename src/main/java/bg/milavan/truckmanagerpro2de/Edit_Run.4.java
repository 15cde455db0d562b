package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

public class Edit_Run extends ActionBarActivity {

	private TimeDateforms ff;
    /**
     * TextView with the selected date and time.
     */
    private TextView krajnadatachassel;

    /**
     *  Auto completed text field with name of receiver company in this run.
     */
    private AutoCompleteTextView poluchated;

    /**
     *  Auto completed text field with name of sender company in this run.
     */
    private AutoCompleteTextView izprashted;
    /**
     *  Auto completed text field with name of company billed in this run.
     */
    private AutoCompleteTextView billtoed;
    /**
     *  Auto completed text field with name of carrier company in this run.
     */
    private AutoCompleteTextView carriered;
    /**
     *  Editable field hinted with the currency.
     */
    private EditText cenprobkmed;

    /**
     * Editable field with the amount, hinted with the currency.
     */
    private EditText nalsumed;

    /**
     * Field with the currency.
     */
    private EditText valided;

    /**
     * Driver in this run.
     */
    private Spinner driverspin;

    /**
     * Truck in this run.
     */
    private Spinner truckspinner;

    /**
     * Trailer 1 in this run.
     */
    private Spinner rem1spinner;

    /**
     * Trailer 2 in this run.
     */
    private Spinner rem2spinner;
    /**
     * Row with the currency.
     */
    private TableRow row8;

    /**
     * Row with the driver spinner.
     */
    private TableRow driverrow;

    private TableRow divider2;

    private TableRow cfspinnrow;

    /**
     * Row with the truck spinner.
     */
    private TableRow truckrow;

    private TableRow row24;

    private TableRow row25;

    private TableRow rem1row;
    private TableRow rem2row;

    private TableRow divider23;
    private TableRow divider24;
    private TableRow dividcf;

    private IsNotNull nl;

    /**
     * Date and time as returned by the picker. regiztichadata holds the text shown. Both become
     * null when the picker is cancelled.
     */
    private String	tehiztichadata = "";
	private String 	regiztichadata = "";
    /**
     * Selected ids, where 0 means nothing or "none" is chosen.
     */
    private int trid=0;
    private int rem1id=0;
    private int rem2id=0;
    private int drid=0;
    /**
     * True only while a trailer with a positive id is selected in the matching spinner.
     */
    private boolean trailer1yn = false;
    private boolean trailer2yn = false;

    private DBkursById kurs_obj;

    /**
     * Currency id from settings. It is null until a 401 result arrives.
     */
    private String valutavidedit = null;

    /**
     * Each request code is handled only when its sub-screen returns RESULT_OK: 400 date and time,
     * 401 currency, 402 driver, 403 truck, 404 trailers, 405 companies. Only 400 also handles
     * RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){

        String DriverName;


        //returning local currency
        if (requestCode == 401 && resultCode == RESULT_OK){
            // The local currency is read from settings. When present, it becomes the hint on both
            // money fields and its row is shown. Otherwise the row is hidden.
            DBgetNastrojki locval = new DBgetNastrojki(this);
            final String locvid = locval.valuta_ID();

            // Stored even when no currency is set.
            valutavidedit = locvid;

            if (nl.notNull(locvid)){
                valided.setText(locvid);
                row8.setVisibility(View.VISIBLE);
                nalsumed.setHint(locvid);
                cenprobkmed.setHint(locvid);
            } else {
                row8.setVisibility(View.GONE);
            }
        }



        //returning driver registration
        if (requestCode == 402 && resultCode == RESULT_OK){
            final DBdriverDataById driv = new DBdriverDataById(this,0);
            final String shofers[][] = driv.all();

            if(shofers!=null && shofers[0]!=null && shofers[0].length>0){
                driverrow.setVisibility(View.VISIBLE);

                // Row 0 keeps the driver ids. Row 1 holds the labels, built as name parts 1 and 2
                // joined by one space.
                final String[][] shofarr = new String[2][shofers[0].length];



                for(int i = 0; i < shofarr[0].length; i++){
                    shofarr[0][i] = shofers[0][i];
                    shofarr[1][i] = shofers[1][i]+" "+shofers[2][i];
                }



                if(shofarr[0]!=null && shofarr[0].length >0){
                    final ArrayAdapter<String> ad = new ArrayAdapter<String>(this, R.layout.myspinner, shofarr[1]);
                    ad.setDropDownViewResource(R.layout.myspinnerdrop);

                    driverspin.setAdapter(ad);

                    String[][] shs = shofarr;
                    // Column 24 must hold a numeric driver id, or parseInt throws. DriverName is
                    // built the same way as the labels above, because getPosition matches exact
                    // text.
                    final DBshofiorById trnum = new DBshofiorById(this, Integer.parseInt(kurs_obj.getCol(24)));
                    DriverName = trnum.getCol(1)+ " "+trnum.getCol(2);

                    final int spinnerPosition = ad.getPosition(DriverName);
                    driverspin.setSelection(spinnerPosition);

                    driverspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                            int i =0;
                            final String selectedsh = parent.getItemAtPosition(position).toString().trim();
                            // Maps the chosen label back to its id by text. If two drivers share
                            // the same label, the last match wins.
                            for(; i<shs[0].length;i++){
                                if(shs[1][i].equals(selectedsh)){
                                    drid=Integer.parseInt(shs[0][i]);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });



                }

            }
        }


        //returning truck registration
        if (requestCode == 403 && resultCode == RESULT_OK){
            final DBkamionById gor = new DBkamionById(this,0);
            final String gorall[][] = gor.all();
            // Row 0 holds truck ids and row 1 the registration numbers shown in the spinner.
            if (gorall!=null && gorall[0].length>0) {
                truckrow.setVisibility(View.VISIBLE);
                final ArrayAdapter<String> adgor = new ArrayAdapter<>(this, R.layout.myspinner, gorall[1]);
                adgor.setDropDownViewResource(R.layout.myspinnerdrop);
                truckspinner.setAdapter(adgor);

                // Column 25 must hold a numeric truck id. The stored truck is then found by its
                // registration number text.
                final DBtruckDataById trnum = new DBtruckDataById(this, Integer.parseInt(kurs_obj.getCol(25)));
                final String regn =  trnum.regnomer();
                final int spinnerPosition = adgor.getPosition(regn);
                truckspinner.setSelection(spinnerPosition);

                truckspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        int i = 0;
                        final String selected = parent.getItemAtPosition(position).toString().trim();
                        // truckuts() runs once for every row whose label matches the selection.
                        for (; i < gorall[0].length; i++) {
                            if (gorall[1][i].equals(selected)) {
                                trid = Integer.parseInt(gorall[0][i]);
                                truckuts();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


            }

        }

        //returning trailer registration
        if (requestCode == 404 && resultCode == RESULT_OK){
            final DBremarkeById obem = new DBremarkeById(this,0);
            final String obemmet1[][] = obem.all();

            if (obemmet1!=null && obemmet1[0].length>0) {

                // one extra slot for the "none" entry
                final String[][] obemmet = new String[2][obemmet1[1].length+1];

                rem1row.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                rem2row.setVisibility(View.VISIBLE);



                // Copies the n loaded trailers and, on the last pass, fills the extra slot with
                // "none" and id "0". For example, 3 trailers give 4 slots: indices 0 to 2 are
                // copied and index 3 is "none". The check on obemmet1[0].length above makes the
                // loop run at least once.
                for(int p = 0; p < obemmet[0].length-1 ; p++){

                    obemmet[0][p] = obemmet1[0][p];
                    obemmet[1][p] = obemmet1[1][p];

                    if(p+1 == obemmet[0].length-1) {
                        obemmet[1][obemmet[0].length - 1] = getString(R.string.none);
                        obemmet[0][obemmet[0].length - 1] = "0";
                    }
                }

                if(obemmet1!=null && obemmet1[0]!=null && obemmet1[0].length>0){

                    final ArrayAdapter<String> vols = new ArrayAdapter<>(this, R.layout.myspinner, obemmet[1]);
                    vols.setDropDownViewResource(R.layout.myspinnerdrop);
                    rem1spinner.setAdapter(vols);

                    // Columns 26 and 27 hold the stored trailer ids. When a column holds a value,
                    // it must parse as an int.
                    final String setrem1 = kurs_obj.getCol(26);
                    final String setrem2 = kurs_obj.getCol(27);

                    if(nl.notNull(setrem1)){
                        final DBremarkeById remarke = new DBremarkeById(this, Integer.parseInt(setrem1));

                        // Selection is matched by exact text against column 23 of the trailer
                        // record.
                        String remarkName = remarke.getCol(23) ;
                        final int spinnerPosition = vols.getPosition(remarkName);
                        rem1spinner.setSelection(spinnerPosition);
                    } else {
                        // With no stored first trailer, the last entry, which is always "none", is
                        // selected.
                        rem1spinner.setSelection(vols.getCount() - 1);
                    }

                    rem1spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            int i = 0;
                            String spin2val="";
                            final String selected = parent.getItemAtPosition(position).toString().trim();
                            spin2val = rem2spinner.getSelectedItem().toString();



                            // the same trailer can't be selected twice
                            if(selected.equals(spin2val)){
                                rem2spinner.setSelection(vols.getCount() - 1);
                            }





                            for (; i < obemmet[0].length; i++) {
                                if (obemmet[1][i].equals(selected)) {
                                    rem1id = Integer.parseInt(obemmet[0][i]);


                                    // Id 0 can only come from the "none" slot. It clears the
                                    // trailer flag and hides the trailer km fields. A positive id
                                    // sets the flag, then refreshes and shows them.
                                    if (rem1id == 0) {

                                        trailer1yn = false;
                                        rem1kmgone();
                                    } else if (rem1id > 0) {
                                        trailer1yn = true;

                                        rem1uts();
                                        rem1kmvis();
                                    }
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    final ArrayAdapter<String> eff = new ArrayAdapter<>(this, R.layout.myspinner, obemmet[1]);
                    eff.setDropDownViewResource(R.layout.myspinnerdrop);
                    rem2spinner.setAdapter(eff);

                    if(nl.notNull(setrem2)){
                        final DBremarkeById remarke2 = new DBremarkeById(this, Integer.parseInt(setrem2));

                        String remarkName2 = remarke2.getCol(23) ;
                        final int spinnerPosition2 = eff.getPosition(remarkName2);
                        rem2spinner.setSelection(spinnerPosition2);
                    } else {
                        // Both trailer adapters share the obemmet[1] array, so vols and eff have
                        // the same count and the same last "none" entry.
                        rem2spinner.setSelection(vols.getCount() - 1);
                    }


                    rem2spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            int i = 0;
                            String spin1val="";
                            final String selected = parent.getItemAtPosition(position).toString().trim();

                            spin1val = rem1spinner.getSelectedItem().toString();

                            // If this picks the same trailer as the first spinner, this spinner is
                            // reset to the last entry, "none". The loop below still handles the
                            // value that was picked.
                            if(selected.equals(spin1val)){
                                rem2spinner.setSelection(eff.getCount() - 1);
                            }





                            for (; i < obemmet[0].length; i++) {
                                if (obemmet[1][i].equals(selected)) {
                                    rem2id = Integer.parseInt(obemmet[0][i]);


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

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });




                }



            }

        }




        //returning date and time
        if (requestCode == 400 && resultCode == RESULT_OK){

            // tehiztichadata keeps the value as returned, and the text shown comes from
            // dendatachas2.
            final String date = data.getStringExtra("datetime");

            if(nl.notNull(date)){
                tehiztichadata = date;


                String sett = ff.dendatachas2(tehiztichadata);


                regiztichadata = sett;
                krajnadatachassel.setText(regiztichadata);
            }



        } else if (requestCode == 400 && resultCode == RESULT_CANCELED){
            // Cancelling clears both date values and shows the select prompt again.
            tehiztichadata = null;
            regiztichadata = null;
            krajnadatachassel.setText(getString(R.string.selectdateandtime));
        }

        // The company list feeds all four company fields. Each field gets its own adapter
        // instance, and with threshold 1 suggestions start after the first typed character.
        if (requestCode == 405 && resultCode == RESULT_OK) {
            final DBfirmaById k = new DBfirmaById(this, 0);
            final String[][] firmi = k.idImeAll();

            ArrayAdapter<String> markizpr ;

            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                izprashted.setThreshold(1);
                izprashted.setAdapter(markizpr);
            }

            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                poluchated.setThreshold(1);
                poluchated.setAdapter(markizpr);
            }

            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                billtoed.setThreshold(1);
                billtoed.setAdapter(markizpr);
            }



            if(firmi!=null && firmi[0].length>0){
                markizpr = new ArrayAdapter<>(this, R.layout.myspinner, firmi[1]);
                markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
                carriered.setThreshold(1);
                carriered.setAdapter(markizpr);
            }

        }



    }


    /**
     * Hides the same six rows that tempvis() shows, so the two lists must stay in step.
     */
    private void temphide(){
        cfspinnrow.setVisibility(View.GONE);
        dividcf.setVisibility(View.GONE);
        divider23.setVisibility(View.GONE);
        row24.setVisibility(View.GONE);
        divider24.setVisibility(View.GONE);
        row25.setVisibility(View.GONE);
    }

    private void tempvis(){
        cfspinnrow.setVisibility(View.VISIBLE);
        dividcf.setVisibility(View.VISIBLE);
        divider23.setVisibility(View.VISIBLE);
        row24.setVisibility(View.VISIBLE);
        divider24.setVisibility(View.VISIBLE);
        row25.setVisibility(View.VISIBLE);
    }

}
