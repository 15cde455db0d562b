/*
 * Shows each string of an array as one single-text row in the font chosen by MyFonts. Recycled
 * rows keep their looked-up TextView in a holder in the view tag, so only new rows inflate the
 * layout.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_SumShow_Small extends ArrayAdapter<String> {

	private Context context;
	 private static Typeface fonta;
	private MyFonts font;
	private String[] tests;
	
	 
	public Ad_SumShow_Small(Context context, String[] test) {
	super(context, R.layout.list_run1small, test);
	this.context = context;
	font = new MyFonts(context);
	tests=test;
	// Static field, so the typeface set by the latest constructor applies to every instance.
	fonta = font.font(3);
	
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View v = convertView;

		Holde2E hold;
		if( v == null )
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			v = vi.inflate( R.layout.list_run1small, parent, false );
			hold = new Holde2E();

			hold.text1 = (TextView) v.findViewById( R.id.item );
			hold.text1.setTypeface(fonta);
		
			v.setTag( hold );
		} else
		{
			hold = (Holde2E) v.getTag();
		}

		if( hold.text1 != null )
		{
			// The same array given to the superclass is indexed here, so position is always within
			// its bounds.
			hold.text1.setText( tests[position] );
		}

		return v;
	}
	
	static class Holde2E
	{
		public TextView text1;
	}
}
