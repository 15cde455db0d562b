/*
 * Receives a picture from the Camera API and writes its bytes as a JPEG file under external
 * storage. The folder is TMP2/<picture>/<picture>_<MMM.yyyy>, where <picture> is the
 * R.string.picture text and the month part comes from the current date. The file name is
 * <picture>_<yyyyMMddHHmmss>.jpg. A toast reports success with the file name or an error.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoHandler implements Camera.PictureCallback {

    private final Context context;

    /**
     * Keeps the context for string resources and toasts.
     */
    public PhotoHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MMM.dd");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("MMM.yyyy");
		dateFormat.format(new Date());
		String papkadata = dateFormat2.format(new Date());
		String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
    	String dbpapka = context.getString(R.string.picture);
    	String dbpapka2 = context.getString(R.string.picture)+"_"+papkadata;
		
    	File TruckManagerDir = new File( new StringBuilder(sd).append("//TMP2//").append(dbpapka).append("//").append(dbpapka2).append("//").toString());
		boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
 
		// Directories are created only when external storage is mounted. A second mkdirs attempt
		// runs if the first left no folder, and a toast follows if that also fails.
		if (isSDPresent)
    		{
			if (!TruckManagerDir.exists()) { TruckManagerDir.mkdirs(); }
			if (!TruckManagerDir.exists()) { 
			if (!TruckManagerDir.mkdirs()) {
				Toast.makeText(context, "Can't create directory to save image.", Toast.LENGTH_LONG).show();
				}}}
		
		SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyyMMddHHmmss");
		String date3 = dateFormat3.format(new Date());
        
		String photoFile = new StringBuilder(context.getString(R.string.picture)).append("_").append(date3).append(".jpg").toString(); 
		// The path joins the folder and the timestamped name, so shots taken in the same second
		// reuse one file name.
		String filename = new StringBuilder(TruckManagerDir.getPath()).append(File.separator).append(photoFile).toString();	

        File pictureFile = new File(filename);
        
        String picsaved = context.getString(R.string.picturesaved);
        
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                // The stream is closed in finally even if the write throws.
                fos.write(data);
            } finally {
                fos.close();
            }
            Toast.makeText(context, new StringBuilder(picsaved).append(" ").append(photoFile).toString(), Toast.LENGTH_LONG).show();
        } catch (Exception error) {                              
            // Any failure in opening or writing, including a missing folder, ends in this error
            // toast instead of propagating.
            Toast.makeText(context, context.getString(R.string.imageerror), Toast.LENGTH_LONG).show();
        }
    }    
}
