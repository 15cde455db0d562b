/*
 * Shows two text views per list row: column 0 in startpt and column 1 in startped of a
 * column-major table, data[column][position]. The values array passed to ArrayAdapter sets the row
 * count, so both columns need at least that many entries. Only startpt gets the custom typeface;
 * startped keeps the layout's own.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Show1small extends
ArrayAdapter<String> {
	private Context context;
	private String[][] data;
	/**
	 * Static, so each constructor call replaces the typeface for all instances of this class.
	 */
	private static Typeface typeface;
	private MyFonts font;
	private IsNotNull notNullChecker=new IsNotNull();
	static class Holder {
		public TextView text1;
		public TextView text2;
	}
	public Ad_Show1small(Context context, String[][]data, String[]values)
	{
		super(context,R.layout.list_show1small,values);
		this.data=data;
		this.context=context;
		font=new MyFonts(context);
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
			row=inflater.inflate(R.layout.list_show1small, parent, false);

			// Find the TextViews
			holder = new Holder();
			holder.text1=(TextView)row.findViewById(R.id.startpt);
			holder.text1.setTypeface(typeface);
			holder.text2=(TextView)row.findViewById(R.id.startped);
			

			row.setTag(holder);
		}
		else
		{
			holder = (Holder) row.getTag();
		}

		// Set the items on our TextView.
		
		if(holder.text1!= null)
		{
			holder.text1.setText(data[0][position]);
			
		}
		if(holder.text2!=null)
		{
			// A cell that fails the check is overwritten with " " in the data array itself. The
			// caller's table therefore changes, and later calls for that position read " ".
			if(!notNullChecker.notNull(data[1][position]))
			{
				data[1][position]=" ";
			}
			holder.text2.setText(data[1][position]);
		}

		return row;
	}


}
