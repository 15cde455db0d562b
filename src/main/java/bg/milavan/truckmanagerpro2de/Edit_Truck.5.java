package bg.milavan.truckmanagerpro2de;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Screen for editing one truck record. Stored values come from kamion_obj, and dates keep their
 * raw stored string next to a formatted label.
 */
public class Edit_Truck extends ActionBarActivity {
    private EditText acvazfiltarkmed;
    private TextView acvazfiltarkotnrolsel;
    private TextView akumulatorkotnrolsel;
    private TextView aptechkakotnrolsel;
    private EditText cenakupened;
    private TableRow descrrow;
    private Spinner distancespin;
    private TableRow divider1, divider2, divider3, divider4, divider5, divider6, divider7, divider8, divider9, divider10, divider11, divider12, divider13, divider14, divider15,
            divider16, divider17, divider18, divider19, divider20, divider21, divider22, divider23, divider24, divider25, divider255, divider26, divider27, divider28, divider29, divider30, divider31,
            divider32, divider33, divider34, divider35, divider36, divider37, divider38, divider39, divider40, divider41, divider42, divider43, divider44, divider45, divider46, divider47, divider48, divider49,
            divider50, divider51, divider52, divider53, divider54, divider55, divider56, divider57, divider58, divider59, divider60, divider61;
    private TableRow dividerstart1;
    private EditText dyljinaed;
    private Spinner fefficspinner;
    private EditText fuelconsed;
    private TableRow fueleffrow;
    private TableRow fueltyprow;
    private Spinner fueltypspinner;
    private TextView godtehsel;
    private EditText gorfiltarkmed;
    private TextView gorfiltarkotnrolsel;
    private TextView gumirezervnakotnrolsel;
    private EditText gumprednaled, gumzadnaled;
    private DBkamionById kamion_obj;
    private TableRow lengthrow;
    private Spinner lengthspinner;
    private EditText masfiltarkmed;
    private TextView masfiltarkotnrolsel;
    private EditText maslokmed;
    private TextView maslokotnrolsel;
    private EditText nakladkikmed;
    private TextView nakladkikotnrolsel;
    private IsNotNull nl;
    private EditText odopoled;
    private EditText ohladitelkmed;
    private TextView ohladitelkotnrolsel;
    private TextView pojarogasitelkotnrolsel;
    private TableRow pressrow;
    private Spinner pressuresspin;
    private TextView regiztichasel;
    private EditText rezervoared;
    private TableRow row10, row11, row12, row13, row14, row15, row16, row17, row18, row19, row20, row21, row22, row23, row24, row25, row26,row266, row27, row28, row29, row30, row31,
            row32, row33, row34, row35, row36, row37, row38, row39, row40, row41, row42, row43, row44, row45, row46, row47, row48, row49, row50, row51, row52, row53, row54, row55, row56,
            row57, row58, row59, row60, row61, row62, row8, row9;
    private EditText shirochinaed;
    private EditText sveshtikmed;
    private TextView sveshtikotnrolsel;
    private EditText tegloed, teglomaxed;
    private TextView tehiztichasel;
    private TableRow truckrow;
    private Spinner valutaspin;
    /**
     * Indexed by spinner position: row 1 supplies the hint for the purchase-price field. It may
     * still be null when a currency is picked, so readers must check for null first.
     */
    private String[][] valuti;
    private EditText vazfiltarkmed;
    private TableRow volmetrow;
    private TableRow weightrow;
    private ScrollView scroller = null;

