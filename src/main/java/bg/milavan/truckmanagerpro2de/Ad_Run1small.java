/*
 * Shows a single text view per list row, filled from column 1 of a column-major table,
 * data[column][position]. The row count comes from the values array passed to ArrayAdapter, so
 * column 1 must have at least that many entries. The row view is inflated once and reused through
 * a Holder kept as its tag.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Run1small extends
ArrayAdapter<String> {
	private Context context;
	private String[][] data;
	/**
	 * Unlike the sibling adapters, this field is per instance, so building another adapter does
	 * not change this one's typeface.
	 */
	private Typeface typeface;
	private MyFonts font;
	static class Holder {
		public TextView text1;
	
		
	}
	public Ad_Run1small(Context context, String[][]data, String[]values)
	{
		super(context,R.layout.list_run1small,values);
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
			row=inflater.inflate(R.layout.list_run1small, parent, false);

			// Find the TextViews
			holder = new Holder();
			holder.text1=(TextView)row.findViewById(R.id.item);
			holder.text1.setTypeface(typeface);
			
			

			row.setTag(holder);
		}
		else
		{
			holder = (Holder) row.getTag();
		}

		// Set the items on our TextView.
		
		if(holder.text1!= null)
		{
			holder.text1.setText(data[1][position]);
			
		}
			

		return row;
	}


}
