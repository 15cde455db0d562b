/*
 * Shows a three-field volume converter in a window that is full width but only as tall as its
 * content. Typing in any one field recomputes the other two through galus, galuk or lit. Each
 * button beside a field returns that field's raw text to the calling activity under the extra
 * "obem" and closes the screen. A button only acts when the volume unit stored for the truck
 * linked to the active kurs matches that button's group: obm[0] for the two gallon fields, obm[1]
 * for the litre field.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

public class VolumeConverter extends Activity {
    /**
     * One watcher per field, kept as fields so each conversion method can detach and reattach the
     * other fields' watchers around its own setText calls.
     */
    private TextWatcher twgalused,twgaluked,twlited;
    private TextView galusbut,galukbut,litbut;
    private EditText galused,galuked,lited;
    private IsNotNull nullChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.volum_converter_act);
        // Overrides the window size that the layout would otherwise get: full width, height
        // wrapped to the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        nullChecker = new IsNotNull();
        galused =  findViewById(R.id.galused);
        galuked =  findViewById(R.id.galuked);
        lited =  findViewById(R.id.lited);

        galusbut =  findViewById(R.id.galusbut);
        galukbut =  findViewById(R.id.galukbut);
        litbut =  findViewById(R.id.litbut);
        // Each watcher reacts in onTextChanged, so every keystroke, including deletions, triggers
        // a full recomputation of the other two fields.
        twgalused = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                galus();
            }
            public void afterTextChanged(Editable s) {
            }
        };
        twgaluked = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                galuk();
            }
            public void afterTextChanged(Editable s) {
            }
        };
        twlited = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                lit();
            }
            public void afterTextChanged(Editable s) {
            }
        };

        galuked.addTextChangedListener(twgaluked);
        galused.addTextChangedListener(twgalused);
        lited.addTextChangedListener(twlited);

        // The string array's order matters: the gallon buttons compare against entry 0 and the
        // litre button against entry 1.
        final String[]obm=getResources().getStringArray(R.array.obemmetrics);
        DBkursaktiv aktk = new DBkursaktiv();
        // The truck is found in two steps: active kurs id, then that kurs row's column 25, then
        // the truck row with that id. Integer.parseInt throws if column 25 is not a plain integer
        // string, which would stop onCreate.
        int kid_int=aktk.aktivkursid(VolumeConverter.this);

        DBkursById kurs_obj = new DBkursById(VolumeConverter.this,kid_int);

        int avtomobil=Integer.parseInt(kurs_obj.getCol(25));
        final DBkamionById kamion_obj=new DBkamionById(VolumeConverter.this,avtomobil);
        galusbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The truck's column 11 is read again on every click. If it does not equal obm[0],
                // the click does nothing at all: no result, no colour change.
                if(obm[0].equals(kamion_obj.getCol(11))) {
                    String galused_ = galused.getText().toString();
                    // When the entered text fails the check, the field turns yellow as a hint, and
                    // the screen stays open with no result set.
                    if (nullChecker.notNull(galused_)) {
                        Intent intent = new Intent();
                        intent.putExtra("obem", galused_);
                        // The extra carries the field's text exactly as typed, not a converted or
                        // reformatted number.
                        setResult(RESULT_OK, intent);
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null && getCurrentFocus() != null) {
                            // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS. The keyboard
                            // is hidden before finish() so it does not stay on screen over the
                            // calling activity.
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                        }
                        finish();
                    } else galused.setTextColor(getResources().getColor(R.color.yellow));
                }
            }
        });
        galukbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(obm[0].equals(kamion_obj.getCol(11))) {
                    String galused_ = galuked.getText().toString();
                    if (nullChecker.notNull(galused_)) {
                        Intent intent = new Intent();
                        intent.putExtra("obem", galused_);
                        setResult(RESULT_OK, intent);
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null && getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                        }
                        finish();
                    } else galuked.setTextColor(getResources().getColor(R.color.yellow));
                }
            }
        });
        litbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The litre button is gated by obm[1], so at most one group of buttons, gallons or
                // litres, can return a value for a given truck.
                if(obm[1].equals(kamion_obj.getCol(11))) {
                    String galused_ = lited.getText().toString();
                    if (nullChecker.notNull(galused_)) {
                        Intent intent = new Intent();
                        intent.putExtra("obem", galused_);
                        setResult(RESULT_OK, intent);
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null && getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                        }
                        finish();
                    } else lited.setTextColor(getResources().getColor(R.color.yellow));
                }
            }
        });
    }
    /**
     * Converts the galused value into the other two fields. For example, 10 gives 10*3.7854 =
     * 37.854 in lited and 10*0.8327 = 8.327 in galuked, shown as "37.854" and "8.327".
     */
    private void galus() {
        String data = galused.getText().toString();
        // Only text of 1 to 8 characters other than a lone "." is parsed. Empty text, or text
        // longer than 8 characters, resets the other fields to "0". A lone "." leaves them
        // unchanged.
        if (data != null && data.length() > 0&&data.length()<=8&&!data.equals(".")) {
            double data_d = Double.parseDouble(data);
            // Zero or negative input leaves the other two fields showing their previous values.
            if (data_d > 0) {
                double lits=data_d*3.7854;
                    // The value is rounded to three decimals here and formatted with "%.3f" below.
                    // Locale.US keeps a dot as the separator, so the written text can itself be
                    // parsed again by Double.parseDouble.
                    lits=(double)Math.round(lits*1000)/1000;

                double galuk=data_d*0.8327;
                galuk=(double)Math.round(galuk*1000)/1000;

                // The target field's watcher is detached while its text is set. Otherwise that
                // setText would fire the target's own conversion, which would rewrite this field
                // while the user is typing in it.
                lited.removeTextChangedListener(twlited);
                lited.setText(String.format(Locale.US, "%.3f", new BigDecimal(lits)));
                lited.addTextChangedListener(twlited);

                galuked.removeTextChangedListener(twgaluked);
                galuked.setText(String.format(Locale.US, "%.3f", new BigDecimal(galuk)));
                galuked.addTextChangedListener(twgaluked);
            }
        } else if (data != null && (data.length() == 0||data.length()>8)) {
            lited.removeTextChangedListener(twlited);
            lited.setText(String.valueOf(0));
            lited.addTextChangedListener(twlited);
            galuked.removeTextChangedListener(twgaluked);
            galuked.setText(String.valueOf(0));
            galuked.addTextChangedListener(twgaluked);

        }
    }
    /**
     * Same flow as galus, but with galuked as the source. For example, 10 gives 10*4.546 = 45.46
     * in lited, shown as "45.460". It also gives 10*1.20095 = 12.0095 in galused, which
     * Math.round(12009.5) = 12010 turns into 12.01, shown as "12.010".
     */
    private void galuk() {
        String data = galuked.getText().toString();
        if (data != null && data.length() > 0&&data.length()<=8&&!data.equals(".")) {
            double data_d = Double.parseDouble(data);
            if (data_d > 0) {
                double lits=data_d*4.546;
                    lits=(double)Math.round(lits*1000)/1000;

                double galus=data_d*1.20095;
                    galus=(double)Math.round(galus*1000)/1000;

                lited.removeTextChangedListener(twlited);
                lited.setText(String.format(Locale.US, "%.3f", new BigDecimal(lits)));
                lited.addTextChangedListener(twlited);

                galused.removeTextChangedListener(twgalused);
                galused.setText(String.format(Locale.US, "%.3f", new BigDecimal(galus)));
                galused.addTextChangedListener(twgalused);

            }
        } else if (data != null && (data.length() == 0||data.length()>8)) {
            lited.removeTextChangedListener(twlited);
            lited.setText(String.valueOf(0));
            lited.addTextChangedListener(twlited);
            galused.removeTextChangedListener(twgalused);
            galused.setText(String.valueOf(0));
            galused.addTextChangedListener(twgalused);

        }
    }
    /**
     * Same flow again, with lited as the source. For example, 10 gives 10*0.22 = 2.2 in galuked,
     * shown as "2.200", and 10*0.2642 = 2.642 in galused, shown as "2.642".
     */
    private void lit() {
        String data = lited.getText().toString();
        if (data != null && data.length() > 0&&data.length()<=8&&!data.equals(".")) {
            double data_d = Double.parseDouble(data);
            if (data_d > 0) {
                double galuk=data_d*0.22;
                galuk=(double)Math.round(galuk*1000)/1000;

                double galus=data_d*0.2642;
                galus=(double)Math.round(galus*1000)/1000;

                galuked.removeTextChangedListener(twgaluked);
                galuked.setText(String.format(Locale.US, "%.3f", new BigDecimal(galuk)));
                galuked.addTextChangedListener(twgaluked);

                galused.removeTextChangedListener(twgalused);
                galused.setText(String.format(Locale.US, "%.3f", new BigDecimal(galus)));
                galused.addTextChangedListener(twgalused);
            }
        } else if (data != null && (data.length() == 0||data.length()>8)) {
            // The reset writes the plain string "0", not "0.000", into both gallon fields, with
            // their watchers detached as above.
            galuked.removeTextChangedListener(twgaluked);
            galuked.setText(String.valueOf(0));
            galuked.addTextChangedListener(twgaluked);
            galused.removeTextChangedListener(twgalused);
            galused.setText(String.valueOf(0));
            galused.addTextChangedListener(twgalused);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.volume_converter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is read but does not affect the result; every selection is passed to the
        // superclass.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Touches outside the window return false and are reported as not handled. Every other
        // touch returns true and is treated as consumed.
        if(MotionEvent.ACTION_OUTSIDE == me.getAction()){
            return false;
        }
        return true;
    }
    /**
     * A static nested fragment whose only job is to inflate volum_converter_frag with no state or
     * listeners of its own.
     */
    public static class PlaceholderFragment extends Fragment {
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false, so the fragment machinery, not the inflater, adds the view to
            // the container.
            View rootView = inflater.inflate(R.layout.volum_converter_frag, container, false);
            return rootView;
        }
    }

}
