/*
 * Shows an edit form for one stored company, pre-filled from its record, and writes the changes
 * back to the "firma" table. The row key arrives as the "cmpid" intent extra. onCreate reads the
 * columns through DBfirmaById and fills each field before attaching its remaining-character
 * watcher. It also gives most fields autocomplete lists built from values already stored. The save
 * click checks that the trimmed name is not used by another company, then turns each field into
 * either a plain column value or an id from a DBexist* lookup class. It updates the row, returns a
 * result and closes.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each text field is paired with a title label (suffix t) and a counter (suffix c), and most have
 * an editor (suffix ed). The counter shows a fixed limit minus the current length. The activity
 * holds one open ProDb from onCreate until onDestroy.
 */
public class Edit_Company extends ActionBarActivity {

    private TextView titelnewfirma;
    /**
     * Static, so it is shared by every instance of this activity; each onCreate reassigns it from
     * font(3) of a new MyFonts before any label uses it.
     */
    private static Typeface fonta;
    private MyFonts font;
    private ProDb db;
    /**
     * Starts at 0 and is replaced in onCreate by the "cmpid" extra. It is the firma_ID used in the
     * update's WHERE clause and the value a clashing name's id is compared with.
     */
    private int cmpid=0;
    
    /**
     * The record of the company being edited, used only in onCreate to pre-fill fields through
     * getCol; the save handler declares its own local of the same type and name for the name
     * lookup, so this field is not read there.
     */
    private DBfirmaById firma_obj=null;

    /**
     * Title labels are set to upper-cased string resources in the loaded font; counters hold the
     * number of characters left under each field's limit, rewritten on every edit by that field's
     * watcher.
     */
    private TextView imefirmac, imefirmat, but_save, licecontactc, licecontactt,
        adresc, adrest, gradc, gradt, pkodc, pkodt, shtatc, shtatt, dyrjavac, dyrjavat,
        tel1c, tel1t, tel2c, tel2t, telinct, telincc, faxt, faxc, emailc, emailt,
        websitet, websitec, skypet, skypec, dotc, dott, scact, scacc, licenst,
        licensc;

    /**
     * Plain editors: name, contact person, DOT, SCAC and license number; none of these get a
     * suggestion list.
     */
    private EditText licecontacted, imefirmaed, scaced, doted, licensed;
    /**
     * Autocomplete editors; each one whose lookup returns a non-empty list gets an adapter and a
     * threshold of 1, so suggestions appear after the first typed character.
     */
    private AutoCompleteTextView adresed, graded, pkoded, shtated, dyrjavaed,
        tel1ed, tel2ed, telinced, faxed, emailed, websiteed, skypeed;

    /**
     * Used as the emptiness test for every pre-fill value and every field text on save; a value
     * that fails it is skipped on load and stored as SQL NULL (or omitted, for the name) on save.
     */
    private IsNotNull nl;

