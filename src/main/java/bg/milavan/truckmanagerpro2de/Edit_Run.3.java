package bg.milavan.truckmanagerpro2de;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Activity for editing an existing run. Fields ending in ed are inputs; the matching fields ending
 * in c show how many characters are left in them.
 */
public class Edit_Run extends ActionBarActivity {

    // Variables

    private TableRow rem1row, rem2row, truckrow, driverrow, row8, divider2, createtrailer, createtruck, createdriver;
    /**
     * Counter views. Each one shows a field's maximum minus its current text length, and is
     * updated only while that field is being edited.
     */
    private TextView startodc, startodcff, odorem1c, odorem1cff, odorem2c, odorem2cff, nalsumc, bolc, proc, izprashtc, poluchatc, billtoc, carrierc,
            tiptovidc, kamnettegloc, kambruttegloc, rem1nettegoc, rem1bruttegoc, rem2nettegoc, rem2bruttegoc, hladcartempc, proverkatempchasavminc, kamionsecnumc, cargobruttegloc, cargonettegloc,
            rem1secnumc, rem2secnumc, cargocomentc, dostadresc, dostgradc, dostpkodc, startadridc, startgradidc, finishadridc, finishgradidc, dostdyrjc, startdyrjidc, finishdyrjidc, startpkodidc,
            startshtatidc, finishpkodidc, finishshtatidc;
    private EditText startoded, startodedff, boled, proed, hladcartemped, kamnettegloed, kamionsecnumed, kambruttegloed, rem1nettegoed,
            rem1bruttegoed, rem2nettegoed, rem2bruttegoed, cargobruttegloed, proverkatempchasavmined, cargonettegloed, rem1secnumed, rem2secnumed, odorem1ed, odorem1edff, odorem2ed, odorem2edff, cargocomented, codamounted, nalsumed, obemmetided, valided, cenprobkmed, odometed;
    private AutoCompleteTextView billtoed, carriered, izprashted, poluchated, tiptovided, dostadresed, dostgraded, dostpkoded, startadrided, startgradided, finishadrided, finishgradided, finishdyrjided, dostdyrjed,
            startdyrjided, startpkodided, startshtatided, finishpkodided, finishshtatided;
    private Spinner rem1spinner, rem2spinner, truckspinner, driverspin, codespinner, codvalspinner;
    /**
     * The watchers for the truck start and finish odometer are kept as fields, so they outlive
     * part2.
     */
    private TextWatcher tlstartoded, tlstartodedff;

    /**
     * Truck record for this run. getCol(n) reads column n, and its numbering is separate from
     * kurs_obj.
     */
    private DBkamionById kamionkurs_obj;
    /**
     * The run being edited. Every prefilled value in part2 is read from it by column index.
     */
    private DBkursById kurs_obj;

    /**
     * Id of the run being edited. It stays 0 until set, and the cash-on-delivery check uses it.
     */
    private int runid = 0;
    /**
     * Holds the currency read in part2. It stays null when the run has none.
     */
    private String valutavidedit = null;
    /**
     * Reports whether cash on delivery is already collected for a run. It is null until assigned.
     */
    private DBcodCollected codcol_obj = null;

    /**
     * Every value read from the database passes through notNull before it reaches a field. A
     * rejected value leaves the field as the layout defines it.
     */
    private IsNotNull nl;


