/*
 * Formats numeric strings for display with the default locale's NumberFormat: formatdigit keeps
 * two to three decimals and formatkmmi keeps none, and both return null for null or empty input.
 */
package bg.milavan.truckmanagerpro2de;

import java.text.NumberFormat;

public class LFormat {
	

	
	public String formatdigit(String value){
		String result = null;
		
		if (value != null && value.length() > 0) {			
			NumberFormat formatter = NumberFormat.getInstance();
	        formatter.setMinimumFractionDigits(2);
	        formatter.setMaximumFractionDigits(3);
	        // Parses the text as a double, e.g. "2.5" gives "2.50" and "1.23456" gives "1.235"
	        // under a US locale; non-numeric text throws NumberFormatException.
	        result = formatter.format(Double.parseDouble(value));
	        
		}
        
		return result;
	}
	
	public String formatkmmi(String value){
		String result = null;
		
		if (value != null && value.length() > 0) {			
			NumberFormat formatter = NumberFormat.getInstance();
	        formatter.setMinimumFractionDigits(0);
	        formatter.setMaximumFractionDigits(0);
	        // Integer.parseInt rejects decimal text such as "12.5" with a NumberFormatException.
	        result = formatter.format(Integer.parseInt(value));
	        
		}
        
		return result;
	}

}
