package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Activity that edits one truck record. Every input is pre-filled from a numbered column of
 * kamion_obj, and each text field has a counter that shows how many characters are left.
 */
public class Edit_Truck extends ActionBarActivity {

    /**
     * Static, so one Typeface is shared by every instance of this activity. It must be assigned
     * before create2 runs, or the headers are drawn with a null typeface.
     */
    private static Typeface fonta;
//  definicii na letricite ot darvoto
    private TextView markac;
	private TextView modelc;
    private TextView cvqtc;
    private TextView prevozvachdotc;
    private TextView sobstvdotc;
    private TextView dyljinac;
    private TextView sobstvc;
    private TextView regshtatc;
    private TextView regc;
    private TextView sobstvfirmac;
    private TextView rezervoarc;
    private TextView visochinac;
    private TextView shirochinac;
    private TextView akumulatorc;
    private TextView teglomaxc;
    private TextView tegloc;
    private TextView fuelconsc;
    private TextView enginec;
    private TextView vinc;
    private TextView unitnumc;
    private TextView odopolc;
    private TextView cenakupenc;
    private TextView godkupenc;
    private TextView godproizvc;
    private TextView descriptionc;
    private TextView nakladkikmt;
    private TextView nakladkikmc;
    private TextView maslokmt;
    private TextView maslokmc;
    private TextView ohladitelkmt;
    private TextView ohladitelkmc;
    private TextView gorfiltarkmt;
    private TextView gorfiltarkmc;
    private TextView masfiltarkmt;
    private TextView masfiltarkmc;
    private TextView vazfiltarkmt;
    private TextView vazfiltarkmc;
    private TextView acvazfiltarkmt;
    private TextView acvazfiltarkmc;
    private TextView sveshtikmt;
    private TextView sveshtikmc;
    private TextView gumrazmprt;
    private TextView gumrazmprc;
    private TextView gumrazmzadt;
    private TextView gumrazmzadc;
    private TextView gumrazmrezt;
    private TextView gumrazmrezc;
    private TextView gumprednalt;
    private TextView gumprednalc;
    private TextView gumzadnalt;
    private TextView gumzadnalc;
    private TextView sveshtikotnrolt;
    private TextView sveshtikotnrolsel;

    //  definicii na inputite
    private EditText engineed;
    private AutoCompleteTextView modeled;
    private EditText vined;
    private EditText unitnumed;
    private AutoCompleteTextView markaed;
    private EditText odopoled;
    private EditText cenakupened;
    private EditText godkupened;
    private EditText godproizved;
    private EditText descriptioned;
    private EditText nakladkikmed;
    private EditText maslokmed;
    private EditText ohladitelkmed;
    private EditText gorfiltarkmed;
    private EditText masfiltarkmed;
    private EditText vazfiltarkmed;
    private EditText acvazfiltarkmed;
    private EditText sveshtikmed;
    private EditText gumrazmpred;
    private EditText gumrazmzaded;
    private EditText gumrazmrezed;
    private EditText gumprednaled;
    private EditText gumzadnaled;
    private AutoCompleteTextView cvqted;
    private EditText fuelconsed;
    private EditText akumulatored;
    private EditText rezervoared;
    private EditText regshtated;
    private EditText sobstved;
    private EditText sobstvdoted;
    private EditText prevozvachdoted;
    private EditText reged;
    private AutoCompleteTextView sobstvfirmaed;
    private EditText dyljinaed;
    private EditText shirochinaed;
    private EditText visochinaed;
    private EditText tegloed;
    private EditText teglomaxed;


    private Spinner valutaspin;
    private String[][] valuti;

    private Spinner fefficspinner;
    private Spinner distancespin;
    private Spinner volumespinner;
    private Spinner lengthspinner;
    private Spinner weightspin;
    private Spinner pressuresspin;
    private Spinner fueltypspinner;

    /**
     * Guards every value read from kamion_obj. A field or spinner is only touched when its column
     * passes this check, so empty columns leave the layout's default in place.
     */
    private IsNotNull nl; // nov obekt za chequnata dali polete ne e null

    /**
     * Must hold the record being edited before create2 runs. Every getCol call below reads from
     * it, and there is no null check on the object itself.
     */
    private DBkamionById kamion_obj; // nov obekt ot klasa DBkamionById za vzimane na danni za avtomobila

    /**
     * Chosen date/time for the sveshti control. An empty string means nothing has been chosen yet.
     * It is also sent to the picker, so the picker always receives a non-null value.
     */
    private String sveshtkontdata ="";

