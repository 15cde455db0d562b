/*
 * Shows the current time in both patterns on two buttons. A tap writes the matching chasformat_ID
 * into the nastrojki table and closes the screen. Both click listeners share the ProDb connection
 * opened here, and onDestroy closes it.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the current time in the 24-hour and the 12-hour format and stores the chosen format
 * number, 1 or 2, in settings row 1.
 */
public class SelectTimeFormat extends Activity {

    private ProDb db;
    private DBgetNastrojki nastrojki;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_time_format);
        db = new ProDb(this);
        nastrojki = new DBgetNastrojki(this);

        // The same patterns SettingsM and TimeDateforms use for ids 1 and 2.
        SimpleDateFormat f1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat f2 = new SimpleDateFormat("hh:mm a");

        // One Date feeds both labels, so they show the same instant. At 14:05, butt1 reads 14:05
        // and butt2 reads 02:05 PM in an English locale.
        Date input = new Date();

        TextView butt1 = (TextView) findViewById(R.id.butt1);
        TextView butt2 = (TextView) findViewById(R.id.butt2);

        TextView titel = (TextView) findViewById(R.id.titel);
        titel.setText(getString(R.string.timeformat));
        butt1.setText(f1.format(input));
        butt2.setText(f2.format(input));

        // butt1 stores "1" (24-hour) and butt2 stores "2" (12-hour).
        butt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                vals.put("chasformat_ID", "1");
                // Settings are a single row: update row 1 when counte() reports rows, otherwise
                // insert.
                if (nastrojki.counte() > 0) {
                    db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
                } else {
                    // Runs when counte() reports no rows; the new row carries only the
                    // chasformat_ID column set above.
                    db.insertdb("nastrojki", vals, "nastrojki_ID");
                }
                finish();

            }
        });

        // Same path as butt1, differing only in the stored value "2".
        butt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues vals = new ContentValues();
                vals.put("chasformat_ID", "2");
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
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_OUTSIDE is reported as unhandled; every other touch that reaches the
        // activity returns true.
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
        // Both click listeners write through db, so it stays open until the activity is destroyed.
        db.closedb();
        db.close();
    }
}