    /**
     * Fills the edit form from the loaded run (kurs_obj) and its truck record (kamionkurs_obj),
     * attaches autocomplete lists and remaining-character counters, and sets which rows and
     * spinners can be used. It reads many fields without assigning them, and each must be non-null
     * beforehand or the first access throws: nl, kurs_obj, kamionkurs_obj, row8, cenprobkmed,
     * createtrailer, rem1row, rem2row, divider2, truckrow, createtruck, driverrow, createdriver,
     * codespinner, codvalspinner, codamounted, codcol_obj and every counter TextView.
     */
    private void part2()
    {

        dostdyrjed = (AutoCompleteTextView)findViewById(R.id.dostdyrjed);
        String adrdost_str = kurs_obj.getCol(4);
        if (nl.notNull(adrdost_str)) {
            // Column 4 holds the numeric id of a delivery-address record, not the text itself.
            // Integer.parseInt throws NumberFormatException if the stored value is not a plain
            // integer, for example "12a" or " 12".
            DBgetAdresdostavkaById adrdos_obj = new DBgetAdresdostavkaById(
                    getApplicationContext(), Integer.parseInt(adrdost_str));
            // The country comes from the same delivery-address record as the address, city and
            // postal code filled below.
            String dosdyr = adrdos_obj.getDyrjava();
            if (nl.notNull(dosdyr)) {
                // The text is set before the watcher is attached further down. The prefilled value
                // therefore does not update the counter; the counter only reflects the loaded
                // length after the first edit. The same order holds for every field in this
                // method.
                dostdyrjed.setText(dosdyr);
            }
        }


        // All lookup tables are loaded once up front and reused by several fields below. Countries
        // feed the delivery, start and finish country fields. Cities and postal codes both come
        // from the same gss instance. Addresses feed the delivery, start and finish address
        // fields.
        String[][] dyrjavi = (new DBgetDyrjavaById(this, 0)).all();
        DBgetGradById gss = new DBgetGradById(this, 0);
        String[][] gradove = gss.all();
        String[][] pkods = gss.pkodall();
        String[][] states = (new DBgetShtatById(this, 0)).all();
        String[][] adresi = (new DBgetAdresById(this, 0)).all();

        // Each lookup table is read as parallel rows. The guard tests row 0 for emptiness, but the
        // adapter shows the strings in row 1. A null table or an empty row 0 leaves the field
        // without suggestions and it still accepts free text.
        if ((dyrjavi != null) && (dyrjavi[0].length > 0)) {
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, dyrjavi[1]);
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            // A threshold of 1 makes suggestions appear after the first typed character instead of
            // the default two.
            dostdyrjed.setThreshold(1);
            dostdyrjed.setAdapter(markiad);
        }
        // The counter pattern used throughout: beforeTextChanged resets the counter to the
        // maximum, and onTextChanged overwrites it with maximum minus current length. With 10
        // characters typed, the counter shows 64 - 10 = 54. Nothing in this method caps the
        // length, so text longer than 64 makes the counter negative.
        TextWatcher tldostdyrjed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // This value is overwritten by onTextChanged within the same edit, so the reset
                // alone is never what the user ends up seeing.
                dostdyrjc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                dostdyrjc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The delivery country counter counts down from 64.
        dostdyrjed.addTextChangedListener(tldostdyrjed);
        //Отчетен пробег от камиона
        odometed = (EditText)findViewById(R.id.odometed);
        // The odometer shown here comes from the truck record (column 7 of kamionkurs_obj), not
        // from the run. Column 7 of kurs_obj is the PRO value read further down.
        String odomettruck_str = kamionkurs_obj.getCol(7);
        if (nl.notNull(odomettruck_str)) {

            odometed.setText(odomettruck_str);

        }
        //Валута
        valided = (EditText)findViewById(R.id.valided);
        // The currency field is made read-only before any value is known. This way it is never
        // editable, even on the path where no currency is loaded.
        valided.setFocusable(false);
        valided.setClickable(false);
        valided.setEnabled(false);
        // The currency comes from column 34 of the run. It is also kept in valutavidedit, so the
        // rest of the class sees the same value that was shown here, including null.
        String val = kurs_obj.getCol(34);
        // valutavidedit is set even when val is null, so later reads see null rather than a stale
        // currency.
        valutavidedit = val;
        //nalsum
        nalsumed = (EditText)findViewById(R.id.nalsumed);
        String nalsum_str = kurs_obj.getCol(45);
        if (nl.notNull(nalsum_str)) {

            nalsumed.setText(nalsum_str);
        }
        // The two branches cover different cases. If val passes nl.notNull, the currency is shown
        // read-only and used as the hint on both amount fields. If val is exactly null, row8 is
        // hidden. A non-null value that nl.notNull rejects matches neither branch, so row8 keeps
        // its current visibility and valided stays empty.
        if (nl.notNull(val)) {
            valided.setText(val);
            // These repeat the read-only settings applied above, so the state is unchanged when a
            // currency is present.
            valided.setFocusable(false);
            valided.setClickable(false);
            valided.setEnabled(false);
            nalsumed.setHint(val);
            // cenprobkmed is not looked up anywhere in part2. It must already be bound before this
            // method runs, or this hint throws a NullPointerException whenever a currency is
            // present.
            cenprobkmed.setHint(val);
        } else if (val == null) {
            // With no currency at all, the whole row is removed from layout with GONE, not just
            // hidden.
            row8.setVisibility(View.GONE);
        }
        //Обем на мета
        obemmetided = (EditText)findViewById(R.id.obemmetided);
        // This is column 11 of the truck record. The same index on kurs_obj is the
        // temperature-check interval read further down. The two objects number their columns
        // independently.
        String obemmet_str = kamionkurs_obj.getCol(11);
        if (nl.notNull(obemmet_str)) {

            obemmetided.setText(obemmet_str);
        }