    /**
     * Binds the remaining views, fills them from the truck record, and attaches a
     * remaining-characters watcher to each text input. The counter TextViews that are not looked
     * up here (markac, modelc, cvqtc, regc and the rest) must already be bound, or the first
     * keystroke in that field throws a NullPointerException.
     */
    private void create2() {

        sveshtikotnrolt = (TextView) findViewById(R.id.sveshtikotnrolt);
        // Headers are upper-cased with the device's default locale. Under a Turkish locale, for
        // example, "i" becomes a dotted capital I.
        String sveshtkonttt = getString(R.string.sparkplugschange).toUpperCase();
        sveshtikotnrolt.setTypeface(fonta);
        sveshtikotnrolt.setText(sveshtkonttt);

        sveshtikotnrolsel = (TextView) findViewById(R.id.sveshtikotnrolsel);
        // Only replaces the label once a date exists. Otherwise the text from the layout stays
        // visible.
        if(sveshtkontdata.length()>0) {
            sveshtikotnrolsel.setText(sveshtkontdata);
        }

        sveshtikotnrolsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the picker starts, while this activity still has focus.
                cleafoc();
                Intent sel = new Intent(getApplicationContext(),DateTimePick.class);

                // The picker receives the current value through "datetime". It gets an empty
                // string when nothing has been chosen.
                sel.putExtra("datachas", 0);
                sel.putExtra("datetime", sveshtkontdata);
                // Request code 117 is how the returned date is told apart from other results.
                // Whatever handles the result has to check for this same number.
                startActivityForResult(sel, 117);
            }
        });

        nakladkikmt = (TextView) findViewById(R.id.nakladkikmt);
        String nakladkimkttt = getString(R.string.brakepadsshoeskm).toUpperCase();
        nakladkikmt.setTypeface(fonta);
        nakladkikmt.setText(nakladkimkttt);
        nakladkikmc = (TextView) findViewById(R.id.nakladkikmc);
        // This starting value has to equal the limit used in the field's watcher (8 here).
        // Otherwise the counter jumps on the first keystroke. The same applies to each counter
        // pre-set below.
        nakladkikmc.setText(String.valueOf(8));

        maslokmt = (TextView) findViewById(R.id.maslokmt);
        String maslokmttt = getString(R.string.oilchangekm).toUpperCase();
        maslokmt.setTypeface(fonta);
        maslokmt.setText(maslokmttt);
        maslokmc = (TextView) findViewById(R.id.maslokmc);
        maslokmc.setText(String.valueOf(8));

        ohladitelkmt = (TextView) findViewById(R.id.ohladitelkmt);
        String ohladitelkmttt = getString(R.string.coolantchangekm).toUpperCase();
        ohladitelkmt.setTypeface(fonta);
        ohladitelkmt.setText(ohladitelkmttt);
        ohladitelkmc = (TextView) findViewById(R.id.ohladitelkmc);
        ohladitelkmc.setText(String.valueOf(8));

        gorfiltarkmt = (TextView) findViewById(R.id.gorfiltarkmt);
        String gorfiltkmttt = getString(R.string.fuelfilterchangekm).toUpperCase();
        gorfiltarkmt.setTypeface(fonta);
        gorfiltarkmt.setText(gorfiltkmttt);
        gorfiltarkmc = (TextView) findViewById(R.id.gorfiltarkmc);
        gorfiltarkmc.setText(String.valueOf(8));


        masfiltarkmt = (TextView) findViewById(R.id.masfiltarkmt);
        String masfiltkmttt = getString(R.string.oilfilterchangekm).toUpperCase();
        masfiltarkmt.setTypeface(fonta);
        masfiltarkmt.setText(masfiltkmttt);
        masfiltarkmc = (TextView) findViewById(R.id.masfiltarkmc);
        masfiltarkmc.setText(String.valueOf(8));


        vazfiltarkmt = (TextView) findViewById(R.id.vazfiltarkmt);
        String vazfiltkmttt = getString(R.string.airfilterchangekm).toUpperCase();
        vazfiltarkmt.setTypeface(fonta);
        vazfiltarkmt.setText(vazfiltkmttt);
        vazfiltarkmc = (TextView) findViewById(R.id.vazfiltarkmc);
        vazfiltarkmc.setText(String.valueOf(8));

        acvazfiltarkmt = (TextView) findViewById(R.id.acvazfiltarkmt);
        String acvazfiltarkmttt = getString(R.string.acairfilterchangekm).toUpperCase();
        acvazfiltarkmt.setTypeface(fonta);
        acvazfiltarkmt.setText(acvazfiltarkmttt);
        acvazfiltarkmc = (TextView) findViewById(R.id.acvazfiltarkmc);
        acvazfiltarkmc.setText(String.valueOf(8));

        sveshtikmt = (TextView) findViewById(R.id.sveshtikmt);
        String sveshtikmttt = getString(R.string.sparkplugschangekm).toUpperCase();
        sveshtikmt.setTypeface(fonta);
        sveshtikmt.setText(sveshtikmttt);
        sveshtikmc = (TextView) findViewById(R.id.sveshtikmc);
        sveshtikmc.setText(String.valueOf(8));

        gumrazmprt = (TextView) findViewById(R.id.gumrazmprt);
        String gumirazmprttt = getString(R.string.fronttires).toUpperCase();
        gumrazmprt.setTypeface(fonta);
        gumrazmprt.setText(gumirazmprttt);
        gumrazmprc = (TextView) findViewById(R.id.gumrazmprc);
        // The tyre size fields allow 128 characters, unlike the 8 used for the km fields. Both the
        // counter and its watcher use 128.
        gumrazmprc.setText(String.valueOf(128));

        gumrazmzadt = (TextView) findViewById(R.id.gumrazmzadt);
        String gumrazmzadttt = getString(R.string.reartires).toUpperCase();
        gumrazmzadt.setTypeface(fonta);
        gumrazmzadt.setText(gumrazmzadttt);
        gumrazmzadc = (TextView) findViewById(R.id.gumrazmzadc);
        gumrazmzadc.setText(String.valueOf(128));

        gumrazmrezt = (TextView) findViewById(R.id.gumrazmrezt);
        String gumrazmrezttt = getString(R.string.sparetires).toUpperCase();
        gumrazmrezt.setTypeface(fonta);
        gumrazmrezt.setText(gumrazmrezttt);
        gumrazmrezc = (TextView) findViewById(R.id.gumrazmrezc);
        gumrazmrezc.setText(String.valueOf(128));

        gumprednalt = (TextView) findViewById(R.id.gumprednalt);
        String gumprednalttt = getString(R.string.fronttireairpressure).toUpperCase();
        gumprednalt.setTypeface(fonta);
        gumprednalt.setText(gumprednalttt);
        gumprednalc = (TextView) findViewById(R.id.gumprednalc);
        gumprednalc.setText(String.valueOf(8));


        gumzadnalt = (TextView) findViewById(R.id.gumzadnalt);
        String gumzadnalttt = getString(R.string.reartireairpressure).toUpperCase();
        gumzadnalt.setTypeface(fonta);
        gumzadnalt.setText(gumzadnalttt);
        gumzadnalc = (TextView) findViewById(R.id.gumzadnalc);
        gumzadnalc.setText(String.valueOf(8));



