/*
 * Reads truck mileage records from the probegkamionsh table and turns them into values for display
 * and export. The constructor loads the record with one ID into fields, and the query methods each
 * open their own ProDb, run a count query, then a data query, and close it again. The list, count
 * and timeline methods build the same WHERE clause from a date range, a truck or driver ID, or a
 * run ID. showPrboegsAll and showProbegID return String grids with translated status labels.
 * getDataTimeLine renders the matching records as an HTML table and pulls per-record details from
 * the related record helper classes.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

// Reads truck mileage records (probegkamionsh) from the local database.
public class DBgetProbegkamionshById {
	/**
	 * Needed by every query method to open ProDb and to read string resources, so an instance
	 * built with a null context cannot run any of them.
	 */
	private Context context=null;
	/**
	 * Raw column values of the record loaded by the constructor; all stay null when the ID is not
	 * positive or no row matches.
	 */
	private String kilometri=null,shofior_ID=null,kamion_ID=null,datachas=null,opisanieotkydesadannite=null,vryzka_ID=null;
	private IsNotNull nullChecker= new IsNotNull();
	private LFormat formatter = new LFormat();
	/**
	 * Created in the constructor; showPrboegsAll and getDataTimeLine replace it with a fresh
	 * instance on each call.
	 */
	private TimeDateforms dateFormatter=null;
	
	// doubles single quotes so a value can be placed inside an SQL string literal
	private static String escapeSql(String value){
		// Doubling each single quote keeps a date string inside its SQL literal, e.g. a'b becomes
		// a''b; a null input comes back as null.
		return value==null ? null : value.replace("'", "''");
	}
	
	/**
	 * Loads one record by its probegkamionsh_ID into the fields that the getters below return.
	 * With an ID of zero or less no query runs, so the object can still be used for its query
	 * methods without loading a record.
	 */
	public DBgetProbegkamionshById(Context contex,int id){
		this.context=contex;
		this.dateFormatter = new TimeDateforms(contex);
		if(id>0){
			int count=0;
			ProDb db = new ProDb(this.context);
			Cursor c=null,d=null;
			// This count covers the whole table, not the requested ID, so it only skips the lookup
			// when the table holds no rows at all.
			String sqlcheck="select count(*) as broj from probegkamionsh;";
			c=db.selectdb(sqlcheck, c);
			if (c != null) {
				if(c.moveToFirst()){
				     count=c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}
			
			if(count!=0){
				// The ID is an int, so concatenating it into the SQL cannot break the statement.
				String sql="Select kilometri, shofior_ID, kamion_ID, datachas, opisanieotkydesadannite, vryzka_ID "+
						" from probegkamionsh where probegkamionsh_ID="+id+";";
				d=db.selectdb(sql, d);
				if (d != null) {
					// When no row has this ID, moveToFirst is false and every field keeps its null
					// value.
					if(d.moveToFirst()){
						  this.kilometri=d.getString(d.getColumnIndex("kilometri"));
						  this.shofior_ID=d.getString(d.getColumnIndex("shofior_ID"));
						  this.kamion_ID=d.getString(d.getColumnIndex("kamion_ID"));
						  this.datachas=d.getString(d.getColumnIndex("datachas"));
						  this.opisanieotkydesadannite=d.getString(d.getColumnIndex("opisanieotkydesadannite"));
						  this.vryzka_ID=d.getString(d.getColumnIndex("vryzka_ID"));
					}
					d.close();
				}
			}
			// Closed even when the count was zero, because the db object was opened before the
			// count check.
			db.close();
		}
	}
	
	/**
	 * Each getter returns the column value as read from the database, or null when the constructor
	 * loaded nothing.
	 */
	public String kilometri(){
		return this.kilometri;
	}
	
	public String shofior_ID(){
		return this.shofior_ID;
	}
	
	public String kamion_ID(){
		return this.kamion_ID;
	}
	
	public String datachas(){
		return this.datachas;
	}
	
	public String opisanieotkydesadannite(){
		return this.opisanieotkydesadannite;
	}
	
	public String vryzka_ID(){
		return this.vryzka_ID;
	}
	
	/**
	 * Returns the kilometri text of the newest record for truck idkam, or null when the truck has
	 * no records.
	 */
	public String lastodokam(int idkam){
		String odo=null;
		int count=0;
		ProDb db = new ProDb(this.context);
		Cursor c=null,d=null;
				// A zero count skips the second query, so odo stays null.
				String sqlcheck="select count(*) as broj from probegkamionsh where kamion_ID="+idkam+";";
				c=db.selectdb(sqlcheck, c);
				if (c != null) {
					if(c.moveToFirst()){
					     count=c.getInt(c.getColumnIndex("broj"));
					}
					c.close();
				}
				
				if(count!=0){
				// Newest means the highest probegkamionsh_ID for this truck, not the highest
				// kilometri or latest datachas; a reading entered out of order is still returned
				// if its ID is largest.
				String sql="Select kilometri from probegkamionsh where kamion_ID="+idkam+" and probegkamionsh_ID="+
						"(Select max(probegkamionsh_ID) from probegkamionsh where kamion_ID="+idkam+");";
				d=db.selectdb(sql, d);
				if (d != null) {
					if(d.moveToFirst()){
						  odo=d.getString(d.getColumnIndex("kilometri"));
					}
					d.close();
				}
				}
			// The database is closed on every path, and only the string read from the cursor is
			// returned.
			db.close();
		return odo;
	}
	
	/**
	 * Returns an 8-by-count grid of matching records, or null when nothing matches. pokakvo 0
	 * filters by optional dates plus a truck (where 1) or a driver (where 2) given by whoid, and
	 * pokakvo 1 filters by run kursid. orderby picks datachas or kilometri and orderway picks the
	 * direction.
	 */
	String[][] showPrboegsAll(
			String startdate,String finishdate,int pokakvo,int kursid,int where,int whoid,int orderby,
			int orderway){
		int count=0;String[][] res=null;
		// Fresh formatter objects are created per call and replace those made by the constructor.
		this.dateFormatter = new TimeDateforms(this.context);
		this.formatter = new LFormat();
		ProDb db = new ProDb(this.context);
	    Cursor c=null,d=null;
	    // The count query is built with the same filter as the data query below, so its result can
	    // size the output arrays.
	    StringBuilder sbb = new StringBuilder();
	    sbb.append("select count(*) as broj from probegkamionsh ");
	    // WHERE is added when any filter will follow; with no dates, no positive whoid and pokakvo
	    // 0, the count covers the whole table.
	    if(nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)
	    		|| (where>0 && whoid>0) || (pokakvo==1)){
	    	sbb.append(" WHERE ");
	    }
	    //date, kurs, object
	    if(pokakvo==0){//date
	       // Date() compares only the date part, so a record anywhere on finishdate's day still
	       // passes the upper bound.
	       if(nullChecker.notNull(startdate)){
	        sbb.append(" Date(datachas)>=Date('");sbb.append(escapeSql(startdate));sbb.append("') ");
	       }
	       if(nullChecker.notNull(finishdate)){
	    	 if(nullChecker.notNull(startdate)){
	    	  sbb.append(" AND ");
	    	 }
	         sbb.append(" Date(datachas)<=Date('");sbb.append(escapeSql(finishdate));sbb.append("') ");
	       }
	       // The joining AND is added only when a date clause was written before the ID clause.
	       // E.g. startdate S, no finishdate, where 1, whoid 7 gives WHERE
	       // Date(datachas)>=Date('S') AND kamion_ID=7.
	       if((where==1 || where==2) && whoid>0
	    		   && (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))){
	    	   sbb.append(" AND ");
	       }
	       if(whoid>0){
		     if(where==1){//truck
		      sbb.append(" kamion_ID=");sbb.append(whoid);sbb.append(" ");
		     }else if(where==2){//driver
		      sbb.append(" shofior_ID=");sbb.append(whoid);sbb.append(" ");
		     }
	       }
	    }else if (pokakvo == 1) {
	      // Run filtering ignores the dates, where and whoid entirely.
	      sbb.append(" kurs_ID=");sbb.append(kursid);sbb.append(" ");
	    }
	    
	    sbb.append(";");
	    
	    // A null cursor or an empty result leaves count at 0, which skips the data query.
	    c=db.selectdb(sbb.toString(), c);
		if (c != null) {
			if(c.moveToFirst()){
			     count=c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		// Data query: record columns plus the truck's registration and its odometer unit.
		if(count!=0){
			StringBuilder sb = new StringBuilder();
			 sb.append(" Select  ");
			 sb.append(" probegkamionsh_ID, ");
			 sb.append(" kilometri, ");
			 sb.append(" datachas, ");
			 sb.append(" opisanieotkydesadannite, ");
			 sb.append(" vryzka_ID, ");
			 sb.append(" kam.regnomer as kamion, ");
			 sb.append(" odm.odometric as odom ");
			 sb.append(" FROM probegkamionsh ");
			 // Left joins keep records whose truck or odometer unit is missing; those rows get
			 // null kamion or odom.
			 sb.append(" left join kamion as kam using(kamion_ID) ");
			 sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
			//date, kurs, object
			  if(nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)
			    		|| (where>0 && whoid>0) || (pokakvo==1)){
			    	sb.append(" WHERE ");
			    }
			   //date, kurs, object
			    if(pokakvo==0){//date
			       if(nullChecker.notNull(startdate)){
			        // Columns are qualified with probegkamionsh here, unlike in the count query,
			        // because the joined tables share names such as kamion_ID.
			        sb.append(" Date(probegkamionsh.datachas)>=Date('");sb.append(escapeSql(startdate));sb.append("') ");
			       }
			       if(nullChecker.notNull(finishdate)){
			    	 if(nullChecker.notNull(startdate)){
			    	  sb.append(" AND ");
			    	 }
			         sb.append(" Date(probegkamionsh.datachas)<=Date('");sb.append(escapeSql(finishdate));sb.append("') ");
			       }
			       if((where==1 || where==2) && whoid>0
			    		   && (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))){
			    	   sb.append(" AND ");
			       }
			       if(whoid>0){
				     if(where==1){//truck
				      sb.append(" probegkamionsh.kamion_ID=");sb.append(whoid);sb.append(" ");
				     }else if(where==2){//driver
				      sb.append(" probegkamionsh.shofior_ID=");sb.append(whoid);sb.append(" ");
				     }
			       }
			    }else if (pokakvo == 1) {
			      sb.append(" probegkamionsh.kurs_ID=");sb.append(kursid);sb.append(" ");
			    }
			    //order
			    if(orderby==0){//by datachas
			     // DateTime() sorts by full date and time; kilometri sorts by the stored column
			     // value.
			     sb.append(" ORDER BY DateTime(datachas) ");	 
			    }else if(orderby==1){//by kilometri
			     sb.append(" ORDER BY kilometri ");
			    }
			    
			    // With orderby 0 or 1, orderway 0 adds ASC and 1 adds DESC; any other orderway
			    // adds no direction, so SQL's default ascending order applies.
			    if(orderway==0){//asc
				     sb.append(" ASC ");	 
				}else if(orderway==1){//desc
				     sb.append(" DESC ");
				}
			
			 sb.append(";");
			d=db.selectdb(sb.toString(), d);
			 if (d != null) {
				 // Rows 0 to 6 hold one column per record and row 7 only uses index 0; the width
				 // is the count from the first query.
				 res = new String[8][count];
				 int i=0;
				 // Labels are looked up once before the loop instead of once per row.
				 String truck=this.context.getString(R.string.truck).toUpperCase();
				 String start=context.getString(R.string.newrun).toUpperCase();
				 String finish=context.getString(R.string.finishedrun).toUpperCase();
				 String fillup=context.getString(R.string.fillup).toUpperCase();
				 String expense=context.getString(R.string.expense).toUpperCase();
				 String dailychk=context.getString(R.string.dailycheck).toUpperCase();
				 String refeer=context.getString(R.string.reefertemperaturecheck).toUpperCase();
				 String forkcart=context.getString(R.string.cartforkliftcheck).toUpperCase();
				 String auth=context.getString(R.string.authoritycheck).toUpperCase();
				 String timer=context.getString(R.string.timerlog).toUpperCase();
				 String state=context.getString(R.string.statelog).toUpperCase();
			     // i walks the columns in the order of the ORDER BY clause.
			     if(d.moveToFirst()){
					 do{
					   res[0][i]=d.getString(d.getColumnIndex("probegkamionsh_ID"));
					   // The stored datachas is passed through TimeDateforms.datachas for display.
					   res[1][i]=dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));//date and time				   
					   res[2][i]=d.getString(d.getColumnIndex("kamion"));//truck
					   // A missing registration stays null instead of becoming a bare truck label.
					   if(nullChecker.notNull(res[2][i])){
						res[2][i]=truck+" "+res[2][i];//truck
					   }
					   res[3][i]=d.getString(d.getColumnIndex("kilometri"));//odo
					   res[4][i]=d.getString(d.getColumnIndex("odom"));//odom
					   res[5][i]=d.getString(d.getColumnIndex("opisanieotkydesadannite"));//status
					   res[6][i]=d.getString(d.getColumnIndex("vryzka_ID"));//open dialog which
					   if(nullChecker.notNull(res[3][i])){
						   // The raw reading is replaced by the formatted value plus the unit when one exists.
						   // res[4] still holds the unit alone.
						   res[3][i]=formatter.formatkmmi(res[3][i])+(nullChecker.notNull(res[4][i]) ? " "+res[4][i] : "");//km
					   }
					   // Status codes are replaced by upper-case localized labels: 0 new run, 1
					   // finished run, 2 fill-up, 3 expense, 4 daily check, 44 reefer check, 45
					   // cart/forklift check, 46 authority check, 5 timer log, 6 state log. Any
					   // other code is kept as the raw string.
					   if(nullChecker.notNull(res[5][i])){
							   if(res[5][i].equals("0")){
							    res[5][i]=start;//status
						       }else if(res[5][i].equals("1")){
						    	res[5][i]=finish;//status
						       }else if(res[5][i].equals("2")){
						    	res[5][i]=fillup;//status	 
						       }else if(res[5][i].equals("3")){
						    	res[5][i]=expense;//status
						       }else if(res[5][i].equals("4")){
						    	res[5][i]=dailychk;//status
						       }else if(res[5][i].equals("44")){
						    	res[5][i]=refeer;//status
						       }else if(res[5][i].equals("45")){
						    	res[5][i]=forkcart;//status
						       }else if(res[5][i].equals("46")){
						    	res[5][i]=auth;//status
						       }else if(res[5][i].equals("5")){
						    	res[5][i]=timer;//status
						       }else if(res[5][i].equals("6")){
						    	res[5][i]=state;//status
						       }
						}
					   // After the loop, i equals the number of rows read.
					   i++;
					 }while(d.moveToNext());
					 // The summary line is the found label plus the row count, passed through
					 // formatkmmi; it is set only when at least one row was read.
					 res[7][0]=this.context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(i));
				 }
				 d.close();
			 }
		}
		db.close();
		// Null when the count was zero or the data cursor was null.
		return res;
	}
	
	public String[][] showProbegID(int id) {
		String[][] alls = new String[3][7];//header row, value row and link row
		int count=0;
		Cursor c=null,d=null;
		ProDb db = new ProDb(this.context);
		// Row 0 is filled even when no record is found, so callers always get the seven headers.
		alls[0][0]=context.getString(R.string.dateandtime).toUpperCase();
		alls[0][1]=context.getString(R.string.activitytim).toUpperCase();
		alls[0][2]=context.getString(R.string.truck).toUpperCase();
		alls[0][3]=context.getString(R.string.truckodometer).toUpperCase();
		alls[0][4]=context.getString(R.string.driver).toUpperCase();
		alls[0][5]=context.getString(R.string.run).toUpperCase();
		alls[0][6]=context.getString(R.string.editeddateandtime).toUpperCase();
		// As in the constructor, this counts the whole table, not rows with the given ID.
		String	sql="Select count(*) as broj from probegkamionsh;";
		c=db.selectdb(sql,c);
		if (c != null) {
			if(c.moveToFirst()){
			     count=c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
			
		if(count>0){
			// Same joins as the list query plus the driver, whose name is built as first name,
			// space, family name; the SQLite || operator yields null when either part is null.
			d=db.selectdb(" SELECT  "
					+ "probegkamionsh.kilometri as kilometri, "
					+ " probegkamionsh.editeddate as editeddate, "
					+ " probegkamionsh.datachas as datachas, "
					+ " probegkamionsh.opisanieotkydesadannite as opisanieotkydesadannite, "
					+ " probegkamionsh.vryzka_ID as vryzka_ID, "
					+ " kam.regnomer as kamion, "
					+" odm.odometric as odom, "
					+" (sh.ime||' '||sh.familia) as shofior, "
					+" probegkamionsh.kurs_ID as kurs_ID "
					+" FROM probegkamionsh "
					+" left join kamion as kam using(kamion_ID) "
					+" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID "
					+" left join shofior as sh using(shofior_ID) "
					+" WHERE probegkamionsh_ID="+id+";"
				,d);
			if (d != null) {
				String start = context.getString(R.string.newrun).toUpperCase();
				String finish = context.getString(R.string.finishedrun).toUpperCase();
				String fillup = context.getString(R.string.fillup).toUpperCase();
				String expense = context.getString(R.string.expense).toUpperCase();
				String dailychk = context.getString(R.string.dailycheck).toUpperCase();
				String refeer = context.getString(R.string.reefertemperaturecheck).toUpperCase();
				String forkcart = context.getString(R.string.cartforkliftcheck).toUpperCase();
				String auth = context.getString(R.string.authoritycheck).toUpperCase();
				String timer = context.getString(R.string.timerlog).toUpperCase();
				String state = context.getString(R.string.statelog).toUpperCase();
				// With no matching row, rows 1 and 2 stay null apart from the headers.
				if (d.moveToFirst()) {
					// The odometer unit is kept in a local variable because it has no column of
					// its own in the grid.
					String odom = d.getString(d.getColumnIndex("odom"));// odom
					alls[1][0] = dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));// date and time
					alls[1][1] = d.getString(d.getColumnIndex("opisanieotkydesadannite"));// opisanieotkydesadannite
					alls[1][2] = d.getString(d.getColumnIndex("kamion"));// truck
					alls[1][3] = d.getString(d.getColumnIndex("kilometri"));// odo
					if(nullChecker.notNull(alls[1][3])){
						// E.g. a reading of 12345 with unit km gives the formatted number followed
						// by " km"; without a unit, just the formatted number.
						alls[1][3] = formatter.formatkmmi(alls[1][3])+(nullChecker.notNull(odom) ? " "+odom : "");// km	
					}
					alls[1][4] = d.getString(d.getColumnIndex("shofior"));// shofior
					alls[1][5] = d.getString(d.getColumnIndex("kurs_ID"));// kurs_ID
					alls[1][6] = d.getString(d.getColumnIndex("editeddate"));// editeddate
					// A null edited date is left as null rather than formatted.
					if(nullChecker.notNull(alls[1][6])){
						alls[1][6] = dateFormatter.datachas(alls[1][6]);// formated edited date and time
					}
					// Row 2 carries what the caller needs to open the linked record: the linked ID
					// in column 0 and the raw status code in column 1.
					alls[2][0] = d.getString(d.getColumnIndex("vryzka_ID"));// open dialog for which
					// The raw code is copied here before alls[1][1] is translated into a label
					// below, since that translation overwrites it.
					alls[2][1] = d.getString(d.getColumnIndex("opisanieotkydesadannite")); // status
						// Same code-to-label mapping as in showPrboegsAll; unknown codes stay as
						// the raw string.
						if(nullChecker.notNull(alls[1][1])){
							   if(alls[1][1].equals("0")){//start
							    alls[1][1]=start;//status	   
							   }else if(alls[1][1].equals("1")){//finish
							    alls[1][1]=finish;//status	 
							   }else if(alls[1][1].equals("2")){//fillup
							    alls[1][1]=fillup;//status	 
							   }else if(alls[1][1].equals("3")){//expense
							    alls[1][1]=expense;//status
							   }else if(alls[1][1].equals("4")){//dailycheck
								alls[1][1]=dailychk;//status   
							   }else if(alls[1][1].equals("44")){//reefer
								alls[1][1]=refeer;//status   
							   }else if(alls[1][1].equals("45")){//cart
								alls[1][1]=forkcart;//status   
							   }else if(alls[1][1].equals("46")){//auth
								alls[1][1]=auth;//status   
							   }else if(alls[1][1].equals("5")){//timer
								 alls[1][1]=timer;//status   
							   }else if(alls[1][1].equals("6")){//state
							     alls[1][1]=state;//status	 					   
							   }
					    }
				}
				d.close();
			}
		}
		db.close();
		// The grid is always returned non-null with 3 rows of 7 columns.
		return alls;
	}
	
	/**
	 * Computes the distance driven by truck kamionid on a given date. result[0] is the highest
	 * reading up to and including that date, result[1] the highest before it, and result[3] their
	 * difference. Returns null only when the cursor is null.
	 */
	public String[] odosExport(int kamionid,String date){
		String[] result=null;
		ProDb db = new ProDb(this.context);
		Cursor c=null;
	    // One statement with three scalar subqueries, each of which yields null when no rows
	    // match, so the cursor has a single row.
	    c=db.selectdb(" Select "
	    		+" (select max(kilometri) as km "
	    		+ " from probegkamionsh where kamion_ID="
	    		+kamionid+" AND Date(datachas)<=Date('"+escapeSql(date)+"')) as finishodo, "
	    		+" (select max(kilometri) as km "
	    		+" from probegkamionsh where kamion_ID="+kamionid+" AND Date(datachas)<Date('"+escapeSql(date)+"')) as startodo, "
	    		+" (select min(kilometri) as km "
	    		+" from probegkamionsh where kamion_ID="+kamionid+" AND Date(datachas)<=Date('"+escapeSql(date)+"')) as ifstartodonull "
	    		+" ;", c);
	    if (c != null) {
	        // The array has 4 slots; slots left unfilled below stay null.
	        result=new String[4];
	    	if(c.moveToFirst()){
		      result[0]=c.getString(c.getColumnIndex("finishodo"));
		      result[1]=c.getString(c.getColumnIndex("startodo"));
		      result[2]=c.getString(c.getColumnIndex("ifstartodonull"));//ifstartodonull
		      
		      // Without any reading up to the date, result[0] is null, nothing is computed, and
		      // result[3] stays null.
		      if(nullChecker.notNull(result[0])){
		        if(nullChecker.notNull(result[1])){
		      	 // Integer.parseInt throws NumberFormatException if a stored reading is not a
		      	 // plain integer string, and that exception is not caught here.
		      	 int finish=Integer.parseInt(result[0]);
		      	 int start=Integer.parseInt(result[1]);
		  	     // E.g. finishodo 1500 and startodo 1200 give a distance of 300; all three values
		  	     // are formatted after the subtraction.
		  	     result[3]=String.valueOf((finish-start));
		  	     result[3]=formatter.formatkmmi(result[3]);
		  	     result[0]=formatter.formatkmmi(result[0]);
		  	     result[1]=formatter.formatkmmi(result[1]);
		        }else if(!nullChecker.notNull(result[1]) && nullChecker.notNull(result[2])){
		       	 int finish=Integer.parseInt(result[0]);
			     int start=Integer.parseInt(result[2]);
			     result[3]=String.valueOf((finish-start));
			     result[3]=formatter.formatkmmi(result[3]);
			     result[0]=formatter.formatkmmi(result[0]);
			     result[1]=formatter.formatkmmi(result[2]);//ifstartodonull
		        }
		      }
		    }
	    	c.close();
	    }
	    db.close();
	    // result[2] keeps the unformatted minimum reading, while the other slots are formatted.
	    return result;
	}
	
	/**
	 * Builds an HTML timeline of the matching records with the same filters as showPrboegsAll but
	 * a fixed ascending order. Each row shows the odometer digits, a status icon, the date and a
	 * detail block taken from the linked record. Returns an empty string when nothing matches.
	 */
	String getDataTimeLine(
			String startdate,String finishdate,int pokakvo,int kursid,int where,int whoid){
		// res stays null when the count is zero, which the HTML step below turns into an empty
		// result.
		int count=0;String[][] res=null;
		this.dateFormatter = new TimeDateforms(this.context);
		this.formatter = new LFormat();
		ProDb db = new ProDb(this.context);
	    Cursor c=null,d=null;
	    StringBuilder sbb = new StringBuilder();
	    // This count query is identical to the one in showPrboegsAll.
	    sbb.append("select count(*) as broj from probegkamionsh ");
	    if(nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)
	    		|| (where>0 && whoid>0) || (pokakvo==1)){
	    	sbb.append(" WHERE ");
	    }
	    //date, kurs, object
	    if(pokakvo==0){//date
	       if(nullChecker.notNull(startdate)){
	        sbb.append(" Date(datachas)>=Date('");sbb.append(escapeSql(startdate));sbb.append("') ");
	       }
	       if(nullChecker.notNull(finishdate)){
	    	 if(nullChecker.notNull(startdate)){
	    	  sbb.append(" AND ");
	    	 }
	         sbb.append(" Date(datachas)<=Date('");sbb.append(escapeSql(finishdate));sbb.append("') ");
	       }
	       if((where==1 || where==2) && whoid>0
	    		   && (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))){
	    	   sbb.append(" AND ");
	       }
	       if(whoid>0){
		     if(where==1){//truck
		      sbb.append(" kamion_ID=");sbb.append(whoid);sbb.append(" ");
		     }else if(where==2){//driver
		      sbb.append(" shofior_ID=");sbb.append(whoid);sbb.append(" ");
		     }
	       }
	    }else if (pokakvo == 1) {
	      sbb.append(" kurs_ID=");sbb.append(kursid);sbb.append(" ");
	    }
	    
	    sbb.append(";");
	    
	    c=db.selectdb(sbb.toString(), c);
		if (c != null) {
			if(c.moveToFirst()){
			     count=c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		// Same data query and filters as showPrboegsAll; only the ordering differs.
		if(count!=0){
			StringBuilder sb = new StringBuilder();
			 sb.append(" Select  ");
			 sb.append(" probegkamionsh_ID, ");
			 sb.append(" kilometri, ");
			 sb.append(" datachas, ");
			 sb.append(" opisanieotkydesadannite, ");
			 sb.append(" vryzka_ID, ");
			 sb.append(" kam.regnomer as kamion, ");
			 sb.append(" odm.odometric as odom ");
			 sb.append(" FROM probegkamionsh ");
			 sb.append(" left join kamion as kam using(kamion_ID) ");
			 sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
			//date, kurs, object
			  if(nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)
			    		|| (where>0 && whoid>0) || (pokakvo==1)){
			    	sb.append(" WHERE ");
			    }
			   //date, kurs, object
			    if(pokakvo==0){//date
			       if(nullChecker.notNull(startdate)){
			        sb.append(" Date(probegkamionsh.datachas)>=Date('");sb.append(escapeSql(startdate));sb.append("') ");
			       }
			       if(nullChecker.notNull(finishdate)){
			    	 if(nullChecker.notNull(startdate)){
			    	  sb.append(" AND ");
			    	 }
			         sb.append(" Date(probegkamionsh.datachas)<=Date('");sb.append(escapeSql(finishdate));sb.append("') ");
			       }
			       if((where==1 || where==2) && whoid>0
			    		   && (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))){
			    	   sb.append(" AND ");
			       }
			       if(whoid>0){
				     if(where==1){//truck
				      sb.append(" probegkamionsh.kamion_ID=");sb.append(whoid);sb.append(" ");
				     }else if(where==2){//driver
				      sb.append(" probegkamionsh.shofior_ID=");sb.append(whoid);sb.append(" ");
				     }
			       }
			    }else if (pokakvo == 1) {
			      sb.append(" probegkamionsh.kurs_ID=");sb.append(kursid);sb.append(" ");
			    }
			    //order
			    if ((pokakvo==0) && (where==2)) {//shofior show by date
			     sb.append(" ORDER BY DateTime(datachas) ");	 
			    }else if((pokakvo==1) || ((pokakvo == 0) && (where==1))){//kurs,or date truck always order by kilometri ASC
			     sb.append(" ORDER BY kilometri ");
			    }else//otherwise order by kilometri, then truck
			     sb.append(" ORDER BY kilometri,kamion ");
			    
			    // Every branch above adds an ORDER BY, so ASC always has a clause to attach to.
			    sb.append(" ASC ");
			
			 sb.append(";");	
			// A null cursor leaves res null and produces the empty string.
			d=db.selectdb(sb.toString(), d);
			 if (d != null) {
				 // Same layout as in showPrboegsAll, but the status code in row 5 stays raw
				 // because the HTML step below branches on it.
				 res = new String[8][count];
				 int i=0;
				 String truck=this.context.getString(R.string.truck).toUpperCase();
			     if(d.moveToFirst()){
					 do{
					   res[0][i]=d.getString(d.getColumnIndex("probegkamionsh_ID"));
					   // This uses dendatachas rather than datachas, so the date text here may
					   // differ from the list view.
					   res[1][i]=dateFormatter.dendatachas(d.getString(d.getColumnIndex("datachas")));//date and time				   
					   res[2][i]=d.getString(d.getColumnIndex("kamion"));//truck
					   if(nullChecker.notNull(res[2][i])){
						res[2][i]=truck+" "+res[2][i];//truck
					   }
					   res[3][i]=d.getString(d.getColumnIndex("kilometri"));//odo
					   res[4][i]=d.getString(d.getColumnIndex("odom"));//odom
					   // Unlike showPrboegsAll, the reading in row 3 is not formatted and the unit
					   // stays separate in row 4.
					   res[5][i]=d.getString(d.getColumnIndex("opisanieotkydesadannite"));//status
					   res[6][i]=d.getString(d.getColumnIndex("vryzka_ID"));//open dialog which
					   i++;
					 }while(d.moveToNext());
					 // Only the summary cell is formatted, and the HTML step below never reads row
					 // 7.
					 res[7][0]=this.context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(i));
				 }
				 d.close();
			 }
		}
		// Closed before the HTML is built, since only the arrays in res are needed from here on.
		db.close();
		// The initial capacity only presizes the buffer; it grows as needed for longer timelines.
		StringBuilder sb = new StringBuilder(60000);
		 // One helper per linked record type is created with ID 0 and reused for every row below.
		 DBkursById kurs_obj = new DBkursById(context, 0);
		 DBfuelDataById gorivo_obj = new DBfuelDataById(context, 0);
		 DBrazhodiById razhod_obj = new DBrazhodiById(context, 0);
		 DBgetDnevnaproverkaById dcheck_obj = new DBgetDnevnaproverkaById(context, 0);
		 DBcheckhladilnoremarkeById reefer_obj = new DBcheckhladilnoremarkeById(context, 0);
		 DBproverakolmotokarById kolmot_obj = new DBproverakolmotokarById(context, 0);
		 DBkontrolproverkaById auth_obj = new DBkontrolproverkaById(context, 0);
		 DBtajmerById tajmer_obj = new DBtajmerById(context, 0);
		 DBprogbeposhtatById shtat_obj = new DBprogbeposhtatById(context, 0);
        // res[0].length equals the count, so a zero count or a null res yields no table at all.
        if(res!=null && res[0].length>0){
       sb.append("<table class=\"table1\">");
        sb.append("    <tbody>");
        for(int i=0;i<res[0].length;i++){    		
         sb.append("<tr>");
          sb.append("      <td class=\"col1\">");
           sb.append("        <div>");
            // Each character of the reading gets its own odo span, e.g. 1500 becomes four spans.
            if(nullChecker.notNull(res[3][i])){
             char[] singles=res[3][i].toCharArray();
             for(int u=0;u<singles.length;u++){
              sb.append("<span class=\"odo\">");sb.append(singles[u]);sb.append("</span>");
             }
            }
            // The unit characters use the same odo span, so they render in the same digit style
            // right after the reading.
            if(nullChecker.notNull(res[4][i])){
             char[] singles=res[4][i].toCharArray();
             for(int u=0;u<singles.length;u++){
              sb.append("<span class=\"odo\">");sb.append(singles[u]);sb.append("</span>");
             }
            }
           sb.append("        </div>");
          sb.append("      </td>");
          
          sb.append("      <td class=\"col2\">");
           sb.append("        <hr>         ");
          sb.append("      </td>");
          
          sb.append("      <td class=\"col3\">");
            // The icon's id attribute carries the status code, so only the ten codes listed get an
            // icon; any other code gets none.
            if(nullChecker.notNull(res[5][i])){
             if(res[5][i].equals("0")){
              sb.append("        <img src=\"\" id=\"0\" class=\"ico\">");//start                
             }else if(res[5][i].equals("1")){
              sb.append("        <img src=\"\" id=\"1\" class=\"ico\">");//finish 
             }else if(res[5][i].equals("2")){
              sb.append("        <img src=\"\" id=\"2\" class=\"ico\">");//fuel 
             }else if(res[5][i].equals("3")){
              sb.append("        <img src=\"\" id=\"3\" class=\"ico\">");//expense 
             }else if(res[5][i].equals("4")){
              sb.append("        <img src=\"\" id=\"4\" class=\"ico\">");//dailycheckup 
             }else if(res[5][i].equals("44")){
              sb.append("        <img src=\"\" id=\"44\" class=\"ico\">");//reefercheckup 
             }else if(res[5][i].equals("45")){
              sb.append("        <img src=\"\" id=\"45\" class=\"ico\">");//cartforkcheckup 
             }else if(res[5][i].equals("46")){
              sb.append("        <img src=\"\" id=\"46\" class=\"ico\">");//authoritycheckup 
             }else if(res[5][i].equals("5")){
              sb.append("        <img src=\"\" id=\"5\" class=\"ico\">");//timer 
             }else if(res[5][i].equals("6")){
              sb.append("        <img src=\"\" id=\"6\" class=\"ico\">");//ByState 
             }
            }
           // If the date was null, StringBuilder appends the text null here.
           sb.append("        <div class=\"datetime\">");sb.append(res[1][i]);sb.append("</div>");
          sb.append("      </td>");
          
          sb.append("      <td class=\"col2\">");
           sb.append("        <hr>         ");
          sb.append("      </td>");
          
           sb.append("      <td>");
           sb.append("        <table class=\"createddiv\">");
            sb.append("          <tbody><tr>");
             sb.append("            <td class=\"txt\">");
             // The detail cell shows an upper-case heading for the status, then lines read from
             // the linked record through the matching helper.
             if(nullChecker.notNull(res[5][i])){
               if(res[5][i].equals("0")){
                 if(nullChecker.notNull(res[6][i])){
                  // A link ID that does not parse leaves id at 0, which is still passed to the
                  // helpers.
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  String[][] rundata1 = kurs_obj.showRunInfo(id);
                  String[][] rundata2 = kurs_obj.showRunFinance(id);
                  String[][] rundata3 = kurs_obj.showRunCargo(id);
                  String[][] rundata4 = kurs_obj.showRunContract(id);
                  String[][] rundata5 = kurs_obj.showRunStatistics(id);
                  // Each of the five run grids is emitted the same way: row 0 holds labels and row
                  // 1 values, and a value row is expected to be at least as long as its label row.
                  sb.append(context.getString(R.string.newrun).toUpperCase());                  
                  // Two line breaks separate a block from the heading, but only when the block's
                  // first value is present; after that, each non-null value becomes a line of the
                  // form label: value.
                  if(rundata1!=null){
                   if(nullChecker.notNull(rundata1[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata1[0].length;z++){
                    if(nullChecker.notNull(rundata1[1][z])){
                     sb.append(rundata1[0][z]);sb.append(": ");sb.append(rundata1[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata2!=null){
                   if(nullChecker.notNull(rundata2[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata2[0].length;z++){
                    if(nullChecker.notNull(rundata2[1][z])){
                     sb.append(rundata2[0][z]);sb.append(": ");sb.append(rundata2[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata3!=null){
                   if(nullChecker.notNull(rundata3[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata3[0].length;z++){
                    if(nullChecker.notNull(rundata3[1][z])){
                     sb.append(rundata3[0][z]);sb.append(": ");sb.append(rundata3[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata4!=null){
                   if(nullChecker.notNull(rundata4[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata4[0].length;z++){
                    if(nullChecker.notNull(rundata4[1][z])){
                     sb.append(rundata4[0][z]);sb.append(": ");sb.append(rundata4[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata5!=null){
                   if(nullChecker.notNull(rundata5[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata5[0].length;z++){
                    if(nullChecker.notNull(rundata5[1][z])){
                     sb.append(rundata5[0][z]);sb.append(": ");sb.append(rundata5[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
               }else if(res[5][i].equals("1")){
                 // Same five run blocks as for status 0; the heading comes from R.string.finish.
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  String[][] rundata1 = kurs_obj.showRunInfo(id);
                  String[][] rundata2 = kurs_obj.showRunFinance(id);
                  String[][] rundata3 = kurs_obj.showRunCargo(id);
                  String[][] rundata4 = kurs_obj.showRunContract(id);
                  String[][] rundata5 = kurs_obj.showRunStatistics(id);
                  sb.append(context.getString(R.string.finish).toUpperCase());                  
                  if(rundata1!=null){
                   if(nullChecker.notNull(rundata1[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata1[0].length;z++){
                    if(nullChecker.notNull(rundata1[1][z])){
                     sb.append(rundata1[0][z]);sb.append(": ");sb.append(rundata1[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata2!=null){
                   if(nullChecker.notNull(rundata2[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata2[0].length;z++){
                    if(nullChecker.notNull(rundata2[1][z])){
                     sb.append(rundata2[0][z]);sb.append(": ");sb.append(rundata2[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata3!=null){
                   if(nullChecker.notNull(rundata3[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata3[0].length;z++){
                    if(nullChecker.notNull(rundata3[1][z])){
                     sb.append(rundata3[0][z]);sb.append(": ");sb.append(rundata3[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata4!=null){
                   if(nullChecker.notNull(rundata4[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata4[0].length;z++){
                    if(nullChecker.notNull(rundata4[1][z])){
                     sb.append(rundata4[0][z]);sb.append(": ");sb.append(rundata4[1][z]);sb.append("<br />");
                    }
                   }
                  }
                  if(rundata5!=null){
                   if(nullChecker.notNull(rundata5[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<rundata5[0].length;z++){
                    if(nullChecker.notNull(rundata5[1][z])){
                     sb.append(rundata5[0][z]);sb.append(": ");sb.append(rundata5[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("2")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Fill-up details come from one grid with the same label and value rows.
                  String[][] datafuel = gorivo_obj.showFillUpID(id);
                  sb.append(context.getString(R.string.fillup).toUpperCase());                  
                  if(datafuel!=null){
                   if(nullChecker.notNull(datafuel[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<datafuel[0].length;z++){
                    if(nullChecker.notNull(datafuel[1][z])){
                     sb.append(datafuel[0][z]);sb.append(": ");sb.append(datafuel[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("3")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Expense details follow the same block layout as the fill-up branch.
                  String[][] data = razhod_obj.showExpenseID(id);
                  sb.append(context.getString(R.string.expense).toUpperCase());                  
                  if(data!=null){
                   if(nullChecker.notNull(data[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<data[0].length;z++){
                    if(nullChecker.notNull(data[1][z])){
                     sb.append(data[0][z]);sb.append(": ");sb.append(data[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("4")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Daily check details follow the same block layout.
                  String[][] data = dcheck_obj.showCheckID(id);
                  sb.append(context.getString(R.string.dailycheck).toUpperCase());                  
                  if(data!=null){
                   if(nullChecker.notNull(data[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<data[0].length;z++){
                    if(nullChecker.notNull(data[1][z])){
                     sb.append(data[0][z]);sb.append(": ");sb.append(data[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("44")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Reefer check details; the heading uses R.string.reeferinspection.
                  String[][] data = reefer_obj.showRefeerCheckID(id);
                  sb.append(context.getString(R.string.reeferinspection).toUpperCase());                  
                  if(data!=null){
                   if(nullChecker.notNull(data[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<data[0].length;z++){
                    if(nullChecker.notNull(data[1][z])){
                     sb.append(data[0][z]);sb.append(": ");sb.append(data[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("45")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Cart and forklift check details follow the same block layout.
                  String[][] data = kolmot_obj.showKolMotCheckID(id);
                  sb.append(context.getString(R.string.cartforkliftcheck).toUpperCase());                  
                  if(data!=null){
                   if(nullChecker.notNull(data[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<data[0].length;z++){
                    if(nullChecker.notNull(data[1][z])){
                     sb.append(data[0][z]);sb.append(": ");sb.append(data[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("46")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Authority check details follow the same block layout.
                  String[][] data = auth_obj.showKontrolProvID(id);
                  sb.append(context.getString(R.string.authoritycheck).toUpperCase());                  
                  if(data!=null){
                   if(nullChecker.notNull(data[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<data[0].length;z++){
                    if(nullChecker.notNull(data[1][z])){
                     sb.append(data[0][z]);sb.append(": ");sb.append(data[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("5")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Timer details; the heading uses R.string.timer.
                  String[][] data = tajmer_obj.showRunID(id);
                  sb.append(context.getString(R.string.timer).toUpperCase());                  
                  if(data!=null){
                   if(nullChecker.notNull(data[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<data[0].length;z++){
                    if(nullChecker.notNull(data[1][z])){
                     sb.append(data[0][z]);sb.append(": ");sb.append(data[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }else if(res[5][i].equals("6")){
                 if(nullChecker.notNull(res[6][i])){
                  int id=0;try{id=Integer.parseInt(res[6][i]);}catch(NumberFormatException e){}
                  // Distance-by-state details; the heading uses R.string.distancebystate.
                  String[][] data = shtat_obj.showDistByStateID(id);
                  sb.append(context.getString(R.string.distancebystate).toUpperCase());                  
                  if(data!=null){
                   if(nullChecker.notNull(data[1][0])){
                    sb.append("<br />");sb.append("<br />");
                   }
                   for(int z=0;z<data[0].length;z++){
                    if(nullChecker.notNull(data[1][z])){
                     sb.append(data[0][z]);sb.append(": ");sb.append(data[1][z]);sb.append("<br />");
                    }
                   }
                  }
                 }
                }
             }
            // The cell and row are closed even when the status is null or unknown, so the table
            // stays well formed.
            sb.append("            </td>");
           sb.append("          </tr>");
          sb.append("        </tbody></table>");
          sb.append("      </td>");
        sb.append("    </tr>        ");
        }
       // The outer table is closed only inside the non-empty branch, matching where it was opened.
       sb.append("  </tbody></table>");
        }
		// An empty string when nothing matched, otherwise the full table markup.
		return sb.toString();
	}
	
	/**
	 * Returns how many records match the same filters as showPrboegsAll, or 0 when none do or the
	 * cursor is null; orderby and orderway do not affect the count.
	 */
	public int checkExport(String startdate,String finishdate,int pokakvo,int kursid,int where,int whoid,
			int orderby,int orderway){
		int count=0;
		ProDb db = new ProDb(this.context);
	    Cursor c=null;
	    StringBuilder sbb = new StringBuilder();
	    // The WHERE clause is built by the same steps as in showPrboegsAll, so this count matches
	    // the width of the grid that method returns for the same arguments.
	    sbb.append("select count(*) as broj from probegkamionsh ");
	    if(nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)
	    		|| (where>0 && whoid>0) || (pokakvo==1)){
	    	sbb.append(" WHERE ");
	    }
	      //date, kurs, object
	      if(pokakvo==0){//date
	       if(nullChecker.notNull(startdate)){
	        sbb.append(" Date(datachas)>=Date('");sbb.append(escapeSql(startdate));sbb.append("') ");
	       }
	       if(nullChecker.notNull(finishdate)){
	    	 if(nullChecker.notNull(startdate)){
	    	  sbb.append(" AND ");
	    	 }
	         sbb.append(" Date(datachas)<=Date('");sbb.append(escapeSql(finishdate));sbb.append("') ");
	       }
	       if((where==1 || where==2) && whoid>0
	    		   && (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))){
	    	   sbb.append(" AND ");
	       }
	       if(whoid>0){
		     if(where==1){//truck
		      sbb.append(" kamion_ID=");sbb.append(whoid);sbb.append(" ");
		     }else if(where==2){//driver
		      sbb.append(" shofior_ID=");sbb.append(whoid);sbb.append(" ");
		     }
	       }
	      }else if (pokakvo == 1) {
	        sbb.append(" kurs_ID=");sbb.append(kursid);sbb.append(" ");
	      }
	      
	      sbb.append(";");
	      
	      // A missing cursor or an empty result leaves count at 0.
	      c=db.selectdb(sbb.toString(), c);
	    if (c != null) {
			if(c.moveToFirst()){
			     count=c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
	    db.close();
	    // The database is closed before returning, so nothing stays open between calls.
	    return count;
	}
}
