/*
 * Feeds a grid with one ImageView per path in the images list and fills each view asynchronously
 * through the Universal Image Loader singleton. The constructor fixes the cell height, builds the
 * display options and initialises that shared loader. getView then creates or recycles a cell and
 * hands it to displayImage together with those options.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

/**
 * Grid adapter of ImageList: one thumbnail per "file://" image path. The list may be null, which
 * shows an empty grid. Taps are handled by the grid's own item click listener, so the cells are
 * neither clickable nor focusable.
 */
public class Ad_ImageList extends BaseAdapter {

	private Context context;
	private ArrayList<String> images;
	/**
	 * Cell height in pixels, 120 times the screen density: at density 2.0 it is 240 px. The cell
	 * width follows the grid column.
	 */
	private int cellsize;

	private DisplayImageOptions options = null;
	private ImageLoaderConfiguration config;
	private ImageLoader imageLoader;

	public Ad_ImageList(Context context, ArrayList<String> images) {
		this.context = context;
		this.images = images;
		// 120dp square cells.
		cellsize = (int) (120 * context.getResources().getDisplayMetrics().density);

		// no memory or disk caching of the loaded images
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(false)
		.cacheOnDisk(false)
		.considerExifParams(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.displayer(new SimpleBitmapDisplayer())
		.handler(new Handler())
		.build();

		config = new ImageLoaderConfiguration.Builder(context).build();
		// Every adapter that is built calls init on the process-wide ImageLoader, with a default
		// configuration built from this context.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		if (images == null) {
			return 0;
		}
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellsize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The padding is 4 raw pixels on each side and is not scaled by density.
			imageView.setPadding(4, 4, 4, 4);
			imageView.setClickable(false);
			imageView.setFocusable(false);
		} else {
			imageView = (ImageView) convertView;
		}

		// With resetViewBeforeLoading a recycled cell is blanked first, so the previous path's
		// picture does not show while the new one loads.
		imageLoader.displayImage(images.get(position), imageView, options);

		return imageView;
	}
}