        TextWatcher tlnalsumed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The cash amount allows 12 characters, so 1234.56 leaves 12 - 7 = 5.
                nalsumc.setText(String.valueOf(12));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                nalsumc.setText(String.valueOf(12 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The cash amount watcher is attached after setText above, so the loaded amount does not
        // update the counter.
        nalsumed.addTextChangedListener(tlnalsumed);

        //BOL
        boled = (EditText)findViewById(R.id.boled);
        // The BOL value is read from column 6 and shown as is.
        String bol_str = kurs_obj.getCol(6);
        if (nl.notNull(bol_str)) {

            boled.setText(bol_str);
        }

        TextWatcher tlboled = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                bolc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                bolc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        boled.addTextChangedListener(tlboled);

        //PRO
        proed = (EditText)findViewById(R.id.proed);
        // The PRO value is read from column 7 of the run.
        String pro_str = kurs_obj.getCol(7);
        if (nl.notNull(pro_str)) {

            proed.setText(pro_str);
        }

        TextWatcher tlengitlproed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                proc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                proc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        proed.addTextChangedListener(tlengitlproed);

        //ИзпращачFK
        izprashted = (AutoCompleteTextView)findViewById(R.id.izprashted);
        String izprfi_str = kurs_obj.getCol(18);
        if (nl.notNull(izprfi_str)) {
            // Columns 18 to 21 store company ids, and the visible name is looked up by id. A name
            // that nl.notNull rejects leaves the field empty while the id column still holds a
            // value.
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(izprfi_str)).ime();
            if (nl.notNull(fime)) {
                izprashted.setText(fime);
            }
        }

        // The company list is loaded once and shared by the sender, receiver, bill-to and carrier
        // fields. Each field still gets its own ArrayAdapter because an ArrayAdapter's filter
        // narrows that adapter's visible list. A shared adapter would let typing in one field
        // change the suggestions in another.
        String[][] firmi = (new DBfirmaById(this, 0)).idImeAll();
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markizpr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markizpr.setDropDownViewResource(R.layout.myspinnerdrop);
            izprashted.setThreshold(1);
            izprashted.setAdapter(markizpr);
        }

        TextWatcher tlizprashted = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                izprashtc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                izprashtc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        izprashted.addTextChangedListener(tlizprashted);

