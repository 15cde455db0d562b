/*
 * Fills each row of a photo list from a column-per-field table: the row's date and type text, plus
 * a thumbnail picked by a flag column. A flag of "1" shows the accept drawable and asks the shared
 * Universal Image Loader to decode the local file at the row's path into the row's ImageView. A
 * flag of "0" cancels any load pending on that ImageView and shows the reject drawable. Rows are
 * recycled through a holder kept in the view tag.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class Ad_Snimki3small extends ArrayAdapter<String> {

    private Context context;
    /**
     * Static, so every instance shares these two drawables and each new adapter reloads them from
     * resources.
     */
    private static Drawable otkaz=null,ok=null;
	private MyFonts font;
	private static Typeface fonta1;
	private static Typeface fonta2;
	/**
	 * Indexed as curs[field][row]; columns 1, 2, 3 and 5 are read, and each must have an entry for
	 * every position the list asks for.
	 */
	private String[][] curs;
    private IsNotNull nl=new IsNotNull();

  private DisplayImageOptions options=null;
  private ImageLoaderConfiguration config;
  private ImageLoader imageLoader;
    
	public Ad_Snimki3small(Context context, String[][] gorivodanni, String[] test) {
	super(context, R.layout.list_snimki3small, test);
	curs=gorivodanni;
	this.context = context;

	font = new MyFonts(context);
	otkaz = context.getResources().getDrawable(R.drawable.otkaz);
	ok = context.getResources().getDrawable(R.drawable.potvyrdi);
	fonta1 = font.font(5);
	fonta2 = font.font(3);
    
    // no memory or disk caching of the loaded images
    options = new DisplayImageOptions.Builder()
    .resetViewBeforeLoading(false)
    .cacheInMemory(false)
    .cacheOnDisk(false)
    .considerExifParams(false)
    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
    .bitmapConfig(Bitmap.Config.ARGB_8888)
    .displayer(new SimpleBitmapDisplayer())
    .handler(new Handler())
    .build();
    
    // Builds a default configuration and passes it to the process-wide ImageLoader singleton;
    // imageLoader below refers to that same singleton.
    config = new ImageLoaderConfiguration.Builder(context).build();
    ImageLoader.getInstance().init(config);
    imageLoader=ImageLoader.getInstance();
	
	
}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		View v = convertView;

		Holde2E hold;

		// Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if( v == null )
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			v = vi.inflate( R.layout.list_snimki3small, parent, false );
			hold = new Holde2E();

			hold.text1 = (TextView) v.findViewById( R.id.date );
			hold.text1.setTypeface(fonta1);
			hold.text2 = (TextView) v.findViewById( R.id.type );
			hold.text2.setTypeface(fonta2);
			hold.imgv3 = (ImageView) v.findViewById( R.id.imageview );
			v.setTag( hold );
		} else
		{
			hold = (Holde2E) v.getTag();
		}

		if( hold.text1 != null )
		{
			hold.text1.setText( curs[3][position]);
		}
		if( hold.text2 != null )
		{
			hold.text2.setText( curs[1][position] );
		}
		if (hold.imgv3!= null)
		 {
			
			// equals is called on the flag, so column 5 must not hold null; a value other than "1"
			// or "0" leaves whatever image the recycled view last showed.
			if (curs[5][position].equals("1"))
			{
				
		        String urll="file://"+curs[2][position];
            	String img = Uri.encode(urll);
                String imgs = Uri.decode(img);
                
                // The accept drawable fills the view at once and stays until the loader sets the
                // decoded bitmap.
                hold.imgv3.setImageDrawable(ok);
             		 imageLoader.displayImage(imgs,hold.imgv3, options);
             		
			}
			else if (curs[5][position].equals("0"))
			{
				// Cancelling first keeps a load started for an earlier row in this recycled view
				// from overwriting the reject drawable.
				imageLoader.cancelDisplayTask(hold.imgv3);
				hold.imgv3.setImageDrawable(otkaz);
			}
		 }

		return v;
	}
	
	static class Holde2E
	{
		public TextView text1;
		public TextView text2;
		public ImageView imgv3;
	}


}
