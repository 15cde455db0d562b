/*
 * Shows one four-column row per entry of a string list, each cell filled from a separate column of
 * a two-dimensional table. The one-dimensional array only decides how many rows the list has,
 * while the text comes from the table, so each table column must be at least that long.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_SumShowRecapT_Small extends ArrayAdapter<String> {

	private Context context;
	private MyFonts font;
	private String[][] tests;
	 /**
	  * Static, so the typeface is shared by all instances and replaced by the most recent
	  * constructor.
	  */
	 private static Typeface fon;
	 
	/**
	 * test holds the cell text as test[column][row]; tests is the list handed to the superclass
	 * and sets the row count.
	 */
	public Ad_SumShowRecapT_Small(Context context, String[][] test, String[] tests) {
	super(context, R.layout.list_recapus, tests);
	this.context = context;
	font = new MyFonts(context);
	this.tests=test;
	fon = font.font(3);
	
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View v = convertView;

		Holde2E hold;
		if( v == null )
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			v = vi.inflate( R.layout.list_recapus, parent, false );
			hold = new Holde2E();
			hold.text1 = (TextView) v.findViewById( R.id.t1 );
			hold.text1.setTypeface(fon);
			hold.text2 = (TextView) v.findViewById( R.id.t2 );
			hold.text2.setTypeface(fon);
			hold.text3 = (TextView) v.findViewById( R.id.t3 );
			hold.text3.setTypeface(fon);
			hold.text4 = (TextView) v.findViewById( R.id.t4 );
			hold.text4.setTypeface(fon);
			v.setTag( hold );
        
		} else
		{
			hold = (Holde2E) v.getTag();
		}

    	// The cells are not in table order: t1 gets column 0, t2 column 3, t3 column 1 and t4
    	// column 2.
    	if( hold.text1 != null )
		{
			hold.text1.setText( tests[0][position] );
		}
		if( hold.text2 != null)
		{
				hold.text2.setText( tests[3][position] );
				
		}
		if( hold.text3 != null)
		{
			hold.text3.setText( tests[1][position] );
		}
		if( hold.text4 != null)
		{
			hold.text4.setText( tests[2][position] );
		}

		return v;
	}
	
	static class Holde2E
	{
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
	}
}
