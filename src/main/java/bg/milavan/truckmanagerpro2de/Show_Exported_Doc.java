/*
 * Shows one exported document record, picked by the "expdocid" extra, and lets the user open the
 * exported file, delete the record or email it. onCreate loads the record through DBgetExportedDoc
 * and checks whether the file at row 1 column 1 still exists. That check decides whether the
 * spinner gets a third email entry, whether the open link is shown, and whether the title becomes
 * a yellow missing-document warning. Deleting needs a typed confirmation code. It removes the file
 * first, then the database row, and then returns RESULT_OK.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import java.io.File;

public class Show_Exported_Doc extends Activity {

	private int expdocid = 0;
	private String[][] info_arr = null;
	private DBgetExportedDoc expdoc_obj;
	private IsNotNull notNullCheck;
	private ArrayAdapter<String> info_ad;
	private TimeDateforms timeDateForms;
	private ListView lview1;
	private MyFonts font;
	private TextView titel , vryzka, delete_but;
	private LFormat formatter;
	private Spinner incrdecr;
	private String[] spin_arr = new String[2];
	private EditText deleteed;
	private LinearLayout titeltmp3;
	private boolean document=false;
	private File docu=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_expdoc_act);
		setTitle("");

		timeDateForms = new TimeDateforms(this);// custom class
		notNullCheck = new IsNotNull();// custom class
		font = new MyFonts(this);// create object class MyFont
		formatter = new LFormat();// create custom object

		Bundle extras = getIntent().getExtras();
		// getExtras must be non-null; a missing "expdocid" key yields 0, which is then used for
		// the lookup and for the delete.
		expdocid = extras.getInt("expdocid");
		expdoc_obj = new DBgetExportedDoc(getApplicationContext());

		titeltmp3 = (LinearLayout) findViewById(R.id.titeltmp3);
		// The delete panel with its code field starts hidden and appears only while the spinner is
		// on position 1.
		titeltmp3.setVisibility(View.GONE);
		delete_but = (TextView) findViewById(R.id.delete_but);
		delete_but.setText(getString(R.string.delete).toUpperCase());
		deleteed = (EditText) findViewById(R.id.deleteed);
		// The hint shows the exact code that the delete button accepts.
		deleteed.setHint("0000");
		deleteed.setHintTextColor(getResources().getColor(R.color.gray));

		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);

		titel.setTypeface(font.font(3));
		titel.setText(getString(R.string.showdocument).toUpperCase());
		vryzka = (TextView) findViewById(R.id.vryzka);

		spin_arr[0] = getString(R.string.info);
		spin_arr[1] = getString(R.string.delete);

		info_arr = expdoc_obj.showDocumentID(expdocid);
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr,
				info_arr[0]);

		// A null or empty path leaves document false and the title unchanged. A path whose file is
		// gone also leaves document false, but turns the title into a yellow missing-document
		// warning.
		if (notNullCheck.notNull(info_arr[1][1])) {
			docu = new File(info_arr[1][1]);
			if(docu.exists()){
				document=true;
				spin_arr = new String[3];
				spin_arr[0] = getString(R.string.info);
				spin_arr[1] = getString(R.string.delete);
				spin_arr[2] = getString(R.string.email);
			}
			else if(!docu.exists()){
				document=false;
				titel.setText(getString(R.string.missingdocument).toUpperCase());
				titel.setTextColor(getResources().getColor(R.color.yellow));
			}
		}
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);

		incrdecr.setAdapter(spin_ad);

		// The open link is wired only when the file was found at startup; otherwise it is hidden.
		if (notNullCheck.notNull(info_arr[1][1]) && document) {
			vryzka.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The last dot-separated part of the name is taken as the extension, e.g.
					// "trip.xls" splits into "trip" and "xls". A name without a dot yields the
					// whole name, and any extension other than html or xls makes the click do
					// nothing.
					String[] ext = docu.getName().split("\\.");
					if (ext != null && ext.length > 0) {
						if (ext[ext.length - 1].equalsIgnoreCase("html")) {

							Uri doc = Uri.fromFile(docu);
							String select = getString(R.string.selectwebbrowser);
							Intent showit = new Intent(
									android.content.Intent.ACTION_VIEW);
							showit.setDataAndType(doc, "text/html");
							startActivity(Intent.createChooser(showit, select));
						} else if (ext[ext.length - 1].equalsIgnoreCase("xls")) {

							Uri doc = Uri.fromFile(docu);
							String select = getString(R.string.excel_xls);
							Intent showit = new Intent(
									android.content.Intent.ACTION_VIEW);
							showit.setDataAndType(doc, "application/vnd.ms-excel");
							// Only the spreadsheet launch catches ActivityNotFoundException; when
							// no installed app can open the file, it shows a toast.
							try {
								startActivity(Intent.createChooser(showit, select));
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getApplicationContext(), getString(R.string.excel_app),
										Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			});
		} else {
			vryzka.setVisibility(View.GONE);
		}

		delete_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed text is trimmed first, so surrounding spaces are accepted; any other
				// text shows a wrong-code toast and nothing is deleted.
				if (deleteed.getText().toString().trim().equals("0000")) {
					ProDb db = new ProDb(
							getApplicationContext());
					// The file is removed only if it existed at startup, and the row below is
					// deleted whether or not the file deletion succeeds.
					if (document)
						docu.delete();
					// Deletes the eksportdokistoriq row whose eksportdokistoriq_ID equals this
					// document id, then closes the helper.
					db.deletedb(
							"eksportdokistoriq",
							"eksportdokistoriq_ID=?",
							new String[] { String.valueOf(expdocid) });
					db.closedb();
					Intent tt = new Intent();
					// RESULT_OK with an empty intent tells the screen that started this one for a
					// result that the record is gone.
					setResult(Activity.RESULT_OK, tt);
					finish();
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.wrongcode).toUpperCase(),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				if (arg2 == 0) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setDivider(new ColorDrawable(getResources()
							.getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (arg2 == 1) {
					// Position 1 keeps the info list visible and also reveals the delete panel.
					titeltmp3.setVisibility(View.VISIBLE);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				} else if (arg2 == 2) {
					titeltmp3.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					Intent showrun = new Intent(getApplicationContext(), EmailDocument.class);
					showrun.putExtra("expdocid", expdocid);
					startActivity(showrun);
					finish();
				} else {
					lview1.setVisibility(View.GONE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show__exported__doc, menu);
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

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing false stops inflate from adding the view to container, because the fragment
			// framework attaches the returned view itself.
			View rootView = inflater.inflate(R.layout.show_expdoc_frag,
					container, false);

			return rootView;
		}
	}

}
