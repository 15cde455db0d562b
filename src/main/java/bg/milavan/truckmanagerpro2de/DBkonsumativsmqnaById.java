/*
 * Loads one row of the konsumativsmqna table by its konsumativsmqna_ID and hands its columns out
 * as strings by position. The constructor does all the database work. It trims the column names,
 * counts the rows, runs the row query only when the table is not empty, copies every column of the
 * first returned row into result, then closes the cursors and the database. getCol then reads only
 * the stored array, except for columns whose name matches a listed id name: for those it builds a
 * lookup object from the parsed id and returns that object's ime(). One column string drives both
 * the SQL and the index order, so index 0 is konsumativsmqna_ID and index 7 is komentart.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBkonsumativsmqnaById {
	
		/**
		 * The order here fixes the meaning of every getCol index, so adding or moving a name
		 * shifts all later indexes; for example, inserting a name before datachas moves datachas
		 * from 4 to 5.
		 */
		private String elementsc = "konsumativsmqna_ID, kamioniliremarke, kamion_ID, remarke_ID, datachas, smenenokakvo, expense_ID, komentart";
		/**
		 * Splitting on the comma alone leaves a leading space on every name after the first, such
		 * as " kamion_ID", so the constructor trims the names before use.
		 */
		private String [] elements = elementsc.split(",");
		/**
		 * Stays null until the constructor finds a matching row, so getCol can only index into it
		 * after a successful lookup.
		 */
		private String result[] = null;
		private Context context;
		private IsNotNull nullCheck = new IsNotNull();
		
		public DBkonsumativsmqnaById(Context context, int id)
		{
			this.context = context;

			 // Trimming must run before the cursor reads below, because getColumnIndex matches
			 // exact names and " kamion_ID" with its space would not be found.
			 for (int i =0; i < this.elements.length;i++)
			  {
				this.elements[i] = this.elements[i].trim();
				
			  }
			 
			int count = 0;
					ProDb db = new ProDb(context);
					
		  			Cursor c = null;
		  			Cursor d = null;
					// The count guards the row query: for an empty table the second select is
					// skipped and result stays null.
					String sqlcheck = "select count(*) as broj from konsumativsmqna;";
					
					c = db.selectdb(sqlcheck, c);
					
					// A null cursor from selectdb leaves count at 0, which also skips the row
					// query.
					if (c != null)
					{
						if (c.moveToFirst())
							{							
								count = c.getInt(c.getColumnIndex("broj"));		
							}
						c.close();
					}
		  
		  if (count != 0)
		  {
		  
				// The id is joined in as an int, so for id 12 the query ends in
				// konsumativsmqna_ID=12. The untrimmed column string still works here because SQL
				// ignores the spaces after commas.
				String sql = "Select " + this.elementsc +" from konsumativsmqna where konsumativsmqna_ID="+ id+ ";";
			
				d = db.selectdb(sql, d);
				
				if (d != null)
				{
					// Only the first row is read. If no row has this id, moveToFirst returns false
					// and result stays null.
					if (d.moveToFirst())
						{
							// The array is sized to the column count (8 here), so result and
							// elements share indexes.
							this.result = new String[this.elements.length];
							
						 for (int i =0; i < this.elements.length;i++)
							  {
								
								  // Every value is read as text whatever its stored type, and a
								  // SQL NULL comes back as null, which the getCol branches test
								  // before parsing.
								  this.result[i] = d.getString(d.getColumnIndex(this.elements[i]));
							
							  }
								
						}			
					d.close();	
				}
		  }	
				// The database is closed after both cursors, on the empty-table path as well as
				// the found-row path.
				db.close();	 
		}
		
		
		/**
		 * Returns the value at index in column-list order. An index outside 0..7 throws
		 * ArrayIndexOutOfBoundsException at elements[index].
		 */
		public String getCol(int index)
		{
			
			String s = null;
			int id;

	    	// Branches are tested in order against the exact column name and the first match wins.
	    	// Each branch parses the stored text with Integer.parseInt, so a non-numeric value
	    	// there throws NumberFormatException.
	    	if (elements[index].equals("skypeime") || elements[index].equals("skypeime_ID") || elements[index].equals("firmaskypeime_ID"))
			{
				if(nullCheck.notNull(result[index]))
				{
					id = Integer.parseInt(result[index]);
					// A new lookup object is built on every call, so nothing is cached and
					// repeated calls repeat the lookup.
					DBgetSkypeimeById s1= new DBgetSkypeimeById(context, id);
					s = s1.ime();	
				}
				else
				{
					// When nullCheck.notNull rejects the stored value, no lookup object is built
					// and the caller gets null.
					s = null;
				}				
			}
		    else if (elements[index].equals("kurstip_ID"))
			{
				if(nullCheck.notNull(result[index]))
				{
					id = Integer.parseInt(result[index]);
					DBgetKurstipById s2= new DBgetKurstipById(context, id);
					s = s2.ime();	
				}
				else
				{
					s = null;
				}				
			}
			else if (elements[index].equals("hranavid_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetHranavidById s3= new DBgetHranavidById(context, id);
						s = s3.ime();	
					}
					else
					{
						s = null;
					}								
				}
			else if (elements[index].equals("ekipirovka_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetEkipirovkaById s4= new DBgetEkipirovkaById(context, id);
						s = s4.ime();	
					}
					else
					{
						s = null;
					}								
				}
			else if (elements[index].equals("tiptovar_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetTiptovarById s5= new DBgetTiptovarById(context, id);
						s = s5.ime();	
					}
					else
					{
						s = null;
					}								
				}
			else if (elements[index].equals("razhodformat_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetRazhodformatById s6= new DBgetRazhodformatById(context, id);
						s = s6.ime();	
					}
					else
					{
						s = null;
					}								
				}
			else if (elements[index].equals("nalqganemetrics_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetNalqganemetricById s7= new DBgetNalqganemetricById(context, id);
						s = s7.ime();	
					}
					else
					{
						s = null;
					}								
				}
			else if (elements[index].equals("teglometric_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetTeglometricById s8= new DBgetTeglometricById(context, id);
						s = s8.ime();	
					}
					else
					{
						s = null;
					}								
				}
			else if (elements[index].equals("dyljinametric_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetDyljinametricById s9= new DBgetDyljinametricById(context, id);
						s = s9.ime();
					}
					else
					{
						s = null;
					}								
				}
			else if (elements[index].equals("obemmetric_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetObemmetricById s10= new DBgetObemmetricById(context, id);
						s = s10.ime();
					}
					else
					{
						s = null;
					}								
				}
			
			else if (elements[index].equals("gorivotip_ID"))
				{
					if(nullCheck.notNull(result[index]))
					{
						id = Integer.parseInt(result[index]);
						DBgetGorivotipById s12= new DBgetGorivotipById(context, id);
						s = s12.ime();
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
					// Both cvqtkamion_ID and cvqt_ID resolve through the same lookup class, so one
					// branch serves two column names.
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
	    		    	
	    	else if (elements[index].equals("grad_ID") || elements[index].equals("firmagrad_ID") || elements[index].equals("startgrad_ID") || elements[index].equals("finishgrad_ID") )
			{
				if(nullCheck.notNull(result[index]))
				{
					id = Integer.parseInt(result[index]);
					// Four column names share this lookup, including the startgrad_ID and
					// finishgrad_ID variants.
					DBgetGradById s19= new DBgetGradById(context, id);
					s = s19.ime();	
				}
				else
				{
					s = null;
				}				
			}
	    		    	
	    	else if (elements[index].equals("telnom_ID") || elements[index].equals("telnom2_ID") || elements[index].equals("telnomincident_ID") || elements[index].equals("firmatelnom_ID") || elements[index].equals("firmatelnom2_ID") || elements[index].equals("firmatelnomincident_ID"))
			{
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
	    		    	
	    		    	
	    	else if (elements[index].equals("adres_ID") || elements[index].equals("firmaadres_ID") || elements[index].equals("startadres_ID") || elements[index].equals("finishadres_ID"))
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
	    		    	
	    	else if (elements[index].equals("shtat_ID") || elements[index].equals("regnomshtat_ID") || elements[index].equals("firmashtat_ID") || elements[index].equals("startshtat_ID") || elements[index].equals("finishshtat_ID") )
			{
				if(nullCheck.notNull(result[index]))
				{
					id = Integer.parseInt(result[index]);
					// Five names go through DBgetShtatById, regnomshtat_ID among them.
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
	    		    	
	    		    	
	    	else if (elements[index].equals("dyrjava_ID") || elements[index].equals("firmadyrjava_ID") || elements[index].equals("startdyrjava_ID") || elements[index].equals("finishdyrjava_ID") )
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
		    	// Any column name that no branch lists falls through to here and is returned as
		    	// stored; for example, getCol(5) gives the raw smenenokakvo text.
		    	s =  this.result[index];
			}
	    	
			// s can be null either because the stored value was NULL or because the check rejected
			// it, so callers must handle null as well as a name.
			return s;
		}

}
