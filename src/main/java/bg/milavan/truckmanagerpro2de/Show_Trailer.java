/*
 * Shows one trailer record, picked by the "remid" extra, with spinner entries for its info, owner,
 * tech and reminder rows plus edit, export and delete. onCreate loads the four row tables from
 * DBremarkeById once and builds one adapter per table, so switching entries only swaps adapters.
 * When column 51 of the record is "1" the delete entry is dropped. Deleting needs the typed code
 * "0000" and is refused while the active run refers to this trailer in either of two columns.
 * After a delete, any settings slot that still equals the id is cleared before the screen returns
 * RESULT_OK.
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

public class Show_Trailer extends Activity {

    private LFormat numberFormatter;

    private TimeDateforms dateFormatter;
    private IsNotNull   notNullChecker;
    private MyFonts font;

    /**
     * Trailer id, used for the queries, for the edit and export extras, and for the reference
     * checks on delete; a missing extra leaves it 0.
     */
    int	remid=0;

    private TextView titel;
    private TextView delete_but;
    private EditText deleteed;

    private Spinner incrdecr;

    private LinearLayout titeltmp3;
    private ListView lview1;

    private ArrayAdapter<String>  rem_ad;
    private ArrayAdapter<String>  owner_ad;
    private ArrayAdapter<String>  tech_ad;
    private ArrayAdapter<String>  reminder_ad;

    private DBremarkeById remarke_obj;


    private String[][] rem_arr = null;
    private String[][] owner_arr = null;
    private String[][] tech_arr = null;
    private String[][] reminder_arr = null;

    /**
     * Seven labels; positions 0 to 6 map to info, owner, tech, reminder, edit, export and delete.
     */
    private String[] spin_arr = new String[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_trailer_act);
        setTitle("");

        dateFormatter = new TimeDateforms(this);
        notNullChecker = new IsNotNull();
        font = new MyFonts(this);
        numberFormatter = new LFormat();
        remid = getIntent().getExtras().getInt("remid");

        // Constructed with remid, and getCol(51) below reads from this object.
        remarke_obj = new DBremarkeById(getApplicationContext(), remid);

        titel =	(TextView)findViewById(R.id.titel);
        incrdecr = (Spinner)findViewById(R.id.incrdecr);

        lview1 = (ListView)findViewById(R.id.lview1);

        titel.setTypeface(font.font(3));
        titel.setText(getString(R.string.showtrailer).toUpperCase());//showtrailer

        delete_but = (TextView)findViewById(R.id.delete_but);
        delete_but.setText(getString(R.string.delete).toUpperCase());

        deleteed = (EditText)findViewById(R.id.deleteed);
        deleteed.setHint("0000");
        deleteed.setHintTextColor(getResources().getColor(R.color.gray));

        titeltmp3 = (LinearLayout)findViewById(R.id.titeltmp3);
        titeltmp3.setVisibility(View.GONE);

        spin_arr[0] = getString(R.string.info);
        spin_arr[1] = getString(R.string.owner);
        spin_arr[2] = getString(R.string.tech);
        spin_arr[3] = getString(R.string.reminder);
        spin_arr[4] = getString(R.string.edit);
        spin_arr[5] = getString(R.string.exportrecord);
        spin_arr[6] = getString(R.string.delete);

        // When column 51 is "1", the six-entry array leaves out delete. Delete is the last entry,
        // so positions 0 to 5 mean the same in both arrays and position 6 simply never arrives.
        if (remarke_obj.getCol(51).equals("1"))
        {
            spin_arr = new String[6];
            spin_arr[0] = getString(R.string.info);
            spin_arr[1] = getString(R.string.owner);
            spin_arr[2] = getString(R.string.tech);
            spin_arr[3] = getString(R.string.reminder);
            spin_arr[4] = getString(R.string.edit);
            spin_arr[5] = getString(R.string.exportrecord);
        }

        ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
        spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
        incrdecr.setAdapter(spin_ad);

        rem_arr = remarke_obj.showInfo(remid);
        owner_arr = remarke_obj.showOwner(remid);
        tech_arr = remarke_obj.showTech(remid);
        reminder_arr = remarke_obj.showReminder(remid);

        // Each adapter takes its table plus row 0, so each show query must return at least one
        // row.
        rem_ad = new Ad_Show1small(getApplicationContext(), rem_arr, rem_arr[0]);
        owner_ad = new Ad_Show1small(getApplicationContext(), owner_arr, owner_arr[0]);
        tech_ad = new Ad_Show1small(getApplicationContext(), tech_arr, tech_arr[0]);
        reminder_ad = new Ad_Show1small(getApplicationContext(), reminder_arr, reminder_arr[0]);

        // A Spinner reports its initial selection once laid out, so position 0 runs at start and
        // shows the info rows.
        incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position==0) {
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setAdapter(rem_ad);
                    lview1.setVisibility(View.VISIBLE);
                } else if (position==1){
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setAdapter(owner_ad);
                    lview1.setVisibility(View.VISIBLE);
                } else if (position==2){
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setAdapter(tech_ad);
                    lview1.setVisibility(View.VISIBLE);
                } else if (position==3){
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setAdapter(reminder_ad);
                    lview1.setVisibility(View.VISIBLE);
                } else if (position==4){
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setVisibility(View.GONE);
                    // The edit screen receives the same "remid" key, and finish() keeps this
                    // screen off the back stack.
                    Intent mainIntent = new Intent(getApplicationContext(),Edit_Trailer.class);
                    mainIntent.putExtra("remid",remid);
                    startActivity(mainIntent);
                    finish();
                } else if (position==5){
                    titeltmp3.setVisibility(View.GONE);
                    lview1.setVisibility(View.GONE);

                    Intent mainIntent = new Intent(getApplicationContext(),ExportRecord.class);
                    mainIntent.putExtra("recordid",remid);
                    // The record id goes to ExportRecord together with recordtype 12; Show_Timer
                    // sends 2 for its records.
                    mainIntent.putExtra("recordtype",12);
                    startActivity(mainIntent);
                    finish();
                }  else if (position==6){
                    // Only reveals the confirmation panel; lview1 keeps whatever table was shown
                    // before.
                    titeltmp3.setVisibility(View.VISIBLE);
                } else {
                    lview1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        delete_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The code check comes first, so a wrong code never reaches the database.
                if (deleteed.getText().toString().trim().equals("0000"))
                {
                    // Set when the active run refers to this trailer; it blocks the delete.
                    boolean ztara = false;

                    DBkursaktiv aktivenkurs = new DBkursaktiv();
                    // An id of 0 or less counts as no active run, and the reference check is
                    // skipped.
                    int kursID = aktivenkurs.aktivkursid(getApplicationContext());

                    // Constructed before the kursID check, but its columns are only read when
                    // kursID is above 0.
                    DBkursById kurs = new DBkursById(getApplicationContext(), kursID);

                    if (kursID>0)
                    {
                        ztara = false;
                        // Columns 26 and 27 are compared as text with remid, and a match in either
                        // blocks the delete. Example: remid 12 and column 27 holding "12" set
                        // ztara, which shows the active run toast.
                        String aktivnoRemarke1 = kurs.getCol(26);
                        String aktivnoRemarke2 = kurs.getCol(27);

                        if (notNullChecker.notNull(aktivnoRemarke1))
                        {
                            if (aktivnoRemarke1.equalsIgnoreCase(String.valueOf(remid)))
                                ztara = true;
                        }

                        if (notNullChecker.notNull(aktivnoRemarke2))
                        {
                            if (aktivnoRemarke2.equalsIgnoreCase(String.valueOf(remid)))
                                ztara = true;
                        }
                    }

                    if (!ztara){
                        // The record row is removed first; the settings cleanup below runs only
                        // after a successful confirmation and reference check.
                        remarke_obj.deleteID(remid);

                        DBgetNastrojki nastrojki = new DBgetNastrojki(getApplicationContext());

                        // Each settings slot that equals remid is marked, so that it can be
                        // cleared and no longer holds the removed id.
                        String remarken1 = nastrojki.remarke1_ID();
                        String remarken2 = nastrojki.remarke2_ID();

                        boolean ne_zatarvai1 = false;
                        boolean ne_zatarvai2 = false;

                        if (notNullChecker.notNull(remarken1))
                        {
                            if (remarken1.equalsIgnoreCase(String.valueOf(remid)))
                                ne_zatarvai1 = true;
                        }

                        if (notNullChecker.notNull(remarken2))
                        {
                            if (remarken2.equalsIgnoreCase(String.valueOf(remid)))
                                ne_zatarvai2 = true;
                        }

                        if (ne_zatarvai1 || ne_zatarvai2){

                            ProDb db = new ProDb(getApplicationContext());
                            ContentValues vals = new ContentValues();

                            // vals accumulates. If both slots match, the first update nulls
                            // remarke1_ID and the second writes both columns as null. Example:
                            // remid 12, with slot one "12" and slot two "3", nulls only
                            // remarke1_ID.
                            if (ne_zatarvai1){
                                vals.putNull("remarke1_ID");
                                // The update targets the row with nastrojki_ID=1 and is skipped
                                // when counte() is 0, so nothing is written when there are no
                                // settings rows.
                                if (nastrojki.counte()>0)
                                    db.updatedb("nastrojki",vals,"nastrojki_ID=1", null);
                            }
                            if (ne_zatarvai2){
                                vals.putNull("remarke2_ID");
                                if (nastrojki.counte()>0)
                                    db.updatedb("nastrojki",vals,"nastrojki_ID=1", null);
                            }
                            // The helper is opened and closed only on this path, when at least one
                            // slot matched.
                            db.close();
                        }

                        Intent resultIntent = new Intent();
                        // RESULT_OK with an empty intent lets a caller that used
                        // startActivityForResult know the trailer was removed.
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    } else {

                        // The record stays while the active run refers to it, and the user sees
                        // the active run message instead.
                        Toast.makeText(getApplicationContext(), getString(R.string.activerun).toUpperCase(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),getString(R.string.wrongcode).toUpperCase(),Toast.LENGTH_LONG).show();
                }
            }
        });



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show__trailer, menu);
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
	    View rootView = inflater.inflate(R.layout.show_trailer_frag,
		container, false);
	    return rootView;
	}


    }


}
