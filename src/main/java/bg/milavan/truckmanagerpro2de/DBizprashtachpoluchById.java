/*
 * Loads one row of the izprashtachpoluch table by ID when the object is built, holding each of its
 * sixteen columns as a string in a slot that matches the column list by position. The constructor
 * counts the table's rows first and queries the row only when that count is non-zero. It closes
 * both cursors and the ProDb before returning. getCol then reads a slot by position and, for
 * columns holding a reference ID, builds the matching lookup object with the saved context and
 * returns its ime() text instead of the number.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBizprashtachpoluchById {
	

/**
 * This order fixes getCol's indexes: 0 is izprashtachpoluch_ID, 3 is adres_ID, 7, 8 and 9 are the
 * three telnom columns, 13 is skypeime_ID and 15 is dobavendatachas.
 */
private String  elementsc="izprashtachpoluch_ID, ime, licezakontakt, adres_ID, grad_ID, shtat_ID, dyrjava_ID, telnom_ID, telnom2_ID, telnomincident_ID, fax_ID, email_ID, website_ID, skypeime_ID, komentar, dobavendatachas";
private String[] elements=elementsc.split(",");
/**
 * All slots stay null if the table is empty or the ID is not found.
 */
private String[] result=new String[elements.length];
private IsNotNull isNotNull=new IsNotNull();
private Context context;
public DBizprashtachpoluchById(Context context,int id){

	
	this.context=context;
	 
 		
		// Trimming removes the space that split leaves after each comma, so " adres_ID" becomes
		// "adres_ID" and matches both getColumnIndex and the names tested in getCol.
		for(int i=0;i<elements.length;i++){
			elements[i]=elements[i].trim();
		}
	
	
	int count=0;
	ProDb db = new ProDb(context);
	Cursor c=null;
	Cursor d=null;
	String sqlcheck ="select count(*) as broj from izprashtachpoluch;";
	c= db.selectdb(sqlcheck, c);	
	if(c!=null)
		    {
		      if (c.moveToFirst())
		        count =  c.getInt(c.getColumnIndex("broj"));
		      c.close();
		    }
	if(count!=0){
		// id is an int, so the WHERE clause is built from its digits; if several rows match, only
		// the first is copied.
		String sql ="Select "+elementsc+" from izprashtachpoluch where izprashtachpoluch_ID="+id+";";
		d=db.selectdb(sql, d);
		if( d!=null )
	    {
	      if ( d.moveToFirst() )
	      {
	        	// Each value is fetched by column name rather than position, so the loop relies on
	        	// elements holding exactly the names in the SELECT list.
	        	for(int i=0;i<elements.length;i++){
	        		result[i]=d.getString(d.getColumnIndex(elements[i]));
	        	}
	      }
	      d.close();
	    }
	}
	db.close();
}

 // Returns the column value; ID columns are resolved to their names
 public String getCol(int index){
	 String r=null;
	 // Each branch tests the name at this index against one or more column names and uses one
	 // lookup class for all of them. For example, getCol(13) finds "skypeime_ID" here and returns
	 // the ime() text from DBgetSkypeimeById rather than the stored ID.
	 if(elements[index].equals("skypeime")||elements[index].equals("skypeime_ID")||elements[index].equals("firmaskypeime_ID")){
		 if(isNotNull.notNull(result[index])){
				// Only a value accepted by isNotNull.notNull is parsed; non-numeric text makes
				// parseInt throw NumberFormatException.
				int id=Integer.parseInt(result[index]);
				DBgetSkypeimeById r2=new DBgetSkypeimeById(context,id);
				r=r2.ime();
			}
			else {
				r=null;
			}	 
	 }else if(elements[index].equals("cvqtkamion_ID")||elements[index].equals("cvqt_ID")){
		 if(isNotNull.notNull(result[index])){
				int id=Integer.parseInt(result[index]);
				DBgetCvqtById r2=new DBgetCvqtById(context,id);
				r=r2.ime();
			}
			else {
				r=null;
			}
		 
	 }else if(elements[index].equals("modelkamion_ID")||elements[index].equals("model_ID")){
		 if(isNotNull.notNull(result[index])){
				int id=Integer.parseInt(result[index]);
				DBgetModelById r2=new DBgetModelById(context,id);
				r=r2.ime();
			}
			else {
				r=null;
			}
		 
	 }else if(elements[index].equals("markakamion_ID")||elements[index].equals("marka_ID")){
		 if(isNotNull.notNull(result[index])){
				int id=Integer.parseInt(result[index]);
				DBgetMarkaById r2=new DBgetMarkaById(context,id);
				r=r2.ime();
			}
			else {
				r=null;
			}
		 
	 }	
	else if(elements[index].equals("website_ID")||elements[index].equals("firmawebsite_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetWebsiteById r2=new DBgetWebsiteById(context,id);
			r=r2.ime();
		}
		else {
			r=null;
		}
	}
	else if(elements[index].equals("fax_ID")||elements[index].equals("firmafax_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetFaxById r2=new DBgetFaxById(context,id);
			r=r2.ime();
		}
		else
		{
			r=null;
		}
	}
	else if(elements[index].equals("email_ID")||elements[index].equals("firmaemail_ID")) 
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetEmailById r2=new DBgetEmailById(context,id);
			r=r2.ime();
		}
		else
		{
			r=null;
		}
	}
	else if(elements[index].equals("grad_ID")||elements[index].equals("firmagrad_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetGradById r2=new DBgetGradById(context,id);
			r=r2.ime();
		}
		else
		{
			r=null;
		}
	}
	else if(elements[index].equals("telnom_ID")||elements[index].equals("telnom2_ID")||elements[index].equals("telnomincident_ID")||elements[index].equals("firmatelnom_ID")||elements[index].equals("firmatelnom2_ID")||elements[index].equals("firmatelnomincident_ID"))
			{
		
			// getCol(7), getCol(8) and getCol(9) all land here, because telnom_ID, telnom2_ID and
			// telnomincident_ID share the DBgetTelnomById lookup.
			if(isNotNull.notNull(result[index])){
				int id=Integer.parseInt(result[index]);
				DBgetTelnomById r2=new DBgetTelnomById(context,id);
				r=r2.ime();
			}
			else
			{
				r=null;
			}
			
			}
	else if(elements[index].equals("adres_ID")||elements[index].equals("firmaadres_ID"))
			{
				if(isNotNull.notNull(result[index])){
					int id=Integer.parseInt(result[index]);
					DBgetAdresById r2=new DBgetAdresById(context,id);
					r=r2.ime();
				}
				else
				{
					r=null;
				}
			}
	else if(elements[index].equals("shtat_ID")||elements[index].equals("regnomshtat_ID")||elements[index].equals("firmashtat_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetShtatById r2=new DBgetShtatById(context,id);
			r=r2.ime();
		}
		else
		{
			r=null;
		}
	}
	else if(elements[index].equals("organred_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetOrganredById r2=new DBgetOrganredById(context,id);
			r=r2.ime();
		}
		else
		{
			r=null;
		}
	}
	else if(elements[index].equals("dyrjava_ID")||elements[index].equals("firmadyrjava_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetDyrjavaById r2=new DBgetDyrjavaById(context,id);
			r=r2.ime();
		}	else
		{
			r=null;
		}
	}
	
	else if (elements[index].equals("valuta_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetValutaById r2=new DBgetValutaById(context,id);
			r=r2.ime();
		}	
		else
		{
			r=null;
		}
	}
	else if (elements[index].equals("tiptovar_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetTiptovarById r2=new DBgetTiptovarById(context,id);
			r=r2.ime();
		}	
		else
		{
			r=null;
		}
	}
	else if (elements[index].equals("odometric_ID"))
	{
		if(isNotNull.notNull(result[index])){
			int id=Integer.parseInt(result[index]);
			DBgetOdometricById r2=new DBgetOdometricById(context,id);
			r=r2.ime();
		}	else
		{
			r=null;
		}
	}
	else {
		// Columns with no lookup, such as ime, licezakontakt or komentar (indexes 1, 2 and 14),
		// return the stored string or null.
		r=result[index];
	}
	 
	 
	// An index outside 0 to 15 has already failed with ArrayIndexOutOfBoundsException on elements
	// before reaching here.
	return r;
	 
	 
 }
	
	
}
