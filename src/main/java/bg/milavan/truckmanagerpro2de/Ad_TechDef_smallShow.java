/*
 * Fills each row of a list with five texts from a column-per-field table: a date-time, a status, a
 * truck and two trailer values. The status text is colored by a code column, yellow for "0" and
 * green for "1". Rows are recycled through a holder in the view tag.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_TechDef_smallShow extends ArrayAdapter<String> {

    private Context context;
    /**
     * Static, so the colors are resolved again by each constructor and shared by all instances.
     */
    private static int yellow=0,green=0;
	private MyFonts font;
	private static Typeface fonta;
	/**
	 * Indexed as curs[field][row]; columns 1 to 6 are read and must cover every list position.
	 */
	private String[][] curs;
	
	
	public Ad_TechDef_smallShow(Context context, String[][] gorivodanni, String[] test) {
	super(context, R.layout.list_techdef_smallshow, test);
	curs=gorivodanni;
	this.context = context;

	font = new MyFonts(context);
	yellow=context.getResources().getColor(R.color.yellow);
    green=context.getResources().getColor(R.color.green);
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
			v = vi.inflate( R.layout.list_techdef_smallshow, parent, false );
			hold = new Holde2E();

			hold.text1 = (TextView) v.findViewById( R.id.datachas );
			hold.text1.setTypeface(fonta);
		
			hold.text2 = (TextView) v.findViewById( R.id.status );
			hold.text2.setTypeface(fonta);
			hold.text3 = (TextView) v.findViewById( R.id.kamion );
			hold.text3.setTypeface(fonta);
			hold.text4 = (TextView) v.findViewById( R.id.trailer1 );
			hold.text4.setTypeface(fonta);
			hold.text5 = (TextView) v.findViewById( R.id.trailer2 );
			hold.text5.setTypeface(fonta);

			v.setTag( hold );
		} else
		{
			hold = (Holde2E) v.getTag();
		}

		if( hold.text1 != null )
		{
			// Cells map as datachas to column 4, status to 5, kamion to 1, trailer1 to 2 and
			// trailer2 to 3.
			hold.text1.setText( curs[4][position]);
		}
		if( hold.text2 != null )
		{
			hold.text2.setText( curs[5][position] );
			// equals is called on the code, so column 6 must not hold null; any other code leaves
			// the color the recycled view already had.
			if (curs[6][position].equals("0"))
			{
				hold.text2.setTextColor(yellow);
			}
			else if (curs[6][position].equals("1"))
			{
				hold.text2.setTextColor(green);
			}
		}
		if( hold.text3 != null )
		{
			hold.text3.setText( curs[1][position]);
		}
		if( hold.text4 != null )
		{
			hold.text4.setText( curs[2][position]);
		}
		if( hold.text5 != null )
		{
			hold.text5.setText( curs[3][position]);
		}


		return v;
	}
	
	static class Holde2E
	{
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
	}
}
