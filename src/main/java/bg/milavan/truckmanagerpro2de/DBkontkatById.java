/*
 * Loads one kontakt row by kontakt_ID into a string array, ordered like its 35-name column list,
 * and on request turns id columns into display text. The constructor trims the names, skips the
 * row query when the kontakt table is empty, copies each column of the first matching row and
 * closes everything before returning. getCol sends every column ending in _ID except kontakt_ID to
 * a lookup class chosen by exact name, then returns that object's ime(). Every other column comes
 * back as raw text, such as ime at index 1 or dobavendatachas at index 34.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBkontkatById {
	
	/**
	 * Index positions follow this list: 0 is kontakt_ID, 3 is adres_ID, 4 is grad_ID, 20 is
	 * regnomshtat_ID and 34 is dobavendatachas.
	 */
	private String elementsc = "kontakt_ID, ime, familia, adres_ID, grad_ID, shtat_ID, dyrjava_ID, telnom_ID, telnom2_ID, telnomincident_ID, licezakontaktincident, fax_ID, email_ID, website_ID, skypeime_ID, markakamion_ID, modelkamion_ID, cvqtkamion_ID, godinakamion, regnomkamion, regnomshtat_ID, firmaime, firmalicezakontakt, firmaadres_ID, firmagrad_ID, firmashtat_ID, firmadyrjava_ID, firmatelnom_ID, firmatelnom2_ID, firmtelnomincident_ID, firmafax_ID, firmaemail_ID, firmawebsite_ID, firmaskypeime_ID, dobavendatachas";
	private String [] elements = elementsc.split(",");
	private String result[] = null;
	private Context context;
	private IsNotNull nullCheck = new IsNotNull();
	
	public DBkontkatById(Context context, int id)
	{
		this.context = context;

		 // The names must be trimmed before getColumnIndex uses them, since every name after the
		 // first carries a leading space from the split.
		 for (int i =0; i < this.elements.length;i++)
		  {
			this.elements[i] = this.elements[i].trim();
			
		  }
		 
		int count = 0;
				ProDb db = new ProDb(context);
				
	  			Cursor c = null;
	  			Cursor d = null;
				String sqlcheck = "select count(*) as broj from kontakt;";
				
				c = db.selectdb(sqlcheck, c);
				
				if (c != null)
				{
					if (c.moveToFirst())
						{							
							count = c.getInt(c.getColumnIndex("broj"));		
						}
					c.close();
				}
	  
	  // With an empty table this block is skipped, result stays null and only the database is
	  // closed.
	  if (count != 0)
	  {
	  
			// The same untrimmed column string serves as the select list; for id 7 the filter
			// reads kontakt_ID=7.
			String sql = "Select " + this.elementsc +" from kontakt where kontakt_ID="+ id+ ";";
		
			d = db.selectdb(sql, d);
			
			if (d != null)
			{
				// If no row has this id, moveToFirst fails and result stays null.
				if (d.moveToFirst())
					{
						this.result = new String[this.elements.length];
						
					 for (int i =0; i < this.elements.length;i++)
						  {
							
							  // Column positions come from the trimmed names, so result[i] always
							  // holds the value of elements[i].
							  this.result[i] = d.getString(d.getColumnIndex(this.elements[i]));
						
						  }
							
					}			
				d.close();	
			}
	  }	
			// Closed only after both cursors, so the lookup objects built later in getCol do not
			// rely on this connection.
			db.close();	 
	}
	
	
	/**
	 * Expects index in 0..34 and a row found by the constructor, because result stays null
	 * otherwise.
	 */
	public String getCol(int index)
	{
		
		String s = null;
		int id;

    	// Each branch parses the stored id with Integer.parseInt, which throws on non-numeric
    	// text. It returns null when nullCheck.notNull rejects the value.
    	if (elements[index].equals("skypeime") || elements[index].equals("skypeime_ID") || elements[index].equals("firmaskypeime_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetSkypeimeById s1= new DBgetSkypeimeById(context, id);
				s = s1.ime();	
			}
			else
			{
				s = null;
			}				
		}
	    else if (elements[index].equals("cvqtkamion_ID") || elements[index].equals("cvqt_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetCvqtById s13= new DBgetCvqtById(context, id);
				s = s13.ime();	
			}
			else
			{
				s = null;
			}								
		}
    	
    	else if (elements[index].equals("modelkamion_ID") || elements[index].equals("model_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetModelById s14= new DBgetModelById(context, id);
				s = s14.ime();	
			}
			else
			{
				s = null;
			}				
		}
    	
    	else if (elements[index].equals("markakamion_ID") || elements[index].equals("marka_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetMarkaById s15= new DBgetMarkaById(context, id);
				s = s15.ime();	
			}
			else
			{
				s = null;
			}				
		}
	    else if (elements[index].equals("website_ID") || elements[index].equals("firmawebsite_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetWebsiteById s16= new DBgetWebsiteById(context, id);
				s = s16.ime();	
			}
			else
			{
				s = null;
			}				
		}
    	
    	else if (elements[index].equals("fax_ID") || elements[index].equals("firmafax_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetFaxById s17= new DBgetFaxById(context, id);
				s = s17.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("email_ID") || elements[index].equals("firmaemail_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetEmailById s18= new DBgetEmailById(context, id);
				s = s18.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("grad_ID") || elements[index].equals("firmagrad_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetGradById s19= new DBgetGradById(context, id);
				s = s19.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("telnom_ID") || elements[index].equals("telnom2_ID") || elements[index].equals("telnomincident_ID") || elements[index].equals("firmatelnom_ID") || elements[index].equals("firmatelnom2_ID") || elements[index].equals("firmtelnomincident_ID"))
		{
			// Names must match the column list character for character: firmtelnomincident_ID is
			// spelled here as in the list, so index 29 resolves through DBgetTelnomById.
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetTelnomById s20= new DBgetTelnomById(context, id);
				s = s20.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    		    	
    	else if (elements[index].equals("adres_ID") || elements[index].equals("firmaadres_ID"))
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetAdresById s21= new DBgetAdresById(context, id);
				s = s21.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("shtat_ID") || elements[index].equals("regnomshtat_ID") || elements[index].equals("firmashtat_ID"))
		{
			// regnomshtat_ID at index 20 shares this lookup with shtat_ID and firmashtat_ID.
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetShtatById s22= new DBgetShtatById(context, id);
				s = s22.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("organred_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetOrganredById s23= new DBgetOrganredById(context, id);
				s = s23.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    		    	
    	else if (elements[index].equals("dyrjava_ID") || elements[index].equals("firmadyrjava_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetDyrjavaById s24= new DBgetDyrjavaById(context, id);
				s = s24.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("valuta_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetValutaById s25= new DBgetValutaById(context, id);
				s = s25.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("tiptovar_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetTiptovarById s26= new DBgetTiptovarById(context, id);
				s = s26.ime();	
			}
			else
			{
				s = null;
			}				
		}
    		    	
    	else if (elements[index].equals("odometric_ID") )
		{
			if(nullCheck.notNull(result[index]))
			{
				id = Integer.parseInt(result[index]);
				DBgetOdometricById s27= new DBgetOdometricById(context, id);
				s = s27.ime();	
			}
			else
			{
				s = null;
			}				
		}
		
    	else 
		{
	    	// kontakt_ID and every column without an id name, such as firmaime at index 21, reach
	    	// here and are returned unchanged.
	    	s =  this.result[index];
		}
    	
		// A null result means either a NULL in the table or a rejected id value.
		return s;
	}

}
