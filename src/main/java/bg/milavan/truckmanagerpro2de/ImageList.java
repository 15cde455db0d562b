/*
 * Shows the images attached to one record in a grid and opens a tapped image in an app the user
 * picks. The "type" extra picks one of three DBcustomQ queries, and the "recordid" extra is passed
 * to it; the query yields a list of image strings. That list feeds Ad_ImageList for display and is
 * also indexed by grid position when a cell is tapped.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

public class ImageList extends Activity{
	private GridView gridview;
	private DBcustomQ db ;
	private Ad_ImageList imageListAdapter;
	/**
	 * The adapter and the click listener share this list, so a grid position maps directly to an
	 * entry.
	 */
	ArrayList<String> imagesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_list_act);
		// A missing type or recordid extra reads as -1.
		int type=getIntent().getExtras().getInt("type", -1); //type: 0 - fill-up images, 1 - expense images, 2 - check images
		final int id=getIntent().getExtras().getInt("recordid", -1);
		
		 gridview = (GridView) findViewById(R.id.gridview);
		 db = new DBcustomQ(this);
		if (type==0){
			 imagesList = db.getFillUpImages(id);
		}else if (type==1){
			 imagesList = db.getExpenseImages(id);
		}else if (type==2){
			 imagesList = db.getCheckTestImages(id);
		}
		
		 imageListAdapter= new Ad_ImageList(this,imagesList);
		 gridview.setAdapter(imageListAdapter);
		 gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	            	
	            	  Intent intent = new Intent();
	            	  intent.setAction(android.content.Intent.ACTION_VIEW);
	            	  intent.setDataAndType(Uri.parse(imagesList.get(position)), "image/*");
	
	            	  startActivity(Intent.createChooser(intent, getResources().getText(R.string.openwith)));
	            	  
	            }
	        });
		
	}

}
