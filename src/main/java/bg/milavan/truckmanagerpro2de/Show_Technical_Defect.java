/*
 * Shows one technical defect record, chosen by the integer "tdid" intent extra, and lets the user
 * switch between its info rows and its repair rows or go on to edit it. onCreate loads both row
 * tables from DBtechnicheskidefektById once. A three-entry spinner then decides what the single
 * ListView shows, and each selection builds a fresh Ad_Show1small over the cached table. Picking
 * the edit entry hands the same id to Edit_Technical_Defect and finishes this screen, so it is not
 * left on the back stack.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

public class Show_Technical_Defect extends Activity {

    private LFormat numberFormatter;

    private TimeDateforms dateFormatter;
    private IsNotNull   notNullChecker;
    private MyFonts font;

    private int tdid=0;

    private TextView titel;
    private Spinner incrdecr;

    private ListView lview1;

    private ArrayAdapter<String>  info_ad;

    private DBtechnicheskidefektById tehdef_obj;

    /**
     * Row tables read once in onCreate. Row 0 is also passed as the adapter's third argument, so
     * each table must hold at least one row or the index fails.
     */
    private String[][] info_arr = null;
    private String[][] repair_arr = null;
    /**
     * The label order fixes the positions the listener tests: 0 is info, 1 is repair, 2 is edit.
     */
    private String[] spin_arr = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_technical_defect_act);
        setTitle("");

        dateFormatter = new TimeDateforms(this);
        notNullChecker = new IsNotNull();
        font = new MyFonts(this);
        numberFormatter = new LFormat();
        // Bundle.getInt yields 0 when the "tdid" key is absent, so a missing id becomes 0 rather
        // than an exception.
        tdid = getIntent().getExtras().getInt("tdid");

        // Built with 0 rather than tdid; the id is passed to each query below instead.
        tehdef_obj = new DBtechnicheskidefektById(getApplicationContext(), 0);

        titel =	(TextView)findViewById(R.id.titel);
        incrdecr = (Spinner)findViewById(R.id.incrdecr);

        lview1 = (ListView)findViewById(R.id.lview1);

        titel.setTypeface(font.font(3));
        titel.setText(getString(R.string.technicaldefect).toUpperCase());//technicaldefect

        info_arr = tehdef_obj.showTehdefLogID(tdid);
        repair_arr = tehdef_obj.showTehdefLogRepairID(tdid);

        // Built here so info_ad holds the info table before the first spinner callback, which
        // rebuilds it anyway.
        info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);

        spin_arr[0] = getString(R.string.info);
        spin_arr[1] = getString(R.string.repair);
        spin_arr[2] = getString(R.string.edit);

        ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
        spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
        incrdecr.setAdapter(spin_ad);

        // A Spinner reports its initial selection once laid out, so position 0 runs at start and
        // fills the list with the info rows without user action.
        incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position==0) {
                    info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
                    lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
                    lview1.setDividerHeight(1);
                    lview1.setAdapter(info_ad);
                    lview1.setVisibility(View.VISIBLE);
                } else if (position==1) {
                    // Same rendering as position 0, only over the repair table.
                    info_ad = new Ad_Show1small(getApplicationContext(), repair_arr, repair_arr[0]);
                    lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
                    lview1.setDividerHeight(1);
                    lview1.setAdapter(info_ad);
                    lview1.setVisibility(View.VISIBLE);
                } else if (position==2){
                    lview1.setVisibility(View.GONE);
                    Intent mainIntent = new Intent(getApplicationContext(),Edit_Technical_Defect.class);
                    mainIntent.putExtra("tdid",tdid);
                    startActivity(mainIntent);
                    // finish() removes this activity, so leaving the editor does not return to
                    // this screen.
                    finish();
                } else {
                    lview1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show__technical__defect, menu);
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
	    // attachToRoot is false, so the container only supplies layout parameters and the fragment
	    // manager attaches the view.
	    View rootView = inflater.inflate(R.layout.show_technical_defect_frag,
		container, false);
	    return rootView;
	}


    }


}
