/*
 * Lets the user photograph a document for the active course with the system camera app and records
 * the picture path in the "snimka" table. onCreate shows the capture row only when the device has
 * a camera, storage is mounted and a course is active; otherwise it explains why in ed15h. A tap
 * builds a dated target file with getOutputPhotoFile and starts the capture intent.
 * onActivityResult then shows a thumbnail and inserts the database row.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureDocument extends ActionBarActivity {

	private ImageButton c11h;
	private TextView timage;
	private TextView ed11h; 
	private TextView ed15h;
	private TableRow row11h;
	private ImageView imageview;
	
	private TimeDateforms dateFormatter;
	private ProDb database;
	private IsNotNull nullChecker;
	private DBkursaktiv kursstatusdb;
	private DBkursById kurs_obj;
	private MyFonts font;
	private static Typeface fonta;
	
	/**
	 * Stays 0 unless a course is active; in that case it is the course id written as "kurs_ID".
	 */
	private int kursid = 0;
	private int kursactive = 0;
	
	/**
	 * Target file requested from the camera app; onActivityResult falls back to it when the result
	 * carries no Uri.
	 */
	private Uri fileUri = null;
	/**
	 * Row id of the last successful insert into "snimka", 0 before any.
	 */
	private long savedSnimka = 0;
	private Uri photoUri = null;
	private int yellow = 0;
	private int white = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_doc_act);		
		setTitle("");
		getSupportActionBar().hide();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}		
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();
		font = new MyFonts(this);
		fonta = font.font(3);
		database = new ProDb(this);

		// Colours are resolved once and reused for status text.
		yellow = getResources().getColor(R.color.yellow);
		white = getResources().getColor(R.color.white);
		
		kursstatusdb = new DBkursaktiv();
		// Read before the course id because aktivkursid is queried only when this is 1.
		kursactive = kursstatusdb.kursstatus(this);		
		
		row11h = (TableRow) findViewById(R.id.row11h);
		
		imageview = (ImageView) findViewById(R.id.imageview);
		imageview.setVisibility(View.GONE);
		
		c11h = (ImageButton) findViewById(R.id.c11h);
		ed11h = (TextView) findViewById(R.id.ed11h);
		ed15h = (TextView) findViewById(R.id.ed15h);
		
		timage = (TextView) findViewById(R.id.timage);
		timage.setTypeface(fonta);
		timage.setText(getString(R.string.picture).toUpperCase());
		
		if (kursactive == 1)
		{
			kursid = kursstatusdb.aktivkursid(this);
			kurs_obj = new DBkursById(this,kursid);
		}
		
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (checkCameraHardware(getApplicationContext())) 
		{
			
			// All three conditions are needed to show the capture row. A kursactive other than 0
			// or 1 with storage mounted matches no branch, so the row keeps its layout visibility.
			if (isSDPresent && kursactive == 1)
			{
				row11h.setVisibility(View.VISIBLE);
				
				c11h.setOnClickListener(new View.OnClickListener() { 
					public void onClick(View v) { 
						
						// A null file means the folder could not be created; the toast was already
						// shown, so the tap does nothing more.
						File file = getOutputPhotoFile();
						if (file == null) { return; }
						fileUri = Uri.fromFile(file);
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// EXTRA_OUTPUT asks the camera app to write the full-size image to
						// fileUri.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
						startActivityForResult(intent, 9023);
						
					}
				});
				
			}
			else if (!isSDPresent)
			{	
				// Without mounted storage the capture row is hidden and ed15h shows the reason in
				// yellow.
				row11h.setVisibility(View.GONE);
				ed15h.setTextColor(yellow);
				ed15h.setText(getString(R.string.nosdcard));
			} 
			else if (kursactive == 0)
			{
				row11h.setVisibility(View.GONE);
				ed15h.setTextColor(yellow);
				ed15h.setText(getString(R.string.noactiverun));
			}
		} 
		else if (!checkCameraHardware(getApplicationContext())) 
		{
			// No camera feature leaves the row hidden and shows the general error text.
			row11h.setVisibility(View.GONE);
			ed15h.setTextColor(yellow);
			ed15h.setText(getString(R.string.systemerror));
		}
	}

	private boolean checkCameraHardware(Context context) {
	    // Reports whether the system lists PackageManager.FEATURE_CAMERA.
	    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
	        return true;
	    } else {
	        return false;
	    }
	}
	
	private File getOutputPhotoFile() {
 
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MMM.dd");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
		SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM");
		SimpleDateFormat dateFormat4 = new SimpleDateFormat("dd");
		dateFormat.format(new Date());
		
		String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
		String godina = dateFormat2.format(new Date());
		String mesec = dateFormat3.format(new Date());
		String den = dateFormat4.format(new Date());
		
    	String dbpapka = getString(R.string.picture);
    	String foldertmp2 = getString(R.string.foldertmp2).toUpperCase();    	
    	// Folder layout is sd/<FOLDERTMP2>/<picture>/<year>/<month name>/<day>/. Months are
    	// spelled out in the default locale, so each day's shots share one folder.
    	File TruckManagerDir =  new File(new StringBuilder().append(sd).append("//").append(foldertmp2)
				.append("//").append(dbpapka).append("//").append(godina).append("//").append(mesec).append("//")
				.append(den).append("//").toString());

		boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
 
		// As in PhotoHandler, creation is tried twice. Null is returned only when storage is
		// mounted and both attempts fail.
		if (isSDPresent)
    		{
			if (!TruckManagerDir.exists()) { TruckManagerDir.mkdirs(); }
			
			if (!TruckManagerDir.exists()) { 
        	if (!TruckManagerDir.mkdirs()) 
        	{      
        		Toast.makeText(getApplicationContext(), getString(R.string.imageerror), Toast.LENGTH_LONG).show();
        		return null;
        	}}}
		else if (!isSDPresent) 
		{
			// With storage not mounted the user is warned, but a File for the unwritable path is
			// still returned.
			Toast.makeText(getApplicationContext(), getString(R.string.nosdcard), Toast.LENGTH_LONG).show();
		}
		
		//Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
		File mediaFile;             
		// Names look like IMG_yyyyMMdd_HHmmss.jpg.
		mediaFile = new File(new StringBuilder().append(TruckManagerDir.getPath()).
	    append(File.separator).append("IMG_").append(timeStamp).append(".jpg").toString());
		
		return mediaFile;
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 9023) {
			    if (resultCode == RESULT_OK) {
			    	
			        // When the camera returns no data Intent or no Uri in it, the requested fileUri
			        // is taken as the photo. Otherwise the returned Uri is used.
			        photoUri = null;
			        if (data == null) 
			        {
			                // A null result Intent means the photo is taken to be the requested
			                // file.
			                photoUri = fileUri;
			                Toast.makeText(this, getString(R.string.imagesavedsuccessfully), Toast.LENGTH_LONG).show();
			        } 
			        else 
			        {
			                // A Uri returned by the camera app takes precedence over the requested
			                // one.
			                photoUri = data.getData() != null ? data.getData() : fileUri;
			                Toast.makeText(this, getString(R.string.imagesavedsuccessfullyin)+" "+photoUri, Toast.LENGTH_LONG).show();
			        }
					if (photoUri != null)
					{
						//Menjame teksta
				        ed11h.setText(String.valueOf(photoUri.getPath()));
				        ed11h.setVisibility(View.VISIBLE);
				        
				        
				        // Loads a reduced bitmap through ImageResizer with bounds of 300 by 300
				        // for the preview.
				        Bitmap theimage = ImageResizer.decodeSampledBitmapFromPath(photoUri.getPath(), 300, 300);
				        imageview.setImageBitmap(theimage);
				        imageview.setVisibility(View.VISIBLE);
				        
				        imageview.setOnClickListener(new View.OnClickListener() { 
							public void onClick(View view) { 
							
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
				            intent.setDataAndType(photoUri, "image/*");
				            startActivity(Intent.createChooser(intent,getResources().getText(R.string.openwith)));
							}
						});
					
					SimpleDateFormat formd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    	Date nowd = new Date();						
					String datestamp = formd.format(nowd);
							
					ContentValues vals = new ContentValues();
					vals.put("datachas", datestamp);
					// The fixed group value 8 is stored with every picture saved here.
					vals.put("gruparazhtehgordr", 8);
					vals.put("kurs_ID", kursid);
					vals.put("pytdosnimka", photoUri.getPath());
					 
					long insImg = 0;
					// insertdb returns the new row id, and only a value above 0 updates the status
					// text and savedSnimka.
					insImg = database.insertdb("snimka", vals, "snimka_ID");

					if (insImg > 0)
					{
						//Insert succes
						savedSnimka = insImg;
						//Menjame teksta
				        ed15h.setTextColor(white);
				        ed15h.setText(getString(R.string.picturesaved));
						Toast.makeText(getApplicationContext(), getString(R.string.imagesavedindatabase).toUpperCase(), Toast.LENGTH_LONG).show();
					}
					}

			    } 
			    else if (resultCode == RESULT_CANCELED) {
			                // User cancelled the image capture
			    	            Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
			    } 
			    else 
			    {
			                // Image capture failed, advise user
			    	            ed15h.setTextColor(yellow);
				                // Any result code other than OK or CANCELED is treated as a failed
				                // capture.
				                ed15h.setText(getString(R.string.imageerror));
			                	Toast.makeText(this, getString(R.string.imageerror), Toast.LENGTH_LONG).show();
			    }
		}		
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.picture_document, menu);
		return true;
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
	
	public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.pic_doc_frag, container, false);
            return rootView;
        }
    }
	 @Override
     protected void onDestroy() {
		super.onDestroy(); 
		// Releases the ProDb instance opened in onCreate.
		database.closedb();
		database.close();
     }	 
}
