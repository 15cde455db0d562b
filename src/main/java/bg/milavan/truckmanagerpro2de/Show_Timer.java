/*
 * Shows one timer record, picked by the "tid" extra, and offers info, edit, delete and export
 * actions through a spinner. onCreate reads the record rows from DBtajmerById and also the newest
 * timer id. When the shown timer is that newest one, the delete entry is left out, which moves the
 * export entry from position 3 to 2. The listener therefore branches on the same maxid==tid test
 * to map positions. Deletion takes two steps: choosing delete reveals the titeltmp3 panel, and the
 * delete button removes the record only when the typed code is "0000", then reports RESULT_OK and
 * closes.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Show_Timer extends Activity {

    private LFormat numberFormatter;

    private TimeDateforms dateFormatter;
    private IsNotNull   notNullChecker;
    private MyFonts font;

    private int tid=0;
    /**
     * Value returned by lastID(). It is compared with tid, both when building the labels and when
     * reading a selection, to decide whether delete is offered.
     */
    private int maxid=0;

    private TextView titel;
    private TextView delete_but;
    private EditText deleteed;

    private Spinner incrdecr;

    private LinearLayout titeltmp3;

    private ListView lview1;

    private ArrayAdapter<String>  info_ad;

    private DBtajmerById timer_obj;

    private String[][] info_arr = null;
    /**
     * Four labels by default, replaced by a three-entry array when tid is the newest id.
     */
    private String[] spin_arr = new String[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_timer_act);
        setTitle("");

        dateFormatter = new TimeDateforms(this);
        notNullChecker = new IsNotNull();
        font = new MyFonts(this);
        numberFormatter = new LFormat();
        tid = getIntent().getExtras().getInt("tid");

        timer_obj = new DBtajmerById(getApplicationContext(), 0);

        titel =	(TextView)findViewById(R.id.titel);
        delete_but = (TextView)findViewById(R.id.delete_but);
        delete_but.setText(getString(R.string.delete).toUpperCase());
        deleteed = (EditText)findViewById(R.id.deleteed);
        // The hint shows the confirmation code that the delete button expects to be typed.
        deleteed.setHint("0000");
        deleteed.setHintTextColor(getResources().getColor(R.color.gray));

        incrdecr = (Spinner)findViewById(R.id.incrdecr);

        titeltmp3 = (LinearLayout)findViewById(R.id.titeltmp3);
        // Hidden until the delete entry is chosen.
        titeltmp3.setVisibility(View.GONE);

        lview1 = (ListView)findViewById(R.id.lview1);

        titel.setTypeface(font.font(3));
        titel.setText(getString(R.string.showtimer).toUpperCase());

        spin_arr[0] = getString(R.string.timerinfo);
        spin_arr[1] = getString(R.string.edit);
        spin_arr[2] = getString(R.string.delete);
        spin_arr[3] = getString(R.string.exportrecord);

        maxid = timer_obj.lastID();

        // Example: with lastID() 7 and tid 7 the list becomes info, edit, export. With tid 5 it
        // keeps all four entries.
        if (maxid==tid)
        {
            spin_arr = new String[3];
            spin_arr[0] = getString(R.string.timerinfo);
            spin_arr[1] = getString(R.string.edit);
            spin_arr[2] = getString(R.string.exportrecord);
        }

        ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
        spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
        incrdecr.setAdapter(spin_ad);

        info_arr = timer_obj.showRunID(tid);
        // Built once. Position 0 and the delete entry both reuse it, so the record rows stay
        // visible while deletion is being confirmed.
        info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);

        // A Spinner reports its initial selection once laid out, so position 0 runs at start and
        // shows the timer rows.
        incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position==0) {
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setAdapter(info_ad);
                    lview1.setVisibility(View.VISIBLE);
                } else if (position==1){
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setVisibility(View.GONE);

                    // The edit screen receives the same "tid" key, and finish() keeps this screen
                    // off the back stack.
                    Intent mainIntent = new Intent(getApplicationContext(),Edit_Timer.class);
                    mainIntent.putExtra("tid",tid);
                    startActivity(mainIntent);
                    finish();

                } else if (maxid!=tid)
                {
                    if (position==2){
                        // Shows the confirmation panel next to the record instead of deleting at
                        // once.
                        titeltmp3.setVisibility(View.VISIBLE);
                        lview1.setAdapter(info_ad);
                        lview1.setVisibility(View.VISIBLE);
                    } else if (position==3){
                        titeltmp3.setVisibility(View.GONE);
                        lview1.setVisibility(View.GONE);

                        Intent mainIntent = new Intent(getApplicationContext(),ExportRecord.class);
                        mainIntent.putExtra("recordid",tid);
                        // The record id goes to ExportRecord together with recordtype 2;
                        // Show_Trailer passes 12 for its records.
                        mainIntent.putExtra("recordtype",2);
                        startActivity(mainIntent);
                        finish();
                    }

                } else if (maxid==tid)
                {
                    if (position==2){
                        titeltmp3.setVisibility(View.GONE);
                        lview1.setVisibility(View.GONE);

                        Intent mainIntent = new Intent(getApplicationContext(),ExportRecord.class);
                        mainIntent.putExtra("recordid",tid);
                        mainIntent.putExtra("recordtype",2);
                        startActivity(mainIntent);
                        finish();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        delete_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Only the exact code 0000, ignoring surrounding spaces, deletes the record.
                // Anything else, including an empty field, shows the wrong code toast and keeps
                // it.
                if (deleteed.getText().toString().trim().equals("0000"))
                {
                    timer_obj.removeIDLog(tid);

                    Intent resultIntent = new Intent();
                    // RESULT_OK with an empty intent lets a caller that used
                    // startActivityForResult know the record was removed.
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(),getString(R.string.wrongcode).toUpperCase(),Toast.LENGTH_LONG).show();
                }

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show__timer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item falls through to the superclass handling.
        item.getItemId();

        return super.onOptionsItemSelected(item);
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
	    // attachToRoot is false, so the container only supplies layout parameters.
	    View rootView = inflater.inflate(R.layout.show_timer_frag, container, false);
	    return rootView;
	}


    }


}
