package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Sets how far ahead, in the odometer unit of the settings truck, the distance reminders look.
 * A preset or a typed whole number is stored in settings row 1 as kilometriprediproverkanapomnq;
 * 0 means never.
 */
public class SelectDueDistance extends Activity {

    EditText edcustom;
    private ProDb db;
    private DBgetNastrojki nastrojki;
    private IsNotNull nl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_due_distance);
        db = new ProDb(this);
        nastrojki = new DBgetNastrojki(this);
        nl = new IsNotNull();

        // The unit follows the truck chosen in the settings; without one no unit is shown.
        String unit = "";
        int trid = new DBsettingsTruck().truck(this);
        if (trid > 0) {
            String odometric = new DBtruckDataById(this, trid).odometric();
            if (nl.notNull(odometric)) {
                unit = " " + odometric;
            }
        }

        TextView titel = (TextView) findViewById(R.id.titel);
        titel.setText(getString(R.string.distancebeforedue));

        // Each button stores the number in its values entry; butt1 stores "0", which means never.
        final String[] values = {"0", "500", "1000", "2000", "5000", "10000"};
        int[] ids = {R.id.butt1, R.id.butt2, R.id.butt3, R.id.butt4, R.id.butt5, R.id.butt6};
        for (int i = 0; i < ids.length; i++) {
            TextView butt = (TextView) findViewById(ids[i]);
            if (i == 0) {
                butt.setText(getString(R.string.never));
            } else {
                butt.setText(values[i] + unit);
            }
            final String value = values[i];
            butt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(value);
                }
            });
        }

        edcustom = (EditText) findViewById(R.id.edcutsom);
        edcustom.setHint(getString(R.string.distancebeforedue) + unit);
        TextView rbutcustom = (TextView) findViewById(R.id.rbutcustom);
        rbutcustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a whole number of 0 or more is stored, written back without leading zeros.
                int num = -1;
                try {
                    num = Integer.parseInt(edcustom.getText().toString().trim());
                } catch (NumberFormatException e) {
                    num = -1;
                }
                if (num >= 0) {
                    save(String.valueOf(num));
                } else {
                    // Rejected input turns the field's text and hint yellow and moves focus there.
                    // Nothing is saved.
                    edcustom.setHintTextColor(getResources().getColor(R.color.yellow));
                    edcustom.setTextColor(getResources().getColor(R.color.yellow));
                    edcustom.requestFocus();
                }
            }
        });
    }

    /**
     * Stores value in settings row 1 (update when counte() reports rows, otherwise insert), hides
     * the keyboard and closes the screen.
     */
    private void save(String value) {
        ContentValues vals = new ContentValues();
        vals.put("kilometriprediproverkanapomnq", value);
        if (nastrojki.counte() > 0) {
            db.updatedb("nastrojki", vals, "nastrojki_ID=1", null);
        } else {
            db.insertdb("nastrojki", vals, "nastrojki_ID");
        }
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && getCurrentFocus() != null)inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
        db.closedb();
        db.close();
    }
}
