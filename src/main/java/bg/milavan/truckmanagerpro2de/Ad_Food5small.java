/*
 * Supplies a list in which each row shows five texts from curs, read as curs[column][row]. The
 * String array given to the superclass sets the number of rows. getView inflates the row layout
 * only when no recycled view is offered and keeps its five text views in a Holde2E stored as the
 * tag. On every call it writes the five column values for the requested position.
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
public class Ad_Food5small extends ArrayAdapter<String>{
	  private Context context;
	  /**
	   * Five columns are read, each indexed by position, so each needs at least test.length
	   * entries.
	   */
	  private String[][] curs;
	  private MyFonts font;
	  /**
	   * Static, so the typefaces are shared by every instance and overwritten by each new
	   * construction.
	   */
	  private static Typeface fonta1,fonta2;
	  // ----------------------------------------------------------------------
	  public Ad_Food5small (Context context,String[][] gorivodanni,String[] test){
		    // The item count comes from test, and that limits the positions getView is given.
		    super(context, R.layout.list_food5small, test);

		    curs = gorivodanni;
		    this.context = context;
		    // Typeface
	        font = new MyFonts(this.context);
	        fonta1 = font.font(5);
	        fonta2 = font.font(3);
	  }// end Ad_Food5small
	  
	  // ----------------------------------------------------------------------
	  @SuppressLint({ "ViewHolder", "InflateParams" })
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	      Holde2E hold = null;
	      // Typefaces are set once per inflated row (fonta1 for the first text, fonta2 for the
	      // other four) and are kept when the row is reused.
	      if (convertView == null) {
		        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.list_food5small, parent, false);
		        hold = new Holde2E();
		        hold.text1 = (TextView)convertView.findViewById(R.id.broj);
		        hold.text1.setTypeface(fonta1);
		        hold.text2 = (TextView)convertView.findViewById(R.id.item);
		        hold.text2.setTypeface(fonta2);
		        hold.text3 = (TextView)convertView.findViewById(R.id.datachas);
		        hold.text3.setTypeface(fonta2);
		        hold.text4 = (TextView)convertView.findViewById(R.id.kojkakvo);
		        hold.text4.setTypeface(fonta2);
		        hold.text5 = (TextView)convertView.findViewById(R.id.bestbefore);
		        hold.text5.setTypeface(fonta2);
		        convertView.setTag(hold);
	      } else {
	        // Reused rows carry their holder in the tag, so findViewById is not called again.
	        hold = (Holde2E)convertView.getTag();
	      }// if
	      
	      // Column i goes to text i+1, so position 4 shows curs[0][4] in text1 and curs[4][4] in
	      // text5.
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
		      
	      return convertView;
	  }// getView

	// ----------------------------------------------------------------------
	static class Holde2E {
		 public TextView text1;
		 public TextView text2;
		 public TextView text3;
		 public TextView text4;
		 public TextView text5;
	}// Holde2E

	// ----------------------------------------------------------------------
	// End ----------------------------------------------------------------------
}// end Ad_Food5small
