/*
 * Shows one fuel fill-up record, picked by the "gorid" intent extra: its fields as a list and,
 * when a photo file exists, a clickable thumbnail. onCreate loads the record through
 * DBfuelDataById and the stored image paths through DBcustomQ, once each. The spinner then
 * switches between the info list and leaving for the edit or export screen with the same id. The
 * image count taken at start decides what the thumbnail click opens.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class Show_Fill_Up extends Activity {
	
	private int gorid=0;
	private String [][]info_arr=null;
	private DBfuelDataById fuel_obj;
	private IsNotNull notNullCheck;
	private ArrayAdapter<String> info_ad;
	private TimeDateforms timeDateForms;
	private ListView lview1;
	private MyFonts font;
	private TextView titel;
	private LFormat formatter;
	private Spinner incrdecr;
	private String [] spin_arr = new String[3];
	private ImageView imageview;
	private boolean img=false;

	private Uri uriPhoto = null;
	private DBcustomQ db;
	private ArrayList<String> images;
	/**
	 * Read once in onCreate and later used only by the thumbnail click handler.
	 */
	private int countImages = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_fill_up_act);
		setTitle("");
		
		timeDateForms = new TimeDateforms(this);// custom class
		notNullCheck = new IsNotNull();//custom class
		font = new MyFonts(this);//create object class MyFont
		formatter = new LFormat();//create custom object
		
		Bundle extras=getIntent().getExtras();
		// getExtras must be non-null; a missing "gorid" key gives 0, which is then used for every
		// lookup below.
		gorid=extras.getInt("gorid");
		fuel_obj= new DBfuelDataById(getApplicationContext(), 0);
		db = new DBcustomQ(this);
		images = db.getFillUpImages(gorid);
		countImages = images.size();
		
		titel=(TextView)findViewById(R.id.titel);
		incrdecr=(Spinner)findViewById(R.id.incrdecr);
		lview1=(ListView)findViewById(R.id.lview1);
		
		titel.setTypeface(font.font(3));
		titel.setText(getString(R.string.showfillup).toUpperCase());
		
		imageview=(ImageView)findViewById(R.id.imageview);
		imageview.setVisibility(View.GONE);
		// Spinner positions are matched by index in onItemSelected, so 0 must stay info, 1 edit
		// and 2 export.
		spin_arr[0]=getString(R.string.info);
		spin_arr[1]=getString(R.string.edit);
		spin_arr[2]=getString(R.string.exportrecord);
		
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		
		incrdecr.setAdapter(spin_ad);
		
		
		// Row 0 also goes to the adapter as a separate argument, and row 2 column 0 is treated as
		// the photo path, so the result must have at least three rows.
		info_arr=fuel_obj.showFillUpID(gorid);
		info_ad=new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
		
		
		// No thumbnail and no click handler are set up unless the path passes IsNotNull and the
		// file exists; img then stays false and the spinner never shows the image view.
		if(notNullCheck.notNull(info_arr[2][0])){
			File snimka = new File(info_arr[2][0]);
			if (snimka.exists()) {
				img=true;
				uriPhoto=Uri.fromFile(snimka);
				Bitmap theimage=ImageResizer.decodeSampledBitmapFromPath(uriPhoto.getPath(), 300, 300);
				 imageview.setImageBitmap(theimage);
				 imageview.setVisibility(View.VISIBLE);
				 if(img){
					imageview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(countImages == 1){
							Intent intent = new Intent();
			            	intent.setAction(android.content.Intent.ACTION_VIEW);
			            	intent.setDataAndType(uriPhoto, "image/*");
			            	startActivity(Intent.createChooser(intent, getResources().getText(R.string.openwith)));
							}
							else if (countImages > 1){
								Intent intent = new Intent (getApplicationContext(),ImageList.class);
								intent.putExtra("type", 0);
			                	intent.putExtra("recordid", gorid);
			                	startActivity(intent);
							}
						}
					});
				 }
			}
		}
		
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Position 0 shows the thumbnail again if there is one and attaches the info
				// adapter with a one-pixel dark blue divider.
				if(arg2==0){
					if(img)
					imageview.setVisibility(View.VISIBLE);
					lview1.setDivider(new ColorDrawable(getResources().getColor(
							R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
					lview1.setVisibility(View.VISIBLE);
				}
				else if(arg2==1){
					if(img)
						imageview.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					// Edit_Fill_Up gets the id under the same "gorid" key this screen reads;
					// finishing here keeps back navigation from returning to an outdated view of
					// the record.
					Intent edi = new Intent(getApplicationContext(), Edit_Fill_Up.class);
	            	edi.putExtra("gorid", gorid);
	            	startActivity(edi);
	            	finish();
				}
				else if(arg2==2){
					if(img)
						imageview.setVisibility(View.GONE);
					lview1.setVisibility(View.GONE);
					Intent edi = new Intent(getApplicationContext(), ExportRecord.class);
	            	edi.putExtra("recordid", gorid);
	            	// ExportRecord receives recordtype 7 with this id, where the expense screen
	            	// sends 8.
	            	edi.putExtra("recordtype", 7);
	            	startActivity(edi);
	            	finish();
				}
				else{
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
		getMenuInflater().inflate(R.menu.show__fill__up, menu);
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
			// false leaves attaching the inflated view to the fragment framework, not to inflate.
			View rootView = inflater.inflate(R.layout.show_fill_up_frag, container, false);
			
			return rootView;
		}
	}
	
}
