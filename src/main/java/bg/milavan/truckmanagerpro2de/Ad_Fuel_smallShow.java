/*
 * Supplies a list of fuel rows with seven texts each, all in one typeface. Unlike the row-major
 * fuel adapters, curs is read as curs[field][row], so each of seven columns is indexed by
 * position. The String array given to the superclass sets the row count. getView inflates once per
 * row view, caches the text views in a Holde2F tag, and refills them on every call.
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
public class Ad_Fuel_smallShow extends ArrayAdapter<String>  {
	private Context context;
	/**
	 * Column-major: curs needs seven columns, each with at least test.length entries.
	 */
	private String[][] curs;
	private MyFonts font;
	/**
	 * Static, so the typeface is shared across instances and reset by every new adapter.
	 */
	private static Typeface fonta;
	// ----------------------------------------------------------------------
	public Ad_Fuel_smallShow (Context context,String[][] gorivodanni,String[] test){
	    // ArrayAdapter takes the item count from test, which limits the positions getView
	    // receives.
	    super(context, R.layout.list_fuel_adshow, test);

	    curs = gorivodanni;
	    this.context = context;
	    // Typeface
         font = new MyFonts(this.context);
         fonta = font.font(3);
	}// end Ad_Fuel_smallShow
	  
	  // ----------------------------------------------------------------------
	  @SuppressLint({ "ViewHolder", "InflateParams" })
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	      Holde2F hold = null;
	      // The typeface is set once, when a row is inflated, and stays with the row when it is
	      // recycled.
	      if (convertView == null) {
		        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.list_fuel_adshow, parent, false);
		        hold = new Holde2F();
		        hold.text1 = (TextView)convertView.findViewById(R.id.datachas);
		        hold.text1.setTypeface(fonta);
		        hold.text2 = (TextView)convertView.findViewById(R.id.odometer);
		        hold.text2.setTypeface(fonta);
		        hold.text3 = (TextView)convertView.findViewById(R.id.location);
		        hold.text3.setTypeface(fonta);
		        hold.text4 = (TextView)convertView.findViewById(R.id.gorivotip);
		        hold.text4.setTypeface(fonta);
		        hold.text5 = (TextView)convertView.findViewById(R.id.kolichestvo);
		        hold.text5.setTypeface(fonta);
		        hold.text6 = (TextView)convertView.findViewById(R.id.cenazalitar);
		        hold.text6.setTypeface(fonta);
		        hold.text7 = (TextView)convertView.findViewById(R.id.totalcena);
		        hold.text7.setTypeface(fonta);
		        convertView.setTag(hold);
	      } else {
	        // A recycled view supplies its holder from the tag, so its views are not looked up
	        // again.
	        hold = (Holde2F)convertView.getTag();
	      }// if
	      
	      // Column i goes to text i+1, so position 3 shows curs[0][3] in text1 and curs[6][3] in
	      // text7.
	      if(hold.text1 != null) 
	        hold.text1.setText(curs[0][position]);
	
	      if(hold.text2 != null) 
	        hold.text2.setText(curs[1][position]);

	      if(hold.text3 != null) 
		        hold.text3.setText(curs[2][position]);

		  if(hold.text4 != null) 
		        hold.text4.setText(curs[3][position]);
		      
		  if(hold.text5 != null) 
		        hold.text5.setText(curs[4][position]);
		      
		  if(hold.text6 != null) 
		        hold.text6.setText(curs[5][position]);
		      
		  if(hold.text7 != null) 
		        hold.text7.setText(curs[6][position]);
		      
	      return convertView;
	  }// getView

	// ----------------------------------------------------------------------
	static class Holde2F {
		 public TextView text1;
		 public TextView text2;
		 public TextView text3;
		 public TextView text4;
		 public TextView text5;
		 public TextView text6;
		 public TextView text7;
	}// Holde2F

	// ----------------------------------------------------------------------
	// End ----------------------------------------------------------------------
}// end Ad_Fuel_smallShow
