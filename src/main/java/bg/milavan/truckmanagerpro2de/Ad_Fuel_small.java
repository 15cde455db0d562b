/*
 * Supplies a list of fuel rows, each showing seven texts. Unlike the column-major adapters, curs
 * is read as curs[row][field], so each position picks a whole inner array. The String array given
 * to the superclass decides how many rows are requested. getView inflates once per row view,
 * caches the seven text views in a Holde2F tag, and rewrites all seven texts on every call.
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
public class Ad_Fuel_small extends ArrayAdapter<String>  {
  private Context context;
  /**
   * Row-major: curs.length must be at least test.length, and each inner array needs at least seven
   * entries.
   */
  private String[][] curs;
  private MyFonts font;
  /**
   * Static, so all instances share these typefaces, and each new adapter replaces them.
   */
  private static Typeface fonta1,fonta2;
  // ----------------------------------------------------------------------
  public Ad_Fuel_small (Context context,String[][] gorivodanni,String[] test){
	    // ArrayAdapter takes the item count from test, so positions run from 0 to test.length - 1.
	    super(context, R.layout.list_fuel_arrad, test);

	    curs = gorivodanni;
	    this.context = context;
	    // Typeface
        font = new MyFonts(this.context);
        fonta1 = font.font(5);
        fonta2 = font.font(3);
  }// end Ad_Fuel_small
  
  // ----------------------------------------------------------------------
  @SuppressLint({ "ViewHolder", "InflateParams" })
  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
      Holde2F hold = null;
      // Typefaces are set only on inflation: fonta1 for the second, fifth, sixth and seventh
      // texts, and fonta2 for the others.
      if (convertView == null) {
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
	          Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.list_fuel_arrad, parent, false);
	        hold = new Holde2F();
	        hold.text1 = (TextView)convertView.findViewById(R.id.datachas);
	        hold.text1.setTypeface(fonta2);
	        hold.text2 = (TextView)convertView.findViewById(R.id.odometer);
	        hold.text2.setTypeface(fonta1);
	        hold.text3 = (TextView)convertView.findViewById(R.id.location);
	        hold.text3.setTypeface(fonta2);
	        hold.text4 = (TextView)convertView.findViewById(R.id.gorivotip);
	        hold.text4.setTypeface(fonta2);
	        hold.text5 = (TextView)convertView.findViewById(R.id.kolichestvo);
	        hold.text5.setTypeface(fonta1);
	        hold.text6 = (TextView)convertView.findViewById(R.id.cenazalitar);
	        hold.text6.setTypeface(fonta1);
	        hold.text7 = (TextView)convertView.findViewById(R.id.totalcena);
	        hold.text7.setTypeface(fonta1);
	        convertView.setTag(hold);
      } else {
        // The tag gives back the holder built when this row was inflated.
        hold = (Holde2F)convertView.getTag();
      }// if
      
      // Field i of the row goes to text i+1, so position 2 shows curs[2][0] in text1 and
      // curs[2][6] in text7.
      if(hold.text1 != null) 
        hold.text1.setText(curs[position][0]);
      
      if(hold.text2 != null) 
        hold.text2.setText(curs[position][1]);

      if(hold.text3 != null) 
	        hold.text3.setText(curs[position][2]);

	  if(hold.text4 != null) 
	        hold.text4.setText(curs[position][3]);
	      
	  if(hold.text5 != null) 
	        hold.text5.setText(curs[position][4]);
	      
	  if(hold.text6 != null) 
	        hold.text6.setText(curs[position][5]);
	      
	  if(hold.text7 != null) 
	        hold.text7.setText(curs[position][6]);
	      
      // The returned view may later be handed back as convertView for a different position, which
      // is why every text is rewritten above.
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
}// end Ad_Fuel_small
