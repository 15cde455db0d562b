/*
 * Shows one stored photo record, chosen by the "snid" intent extra, as a list of details and, when
 * its file is on disk, a small preview that opens in an external viewer when tapped. The record is
 * loaded once in onCreate into info_arr, and every listener reads that shared array. The link view
 * opens the related fill-up, expense, check or run screen, picked by a type code in the record.
 * The spinner switches between the plain info list and the same list with the delete panel.
 * Deleting needs the typed code "0000", then returns RESULT_OK and closes.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class Show_Picture extends Activity {
	/**
	 * Database helper built with a context and 0; onCreate loads the record through it and the
	 * delete handler removes the record through it.
	 */
	private DBgetSnimkaById snimka_obj;
	private LFormat formatter;
	private MyFonts font; 
	
	private TimeDateforms dateFormatter;
	private IsNotNull notNullChecker;
	/**
	 * Set from the "snid" extra; Bundle.getInt gives 0 when the key is absent. The same id is used
	 * to load and to delete.
	 */
	private int snid=0;
	/**
	 * Row 0 is passed to the list adapter. Row 2 holds the file path in column 0, linked record
	 * ids in columns 1, 2, 3 and 5, and a type code in column 4.
	 */
	private String info_arr[][] = null;
	private Spinner incrdecr;
	private String spin_arr[] = new String[2];
	private TextView titel;
	private ArrayAdapter<String> info_ad;
	private ListView lview1;
	private LinearLayout titeltmp3;
	private ImageView imageview;
	/**
	 * Becomes true only once the picture file has been found, so the spinner shows the preview
	 * again only in that case.
	 */
	private boolean img=false;
	private Uri uriPhoto = null;
	private TextView delete_but;
	private TextView vryzka;
	private EditText deleteed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_picture_act);
		setTitle("");
        
		dateFormatter = new TimeDateforms(Show_Picture.this);
		notNullChecker = new IsNotNull();
		font = new MyFonts(Show_Picture.this);
		formatter = new LFormat();
		
		
		snid = getIntent().getExtras().getInt("snid");
		snimka_obj = new DBgetSnimkaById(getApplicationContext(),0);
		
		titeltmp3 = (LinearLayout) findViewById(R.id.titeltmp3);
		// The delete panel stays hidden until the spinner's delete entry is chosen.
		titeltmp3.setVisibility(View.GONE);
		
		delete_but = (TextView) findViewById(R.id.delete_but);
		delete_but.setText(getString(R.string.delete).toUpperCase());
		
		deleteed = (EditText) findViewById(R.id.deleteed);
		// The hint shows the exact text the delete button expects.
		deleteed.setHint("0000");
		deleteed.setHintTextColor(getResources().getColor(R.color.gray));
		
		titel = (TextView) findViewById(R.id.titel);
		
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		
		lview1 = (ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(font.font(3));
		titel.setText(getString(R.string.showpicture).toUpperCase());
		
		
		vryzka = (TextView) findViewById(R.id.vryzka);
		imageview = (ImageView) findViewById(R.id.imageview);
		// The preview stays hidden unless the file is found below.
		imageview.setVisibility(View.GONE);
		

		
		// Spinner position 0 is info and 1 is delete; the listener's branches depend on this
		// order.
		spin_arr[0] = getString(R.string.info);
		spin_arr[1] = getString(R.string.delete);
		
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(),R.layout.myspinner,spin_arr); 
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);								
		incrdecr.setAdapter(spin_ad);														
		
		info_arr = snimka_obj.showSnimkaID(snid);
		info_ad = new Ad_Show1small(getApplicationContext(),info_arr,	info_arr[0]);
        
        if(notNullChecker.notNull(info_arr[2][0])){
        	File snimka = new File(info_arr[2][0]);
        	if (snimka.exists()) {
				img=true;
				uriPhoto = Uri.fromFile(snimka);
				// Passes a 300 by 300 target to ImageResizer for the preview. The click handler
				// opens the full file through uriPhoto.
				Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(uriPhoto.getPath(), 300, 300);
				 imageview.setImageBitmap(theimage);
				imageview.setVisibility(View.VISIBLE);

				if (img) {
					// open the full picture in an external viewer
					imageview.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(uriPhoto, "image/*");
							startActivity(Intent.createChooser(intent,
									getResources().getText(R.string.openwith)));
						}
					});
				}
        	}
        	else if (!snimka.exists()) {
				// A path is stored but the file is gone, so the title turns yellow with the
				// missing-picture text. The preview stays hidden and has no click handler.
				titel.setText(getString(R.string.missingpicture).toUpperCase());
				titel.setTextColor(getResources().getColor(R.color.yellow));
			}
        }
        
        // The link is shown only if at least one linked id column (1, 2, 3 or 5) is filled;
        // otherwise the link view is hidden.
        if (notNullChecker.notNull(info_arr[2][1])
				|| notNullChecker.notNull(info_arr[2][2])
				|| notNullChecker.notNull(info_arr[2][3])
				|| notNullChecker.notNull(info_arr[2][5]) ) {

			vryzka.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Column 4 picks the target, and each branch reads only its own id column. For
					// example, code "3" with column 2 equal to "15" opens Show_Expense with razid
					// 15. A code other than 2, 3, 4 or 8 makes the tap do nothing.
					if (info_arr[2][4].equals("2")) { // Зареждане
						if (notNullChecker.notNull(info_arr[2][3])) {
							int gorid = Integer.parseInt(info_arr[2][3]);
							Intent showrun = new Intent(
									getApplicationContext(),
									Show_Fill_Up.class);
							showrun.putExtra("gorid", gorid);
							startActivity(showrun);
						}

					} else if (info_arr[2][4].equals("3")) { // Разход
						if (notNullChecker.notNull(info_arr[2][2])) {
							int razid = Integer.parseInt(info_arr[2][2]);
							Intent showrun = new Intent(
									getApplicationContext(),
									Show_Expense.class);
							showrun.putExtra("razid", razid);
							startActivity(showrun);
						}

					} else if (info_arr[2][4].equals("4")) { // Проверка
						if (notNullChecker.notNull(info_arr[2][1])) {
							int chid = Integer.parseInt(info_arr[2][1]);
							Intent showrun = new Intent(
									getApplicationContext(),
									Show_Check.class);
							showrun.putExtra("chid", chid);
							startActivity(showrun);
						}

					} 
					
					else if (info_arr[2][4].equals("8")) { // Курс
						// The id goes out under "runid", the key Show_Run reads.
						if (notNullChecker.notNull(info_arr[2][5])) {
							int chid = Integer.parseInt(info_arr[2][5]);
							Intent showrun = new Intent(
									getApplicationContext(),
									Show_Run.class);
							showrun.putExtra("runid", chid);
							startActivity(showrun);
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
				
				// The text is trimmed, so " 0000 " also passes; any other input only shows the
				// wrong-code toast, and the screen stays open.
				if (deleteed.getText().toString().trim().equals("0000")) {
					snimka_obj.removeIDLog(snid);
					// Checked called Activity and clean exit
					Intent tt = new Intent();
					// A caller that started this screen for a result learns that the record was
					// deleted.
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
			public void onItemSelected(AdapterView<?> parent, View v,
					int arg2, long arg3) {

				// The spinner reports position 0 when it is first laid out, so the info list fills
				// on opening. Both branches show the same list; delete also reveals the code
				// panel.
				if (arg2 == 0) { // InfO
					
					if(img){imageview.setVisibility(View.VISIBLE);	}
					titeltmp3.setVisibility(View.GONE);
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				} 
				else if (arg2 == 1) { // delete

					if(img){imageview.setVisibility(View.VISIBLE);	}
					titeltmp3.setVisibility(View.VISIBLE);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
					
				}
				else {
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
		getMenuInflater().inflate(R.menu.show__picture, menu);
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
			// attachToRoot is false because the fragment's container adds the returned view
			// itself.
			View rootView = inflater.inflate(
					R.layout.show_picture_frag, container, false);
			return rootView;
		}
	}

}
