/*
 * Supplies a list with one row per company record, each row showing six texts in one shared
 * typeface. The row count comes from the String array passed to the superclass, and the texts come
 * from curs, read as curs[column][row]. The constructor loads the font and a yellow colour.
 * getView inflates a row once, caches its text views in a Holde2E tag, and rewrites their texts on
 * every call.
 */
package bg.milavan.truckmanagerpro2de;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// ----------------------------------------------------------------------
public class Ad_Firmi_smallShow extends ArrayAdapter<String>{

	private Context context;
	private String[][] curs;
	private MyFonts font;
	private static Typeface fonta;
	/**
	 * Static, so all instances share it; each constructor call sets it again from the colour
	 * resource.
	 */
	private static int yellow = 0;
	// ----------------------------------------------------------------------
	public Ad_Firmi_smallShow (Context context,String[][] gorivodanni,String[] test) {
		// ArrayAdapter counts items from test, so positions run from 0 to test.length - 1.
		super(context, R.layout.list_firmi_smallshow, test);

		curs = gorivodanni;
		this.context = context;
		// Typeface
        font = new MyFonts(this.context);
        fonta = font.font(3);
          
        yellow = context.getResources().getColor(R.color.yellow);
	}// end Ad_Firmi_smallShow
	  
	  // ----------------------------------------------------------------------
	  @SuppressLint({ "ViewHolder", "InflateParams" })
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	      Holde2E hold = null;
	      // The typeface and colour are set only when a new row is inflated; recycled rows keep
	      // them.
	      if (convertView == null) {
		        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.list_firmi_smallshow, parent, false);
		        hold = new Holde2E();
		        hold.text1 = (TextView)convertView.findViewById(R.id.datachas);
		        hold.text1.setTypeface(fonta);
		        hold.text2 = (TextView)convertView.findViewById(R.id.ime);
		        hold.text2.setTypeface(fonta);
		        // No later step changes this colour, so the second text of every row, new or
		        // reused, stays yellow.
		        hold.text2.setTextColor(yellow);
		        hold.text3 = (TextView)convertView.findViewById(R.id.contper);
		        hold.text3.setTypeface(fonta);
		        hold.text4 = (TextView)convertView.findViewById(R.id.grad);
		        hold.text4.setTypeface(fonta);
		        hold.text5 = (TextView)convertView.findViewById(R.id.dot);
		        hold.text5.setTypeface(fonta);
		        hold.text6 = (TextView)convertView.findViewById(R.id.scac);
		        hold.text6.setTypeface(fonta);
		        convertView.setTag(hold);
	      } else {
	        // A reused row gets its cached views back from the tag instead of looking them up
	        // again.
	        hold = (Holde2E)convertView.getTag();
	      }// if
	      
	      if(hold.text1 != null) 
	        hold.text1.setText(curs[1][position]);
	
	      if(hold.text2 != null) 
	        hold.text2.setText(curs[2][position]);

	      if(hold.text3 != null) 
		        hold.text3.setText(curs[3][position]);

		  // Columns are mapped out of order: text4 takes column 6, text5 takes column 4 and text6
		  // takes column 5, so curs needs at least seven columns. At position 2, text4 shows
		  // curs[6][2].
		  if(hold.text4 != null) 
		        hold.text4.setText(curs[6][position]);
		      
		  if(hold.text5 != null) 
		        hold.text5.setText(curs[4][position]);
		     
		  if(hold.text6 != null) 
		        hold.text6.setText(curs[5][position]);
		      
	      return convertView;
	  }// getView

	// ----------------------------------------------------------------------
	static class Holde2E {
		  public TextView text1;
		  public TextView text2;
		  public TextView text3;
		  public TextView text4;
		  public TextView text5;
		  public TextView text6;

	}// Holde2E

	// ----------------------------------------------------------------------
}// end Ad_Firmi_smallShow