    /**
     * Switches the form to the reminder section. The truck details and the rows and dividers up to
     * 31 are hidden, rows 32 to 57 and dividers 32 to 56 are shown, and the later ones are hidden.
     * A row added to the layout has to be placed in one of these groups, or it keeps whatever
     * visibility it had before.
     */
    private void reminder() {
        truckrow.setVisibility(View.GONE);

        divider1.setVisibility(View.GONE);
        dividerstart1.setVisibility(View.GONE);
        divider2.setVisibility(View.GONE);
        divider3.setVisibility(View.GONE);
        divider4.setVisibility(View.GONE);
        divider5.setVisibility(View.GONE);
        divider6.setVisibility(View.GONE);

        fueltyprow.setVisibility(View.GONE);
        volmetrow.setVisibility(View.GONE);
        fueleffrow.setVisibility(View.GONE);
        lengthrow.setVisibility(View.GONE);
        weightrow.setVisibility(View.GONE);
        pressrow.setVisibility(View.GONE);
        descrrow.setVisibility(View.GONE);

        divider7.setVisibility(View.GONE);
        divider8.setVisibility(View.GONE);
        divider9.setVisibility(View.GONE);
        divider10.setVisibility(View.GONE);
        divider11.setVisibility(View.GONE);
        divider12.setVisibility(View.GONE);
        divider13.setVisibility(View.GONE);
        divider14.setVisibility(View.GONE);
        divider15.setVisibility(View.GONE);
        divider16.setVisibility(View.GONE);
        divider17.setVisibility(View.GONE);
        divider18.setVisibility(View.GONE);
        divider19.setVisibility(View.GONE);
        divider20.setVisibility(View.GONE);
        divider21.setVisibility(View.GONE);
        divider22.setVisibility(View.GONE);
        divider23.setVisibility(View.GONE);
        divider24.setVisibility(View.GONE);
        divider25.setVisibility(View.GONE);
        divider255.setVisibility(View.GONE);
        divider26.setVisibility(View.GONE);
        divider27.setVisibility(View.GONE);
        divider28.setVisibility(View.GONE);
        divider29.setVisibility(View.GONE);


        divider30.setVisibility(View.GONE);
        divider31.setVisibility(View.GONE);

        // This block is the only range that reminder() turns on. Moving the boundary changes which
        // section the user sees.
        divider32.setVisibility(View.VISIBLE);
        divider33.setVisibility(View.VISIBLE);
        divider34.setVisibility(View.VISIBLE);
        divider35.setVisibility(View.VISIBLE);
        divider36.setVisibility(View.VISIBLE);
        divider37.setVisibility(View.VISIBLE);
        divider38.setVisibility(View.VISIBLE);
        divider39.setVisibility(View.VISIBLE);
        divider40.setVisibility(View.VISIBLE);
        divider41.setVisibility(View.VISIBLE);
        divider42.setVisibility(View.VISIBLE);
        divider43.setVisibility(View.VISIBLE);
        divider44.setVisibility(View.VISIBLE);
        divider45.setVisibility(View.VISIBLE);
        divider46.setVisibility(View.VISIBLE);
        divider47.setVisibility(View.VISIBLE);
        divider48.setVisibility(View.VISIBLE);
        divider49.setVisibility(View.VISIBLE);
        divider50.setVisibility(View.VISIBLE);
        divider51.setVisibility(View.VISIBLE);
        divider52.setVisibility(View.VISIBLE);
        divider53.setVisibility(View.VISIBLE);
        divider54.setVisibility(View.VISIBLE);
        divider55.setVisibility(View.VISIBLE);
        divider56.setVisibility(View.VISIBLE);
        divider57.setVisibility(View.GONE);
        divider58.setVisibility(View.GONE);
        divider59.setVisibility(View.GONE);
        divider60.setVisibility(View.GONE);
        divider61.setVisibility(View.GONE);


        row8.setVisibility(View.GONE);
        row9.setVisibility(View.GONE);
        row10.setVisibility(View.GONE);
        row11.setVisibility(View.GONE);
        row12.setVisibility(View.GONE);
        row13.setVisibility(View.GONE);
        row14.setVisibility(View.GONE);
        row15.setVisibility(View.GONE);
        row16.setVisibility(View.GONE);
        row17.setVisibility(View.GONE);
        row18.setVisibility(View.GONE);
        row19.setVisibility(View.GONE);
        row20.setVisibility(View.GONE);
        row21.setVisibility(View.GONE);
        row22.setVisibility(View.GONE);
        row23.setVisibility(View.GONE);
        row24.setVisibility(View.GONE);
        row25.setVisibility(View.GONE);
        row26.setVisibility(View.GONE);
        row266.setVisibility(View.GONE);
        row27.setVisibility(View.GONE);
        row28.setVisibility(View.GONE);
        row29.setVisibility(View.GONE);


        row30.setVisibility(View.GONE);
        row31.setVisibility(View.GONE);

        row32.setVisibility(View.VISIBLE);
        row33.setVisibility(View.VISIBLE);
        row34.setVisibility(View.VISIBLE);
        row35.setVisibility(View.VISIBLE);
        row36.setVisibility(View.VISIBLE);
        row37.setVisibility(View.VISIBLE);
        row38.setVisibility(View.VISIBLE);
        row39.setVisibility(View.VISIBLE);
        row40.setVisibility(View.VISIBLE);
        row41.setVisibility(View.VISIBLE);
        row42.setVisibility(View.VISIBLE);
        row43.setVisibility(View.VISIBLE);
        row44.setVisibility(View.VISIBLE);
        row45.setVisibility(View.VISIBLE);
        row46.setVisibility(View.VISIBLE);
        row47.setVisibility(View.VISIBLE);
        row48.setVisibility(View.VISIBLE);
        row49.setVisibility(View.VISIBLE);
        row50.setVisibility(View.VISIBLE);
        row51.setVisibility(View.VISIBLE);
        row52.setVisibility(View.VISIBLE);
        row53.setVisibility(View.VISIBLE);
        row54.setVisibility(View.VISIBLE);
        row55.setVisibility(View.VISIBLE);
        row56.setVisibility(View.VISIBLE);
        row57.setVisibility(View.VISIBLE);
        row58.setVisibility(View.GONE);
        row59.setVisibility(View.GONE);
        row60.setVisibility(View.GONE);
        row61.setVisibility(View.GONE);
        row62.setVisibility(View.GONE);
        // The scroll view keeps its old offset after rows are hidden. Without this the user could
        // land partway down the shorter form.
        scroller.fullScroll(View.FOCUS_UP);


        scroller.fullScroll(View.FOCUS_UP);
    }