// myspinner

        String[][] odos = new DBgetOdometricById(this, 1, 0, null).all();
        // Each spinner below follows the same pattern: load a lookup table, show row [1] as the
        // entries, then select the entry equal to the stored text. The record therefore keeps the
        // display text, not an index.
        distancespin= (Spinner)findViewById(R.id.distancespin);
        // myspinner styles the closed spinner and myspinnerdrop styles the open list. Every
        // spinner and autocomplete here uses the same pair.
        ArrayAdapter<String> ad = new ArrayAdapter<String>(this, R.layout.myspinner, odos[1]);
        ad.setDropDownViewResource(R.layout.myspinnerdrop);
        distancespin.setAdapter(ad);
        // Column 7 holds the distance unit's text. It must equal an entry of odos[1] exactly,
        // including case and spacing, to be preselected.
        String distance_str = kamion_obj.getCol(7);
        if(nl.notNull(distance_str)) {
            // ArrayAdapter.getPosition returns -1 when the stored text is not among the adapter's
            // entries.
            int posdist_i = ad.getPosition(distance_str);
            distancespin.setSelection(posdist_i);
        }

        // Unlike the other lookup tables, this one is kept in a field rather than a local, so it
        // stays reachable after create2 returns. It is loaded with allcurs() rather than all().
        valuti = new DBgetValutaById(this,1,0,null).allcurs();
        valutaspin= (Spinner)findViewById(R.id.valutaspin);
        ArrayAdapter<String> valad = new ArrayAdapter<String>(this, R.layout.myspinner, valuti[1]);
        valad.setDropDownViewResource(R.layout.myspinnerdrop);
        valutaspin.setAdapter(valad);
        // The currency sits in column 65, far from the other unit columns (7, 8, 9, 11, 14, 18,
        // 41).
        String valuta_str=kamion_obj.getCol(65);
        if(nl.notNull(valuta_str)){
            int val_pos=valad.getPosition(valuta_str);
            valutaspin.setSelection(val_pos);
        }

        String[][] gorall = new DBgetGorivotipById(this, 1, 0, null).all();
        fueltypspinner= (Spinner)findViewById(R.id.fueltypspinner);
        ArrayAdapter<String> adgor = new ArrayAdapter<String>(this, R.layout.myspinner,gorall[1]);
        adgor.setDropDownViewResource(R.layout.myspinnerdrop);
        fueltypspinner.setAdapter(adgor);
        String gor_str=kamion_obj.getCol(8);
        if(nl.notNull(gor_str)) {
            int gorpos_i = adgor.getPosition(gor_str);
            fueltypspinner.setSelection(gorpos_i);
        }

        // The unit tables from here on are built with the two-argument constructors. Their row [1]
        // is still what the spinner shows.
        String[][] obemmet = new DBgetObemmetricById(this, 0).all();
        volumespinner= (Spinner)findViewById(R.id.volumespinner);
        ArrayAdapter<String> vols = new ArrayAdapter<String>(this, R.layout.myspinner, obemmet[1]);
        vols.setDropDownViewResource(R.layout.myspinnerdrop);
        volumespinner.setAdapter(vols);
        String obem_str=kamion_obj.getCol(11);
        if(nl.notNull(obem_str)) {
            int obempos_i = vols.getPosition(obem_str);
            volumespinner.setSelection(obempos_i);
        }

        String[][] effforms = new DBgetRazhodformatById(this, 0).all();
        fefficspinner= (Spinner)findViewById(R.id.fefficspinner);
        ArrayAdapter<String> eff = new ArrayAdapter<String>(this, R.layout.myspinner, effforms[1]);
        eff.setDropDownViewResource(R.layout.myspinnerdrop);
        fefficspinner.setAdapter(eff);
        // Column 9 holds the efficiency format. The numeric consumption value is in column 10,
        // further down.
        String fefic_str=kamion_obj.getCol(9);
        if(nl.notNull(fefic_str)) {
            int feffic_i = eff.getPosition(fefic_str);
            fefficspinner.setSelection(feffic_i);
        }

        String[][] dylmet = new DBgetDyljinametricById(this, 0).all();
        lengthspinner= (Spinner)findViewById(R.id.lengthspinner);
        ArrayAdapter<String> lenad = new ArrayAdapter<String>(this, R.layout.myspinner, dylmet[1]);
        lenad.setDropDownViewResource(R.layout.myspinnerdrop);
        lengthspinner.setAdapter(lenad);
        // Column 14 is the length unit for lengthspinner. The length number itself is read from
        // column 17 into dyljinaed.
        String dyl_str=kamion_obj.getCol(14);
        if(nl.notNull(dyl_str)) {
            int lengpos_i = lenad.getPosition(dyl_str);
            lengthspinner.setSelection(lengpos_i);
        }

        String[][] tegmer = new DBgetTeglometricById(this, 0).all();
        weightspin= (Spinner)findViewById(R.id.weightspin);
        ArrayAdapter<String> wmer = new ArrayAdapter<String>(this, R.layout.myspinner,  tegmer[1]);
        wmer.setDropDownViewResource(R.layout.myspinnerdrop);
        weightspin.setAdapter(wmer);
        // Column 18 is the weight unit. The two weight numbers are in columns 19 and 20.
        String teg_str=kamion_obj.getCol(18);
        if(nl.notNull(teg_str)) {
            int tegpos_i = wmer.getPosition(teg_str);
            weightspin.setSelection(tegpos_i);
        }

        String[][] pmet = new DBgetNalqganemetricById(this, 0).all();
        pressuresspin= (Spinner)findViewById(R.id.pressuresspin);
        ArrayAdapter<String> prad = new ArrayAdapter<String>(this, R.layout.myspinner, pmet[1]);
        prad.setDropDownViewResource(R.layout.myspinnerdrop);
        pressuresspin.setAdapter(prad);
        // The pressure unit in column 41 applies to both tyre pressure fields (columns 43 and 45).
        String nal_str=kamion_obj.getCol(41);
        if(nl.notNull(nal_str)) {
            int nalpos_i = prad.getPosition(nal_str);
            pressuresspin.setSelection(nalpos_i);
        }




        //AutoCompleteTextView

        markaed=(AutoCompleteTextView)findViewById(R.id.markaed);
        String marka_str=kamion_obj.getCol(3);
        // The stored text is set before the watcher is attached, so loading does not run the
        // watcher. The counter keeps whatever it showed until the first edit. Every field below
        // follows the same order.
        if(nl.notNull(marka_str)){
            markaed.setText(marka_str);
        }
        // Suggestions come from row [1] of the lookup table. When the table is null or that row is
        // empty, no adapter is attached and the field behaves as plain text.
        String[][] marki = new DBgetMarkaById(this,0).all();
        if(marki!=null){
            if(marki[1].length>0){
                // A threshold of 1 opens suggestions after the first typed character, instead of
                // the default two.
                markaed.setThreshold(1);
                ArrayAdapter<String> markiad= new ArrayAdapter<String>(this, R.layout.myspinner,marki[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                markaed.setAdapter(markiad);
            }
        }
        // Remaining-characters counter with a limit of 24. Android calls beforeTextChanged, then
        // onTextChanged, then afterTextChanged, so the reset to 24 is immediately overwritten.
        TextWatcher tlmarkaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Reset to the full limit. It is visible only if onTextChanged did not run
                // afterwards.
                markac.setText(String.valueOf(24));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Remaining = limit minus the current length, e.g. a 5-character entry gives 24 -
                // 5 = 19. The result is not clamped, so text longer than the limit shows a
                // negative number.
                markac.setText(String.valueOf(24 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        markaed.addTextChangedListener(tlmarkaed);


        modeled=(AutoCompleteTextView)findViewById(R.id.modeled);
        String model_str=kamion_obj.getCol(4);
        if(nl.notNull(model_str)){
            modeled.setText(model_str);
        }
        String[][] modeli = new DBgetModelById(this,0).all();
        if(modeli!=null){
            if(modeli[1].length>0){
                modeled.setThreshold(1);
                ArrayAdapter<String> modeliad= new ArrayAdapter<String>(this, R.layout.myspinner,modeli[1]);
                modeliad.setDropDownViewResource(R.layout.myspinnerdrop);
                modeled.setAdapter(modeliad);
            }
        }
        TextWatcher tlmodeled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                modelc.setText(String.valueOf(24));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                modelc.setText(String.valueOf(24 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        modeled.addTextChangedListener(tlmodeled);


        cvqted=(AutoCompleteTextView)findViewById(R.id.cvqted);
        String cvqt_str=kamion_obj.getCol(5);
        if(nl.notNull(cvqt_str)){
            cvqted.setText(cvqt_str);
        }
        String[][] cvetove= new DBgetCvqtById(this,0).all();
        if(cvetove!=null){
            if(cvetove[1].length>0){
                cvqted.setThreshold(1);
                ArrayAdapter<String> cvetsad= new ArrayAdapter<String>(this, R.layout.myspinner,cvetove[1]);
                cvetsad.setDropDownViewResource(R.layout.myspinnerdrop);
                cvqted.setAdapter(cvetsad);
            }
        }
        TextWatcher tlcvqted=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // This field's limit is 48, twice that of the two fields above it. The starting
                // value here and the value in onTextChanged must match.
                cvqtc.setText(String.valueOf(48));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                cvqtc.setText(String.valueOf(48-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        cvqted.addTextChangedListener(tlcvqted);

        sobstvfirmaed=(AutoCompleteTextView)findViewById(R.id.sobstvfirmaed);
        // Column 28 holds a numeric company id, not a name. The field shows the name read from
        // that company's record.
        String sobfi_str=kamion_obj.getCol(28);
        if(nl.notNull(sobfi_str)){
            // Integer.parseInt throws NumberFormatException if column 28 passes notNull but is not
            // an integer, e.g. "12a".
            DBfirmaById firma_obj = new DBfirmaById(getApplicationContext(),Integer.parseInt(sobfi_str));
            // Column 1 of the company record is the name shown to the user. On save, the text in
            // this field is a name, not the id it was loaded from.
            sobstvfirmaed.setText(firma_obj.getCol(1));
        }
        // Suggestions come from allimena(), the list of company names, so a picked suggestion uses
        // the same form as the name shown at load time.
        String[][] firmi = new DBgetFirmaImeById(this,0).allimena();
        if(firmi!=null){
            if(firmi[1].length>0){
                sobstvfirmaed.setThreshold(1);
                ArrayAdapter<String> firmad= new ArrayAdapter<String>(this, R.layout.myspinner,firmi[1]);
                firmad.setDropDownViewResource(R.layout.myspinnerdrop);
                sobstvfirmaed.setAdapter(firmad);
            }
        }
        TextWatcher tlsobstvfirmaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Company name limit is 64 characters, the same as sobstved and akumulatored.
                sobstvfirmac.setText(String.valueOf(64));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sobstvfirmac.setText(String.valueOf(64-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sobstvfirmaed.addTextChangedListener(tlsobstvfirmaed);



        descriptioned = (EditText) findViewById(R.id.descriptioned);
        // Column 1 of the truck record is the free-text description, with a 128-character limit in
        // its watcher.
        String opis_str=kamion_obj.getCol(1);
        if(nl.notNull(opis_str)){
            descriptioned.setText(opis_str);
        }
        TextWatcher tldescriptioned=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                descriptionc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                descriptionc.setText(String.valueOf(128-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        descriptioned.addTextChangedListener(tldescriptioned);

        reged=(EditText)findViewById(R.id.reged);
        // Registration, column 25, limit 16.
        String regno_str=kamion_obj.getCol(25);
        if(nl.notNull(regno_str)){
            reged.setText(regno_str);
        }
        TextWatcher tlreged=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                regc.setText(String.valueOf(16));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                regc.setText(String.valueOf(16-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        reged.addTextChangedListener(tlreged);

        regshtated=(EditText)findViewById(R.id.regshtated);
        // Column 26 has a limit of 45, the only odd-sized limit among the text fields.
        String regst_str=kamion_obj.getCol(26);
        if(nl.notNull(regst_str)){
            regshtated.setText(regst_str);
        }
        TextWatcher tlregshtated=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                regshtatc.setText(String.valueOf(45));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                regshtatc.setText(String.valueOf(45 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        regshtated.addTextChangedListener(tlregshtated);

        unitnumed=(EditText)findViewById(R.id.unitnumed);
        // Column 2, limit 28. The engine, sobstvdot and prevozvachdot fields use the same 28.
        String unit_str=kamion_obj.getCol(2);
        if(nl.notNull(unit_str)){
            unitnumed.setText(unit_str);
        }
        TextWatcher tlunitnumed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                unitnumc.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                unitnumc.setText(String.valueOf(28 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        unitnumed.addTextChangedListener(tlunitnumed);

        engineed=(EditText)findViewById(R.id.engineed);
        String motor_str=kamion_obj.getCol(6);
        if(nl.notNull(motor_str)){
            engineed.setText(motor_str);
        }
        TextWatcher tlengineed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                enginec.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                enginec.setText(String.valueOf(28-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        engineed.addTextChangedListener(tlengineed);


        vined=(EditText)findViewById(R.id.vined);
        // Column 13, with a limit of 24 characters.
        String vin_str=kamion_obj.getCol(13);
        if(nl.notNull(vin_str)){
            vined.setText(vin_str);
        }
        TextWatcher tlengitlvined=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                vinc.setText(String.valueOf(24));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                vinc.setText(String.valueOf(24-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        vined.addTextChangedListener(tlengitlvined);


        fuelconsed=(EditText)findViewById(R.id.fuelconsed);
        String gorkons_str=kamion_obj.getCol(10);
        if(nl.notNull(gorkons_str)){
            fuelconsed.setText(gorkons_str);
        }
        TextWatcher tlfuelconsed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Numeric-style fields use a limit of 9, e.g. "1234.5" leaves 9 - 6 = 3. A value
                // read from the record that is longer than 9 is still shown, and the counter goes
                // negative on the first edit.
                fuelconsc.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                fuelconsc.setText(String.valueOf(9-charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        fuelconsed.addTextChangedListener(tlfuelconsed);



        rezervoared=(EditText)findViewById(R.id.rezervoared);
        String rezerv_str=kamion_obj.getCol(12);
        if(nl.notNull(rezerv_str)){
            rezervoared.setText(rezerv_str);
        }
        TextWatcher tlrezervoared=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                rezervoarc.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                rezervoarc.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        rezervoared.addTextChangedListener(tlrezervoared);


        akumulatored=(EditText)findViewById(R.id.akumulatored);
        String aku_str=kamion_obj.getCol(39);
        if(nl.notNull(aku_str)){
            akumulatored.setText(aku_str);
        }
        TextWatcher tlakumulatored=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                akumulatorc.setText(String.valueOf(64));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                akumulatorc.setText(String.valueOf(64 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        akumulatored.addTextChangedListener(tlakumulatored);


        visochinaed=(EditText)findViewById(R.id.visochinaed);
        String visoch_str=kamion_obj.getCol(15);
        if(nl.notNull(visoch_str)){
            visochinaed.setText(visoch_str);
        }
        TextWatcher tlvisochinaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                visochinac.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                visochinac.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        visochinaed.addTextChangedListener(tlvisochinaed);


        shirochinaed=(EditText)findViewById(R.id.shirochinaed);
        String shir_str=kamion_obj.getCol(16);
        if(nl.notNull(shir_str)){
            shirochinaed.setText(shir_str);
        }
        TextWatcher tlshirochinaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                shirochinac.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                shirochinac.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        shirochinaed.addTextChangedListener(tlshirochinaed);


        dyljinaed=(EditText)findViewById(R.id.dyljinaed);
        String dylm_str=kamion_obj.getCol(17);
        if(nl.notNull(dylm_str)){
            dyljinaed.setText(dylm_str);
        }
        TextWatcher tldyljinaed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                dyljinac.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                dyljinac.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        dyljinaed.addTextChangedListener(tldyljinaed);


        tegloed=(EditText)findViewById(R.id.tegloed);
        String tegk_str=kamion_obj.getCol(19);
        if(nl.notNull(tegk_str)){
            tegloed.setText(tegk_str);
        }
        TextWatcher tltegloed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Both weight fields allow 10 characters, one more than the other size fields.
                tegloc.setText(String.valueOf(10));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                tegloc.setText(String.valueOf(10 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        tegloed.addTextChangedListener(tltegloed);


        teglomaxed=(EditText)findViewById(R.id.teglomaxed);
        String teglmax_str=kamion_obj.getCol(20);
        if(nl.notNull(teglmax_str)){
            teglomaxed.setText(teglmax_str);
        }
        TextWatcher tlteglomaxed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                teglomaxc.setText(String.valueOf(10));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                teglomaxc.setText(String.valueOf(10 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        teglomaxed.addTextChangedListener(tlteglomaxed);



        godproizved=(EditText)findViewById(R.id.godproizved);
        String godpr_str=kamion_obj.getCol(21);
        if(nl.notNull(godpr_str)){
            godproizved.setText(godpr_str);
        }
        TextWatcher tlgodproizved=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Year fields allow 4 characters, e.g. "2019" leaves 0. They share this limit with
                // godkupened.
                godproizvc.setText(String.valueOf(4));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                godproizvc.setText(String.valueOf(4 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        godproizved.addTextChangedListener(tlgodproizved);


        godkupened=(EditText)findViewById(R.id.godkupened);
        String godkup_str=kamion_obj.getCol(22);
        if(nl.notNull(godkup_str)){
            godkupened.setText(godkup_str);
        }
        TextWatcher tlgodkupened=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                godkupenc.setText(String.valueOf(4));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                godkupenc.setText(String.valueOf(4 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        godkupened.addTextChangedListener(tlgodkupened);


        cenakupened=(EditText)findViewById(R.id.cenakupened);
        String cenkup_str=kamion_obj.getCol(23);
        if(nl.notNull(cenkup_str)){
            cenakupened.setText(cenkup_str);
        }
        TextWatcher tlcenakupened=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Purchase price, column 23, allows 12 characters.
                cenakupenc.setText(String.valueOf(12));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                cenakupenc.setText(String.valueOf(12 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        cenakupened.addTextChangedListener(tlcenakupened);


        odopoled=(EditText)findViewById(R.id.odopoled);
        // Column 24, limit 9, the same as the size fields.
        String odpol_str=kamion_obj.getCol(24);
        if(nl.notNull(odpol_str)){
            odopoled.setText(odpol_str);
        }
        TextWatcher tlodopoled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                odopolc.setText(String.valueOf(9));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                odopolc.setText(String.valueOf(9 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        odopoled.addTextChangedListener(tlodopoled);



        sobstved=(EditText)findViewById(R.id.sobstved);
        // Column 27 is a plain text owner field. The company link is the separate id in column 28.
        String sobstv_str=kamion_obj.getCol(27);
        if(nl.notNull(sobstv_str)){
            sobstved.setText(sobstv_str);
        }
        TextWatcher tlsobstved=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                sobstvc.setText(String.valueOf(64));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sobstvc.setText(String.valueOf(64 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sobstved.addTextChangedListener(tlsobstved);


        sobstvdoted=(EditText)findViewById(R.id.sobstvdoted);
        String sobdot_str=kamion_obj.getCol(29);
        if(nl.notNull(sobdot_str)){
            sobstvdoted.setText(sobdot_str);
        }
        TextWatcher tlsobstvdoted=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                sobstvdotc.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sobstvdotc.setText(String.valueOf(28 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sobstvdoted.addTextChangedListener(tlsobstvdoted);



        prevozvachdoted=(EditText)findViewById(R.id.prevozvachdoted);
        String prevdot_str=kamion_obj.getCol(30);
        if(nl.notNull(prevdot_str)){
            prevozvachdoted.setText(prevdot_str);
        }
        TextWatcher tlprevozvachdoted=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                prevozvachdotc.setText(String.valueOf(28));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                prevozvachdotc.setText(String.valueOf(28 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        prevozvachdoted.addTextChangedListener(tlprevozvachdoted);


        nakladkikmed=(EditText)findViewById(R.id.nakladkikmed);
        // The km interval columns are not contiguous: 49, 51, 53, 54, 56, 58, 60, 62. The columns
        // in between are not read here, so changing the record layout means checking each number.
        String naklkm_str=kamion_obj.getCol(49);
        if(nl.notNull(naklkm_str)){
            nakladkikmed.setText(naklkm_str);
        }
        TextWatcher tlnakladkikmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // All km interval fields share the limit of 8. Their counters were pre-set to 8
                // near the top of create2.
                nakladkikmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                nakladkikmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        nakladkikmed.addTextChangedListener(tlnakladkikmed);


        maslokmed=(EditText)findViewById(R.id.maslokmed);
        String maslkm_str=kamion_obj.getCol(51);
        if(nl.notNull(maslkm_str)){
            maslokmed.setText(maslkm_str);
        }
        TextWatcher tlmaslokmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                maslokmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                maslokmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        maslokmed.addTextChangedListener(tlmaslokmed);


        ohladitelkmed=(EditText)findViewById(R.id.ohladitelkmed);
        String ohladkm_str=kamion_obj.getCol(53);
        if(nl.notNull(ohladkm_str)){
            ohladitelkmed.setText(ohladkm_str);
        }
        TextWatcher tlohladitelkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                ohladitelkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ohladitelkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ohladitelkmed.addTextChangedListener(tlohladitelkmed);


        gorfiltarkmed=(EditText)findViewById(R.id.gorfiltarkmed);
        String gorfikm_str=kamion_obj.getCol(54);
        if(nl.notNull(gorfikm_str)){
            gorfiltarkmed.setText(gorfikm_str);
        }
        TextWatcher tlgorfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gorfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gorfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gorfiltarkmed.addTextChangedListener(tlgorfiltarkmed);


        masfiltarkmed=(EditText)findViewById(R.id.masfiltarkmed);
        String masfilkm_str=kamion_obj.getCol(56);
        if(nl.notNull(masfilkm_str)){
            masfiltarkmed.setText(masfilkm_str);
        }
        TextWatcher tlmasfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                masfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                masfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        masfiltarkmed.addTextChangedListener(tlmasfiltarkmed);


        vazfiltarkmed=(EditText)findViewById(R.id.vazfiltarkmed);
        String vazfikm_str=kamion_obj.getCol(58);
        if(nl.notNull(vazfikm_str)){
            vazfiltarkmed.setText(vazfikm_str);
        }
        TextWatcher tlvazfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                vazfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                vazfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        vazfiltarkmed.addTextChangedListener(tlvazfiltarkmed);


        acvazfiltarkmed=(EditText)findViewById(R.id.acvazfiltarkmed);
        String acvazfikm_str=kamion_obj.getCol(60);
        if(nl.notNull(acvazfikm_str)){
            acvazfiltarkmed.setText(acvazfikm_str);
        }
        TextWatcher tlacvazfiltarkmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                acvazfiltarkmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                acvazfiltarkmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        acvazfiltarkmed.addTextChangedListener(tlacvazfiltarkmed);



        sveshtikmed=(EditText)findViewById(R.id.sveshtikmed);
        String sveshtkm_str=kamion_obj.getCol(62);
        if(nl.notNull(sveshtkm_str)){
            sveshtikmed.setText(sveshtkm_str);
        }
        TextWatcher tlsveshtikmed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                sveshtikmc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                sveshtikmc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        sveshtikmed.addTextChangedListener(tlsveshtikmed);



        gumrazmpred=(EditText)findViewById(R.id.gumrazmpred);
        // Tyre columns are interleaved: sizes are in 42, 44 and 46, and pressures in 43 and 45.
        String gurazpr_str=kamion_obj.getCol(42);
        if(nl.notNull(gurazpr_str)){
            gumrazmpred.setText(gurazpr_str);
        }
        TextWatcher tlgumrazmpred=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumrazmprc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumrazmprc.setText(String.valueOf(128 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumrazmpred.addTextChangedListener(tlgumrazmpred);


        gumrazmzaded=(EditText)findViewById(R.id.gumrazmzaded);
        String gumrazmzad_str=kamion_obj.getCol(44);
        if(nl.notNull(gumrazmzad_str)){
            gumrazmzaded.setText(gumrazmzad_str);
        }
        TextWatcher tlgumrazmzaded=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumrazmzadc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumrazmzadc.setText(String.valueOf(128 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumrazmzaded.addTextChangedListener(tlgumrazmzaded);


        gumrazmrezed=(EditText)findViewById(R.id.gumrazmrezed);
        String gumrazrez_str=kamion_obj.getCol(46);
        if(nl.notNull(gumrazrez_str)){
            gumrazmrezed.setText(gumrazrez_str);
        }
        TextWatcher tlgumrazmrezed=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumrazmrezc.setText(String.valueOf(128));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumrazmrezc.setText(String.valueOf(128 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumrazmrezed.addTextChangedListener(tlgumrazmrezed);


        gumprednaled=(EditText)findViewById(R.id.gumprednaled);
        String gumprnal_str=kamion_obj.getCol(43);
        if(nl.notNull(gumprnal_str)){
            gumprednaled.setText(gumprnal_str);
        }
        TextWatcher tlgumprednaled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Pressure fields allow 8 characters. Their unit comes from pressuresspin, column
                // 41.
                gumprednalc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumprednalc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumprednaled.addTextChangedListener(tlgumprednaled);

        gumzadnaled=(EditText)findViewById(R.id.gumzadnaled);
        String gumzadnal_str=kamion_obj.getCol(45);
        if(nl.notNull(gumzadnal_str)){
            gumzadnaled.setText(gumzadnal_str);
        }
        TextWatcher tlgumzadnaled=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                gumzadnalc.setText(String.valueOf(8));

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                gumzadnalc.setText(String.valueOf(8 - charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        gumzadnaled.addTextChangedListener(tlgumzadnaled);

        // Runs last, after every field and spinner has been filled, so anything it reads from
        // these views sees the loaded record rather than layout defaults.
        mymath();
    }

}
