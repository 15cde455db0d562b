/*
 * Treats a string as present unless, after trimming, it is null, empty, "null", ".", "-." or "-".
 */
package bg.milavan.truckmanagerpro2de;

public class IsNotNull {

	
	public boolean notNull(String strs){
		String nl = "null";		
		
		if (strs != null) {
			// Trimming first means input like "  -  " also counts as absent.
			strs = strs.trim();
		}
		
		if ( strs == null || nl.equals(strs) ||  strs.length()==0 || strs.equals(".") || strs.equals("-.") || strs.equals("-") ) {			
			return false;
		} else{			
			return true;
		}
	}
	
}
