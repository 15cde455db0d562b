package bg.milavan.truckmanagerpro2de;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads a picture file scaled down for display, so a full-size camera photo is never decoded
 * whole.
 */
public class ImageResizer {

	/**
	 * Decodes the file at path with the largest power-of-2 sample size that keeps both sides at
	 * or above reqWidth by reqHeight. Returns null when the path is null or no file, the file
	 * cannot be decoded or memory runs out.
	 */
	public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		Bitmap bmp = null;
		try {
			// First pass reads only the size.
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}

			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			bmp = null;
		} catch (Exception e) {
			bmp = null;
		}
		return bmp;
	}

	/**
	 * For example a 4000 by 3000 photo asked for 300 by 300 gives 8, a 500 by 375 picture.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
