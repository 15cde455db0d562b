/*
 * Fills three text views per list row from a column-major table, data[column][position]. It maps
 * columns 1, 2 and 3 onto the datachas, shime and pnum views. The values array given to
 * ArrayAdapter sets the row count, so those columns need at least that many entries. A row is
 * inflated only when no recycled view is supplied, and its views are cached in a Holder stored as
 * the row tag.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_Shofiori_smallShow extends
ArrayAdapter<String> {
	private Context context;
	private String[][] data;
	/**
	 * Static, so each new adapter replaces the typeface for every instance of this class.
	 */
	private static Typeface typeface;
	private MyFonts font;
	static class Holder {
		public TextView text1;
		public TextView text2;
		public TextView text3;
	}
	public Ad_Shofiori_smallShow(Context context, String[][]data, String[]values)
	{
		super(context,R.layout.list_shofiorii_smallshow,values);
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
			row=inflater.inflate(R.layout.list_shofiorii_smallshow, parent, false);

			// Find the TextViews
			holder = new Holder();
			holder.text1=(TextView)row.findViewById(R.id.datachas);
			holder.text1.setTypeface(typeface);
			holder.text2=(TextView)row.findViewById(R.id.shime);
			holder.text2.setTypeface(typeface);
			holder.text3=(TextView)row.findViewById(R.id.pnum);
			holder.text3.setTypeface(typeface);
		

			row.setTag(holder);
		}
		else
		{
			// A reused row brings back its Holder, so only the text is rewritten.
			holder = (Holder) row.getTag();
		}

		// Set the items on our TextView.
		
		if(holder.text1!= null)
		{
			holder.text1.setText(data[1][position]);
			
			
		}
		if(holder.text2!=null)
		{
			holder.text2.setText(data[2][position]);
		}
		
		if(holder.text3!=null)
		{
			holder.text3.setText(data[3][position]);
		}
		
		
		

		return row;
	}


}