    /**
     * Takes focus off every mileage-interval input so that none of them keeps the cursor. If a new
     * interval field is added, it should be cleared here too.
     */
    private void cleafoc() {
        nakladkikmed.clearFocus();
        maslokmed.clearFocus();
        ohladitelkmed.clearFocus();
        gorfiltarkmed.clearFocus();
        masfiltarkmed.clearFocus();
        vazfiltarkmed.clearFocus();
        acvazfiltarkmed.clearFocus();
        sveshtikmed.clearFocus();
    }

    /**
     * Fills the date labels from the loaded record, wires the unit spinners to the field hints,
     * and then calls loadsave().
     */
    public void mymath() {
        // The formatter needs the application context, and one instance serves every date column
        // below.
        TimeDateforms dateFormatter = new TimeDateforms(getApplicationContext());
        // Each date column is handled the same way. When nl.notNull rejects the value, the stored
        // field and the label are left as they were, so an empty column never replaces a default.
        // Otherwise the raw string goes into the field and only the formatted form is shown. The
        // column numbers are fixed positions in the record and are not contiguous.
        String tehiztdt_str = kamion_obj.getCol(32);
        if (nl.notNull(tehiztdt_str)) {
            tehiztichadata = tehiztdt_str;
            tehiztichasel.setText(dateFormatter.dendata(tehiztdt_str));
        }
        String regiztdt_str = kamion_obj.getCol(31);
        if (nl.notNull(regiztdt_str)) {
            regiztichadata = regiztdt_str;
            regiztichasel.setText(dateFormatter.dendata(regiztdt_str));
        }
        String godtehdt_str = kamion_obj.getCol(33);
        if (nl.notNull(godtehdt_str)) {
            godtehdata = godtehdt_str;
            godtehsel.setText(dateFormatter.dendata(godtehdt_str));
        }
        String zastrzadt_str = kamion_obj.getCol(34);
        if (nl.notNull(zastrzadt_str)) {
            zastrahovkadata = zastrzadt_str;
            zastrhovkasel.setText(dateFormatter.dendata(zastrzadt_str));
        }
        String zastrdt_str = kamion_obj.getCol(35);
        if (nl.notNull(zastrdt_str)) {
            zastrahovpoddata = zastrdt_str;
            zastrhovkapodsel.setText(dateFormatter.dendata(zastrdt_str));
        }
        String vinizdt_str = kamion_obj.getCol(36);
        if (nl.notNull(vinizdt_str)) {
            vinetkaiztichadata = vinizdt_str;
            vinetkaiztichasel.setText(dateFormatter.dendata(vinizdt_str));
        }
        String aptechkondt_str = kamion_obj.getCol(37);
        if (nl.notNull(aptechkondt_str)) {
            aptechkakontroldata = aptechkondt_str;
            aptechkakotnrolsel.setText(dateFormatter.dendata(aptechkondt_str));
        }
        String pojarogkondt_str = kamion_obj.getCol(38);
        if (nl.notNull(pojarogkondt_str)) {
            pojarogaskontdata = pojarogkondt_str;
            pojarogasitelkotnrolsel.setText(dateFormatter.dendata(pojarogkondt_str));
        }
        String akukondt_str = kamion_obj.getCol(40);
        if (nl.notNull(akukondt_str)) {
            akumulatorkontdata = akukondt_str;
            akumulatorkotnrolsel.setText(dateFormatter.dendata(akukondt_str));
        }
        String gumrezkondt_str = kamion_obj.getCol(47);
        if (nl.notNull(gumrezkondt_str)) {
            gumirezervnakontdata = gumrezkondt_str;
            gumirezervnakotnrolsel.setText(dateFormatter.dendata(gumrezkondt_str));
        }
        String naklkondt_str = kamion_obj.getCol(48);
        if (nl.notNull(naklkondt_str)) {
            nakladkikontdata = naklkondt_str;
            nakladkikotnrolsel.setText(dateFormatter.dendata(naklkondt_str));
        }
        String maslkondt_str = kamion_obj.getCol(50);
        if (nl.notNull(maslkondt_str)) {
            maslokontrdata = maslkondt_str;
            maslokotnrolsel.setText(dateFormatter.dendata(maslkondt_str));
        }
        String ohlkondt_str = kamion_obj.getCol(52);
        if (nl.notNull(ohlkondt_str)) {
            ohladkontdata = ohlkondt_str;
            ohladitelkotnrolsel.setText(dateFormatter.dendata(ohlkondt_str));
        }
        String gorfikondt_str = kamion_obj.getCol(55);
        if (nl.notNull(gorfikondt_str)) {
            gorfiltkontdata = gorfikondt_str;
            gorfiltarkotnrolsel.setText(dateFormatter.dendata(gorfikondt_str));
        }
        String masfikondt_str = kamion_obj.getCol(57);
        if (nl.notNull(masfikondt_str)) {
            masfiltkontdata = masfikondt_str;
            masfiltarkotnrolsel.setText(dateFormatter.dendata(masfikondt_str));
        }
        String vazfikondt_str = kamion_obj.getCol(59);
        if (nl.notNull(vazfikondt_str)) {
            vazfiltkontdata = vazfikondt_str;
            vazfiltarkotnrolsel.setText(dateFormatter.dendata(vazfikondt_str));
        }
        String acvazkondt_str = kamion_obj.getCol(61);
        if (nl.notNull(acvazkondt_str)) {
            acvazfiltkontdata = acvazkondt_str;
            acvazfiltarkotnrolsel.setText(dateFormatter.dendata(acvazkondt_str));
        }
        String sveshtkondt_str = kamion_obj.getCol(63);
        if (nl.notNull(sveshtkondt_str)) {
            sveshtkontdata = sveshtkondt_str;
            sveshtikotnrolsel.setText(dateFormatter.dendata(sveshtkondt_str));
        }
        // The currency choice only changes the hint on the purchase-price field and stores
        // nothing. The position must exist in valuti[1], or an ArrayIndexOutOfBoundsException is
        // thrown.
        valutaspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Guards against a selection event arriving before valuti has been filled.
                if (null != valuti) {
                    cenakupened.setHint(valuti[1][position]);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // One distance unit applies to the odometer and to all eight interval fields. Its label
        // becomes their shared hint, so they always show the same unit.
        distancespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected label is kept in distanceunits as well as shown. The field keeps
                // its previous value until a selection event fires, and onNothingSelected changes
                // nothing.
                distanceunits = adapterView.getItemAtPosition(i).toString();
                odopoled.setHint(distanceunits);
                nakladkikmed.setHint(distanceunits);
                maslokmed.setHint(distanceunits);
                ohladitelkmed.setHint(distanceunits);
                gorfiltarkmed.setHint(distanceunits);
                masfiltarkmed.setHint(distanceunits);
                vazfiltarkmed.setHint(distanceunits);
                acvazfiltarkmed.setHint(distanceunits);
                sveshtikmed.setHint(distanceunits);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The fuel type is only recorded and does not set a hint on any field.
        fueltypspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                fueltype = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The selected volume unit becomes the tank-capacity hint and is stored in volumeunit.
        volumespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                volumeunit = adapterView.getItemAtPosition(i).toString();
                rezervoared.setHint(volumeunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The consumption unit label is stored and becomes the hint of the fuel-consumption field.
        fefficspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                efficanncy = adapterView.getItemAtPosition(i).toString();
                fuelconsed.setHint(efficanncy);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // One length unit covers height, width and length, so all three hints always match.
        lengthspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                lengthunit = adapterView.getItemAtPosition(i).toString();
                visochinaed.setHint(lengthunit);
                shirochinaed.setHint(lengthunit);
                dyljinaed.setHint(lengthunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both weight fields share the selected unit, so the empty weight and the maximum weight
        // are shown in the same unit.
        weightspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                weightunit = adapterView.getItemAtPosition(i).toString();
                tegloed.setHint(weightunit);
                teglomaxed.setHint(weightunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The front-tyre and rear-tyre pressure fields share one unit.
        pressuresspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pressureunit = adapterView.getItemAtPosition(i).toString();
                gumprednaled.setHint(pressureunit);
                gumzadnaled.setHint(pressureunit);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // All spinner listeners are registered before this call. Any selection that loadsave()
        // makes therefore also updates the stored unit fields and hints.
        loadsave();
    }
}
