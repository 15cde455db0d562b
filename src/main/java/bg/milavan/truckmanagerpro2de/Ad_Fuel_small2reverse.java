/*
 * Supplies a list of timer rows with seven texts each, using the row layout
 * list_timer_arrad_small_reverse. curs is read as curs[row][field], with one inner array of at
 * least seven entries per position. The row count comes from the String array given to the
 * superclass. getView inflates once per row view, caches its seven text views in a Holde2F2 tag,
 * and refills them in field order on every call. The constructor also loads a colour and an
 * upper-cased string resource.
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
public class Ad_Fuel_small2reverse extends ArrayAdapter<String>  {
	  private Context context;
	  /**
	   * Row-major table: the outer length must reach test.length, and each inner array needs seven
	   * strings.
	   */
	  private String[][] curs;
	  private MyFonts font;
	  private String active;
	  private int yellow;
	  /**
	   * Static, so it is shared by every instance and replaced each time an adapter is
	   * constructed.
	   */
	  private static Typeface fonta;
	  // ----------------------------------------------------------------------
	  public Ad_Fuel_small2reverse (Context context,String[][] gorivodanni,String[] test){
		    // The item count comes from test, so getView is asked for positions 0 to test.length -
		    // 1.
		    super(context, R.layout.list_timer_arrad_small_reverse, test);

		    curs = gorivodanni;
		    this.context = context;
		    // Typeface
	        font = new MyFonts(this.context);
	        yellow = context.getResources().getColor(R.color.yellow);
	        // toUpperCase without a Locale uses the device's default locale for the case mapping.
	        active = context.getString(R.string.active).toUpperCase();
	        fonta = font.font(3);
	  }// end Ad_Fuel_small2reverse
	  
	 // ----------------------------------------------------------------------
	  @SuppressLint({ "ViewHolder", "InflateParams" })
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	      Holde2F2 hold = null;
	      // Only newly inflated rows get the typeface applied; recycled rows keep the one they
	      // have.
	      if (convertView == null) {
		        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.list_timer_arrad_small_reverse, parent, false);
		        hold = new Holde2F2();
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
	        // The tag holds the holder created when this row view was inflated.
	        hold = (Holde2F2)convertView.getTag();
	      }// if
	      
	      // Field i fills text i+1, so position 0 shows curs[0][0] in text1 and curs[0][6] in
	      // text7.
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
		      
	      // The view returned here can come back as convertView for another position, so all seven
	      // texts are rewritten each time.
	      return convertView;
	  }// getView

	// -----------------------------------------------------------------------
	static class Holde2F2 {
		 public TextView text1;
		 public TextView text2;
		 public TextView text3;
		 public TextView text4;
		 public TextView text5;
		 public TextView text6;
		 public TextView text7;
	}// Holde2F2

// -----------------------------------------------------------------------
	// End ----------------------------------------------------------------------
}// end Ad_Fuel_small2reverse