        //Получател F K
        poluchated = (AutoCompleteTextView)findViewById(R.id.poluchated);
        String poluch_str = kurs_obj.getCol(19);
        if (nl.notNull(poluch_str)) {
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(poluch_str)).ime();
            if (nl.notNull(fime)) {
                poluchated.setText(fime);
            }
        }
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markpo1 = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markpo1.setDropDownViewResource(R.layout.myspinnerdrop);
            poluchated.setThreshold(1);
            poluchated.setAdapter(markpo1);
        }

        TextWatcher tlpoluchated = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                poluchatc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                poluchatc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        poluchated.addTextChangedListener(tlpoluchated);

        //Изпрати Фактура  на
        billtoed = (AutoCompleteTextView)findViewById(R.id.billtoed);
        String billto_str = kurs_obj.getCol(20);
        if (nl.notNull(billto_str)) {
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(billto_str)).ime();
            if (nl.notNull(fime)) {
                billtoed.setText(fime);
            }
        }
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markibill = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markibill.setDropDownViewResource(R.layout.myspinnerdrop);
            billtoed.setThreshold(1);
            billtoed.setAdapter(markibill);
        }
        TextWatcher tlbilltoed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                billtoc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                billtoc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        billtoed.addTextChangedListener(tlbilltoed);

        //Превозвач
        carriered = (AutoCompleteTextView)findViewById(R.id.carriered);
        String carr_str = kurs_obj.getCol(21);
        if (nl.notNull(carr_str)) {
            String fime = new DBgetFirmaImeById(
                    getApplicationContext(),
                    Integer.parseInt(carr_str)).ime();
            if (nl.notNull(fime)) {
                carriered.setText(fime);
            }
        }
        if ((firmi != null) && (firmi[0].length > 0)) {
            ArrayAdapter<String> markcarr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, firmi[1]);
            markcarr.setDropDownViewResource(R.layout.myspinnerdrop);
            carriered.setThreshold(1);
            carriered.setAdapter(markcarr);
        }

        TextWatcher tlcarriered = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                carrierc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                carrierc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        carriered.addTextChangedListener(tlcarriered);

        //Начално одометърНачален- Краен
        startoded = (EditText)findViewById(R.id.startoded);
        startodedff = (EditText)findViewById(R.id.startodedff);
        // The truck start and finish odometer readings are columns 1 and 2 of the run.
        String odostart_str = kurs_obj.getCol(1);
        if (nl.notNull(odostart_str)) {

            startoded.setText(odostart_str);
        }
        String odofin_str = kurs_obj.getCol(2);
        if (nl.notNull(odofin_str)) {

            startodedff.setText(odofin_str);
        }
        // This watcher and the finish odometer watcher are kept in fields, unlike the others, so
        // code elsewhere in the class can reach these two instances.
        tlstartoded = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Odometer fields count down from 9. With 6 digits entered, the counter shows 9 -
                // 6 = 3.
                startodc.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startodc.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startoded.addTextChangedListener(tlstartoded);

        tlstartodedff = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startodcff.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startodcff.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startodedff.addTextChangedListener(tlstartodedff);

        //Одометър ремарке 1 Начален-Краен
        odorem1ed = (EditText)findViewById(R.id.odorem1ed);
        odorem1edff = (EditText)findViewById(R.id.odorem1edff);
        // Trailer 1 start and finish odometer readings are columns 28 and 29.
        String odorem1_str = kurs_obj.getCol(28);
        String odorem1ff_str = kurs_obj.getCol(29);
        if (nl.notNull(odorem1_str)) {

            odorem1ed.setText(odorem1_str);
        }
        if (nl.notNull(odorem1ff_str)) {

            odorem1edff.setText(odorem1ff_str);
        }

        TextWatcher tlodorem1ed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem1c.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem1c.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem1ed.addTextChangedListener(tlodorem1ed);

        TextWatcher tlodorem1edff = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem1cff.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem1cff.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem1edff.addTextChangedListener(tlodorem1edff);

        //Одометър ремарке 2 Начален-Краен
        odorem2ed = (EditText)findViewById(R.id.odorem2ed);
        odorem2edff = (EditText)findViewById(R.id.odorem2edff);
        // Trailer 2 start and finish odometer readings are columns 30 and 31.
        String odorem2_str = kurs_obj.getCol(30);
        if (nl.notNull(odorem2_str)) {

            odorem2ed.setText(odorem2_str);
        }
        String odorem2ff_str = kurs_obj.getCol(31);
        if (nl.notNull(odorem2ff_str)) {

            odorem2edff.setText(odorem2ff_str);
        }


        TextWatcher tlodorem2ed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem2c.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem2c.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem2ed.addTextChangedListener(tlodorem2ed);

        TextWatcher tlodorem2edff = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                odorem2cff.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                odorem2cff.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        odorem2edff.addTextChangedListener(tlodorem2edff);

        //Тип товар
        tiptovided = (AutoCompleteTextView)findViewById(R.id.tiptovided);
        // The cargo type is stored as text in column 8, not as an id into the cargo-type table.
        String tiptov_str = kurs_obj.getCol(8);
        if (nl.notNull(tiptov_str)) {

            tiptovided.setText(tiptov_str);
        }

        // The cargo-type table only supplies suggestions. A typed value not in it is still
        // accepted.
        String[][] tovaritip = (new DBgetTiptovarById(this, 0)).all();
        if ((tovaritip != null) && (tovaritip[0].length > 0)) {
            ArrayAdapter<String> marktovarr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, tovaritip[1]);
            marktovarr.setDropDownViewResource(R.layout.myspinnerdrop);
            tiptovided.setThreshold(1);
            tiptovided.setAdapter(marktovarr);
        }

        TextWatcher tltiptovided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                tiptovidc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                tiptovidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tiptovided.addTextChangedListener(tltiptovided);

        //HladCartemp
        hladcartemped = (EditText)findViewById(R.id.hladcartemped);
        // The refrigerated temperature in column 10 counts down from 9 characters, the same as the
        // odometers.
        String hladcartemp_str = kurs_obj.getCol(10);
        if (nl.notNull(hladcartemp_str)) {

            hladcartemped.setText(hladcartemp_str);
        }
        TextWatcher tlhladcartemped = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                hladcartempc.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                hladcartempc.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        hladcartemped.addTextChangedListener(tlhladcartemped);

        //ПрверкаТемпТоварЧасаВминуты
        proverkatempchasavmined = (EditText)findViewById(R.id.proverkatempchasavmined);
        // This is column 11 of the run. The field takes at most 4 characters and is hinted as
        // minutes, so 90 leaves 4 - 2 = 2.
        String provtempvmin_str = kurs_obj.getCol(11);
        if (nl.notNull(provtempvmin_str)) {

            proverkatempchasavmined.setText(provtempvmin_str);
        }
        TextWatcher tlproverkatempchasavmined = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                proverkatempchasavminc.setText(String.valueOf(4));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                proverkatempchasavminc.setText(String.valueOf(4 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        proverkatempchasavmined.addTextChangedListener(tlproverkatempchasavmined);
        // The hint is set after the watcher is attached. It shows only while the field is empty.
        proverkatempchasavmined.setHint(getString(R.string.minutes));


        //Адрес на Доставка
        dostadresed = (AutoCompleteTextView)findViewById(R.id.dostadresed);
        // This reads the same column 4 as adrdost_str above. The address, city and postal code
        // below each build their own DBgetAdresdostavkaById for that id, so the record is looked
        // up once per field. All three fields stay empty when the id is rejected.
        String adrdost2_str = kurs_obj.getCol(4);
        if (nl.notNull(adrdost2_str)) {
            String adres = new DBgetAdresdostavkaById(
                    getApplicationContext(),
                    Integer.parseInt(adrdost2_str)).getAdres();
            if (nl.notNull(adres)) {
                dostadresed.setText(adres);
            }
        }

        // The same address list feeds the delivery, start and finish address fields, each through
        // its own adapter.
        if ((adresi != null) && (adresi[0].length > 0)) {
            ArrayAdapter<String> dostadrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, adresi[1]);
            dostadrad.setDropDownViewResource(R.layout.myspinnerdrop);
            dostadresed.setThreshold(1);
            dostadresed.setAdapter(dostadrad);
        }

        TextWatcher tldostadresed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                dostadresc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                dostadresc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostadresed.addTextChangedListener(tldostadresed);

        //град на доставка
        dostgraded = (AutoCompleteTextView)findViewById(R.id.dostgraded);
        // City and postal code are filled only from the delivery-address record. When column 4 is
        // empty, both stay blank even if a city or code was typed when the run was created.
        if (nl.notNull(adrdost2_str)) {
            String grad = new DBgetAdresdostavkaById(
                    getApplicationContext(),
                    Integer.parseInt(adrdost2_str)).getGrad();
            if (nl.notNull(grad)) {
                dostgraded.setText(grad);
            }
        }

        if ((gradove != null) && (gradove[0].length > 0)) {
            ArrayAdapter<String> doggrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, gradove[1]);
            doggrad.setDropDownViewResource(R.layout.myspinnerdrop);
            dostgraded.setThreshold(1);
            dostgraded.setAdapter(doggrad);
        }

        TextWatcher tldostgraded = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                dostgradc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                dostgradc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostgraded.addTextChangedListener(tldostgraded);

        //Пощенски код на доставка
        dostpkoded = (AutoCompleteTextView)findViewById(R.id.dostpkoded);
        if (nl.notNull(adrdost2_str)) {
            String pkod = new DBgetAdresdostavkaById(
                    getApplicationContext(),
                    Integer.parseInt(adrdost2_str)).getPkod();
            if (nl.notNull(pkod)) {
                dostpkoded.setText(pkod);
            }
        }

        if ((pkods != null) && (pkods[0].length > 0)) {
            ArrayAdapter<String> dospkodar = new ArrayAdapter<String>(this,
                    R.layout.myspinner, pkods[1]);
            dospkodar.setDropDownViewResource(R.layout.myspinnerdrop);
            dostpkoded.setThreshold(1);
            dostpkoded.setAdapter(dospkodar);
        }

        TextWatcher tldostpkoded = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Postal codes count down from 24 rather than 64. The start and finish postal code
                // fields use the same limit.
                dostpkodc.setText(String.valueOf(24));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                dostpkodc.setText(String.valueOf(24 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        dostpkoded.addTextChangedListener(tldostpkoded);

        //Сек.Номер на каиона
        kamionsecnumed = (EditText)findViewById(R.id.kamionsecnumed);
        // Security numbers for the truck and the two trailers are columns 48, 49 and 50, each
        // counting down from 64.
        String kamsecn_str = kurs_obj.getCol(48);
        if (nl.notNull(kamsecn_str)) {

            kamionsecnumed.setText(kamsecn_str);
        }

        TextWatcher tlkamionsecnumed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                kamionsecnumc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                kamionsecnumc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kamionsecnumed.addTextChangedListener(tlkamionsecnumed);

        //Сек.номер ремарке 1
        rem1secnumed = (EditText)findViewById(R.id.rem1secnumed);
        String rem1secn_str = kurs_obj.getCol(49);
        if (nl.notNull(rem1secn_str)) {

            rem1secnumed.setText(rem1secn_str);
        }

        TextWatcher tlrem1secnumed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem1secnumc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem1secnumc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem1secnumed.addTextChangedListener(tlrem1secnumed);

        //Сек.номер ремарке 2
        rem2secnumed = (EditText)findViewById(R.id.rem2secnumed);
        String rem2secn_str = kurs_obj.getCol(50);
        if (nl.notNull(rem2secn_str)) {

            rem2secnumed.setText(rem2secn_str);
        }

        TextWatcher tlrem2secnumed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem2secnumc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem2secnumc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem2secnumed.addTextChangedListener(tlrem2secnumed);

        //Камион нето тегло
        kamnettegloed = (EditText)findViewById(R.id.kamnettegloed);
        // Truck, trailer and cargo weights occupy columns 35 to 42 in net and gross pairs.
        String kamnetteg_str = kurs_obj.getCol(35);
        if (nl.notNull(kamnetteg_str)) {

            kamnettegloed.setText(kamnetteg_str);
        }
        TextWatcher tlkamnettegloed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // All six weight fields (truck, trailer 1, trailer 2 and cargo, net and gross)
                // count down from 10.
                kamnettegloc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                kamnettegloc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kamnettegloed.addTextChangedListener(tlkamnettegloed);

        //Камион брутно тегло
        kambruttegloed = (EditText)findViewById(R.id.kambruttegloed);
        String kambrtteg_str = kurs_obj.getCol(36);
        if (nl.notNull(kambrtteg_str)) {

            kambruttegloed.setText(kambrtteg_str);
        }
        TextWatcher tlkambruttegloed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                kambruttegloc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                kambruttegloc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        kambruttegloed.addTextChangedListener(tlkambruttegloed);

        //Ремарке 1 нето тегло
        rem1nettegoed = (EditText)findViewById(R.id.rem1nettegoed);
        String rem1netteg_str = kurs_obj.getCol(37);
        if (nl.notNull(rem1netteg_str)) {

            rem1nettegoed.setText(rem1netteg_str);
        }
        TextWatcher tlrem1nettegoed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem1nettegoc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem1nettegoc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem1nettegoed.addTextChangedListener(tlrem1nettegoed);

        //Ремарке 1 брутно тегло
        rem1bruttegoed = (EditText)findViewById(R.id.rem1bruttegoed);
        String rem1brtteg_str = kurs_obj.getCol(38);
        if (nl.notNull(rem1brtteg_str)) {

            rem1bruttegoed.setText(rem1brtteg_str);
        }
        TextWatcher tlrem1bruttegoed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem1bruttegoc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem1bruttegoc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem1bruttegoed.addTextChangedListener(tlrem1bruttegoed);

        //Ремарке 2 нето тегло
        rem2nettegoed = (EditText)findViewById(R.id.rem2nettegoed);
        String rem2netteg_str = kurs_obj.getCol(39);
        if (nl.notNull(rem2netteg_str)) {

            rem2nettegoed.setText(rem2netteg_str);
        }
        TextWatcher tlrem2nettegoed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem2nettegoc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem2nettegoc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem2nettegoed.addTextChangedListener(tlrem2nettegoed);

        //Ремарке 2 брутно тегло
        rem2bruttegoed = (EditText)findViewById(R.id.rem2bruttegoed);
        String rem2brtteg_str = kurs_obj.getCol(40);
        if (nl.notNull(rem2brtteg_str)) {

            rem2bruttegoed.setText(rem2brtteg_str);
        }
        TextWatcher tlrem2bruttegoed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                rem2bruttegoc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                rem2bruttegoc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        rem2bruttegoed.addTextChangedListener(tlrem2bruttegoed);

        //Товар нето тегло
        cargonettegloed = (EditText)findViewById(R.id.cargonettegloed);
        String cargonetteg_str = kurs_obj.getCol(41);
        if (nl.notNull(cargonetteg_str)) {

            cargonettegloed.setText(cargonetteg_str);
        }
        TextWatcher tlcargonettegloed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                cargonettegloc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cargonettegloc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cargonettegloed.addTextChangedListener(tlcargonettegloed);

        //Товар брутно тегло
        cargobruttegloed = (EditText)findViewById(R.id.cargobruttegloed);
        String cargobrtteg_str = kurs_obj.getCol(42);
        if (nl.notNull(cargobrtteg_str)) {

            cargobruttegloed.setText(cargobrtteg_str);
        }
        TextWatcher tlcargobruttegloed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                cargobruttegloc.setText(String.valueOf(10));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cargobruttegloc.setText(String.valueOf(10 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cargobruttegloed.addTextChangedListener(tlcargobruttegloed);

        //Товар въведен с коментар:
        cargocomented = (EditText)findViewById(R.id.cargocomented);
        // The cargo comment is column 51.
        String cargocom_str = kurs_obj.getCol(51);
        if (nl.notNull(cargocom_str)) {

            cargocomented.setText(cargocom_str);
        }
        TextWatcher tlcargocomented = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The cargo comment is the longest field here, counting down from 255.
                cargocomentc.setText(String.valueOf(255));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                cargocomentc.setText(String.valueOf(255 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cargocomented.addTextChangedListener(tlcargocomented);
        //Начален Адрес
        startadrided = (AutoCompleteTextView)findViewById(R.id.startadrided);
        // Unlike the delivery address, the start and finish address, city and country columns (12
        // to 17) hold the text itself. They are shown as is, with no id lookup. An autocomplete
        // pick stores the chosen string rather than an id.
        String startadr_str = kurs_obj.getCol(12);
        if (nl.notNull(startadr_str)) {

            startadrided.setText(startadr_str);
        }

        if ((adresi != null) && (adresi[0].length > 0)) {
            ArrayAdapter<String> startadr = new ArrayAdapter<String>(this,
                    R.layout.myspinner, adresi[1]);
            startadr.setDropDownViewResource(R.layout.myspinnerdrop);
            startadrided.setThreshold(1);
            startadrided.setAdapter(startadr);
        }

        TextWatcher tlstartadrided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startadridc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startadridc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startadrided.addTextChangedListener(tlstartadrided);

        //Начален Град
        startgradided = (AutoCompleteTextView)findViewById(R.id.startgradided);
        String startgr_str = kurs_obj.getCol(13);
        if (nl.notNull(startgr_str)) {

            startgradided.setText(startgr_str);
        }

        if ((gradove != null) && (gradove[0].length > 0)) {
            ArrayAdapter<String> startgrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, gradove[1]);
            startgrad.setDropDownViewResource(R.layout.myspinnerdrop);
            startgradided.setThreshold(1);
            startgradided.setAdapter(startgrad);
        }

        TextWatcher tlstartgradided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startgradidc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startgradidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startgradided.addTextChangedListener(tlstartgradided);

        //Начална Държава ISO 3:
        startdyrjided = (AutoCompleteTextView)findViewById(R.id.startdyrjided);
        // The start country is stored as text and matched against the country list only for
        // suggestions.
        String stardy_str = kurs_obj.getCol(14);
        if (nl.notNull(stardy_str)) {

            startdyrjided.setText(stardy_str);
        }

        if ((dyrjavi != null) && (dyrjavi[0].length > 0)) {
            ArrayAdapter<String> startdyrj = new ArrayAdapter<String>(this,
                    R.layout.myspinner, dyrjavi[1]);
            startdyrj.setDropDownViewResource(R.layout.myspinnerdrop);
            startdyrjided.setThreshold(1);
            startdyrjided.setAdapter(startdyrj);
        }

        TextWatcher tlstartdyrjidt = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startdyrjidc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startdyrjidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startdyrjided.addTextChangedListener(tlstartdyrjidt);

        //Начален пощенски код
        startpkodided = (AutoCompleteTextView)findViewById(R.id.startpkodided);
        // The start and finish postal codes are in columns 59 and 60, and the states in 53 and 54.
        // They are not next to the other start and finish columns.
        String starpk_str = kurs_obj.getCol(59);
        if (nl.notNull(starpk_str)) {

            startpkodided.setText(starpk_str);
        }

        if ((pkods != null) && (pkods[0].length > 0)) {
            ArrayAdapter<String> startpkods = new ArrayAdapter<String>(this,
                    R.layout.myspinner, pkods[1]);
            startpkods.setDropDownViewResource(R.layout.myspinnerdrop);
            startpkodided.setThreshold(1);
            startpkodided.setAdapter(startpkods);
        }

        TextWatcher tlstartpkodided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startpkodidc.setText(String.valueOf(24));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startpkodidc.setText(String.valueOf(24 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startpkodided.addTextChangedListener(tlstartpkodided);

        //Начален щат
        startshtatided = (AutoCompleteTextView)findViewById(R.id.startshtatided);
        String starsht_str = kurs_obj.getCol(53);
        if (nl.notNull(starsht_str)) {

            startshtatided.setText(starsht_str);
        }

        // The states list feeds both the start and finish state fields.
        if ((states != null) && (states[0].length > 0)) {
            ArrayAdapter<String> starthtatad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, states[1]);
            starthtatad.setDropDownViewResource(R.layout.myspinnerdrop);
            startshtatided.setThreshold(1);
            startshtatided.setAdapter(starthtatad);
        }

        TextWatcher tlstartshtatided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                startshtatidc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                startshtatidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        startshtatided.addTextChangedListener(tlstartshtatided);


        //Краен Адрес
        finishadrided = (AutoCompleteTextView)findViewById(R.id.finishadrided);
        String finadr_str = kurs_obj.getCol(15);
        if (nl.notNull(finadr_str)) {

            finishadrided.setText(finadr_str);
        }

        if ((adresi != null) && (adresi[0].length > 0)) {
            ArrayAdapter<String> finishadad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, adresi[1]);
            finishadad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishadrided.setThreshold(1);
            finishadrided.setAdapter(finishadad);
        }

        TextWatcher tlfinishadrided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishadridc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                finishadridc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishadrided.addTextChangedListener(tlfinishadrided);

        //Краен град
        finishgradided = (AutoCompleteTextView)findViewById(R.id.finishgradided);
        String fingr_str = kurs_obj.getCol(16);
        if (nl.notNull(fingr_str)) {

            finishgradided.setText(fingr_str);
        }

        if ((gradove != null) && (gradove[0].length > 0)) {
            ArrayAdapter<String> finishgrad = new ArrayAdapter<String>(this,
                    R.layout.myspinner, gradove[1]);
            finishgrad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishgradided.setThreshold(1);
            finishgradided.setAdapter(finishgrad);
        }

        TextWatcher tlfinishgradided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishgradidc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                finishgradidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishgradided.addTextChangedListener(tlfinishgradided);

        //Крайна държава ISO 3:
        finishdyrjided = (AutoCompleteTextView)findViewById(R.id.finishdyrjided);
        String findy_str = kurs_obj.getCol(17);
        if (nl.notNull(findy_str)) {

            finishdyrjided.setText(findy_str);
        }

        // The finish country reuses the same country table as the delivery and start country
        // fields.
        if ((dyrjavi != null) && (dyrjavi[0].length > 0)) {
            ArrayAdapter<String> finishdyrjad = new ArrayAdapter<String>(
                    this, R.layout.myspinner, dyrjavi[1]);
            finishdyrjad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishdyrjided.setThreshold(1);
            finishdyrjided.setAdapter(finishdyrjad);
        }

        TextWatcher tlfinishdyrjidt = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishdyrjidc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                finishdyrjidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishdyrjided.addTextChangedListener(tlfinishdyrjidt);

        //Краен пощенски код
        finishpkodided = (AutoCompleteTextView)findViewById(R.id.finishpkodided);
        String finpk_str = kurs_obj.getCol(60);
        if (nl.notNull(finpk_str)) {

            finishpkodided.setText(finpk_str);
        }

        if ((pkods != null) && (pkods[0].length > 0)) {
            ArrayAdapter<String> finishpkodad = new ArrayAdapter<String>(
                    this, R.layout.myspinner, pkods[1]);
            finishpkodad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishpkodided.setThreshold(1);
            finishpkodided.setAdapter(finishpkodad);
        }

        TextWatcher tlfinishpkodided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishpkodidc.setText(String.valueOf(24));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                finishpkodidc.setText(String.valueOf(24 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishpkodided.addTextChangedListener(tlfinishpkodided);

        //Краен щат
        finishshtatided = (AutoCompleteTextView)findViewById(R.id.finishshtatided);
        String finsht_str = kurs_obj.getCol(54);
        if (nl.notNull(finsht_str)) {

            finishshtatided.setText(finsht_str);
        }

        if ((states != null) && (states[0].length > 0)) {
            ArrayAdapter<String> finishstatad = new ArrayAdapter<String>(
                    this, R.layout.myspinner, states[1]);
            finishstatad.setDropDownViewResource(R.layout.myspinnerdrop);
            finishshtatided.setThreshold(1);
            finishshtatided.setAdapter(finishstatad);
        }

        TextWatcher tlfinishshtatided = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                finishshtatidc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                finishshtatidc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        finishshtatided.addTextChangedListener(tlfinishshtatided);



        // Spinner for rem 1
        rem1spinner = (Spinner) findViewById(R.id.rem1spinner);

        // Spinner for rem 2
        rem2spinner = (Spinner) findViewById(R.id.rem2spinner);

        // Row which creates new trailer
        createtrailer.setVisibility(View.VISIBLE);

        // Row with remarke 1
        rem1row.setVisibility(View.GONE);

        // Divider 2
        divider2.setVisibility(View.GONE);

        // Row with remarke 2
        rem2row.setVisibility(View.GONE);

        // Truck spinner
        truckspinner = (Spinner) findViewById(R.id.truckspinner);
        // In edit mode the selection rows for trailers, truck and driver are hidden, and the
        // create rows stay visible. The spinners are still bound so the rest of the class can read
        // them.
        truckrow.setVisibility(View.GONE);

        // Create new truck
        createtruck.setVisibility(View.VISIBLE);

        // Row for driver
        driverrow.setVisibility(View.GONE);
        // The create-driver row is shown even though the driver row above is hidden.
        createdriver.setVisibility(View.VISIBLE);

        // Driver spinner
        driverspin = (Spinner) findViewById(R.id.driverspin);

        // Spinners set to not clickable and not focusable keep whatever selection they already
        // hold, so the truck, driver and trailers cannot be changed from this screen.
        driverspin.setClickable(false);
        driverspin.setFocusable(false);

        // Spin kamionspinner za da e stoinoto v false
        truckspinner.setClickable(false);
        // The truck spinner is locked the same way as the driver spinner.
        truckspinner.setFocusable(false);
        // Spin remspin1 za da e stoinoto v false
        rem1spinner.setClickable(false);
        // Trailer 1 spinner is locked so its current value stays fixed.
        rem1spinner.setFocusable(false);
        // Spin remspin2 za da e stoinoto v false
        rem2spinner.setClickable(false);
        // Trailer 2 spinner is locked so its current value stays fixed.
        rem2spinner.setFocusable(false);

        //Стойностите не се позволяват
        if (codcol_obj.codCollected(runid)) {
            // The code spinner is locked only when the cash is already recorded as collected.
            codespinner.setClickable(false);
            codespinner.setFocusable(false);
            codvalspinner.setClickable(false);
            codvalspinner.setFocusable(false);
            // The cash amount field is locked together with both spinners, so none of the three
            // can drift from the collected record.
            codamounted.setClickable(false);
            codamounted.setFocusable(false);
        }

    }


}
