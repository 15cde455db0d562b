/*
 * Lists every driver by two joined name fields and saves the tapped driver's ID as `shofior_ID` in
 * the `nastrojki` settings table. The ID column and the display text are kept in one two-row
 * array, so a list position indexes both. After writing, it updates settings row 1 or inserts a
 * row, sets `RESULT_OK` and finishes.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SelectDriver extends Activity {
    private ListView lview;
    private ProDb db;

    private IsNotNull nl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_driver);
        db = new ProDb(this);
        nl = new IsNotNull();
        // Column 0 of `all()` is used as the driver ID. Columns 1 and 2 are joined with a space
        // for display.
        DBdriverDataById trs = new DBdriverDataById(this, 0);
        String [][] kams =trs.all();
        // Row 0 holds IDs and row 1 display texts, both in the order returned by `all()`. For
        // fields "A" and "B" the list shows "A B".
        String [][] shofs = new String[2][kams[0].length];
        for (int i = 0; i < kams[0].length; i++) {
            shofs[0][i]=kams[0][i];
            shofs[1][i]=kams[1][i]+" "+kams[2][i];
        }
        // A final reference lets the click listener capture the array.
        final String [][] sofsf =shofs;



        lview = (ListView) findViewById(R.id.lview);
        // Only the display row is given to the adapter, so adapter position `i` is also the index
        // into `sofsf[0]`.
        ArrayAdapter<String> adapter = new AdCurrencies(this,sofsf[1]);
        lview.setAdapter(adapter);
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is matched by position i and its text, so the saved ID belongs to the
                // tapped driver even when display texts repeat.
                String valutax = adapterView.getItemAtPosition(i).toString();
                if (nl.notNull(valutax)){
                    for (int ii = 0; ii < sofsf[0].length; ii++) {
                        if (ii == i && sofsf[1][ii].equals(valutax)){
                            // A fresh settings reader is created on each tap, using the
                            // application context.
                            DBgetNastrojki nastrojki = new DBgetNastrojki(getApplicationContext());
                            ContentValues vals = new ContentValues();
                            vals.put("shofior_ID", sofsf[0][ii]);
                            // When `counte()` reports settings rows, only row `nastrojki_ID=1`
                            // changes. Otherwise a new row holding just `shofior_ID` is inserted.
                            if (nastrojki.counte() > 0) {
                                db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                                Intent s = new Intent();
                                setResult(RESULT_OK, s);
                                finish();
                            }else {
                                db.insertdb("nastrojki", vals, "nastrojki_ID");
                                Intent d = new Intent();
                                setResult(RESULT_OK, d);
                                finish();
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.select_driver, menu);
        // Returning true makes the inflated `select_driver` menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // The superclass handles every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both `closedb()` and `close()` are called on `ProDb` once the activity is destroyed.
        db.closedb();
        db.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // `ACTION_OUTSIDE` returns false. Every other touch is consumed.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_OUTSIDE:
                return false;
        }
        return true;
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
            // Inflated without attaching to `container`, which only provides layout parameters.
            View rootView = inflater.inflate(R.layout.select_driver_frag, container, false);
            return rootView;
        }
    }
}
