/*
 * Lists the stored trailers and records the tapped one as the second trailer, remarke2_ID, in the
 * nastrojki settings row. It first reads the current first trailer, remarke1_ID. If the tapped
 * trailer is already the first trailer, nothing is written and a toast is shown instead. Otherwise
 * the row is updated, or inserted when no settings row exists, and the screen returns RESULT_OK
 * and finishes.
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
import android.widget.Toast;

public class SelectTrailer2 extends Activity 
{
	private ProDb db;
	private IsNotNull nl;
	private ListView lview;
	/**
	 * Filled in onCreate: kams[0] holds the IDs and kams[1] holds the names shown in the list,
	 * with the same index for each trailer.
	 */
	private String[][] kams=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_trailer2);
		
		db=new ProDb(this);
		nl=new IsNotNull();

		DBremarkeById trs=new DBremarkeById(this,0);
		kams=trs.all();

		lview=(ListView) findViewById(R.id.lview);

		// The adapter gets only the names, so list position i maps to kams[0][i].
		ArrayAdapter<String> adapter=new AdCurrencies(this,kams[1]);
		lview.setAdapter(adapter);
		lview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
        	public void onItemClick(AdapterView<?> adapterView, View view,int i, long l) 
			{
				String valutax = adapterView.getItemAtPosition(i).toString();
				if (nl.notNull(valutax))
				{
					// Same position match as SelectTrailer. With duplicate names only the
					// tapped row's ID is written.
					for (int ii=0;ii<kams[0].length;ii++)
					{
						//Проверка за съвпадение с името
						if (ii == i && kams[1][ii].equals(valutax))
						{

							// nastrojki chooses update versus insert, and sets supplies
							// remarke1_ID for the duplicate check.
							DBgetNastrojki nastrojki=new DBgetNastrojki(getApplicationContext());


							ContentValues vals=new ContentValues();
							vals.put("remarke2_ID", kams[0][ii]);
							DBgetNastrojki sets=new DBgetNastrojki(getApplicationContext());
							// Example: the first trailer is ID "7". Tapping trailer 7 shows the
							// toast and writes nothing. Tapping trailer 5 writes remarke2_ID=5 and
							// closes the screen.
							if (!kams[0][ii].equals(sets.remarke1_ID()))
							{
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
							}else
							{
								// The screen stays open with no setResult, so the user can pick a
								// different trailer. This differs from SelectTrailer, which clears
								// the other slot instead of refusing.
								Toast.makeText(getApplicationContext(), getString(R.string.alreadyselectedastr1), Toast.LENGTH_LONG).show();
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
		getMenuInflater().inflate(R.menu.select_trailer2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		db.closedb();
		db.close();
	}

	public boolean onTouchEvent(MotionEvent event) 
	{
		if (KeyEvent.KEYCODE_BACK == event.getAction()) 
		{
			return false;
		}
		return true;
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
			View rootView = inflater.inflate(R.layout.select_trailer2_frag, container,false);
			return rootView;
		}
	}
}
