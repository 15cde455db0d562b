/*
 * Lets the user email one exported document file and logs each send. onCreate reads the "expdocid"
 * extra and loads that document's record. It fills a text field with the document's description
 * and path, and offers stored addresses as suggestions while the address is typed. The send button
 * checks its inputs in order, then opens a share chooser with the file attached. It then writes a
 * row to the "emaileddoc" table and closes the activity.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EmailDocument extends ActionBarActivity {

    /**
     * Read from the "expdocid" intent extra in onCreate; getInt falls back to 0 when the extra is
     * absent.
     */
    private int expdocid = 0;
    private DBgetExportedDoc expdoc_obj;
    private Typeface fonta = null;
    private MyFonts font = null;

    private AutoCompleteTextView emailed;

    /**
     * Row 1 holds the stored address strings used as autocomplete suggestions.
     */
    private String[][] allemails = null;
    /**
     * Row 1 of the loaded record is the only row read: column 1 is the document file path and
     * column 2 its description.
     */
    private String[][] recorddata = null;

    private IsNotNull notNullCheck;
    private EditText dataed;

    private TextView emailt;
    private TextView emailc;
    private TextView datat;
    private TextView titelshow;
    private TextView but_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_doc_act);
        // Fixes the orientation to whatever the device is in at creation, so turning the device
        // afterwards does not rotate this screen.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("");

        getSupportActionBar().hide();

        // getExtras() must return a bundle here, so the caller has to start this activity with at
        // least one extra.
        expdocid = getIntent().getExtras().getInt("expdocid");
        expdoc_obj = new DBgetExportedDoc(getApplicationContext());
        recorddata = expdoc_obj.showDocumentID(expdocid);

        notNullCheck = new IsNotNull();

        font = new MyFonts(this);
        fonta = font.font(3);

        notNullCheck = new IsNotNull();

        titelshow = (TextView) findViewById(R.id.titelshow);
        but_email = (TextView) findViewById(R.id.but_email);
        but_email.setText(getString(R.string.email).toUpperCase());
        emailt = (TextView) findViewById(R.id.emailt);
        emailc = (TextView) findViewById(R.id.emailc);
        datat = (TextView) findViewById(R.id.datat);

        dataed = (EditText) findViewById(R.id.dataed);

        emailed = (AutoCompleteTextView) findViewById(R.id.emailed);

        emailt.setTypeface(fonta);
        datat.setTypeface(fonta);

        emailt.setText(getString(R.string.email).toUpperCase());
        datat.setText(getString(R.string.data).toUpperCase());

        TextWatcher emailedtw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                emailc.setText("64");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                emailc.setText(String.valueOf(64 - charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        emailed.addTextChangedListener(emailedtw);

        DBgetEmailById email_obj = new DBgetEmailById(this, 0);
        allemails = email_obj.all();

        // Suggestions are attached only when at least one address is stored; a threshold of 1
        // shows them after the first typed character.
        if (allemails != null && allemails[1].length > 0) {
            emailed.setThreshold(1);
            ArrayAdapter<String> markiad = new ArrayAdapter<String>(this,
                    R.layout.myspinner,
                    allemails[1]);
            markiad.setDropDownViewResource(R.layout.myspinnerdrop);
            emailed.setAdapter(markiad);
        }

        // The prefill is a heading line, the description, a blank line, then the file path.
        dataed.setText(getString(R.string.document).toUpperCase() + "\n" +
                recorddata[1][2] + "\n\n" + recorddata[1][1]);




        but_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The attachment always comes from the stored path, not from whatever the user
                // typed into the text field.
                File file = new File(recorddata[1][1]);
                String email = emailed.getText().toString();
                // Three checks run in turn: the address is present, the address is well formed,
                // and the text field is non-empty. The first that fails shows its toast and
                // nothing is sent.
                if (notNullCheck.notNull(email)) {
                    if (Txtchk.isEmailValid(email)) {
                        // This local String shadows the datat TextView field. It is only tested
                        // for emptiness; the mail body is built from the stored record.
                        String datat = dataed.getText().toString();
                        if (notNullCheck.notNull(datat)) {



                            DBexistEmail exemail = new DBexistEmail(getApplicationContext());
                            // The address id is looked up before sending so that it can go into
                            // the log row.
                            long emailid = exemail.id(email);
                            Uri doc = Uri.fromFile(file);



                            String subject = getString(R.string.exporteddocument);

                            String extratext = recorddata[1][2] +
                                        "\n\n\n" +
                                    getString(R.string.maildocinfo) +
                                        "\n\n\n" +
                                        getString(R.string.createdwithtmp2);

                            String sende = getString(R.string.sendemailwith);

                            // The type is text/plain, and the file travels as an EXTRA_STREAM file
                            // URI; the chooser lets the user pick the sending app.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            intent.putExtra(Intent.EXTRA_TEXT, extratext);
                            intent.putExtra(Intent.EXTRA_STREAM, doc);

                            startActivity(Intent.createChooser(intent, sende));

                            // The log row is written as soon as the chooser is started, whatever
                            // the user then does in it.
                            ProDb db2 = new ProDb(getApplicationContext());
                            ContentValues vals = new ContentValues();
                            // Timestamp in local time, using the pattern yyyy-MM-dd HH:mm:ss.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String currentDateandTime = sdf.format(new Date());

                            vals.put("datachas", currentDateandTime);
                            vals.put("email_ID", emailid);
                            vals.put("docopisanie", recorddata[1][2]);
                            vals.put("filepath", recorddata[1][1]);

                            db2.insertdb("emaileddoc", vals, "row_ID");

                            db2.close();
                            // Hides the soft keyboard before finishing. Both the service and the
                            // focused view are null-checked because either can be missing.
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                                    .INPUT_METHOD_SERVICE);
                            if (inputManager != null)
                                if (getCurrentFocus() != null)
                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            finish();

                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.nodatafound), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.enteravalidemail), Toast.LENGTH_LONG).show();

                    }
                } else if (!notNullCheck.notNull(email)) {
                    // An empty address also focuses the field and turns its label yellow as a cue.
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.enteremail), Toast.LENGTH_LONG).show();
                    emailed.requestFocus();
                    emailt.setTextColor(getResources().getColor(R.color.yellow));
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.email_document, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Inflates without attaching to the container; the fragment manager adds the returned view
         * itself.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.email_doc_frag, container, false);
            return rootView;
        }
    }
}
