/*
 * Offers six date formats, each shown as today's date in a long and a short pattern, plus a title
 * with the date. A tap writes that choice's number to `dataformat_ID` in the `nastrojki` settings
 * table and closes the activity. Every button uses the same rule: update settings row 1 when
 * `counte()` reports rows, otherwise insert a new row. The stored number matches the button order
 * 1 to 6 and the pattern pairs below.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectDateFormat extends Activity {

    private ProDb db;
    private DBgetNastrojki nastrojki;
    private IsNotNull nl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_date_format);
        db = new ProDb(this);
        nastrojki = new DBgetNastrojki(this);
        nl = new IsNotNull();

        // The patterns use the default locale, so `MMM` gives a locale-dependent abbreviated month
        // name.
        SimpleDateFormat nowtit = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat f1 = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat f11 = new SimpleDateFormat("dd.MMM");

        SimpleDateFormat f2 = new SimpleDateFormat("MM.dd.yyyy");
        // Patterns `f22` and `f55` are both "MMM.dd", and `f44` and `f66` are both "MMM/dd".
        // Buttons 2 and 5, and 4 and 6, differ only in their long part.
        SimpleDateFormat f22 = new SimpleDateFormat("MMM.dd");

        SimpleDateFormat f3 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat f33 = new SimpleDateFormat("dd/MMM");

        SimpleDateFormat f4 = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat f44 = new SimpleDateFormat("MMM/dd");

        SimpleDateFormat f5 = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat f55 = new SimpleDateFormat("MMM.dd");

        SimpleDateFormat f6 = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat f66 = new SimpleDateFormat("MMM/dd");

        // A single `Date` is formatted with every pattern, so all six labels and the title show
        // the same moment.
        Date input = new Date();
        String data = nowtit.format(input);
        String tits = getString(R.string.dateformat);
        // Each label is the long form, " - ", then the short form. Button 1 reads as a two-digit
        // day, a dot, a two-digit month, a dot and a four-digit year, then the day and abbreviated
        // month.
        String f1t = f1.format(input) + " - " + f11.format(input);
        String f2t = f2.format(input) + " - " + f22.format(input);
        String f3t = f3.format(input) + " - " + f33.format(input);
        String f4t = f4.format(input) + " - " + f44.format(input);
        String f5t = f5.format(input) + " - " + f55.format(input);
        String f6t = f6.format(input) + " - " + f66.format(input);

        TextView butt1 = (TextView) findViewById(R.id.butt1);
        TextView butt2 = (TextView) findViewById(R.id.butt2);
        TextView butt3 = (TextView) findViewById(R.id.butt3);
        TextView butt4 = (TextView) findViewById(R.id.butt4);
        TextView butt5 = (TextView) findViewById(R.id.butt5);
        TextView butt6 = (TextView) findViewById(R.id.butt6);

        TextView titel = (TextView) findViewById(R.id.titel);
        // Title is the `dateformat` string resource on one line and today's "dd MMM yyyy" date on
        // the next.
        titel.setText(tits + "\n" + data);
        butt1.setText(f1t);
        butt2.setText(f2t);
        butt3.setText(f3t);
        butt4.setText(f4t);
        butt5.setText(f5t);
        butt6.setText(f6t);

        butt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                // The choice is stored as the string "1"; the other buttons store "2" to "6" in
                // the same way.
                vals.put("dataformat_ID", "1");
                // When `counte()` reports settings rows, only row `nastrojki_ID=1` changes.
                // Otherwise a new row holding just `dataformat_ID` is inserted.
                if (nastrojki.counte() > 0) {
                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                } else {
                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                }
                // Closes right after the write without calling `setResult`.
                finish();

            }
        });

        butt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                vals.put("dataformat_ID", "2");
                if (nastrojki.counte() > 0) {
                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                } else {
                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                }
                finish();

            }
        });

        butt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                vals.put("dataformat_ID", "3");
                if (nastrojki.counte() > 0) {
                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                } else {
                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                }
                finish();

            }
        });
        // Choice 4: month first with slashes, four-digit year last.
        butt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                vals.put("dataformat_ID", "4");
                if (nastrojki.counte() > 0) {
                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                } else {
                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                }
                finish();

            }
        });
        // Choice 5: four-digit year first with dots.
        butt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                vals.put("dataformat_ID", "5");
                if (nastrojki.counte() > 0) {
                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                } else {
                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                }
                finish();

            }
        });
        // Choice 6: four-digit year first with slashes.
        butt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                vals.put("dataformat_ID", "6");
                if (nastrojki.counte() > 0) {
                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                } else {
                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                }
                finish();

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.select_date_format, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // No item is handled here; the superclass gets every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // `ACTION_OUTSIDE` returns false. Any other touch reaching the activity is consumed by
        // returning true.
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
        // Closes the database through both `closedb()` and `close()`, after `super.onDestroy()`.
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
            // Inflated without attaching; `container` only supplies layout parameters.
            View rootView = inflater.inflate(R.layout.sel_date_format_frag, container, false);
            return rootView;
        }
    }
}
