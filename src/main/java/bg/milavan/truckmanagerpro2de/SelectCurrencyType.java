/*
 * Shows the stored currency names in a list and saves the chosen or typed currency as `valuta_ID`
 * in the `nastrojki` settings table. Both the list tap handler and the custom button follow the
 * same path. They match the name against the loaded names, or insert a new `valuta` row when there
 * is no match. Then they update settings row 1 (or insert one if `counte()` reports none), set
 * `RESULT_OK`, hide the keyboard and finish. The loaded name table is shared by both handlers, so
 * list positions and stored IDs line up with it.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class SelectCurrencyType extends Activity {

    /**
     * Kept as a field so the custom-button listener can read the typed currency and recolour it
     * when the input is rejected.
     */
    EditText edcustom;
    private ProDb db;
    private DBgetNastrojki nastrojki;
    private IsNotNull nl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_currebcy_type);
        db = new ProDb(this);
        nastrojki = new DBgetNastrojki(this);
        nl = new IsNotNull();
        final ListView lview = (ListView) findViewById(R.id.lview);
        TextView rbutcustom =(TextView)findViewById(R.id.rbutcustom);
        edcustom = (EditText)findViewById(R.id.edcutsom);
        // Column 1 of the returned table holds the currency names. The row count is taken from the
        // length of column 0.
        DBgetValutaById valuti = new DBgetValutaById(this, 1, 1,null);
        final String [][] values =valuti.allcurs();
        String [] vals = new String[values[0].length];
        // Copies the names in the same order as `values`, so list position `i` and `values[1][i]`
        // describe the same currency.
        for (int i = 0; i < values[0].length; i++) {vals[i]=values[1][i];}
        ArrayAdapter<String> adapter = new AdCurrencies(this,vals);
        lview.setAdapter(adapter);
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,

                                    int position, long id) {

                // The name is read back from the tapped row's `curtext` view, not from the
                // adapter, and then matched by text.
                TextView  curtext = (TextView)view.findViewById(R.id.curtext);
                String valutax = curtext.getText().toString();
                // An empty row text saves nothing and leaves the activity open.
                if (valutax.length() != 0) {
                    int exists = -1;
                    // Exact, case-sensitive search with no early exit, so with duplicate names the
                    // last match wins. The ID is the index plus one: the third name (index 2) is
                    // saved as `valuta_ID` 3.
                    for (int i = 0; i < values[0].length; i++) {
                        if (values[1][i].equals(valutax)) {
                            exists = i + 1;
                        }
                    }

                    ContentValues vals = new ContentValues();
                    // `exists` is either -1 or at least 1, so this branch and the `-1` branch
                    // below cover every outcome of the search.
                    if (exists > 0) {
                        vals.put("valuta_ID", exists);
                        // When `counte()` reports existing settings, only row `nastrojki_ID=1` is
                        // changed. Otherwise a new settings row holding just `valuta_ID` is
                        // inserted.
                        if (nastrojki.counte() > 0) {
                            db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                            Intent i =new Intent();
                            setResult(RESULT_OK, i);
                            // Hides the soft keyboard before closing, but only when a focused view
                            // exists to supply a window token. This avoids a null dereference.
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            finish();
                        }else {
                            db.insertdb("nastrojki", vals, "nastrojki_ID");
                            Intent i =new Intent();
                            setResult(RESULT_OK, i);
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            finish();
                        }
                    } else  if (exists == -1){
                        ContentValues newcur = new ContentValues();
                        newcur.put("valuta", valutax);
                        vals.put("valuta_ID", db.insertdb("valuta", newcur, "valuta_ID"));
                        if (nastrojki.counte() > 0) {
                            db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                            Intent i =new Intent();
                            setResult(RESULT_OK, i);
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            finish();
                        }else {
                            db.insertdb("nastrojki", vals, "nastrojki_ID");
                            Intent i =new Intent();
                            setResult(RESULT_OK, i);
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            finish();
                        }
                    }
                }
            }

        });

        // Saves a currency typed into `edcustom`, using the same match-or-insert and settings
        // update as a list tap.
        rbutcustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String customs =edcustom.getText().toString();
                // `num` stays empty unless `notNull` accepts the text and it is non-empty.
                // Matching below only runs when `num` was filled.
                String num = "";
                if (nl.notNull(customs)){
                    if (customs.length()!=0) {
                        num = edcustom.getText().toString();}
                }

                // Rejects empty input and the exact text "0". No trimming is done, so " 0" is
                // accepted and saved as a new name.
                if (customs.length() != 0 && !customs.equals("0")&&num.length()!=0) {

                    if (nl.notNull(customs) && customs.length() > 0) {

                        if (num.length() > 0 )
                        {

                            ContentValues vals = new ContentValues();
                            int exists = -1;
                            // Same exact-text search as the list handler, so "usd" does not match
                            // a stored "USD" and becomes a new currency.
                            for (int i = 0; i < values[0].length; i++) {
                                if (values[1][i].equals(num)) {
                                    exists = i + 1;
                                }
                            }
                            if (exists > 0) {
                                vals.put("valuta_ID", exists);
                                if (nastrojki.counte() > 0) {
                                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                                    Intent i =new Intent();
                                    setResult(RESULT_OK, i);
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    finish();
                                }else {
                                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                                    Intent i =new Intent();
                                    setResult(RESULT_OK, i);
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    finish();
                                }
                            } else  if (exists == -1){
                                ContentValues newcur = new ContentValues();
                                newcur.put("valuta", num);
                                vals.put("valuta_ID", db.insertdb("valuta", newcur, "valuta_ID"));
                                if (nastrojki.counte() > 0) {
                                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                                    Intent i =new Intent();
                                    setResult(RESULT_OK, i);
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    finish();
                                }else {
                                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                                    Intent i =new Intent();
                                    setResult(RESULT_OK, i);
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    finish();
                                }
                            }
                        }
                    }
                }
                else {
                    // Rejected input turns both hint and text yellow and moves focus back to the
                    // field. The activity stays open.
                    edcustom.setHintTextColor(getResources().getColor(R.color.yellow));
                    edcustom.setTextColor(getResources().getColor(R.color.yellow));
                    edcustom.requestFocus();}
            }
        });

    }



    /**
     * Returning true makes the inflated `select_currency_type` menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.select_currency_type, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only `ACTION_OUTSIDE` is left unconsumed. Every other touch reaching the activity
        // returns true.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_OUTSIDE:
                return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing happens after `super.onDestroy()`, through both `closedb()` and `close()` on the
        // same `ProDb`.
        db.closedb();
        db.close();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Passing false inflates against `container` for layout parameters without attaching
            // the view; the caller adds it.
            View rootView = inflater.inflate(R.layout.sel_currebcy_type_frag, container, false);
            return rootView;
        }
    }
}
