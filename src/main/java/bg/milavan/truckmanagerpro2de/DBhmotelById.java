/*
 * Loads one row of the hmotel table by its ID when the object is built and keeps every column
 * value as a string, then lets callers read each column by position. The constructor opens a
 * ProDb, counts the table's rows, and queries the row only when that count is non-zero. It closes
 * each cursor and the database before returning. getCol then turns ID columns into text through
 * the matching lookup class, reusing the context saved by the constructor for those later queries.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBhmotelById {
	

/**
 * The column list is used verbatim in the SELECT and, once split, as the index map for getCol:
 * index 0 is hmotel_ID, 4 is adres_ID, 13 is skypeime and 15 is dobavenodatachas.
 */
private String elementsc="hmotel_ID, ime, zvezdi, internet, adres_ID, grad_ID, shtat_ID, dyrjava_ID, telnom_ID, telnom2_ID, fax_ID, email_ID, website_ID, skypeime, komentar, dobavenodatachas";
private String[] elements=elementsc.split(",");
/**
 * Each slot matches elements by position, and every slot stays null when the table is empty or no
 * row has the given ID.
 */
private String[] result=new String[elements.length];
private IsNotNull isNotNull = new IsNotNull();
private Context context;

		
public DBhmotelById(Context context,int id) {
	
	this.context=context;
 	
 		
		// Splitting on commas leaves a leading space on every name but the first, such as " ime".
		// Trimming is needed so getColumnIndex and the name tests in getCol match.
		for(int i=0;i<elements.length;i++){
			elements[i]=elements[i].trim();
		}
	
	
	int count=0;
	ProDb db = new ProDb(context);
	Cursor c=null;
	Cursor d=null;
	String sqlcheck ="select count(*) as broj from hmotel;";
	c= db.selectdb(sqlcheck, c);	
	if(c!=null)
		    {
		      if (c.moveToFirst())
		        count =  c.getInt(c.getColumnIndex("broj"));
		      c.close();
		    }
	// With an empty table the row query is skipped and result keeps only nulls.
	if(count!=0){
		String sql ="Select "+elementsc+" from hmotel where hmotel_ID="+id+";";
		d=db.selectdb(sql, d);
		if( d!=null )
	    {
	      // Only the first returned row is read; if none match, result is left unchanged.
	      if ( d.moveToFirst() )
	      {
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
	// The name at this index picks the branch. For example, getCol(13) reaches "skypeime" here,
	// while getCol(1) falls through and returns the raw ime value.
	if(elements[index].equals("skypeime")||elements[index].equals("skypeime_ID")){
		if(isNotNull.notNull(result[index])){
			// The stored text must parse as an int; a non-numeric value makes parseInt throw
			// NumberFormatException.
			int id=Integer.parseInt(result[index]);
			DBgetSkypeimeById r2=new DBgetSkypeimeById(context,id);
			r=r2.ime();
		}
		else {
			r=null;
		}							
	}
	
	else if(elements[index].equals("website_ID"))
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
	else if(elements[index].equals("fax_ID"))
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
	else if(elements[index].equals("email_ID"))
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
	else if(elements[index].equals("grad_ID"))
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
	else if(elements[index].equals("telnom_ID")||elements[index].equals("telnom2_ID"))
			{
		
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
	else if(elements[index].equals("adres_ID"))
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
	else if(elements[index].equals("shtat_ID"))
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
	else if(elements[index].equals("dyrjava_ID"))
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
		// Columns without a lookup, such as ime, zvezdi or komentar, are returned as loaded,
		// possibly null.
		r=result[index];
	}
	
	// An index outside 0 to 15 has already failed with ArrayIndexOutOfBoundsException on elements.
	return r;
	
	
}
}
