/*
 * Loads one row of the serviz table by its ID when the object is constructed and keeps every
 * column as a string in result, in the same order as the column list. getCol then returns a column
 * either as read or, for reference columns it recognises by name, as the ime() text of a
 * DBget...ById lookup built from the stored ID. The database is opened and closed entirely inside
 * the constructor. Each resolving getCol call creates a further lookup object, so context must
 * still be valid when getCol runs.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBservizById {
	
	/**
	 * The same string is pasted into the SELECT and split into column names, so its order fixes
	 * the indices getCol takes: 0 is serviz_ID, 3 is grad_ID, 12 is komentar.
	 */
	private String elementsc = "serviz_ID, ime, adres_ID, grad_ID, shtat_ID, dyrjava_ID, telnom_ID, telnom2_ID, fax_ID, "+
			"email_ID, website_ID, skypeime_ID, komentar, datachasdobaven";
    /**
     * Splitting on the bare comma leaves a leading space on every name after the first, such as "
     * ime"; the constructor trims them.
     */
    private String[] elements = elementsc.split(",");
    /**
     * One slot per column, all null until the constructor reads a matching row, and still null if
     * it finds none.
     */
    private String[] result = new String[elements.length];
    private IsNotNull nl = new IsNotNull();
    /**
     * Kept for the lookup objects getCol creates after the database opened here has been closed.
     */
    private Context context;
    
    public DBservizById(Context contx, int _id){
        context = contx;
        
        // Without trimming, getColumnIndex would not find " ime", and the name comparisons in
        // getCol would never match.
        for(int i=0; i<elements.length; i++) elements[i] = elements[i].trim();
        
        int count = 0;
        
        ProDb db = new ProDb(context);
        
        Cursor  c=null, 
        		d=null;
        
        // The row count only gates the select; an empty table leaves result all null without
        // running it.
        String sqlcheck = "select count(*) as broj from serviz;";
        
        c = db.selectdb(sqlcheck, c);
        
        if(c!=null){
        	if(c.moveToFirst()){
                count = c.getInt(c.getColumnIndex("broj"));
        	}
        	c.close();
        }
                
        if(count != 0){
		    // The ID is an int, so it is concatenated unquoted; an ID with no row yields an empty
		    // cursor.
		    String sql = "Select "+ elementsc + " from serviz where serviz_ID="+_id+";"; 
		    
		    d = db.selectdb(sql, d);
		    
		    if(d!=null){
		    	if(d.moveToFirst()){
		    		// Only the first returned row is read, and each column is fetched as a string
		    		// by its trimmed name.
		    		for(int i=0; i<elements.length; i++) result[i] = d.getString(d.getColumnIndex(elements[i]));
		    	}
		    	d.close();        	 	
		    }
        }
        
        db.close();
    }
    
    /**
     * Returns column i of the loaded row; i must lie in 0..13 or the array access throws. The
     * first branch whose names equal elements[i] decides. A value that nl.notNull accepts is
     * parsed with Integer.parseInt, which throws on non-numeric text, and replaced by the lookup's
     * ime(). With this column list the branches reached are skypeime_ID, website_ID, fax_ID,
     * email_ID, grad_ID, telnom_ID, telnom2_ID, adres_ID, shtat_ID and dyrjava_ID.
     */
    public String getCol(int i){
    	String s;
    	
    	if(elements[i].equals("skypeime") || elements[i].equals("skypeime_ID") || elements[i].equals("firmaskypeime_ID")){
    		// Example: getCol(11) reads skypeime_ID; a stored "5" becomes the ime() of
    		// DBgetSkypeimeById for ID 5, and a value nl rejects gives null with no lookup.
    		if(nl.notNull(result[i])) s=new DBgetSkypeimeById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("kurstip_ID")){
    		if(nl.notNull(result[i])) s=new DBgetKurstipById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}   
    	else if(elements[i].equals("hranavid_ID")){
    		if(nl.notNull(result[i])) s=new DBgetHranavidById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("ekipirovka_ID")){
    		if(nl.notNull(result[i])) s=new DBgetEkipirovkaById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("tiptovar_ID")){
    		if(nl.notNull(result[i])) s=new DBgetTiptovarById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("razhodformat_ID")){
    		if(nl.notNull(result[i])) s=new DBgetRazhodformatById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("nalqganemetrics_ID")){
    		if(nl.notNull(result[i])) s=new DBgetNalqganemetricById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("teglometric_ID")){
    		if(nl.notNull(result[i])) s=new DBgetTeglometricById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("dyljinametric_ID")){
    		if(nl.notNull(result[i])) s=new DBgetDyljinametricById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("obemmetric_ID")){
    		if(nl.notNull(result[i])) s=new DBgetObemmetricById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
    	else if(elements[i].equals("gorivotip_ID")){
    		if(nl.notNull(result[i])) s=new DBgetGorivotipById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("cvqtkamion_ID") || elements[i].equals("cvqt_ID")){
    		if(nl.notNull(result[i])) s=new DBgetCvqtById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("modelkamion_ID") || elements[i].equals("model_ID")){
    		if(nl.notNull(result[i])) s=new DBgetModelById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("markakamion_ID") || elements[i].equals("marka_ID")){
    		if(nl.notNull(result[i])) s=new DBgetMarkaById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}    	
		else if(elements[i].equals("website_ID") || elements[i].equals("firmawebsite_ID")){
    		if(nl.notNull(result[i])) s=new DBgetWebsiteById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("fax_ID") || elements[i].equals("firmafax_ID")){
    		if(nl.notNull(result[i])) s=new DBgetFaxById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}    	
		else if(elements[i].equals("email_ID") || elements[i].equals("firmaemail_ID")){
    		if(nl.notNull(result[i])) s=new DBgetEmailById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("grad_ID") || elements[i].equals("firmagrad_ID") ||
    			elements[i].equals("startgrad_ID") ||  elements[i].equals("finishgrad_ID")){
    		// getCol(3) lands here, since index 3 is grad_ID.
    		if(nl.notNull(result[i]))s=new DBgetGradById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("telnom_ID") || elements[i].equals("telnom2_ID") || elements[i].equals("telnomincident_ID") || 
				elements[i].equals("firmatelnom_ID") || elements[i].equals("firmatelnom2_ID") || elements[i].equals("firmatelnomincident_ID")){
    		if(nl.notNull(result[i])) s=new DBgetTelnomById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("adres_ID") || elements[i].equals("firmaadres_ID") || 
				elements[i].equals("startadres_ID") || elements[i].equals("finishadres_ID")){
    		if(nl.notNull(result[i])) s=new DBgetAdresById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("shtat_ID") || elements[i].equals("regnomshtat_ID") || elements[i].equals("firmashtat_ID") || 
				elements[i].equals("startshtat_ID") || elements[i].equals("finishshtat_ID")){
    		if(nl.notNull(result[i])) s=new DBgetShtatById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("organred_ID")){
    		if(nl.notNull(result[i])) s=new DBgetOrganredById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}		
		else if(elements[i].equals("dyrjava_ID") || elements[i].equals("firmadyrjava_ID") || 
				elements[i].equals("startdyrjava_ID") || elements[i].equals("finishdyrjava_ID")){
    		if(nl.notNull(result[i])) s=new DBgetDyrjavaById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("valuta_ID")){
    		if(nl.notNull(result[i])) s=new DBgetValutaById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("tiptovar_ID")){
    		if(nl.notNull(result[i])) s=new DBgetTiptovarById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else if(elements[i].equals("odometric_ID")){
    		if(nl.notNull(result[i])) s=new DBgetOdometricById(context,Integer.parseInt(result[i])).ime(); else s=null;
    	}
		else s=result[i];
    	
    	return s;   	
    }
}
