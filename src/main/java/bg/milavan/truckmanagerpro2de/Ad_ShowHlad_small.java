/*
 * Fills eight text views per list row from a column-major table, data[column][position]. It reads
 * columns 0, 2, 4, 6, 3 together with 10, 7, 8 and 9. The values array passed to ArrayAdapter sets
 * how many rows exist, so every column read must hold at least that many entries. A row is
 * inflated only when no recycled view is offered, and its views are cached in a Holder kept as the
 * row tag. Unlike the Show1 adapters, cells that fail the IsNotNull check are shown as " " without
 * writing back into the data array.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Ad_ShowHlad_small extends
ArrayAdapter<String> {
	private Context context;
	private String[][] data;
	/**
	 * Static, so each constructor call replaces the typeface used by all instances of this class.
	 */
	private static Typeface typeface;
	private MyFonts font;
	private IsNotNull notNullChecker=new IsNotNull();
	static class Holder {
		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView text7;
		public TextView text8;
	}
	public Ad_ShowHlad_small(Context context, String[][]data, String[]values)
	{
		super(context,R.layout.list_hladsmalll_arrad,values);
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
			row=inflater.inflate(R.layout.list_hladsmalll_arrad, parent, false);

			// Find the TextViews
			holder = new Holder();
			holder.text1=(TextView)row.findViewById(R.id.datachas);
			holder.text1.setTypeface(typeface);
			holder.text2=(TextView)row.findViewById(R.id.odometer);
			holder.text2.setTypeface(typeface);
			holder.text3=(TextView)row.findViewById(R.id.location);
			holder.text3.setTypeface(typeface);
			holder.text4=(TextView)row.findViewById(R.id.gorivotip);
			holder.text4.setTypeface(typeface);
			holder.text5=(TextView)row.findViewById(R.id.kolichestvo);
			holder.text5.setTypeface(typeface);
			holder.text6=(TextView)row.findViewById(R.id.t1);
			holder.text6.setTypeface(typeface);
			holder.text7=(TextView)row.findViewById(R.id.t2);
			holder.text7.setTypeface(typeface);
			holder.text8=(TextView)row.findViewById(R.id.t3);
			holder.text8.setTypeface(typeface);
			

			row.setTag(holder);
		}
		else
		{
			holder = (Holder) row.getTag();
		}

		// Set the items on our TextView.
		
		if(holder.text1!= null)
		{
			// Setting " " instead of skipping the call overwrites text left on a recycled row by
			// an earlier position. The same pattern repeats for every view below.
			if(notNullChecker.notNull(data[0][position]))
			{
				holder.text1.setText(data[0][position]);	
			}
			else
			{
				holder.text1.setText(" ");
			}
		}
		
		if(holder.text2!=null)
		{
			if(notNullChecker.notNull(data[2][position]))
			{
				holder.text2.setText(data[2][position]);
			}
			else
			{
				holder.text2.setText(" ");
			}
		}
		
		if(holder.text3!=null)
		{
			if(notNullChecker.notNull(data[4][position]))
			{
				holder.text3.setText(data[4][position]);
			}
			else
			{
				holder.text3.setText(" ");
			}
		}
		
		if(holder.text4!=null)
		{
			if(notNullChecker.notNull(data[6][position]))
			{
				holder.text4.setText(data[6][position]);
			}
			else
			{
				holder.text4.setText(" ");
			}
		}
		
		if(holder.text5!=null)
		{
			// When both column 3 and column 10 pass the check, kolichestvo joins them with a
			// space; for example, "40" and "x" give "40 x". With only one present, that one is
			// shown alone, and with neither, " " is shown.
			if(notNullChecker.notNull(data[3][position]))
			{
				if(notNullChecker.notNull(data[10][position]))
				{
					holder.text5.setText(data[3][position]+" "+data[10][position]);
				}
				else
				{
					holder.text5.setText(data[3][position]);
				}
			}
			else
			{
				if(notNullChecker.notNull(data[10][position]))
				{
					holder.text5.setText(data[10][position]);
				}
				else
				{
					holder.text5.setText(" ");
				}
			}
		}
		
		if(holder.text6!=null)
		{
			if(notNullChecker.notNull(data[7][position]))
			{
				holder.text6.setText(data[7][position]);
			}
			else
			{
				holder.text6.setText(" ");
			}
		}
		
		if(holder.text7!=null)
		{
			if(notNullChecker.notNull(data[8][position]))
			{
				holder.text7.setText(data[8][position]);
			}
			else
			{
				holder.text7.setText(" ");
			}
		}
		
		if(holder.text8!=null)
		{
			if(notNullChecker.notNull(data[9][position]))
			{
				holder.text8.setText(data[9][position]);
			}
			else
			{
				holder.text8.setText(" ");
			}
		}
		
		

		return row;
	}


}