    /**
     * Builds the whole form in one pass: orientation lock, database and font setup, then for each
     * field its label, counter, pre-fill, watcher and suggestions in that order, and finally the
     * save handler. The "cmpid" extra must be present, because getExtras() is dereferenced
     * directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_company_act);

        // Pins the screen to whichever orientation the device is in when the activity starts, so a
        // later rotation does not recreate it and discard typed text.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setTitle("");

        db = new ProDb(this);
        nl = new IsNotNull();

        font = new MyFonts(this);
        // Must run before any setTypeface call below, since fonta is the font applied to every
        // title label.
        fonta = font.font(3);
        
        cmpid = getIntent().getExtras().getInt("cmpid");

        // Loads the record once; later getCol(n) calls read column n of it, e.g. 1 for the name,
        // 18 for the postal code and 16 for the license number.
        firma_obj = new DBfirmaById(getApplicationContext(),cmpid);

        titelnewfirma = (TextView) findViewById(R.id.titelnewfirma);
        String titt=getString(R.string.editcompany).toUpperCase();
        titelnewfirma.setTypeface(fonta);
        titelnewfirma.setText(titt);

        but_save = (TextView) findViewById(R.id.but_save);
        String save=getString(R.string.save).toUpperCase();
        but_save.setText(save);

        imefirmat = (TextView) findViewById(R.id.imefirmat);
        String ime=getString(R.string.companyname).toUpperCase();
        imefirmat.setTypeface(fonta);
        imefirmat.setText(ime);

        imefirmac = (TextView) findViewById(R.id.imefirmac);
        // Default for an empty field; the pre-fill step below overwrites it when a stored name
        // exists.
        imefirmac.setText(String.valueOf(64));
        imefirmaed = (EditText) findViewById(R.id.imefirmaed);

        // The stored name is filled in before the watcher below is attached. The counter therefore
        // is set here to 64 minus the length of a pre-filled name.
        String ime_str=firma_obj.getCol(1);
        if(nl.notNull(ime_str)) {
            imefirmaed.setText(ime_str);
            // Example: a stored name of 10 characters leaves 64 - 10 = 54 shown in the counter.
            imefirmac.setText(String.valueOf(64-ime_str.length()));
        }

        // The same three-part watcher pattern repeats for every field below with its own limit.
        // beforeTextChanged briefly shows the full limit, then onTextChanged replaces it with
        // limit minus the new length. Typing a 5-character name thus ends at 59. The value is not
        // clamped, so a 70-character text would show -6.
        TextWatcher tlimefirmaed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                imefirmac.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                imefirmac.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Attached only after the pre-fill, so the counter set above is the one in place when the
        // screen first appears; from here on every edit recomputes it.
        imefirmaed.addTextChangedListener(tlimefirmaed);

        licecontactt = (TextView) findViewById(R.id.licecontactt);
        String liceime=getString(R.string.contactperson).toUpperCase();
        licecontactt.setTypeface(fonta);
        licecontactt.setText(liceime);

        licecontactc = (TextView) findViewById(R.id.licecontactc);
        licecontactc.setText(String.valueOf(64));
        licecontacted = (EditText) findViewById(R.id.licecontacted);

        // Column 2 holds the contact person; same 64-character counter rule as the name.
        String licecon_str=firma_obj.getCol(2);
        if(nl.notNull(licecon_str)) {
            licecontacted.setText(licecon_str);
            licecontactc.setText(String.valueOf(64-licecon_str.length()));
        }

        TextWatcher tllicecontacted = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                licecontactc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                licecontactc.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        licecontacted.addTextChangedListener(tllicecontacted);

        adrest = (TextView) findViewById(R.id.adrest);
        String adres=getString(R.string.address).toUpperCase();
        adrest.setTypeface(fonta);
        adrest.setText(adres);

        adresc = (TextView) findViewById(R.id.adresc);
        adresc.setText(String.valueOf(64));
        adresed = (AutoCompleteTextView) findViewById(R.id.adresed);

        // Column 3 holds the address text shown in the editor; on save it is turned back into an
        // id by DBexistAdres.
        String adres_str=firma_obj.getCol(3);
        if(nl.notNull(adres_str)) {
            adresed.setText(adres_str);
            adresc.setText(String.valueOf(64-adres_str.length()));
        }

        TextWatcher tladresed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                adresc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                adresc.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        adresed.addTextChangedListener(tladresed);

        // all() returns rows of strings and only row [1] is used as the suggestion list. The
        // adapter is skipped when the result is null or that row is empty, leaving the field a
        // plain text box.
        String[][] adresarrs=new DBgetAdresById(this,0).all();
        if(adresarrs!=null) {
            if(adresarrs[1].length > 0) {
                adresed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, adresarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                adresed.setAdapter(markiad);
            }
        }

        gradt = (TextView) findViewById(R.id.gradt);
        String grad=getString(R.string.city).toUpperCase();
        gradt.setTypeface(fonta);
        gradt.setText(grad);

        gradc = (TextView) findViewById(R.id.gradc);
        gradc.setText(String.valueOf(64));
        graded = (AutoCompleteTextView) findViewById(R.id.graded);

        // Column 4 holds the city; the postal code is read separately from column 18 further down.
        String grad_str=firma_obj.getCol(4);
        if(nl.notNull(grad_str)) {
            graded.setText(grad_str);
            gradc.setText(String.valueOf(64-grad_str.length()));
        }

        TextWatcher tlgraded = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                gradc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                gradc.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        graded.addTextChangedListener(tlgraded);

        // Kept in a variable rather than used inline because the same object also supplies the
        // postal code list through pkodall() below.
        DBgetGradById gradarr = new DBgetGradById(this,0);
        String[][] gradarrs=gradarr.all();
        if(gradarrs!=null) {
            if(gradarrs[1].length > 0) {
                graded.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, gradarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                graded.setAdapter(markiad);
            }
        }

        pkodt = (TextView) findViewById(R.id.pkodt);
        String pkod=getString(R.string.postalcode).toUpperCase();
        pkodt.setTypeface(fonta);
        pkodt.setText(pkod);

        pkodc = (TextView) findViewById(R.id.pkodc);
        // The postal code counter uses a 24-character limit instead of 64; the state and country
        // counters set next start at 64.
        pkodc.setText(String.valueOf(24));

        shtatt = (TextView) findViewById(R.id.shtatt);
        String shtat=getString(R.string.state).toUpperCase();
        shtatt.setTypeface(fonta);
        shtatt.setText(shtat);

        shtatc = (TextView) findViewById(R.id.shtatc);
        shtatc.setText(String.valueOf(64));

        dyrjavat = (TextView) findViewById(R.id.dyrjavat);
        String dyrjava=getString(R.string.country).toUpperCase();
        dyrjavat.setTypeface(fonta);
        dyrjavat.setText(dyrjava);

        dyrjavac = (TextView) findViewById(R.id.dyrjavac);
        dyrjavac.setText(String.valueOf(64));

        // Its editor is looked up only after the state and country labels are set up; the counters
        // for those fields already exist when their pre-fill runs below.
        pkoded = (AutoCompleteTextView) findViewById(R.id.pkoded);

        // Column 18, not 5, is the postal code; columns 5 and 6 are read next for state and
        // country.
        String pkod_str=firma_obj.getCol(18);
        if(nl.notNull(pkod_str)) {
            pkoded.setText(pkod_str);
            pkodc.setText(String.valueOf(24-pkod_str.length()));
        }

        TextWatcher tlpkoded = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                pkodc.setText(String.valueOf(24));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                pkodc.setText(String.valueOf(24-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        pkoded.addTextChangedListener(tlpkoded);

        // Postal code suggestions come from the city lookup object, so both fields draw on the
        // same source.
        String[][] pkodarrs=gradarr.pkodall();
        if(pkodarrs!=null) {
            if(pkodarrs[1].length > 0) {
                pkoded.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, pkodarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                pkoded.setAdapter(markiad);
            }
        }

        shtated = (AutoCompleteTextView) findViewById(R.id.shtated);
        String sht_str=firma_obj.getCol(5);
        if(nl.notNull(sht_str)) {
            shtated.setText(sht_str);
            shtatc.setText(String.valueOf(64-sht_str.length()));
        }

        TextWatcher tlshtated = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                shtatc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                shtatc.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        shtated.addTextChangedListener(tlshtated);

        // Same pattern as the other lists: suggestions only when row [1] of the result has at
        // least one entry.
        String[][] shtatarrs=new DBgetShtatById(this,0).all();
        if(shtatarrs!=null) {
            if(shtatarrs[1].length > 0) {
                shtated.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, shtatarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                shtated.setAdapter(markiad);
            }
        }

        dyrjavaed = (AutoCompleteTextView) findViewById(R.id.dyrjavaed);
        String dyrj_str=firma_obj.getCol(6);
        if(nl.notNull(dyrj_str)) {
            dyrjavaed.setText(dyrj_str);
            dyrjavac.setText(String.valueOf(64-dyrj_str.length()));
        }

        TextWatcher tldyrjavaed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                dyrjavac.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                dyrjavac.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        dyrjavaed.addTextChangedListener(tldyrjavaed);

        String[][] dyrjarrs=new DBgetDyrjavaById(this,0).all();
        if(dyrjarrs!=null) {
            if(dyrjarrs[1].length > 0) {
                dyrjavaed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, dyrjarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                dyrjavaed.setAdapter(markiad);
            }
        }

        tel1t = (TextView) findViewById(R.id.tel1t);
        String tel=getString(R.string.telephone1).toUpperCase();
        tel1t.setTypeface(fonta);
        tel1t.setText(tel);

        tel1c = (TextView) findViewById(R.id.tel1c);
        // All three phone fields and the fax field count down from 48.
        tel1c.setText(String.valueOf(48));
        tel1ed = (AutoCompleteTextView) findViewById(R.id.tel1ed);

        String tel1_str=firma_obj.getCol(7);
        if(nl.notNull(tel1_str)) {
            tel1ed.setText(tel1_str);
            tel1c.setText(String.valueOf(48-tel1_str.length()));
        }

        TextWatcher tltelnomed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                tel1c.setText(String.valueOf(48));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                tel1c.setText(String.valueOf(48-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        tel1ed.addTextChangedListener(tltelnomed);

        // Loaded once and reused for the second phone and the emergency phone below, so all three
        // editors suggest the same stored numbers.
        String[][] telarrs=new DBgetTelnomById(this,0).all();
        if(telarrs!=null) {
            if(telarrs[1].length > 0) {
                tel1ed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                tel1ed.setAdapter(markiad);
            }
        }

        tel2t = (TextView) findViewById(R.id.tel2t);
        String tel2=getString(R.string.telephone2).toUpperCase();
        tel2t.setTypeface(fonta);
        tel2t.setText(tel2);

        tel2c = (TextView) findViewById(R.id.tel2c);
        tel2c.setText(String.valueOf(48));
        tel2ed = (AutoCompleteTextView) findViewById(R.id.tel2ed);

        String tel2_str=firma_obj.getCol(8);
        if(nl.notNull(tel2_str)) {
            tel2ed.setText(tel2_str);
            tel2c.setText(String.valueOf(48-tel2_str.length()));
        }

        TextWatcher tltelnomed2 = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                tel2c.setText(String.valueOf(48));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                tel2c.setText(String.valueOf(48-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        tel2ed.addTextChangedListener(tltelnomed2);

        // Reuses telarrs from the first phone field instead of querying again; the null and length
        // checks are repeated because each block sets its own adapter.
        if(telarrs!=null) {
            if(telarrs[1].length > 0) {
                tel2ed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                tel2ed.setAdapter(markiad);
            }
        }

        telinct = (TextView) findViewById(R.id.telinct);
        String telinctt=getString(R.string.emergencycontacttelephone).toUpperCase();
        telinct.setTypeface(fonta);
        telinct.setText(telinctt);

        telincc = (TextView) findViewById(R.id.telincc);
        telincc.setText(String.valueOf(48));
        telinced = (AutoCompleteTextView) findViewById(R.id.telinced);

        // Column 9 is the emergency contact phone; it also starts at a 48-character limit.
        String telinc_str=firma_obj.getCol(9);
        if(nl.notNull(telinc_str)) {
            telinced.setText(telinc_str);
            telincc.setText(String.valueOf(48-telinc_str.length()));
        }

        TextWatcher tltelinced = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                telincc.setText(String.valueOf(48));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                telincc.setText(String.valueOf(48-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        telinced.addTextChangedListener(tltelinced);

        if(telarrs!=null) {
            if(telarrs[1].length > 0) {
                telinced.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, telarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                telinced.setAdapter(markiad);
            }
        }

        faxt = (TextView) findViewById(R.id.faxt);
        String faxtt=getString(R.string.fax).toUpperCase();
        faxt.setTypeface(fonta);
        faxt.setText(faxtt);

        // The fax, email, website and Skype labels and counters are all created here, before any
        // of their editors. Each counter's default (48 for fax, 64 for the rest) is in place
        // before the pre-fill blocks below may lower it.
        faxc = (TextView) findViewById(R.id.faxc);
        faxc.setText(String.valueOf(48));

        emailt = (TextView) findViewById(R.id.emailt);
        String email=getString(R.string.email).toUpperCase();
        emailt.setTypeface(fonta);
        emailt.setText(email);

        emailc = (TextView) findViewById(R.id.emailc);
        emailc.setText(String.valueOf(64));

        websitet = (TextView) findViewById(R.id.websitet);
        String website=getString(R.string.website).toUpperCase();
        websitet.setTypeface(fonta);
        websitet.setText(website);

        websitec = (TextView) findViewById(R.id.websitec);
        websitec.setText(String.valueOf(64));

        skypet = (TextView) findViewById(R.id.skypet);
        String skype=getString(R.string.skype).toUpperCase();
        skypet.setTypeface(fonta);
        skypet.setText(skype);

        skypec = (TextView) findViewById(R.id.skypec);
        skypec.setText(String.valueOf(64));

        faxed = (AutoCompleteTextView) findViewById(R.id.faxed);
        // Column 10 is the fax number; its counter, set earlier to 48, is lowered here by the
        // stored length.
        String fax_str=firma_obj.getCol(10);
        if(nl.notNull(fax_str)) {
            faxed.setText(fax_str);
            faxc.setText(String.valueOf(48-fax_str.length()));
        }

        TextWatcher tlfaxed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                faxc.setText(String.valueOf(48));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                faxc.setText(String.valueOf(48-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        faxed.addTextChangedListener(tlfaxed);

        String[][] faxarrs=new DBgetFaxById(this,0).all();
        if(faxarrs!=null) {
            if(faxarrs[1].length > 0) {
                faxed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, faxarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                faxed.setAdapter(markiad);
            }
        }

        emailed = (AutoCompleteTextView) findViewById(R.id.emailed);
        // Columns 11, 12 and 13 hold the email, website and Skype values, each with a 64-character
        // counter.
        String email_str=firma_obj.getCol(11);
        if(nl.notNull(email_str)) {
            emailed.setText(email_str);
            emailc.setText(String.valueOf(64-email_str.length()));
        }

        TextWatcher tlemailed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                emailc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                emailc.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        emailed.addTextChangedListener(tlemailed);

        String[][] emailarrs=new DBgetEmailById(this,0).all();
        if(emailarrs!=null) {
            if(emailarrs[1].length > 0) {
                emailed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, emailarrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                emailed.setAdapter(markiad);
            }
        }

        websiteed = (AutoCompleteTextView) findViewById(R.id.websiteed);
        String web_str=firma_obj.getCol(12);
        if(nl.notNull(web_str)) {
            websiteed.setText(web_str);
            websitec.setText(String.valueOf(64-web_str.length()));
        }

        TextWatcher tlwebsiteed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                websitec.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                websitec.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        websiteed.addTextChangedListener(tlwebsiteed);

        String[][] websitearrs=new DBgetWebsiteById(this,0).all();
        if(websitearrs!=null) {
            if(websitearrs[1].length > 0) {
                websiteed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, websitearrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                websiteed.setAdapter(markiad);
            }
        }

        skypeed = (AutoCompleteTextView) findViewById(R.id.skypeed);

        String skype_str=firma_obj.getCol(13);
        if(nl.notNull(skype_str)) {
            skypeed.setText(skype_str);
            skypec.setText(String.valueOf(64-skype_str.length()));
        }

        TextWatcher tlskypeimeed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                skypec.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                skypec.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        skypeed.addTextChangedListener(tlskypeimeed);

        String[][] skypearrs=new DBgetSkypeimeById(this,0).all();
        if(skypearrs!=null) {
            if(skypearrs[1].length > 0) {
                skypeed.setThreshold(1);
                ArrayAdapter<String> markiad = new ArrayAdapter<String>(this, R.layout.myspinner, skypearrs[1]);
                markiad.setDropDownViewResource(R.layout.myspinnerdrop);
                skypeed.setAdapter(markiad);
            }
        }

        dott = (TextView) findViewById(R.id.dott);
        // DOT, SCAC and license labels get " #" appended after upper-casing, so the suffix is not
        // affected by toUpperCase.
        String owndot=getString(R.string.dot).toUpperCase()+" #";
        dott.setTypeface(fonta);
        dott.setText(owndot);

        dotc = (TextView) findViewById(R.id.dotc);
        // DOT uses a 28-character limit; SCAC below uses 64 and the license number 24.
        dotc.setText(String.valueOf(28));
        doted = (EditText) findViewById(R.id.doted);
        // Columns 14, 15 and 16 hold DOT, SCAC and license; unlike most fields above, these three
        // get no suggestion list.
        String dot_str=firma_obj.getCol(14);
        if(nl.notNull(dot_str)) {
            doted.setText(dot_str);
            dotc.setText(String.valueOf(28-dot_str.length()));
        }
        TextWatcher tldoted = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                dotc.setText(String.valueOf(28));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                dotc.setText(String.valueOf(28-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        doted.addTextChangedListener(tldoted);

        scact = (TextView) findViewById(R.id.scact);
        String scactt=getString(R.string.scac).toUpperCase()+" #";
        scact.setTypeface(fonta);
        scact.setText(scactt);

        scacc = (TextView) findViewById(R.id.scacc);
        scacc.setText(String.valueOf(64));
        scaced = (EditText) findViewById(R.id.scaced);
        String scac_str=firma_obj.getCol(15);
        if(nl.notNull(scac_str)) {
            scaced.setText(scac_str);
            scacc.setText(String.valueOf(64-scac_str.length()));
        }
        TextWatcher tlscaced = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                scacc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                scacc.setText(String.valueOf(64-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        scaced.addTextChangedListener(tlscaced);

        licenst = (TextView) findViewById(R.id.licenst);
        String licenstt=getString(R.string.license).toUpperCase()+" #";
        licenst.setTypeface(fonta);
        licenst.setText(licenstt);

        licensc = (TextView) findViewById(R.id.licensc);
        licensc.setText(String.valueOf(24));
        licensed = (EditText) findViewById(R.id.licensed);
        String lice_str=firma_obj.getCol(16);
        if(nl.notNull(lice_str)) {
            licensed.setText(lice_str);
            licensc.setText(String.valueOf(24-lice_str.length()));
        }
        TextWatcher tllicensed = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                licensc.setText(String.valueOf(24));
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                licensc.setText(String.valueOf(24-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        licensed.addTextChangedListener(tllicensed);

        // On click: reject an empty name or one already used by a different company. Otherwise
        // build ContentValues for every column and update this company's row. Either close with an
        // OK result, or show an error toast and stay open.
        but_save.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            // A fresh lookup object with id 0, used only for
                                            // ID(name); it shadows the firma_obj field inside this
                                            // handler.
                                            DBfirmaById firma_obj = new DBfirmaById(getApplicationContext(), 0);
                                            String fidstr = null;
                                            // Stays 0 when the name is empty or no company has it,
                                            // which the check below treats as the name being free.
                                            long  fid = 0;

                                            String ftt = imefirmaed.getText().toString().trim();

                                            if (nl.notNull(ftt)) {
                                                fidstr = firma_obj.ID(ftt);
                                            }

                                            if (nl.notNull(fidstr)) {
                                                // The id string is parsed as an int and widened to
                                                // long. Example: ID("Acme") returning "9" gives fid
                                                // 9, and with cmpid 5 the save is refused.
                                                fid = Integer.parseInt(fidstr);
                                            }

                                            if (nl.notNull(ftt)) {

                                                // save only if the name is new or belongs to this company
                                                if (fid == 0 || fid == cmpid) {

                                                    // Columns collected here are written in one update;
                                                    // a column given putNull is cleared, while a column
                                                    // never put is left as stored.
                                                    ContentValues vals=new ContentValues();

                                                    String firmatt = imefirmaed.getText().toString().trim();

                                                    // The name is only ever put, never nulled, since
                                                    // this branch is reached only when it passed the
                                                    // same non-empty check already.
                                                    if (nl.notNull(firmatt)) {
                                                        vals.put("ime", firmatt);
                                                    }

                                                    String lickonttt = licecontacted.getText().toString().trim();

                                                    if (nl.notNull(lickonttt)) {
                                                        vals.put("licezakontakt", lickonttt);
                                                    } else {
                                                        vals.putNull("licezakontakt");
                                                    }

                                                    String adrestt = adresed.getText().toString().trim();

                                                    long adres_id=0;

                                                    // Address text is converted to an id by
                                                    // DBexistAdres.id and stored in adres_ID; an empty
                                                    // field stores NULL.
                                                    if (nl.notNull(adrestt)) {
                                                        DBexistAdres adr = new DBexistAdres(getApplicationContext());
                                                        adres_id=adr.id(adrestt);

                                                        vals.put("adres_ID", adres_id);
                                                    } else {
                                                        vals.putNull("adres_ID");
                                                    }

                                                    long grad_id=0;

                                                    String gradtt = graded.getText().toString().trim();
                                                    // The postal code has no column of its own here; it
                                                    // is only passed with the city to choose grad_ID, so
                                                    // a postal code entered without a city is not saved.
                                                    String pkodtt = pkoded.getText().toString().trim();

                                                    if (nl.notNull(gradtt)) {

                                                        DBexistGrad gr = new DBexistGrad(getApplicationContext());

                                                        // City plus postal code go together to the
                                                        // two-argument id; a city alone uses the
                                                        // one-argument id. If the postal code is non-empty
                                                        // yet fails notNull, neither branch runs and grad_ID
                                                        // keeps its stored value.
                                                        if(nl.notNull(pkodtt)){
                                                            grad_id=gr.id(gradtt,pkodtt);
                                                            vals.put("grad_ID", grad_id);
                                                        }else if(pkodtt.length()==0){
                                                            grad_id=gr.id(gradtt);
                                                            vals.put("grad_ID", grad_id);
                                                        }



                                                    } else {
                                                        // An empty city clears grad_ID whatever the postal
                                                        // code field holds.
                                                        vals.putNull("grad_ID");
                                                    }

                                                    long shtat_id=0;

                                                    String shtatt = shtated.getText().toString().trim();

                                                    // State and country follow the address pattern: a
                                                    // non-empty text becomes an id from its lookup
                                                    // class, an empty one stores NULL.
                                                    if (nl.notNull(shtatt)) {

                                                        DBexistShtat st = new DBexistShtat(getApplicationContext());
                                                        shtat_id=st.id(shtatt);
                                                        vals.put("shtat_ID", shtat_id);


                                                    } else {
                                                        vals.putNull("shtat_ID");
                                                    }

                                                    long dyrjav_id=0;

                                                    String dyrjavatt = dyrjavaed.getText()
                                                            .toString().trim();

                                                    if (nl.notNull(dyrjavatt)) {
                                                        DBexistDyrjava dyr = new DBexistDyrjava(getApplicationContext());
                                                        dyrjav_id=dyr.id(dyrjavatt);

                                                        vals.put("dyrjava_ID", dyrjav_id);
                                                    } else {
                                                        vals.putNull("dyrjava_ID");
                                                    }

                                                    long telnom1_id=0;
                                                    long telnom2_id=0;
                                                    long telnomincident_id=0;

                                                    String tel1tt = tel1ed.getText().toString().trim();
                                                    String tel2tt = tel2ed.getText().toString().trim();
                                                    String telinctt = telinced.getText().toString().trim();
                                                    // One lookup object serves all three phone fields,
                                                    // so the same text in two fields resolves through
                                                    // the same id call.
                                                    DBexistTelnom tels = new DBexistTelnom(getApplicationContext());

                                                    // telnom_ID, telnom2_ID and telnomincident_ID are
                                                    // filled independently; clearing one phone field
                                                    // nulls only its own column.
                                                    if (nl.notNull(tel1tt)) {

                                                        telnom1_id=tels.id(tel1tt);

                                                        vals.put("telnom_ID", telnom1_id);
                                                    } else {
                                                        vals.putNull("telnom_ID");
                                                    }

                                                    if (nl.notNull(tel2tt)) {

                                                        telnom2_id=tels.id(tel2tt);

                                                        vals.put("telnom2_ID", telnom2_id);
                                                    } else {
                                                        vals.putNull("telnom2_ID");
                                                    }

                                                    if (nl.notNull(telinctt)) {

                                                        telnomincident_id=tels.id(telinctt);

                                                        vals.put("telnomincident_ID", telnomincident_id);
                                                    } else {
                                                        vals.putNull("telnomincident_ID");
                                                    }

                                                    long fax_id=0;

                                                    String faxtt = faxed.getText().toString().trim();

                                                    // Fax, email, website and Skype each resolve through
                                                    // their own DBexist* class into a *_ID column, with
                                                    // NULL for an empty field.
                                                    if (nl.notNull(faxtt)) {
                                                        DBexistFax fx = new DBexistFax(getApplicationContext());
                                                        fax_id=fx.id(faxtt);

                                                        vals.put("fax_ID", fax_id);
                                                    } else {
                                                        vals.putNull("fax_ID");
                                                    }

                                                    long email_id=0;

                                                    String emailtt = emailed.getText().toString().trim();

                                                    if (nl.notNull(emailtt)) {
                                                        DBexistEmail em = new DBexistEmail(getApplicationContext());
                                                        email_id=em.id(emailtt);

                                                        vals.put("email_ID", email_id);
                                                    } else {
                                                        vals.putNull("email_ID");
                                                    }

                                                    long web_id=0;

                                                    String webtt = websiteed.getText().toString().trim();

                                                    if (nl.notNull(webtt)) {
                                                        DBexistWebsite wb = new DBexistWebsite(getApplicationContext());
                                                        web_id=wb.id(webtt);

                                                        vals.put("website_ID", web_id);
                                                    } else {
                                                        vals.putNull("website_ID");
                                                    }

                                                    long skype_id=0;

                                                    String skypett = skypeed.getText().toString().trim();

                                                    if (nl.notNull(skypett)) {
                                                        DBexistSkypeime sk = new DBexistSkypeime(getApplicationContext());
                                                        skype_id=sk.id(skypett);

                                                        vals.put("skypeime_ID", skype_id);
                                                    } else {
                                                        vals.putNull("skypeime_ID");
                                                    }

                                                    String dottt = doted.getText().toString().trim();

                                                    // DOT, SCAC and license are stored as plain text
                                                    // columns rather than as ids.
                                                    if (nl.notNull(dottt)) {
                                                        vals.put("nomerDOT", dottt);
                                                    } else {
                                                        vals.putNull("nomerDOT");
                                                    }

                                                    String scactt = scaced.getText().toString().trim();

                                                    if (nl.notNull(scactt)) {
                                                        vals.put("carierSCAC", scactt);
                                                    } else {
                                                        vals.putNull("carierSCAC");
                                                    }

                                                    String licenstt = licensed.getText().toString().trim();

                                                    if (nl.notNull(licenstt)) {
                                                        vals.put("licenznomer", licenstt);
                                                    } else {
                                                        vals.putNull("licenznomer");
                                                    }

                                                    // Timestamp in the device's default time zone, e.g.
                                                    // "2024-03-05 14:07:09" style, written to editeddate
                                                    // on every save.
                                                    String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                    vals.put("editeddate",  editeddate);

                                                    // The WHERE clause is bound to cmpid, so only the
                                                    // row opened by this screen changes; the returned
                                                    // count decides success.
                                                    long result = db.updatedb("firma",vals, "firma_ID=?",new String[]{String.valueOf(cmpid)});

                                                    // A result above 0 means at least one row was
                                                    // updated; 0, such as when cmpid matches no row,
                                                    // takes the error-toast branch and the screen stays
                                                    // open.
                                                    if(result>0){
                                                        Intent i = new Intent();
                                                        // -1 is the value of Activity.RESULT_OK, telling the
                                                        // caller the edit was saved.
                                                        setResult(-1, i);

                                                        // The keyboard is hidden before finish() so it does
                                                        // not stay up over the previous screen;
                                                        // getCurrentFocus is checked because no view may
                                                        // have focus.
                                                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        if (inputManager != null && getCurrentFocus()!= null) {
                                                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                                                        }
                                                        finish();

                                                    } else {
                                                        Toast.makeText(getApplicationContext(),getString(R.string.systemerror), Toast.LENGTH_LONG).show();
                                                    }

                                                } else if (fid != 0 && fid == cmpid ||
                                                        !(fid == 0 && fid == cmpid)) {
                                                    // Reached only when fid is non-zero and differs from
                                                    // cmpid. Then the first operand is false and the
                                                    // second is true, so this runs for every name owned
                                                    // by another company. Example: cmpid 5 and fid 9
                                                    // shows the name, the "already exists" text and 9.
                                                    imefirmaed.requestFocus();
                                                    imefirmat.setTextColor(getResources().getColor(R.color.yellow));
                                                    Toast.makeText(getApplicationContext(), ftt + " "
                                                            + getString(R.string.alreadyexists) + " " + fid, Toast.LENGTH_LONG).show();
                                                }

                                            } else if (ftt.length() == 0) {
                                                // An empty or whitespace-only name saves nothing;
                                                // focus moves to the name field and its title turns
                                                // yellow.
                                                imefirmaed.requestFocus();
                                                imefirmat.setTextColor(getResources().getColor(R.color.yellow));
                                            }



                                        }
                                    }
        );

    }

    /**
     * Inflates the edit__company menu into the action bar; returning true makes it shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__company, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the database opened in onCreate; closedb() is called before close(), and nothing
     * uses db after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.closedb();
        db.close();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Empty public constructor, as the framework needs to recreate a Fragment from saved
         * state.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflates edit_company_frag without attaching it to container; the framework adds the
            // returned view itself.
            View rootView = inflater.inflate(R.layout.edit_company_frag, container, false);
            return rootView;
        }

    }
}
