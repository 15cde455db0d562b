/*
 * Loads Roboto Condensed and digital typefaces from the app's assets and returns one, chosen by an
 * integer code: 0 regular, 1 light, 5 digital, and any other value bold.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Typeface;

public class MyFonts {
	
	/**
	 * Used only to reach the application's AssetManager.
	 */
	private Context context;
	
	public MyFonts(Context context){
		this.context = context;
	}
	
	public Typeface font(int type){
		
		String boldFont = "fonts/Roboto/RobotoCondensed-Bold.ttf";
    	String ligthFont = "fonts/Roboto/RobotoCondensed-Light.ttf";
    	String normalFont = "fonts/Roboto/RobotoCondensed-Regular.ttf";    	
    	String digital = "fonts/Digital/digital.ttf";
		
	
	    // All four files are loaded on every call, whichever type is asked for.
	    Typeface fbold = Typeface.createFromAsset(context.getApplicationContext().getAssets(), boldFont);
	    Typeface flight = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ligthFont);
	    Typeface fnormal = Typeface.createFromAsset(context.getApplicationContext().getAssets(), normalFont);
		Typeface digitalf =  Typeface.createFromAsset(context.getApplicationContext().getAssets(), digital);
	    
	    Typeface retFont = null;
	    
	    
	    switch (type) 
	    {
		    case 0:
		    	retFont = fnormal;
		      break;
		    case 1:
		    	retFont = flight;
		      break;
		    case 5:
		    	retFont = digitalf;
			  break;
		    // For example, font(3), as called by Important, lands here and returns the bold face.
		    default:
		    	retFont = fbold;
		      break;
	    }
	
		
		return retFont;
	}

}
