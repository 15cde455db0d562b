/*
 * Lists the stored trailers by name and records the tapped one as the first trailer, remarke1_ID,
 * in the nastrojki settings row. Before writing, it reads the current second trailer. If the
 * tapped trailer is already the second one, the same write also clears remarke2_ID, so the two
 * slots never hold the same trailer. After the update or insert it returns RESULT_OK to the caller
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

public class SelectTrailer extends Activity 
{
	private ProDb db;
	private IsNotNull nl;
	private ListView lview;
	/**
	 * Two parallel arrays from DBremarkeById.all(). kams[0][n] is the ID written to the settings
	 * row and kams[1][n] is the name shown at list row n.
	 */
	private String[][] kams=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_trailer);
		
		db=new ProDb(this);
		nl=new IsNotNull();

		DBremarkeById trs=new DBremarkeById(this,0);
		kams=trs.all();

		lview=(ListView) findViewById(R.id.lview);

		// Only the names are handed to the adapter, so list position n lines up with kams[0][n].
		ArrayAdapter<String> adapter=new AdCurrencies(this,kams[1]);
		lview.setAdapter(adapter);
		lview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
        	public void onItemClick(AdapterView<?> adapterView, View view,int i, long l) 
			{
				// The tapped row's text is checked with notNull before any write, and it must also
				// equal kams[1][i] for the write to happen.
				String valutax = adapterView.getItemAtPosition(i).toString();
				if (nl.notNull(valutax))
				{
					// Rows are matched by list position, so with duplicate names only the tapped
					// row's ID is written.
					for (int ii=0;ii<kams[0].length;ii++)
					{
						//Проверка за съвпадение с името
						if (ii==i && kams[1][ii].equals(valutax))
						{

							// Two separate DBgetNastrojki instances are created. nastrojki decides
							// update versus insert, and sets supplies the current remarke2_ID for
							// the conflict check.
							DBgetNastrojki nastrojki=new DBgetNastrojki(getApplicationContext());


							ContentValues vals=new ContentValues();
							vals.put("remarke1_ID", kams[0][ii]);

							//Ако трейлъра ви е 2 и изберете 1 ако и двата са еднакви сетвате 2 да е нул
							DBgetNastrojki sets=new DBgetNastrojki(getApplicationContext());
							// Example: the second trailer is ID "7". Tapping trailer 5 writes only
							// remarke1_ID=5. Tapping trailer 7 writes remarke1_ID=7 and
							// remarke2_ID=NULL in the following branch.
							if (!kams[0][ii].equals(sets.remarke2_ID()))
							{
								if (nastrojki.counte()>0)
								{
									db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
									Intent s = new Intent();
									// The result intent carries no extras; RESULT_OK only tells
									// the caller that a selection was saved.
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
							if (kams[0][ii].equals(sets.remarke2_ID()))
							{
								// This branch runs exactly when the check above was false. It
								// moves the trailer out of the second slot by nulling that column
								// in the same ContentValues.
								vals.putNull("remarke2_ID");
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
        	}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_trailer, menu);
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
		db.close();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment 
	{
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
		{
			View rootView = inflater.inflate(R.layout.select_trailer_frag, container,false);
			return rootView;
		}
	}
}
