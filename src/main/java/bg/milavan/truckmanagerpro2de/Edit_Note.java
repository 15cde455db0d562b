/*
 * Lets the user edit one stored note, chosen by the "blid" extra, and write it back to the
 * "belejka" table. onCreate reads the tag, comment, important flag and date through
 * DBgetBelejkaById and fills the tag and comment fields, each with a live remaining-character
 * counter. It also wires the important toggle and a DateTimePick request under code 3301, whose
 * result onActivityResult stores in datenotesel. The save listener requires a tag and a comment,
 * turns the tag text into an id, updates the row and closes the screen only when a row changed;
 * onDestroy closes the database helper.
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

public class Edit_Note extends ActionBarActivity {

    /**
     * Static, so one typeface is shared by every instance and reassigned on each onCreate.
     */
    private static Typeface fonta;
    private TextView save;
    private TextView tagt;
    private TextView tagc;
    private TextView important;
    private TextView komentart;
    private TextView komentarc, datesel;
    private AutoCompleteTextView taged;
    private EditText komentared;
    private MyFonts font;
    private ProDb db;
    private IsNotNull notNullChecker;
    /**
     * 0 or 1, loaded from the note's vajno value, flipped by tapping its label and saved as
     * "vajno".
     */
    private int important_int = 0;
    /**
     * Selected date and time string; null means none, and save then writes NULL to "datachassrok".
     * When set, it is also handed to the picker as its start value.
     */
    private String datenotesel = null;
    /**
     * Note id from the "blid" extra, used both to load the note and as the update key.
     */
    private int blid = 0;
    private DBgetBelejkaById belejka_obj;
    private TimeDateforms timeDateForms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_note_act);

        // Locks the screen to the orientation it opened in, so a rotation does not recreate it and
        // drop the toggle or a picked date.
        if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        }
        else
        {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }


        this.setTitle("");
        getSupportActionBar().hide();
        timeDateForms = new TimeDateforms(this);


        notNullChecker = new IsNotNull();
        font = new MyFonts(this);
        fonta = font.font(3);
        db = new ProDb(this);

        // getExtras() must return a bundle; a bundle without the "blid" key yields 0.
        blid = getIntent().getExtras().getInt("blid");
        belejka_obj = new DBgetBelejkaById(this, blid);




        save = (TextView) findViewById(R.id.save);
        save.setText(getString(R.string.save).toUpperCase());

        tagt = (TextView) findViewById(R.id.tagt);
        tagt.setTypeface(fonta);
        tagt.setText(getString(R.string.tag).toUpperCase());

        tagc = (TextView) findViewById(R.id.tagc);
        // Counters start at the full limits, 64 for the tag and 255 for the comment, and are
        // lowered below when stored text is loaded.
        tagc.setText(String.valueOf(64));

        datesel = (TextView) findViewById(R.id.datesel);
        datesel.setText(getString(R.string.selectdateandtime));

        important = (TextView) findViewById(R.id.important);
        important.setTypeface(fonta);
        important.setText(getString(R.string.important).toUpperCase());

        komentart = (TextView) findViewById(R.id.komentart);
        komentart.setTypeface(fonta);
        komentart.setText(getString(R.string.comment).toUpperCase());

        komentarc = (TextView) findViewById(R.id.komentarc);
        komentarc.setText(String.valueOf(255));


        taged = (AutoCompleteTextView) findViewById(R.id.taged);
        // A stored tag fills the field and lowers the counter; for example, a 10-character tag
        // shows 54.
        String tag_str = belejka_obj.tag();
        if(notNullChecker.notNull(tag_str)){
            taged.setText(tag_str);
            tagc.setText(String.valueOf(64 - tag_str.length()));
        }


        DBgetTagoveById tag_obj = new DBgetTagoveById(this, 0);
        String[][] tagove = tag_obj.all();

        // Suggestions come from row 1 of all known tags and are attached only if the array is
        // non-null and row 0 has entries; threshold 1 shows them after one character.
        if (tagove != null && tagove[0].length > 0) {
            ArrayAdapter<String> tagad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, tagove[1]);
            tagad.setDropDownViewResource(R.layout.myspinnerdrop);
            taged.setThreshold(1);
            taged.setAdapter(tagad);
        }


        // Tracks 64 minus the current length; onTextChanged overwrites the value set by
        // beforeTextChanged on each edit.
        TextWatcher tagedtw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tagc.setText(String.valueOf(64));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tagc.setText(String.valueOf(64 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        taged.addTextChangedListener(tagedtw);


        komentared = (EditText) findViewById(R.id.komentared);

        String kom_str = belejka_obj.komentar();
        if(notNullChecker.notNull(kom_str)){
            komentared.setText(kom_str);
            komentarc.setText(String.valueOf(255 - kom_str.length()));
        }

        // Same counting for the comment against 255 characters.
        TextWatcher komentaredtw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                komentarc.setText(String.valueOf(255));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                komentarc.setText(String.valueOf(255 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        komentared.addTextChangedListener(komentaredtw);

        // Integer.parseInt throws NumberFormatException on non-numeric text. A number other than 0
        // or 1 leaves the label as set above, and the toggle below acts only on 0 and 1.
        String import_str = belejka_obj.vajno();
        if(notNullChecker.notNull(import_str)){
            important_int = Integer.parseInt(import_str);
        }


        if (important_int == 1) {

            important_int = 1;
            important.setText(getString(R.string.important).toUpperCase() + " !!!");
            important.setTextColor(getResources().getColor(R.color.yellow));

        } else if (important_int == 0) {

            important_int = 0;
            important.setText(getString(R.string.important).toUpperCase());
            important.setTextColor(getResources().getColor(R.color.white));

        }


        // Flips the flag between 0 and 1; yellow text with " !!!" marks the note as important.
        important.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (important_int == 0) {

                    important_int = 1;
                    important.setText(getString(R.string.important).toUpperCase() + " !!!");
                    important.setTextColor(getResources().getColor(R.color.yellow));

                } else if (important_int == 1) {

                    important_int = 0;
                    important.setText(getString(R.string.important).toUpperCase());
                    important.setTextColor(getResources().getColor(R.color.white));

                }

            }
        });


        // A stored date is kept in datenotesel and shown through datachas, so saving without
        // opening the picker keeps it.
        String datakom_str = belejka_obj.datachassrok();
        if(notNullChecker.notNull(datakom_str)){
            datenotesel = datakom_str;
            datesel.setText(timeDateForms.datachas(datakom_str));
        }



        // Opens the picker with "datachas" 2 and, when a date is already chosen, passes it as
        // "datetime"; the result arrives under request code 3301.
        datesel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 2);

                if (notNullChecker.notNull(datenotesel)) {
                    sel.putExtra("datetime", datenotesel);
                }

                startActivityForResult(sel, 3301);


            }
        });



        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tag and comment are checked as typed, without trimming; a failing check turns
                // that title yellow and moves focus to the field instead of saving.
                String tag_str = taged.getText().toString();
                if (notNullChecker.notNull(tag_str)) {
                    String kommentar_str = komentared.getText().toString();
                    if (notNullChecker.notNull(kommentar_str)) {

                        ContentValues val = new ContentValues();
                        val.put("komentar", kommentar_str);
                        val.put("vajno", important_int);

                        if (notNullChecker.notNull(datenotesel)) {
                            val.put("datachassrok", datenotesel);
                        } else {
                            val.putNull("datachassrok");
                        }



                        // Edit time as yyyy-MM-dd HH:mm:ss text in the device's default time zone.
                        String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        val.put("editeddate", editeddate);


                        // The tag text is turned into an id by DBexistTag, and only that id is
                        // stored in "tag_ID".
                        DBexistTag tagex_obj = new DBexistTag(getApplicationContext());


                        val.put("tag_ID", tagex_obj.id(tag_str));




                        // Updates the row whose belejka_ID equals blid. A count above 0 means
                        // success, so the keyboard is hidden and the screen closes; otherwise a
                        // system error toast keeps the form open.
                        if (db.updatedb("belejka", val, "belejka_ID=?", new String[]{String.valueOf(blid)}) > 0) {


                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if ((inputManager != null) && (getCurrentFocus() != null)) {
                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }

                            finish();

                        }
                        else {
                            Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();

                        }


                    } else if (!notNullChecker.notNull(kommentar_str)) {
                        komentart.setTextColor(getResources().getColor(R.color.yellow));
                        komentared.requestFocus();

                    }


                } else if (!notNullChecker.notNull(tag_str)) {
                    tagt.setTextColor(getResources().getColor(R.color.yellow));
                    taged.requestFocus();

                }


            }
        });



    }

    /**
     * Inflates edit__note into the options menu; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__note, menu);
        return true;
    }

    /**
     * Passes every selected item on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        /**
         * Inflates edit_note_frag with attachToRoot false, leaving attachment to the fragment
         * manager.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.edit_note_frag, container, false);
            return rootView;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Only request code 3301 is handled. On OK, a "datetime" extra that passes the notNull
        // check is stored and shown; cancelling clears datenotesel and shows the selectdate text,
        // so the next save writes NULL.
        if (requestCode == 3301 && resultCode == RESULT_OK) {

            String date = data.getStringExtra("datetime");

            if (notNullChecker.notNull(date)) {
                datenotesel = date;
                datesel.setText(timeDateForms.datachas(datenotesel));
            }

        } else if (requestCode == 3301 && resultCode == RESULT_CANCELED) {

            datesel.setText(getString(R.string.selectdate));
            datenotesel = null;

        }


    }



    /**
     * Closes the database helper through both closedb and close after the superclass teardown;
     * this relies on onCreate having created db.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        db.closedb();
        db.close();
    }
}
