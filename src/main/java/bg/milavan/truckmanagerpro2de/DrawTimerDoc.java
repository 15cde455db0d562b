/*
 * Renders a 24-hour duty-status chart into a fixed 1200x260 bitmap. draw() clears the bitmap and
 * draws five grid lines with quarter-hour ticks, hour numbers on top, a second label row and the
 * four row names on the right. It then traces the status line from the input table. The
 * constructor stores the table and the context that supplies the strings, colour and font.
 * getBitmap() returns the same bitmap that draw() fills, and disposeit() recycles it, so draw()
 * must not run after disposeit().
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class DrawTimerDoc {
	
	
	/**
	 * Parallel rows: input[0] holds status codes 1 to 4, and input[1] and input[2] hold each
	 * segment's start and end x, offset from the grid's left edge at x 20. Rows 1 and 2 must be at
	 * least as long as row 0.
	 */
	private int input[][] = null;
	/**
	 * Static, so all instances share it, and each constructor replaces it.
	 */
	private static Typeface fonta;
	private MyFonts font=null;
	private Bitmap bitmap = Bitmap.createBitmap(1200, 260, Bitmap.Config.ARGB_8888);
	private Context context;
	/**
	 * 25 labels, one for every fourth tick from 0 to 96. The second tick pass consumes exactly
	 * these 25.
	 */
	String us[] = {"M","1","2","3","4","5","6","7","8","9","10","11","N","1","2","3","4","5","6","7","8","9","10","11","M"};
	
	public DrawTimerDoc(int input[][],Context context)
	{
		this.input = input;
		this.context = context;
		font = new MyFonts(context);
		fonta = font.font(3);
	}
	
	public void draw()
	{
		final String offduty = context.getString(R.string.offduty).toUpperCase();
		final String sleeper = context.getString(R.string.sleeper).toUpperCase();
		final String driving = context.getString(R.string.driving).toUpperCase();
		final String onduty = context.getString(R.string.onduty).toUpperCase();
			
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		bitmap.setDensity(96);
		
		// Clearing first lets repeated draw() calls start from a blank chart.
		bitmap.eraseColor(Color.WHITE);
		Canvas canvas = new Canvas(bitmap);
		
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2);
		paint.setTextSize(20);
		paint.setTypeface(fonta);
		int startx = 20;
		int starty = 60;
		int endx = 980;
		int endy = 60;
		
		canvas.drawText(offduty,  990, 80, paint);
		canvas.drawText(sleeper,  990, 120, paint);
		canvas.drawText(driving,  990, 175, paint);
		canvas.drawText(onduty,  990, 215, paint);	
		
		
		for(int i = 0; i<5;i++)
		{
			canvas.drawLine(startx, starty, endx, endy, paint);
			starty=starty+40;
			endy=endy+40;
		}
		
		starty = 60;
		endy = 65;
		int ns=0;
		int ne=0;
		int chasove=0;
		int timerline=0;
		int pad=5;
		
		for(int k=0;k<2;k++)
		{
			
			ns = startx;
			ne = startx;
			
		    // 97 ticks 10 px apart span x 20 to 980: four ticks per hour, so 40 px per hour and
		    // 960 px for 24 hours.
		    for(int i=0;i < 97;i++){
		    	
		    	// Only on the top band, each fourth tick becomes a full-height line from y 60 to
		    	// 225 with a number 0 to 24. The pad grows to 10 once numbers reach two digits.
		    	if(chasove == 0 && k == 0) {
		    		if(timerline == 10) { pad = 10; }
		    		canvas.drawLine(ns, starty, ne, endy + 160, paint);
		    		canvas.drawText(String.valueOf(timerline++), ns-pad, 20, paint);
		    	}
		    	
		    	// Even ticks hang 5 px longer than odd ones.
		    	if((i%2)==0)
		    		canvas.drawLine(ns, starty, ne, endy+5, paint);
		    		else canvas.drawLine(ns, starty, ne, endy, paint);
		    	ns+=10;
		    	ne+=10;
		    	chasove++;
		    	if(chasove==4) chasove=0;
			
		    }
		    
		    starty=starty+40;
		    endy=endy+40;
		}
		
		// starty is 140 here, so +30 gives 170, and this pass draws ticks rising from the bottom
		// lines at 180 and 220.
		starty+=30;
		endy+=30;
		
		int uscntr=0;
		chasove=0;
		for(int k=0;k<2;k++)
		{
			
			ns = startx;
			ne = startx;
			
		    for(int i=0;i < 97;i++){
		    	// chasove only advances when k is 1, so the us labels are drawn once. Indices 0,
		    	// 10, 11, 22, 23 and 24 get a wider left offset.
		    	if(chasove == 0 && k == 1) {
		    		
		    		 int pad2 = uscntr==0 || uscntr==10 || uscntr==11 || uscntr==22 || uscntr==23 || uscntr==24 ? 10 : 5;
		    			 
		    		canvas.drawText(String.valueOf(us[uscntr++]), ns-pad2, 45, paint);
		    	}
		    	if((i%2)==0)
		    		canvas.drawLine(ns, starty, ne, endy+5, paint);
		    		else canvas.drawLine(ns, starty+5, ne, endy+5, paint);
		    	ns+=10;
		    	ne+=10;
		    	
		    	if(k == 1) chasove++;
		    	if(chasove==4) chasove=0;
			
		    }
		    
		    starty=starty+40;
		    endy=endy+40;
		}
		
		
		
		// The trace uses a resource colour and a thicker stroke than the grid.
		paint.setColor(context.getResources().getColor(R.color.mastilo));
		paint.setStrokeWidth(3);
	
		// Status rows: 4 = off duty (y 80), 3 = sleeper (120), 1 = driving (160), 2 = on duty (200)
		if(input != null)
	    for(int i =0;i<input[0].length;i++){
	    	
	    	// On a status change, a connector joins the previous segment's end on its row to this
	    	// segment's start on the new row. For example, 2 then 1 with end 100 and start 100
	    	// draws (120,200) to (120,160). Codes outside 1 to 4 draw nothing.
	    	if(i>0) {
	    		if(input[0][i]!=input[0][i-1]){
	    			
	    			if(input[0][i] == 1 && input[0][i-1] == 2) canvas.drawLine(input[2][i-1]+20, 200, input[1][i]+20, 160, paint);
	    				else 
	    					if(input[0][i] == 1 && input[0][i-1] == 3) canvas.drawLine(input[2][i-1]+20, 120, input[1][i]+20, 160, paint);
	    					else 
	    						if(input[0][i] == 1 && input[0][i-1] == 4) canvas.drawLine(input[2][i-1]+20, 80, input[1][i]+20, 160, paint);
	    						else 
	    							if(input[0][i] == 2 && input[0][i-1] == 1) canvas.drawLine(input[2][i-1]+20, 160, input[1][i]+20, 200, paint);
	    							else
	    								if(input[0][i] == 2 && input[0][i-1] == 3) canvas.drawLine(input[2][i-1]+20, 120, input[1][i]+20, 200, paint);
	    								else 
	    									if(input[0][i] == 2 && input[0][i-1] == 4) canvas.drawLine(input[2][i-1]+20, 80, input[1][i]+20, 200, paint);
	    									else 
	    										if(input[0][i] == 3 && input[0][i-1] == 1) canvas.drawLine(input[2][i-1]+20, 160, input[1][i]+20, 120, paint);
	    										else 
	    											if(input[0][i] == 3 && input[0][i-1] == 2) canvas.drawLine(input[2][i-1]+20, 200, input[1][i]+20, 120, paint);
	    											else
	    												if(input[0][i] == 3 && input[0][i-1] == 4) canvas.drawLine(input[2][i-1]+20, 80, input[1][i]+20, 120, paint);
	    												else 
	    													if(input[0][i] == 4 && input[0][i-1] == 1) canvas.drawLine(input[2][i-1]+20, 160, input[1][i]+20, 80, paint);
	    													else 
	    														if(input[0][i] == 4 && input[0][i-1] == 2) canvas.drawLine(input[2][i-1]+20, 200, input[1][i]+20, 80, paint);
	    														else
	    															if(input[0][i] == 4 && input[0][i-1] == 3) canvas.drawLine(input[2][i-1]+20, 120, input[1][i]+20, 80, paint);
	    			
	    		}
	    	}	    	
	    	
	    	 // Horizontal segment from start to end on the row for this code, shifted by 20 to the
	    	 // grid.
	    	 if(input[0][i] == 1) {
	    		 canvas.drawLine(input[1][i]+20, 160, input[2][i]+20, 160, paint);
	    	}
	    	if(input[0][i] == 2) {
	    		 canvas.drawLine(input[1][i]+20, 200, input[2][i]+20, 200, paint);
	    	}
	    	if(input[0][i] == 3) {
	    		 canvas.drawLine(input[1][i]+20, 120, input[2][i]+20, 120, paint);
	    	}
	    	if(input[0][i] == 4) {
	    		 canvas.drawLine(input[1][i]+20, 80, input[2][i]+20, 80, paint);
	    	}
	    	
	    }

	
	}

	public Bitmap getBitmap() {
		
		return bitmap;
	}
	
	/**
	 * After recycling, the bitmap can no longer be drawn on or shown.
	 */
	public void disposeit(){
		if(bitmap!=null) bitmap.recycle();
	}	

}
