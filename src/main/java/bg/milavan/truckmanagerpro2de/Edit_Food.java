/*
 * Lets the user edit one stored food entry, chosen by the "hrid" extra, and write the changes back
 * to the "hrana" table. onCreate loads the entry as a two-row string array. It fills the
 * description, quantity and comment fields and the add/remove, important and best-before labels
 * from that array, then wires listeners that keep the user's choices in instance fields. The
 * best-before date comes back through onActivityResult from a DateTimePick screen started with
 * request code 2000. The save listener validates the input, gathers every field into
 * ContentValues, updates the row and closes the screen only when the update reports a changed row;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Edit_Food extends ActionBarActivity {

    /**
     * Static, so one typeface is shared by every instance of this activity and reassigned on each
     * onCreate.
     */
    private static Typeface fonta;
    private TextView info, save;
    private TextView t1, t2, t3, c1, c2, c3, addremove, timportant, tbestbefore;
    private TableRow rowbestbefore;
    private AutoCompleteTextView ed1;
    private EditText ed2, ed3;
    private MyFonts font;
    private ProDb db;
    private DBgetHranavidById hran_obj;
    private String[][] ekipitems;
    private IsNotNull notNullChecker;
    /**
     * Important flag as 0 or 1, loaded from column 7 of the entry, flipped by tapping its label
     * and saved as "vajno".
     */
    private int important = 0;
    /**
     * Picked best-before date string; null means none, and save then writes SQL NULL to
     * "najdobyrdodata".
     */
    private String bestbeforedate = null;
    /**
     * Row id from the "hrid" extra; it selects the entry to load and is also the key the update
     * targets.
     */
    private int hrid = 0;
    private DBhranaById hrana_obj = null;
    /**
     * Entry loaded by editHranaLogID; row 1 supplies the initial field values, and column 4 of
     * both rows feeds the info line.
     */
    private String[][] info_arr = null;
    private String add = null;
    private String remove = null;
    private TimeDateforms timeDateForms = null;
    /**
     * Add/remove flag saved as "nalichnoizqdeno": 0 is shown as the REMOVE label and 1 as ADD.
     */
    private int naliizqdeno_int = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_food_act);

        // Locks the screen to the orientation it opened in, so a rotation does not recreate the
        // activity and lose toggles or a picked date held only in fields.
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

        // getExtras() must return a bundle, so callers have to start this screen with extras; a
        // bundle without the "hrid" key yields 0.
        hrid = getIntent().getExtras().getInt("hrid");
        hrana_obj = new DBhranaById(getApplicationContext(), 0);
        // Must run before any view is filled, since every initial field value and flag below is
        // read from this array.
        info_arr = hrana_obj.editHranaLogID(hrid);



        add = getString(R.string.add).toUpperCase();
        remove = getString(R.string.remove).toUpperCase();


        timeDateForms = new TimeDateforms(getApplicationContext());
        notNullChecker = new IsNotNull();
        db = new ProDb(getApplicationContext());
        font = new MyFonts(getApplicationContext());
        fonta = font.font(3);
        hran_obj = new DBgetHranavidById(getApplicationContext(),0);
        // Known item descriptions; row 1 supplies the autocomplete suggestions attached further
        // down.
        ekipitems = hran_obj.all();





        save = (TextView) findViewById(R.id.save);
        info = (TextView) findViewById(R.id.info);
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3 = (TextView) findViewById(R.id.t3);
        c1 = (TextView) findViewById(R.id.c1);
        c2 = (TextView) findViewById(R.id.c2);
        c3 = (TextView) findViewById(R.id.c3);
        timportant = (TextView) findViewById(R.id.timportant);
        addremove = (TextView) findViewById(R.id.addremove);
        tbestbefore = (TextView) findViewById(R.id.tbestbefore);
        rowbestbefore= (TableRow) findViewById(R.id.rowbestbefore);

        // Joins column 4 of row 0 and row 1 into the info text.
        info.setText(info_arr[0][4] + " " + info_arr[1][4]);



        ed1 = (AutoCompleteTextView) findViewById(R.id.ed1);
        ed1.setText(info_arr[1][1]);

        ed2 = (EditText) findViewById(R.id.ed2);
        ed2.setText(info_arr[1][3]);

        ed3 = (EditText) findViewById(R.id.ed3);
        ed3.setText(info_arr[1][6]);

        t1.setTypeface(fonta);
        t1.setText(getString(R.string.itemdescription).toUpperCase());

        t2.setTypeface(fonta);
        t2.setText(getString(R.string.quantity).toUpperCase());

        t3.setTypeface(fonta);
        t3.setText(getString(R.string.comment).toUpperCase());

        addremove.setTypeface(fonta);
        // The label defaults to ADD here, and the check below replaces it when column 5 is "0" or
        // "1"; for any other value the label stays ADD and the flag keeps its starting 0.
        addremove.setText(getString(R.string.add).toUpperCase());


        // Stored "0" pairs with REMOVE and "1" with ADD, the same pairing the click listener uses
        // when it flips the flag.
        if(info_arr[1][5].equals("0")){
            addremove.setText(remove);
            naliizqdeno_int = 0;
        }
        else if(info_arr[1][5].equals("1")){
            addremove.setText(add);
            naliizqdeno_int = 1;
        }



        // Remaining-character counters start at the limits less the stored text: 128 description,
        // 9 quantity, 255 comment. The watchers then show limit minus length; for example, a
        // 20-character description shows 108.
        c1.setText(String.valueOf(128 - ed1.getText().length()));
        c2.setText(String.valueOf(9 - ed2.getText().length()));
        c3.setText(String.valueOf(255 - ed3.getText().length()));


        timportant.setTypeface(fonta);
        timportant.setText(getString(R.string.important).toUpperCase());

        tbestbefore.setTypeface(fonta);
        tbestbefore.setText(getString(R.string.bestbefore).toUpperCase());


        // A stored date is shown in yellow under the label in the dendata form and kept in
        // bestbeforedate, so saving without opening the picker writes it back unchanged.
        if (notNullChecker.notNull(info_arr[1][2])) {
            tbestbefore.setText(getString(R.string.bestbefore) + "\n" + timeDateForms.dendata(info_arr[1][2]));
            tbestbefore.setTextColor(getResources().getColor(R.color.yellow));
            bestbeforedate =  info_arr[1][2];
        }


        // Column 7 "1" sets the flag; "0" or any other value leaves it 0 with a white label.
        if (info_arr[1][7].equals("0")) {
            important = 0;
        } else if (info_arr[1][7].equals("1")) {
            important = 1;
        }

        if (important == 1) {
            important = 1;
            timportant.setTextColor(getResources().getColor(R.color.yellow));
            timportant.setText(getString(R.string.important).toUpperCase() + " !!!");
        } else if (important == 0) {
            important = 0;
            timportant.setTextColor(getResources().getColor(R.color.white));
            timportant.setText(getString(R.string.important).toUpperCase());
        }



        // Each tap flips the add/remove flag between 0 and 1 and relabels it; nothing reaches the
        // database until save.
        addremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (naliizqdeno_int == 0) {
                    naliizqdeno_int = 1;
                    addremove.setText(add);
                } else if (naliizqdeno_int == 1) {
                    naliizqdeno_int = 0;
                    addremove.setText(remove);
                }

            }
        });


        // Flips the important flag; yellow text with " !!!" marks 1 and plain white text marks 0.
        timportant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (important == 0) {
                    important = 1;
                    timportant.setTextColor(getResources().getColor(R.color.yellow));
                    timportant.setText(getString(R.string.important).toUpperCase() + " !!!");
                } else if (important == 1) {
                    important = 0;
                    timportant.setTextColor(getResources().getColor(R.color.white));
                    timportant.setText(getString(R.string.important).toUpperCase());
                }

            }
        });

        // Opens the picker with "datachas" 0 and request code 2000; onActivityResult matches that
        // code, so the two must change together. The current date is not passed to the picker.
        rowbestbefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent sel = new Intent(getApplicationContext(), DateTimePick.class);
                sel.putExtra("datachas", 0);
                startActivityForResult(sel, 2000);

            }
        });


        // Suggestions are attached only when the loaded array is non-null and row 0 has entries;
        // threshold 1 shows them from the first typed character.
        if(ekipitems != null && ekipitems[0].length > 0) {
            ArrayAdapter<String> adekips = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, ekipitems[1]);
            adekips.setDropDownViewResource(R.layout.myspinnerdrop);
            ed1.setThreshold(1);
            ed1.setAdapter(adekips);
        }


        // Keeps c1 at 128 minus the current length; beforeTextChanged shows the full 128 and
        // onTextChanged overwrites it during the same edit.
        TextWatcher twed1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                c1.setText(String.valueOf(128));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                c1.setText(String.valueOf(128 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        ed1.addTextChangedListener(twed1);


        // Same counting for quantity against 9 characters; for example, "12.5" leaves 5.
        TextWatcher twed2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                c2.setText(String.valueOf(9));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                c2.setText(String.valueOf(9 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        ed2.addTextChangedListener(twed2);


        // Same counting for the comment against 255 characters.
        TextWatcher twed3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                c3.setText(String.valueOf(255));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                c3.setText(String.valueOf(255 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        ed3.addTextChangedListener(twed3);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Description and quantity are trimmed before the notNull checks; a failing check
                // turns that field's title yellow and moves focus to it instead of saving.
                String opisanie = ed1.getText().toString().trim();

                if (notNullChecker.notNull(opisanie)) {
                    String kolichestvo = ed2.getText().toString().trim();

                    if (notNullChecker.notNull(kolichestvo)) {

                        ContentValues vals = new ContentValues();
                        // Edit time as yyyy-MM-dd HH:mm:ss text in the device's default time zone.
                        String editeddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        vals.put("editeddate", editeddate);
                        vals.put("kolichestvo", kolichestvo);

                        // A comment that fails the check is stored as SQL NULL.
                        String komm = ed3.getText().toString().trim();
                        if (notNullChecker.notNull(komm)) {
                            vals.put("komentar", komm);
                        } else {
                            vals.putNull("komentar");
                        }

                        vals.put("vajno", important);
                        vals.put("nalichnoizqdeno", naliizqdeno_int);

                        if(notNullChecker.notNull(bestbeforedate)){
                            vals.put("najdobyrdodata", bestbeforedate);
                        }
                        else{
                            vals.putNull("najdobyrdodata");
                        }




                        // The typed description is not stored as text; DBexistHranaVid turns it
                        // into an id, and that id goes into "hranavid_ID".
                        DBexistHranaVid existHranaVid = new DBexistHranaVid(getApplicationContext());

                        vals.put("hranavid_ID", existHranaVid.id(opisanie));


                        // Updates only the row whose hranarow_ID equals hrid, and a count above 0
                        // means it changed. The keyboard is hidden before finish; if 0 rows
                        // change, the form stays open and a system error toast is shown.
                        if (db.updatedb("hrana", vals, "hranarow_ID=?", new String[]{String.valueOf(hrid)}) > 0) {

                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                            if ((inputManager != null) && (getCurrentFocus() != null)) {
                                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }

                            finish();

                        }
                        else {
                            Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();

                        }

                    } else if (!notNullChecker.notNull(kolichestvo)) {
                        t2.setTextColor(getResources().getColor(R.color.yellow));
                        ed2.requestFocus();

                    }


                } else if (!notNullChecker.notNull(opisanie)) {
                    t1.setTextColor(getResources().getColor(R.color.yellow));
                    ed1.requestFocus();

                }


            }
        });


    }

    /**
     * Inflates edit__food into the options menu; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit__food, menu);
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
         * Inflates edit_food_frag with attachToRoot false, leaving attachment to the fragment
         * manager.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.edit_food_frag, container, false);
            return rootView;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Only request code 2000 is handled. On OK, a "date" extra that passes the notNull check
        // is stored and shown in yellow; cancelling clears bestbeforedate and resets the label, so
        // the next save writes NULL.
        if (requestCode == 2000 && resultCode == RESULT_OK) {

            String date = data.getStringExtra("date");

            if (notNullChecker.notNull(date)) {
                bestbeforedate = date;


                String sett = timeDateForms.dendata(date);

                tbestbefore.setTextColor(getResources().getColor(R.color.yellow));
                tbestbefore.setText(getString(R.string.bestbefore) + "\n" + sett);


            }

        } else if (requestCode == 2000 && resultCode == RESULT_CANCELED) {

            tbestbefore.setTextColor(getResources().getColor(R.color.white));
            tbestbefore.setText(getString(R.string.bestbefore).toUpperCase());
            bestbeforedate = null;

        }


    }


    /**
     * Closes the database helper through both closedb and close after the superclass teardown; db
     * is created in onCreate, so this relies on onCreate having run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        db.closedb();
        db.close();
    }


}
