/*
 * Lists the stored trucks by name from DBkamionById and saves the tapped truck's ID as kamion_ID
 * in the nastrojki settings row. The row with nastrojki_ID=1 is updated when
 * DBgetNastrojki.counte() reports rows, and a row is inserted otherwise. The screen then returns
 * RESULT_OK and finishes. Unlike the trailer pickers, there is no check against other columns.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SelectTruck extends Activity 
{
	private ProDb db;
	private IsNotNull nl;
	private ListView lview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_truck);
		
		db=new ProDb(this);
		nl=new IsNotNull();

		DBkamionById trs=new DBkamionById(this,0);
		// Declared final so the anonymous click listener can read it. kams[0] holds the truck IDs
		// and kams[1] holds the names shown in the list.
		final String[][] kams=trs.all();

		lview=(ListView) findViewById(R.id.lview);

		// Only the names go to the adapter, so list position i corresponds to kams[0][i].
		ArrayAdapter<String> adapter=new AdCurrencies(this,kams[1]);
		lview.setAdapter(adapter);

		lview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
        	public void onItemClick(AdapterView<?> adapterView, View view,int i, long l) 
			{
				String valutax = adapterView.getItemAtPosition(i).toString();
				if (nl.notNull(valutax))
				{
					// Matching is by list position and name text, so with duplicate names
					// only the tapped row's ID is stored.
					for (int ii=0;ii<kams[0].length;ii++)
					{
						//Проверка за съвпадение с името
						if (ii==i && kams[1][ii].equals(valutax))
						{

							DBgetNastrojki nastrojki=new DBgetNastrojki(getApplicationContext());
							
							
							ContentValues vals=new ContentValues();
							// Only kamion_ID is put, so the trailer and timer columns of the
							// existing row stay as they are.
							vals.put("kamion_ID", kams[0][ii]);

							// Both branches end the same way. Only the choice between updating row
							// 1 and inserting the first row differs.
							if (nastrojki.counte()>0)
								{
									db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
									Intent s = new Intent();
									setResult(RESULT_OK, s);
									finish();//Finish current activity
								}else
								{
									db.insertdb("nastrojki", vals, "nastrojki_ID");
									Intent d = new Intent();
									setResult(RESULT_OK, d);
									finish();//Finish current activity
								}
							}
						}
					}
								 
				}
        	});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_truck, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	
	public boolean onTouchEvent(MotionEvent event) 
    {
		if (KeyEvent.KEYCODE_BACK == event.getAction())
    	{
			return false;
		}
    	return true;
    }
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		db.closedb();
		// Releases the database helper opened in onCreate.
		db.close();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment 
	{
		public PlaceholderFragment() 
		{
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
		{
			View rootView = inflater.inflate(R.layout.select_truck_frag, container,false);
			return rootView;
		}
	}
}
