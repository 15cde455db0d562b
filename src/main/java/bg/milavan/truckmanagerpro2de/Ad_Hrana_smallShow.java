/*
 * Binds one list row per position to six text views, reading each cell from a column-major table
 * where data[column][position] holds a value. The row count comes from the values array passed to
 * ArrayAdapter, so every column read here (1, 2, 3, 6, 7, 8 and 9) must hold at least that many
 * entries. getView inflates a row only when no recycled view is offered and caches its text views
 * in a Holder kept as the row tag. Recycled rows only get new text. The status view also takes a
 * color from column 8.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Hrana_smallShow extends
ArrayAdapter<String> {
	private Context context;
	private String[][] data;
	/**
	 * Static, so each constructor call replaces the typeface, yellow and green values for every
	 * instance of this class.
	 */
	private static Typeface typeface;
	private MyFonts font;
	private static int yellow =0;
	private static int green =0;
	private IsNotNull notNullChecker=new IsNotNull();
	static class Holder {
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public ColorStateList defaultColor;
		
	}
	public Ad_Hrana_smallShow(Context context, String[][]data, String[]values)
	{
		super(context,R.layout.list_hrana5smallshow,values);
		this.data=data;
		this.context=context;
		font=new MyFonts(context);
		// Resolved once here, so getView only passes the stored ints to setTextColor.
		this.yellow= context.getResources().getColor(R.color.yellow);
		this.green= context.getResources().getColor(R.color.green);
		this.typeface=font.font(3);
	}
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		Holder holder;

		
		if(row == null)
		{
			//Get new View
			LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row=inflater.inflate(R.layout.list_hrana5smallshow, parent, false);

			// Find the TextViews
			holder = new Holder();
			holder.text1=(TextView)row.findViewById(R.id.item);
			holder.text1.setTypeface(typeface);
			holder.text2=(TextView)row.findViewById(R.id.broj);
			holder.text2.setTypeface(typeface);
			holder.text3=(TextView)row.findViewById(R.id.kojkakvo);
			holder.text3.setTypeface(typeface);
			holder.text4=(TextView)row.findViewById(R.id.datachas);
			holder.text4.setTypeface(typeface);
			holder.text5=(TextView)row.findViewById(R.id.status);
			holder.text5.setTypeface(typeface);
			// Captured right after inflation, before any status color is applied, so it holds the
			// layout's own color for later resets.
			holder.defaultColor=holder.text5.getTextColors();
			holder.text6=(TextView)row.findViewById(R.id.bestbefore);
			holder.text6.setTypeface(typeface);
			

			row.setTag(holder);
		}
		else
		{
			holder = (Holder) row.getTag();
		}

		// Set the items on our TextView.
		
		if(holder.text1!= null)
		{
			holder.text1.setText(data[2][position]);
			
			
		}
		if(holder.text2!=null)
		{
			holder.text2.setText(data[6][position]);
		}
		
		if(holder.text3!=null)
		{
			holder.text3.setText(data[3][position]);
		}
		
		if(holder.text4!=null)
		{
			holder.text4.setText(data[1][position]);
		}
		
		if(holder.text5!=null)
		{
			holder.text5.setText(data[7][position]);
			// A recycled row may still carry yellow or green from an earlier position, so the
			// color is reset first. Without this, a row whose status matches neither "0" nor "1"
			// would show that stale color.
			holder.text5.setTextColor(holder.defaultColor);
			// Column 8 sets the status color: "0" gives yellow and "1" gives green. Null or any
			// other value keeps the layout's original text color.
			if(notNullChecker.notNull(data[8][position]))
			{
			if(data[8][position].equals("0"))
			{
				holder.text5.setTextColor(yellow);
			}
			else if (data[8][position].equals("1"))
			{
				holder.text5.setTextColor(green);
			}
			}		
		}
		
		if(holder.text6!=null)
		{
			holder.text6.setText(data[9][position]);
		}
		
		

		return row;
	}


}
