/*
 * Shows six buttons labelled from the timertypes string array. Tapping a button stores that
 * button's number, 1 to 6, as tajmertip in the nastrojki settings table and closes the screen. The
 * write updates the row nastrojki_ID=1 when DBgetNastrojki.counte() reports existing rows, and
 * inserts a new row otherwise. The same settings row is written by the truck and trailer pickers,
 * each touching only its own column.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SelectTimerType extends Activity 
{
	/**
	 * Opened in onCreate and used by every button listener to write the settings row; it is
	 * released in onDestroy.
	 */
	private ProDb db;
	private IsNotNull nl;
	/**
	 * Used only through counte(), to choose between updating the existing settings row and
	 * inserting the first one.
	 */
	private DBgetNastrojki nastrojki;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_timer_type);
		
		db=new ProDb(this);
		nastrojki=new DBgetNastrojki(this);
		nl=new IsNotNull();
		
		TextView butt1=(TextView) findViewById(R.id.butt1);
		TextView butt2=(TextView) findViewById(R.id.butt2);
		TextView butt3=(TextView) findViewById(R.id.butt3);
		TextView butt4=(TextView) findViewById(R.id.butt4);
		TextView butt5=(TextView) findViewById(R.id.butt5);
		TextView butt6=(TextView) findViewById(R.id.butt6);
		
		// The array must have at least six entries, or types[5] throws. Button n shows types[n-1]
		// and stores the string "n", so butt3 shows types[2] and stores "3".
		String[] types = getResources().getStringArray(R.array.timertypes);
		
		butt1.setText(types[0]);
		butt2.setText(types[1]);
		butt3.setText(types[2]);
		butt4.setText(types[3]);
		butt5.setText(types[4]);
		butt6.setText(types[5]);
		
		butt1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// Only tajmertip is put, so an update leaves the truck and trailer columns of the
				// row unchanged, and an insert creates a row with only this column set.
				ContentValues vals=new ContentValues();
				vals.put("tajmertip","1");
				// With at least one settings row, the existing row is always addressed as
				// nastrojki_ID=1. With none, the first row is inserted.
				if (nastrojki.counte()>0)
				{
					db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
				}else
				{
					db.insertdb("nastrojki", vals, "nastrojki_ID");
				}
				// Closes without setResult, unlike the truck and trailer pickers, so the caller
				// gets no RESULT_OK from this screen.
				finish();
			}
		});
		butt2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				ContentValues vals=new ContentValues();
				// Same write as the first button, with the value "2".
				vals.put("tajmertip","2");
				if (nastrojki.counte()>0)
				{
					db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
				}else
				{
					db.insertdb("nastrojki", vals, "nastrojki_ID");
				}
				finish();
			}
		});
		butt3.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				ContentValues vals=new ContentValues();
				vals.put("tajmertip","3");
				if (nastrojki.counte()>0)
				{
					db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
				}else
				{
					db.insertdb("nastrojki", vals, "nastrojki_ID");
				}
				finish();
			}
		});
				// Buttons four to six repeat the same update-or-insert write, storing "4", "5" and
				// "6".
				butt4.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v)
					{
						ContentValues vals=new ContentValues();
						vals.put("tajmertip","4");
						if (nastrojki.counte()>0)
						{
							db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
						}else
						{
							db.insertdb("nastrojki", vals, "nastrojki_ID");
						}
						finish();
					}
				});
				butt5.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v)
					{
						ContentValues vals=new ContentValues();
						vals.put("tajmertip","5");
						if (nastrojki.counte()>0)
						{
							db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
						}else
						{
							db.insertdb("nastrojki", vals, "nastrojki_ID");
						}
						finish();
					}
				});
				butt6.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v)
					{
						ContentValues vals=new ContentValues();
						vals.put("tajmertip","6");
						if (nastrojki.counte()>0)
						{
							db.updatedb("nastrojki", vals,"nastrojki_ID=1",null);
						}else
						{
							db.insertdb("nastrojki", vals, "nastrojki_ID");
						}
						finish();
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_timer_type, menu);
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
		// Releases the database helper created in onCreate. The click listeners must not run after
		// this point.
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
			// Passing false returns the view unattached, because the fragment machinery adds the
			// returned view to the container itself.
			View rootView = inflater.inflate(R.layout.sel_timer_type_frag, container,false);
			return rootView;
		}
	}
}
