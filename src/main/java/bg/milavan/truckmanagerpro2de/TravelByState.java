/*
 * Records one travel entry for the truck's current trip, with the odometer reading, location,
 * state, country, road, weather, temperature, traffic, traffic notice and an optional comment.
 * onCreate looks up the active trip and its truck and pre-fills the odometer with the truck's last
 * stored reading. It also wires character countdowns, autocomplete lists built from earlier
 * entries, and spinner listeners that keep the selected positions in fields. The save click checks
 * the inputs and writes a row to probegposhtat, then a linked odometer row to probegkamionsh, and
 * returns RESULT_OK. The db helper opened in onCreate is released in onDestroy.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TravelByState extends Activity {

    /**
     * Static, so every instance shares it, and each onCreate overwrites it with fonts.font(3)
     * before any label is styled.
     */
    private static Typeface fonta;
    private MyFonts fonts;
    private IsNotNull nl;
    private ProDb db;
    /**
     * Used only in onCreate for a second lookup of the active trip id, which decides whether the
     * odometer is pre-filled.
     */
    private DBkursaktiv kursstatusdb;

    /**
     * Views starting with t get upper-cased labels and can turn yellow on failed validation, while
     * views starting with c show how many characters remain for the matching input; cancel_but and
     * save_but are TextViews used as buttons.
     */
    private TextView ttraficnotice,ttemp,ttrafic,tweather,tkomentar, ckomentar, tshtat, cshtat, tdyrjava, cdyrjava, troad, croad, tlocation, clocation, todometer, codometer, cancel_but, save_but;
    private EditText edodometer, edkomentar;
    private AutoCompleteTextView edlocation, edshtat, eddyrjava, edroad;
    private Spinner weatherspin, tempspin, traficspin, traficnoticespin;

    /**
     * -1 means the spinner has not reported a selection yet; the save handler turns any remaining
     * -1 into 0 before writing.
     */
    private int weather_int = -1, temp_int = -1, trafic_int = -1, traficnote_int = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travelbystate_act);

        setTitle("");

        // Locks the screen to whichever orientation the activity started in, so turning the device
        // afterwards does not switch the layout.
        if (this.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        fonts = new MyFonts(getApplicationContext());
        fonta = fonts.font(3);
        nl = new IsNotNull();
        db = new ProDb(getApplicationContext());
        kursstatusdb = new DBkursaktiv();

        DBkursaktiv aktk = new DBkursaktiv();
        // Final because the save listener captures it; it is written as kurs_ID in both inserted
        // rows.
        final int kid = aktk.aktivkursid(getApplicationContext());
        DBkursById kurs = new DBkursById(getApplicationContext(), kid);
        // Column 25 of the trip row is parsed as the truck id; Integer.parseInt throws
        // NumberFormatException if that column is not a whole number, and the same column is read
        // again on save.
        DBkamionById kamion_obj = new DBkamionById(getApplicationContext(), Integer.parseInt(kurs.getCol(25)));

        cancel_but = (TextView) findViewById(R.id.cancel_but);
        save_but = (TextView) findViewById(R.id.save_but);
        todometer = (TextView) findViewById(R.id.todometer);
        codometer = (TextView) findViewById(R.id.codometer);

        tlocation = (TextView) findViewById(R.id.tlocation);
        clocation = (TextView) findViewById(R.id.clocation);
        tshtat = (TextView) findViewById(R.id.tshtat);
        cshtat = (TextView) findViewById(R.id.cshtat);
        tdyrjava = (TextView) findViewById(R.id.tdyrjava);
        cdyrjava = (TextView) findViewById(R.id.cdyrjava);
        troad = (TextView) findViewById(R.id.troad);
        croad = (TextView) findViewById(R.id.croad);

        tweather = (TextView)findViewById(R.id.tweather);
        ttrafic = (TextView)findViewById(R.id.ttrafic);
        ttemp = (TextView) findViewById(R.id.ttemp);
        tkomentar = (TextView) findViewById(R.id.tkomentar);
        ckomentar = (TextView) findViewById(R.id.ckomentar);
        ttraficnotice = (TextView)findViewById(R.id.ttraficnotice);

        edodometer = (EditText) findViewById(R.id.edodometer);
        // The hint comes from the truck's column 7, which also ends the odometer label below, so
        // it is seen when the field is empty.
        edodometer.setHint(kamion_obj.getCol(7));

        // Only a positive active trip id leads to pre-filling; otherwise the field stays empty and
        // shows only the hint.
        int aktivkursid = kursstatusdb.aktivkursid(getApplicationContext());
        if (aktivkursid > 0)
        {
            DBkursById kurs2 = new DBkursById(getApplicationContext(), aktivkursid);
            int kamid = Integer.parseInt(kurs2.getCol(25));
            // Built with id 0 only to call lastodokam, which returns the truck's last recorded
            // odometer as a string.
            DBgetProbegkamionshById probeg_obj = new DBgetProbegkamionshById(getApplicationContext(),0);
            String odolast = probeg_obj.lastodokam(kamid);

            // A non-empty last reading replaces the hint as editable text, so the driver usually
            // just raises the number; this happens before the counter watcher is attached.
            if (nl.notNull(odolast)) {edodometer.setText(odolast);}
        }

        edkomentar = (EditText) findViewById(R.id.edkomentar);

        edlocation = (AutoCompleteTextView) findViewById(R.id.edlocation);
        edshtat = (AutoCompleteTextView) findViewById(R.id.edshtat);
        eddyrjava = (AutoCompleteTextView) findViewById(R.id.eddyrjava);
        edroad = (AutoCompleteTextView) findViewById(R.id.edroad);

        weatherspin = (Spinner)findViewById(R.id.weatherspin);
        tempspin = (Spinner)findViewById(R.id.tempspin);
        traficspin = (Spinner)findViewById(R.id.traficspin);
        traficnoticespin = (Spinner)findViewById(R.id.traficnoticespin);

        todometer.setTypeface(fonta);
        tlocation.setTypeface(fonta);
        tshtat.setTypeface(fonta);
        tdyrjava.setTypeface(fonta);
        troad.setTypeface(fonta);

        tweather.setTypeface(fonta);
        ttemp.setTypeface(fonta);
        tkomentar.setTypeface(fonta);
        ttrafic.setTypeface(fonta);
        ttraficnotice.setTypeface(fonta);

        // The counters start at the field maximums: 9 digits for the odometer, 64 characters for
        // location, state, country and road, and 255 for the comment.
        cancel_but.setText(getString(R.string.cancel).toUpperCase());
        save_but.setText(getString(R.string.save).toUpperCase());
        todometer.setText(getString(R.string.truckodometer).toUpperCase()+" "+kamion_obj.getCol(7).toUpperCase());
        codometer.setText(String.valueOf(9));
        tlocation.setText(getString(R.string.location).toUpperCase());
        clocation.setText(String.valueOf(64));
        tshtat.setText(getString(R.string.state).toUpperCase());
        cshtat.setText(String.valueOf(64));
        tdyrjava.setText(getString(R.string.country).toUpperCase());
        cdyrjava.setText(String.valueOf(64));
        troad.setText(getString(R.string.roadhighway).toUpperCase());
        croad.setText(String.valueOf(64));
        tweather.setText(getString(R.string.weather).toUpperCase());
        ttrafic.setText(getString(R.string.traffic).toUpperCase());
        ttemp.setText(getString(R.string.temperature).toUpperCase());
        tkomentar.setText(getString(R.string.comment).toUpperCase());
        ckomentar.setText(String.valueOf(255));
        ttraficnotice.setText(getString(R.string.trafficnotice).toUpperCase());

        // beforeTextChanged resets the counter and onTextChanged replaces it with 9 minus the
        // current length, so typing 123456 shows 3; the counter only displays and does not block
        // extra input.
        TextWatcher twedodometer = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                codometer.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codometer.setText(String.valueOf(9-s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        edodometer.addTextChangedListener(twedodometer);

        // Same countdown with 64 as the base: the text "Main St" leaves 57.
        TextWatcher twedlocation = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                clocation.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clocation.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        edlocation.addTextChangedListener(twedlocation);

        // State counter, 64 minus the typed length.
        TextWatcher twedshtat = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cshtat.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cshtat.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        edshtat.addTextChangedListener(twedshtat);

        // Country counter, 64 minus the typed length.
        TextWatcher tweddyrjava = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cdyrjava.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cdyrjava.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        eddyrjava.addTextChangedListener(tweddyrjava);

        // Road counter, 64 minus the typed length.
        TextWatcher twedroad = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                croad.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                croad.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        edroad.addTextChangedListener(twedroad);

        // Comment counter uses 255 as the base, so a 55-character comment shows 200.
        TextWatcher twedkomentar = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ckomentar.setText(String.valueOf(255));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ckomentar.setText(String.valueOf(255-s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        edkomentar.addTextChangedListener(twedkomentar);

        // Built with id 0 only to reach their list methods, which supply autocomplete suggestions
        // from stored data.
        DBprogbeposhtatById pss = new DBprogbeposhtatById(this,0);
        DBgetShtatById stt = new DBgetShtatById(this,0);
        DBgetDyrjavaById dss = new DBgetDyrjavaById(this,0);

        // The null check runs before length, so a null result skips the adapter; allLocations is
        // called up to three times here, once per use.
        if ((pss.allLocations() != null) && (pss.allLocations().length > 0))
        {
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,R.layout.myspinner, pss.allLocations());
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            // A threshold of 1 shows suggestions as soon as one character is typed.
            edlocation.setThreshold(1);
            edlocation.setAdapter(markiad);
        }

        // all() returns a two-row array; the first row decides whether any entries exist, and the
        // second row supplies the strings the dropdown shows.
        if ((stt.all() != null) && (stt.all()[0].length > 0))
        {
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,R.layout.myspinner, stt.all()[1]);
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            edshtat.setThreshold(1);
            edshtat.setAdapter(markiad);
        }

        // Country suggestions follow the same rule: the first row is checked and the second row is
        // displayed.
        if ((dss.all() != null) && (dss.all()[0].length > 0))
        {
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,R.layout.myspinner, dss.all()[1]);
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            eddyrjava.setThreshold(1);
            eddyrjava.setAdapter(markiad);
        }

        // Road suggestions come from roads already used in earlier entries, with the same null and
        // empty checks as locations.
        if ((pss.allRoads() != null) && (pss.allRoads().length > 0))
        {
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,R.layout.myspinner, pss.allRoads());
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            edroad.setThreshold(1);
            edroad.setAdapter(markiad);
        }

        // The spinner texts come from resource arrays, but only the selected position is saved, so
        // reordering an array changes what stored numbers mean.
        String wheaterarr[] = getResources().getStringArray(R.array.wheaterarr);
        ArrayAdapter<String> wheaterad = new ArrayAdapter<String>(this,R.layout.myspinner, wheaterarr);
        wheaterad.setDropDownViewResource(R.layout.myspinnerdrop);
        weatherspin.setAdapter(wheaterad);

        String temparr[] = getResources().getStringArray(R.array.temparr);
        ArrayAdapter<String> tempad = new ArrayAdapter<String>(this,R.layout.myspinner, temparr);
        tempad.setDropDownViewResource(R.layout.myspinnerdrop);
        tempspin.setAdapter(tempad);

        String traficarr[] = getResources().getStringArray(R.array.traficarr);
        ArrayAdapter<String> traficad = new ArrayAdapter<String>(this,R.layout.myspinner, traficarr);
        traficad.setDropDownViewResource(R.layout.myspinnerdrop);
        traficspin.setAdapter(traficad);

        String traficnoticearr[] = getResources().getStringArray(R.array.traficnoticearr);
        ArrayAdapter<String> traficnoticead = new ArrayAdapter<String>(this,R.layout.myspinner, traficnoticearr);
        traficnoticead.setDropDownViewResource(R.layout.myspinnerdrop);
        traficnoticespin.setAdapter(traficnoticead);

        // Drops focus from the text fields when a spinner is touched; returning false leaves the
        // touch unconsumed, so the spinner still opens.
        weatherspin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearFocus();
                return false;
            }
        });

        tempspin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearFocus();
                return false;
            }
        });

        traficspin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearFocus();
                return false;
            }
        });

        traficnoticespin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clearFocus();
                return false;
            }
        });

        // Stores the chosen position; if this never fires, save writes 0, which is also the first
        // item's position.
        weatherspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                weather_int = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Temperature position, stored as temp_int.
        tempspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                temp_int = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Traffic position, stored as trafic_int.
        traficspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                trafic_int = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Traffic-notice position, stored as traficnote_int.
        traficnoticespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                traficnote_int = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //********************************************************************************************* CANCEL BUT
        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Returns an empty intent with RESULT_CANCELED so the caller knows nothing was
                // written.
                Intent it = new Intent();
                setResult(RESULT_CANCELED,it);

                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // The focus check prevents a NullPointerException on getWindowToken when no view
                // has focus; the keyboard is hidden before the activity closes.
                if ((inputManager != null) && (getCurrentFocus()!=null)) {inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);}
                finish();
            }
        });

        //********************************************************************************************* SAVE BUT
        save_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Checks run in order: odometer present, odometer not below the baseline, then
                // location, state, country and road; only the first failure is flagged.
                String getodo_str = edodometer.getText().toString().trim();
                if (nl.notNull(getodo_str))
                {

                    // parseInt throws on non-digit text or values above Integer.MAX_VALUE, and
                    // nothing here catches that.
                    int odoi = Integer.parseInt(getodo_str);
                    DBgetProbegkamionshById kms = new DBgetProbegkamionshById(getApplicationContext(),0);
                    String kmsdb = kms.lastodokam(Integer.parseInt(kurs.getCol(25)));
                    // The baseline starts as the trip's column 1 and is replaced by the truck's
                    // last recorded reading when one exists.
                    int odoold = Integer.parseInt(kurs.getCol(1));
                    if (nl.notNull(kmsdb))  {
                        odoold = Integer.parseInt(kmsdb);
                    }

                    // Equal readings pass; with a baseline of 120450, 120450 is saved while 120400
                    // goes to the rejection branch.
                    if (odoi >= odoold) {

                        // Each empty field gets a yellow label and takes focus, and the later
                        // fields are not checked; nothing resets a label's colour after a later
                        // success.
                        String loc_str = edlocation.getText().toString().trim();
                        if (nl.notNull(loc_str)) {
                            String state_str = edshtat.getText().toString().trim();
                            if (nl.notNull(state_str)) {
                                String country_str = eddyrjava.getText().toString().trim();
                                if (nl.notNull(country_str)) {
                                    String road_str = edroad.getText().toString().trim();
                                    if (nl.notNull(road_str)) {

                                        ContentValues vals = new ContentValues();
                                        // One timestamp, in the device's default time zone, fills
                                        // both time columns here and datachas in the odometer row,
                                        // so the linked rows match exactly.
                                        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                                        vals.put("datachasstart", stamp);
                                        vals.put("dobavendatachas", stamp);


                                        vals.put("kurs_ID", kid);
                                        // Truck and driver ids come from trip columns 25 and 24
                                        // and are stored as the strings getCol returns.
                                        vals.put("kamion_ID", kurs.getCol(25));
                                        vals.put("shofior_ID", kurs.getCol(24));
                                        // The trimmed text is stored rather than the parsed int,
                                        // so leading zeros are kept.
                                        vals.put("odometarstart", getodo_str);

                                        vals.put("location", loc_str);

                                        vals.put("roadhighway", road_str);

                                        String komentar_str = edkomentar.getText().toString().trim();
                                        // An empty comment is left out of the values, so the
                                        // column keeps whatever the table gives by default.
                                        if (nl.notNull(komentar_str)) {
                                            vals.put("komentar", komentar_str);
                                        }

                                        // These assignments change the fields themselves, so a
                                        // later save in the same screen also sees 0.
                                        if (weather_int == -1) { weather_int = 0; }
                                        if (temp_int == -1) {temp_int = 0;}
                                        if (trafic_int == -1) {trafic_int = 0;}
                                        if (traficnote_int == -1) {traficnote_int = 0;}

                                        vals.put("usloviameteorologichni", weather_int);
                                        vals.put("usloviatemperatura", temp_int);
                                        vals.put("usloviapyttrafik", trafic_int);
                                        vals.put("usloviapyttrafikpoqsn", traficnote_int);

                                        // The typed state and country names are stored as ids
                                        // found by these helpers, not as text.
                                        DBexistDyrjava exd_obj = new DBexistDyrjava(getApplicationContext());
                                        DBexistShtat exsht_obj = new DBexistShtat(getApplicationContext());

                                        vals.put("shtat_ID", exsht_obj.id(state_str));
                                        vals.put("dyrjava_ID", exd_obj.id(country_str));

                                        // A return value above 0 counts as success and is used as
                                        // vryzka_ID, linking the odometer row to this entry.
                                        long entry = db.insertdb("probegposhtat", vals, "probegposhtat_ID");
                                        if (entry > 0) {

                                            // The reading is also logged in the general odometer
                                            // table, which lastodokam reads, so the next entry's
                                            // baseline includes this one.
                                            ContentValues prob = new ContentValues();

                                            prob.put("kilometri", getodo_str);
                                            prob.put("kamion_ID", kurs.getCol(25));
                                            prob.put("shofior_ID", kurs.getCol(24));
                                            prob.put("vryzka_ID", entry);
                                            prob.put("kurs_ID", kid);
                                            prob.put("datachas", stamp);
                                            prob.put("opisanieotkydesadannite", 6);
                                            // This second insert's result is not checked;
                                            // RESULT_OK is returned either way.
                                            db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");

                                            Intent tt = new Intent();
                                            setResult(RESULT_OK, tt);

                                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if ((inputManager != null) && (getCurrentFocus() != null)) {
                                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                            }
                                            finish();
                                        } else {
                                            // When the first insert fails, the activity stays open
                                            // with the input intact so the user can try again.
                                            Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
                                        }
                                    } else if (!nl.notNull(road_str)) {
                                        troad.setTextColor(getResources().getColor(R.color.yellow));
                                        edroad.requestFocus();
                                    }
                                } else if (!nl.notNull(country_str)) {
                                    tdyrjava.setTextColor(getResources().getColor(R.color.yellow));
                                    eddyrjava.requestFocus();
                                }
                            } else if (!nl.notNull(state_str)) {
                                tshtat.setTextColor(getResources().getColor(R.color.yellow));
                                edshtat.requestFocus();
                            }
                        } else if (!nl.notNull(loc_str)) {
                            tlocation.setTextColor(getResources().getColor(R.color.yellow));
                            edlocation.requestFocus();
                        }
                    } else if (odoi < odoold) {
                        // Readings below the baseline get a yellow label, focus and a toast, and
                        // nothing is written.
                        todometer.setTextColor(getResources().getColor(R.color.yellow));
                        edodometer.requestFocus();
                        Toast.makeText(getApplicationContext(), getString(R.string.ododataincorrect), Toast.LENGTH_LONG).show();
                    }
                }
                else if (!nl.notNull(getodo_str))
                {todometer.setTextColor(getResources().getColor(R.color.yellow));edodometer.requestFocus();}
            }
        });

    }

    /**
     * Drops focus from the odometer and the four autocomplete fields; the comment field is not
     * included.
     */
    private void clearFocus()
    {
        edlocation.clearFocus();
        edshtat.clearFocus();
        eddyrjava.clearFocus();
        edroad.clearFocus();
        edodometer.clearFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.travel_by_state, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // Every item is handled by the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false only when the action code is 4; any other touch that reaches the activity
        // is reported as consumed.
        return !(4 == event.getAction());
    }


    @Override
    protected void onDestroy() {
        // The superclass runs first, then both of the helper's close methods are called, because
        // the helper was opened in onCreate.
        super.onDestroy();
        db.closedb();
        db.close();
    }

    /**
     * A fragment that only inflates travelbystate_frag.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Passing false leaves attaching the view to the fragment manager, which adds the
            // returned view to the container itself.
            View rootView = inflater.inflate(R.layout.travelbystate_frag, container, false);
            return rootView;
        }
    }
}
