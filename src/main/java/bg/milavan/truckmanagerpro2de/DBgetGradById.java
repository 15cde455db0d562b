/*
 * Reads the grad table, whose rows carry a name (grad) and a pkod under grad_ID. The constructor
 * loads one name for ime(), and all() and pkodall() build ID-and-value arrays. The two ID()
 * overloads and pkodID() find a grad_ID from a name, a name plus pkod, or a pkod alone, while
 * pkodIme() goes from a grad_ID to its pkod. Every method opens and closes its own ProDb, runs a
 * count query first and returns null when that count is zero.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBgetGradById {
	private String firma = null;
	/**
	 * Holds the Context so each later call can open a fresh ProDb; no database connection outlives
	 * a single method.
	 */
	Context context;

	/**
	 * With id 0 no query runs and ime() returns null; the same holds for an empty table or an
	 * unknown grad_ID.
	 */
	public DBgetGradById(Context context, int id){
	        	this.context=context;
	        	if(id != 0) {
	        		int brojka = 0;
	        		ProDb fdb =new ProDb(context);
	        		Cursor c = null; 
	        		Cursor d = null;
	        		String sql="select count(*) as broj from grad;";
			     	c =fdb.selectdb(sql, c);
			     	if(c !=null) {
			     		if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
			     		c.close();
			     	}
	       	  		if(brojka != 0) {
	       	  			sql="Select grad from grad where grad_ID=" + id + ";";
	       	  			d = fdb.selectdb(sql,d);
                      		if(d !=null) {
							if (d.moveToFirst()){ firma=d.getString(d.getColumnIndex("grad"));  }
                      			 d.close();
                      		 }
	       	  		}
	        		fdb.close();
	        	}
	}
	
	public String ime() {
		return firma;
	}

	public String[][] all() {
		 String[][] alls=null;
		 int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 // Counting distinct names leaves out NULL, so the array width equals the number of rows
		 // the grouped query below yields. For example, names Sofia, Sofia and Varna give a count
		 // of 2 and two columns.
		 String sql="select count(distinct(grad)) as broj from grad;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			// Grouping by grad returns one row per name, so the grad_ID shown for a
      	  			// repeated name comes from whichever row of its group SQLite picks.
      	  			sql="Select grad, grad_ID from grad where grad is not NULL group by grad;";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   int i=0; 
							   alls= new String[2][brojka];
						       if (d.moveToFirst()){                                  	 	
								  do {
									  // Columns are fetched by name, so row 0 always gets grad_ID
									  // and row 1 the name, whatever order the SELECT lists them
									  // in.
									  alls[0][i]=d.getString(d.getColumnIndex("grad_ID"));
									  alls[1][i]=d.getString(d.getColumnIndex("grad"));

			                          i++;
			                       } while (d.moveToNext());                          	
						       }
                     		 d.close();
                     	  }
      	  		}
		 fdb.close();
		 return alls;
	}

	public String ID(String name) {
		String ids = null;
		
		int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from grad;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			// Quotes are doubled and % and _ get a backslash, so "A_B" becomes "A\_B" and
      	  			// matches only that text, not "AxB". The LIKE then matches the whole name,
      	  			// ignoring ASCII case, and the first grad_ID found is returned.
      	  			name=name.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
      	  			sql="Select grad_ID from grad where grad Like '" + name + "'  ESCAPE '\\';";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   if (d.moveToFirst()){                                  	 	
								  ids=d.getString(d.getColumnIndex("grad_ID"));
							   }
                     		 d.close();
                     	}
      	  		}
		 fdb.close();
		 return ids;
	}
	
	/**
	 * Both the name and kod must match, each escaped the same way and compared with LIKE, so a
	 * name found under a different pkod gives null.
	 */
	public String ID(String name, String kod) {
		String ids = null;

		int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from grad;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			name=name.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
      	  			kod=kod.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
      	  			sql="Select grad_ID from grad where grad like '" + name + "' ESCAPE '\\' and pkod like '" + kod + "' ESCAPE '\\';";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   if (d.moveToFirst()){                                  	 	
								  ids=d.getString(d.getColumnIndex("grad_ID"));
							   }
                     		 d.close();
                     	}
      	  		}
		 fdb.close();
		 return ids;
	}
	
	public String[][] pkodall(){
		 String[][] alls=null;
		 int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 // Counting only rows that have a pkod keeps the array width equal to the number of rows
		 // the next query returns.
		 String sql="select count(*) as broj from grad where pkod is not NULL;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			sql="Select pkod, grad_ID from grad where pkod is not NULL;";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   int i=0; 
							   alls= new String[2][brojka];
						       if (d.moveToFirst()){                                  	 	
								  do {
									  // Row 0 gets grad_ID and row 1 the pkod, one column per row
									  // that has a pkod.
									  alls[0][i]=d.getString(d.getColumnIndex("grad_ID"));
									  alls[1][i]=d.getString(d.getColumnIndex("pkod"));
			                          i++;
			                       } while (d.moveToNext());                          	
						       }
                     		 d.close();
                     	  }
      	  		}
		 fdb.close();
		 return alls;
	}
	
	/**
	 * Returns the first grad_ID whose pkod matches kod as a whole, after the same quote and
	 * wildcard escaping as ID().
	 */
	public String pkodID(String kod) {
		String ids = null;
		
		int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from grad;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			kod=kod.replaceAll("'", "''").replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
      	  			sql="Select grad_ID from grad where pkod like '" + kod + "'  ESCAPE '\\';";
      	  			d = fdb.selectdb(sql,d);
						    if(d !=null) {
						       if (d.moveToFirst()){                                  	 	
						    	 ids=d.getString(d.getColumnIndex("grad_ID"));
						       }
                     		 d.close();
                     	}
      	  		}
		 fdb.close();
		 return ids;
	}
	
	/**
	 * Returns the pkod of the row whose grad_ID equals gradid, or null when there is no such row
	 * or the table is empty.
	 */
	public String pkodIme(String gradid) {
		String ids = null;
		
		int brojka = 0;
		 ProDb fdb =new ProDb(context);
		 Cursor c = null;
		 Cursor d = null;
		 String sql="select count(*) as broj from grad;";
	     	c =fdb.selectdb(sql, c);
    		if(c !=null) {
    			if (c.moveToFirst()){ brojka=c.getInt(c.getColumnIndex("broj")); }
    			c.close();
    		}
      	  		if(brojka != 0) {
      	  			gradid=gradid.replaceAll("'", "''").replaceAll("%", "\\%").replaceAll("_", "\\_");
      	  			// The comparison uses = rather than LIKE, so % and _ have no wildcard meaning
      	  			// here. Doubling single quotes is what keeps gradid inside the string literal.
      	  			sql="Select pkod from grad where grad_ID = '" + gradid + "' ;";
      	  			d = fdb.selectdb(sql,d);
                     		if(d !=null) {
							   if (d.moveToFirst()){                                  	 	
								  ids=d.getString(d.getColumnIndex("pkod"));
							   }
                     		 d.close();
                     	}
      	  		}
		 fdb.close();
		 return ids;
	}
}
