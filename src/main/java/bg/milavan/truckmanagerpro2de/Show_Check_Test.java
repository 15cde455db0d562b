/*
 * Shows one check test, read by the id chktid, with its details in a list, a status strip coloured
 * from the result code and, when the stored photo path exists on disk, a preview image. Tapping
 * the preview opens the photo in an outside viewer when the test has exactly one image, or an
 * image list when it has more, using the count read from the database in onCreate. The spinner
 * switches between the details and the editor, which replaces this screen.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class Show_Check_Test extends Activity {
	
	private LFormat formatter;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private DBproverkarezultatById check_obj;
	private TextView titel, status;
	private Spinner incrdecr;
	private ListView lview1;
	private int chktid
	   					 = 0;
	private String[][]   info_arr
	   					 = null;
	private ArrayAdapter<String> info_ad;
	private static Typeface fonta;
	private MyFonts font;
	private String[] spin_arr
	   = new String[2];
	private ImageView imageview;
	/**
	 * Set only when the photo file exists; it gates the click listener and the preview's
	 * visibility in the spinner branches.
	 */
	private boolean   img
	   = false;
	private DBcustomQ db;
	private Uri uriPhoto
	   = null;
	private ArrayList<String> images;
	/**
	 * Only countImages has an initializer; the three colours are assigned from resources in
	 * onCreate.
	 */
	private int white, green, red, countImages
	  				= 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_check_test_act);
		setTitle("");
		
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();  
        font        = new MyFonts(this);
		fonta       = font.font(3);
		formatter     = new LFormat();
		
		Bundle	chch_data	= getIntent().getExtras();
		chktid    	          	= chch_data.getInt("chktid");
		
		check_obj	= new DBproverkarezultatById(getApplicationContext(),0);	
		db  = new DBcustomQ(this);
		images = db.getCheckTestImages(chktid);
		// Counted once when the screen opens; the click handler relies on this value, and with 0
		// images a tap on the preview does nothing.
		countImages = images.size();
		
		red   = getResources().getColor(R.color.red);
		green = getResources().getColor(R.color.green);
		white = getResources().getColor(R.color.white);
		
		titel = (TextView) findViewById(R.id.titel);
		status = (TextView) findViewById(R.id.status);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);
		
		titel.setTypeface(fonta);
		titel.setText(getString(R.string.showtest).toUpperCase());
		
		imageview = (ImageView) findViewById(R.id.imageview);
		imageview.setVisibility(View.GONE);
		
		spin_arr[0]       = getString(R.string.info);
		spin_arr[1]       = getString(R.string.edit);
		
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);
		
		info_arr = check_obj.showCheckTestID(chktid);
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
		
		// Row 2 holds the photo path in column 0 and the result code in column 1. Code "0" paints
		// the strip white, "1" green and "2" red; any other value, or null, keeps the layout's
		// background.
		if (nullChecker.notNull(info_arr[2][1])) {
		 if (info_arr[2][1].equals("0"))  
			 status.setBackgroundColor(white);
		 else if (info_arr[2][1].equals("1"))  
			 status.setBackgroundColor(green);
		 else if (info_arr[2][1].equals("2"))  
			 status.setBackgroundColor(red); 
	   }
		
		if (nullChecker.notNull(info_arr[2][0])) {
		 File snimka    = new File(info_arr[2][0]);
		 // A stored path whose file is gone leaves the preview hidden and img false, so no click
		 // listener is set.
		 if (snimka.exists()) {
			 img = true;
			 uriPhoto        = Uri.fromFile(snimka);
			 // uriPhoto is kept in a field because the click handler reuses it for the viewer
			 // intent.
			 Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(uriPhoto.getPath(), 300, 300);
			 imageview.setImageBitmap(theimage);
			 imageview.setVisibility(View.VISIBLE);
		 }
		}
		
		if (img) {
		  imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (countImages == 1) {
				  Intent intent       = new Intent();
				  intent.setAction(Intent.ACTION_VIEW);
				  intent.setDataAndType(uriPhoto, "image/*"); 
				  startActivity(Intent.createChooser(intent,getResources().getText(R.string.openwith)));
				}
				else if (countImages > 1) {
					// открива списъка с качените снимки
					Intent  photos = new Intent(getApplicationContext(),ImageList.class);
					// ImageList receives type 2 and this test's id; no image data is passed with
					// them.
					photos.putExtra("type", 2);
					photos.putExtra("recordid", chktid);
					startActivity(photos);
				}
			}
		 });
		}
		
        
        incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (arg2 == 0) {
					// Shown only when a photo was found, so a missing file never reveals an empty
					// image view.
					if (img) imageview.setVisibility(View.VISIBLE);
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}
				else if (arg2 == 1) {
					if (img) imageview.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					Intent edi     = new Intent(getApplicationContext(),Edit_Check_Test.class);
					edi.putExtra("chktid", chktid);
					startActivity(edi);
					// Finishing means Back from the editor does not return to this screen.
					finish();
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
		getMenuInflater().inflate(R.menu.show__check__test, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		
		// Every menu item goes to the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragments are re-created through a public no-argument constructor, so it must stay.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing false leaves attaching to the framework, which adds the returned view to
			// container.
			View rootView = inflater.inflate(R.layout.show_check_test_frag, container, false);
			return rootView;
		}
	}
}
