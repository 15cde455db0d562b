/*
 * Shows one row per day for a seven-day time summary: a date line followed by worked, driving,
 * other-work, resting and off-duty durations. The label texts come from string resources once per
 * constructor and are written only when a row is first inflated. Each duration is assembled from
 * an hours column and a minutes column of the table on every bind.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_timer_small7days extends ArrayAdapter<String> {

    private Context context;
	private MyFonts font;
	private static Typeface fonta;
	/**
	 * Static, so the labels loaded by the latest constructor are shared by every instance.
	 */
	private static String worked,driving,otherwork,resting,offtudy,h,min;
	/**
	 * Indexed as curs[field][row]; columns 0 to 12 are read and must cover every list position.
	 */
	private String[][] curs;
	
	public Ad_timer_small7days(Context context, String[][] gorivodanni, String[] test)
	{
	super(context, R.layout.list_timer_last7_small, test);
	curs=gorivodanni;
	this.context = context;

	font = new MyFonts(context);
	// Only the "worked" heading is uppercased; the other labels keep their resource casing.
	worked=context.getString(R.string.worked).toUpperCase();
	driving=context.getString(R.string.driving);
	otherwork=context.getString(R.string.otherwork);
	resting=context.getString(R.string.resting);
	offtudy=context.getString(R.string.offduty);
	h=context.getString(R.string.h);
	min=context.getString(R.string.min);
	fonta = font.font(3);
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View v = convertView;

		Holde2F2 hold;

		if( v == null )
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			v = vi.inflate( R.layout.list_timer_last7_small, parent, false );
			hold = new Holde2F2();

			hold.text1 = (TextView) v.findViewById( R.id.datachas );
			hold.text1.setTypeface(fonta);
		
			hold.text2 = (TextView) v.findViewById( R.id.worked );
			hold.text2.setTypeface(fonta);
			// Label texts are the same for every row, so they are set once on inflation and
			// survive recycling unchanged.
			hold.text2.setText( worked);

			hold.text3 = (TextView) v.findViewById( R.id.workeded );
			hold.text3.setTypeface(fonta);

			hold.text4 = (TextView) v.findViewById( R.id.driving );
			hold.text4.setTypeface(fonta);
			hold.text4.setText( driving);
			hold.text5 = (TextView) v.findViewById( R.id.drivinged );
			hold.text5.setTypeface(fonta);
			
			hold.text6 = (TextView) v.findViewById( R.id.otherwork );
			hold.text6.setTypeface(fonta);
			hold.text6.setText( otherwork);
			hold.text7 = (TextView) v.findViewById( R.id.otherworked );
			hold.text7.setTypeface(fonta);
			
			hold.text8 = (TextView) v.findViewById( R.id.resting );
			hold.text8.setTypeface(fonta);
			hold.text8.setText( resting);
			hold.text9 = (TextView) v.findViewById( R.id.restinged );
			hold.text9.setTypeface(fonta);
			
			hold.text10 = (TextView) v.findViewById( R.id.offduty );
			hold.text10.setTypeface(fonta);
			hold.text10.setText( offtudy);
			hold.text11 = (TextView) v.findViewById( R.id.offdutyed );
			hold.text11.setTypeface(fonta);
			
			
			v.setTag( hold );
		} else
		{
			hold = (Holde2F2) v.getTag();
		}

		if( hold.text1 != null )
		{
			// The date line joins columns 10, 11 and 12, so values "Mon", "12" and "May" give
			// "Mon, 12 May".
			hold.text1.setText( curs[10][position]+", "+curs[11][position]+" "+curs[12][position]);
		}
		if( hold.text3 != null )
		{
			// Hours and minutes come from paired columns: 8/9 worked, 0/1 driving, 2/3 other work,
			// 4/5 resting, 6/7 off duty; with values "7" and "30" and suffixes h and min this
			// gives 7 + h + ":" + 30 + min.
			hold.text3.setText( curs[8][position]+h+":"+curs[9][position]+min);
		}
		if( hold.text5 != null )
		{
			hold.text5.setText( curs[0][position]+h+":"+curs[1][position]+min);
		}
		if( hold.text7 != null)
		{
			hold.text7.setText( curs[2][position]+h+":"+curs[3][position]+min);
		}
		if( hold.text9 != null )
		{
			hold.text9.setText( curs[4][position]+h+":"+curs[5][position]+min);
		}
		if( hold.text11 != null)
		{
			hold.text11.setText( curs[6][position]+h+":"+curs[7][position]+min);
		}

		return v;
	}
	
	static class Holde2F2
	{
		public TextView text1;
		public TextView text11;
		public TextView text10;
		public TextView text9;
		public TextView text8;
		public TextView text7;
		public TextView text6;
		public TextView text5;
		public TextView text4;
		public TextView text3;
		public TextView text2;
	}
}
