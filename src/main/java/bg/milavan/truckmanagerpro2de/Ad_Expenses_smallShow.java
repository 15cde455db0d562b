/*
 * Supplies a list widget with one row view per expense entry. The String array given to the
 * superclass only sets how many rows there are, while the shown texts come from the
 * two-dimensional curs table, read as curs[column][row]. getView inflates a row layout once per
 * row view and keeps its five text views in a Holde2E stored as the view's tag. It then refills
 * those views from the row's entries on every call.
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
public class Ad_Expenses_smallShow extends ArrayAdapter<String>  {
	  private Context context;
	  /**
	   * Column-major table: the first index picks a field and the second picks the row, so each
	   * column read here needs at least as many entries as the array passed to the superclass.
	   */
	  private String[][] curs;
	  private MyFonts font;
	  /**
	   * Static, so every instance of this adapter shares them; each construction replaces them,
	   * and rows inflated afterwards get the newest ones.
	   */
	  private static Typeface fonta1,fonta2;
	  // ----------------------------------------------------------------------
	  public Ad_Expenses_smallShow (Context context,String[][] gorivodanni,
			  String[] test){
		    // ArrayAdapter takes its item count from test, so getView receives positions 0 to
		    // test.length - 1.
		    super(context, R.layout.list_expenses_smal, test);

		    curs = gorivodanni;
		    this.context = context;
		    // Typeface
	        font = new MyFonts(this.context);
	        fonta1 = font.font(5);
	        fonta2 = font.font(3);
	  }// end Ad_Expenses_smallShow
	  
	  // ----------------------------------------------------------------------
	  @SuppressLint({ "ViewHolder", "InflateParams" })
	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	      Holde2E hold = null;
	      // A null convertView means there is no row to recycle; typefaces are set only here
	      // because a reused row keeps the ones it already has.
	      if (convertView == null) {
		        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.list_expenses_smal, parent, false);
		        hold = new Holde2E();
		        hold.text1 = (TextView)convertView.findViewById(R.id.datachas);
		        hold.text1.setTypeface(fonta2);
		        hold.text2 = (TextView)convertView.findViewById(R.id.odometer);
		        hold.text2.setTypeface(fonta2);
		        hold.text3 = (TextView)convertView.findViewById(R.id.location);
		        hold.text3.setTypeface(fonta2);
		        hold.text4 = (TextView)convertView.findViewById(R.id.gorivotip);
		        hold.text4.setTypeface(fonta2);
		        hold.text5 = (TextView)convertView.findViewById(R.id.totalcena);
		        hold.text5.setTypeface(fonta1);
		        convertView.setTag(hold);
	      } else {
	        // A recycled row carries the holder that was attached as its tag when it was first
	        // inflated.
	        hold = (Holde2E)convertView.getTag();
	      }// if
	      
	      // Columns are read out of order (1, 6, 10, 2 and 7), so curs needs at least eleven
	      // columns; for position 3 the first text shows curs[1][3] and the last shows curs[7][3].
	      if(hold.text1 != null) 
	        hold.text1.setText(curs[1][position]);
	
	      if(hold.text2 != null) 
	        hold.text2.setText(curs[6][position]);

	      if(hold.text3 != null) 
		        hold.text3.setText(curs[10][position]);

		  if(hold.text4 != null) 
		        hold.text4.setText(curs[2][position]);
		      
		  if(hold.text5 != null) 
		        hold.text5.setText(curs[7][position]);
		      
	      
	      return convertView;
	  }// getView

	// -----------------------------------------------------------------------
	static class Holde2E {
		  public TextView text1;
		  public TextView text2;
		  public TextView text3;
		  public TextView text4;
		  public TextView text5;
	}// Holde2E

// -----------------------------------------------------------------------
	// End ----------------------------------------------------------------------
}// end Ad_Expenses_smallShow
