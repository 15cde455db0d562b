/*
 * Supplies a list with one row per exported document, each showing two texts and a status icon.
 * The row count comes from the String array given to the superclass, and the texts and status come
 * from curs, read as curs[column][row]. The constructor loads the fonts and both icons once.
 * getView inflates a row, caches its views in a Holde2ExD tag, and refills them on every call.
 */
package bg.milavan.truckmanagerpro2de;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

// ----------------------------------------------------------------------
public class Ad_ExportedDoc_small extends ArrayAdapter<String>  {
	  private Context context;
	  private String[][] curs;
	  private MyFonts font;
	  private static Typeface fonta1,fonta2;
	  /**
	   * Static, so all instances share the two icons, and each construction reloads them; getView
	   * only picks one of them for each row.
	   */
	  private static Drawable confirmIcon,cancelIcon;
	  private IsNotNull nullChecker = new IsNotNull();
	  private File file;
	  
	  // ----------------------------------------------------------------------
	  public Ad_ExportedDoc_small (final Context context,final String[][] gorivodanni,
			  final String[] test){
		    // The item count equals test.length, and that bounds the positions getView is given.
		    super(context, R.layout.list_expdocsmall, test);

		    curs = gorivodanni;
		    this.context = context;
		    // Typeface
	        font = new MyFonts(this.context);
	        fonta1 = font.font(5);
	        fonta2 = font.font(3);
	        
	        confirmIcon = context.getResources().getDrawable(R.drawable.potvyrdi);
	        cancelIcon = context.getResources().getDrawable(R.drawable.otkaz);
	  }// end Ad_ExportedDoc_small
	  
	  // ----------------------------------------------------------------------
	  @SuppressLint({ "ViewHolder", "InflateParams" })
	  @Override
	  public View getView(final int position, View convertView, final ViewGroup parent) {
	      Holde2ExD hold = null;
	      // Inflating only when no recycled view is passed in means the typefaces are set once per
	      // row view, not once per bind.
	      if (convertView == null) {
		        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.list_expdocsmall, parent, false);
		        hold = new Holde2ExD();
		        hold.text1 = (TextView)convertView.findViewById(R.id.date);
		        hold.text1.setTypeface(fonta1);
		        hold.text2 = (TextView)convertView.findViewById(R.id.type);
		        hold.text2.setTypeface(fonta2);
		        hold.imgv3 = (ImageView)convertView.findViewById(R.id.imageview);
		        convertView.setTag(hold);
	      } else {
	        // The tag holds the holder created when this view was inflated.
	        hold = (Holde2ExD)convertView.getTag();
	      }// if
	      
	      if(hold.text1 != null) 
	        hold.text1.setText(curs[1][position]);

	      if(hold.text2 != null) 
	        hold.text2.setText(curs[2][position]);
	      
	      if(hold.imgv3 != null) {
	    	  // Column 6 picks the icon: exactly "1" shows the confirm icon, and any other value,
	    	  // such as "0", shows the cancel icon. A null entry throws NullPointerException
	    	  // because equals is called on it.
	    	  if(curs[6][position].equals("1"))
	    		  hold.imgv3.setImageDrawable(confirmIcon);
	    	  else
	    		  hold.imgv3.setImageDrawable(cancelIcon);
	      }// if

      return convertView;
  }// getView

	// ----------------------------------------------------------------------
	static class Holde2ExD {
		  public TextView text1;
		  public TextView text2;
		  public ImageView imgv3;
	}// Holde2ExD

// -----------------------------------------------------------------------
	// End ----------------------------------------------------------------------
}// end Ad_ExportedDoc_small
