/*
 * Reads daily vehicle check records from the dnevnaproverka table through ProDb cursors and turns
 * them into strings, arrays and HTML for display and export. The constructors load one record into
 * the shared result array, and the simple getters then read that array by fixed index. The other
 * methods are independent queries: each opens its own ProDb, usually counts the matching rows
 * first, sizes its output from that count, and closes the database before returning. The list,
 * statistics, export and HTML methods share one filter scheme, where pokakvo 0 filters by date
 * range and optionally by truck or driver, and pokakvo 1 filters by course. Numeric codes stored
 * in the table become localized labels taken from string resources before they are returned.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

/**
 * An instance is bound to one Context for its whole life. Every method after construction uses
 * that context to read resources and open the database, so the context must stay valid while the
 * object is in use.
 */
public class DBgetDnevnaproverkaById {
	private Context context;
	/**
	 * Holds the loaded record as strings. The two-argument constructor fills 15 slots and the
	 * three-argument one fills 13. It stays null when no constructor query ran or no cursor came
	 * back, and each getter then returns null.
	 */
	private String[] result = null;
	private IsNotNull nullChecker = new IsNotNull();
	/**
	 * Recreated inside each method that formats odometer values, so no formatting state carries
	 * over from one call to the next.
	 */
	private LFormat formatter;
	/**
	 * Set only by the three-argument constructor, to the row count of the whole table. Otherwise
	 * it keeps its initial 0.
	 */
	private int countme = 0;
	/**
	 * Also recreated per call by the methods that format dates. The three-argument constructor
	 * creates it too, but does not read it there.
	 */
	private TimeDateforms dateFormatter;
	
	/**
	 * Loads the check whose dnevnaproverka_ID equals id. Nothing is read when id is zero or
	 * negative, or when the table is empty. When the table has rows but none matches id, result is
	 * still allocated and all its slots stay null, so the getters return null just as if nothing
	 * had been loaded.
	 */
	public DBgetDnevnaproverkaById(Context context, int id) {
		int count = 0;
		this.context = context;
		if (id > 0) {
			// A fresh ProDb is opened only inside this branch, which is why the matching close is
			// also inside it.
			ProDb db = new ProDb(context);
			Cursor c = null;
			Cursor d = null;
			// Counts the whole table, not the rows for this id. The second query is skipped only
			// when the table has no rows at all.
			String sqlcheck = "select count(*) as broj from dnevnaproverka;";
			// selectdb receives the cursor variable and returns the cursor it produced, which may
			// be null. Every read here is guarded by a null test and by moveToFirst.
			c = db.selectdb(sqlcheck, c);
			if (c != null) {
				if (c.moveToFirst()) {
					count = c.getInt(c.getColumnIndex("broj"));
				}
				// The count cursor is closed before the detail query opens another cursor on the
				// same ProDb.
				c.close();
			}
			if (count != 0) {
				String sql = "Select dnevnaproverka_ID, kurs_ID, datachas, spisyk_ID, proverkatip, proverkakamionremarka, kamion_ID, remarke_ID, remarke2_ID, shofior_ID, odometar, mestopolojenie, statusokproblem, koeremarke_ID, podpisimg  from dnevnaproverka where dnevnaproverka_ID="
						+ id + ";";
				d = db.selectdb(sql, d);
				if (d != null) {
					// Allocated before moveToFirst, so an id with no matching row leaves a 15-slot
					// array of nulls rather than a null array.
					result = new String[15];
					if (d.moveToFirst()) {
						// Slot 0 takes the id argument itself, not the column value. The numbers
						// match exactly whenever a row was found, because the WHERE clause
						// compares on that same id.
						result[0] = String.valueOf(id);
						// Slots 1 to 14 follow the select list order, and the getters below rely
						// on these fixed positions: 1 course, 2 date time, 3 checklist id, 4 type,
						// 5 target, 6 truck, 7 and 8 trailers, 9 driver, 10 odometer, 11 location,
						// 12 status, 13 koeremarke, 14 signature image.
						result[1] = d.getString(d.getColumnIndex("kurs_ID"));
						result[2] = d.getString(d.getColumnIndex("datachas"));
						result[3] = d.getString(d.getColumnIndex("spisyk_ID"));
						result[4] = d.getString(d
								.getColumnIndex("proverkatip"));
						result[5] = d.getString(d
								.getColumnIndex("proverkakamionremarka"));
						result[6] = d.getString(d.getColumnIndex("kamion_ID"));
						result[7] = d.getString(d.getColumnIndex("remarke_ID"));
						result[8] = d.getString(d.getColumnIndex("remarke2_ID"));
						result[9] = d.getString(d.getColumnIndex("shofior_ID"));
						result[10] = d.getString(d.getColumnIndex("odometar"));
						result[11] = d.getString(d
								.getColumnIndex("mestopolojenie"));
						result[12] = d.getString(d
								.getColumnIndex("statusokproblem"));
						result[13] = d.getString(d.getColumnIndex("koeremarke_ID"));
						result[14] = d.getString(d.getColumnIndex("podpisimg"));
					}
					d.close();
				}
			}
			// The database is closed only in the branch that opened it. A call with id of zero or
			// below touches no database at all.
			db.close();
		}
	}
	/**
	 * With izbor 1, loads the newest check of the truck whose kamion_ID equals id, ordering by
	 * datetime(datachas) descending and keeping one row. It also records the size of the whole
	 * table in countme, which the two-argument constructor does not do.
	 */
	public DBgetDnevnaproverkaById(Context context, int id, int izbor) {
		this.context = context;
		 String sql = "";
		dateFormatter = new TimeDateforms(context);
		// Only izbor 1 builds a query. Its select list stops at statusokproblem, so koeremarke_ID
		// and podpisimg are not loaded by this constructor.
		if (izbor == 1){
			sql = "Select dnevnaproverka_ID, kurs_ID, datachas, spisyk_ID, proverkatip, proverkakamionremarka, kamion_ID, remarke_ID, remarke2_ID, shofior_ID, odometar, mestopolojenie, statusokproblem  from dnevnaproverka where kamion_ID="
					+ id + " order by datetime(datachas) desc limit 1;";
		}
		int count = 0;
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		String sqlcheck = "select count(*) as broj from dnevnaproverka;";
		c = db.selectdb(sqlcheck, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
				// Because countme keeps the whole-table count, a caller can tell an empty table
				// apart from a truck that has no checks: countme() above 0 together with ID()
				// returning null means checks exist, but none for this truck.
				countme = count;
			}
			c.close();
		}
		if (count != 0) {
			d = db.selectdb(sql, d);
			if (d != null) {
				// Thirteen slots, one per selected column, so indices 13 and 14 do not exist in
				// this array.
				result = new String[13];
				if (d.moveToFirst()) {
					// Unlike the two-argument constructor, slot 0 is read from the row here,
					// because the argument is a truck id rather than a check id.
					result[0] = d.getString(d.getColumnIndex("dnevnaproverka_ID"));
					result[1] = d.getString(d.getColumnIndex("kurs_ID"));
					result[2] = d.getString(d.getColumnIndex("datachas"));
					result[3] = d.getString(d.getColumnIndex("spisyk_ID"));
					result[4] = d.getString(d
							.getColumnIndex("proverkatip"));
					result[5] = d.getString(d
							.getColumnIndex("proverkakamionremarka"));
					result[6] = d.getString(d.getColumnIndex("kamion_ID"));
					result[7] = d.getString(d.getColumnIndex("remarke_ID"));
					result[8] = d.getString(d.getColumnIndex("remarke2_ID"));
					result[9] = d.getString(d.getColumnIndex("shofior_ID"));
					result[10] = d.getString(d.getColumnIndex("odometar"));
					result[11] = d.getString(d
							.getColumnIndex("mestopolojenie"));
					result[12] = d.getString(d
							.getColumnIndex("statusokproblem"));
				}
				d.close();
			}
		}
		// Closed unconditionally, because this constructor opens the database on every path.
		db.close();
	}

	/**
	 * Returns the table size captured by the three-argument constructor. It returns 0 after the
	 * two-argument constructor, or when the table is empty.
	 */
	public int countme() {
		return countme;
	}

	/**
	 * Doubles each single quote so the value can sit between quotes in an SQL literal: it's
	 * becomes it''s, which SQLite reads back as it's. Null passes through as null, so the later
	 * notNull tests treat a missing date just as they would have before escaping.
	 */
	private String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Holds the id argument after the two-argument constructor, and the stored dnevnaproverka_ID
	 * after the three-argument one.
	 */
	public String ID() {
		return result != null ? result[0] : null;
	}

	public String kurs_ID() {
		return result != null ? result[1] : null;
	}

	public String datachas() {
		return result != null ? result[2] : null;
	}

	/**
	 * Resolves the stored checklist id to its name through DBgetSpisykById, which runs its own
	 * lookup on every call. Returns null when no record is loaded or when slot 3 fails the
	 * IsNotNull test. A slot holding non-numeric text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public String spisyk() {
		String s = null;
		if (result != null) {
			if (nullChecker.notNull(result[3])) {
				int id = Integer.parseInt(result[3]);
				DBgetSpisykById spisyk = new DBgetSpisykById(context, id);
				s = spisyk.ime();
			}
		}
		return s;
	}
	

	public String proverkatip() {
		return result != null ? result[4] : null;
	}

	/**
	 * Returns the raw target code. showCheckID and dataHtml translate codes 0, 1 and 2 into labels
	 * or plate numbers.
	 */
	public String proverkakamionremarka() {
		return result != null ? result[5] : null;
	}

	public String kamion_ID() {
		return result != null ? result[6] : null;
	}

	public String remarke_ID() {
		return result != null ? result[7] : null;
	}
	
	public String remarke2_ID() {
		return result != null ? result[8] : null;
	}
	
	public String shofior_ID() {
		return result != null ? result[9] : null;
	}
	
	public String odometar() {
		return result != null ? result[10] : null;
	}
	
	public String mestopolojenie() {
		return result != null ? result[11] : null;
	}
	
	/**
	 * Returns the raw status code. The list methods map 0 to the upper-cased ok label and 1 to the
	 * upper-cased failed label.
	 */
	public String statusokproblem() {
		return result != null ? result[12] : null;
	}
	/**
	 * Index 13 exists only in the 15-slot array of the two-argument constructor. After the
	 * three-argument constructor has filled result, this access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String koeremarke() {
		return result != null ? result[13] : null;
	}
	/**
	 * Returns the raw podpisimg column at index 14, under the same precondition as koeremarke():
	 * result must come from the two-argument constructor.
	 */
	public String podpisano() {
		return result != null ? result[14] : null;
	}
	
	/**
	 * Summarises the checks of one course as two text lines: the total count, then the counts with
	 * statusokproblem 0 and 1. Example: 5 checks, of which 4 have status 0 and 1 has status 1,
	 * give '<checks>: 5', a newline, then '<ok>: 4   <f_F>: 1', with three spaces between the two
	 * parts. It works independently of any loaded record.
	 */
	public String dnevProvResKurs(int id)
	   {
		String checks_str, ok_str, fail_str;
		checks_str = context.getResources().getString(R.string.checks);
	    ok_str = context.getResources().getString(R.string.ok);
	    fail_str = context.getResources().getString(R.string.f_F);
		// The defaults are the text "0" so the summary still prints numbers when the course has no
		// checks or a query returns no cursor.
		String checks = "0", pass = "0", fail = "0";
		int count = 0;
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		String sqlcheck = "select count(*) as broj from dnevnaproverka where kurs_ID="+id+";";
		c = db.selectdb(sqlcheck, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
				checks = String.valueOf(count);
			}
			c.close();
		}
		// The pass and fail queries run only when the course has at least one check, which saves
		// two queries for empty courses.
		if (count != 0) {
			String sql = "select count(*) as pass from dnevnaproverka where statusokproblem=0 AND kurs_ID="+id+";";
			d = db.selectdb(sql, d);
			if (d != null) {
				if (d.moveToFirst()) {
					// Read as a string because the value goes straight into the text. Rows with
					// any other status value fall into neither count, so pass plus fail can be
					// smaller than the total.
					pass = d.getString(d.getColumnIndex("pass"));	
				}
				d.close();
			}
			String sql2 = "select count(*) as fail from dnevnaproverka where statusokproblem=1 AND kurs_ID="+id+";";
			d = db.selectdb(sql2, d);
			if (d != null) {
				if (d.moveToFirst()) {
					fail = d.getString(d.getColumnIndex("fail"));
					
				}
				d.close();
			}
		}
		db.close();
		return (checks_str +  ": " + checks  + "\n" + ok_str + ": " + pass + "   " +
				  fail_str + ": "  + fail); 
	   }
	
	/**
	 * Returns one row per check of the course, highest check id first, with six columns: 0
	 * formatted date time, 1 odometer followed by column 7 of the truck record, 2 location, 3
	 * check type label, 4 status label, 5 check id as text. Returns null when the course has no
	 * checks or the select returns no cursor.
	 */
	public String[][] checksArrRes(int kursid){
		String[][] res=null;
		int count=0;
		String ok_str, fail_str;
		// The labels are upper-cased once here, before the loop, and then compared against every
		// row.
		ok_str=(context.getResources().getString(R.string.ok)).toUpperCase();
	    fail_str=(context.getResources().getString(R.string.failed)).toUpperCase();
		String[]checks_arr=context.getResources().getStringArray(R.array.checkstypearr);
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
	     String sqlcheck = "select count(*) as broj from dnevnaproverka where kurs_ID="+kursid+";";
	     c = db.selectdb(sqlcheck, c);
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
	         String sql = "Select dnevnaproverka_ID, datachas,  proverkatip, odometar, mestopolojenie, statusokproblem  from dnevnaproverka where kurs_ID=" + kursid + " order by dnevnaproverka_ID desc ;";
		     d = db.selectdb(sql, d);
		     // The truck comes from column 25 of the course record, parsed as an int, and is
		     // looked up once; the same truck text is then applied to every row. A blank or
		     // non-numeric value in that column makes parseInt throw NumberFormatException.
		     int ikamion = Integer.parseInt(new DBkursById(context, kursid).getCol(25));
		     DBkamionById kamion_obj=new DBkamionById(context, ikamion);
		     if (d != null)
		     {
		    	 // Sized from the count query, with i indexing straight into it. The count and the
		    	 // select use the same kurs_ID condition, so they describe the same set of rows.
		    	 res=new String[count][6];
		    	 int i=0;
			     if (d.moveToFirst())
			     {
			        do { 
			   	   
			            res[i][5] =d.getString(d.getColumnIndex("dnevnaproverka_ID"));
			            res[i][4] = d.getString(d.getColumnIndex("statusokproblem"));
			              // Status 0 and 1 become the upper-cased ok and failed labels. Any other
			              // value is kept exactly as stored.
			              if (res[i][4].equals("0")){res[i][4]=ok_str;}
			              if (res[i][4].equals("1")){res[i][4]=fail_str;} 
			            res[i][1] =formatter.formatkmmi(d.getString(d.getColumnIndex("odometar")))+" "+kamion_obj.getCol(7);
			            // Column 0 is first filled with the raw stored text and then replaced by
			            // the output of the shared TimeDateforms formatter.
			            res[i][0] =d.getString(d.getColumnIndex("datachas"));
			            res[i][0] =dateFormatter.datachas(res[i][0]);
			            res[i][2] =d.getString(d.getColumnIndex("mestopolojenie"));
			            res[i][3] =d.getString(d.getColumnIndex("proverkatip"));
			            // Type codes 0 to 3 are replaced by the matching entry of the
			            // checkstypearr resource array, which must therefore hold at least four
			            // entries. Other codes stay as stored.
			            if (res[i][3].equals("0")){res[i][3]=checks_arr[0];}
			     		if (res[i][3].equals("1")){res[i][3]=checks_arr[1];}
			     		if (res[i][3].equals("2")){res[i][3]=checks_arr[2];}
			     		if (res[i][3].equals("3")){res[i][3]=checks_arr[3];}
			            i++;  
			         }while( d.moveToNext());
			        
			     }	     
		     d.close();
		     }	
	    }
	    db.close();
	    return res;
	 }
	
	
	/**
	 * Counts the checks of one course with a single query. Returns 0 when the cursor is null or
	 * the course has none, and opens and closes its own database connection.
	 */
	public int kursCount(int kursid){
		int count=0;
		ProDb db = new ProDb(context);
	     Cursor c = null;
		 String sqlcheck = "select count(*) as broj from dnevnaproverka where kurs_ID="+kursid+";";
	     c = db.selectdb(sqlcheck, c);
	     if (c != null)
	     {
	     if (c.moveToFirst())
		    {
		    	count = c.getInt(c.getColumnIndex("broj"));
		    }
	     c.close();
	     }
	     db.close();
	     return count;
	}
	/**
	 * Lists checks as six-column rows in the checksArrRes layout, filtered and sorted by the
	 * arguments. pokakvo 1 keeps only kurs_ID equal to kursid and ignores the dates and who
	 * filter. pokakvo 0 applies an optional inclusive date range on Date(datachas), plus kamion_ID
	 * equal to whoid when where is 1, or shofior_ID equal to whoid when where is 2. orderby 0 to 3
	 * sorts by date time, type, checklist or status, and orderway 0 or 1 picks ascending or
	 * descending. Returns null when nothing matches.
	 */
	public String[][] showChecksAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
		// Quotes in both dates are doubled before the dates are spliced into the SQL text between
		// single quotes.
		startdate = escapeLiteral(startdate);
		finishdate = escapeLiteral(finishdate);
		String ok_str,fail_str;
		ok_str=(context.getResources().getString(R.string.ok)).toUpperCase();
	    fail_str=(context.getResources().getString(R.string.failed)).toUpperCase();
		String[]checks_arr=context.getResources().getStringArray(R.array.checkstypearr);
		
		int count = 0;
		String[][] res=null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		// The count query repeats the select's filter so its result can size the row array before
		// any rows are read.
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from dnevnaproverka ");
		// WHERE is written only when a condition will follow it. With no dates, no who filter and
		// pokakvo 0, the query counts the whole table.
		if (nullChecker.notNull(startdate)
				|| nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");
			}
			if (nullChecker.notNull(finishdate)) {
				// AND joins the two date bounds only when both are present. Example: a start date,
				// a finish date, where 2 and whoid 4 give WHERE Date(datachas)>=Date('<start>')
				// AND Date(datachas)<=Date('<finish>') AND shofior_ID=4.
				if (nullChecker.notNull(startdate))
					sbb.append(" AND ");
				sbb.append(" Date(datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			// A joining AND is needed before the truck or driver condition only when a date
			// condition precedes it. With no dates, the id condition directly follows WHERE, for
			// example WHERE kamion_ID=7.
			if ((where == 1 || where ==2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker
							.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} 
			}
		}else if (pokakvo == 1){
			// In course mode only kurs_ID is tested, so any dates passed in are ignored entirely.
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		// The statement ends here with no ORDER BY, because sorting cannot change the single count
		// value.
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("Select dnevnaproverka_ID, datachas,  proverkatip, ");
			// spisyk_ID is selected for the ORDER BY option 2, and odometric supplies the unit
			// text shown after each odometer value.
			sb.append("odometar, mestopolojenie, statusokproblem , spisyk_ID, odometric  ");
			sb.append(" from dnevnaproverka ");
			// Both joins are left joins, so a check whose truck or odometer unit is missing is
			// still listed; its odometric value is then null.
			sb.append(" left join kamion using (kamion_ID) ");
			sb.append("left join odometrics using(odometric_ID) ");
			// The select rebuilds exactly the same WHERE clause as the count above. The two
			// builders must stay in step, or the row array would not match the rows returned.
			if (nullChecker.notNull(startdate)
					|| nullChecker.notNull(finishdate)
					|| (where > 0 && whoid > 0) || pokakvo == 1) {
				sb.append(" WHERE ");
			}
			if (pokakvo == 0){
				if (nullChecker.notNull(startdate)) {
					sb.append(" Date(datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");
				}
				if (nullChecker.notNull(finishdate)) {
					if (nullChecker.notNull(startdate))
						sb.append(" AND ");
					sb.append(" Date(datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where ==2) && whoid > 0
						&& (nullChecker.notNull(startdate) || nullChecker
								.notNull(finishdate))) {
					sb.append(" AND ");
				}
				if (whoid > 0) {
					if (where == 1) {
						sb.append(" kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					} 
				}
			}else if (pokakvo == 1){
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			// Sorting by DateTime(datachas) orders on the parsed time value, rather than comparing
			// the stored text character by character.
			if (orderby == 0){
				sb.append(" ORDER BY DateTime(datachas) ");
			}else if (orderby ==1){
				sb.append(" ORDER BY proverkatip ");
			}else if (orderby ==2){
				sb.append(" ORDER BY spisyk_ID ");
			}else if (orderby ==3){
				sb.append(" ORDER BY statusokproblem ");
			}
			if (orderway == 0){
				sb.append(" ASC ");
			}else if (orderway ==1){
				sb.append(" DESC ");
			}				
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null) {
				// Each cursor row i fills array row i in the checksArrRes column layout. Column 1
				// here takes the joined odometric text instead of making a separate truck lookup.
				res=new String[count][6];
				int i=0;
				if (d.moveToFirst()) {
					do {
						res[i][4] = d.getString(d
								.getColumnIndex("statusokproblem"));
						if (res[i][4].equals("0")) {
							res[i][4] = ok_str;
						}
						if (res[i][4].equals("1")) {
							res[i][4] = fail_str;
						}
						// formatkmmi formats the raw odometer text, and the unit from odometrics
						// is added after a single space.
						res[i][1] = formatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) +" "+d.getString(d.getColumnIndex("odometric"));
						res[i][0] = d.getString(d.getColumnIndex("datachas"));
						res[i][0] = dateFormatter.datachas(res[i][0]);
						res[i][2] = d.getString(d
								.getColumnIndex("mestopolojenie"));
						res[i][5] = d.getString(d
								.getColumnIndex("dnevnaproverka_ID"));
						res[i][3] = d.getString(d
								.getColumnIndex("proverkatip"));
						if (res[i][3].equals("0")) {
							res[i][3] = checks_arr[0];
						}
						if (res[i][3].equals("1")) {
							res[i][3] = checks_arr[1];
						}
						if (res[i][3].equals("2")) {
							res[i][3] = checks_arr[2];
						}
						if (res[i][3].equals("3")) {
							res[i][3] = checks_arr[3];
						}
						i++;
					} while (d.moveToNext());

				}
				d.close();
			}
		}
		db.close();
		return res;
	}
	
	/**
	 * Builds a three-line summary for the same filter as showChecksAll: the found label with the
	 * total, then the upper-cased ok label with the count of status 0, then the upper-cased failed
	 * label with the count of status 1. Example: 12 matches, 9 passed and 3 failed give '<found>
	 * 12', '<OK> 9', '<FAILED> 3', each count passed through formatkmmi. Returns null when nothing
	 * matches.
	 */
	public String  showChecksAllStat(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
		startdate = escapeLiteral(startdate);
		finishdate = escapeLiteral(finishdate);
		context.getResources().getString(R.string.ok).toUpperCase();
	    context.getResources().getString(R.string.failed).toUpperCase();
	  	context.getResources().getStringArray(R.array.checkstypearr);
		int count = 0;
		String res = null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		// The total uses the same WHERE construction as showChecksAll, so the found figure agrees
		// with the number of rows that method would list.
		sbb.append("select count(*) as broj from dnevnaproverka ");
		if (nullChecker.notNull(startdate)
				|| nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate))
					sbb.append(" AND ");
				sbb.append(" Date(datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where ==2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker
							.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} 
			}
		}else if (pokakvo == 1){
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
			// res starts as the found line, and each pass of the loop below appends one newline
			// and one status line to it.
			res=context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(count));
			// ii == 0 counts passed checks, ii == 1 counts failed ones
			for(int ii=0;ii<2;ii++){
				StringBuilder sb = new StringBuilder();
				sb.append("Select count(*) as broj from dnevnaproverka ");
				// The status test comes first, so the filter conditions join it with AND instead
				// of opening their own WHERE clause.
				sb.append(" WHERE statusokproblem=");
				sb.append(ii);
				sb.append(" ");
				if (nullChecker.notNull(startdate)
						|| nullChecker.notNull(finishdate)
						|| (where > 0 && whoid > 0) || pokakvo == 1) {
					sb.append(" AND ");
				}
				if (pokakvo == 0){
					if (nullChecker.notNull(startdate)) {
						sb.append(" Date(datachas)>=Date('");
						sb.append(startdate);
						sb.append("') ");
					}
					if (nullChecker.notNull(finishdate)) {
						if (nullChecker.notNull(startdate))
							sb.append(" AND ");
						sb.append(" Date(datachas)<=Date('");
						sb.append(finishdate);
						sb.append("') ");
					}
					if ((where == 1 || where ==2) && whoid > 0
							&& (nullChecker.notNull(startdate) || nullChecker
									.notNull(finishdate))) {
						sb.append(" AND ");
					}
					if (whoid > 0) {
						if (where == 1) {
							sb.append(" kamion_ID=");
							sb.append(whoid);
							sb.append(" ");
						} else if (where == 2) {
							sb.append(" shofior_ID=");
							sb.append(whoid);
							sb.append(" ");
						} 
					}
					
				}else if (pokakvo == 1){
					sb.append(" kurs_ID=");
					sb.append(kursid);
					sb.append(" ");
				}
				if (orderby == 0){
					sb.append(" ORDER BY DateTime(datachas) ");
				}else if (orderby ==1){
					sb.append(" ORDER BY proverkatip ");
				}else if (orderby ==2){
					sb.append(" ORDER BY spisyk_ID ");
				}else if (orderby ==3){
					sb.append(" ORDER BY statusokproblem ");
				}
				if (orderway == 0){
					sb.append(" ASC ");
				}else if (orderway ==1){
					sb.append(" DESC ");
				}
				sb.append(";");
				d = db.selectdb(sb.toString(), d);
				if (d != null && d.moveToFirst()) {
					if (d.moveToFirst()) {
						if (ii==0){
							// Passes 0 and 1 append the ok and failed lines in that order, so the
							// summary always lists passed before failed when both queries return a
							// row.
							res=res+"\n"+context.getString(R.string.ok).toUpperCase()+" "+formatter.formatkmmi(d.getString(d.getColumnIndex("broj")));  
						}else if (ii==1){
							res=res+"\n"+context.getString(R.string.failed).toUpperCase()+" "+formatter.formatkmmi(d.getString(d.getColumnIndex("broj")));
						}
					}
					d.close();
				}
	  	}
		}
		db.close();
		return res;
	}	
	
	
	/**
	 * Returns a 2 by 12 table for one check. Row 0 holds upper-cased column headings, and row 1
	 * holds the matching values, resolved through joins to the checklist, driver, truck, trailers
	 * and odometer unit. The headings are always filled in. The value row stays all null when the
	 * table is empty or the id has no row.
	 */
	public String[][] showCheckID(int id) {
		String[][] alls= new String[2][12];
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		int count = 0;
		 Cursor c = null;
		 Cursor d = null;
		 ProDb db = new ProDb(context);
		 String[]checks_arr=context.getResources().getStringArray(R.array.checkstypearr);
	     String[]units=context.getResources().getStringArray(R.array.checkunits);
	     alls[0][0] =context.getString(R.string.dateandtime).toUpperCase();
		 alls[0][1] =context.getString(R.string.check).toUpperCase();
		 alls[0][2] =context.getString(R.string.checktype).toUpperCase();
		 alls[0][3] =context.getString(R.string.checklist).toUpperCase();
		 alls[0][4] =context.getString(R.string.driver).toUpperCase();
		 alls[0][5] =context.getString(R.string.truck).toUpperCase();
		 alls[0][6] =context.getString(R.string.truckodometer).toUpperCase();
		 alls[0][7] =context.getString(R.string.trailer1).toUpperCase();
		 alls[0][8] =context.getString(R.string.trailer2).toUpperCase();
		 alls[0][9] =context.getString(R.string.location).toUpperCase();
		 alls[0][10]=context.getString(R.string.status).toUpperCase();
		 alls[0][11]=context.getString(R.string.signature).toUpperCase();
		 // Counts the whole table, so the detail query is skipped only when there are no checks at
		 // all, not when this particular id is absent.
		 String sql = "Select count(*) as broj from dnevnaproverka;";
		 c = db.selectdb(sql, c);
	     if (c != null)
	     {
	     if (c.moveToFirst())
		    {
		    	count = c.getInt(c.getColumnIndex("broj"));
		    }
	     c.close();
	     }
	     if (count > 0)
	     {
	    	 String[]yn = context.getResources().getStringArray(R.array.yesno);
	    	 // The trailer plates come from two aliases of remarke. remarke_ID joins through
	    	 // USING, while remarke2_ID needs an explicit ON because its column name differs from
	    	 // the key in remarke.
	    	 d = db.selectdb("Select datachas, proverkakamionremarka, proverkatip, s.opisanie as spisyka, (sh.ime||' '||sh.familia) as shof, kam.regnomer as kamiona, odometar, odometric, rem1.regnomer as rema1, rem2.regnomer as rema2, mestopolojenie, statusokproblem, podpis from dnevnaproverka "+
		               "left join spisyk as s using(spisyk_ID) left join shofior as sh using(shofior_ID) left join kamion as kam using(kamion_ID) left join kamion as kam2 using(kamion_ID) left join odometrics as ods using(odometric_ID) left join remarke as rem1 using(remarke_ID) left join remarke as rem2 on remarke2_ID=rem2.remarke_ID " +
		    		 "WHERE dnevnaproverka_ID ="+ id +";", d);
		    		if (d != null) {
		    			if (d.moveToFirst()) {
		    				alls[1][0] =dateFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
		    				// Target code 0, 1 or 2 is replaced by the matching checkunits entry,
		    				// after a null test so that a missing code stays null.
		    				alls[1][1] = d.getString(d.getColumnIndex("proverkakamionremarka"));
		    				if (nullChecker.notNull(alls[1][1])){
		    				  if (alls[1][1].equals("0")){alls[1][1]=units[0];}
		    				  if (alls[1][1].equals("1")){alls[1][1]=units[1];}
		    				  if (alls[1][1].equals("2")){alls[1][1]=units[2];}	
		    				}
		    				// Type codes 0 to 3 are mapped through checkstypearr, in the same way
		    				// as in the list methods, again guarded against null.
		    				alls[1][2] = d.getString(d.getColumnIndex("proverkatip"));
		    				if (nullChecker.notNull(alls[1][2])){
		    				  if (alls[1][2].equals("0")){alls[1][2]=checks_arr[0];}
		    				  if (alls[1][2].equals("1")){alls[1][2]=checks_arr[1];}
		    				  if (alls[1][2].equals("2")){alls[1][2]=checks_arr[2];}	
		    				  if (alls[1][2].equals("3")){alls[1][2]=checks_arr[3];}	
		    				}
		    				alls[1][3] = d.getString(d.getColumnIndex("spisyka"));
		    				alls[1][4] = d.getString(d.getColumnIndex("shof"));
		    				alls[1][5] = d.getString(d.getColumnIndex("kamiona"));
		    				// The odometer value is formatted by formatkmmi and followed by the
		    				// unit text from odometrics.
		    				alls[1][6] = formatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) +" "+d.getString(d.getColumnIndex("odometric"));
		    				alls[1][7] = d.getString(d.getColumnIndex("rema1"));
		    				alls[1][8] = d.getString(d.getColumnIndex("rema2"));
		    				alls[1][9] = d.getString(d.getColumnIndex("mestopolojenie"));
		    				// Status 0 or 1 becomes the upper-cased ok or failed label. The
		    				// else-if means a replaced label is never tested again.
		    				alls[1][10] = d.getString(d.getColumnIndex("statusokproblem"));
		    				if (nullChecker.notNull(alls[1][10])){
		    				  if (alls[1][10].equals("0")){alls[1][10]=context.getString(R.string.ok).toUpperCase();}
		    				  else if (alls[1][10].equals("1")){alls[1][10]=context.getString(R.string.failed).toUpperCase();}		    				
		    				}
		    				// podpis 0 or 1 becomes the first or second yesno entry. Other values
		    				// stay as stored.
		    				alls[1][11] = d.getString(d.getColumnIndex("podpis"));
		    				if (nullChecker.notNull(alls[1][11])){
		    				  if (alls[1][11].equals("0")){alls[1][11]=yn[0];}
		    				  else if (alls[1][11].equals("1")){alls[1][11]=yn[1];}		    				
		    				}
		    			}
		    			d.close();
		    		}
	     }
	     db.close();
	    return alls; 	
	}
	
	
	/**
	 * Returns the same rows, filter, ordering and null result as showChecksAll, with one extra
	 * rule: tofind must occur as a substring in at least one of eleven fields. These are the check
	 * id, course id, checklist description, truck plate, the plates of the three remarke
	 * references, driver first name, driver last name, odometer and location.
	 */
	public String[][] searchChecksAll(String startdate,String finishdate,int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
		startdate = escapeLiteral(startdate);
		finishdate = escapeLiteral(finishdate);
		// The search text passes through Txtchk.check before it is spliced between '%' wildcards.
		// Every LIKE names backslash as its escape character, so a backslash in s makes the
		// following % or _ match literally.
		String s = Txtchk.check(tofind);
		String ok_str,fail_str;
		ok_str=(context.getResources().getString(R.string.ok)).toUpperCase();
	    fail_str=(context.getResources().getString(R.string.failed)).toUpperCase();
		String[]checks_arr=context.getResources().getStringArray(R.array.checkstypearr);
		
		int count = 0;
		String[][] res=null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		// Aliases are needed because kamion and remarke both supply regnomer, and remarke is
		// joined three times, once for each reference column.
		sbb.append("select count(*) as broj from dnevnaproverka as dnp ");
		sbb.append(" left join spisyk as sp on dnp.spisyk_ID=sp.spisyk_ID ");
		sbb.append(" left join kamion as kam on dnp.kamion_ID=kam.kamion_ID ");
		sbb.append(" left join shofior as sh on dnp.shofior_ID=sh.shofior_ID ");
		sbb.append(" left join remarke as r1 on dnp.remarke_ID=r1.remarke_ID ");
		sbb.append(" left join remarke as r2 on dnp.remarke2_ID=r2.remarke_ID ");
		sbb.append(" left join remarke as r12 on dnp.koeremarke_ID=r12.remarke_ID ");
		// The OR group is parenthesised so that the filter conditions appended after it apply to
		// the whole group. Without the parentheses, AND would bind only to the last LIKE.
		sbb.append(" WHERE ");
		sbb.append(" (dnp.dnevnaproverka_ID LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" dnp.kurs_ID LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sp.opisanie LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" kam.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" r1.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" r2.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" r12.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh.ime LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh.familia LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" dnp.odometar LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" dnp.mestopolojenie LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\')  ");
		// Because the search group always follows WHERE, the filters join it with AND rather than
		// opening a clause of their own.
		if (nullChecker.notNull(startdate)
				|| nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" AND ");
		}
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(dnp.datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate))
					sbb.append(" AND ");
				sbb.append(" Date(dnp.datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where ==2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker
							.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" dnp.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" dnp.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} 
			}
		}else if (pokakvo == 1){
			sbb.append(" dnp.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			// datachas and spisyk_ID are aliased back to their plain names so that getColumnIndex
			// and the ORDER BY find them despite the joins.
			sb.append("Select dnevnaproverka_ID, dnp.datachas as datachas,  proverkatip, ");
			sb.append("odometar, mestopolojenie, statusokproblem , dnp.spisyk_ID as spisyk_ID, odometric  ");
			sb.append(" from dnevnaproverka as dnp ");
			sb.append(" left join spisyk as sp on dnp.spisyk_ID=sp.spisyk_ID ");
			sb.append(" left join kamion as kam on dnp.kamion_ID=kam.kamion_ID ");
			// The odometrics join appears only in the select, where it supplies the unit text for
			// column 1. The count query does not read that value.
			sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
			sb.append(" left join shofior as sh on dnp.shofior_ID=sh.shofior_ID ");
			sb.append(" left join remarke as r1 on dnp.remarke_ID=r1.remarke_ID ");
			sb.append(" left join remarke as r2 on dnp.remarke2_ID=r2.remarke_ID ");
			sb.append(" left join remarke as r12 on dnp.koeremarke_ID=r12.remarke_ID ");			
			sb.append(" WHERE ");
			sb.append(" (dnp.dnevnaproverka_ID LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" dnp.kurs_ID LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sp.opisanie LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" kam.regnomer LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" r1.regnomer LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" r2.regnomer LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" r12.regnomer LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh.ime LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh.familia LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" dnp.odometar LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" dnp.mestopolojenie LIKE '%");
			sb.append(s);
			sb.append("%' ESCAPE '\\')  ");
			if (nullChecker.notNull(startdate)
					|| nullChecker.notNull(finishdate)
					|| (where > 0 && whoid > 0) || pokakvo == 1) {
				sb.append(" AND ");
			}
			if (pokakvo == 0){
				if (nullChecker.notNull(startdate)) {
					sb.append(" Date(dnp.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");
				}
				if (nullChecker.notNull(finishdate)) {
					if (nullChecker.notNull(startdate))
						sb.append(" AND ");
					sb.append(" Date(dnp.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where ==2) && whoid > 0
						&& (nullChecker.notNull(startdate) || nullChecker
								.notNull(finishdate))) {
					sb.append(" AND ");
				}
				if (whoid > 0) {
					if (where == 1) {
						sb.append(" dnp.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" dnp.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					} 
				}
			}else if (pokakvo == 1){
				sb.append(" dnp.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			if (orderby == 0){
				sb.append(" ORDER BY DateTime(datachas) ");
			}else if (orderby ==1){
				sb.append(" ORDER BY proverkatip ");
			}else if (orderby ==2){
				sb.append(" ORDER BY spisyk_ID ");
			}else if (orderby ==3){
				sb.append(" ORDER BY statusokproblem ");
			}
			if (orderway == 0){
				sb.append(" ASC ");
			}else if (orderway ==1){
				sb.append(" DESC ");
			}				
			sb.append(";");
			// The rows are decoded exactly as in showChecksAll, so both methods produce the same
			// six-column layout for a screen to display.
			d = db.selectdb(sb.toString(), d);
			if (d != null) {
				res=new String[count][6];
				int i=0;
				if (d.moveToFirst()) {
					do {
						res[i][4] = d.getString(d
								.getColumnIndex("statusokproblem"));
						if (res[i][4].equals("0")) {
							res[i][4] = ok_str;
						}
						if (res[i][4].equals("1")) {
							res[i][4] = fail_str;
						}
						res[i][1] = formatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) +" "+d.getString(d.getColumnIndex("odometric"));
						res[i][0] = d.getString(d.getColumnIndex("datachas"));
						res[i][0] = dateFormatter.datachas(res[i][0]);
						res[i][2] = d.getString(d
								.getColumnIndex("mestopolojenie"));
						res[i][5] = d.getString(d
								.getColumnIndex("dnevnaproverka_ID"));
						res[i][3] = d.getString(d
								.getColumnIndex("proverkatip"));
						if (res[i][3].equals("0")) {
							res[i][3] = checks_arr[0];
						}
						if (res[i][3].equals("1")) {
							res[i][3] = checks_arr[1];
						}
						if (res[i][3].equals("2")) {
							res[i][3] = checks_arr[2];
						}
						if (res[i][3].equals("3")) {
							res[i][3] = checks_arr[3];
						}
						i++;
					} while (d.moveToNext());

				}
				d.close();
			}
		}
		db.close();
		return res;
	}
	
	/**
	 * The summary counterpart of searchChecksAll. It gives the same three lines as
	 * showChecksAllStat, counted only over the checks that match tofind under the filter. Returns
	 * null when nothing matches.
	 */
	public String searchChecksAllStat(String startdate,String finishdate,int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
		startdate = escapeLiteral(startdate);
		finishdate = escapeLiteral(finishdate);
		String s = Txtchk.check(tofind);
		context.getResources().getString(R.string.ok).toUpperCase();
	    context.getResources().getString(R.string.failed).toUpperCase();
	  	context.getResources().getStringArray(R.array.checkstypearr);
		int count = 0;
		String res = null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		// The total query joins the same tables as searchChecksAll's count, so the found figure
		// matches the number of rows that method would list.
		sbb.append("select count(*) as broj from dnevnaproverka as dnp ");
		sbb.append(" left join spisyk as sp on dnp.spisyk_ID=sp.spisyk_ID ");
		sbb.append(" left join kamion as kam on dnp.kamion_ID=kam.kamion_ID ");
		sbb.append(" left join shofior as sh on dnp.shofior_ID=sh.shofior_ID ");
		sbb.append(" left join remarke as r1 on dnp.remarke_ID=r1.remarke_ID ");
		sbb.append(" left join remarke as r2 on dnp.remarke2_ID=r2.remarke_ID ");
		sbb.append(" left join remarke as r12 on dnp.koeremarke_ID=r12.remarke_ID ");
		sbb.append(" WHERE ");
		sbb.append(" (dnp.dnevnaproverka_ID LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" dnp.kurs_ID LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sp.opisanie LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" kam.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" r1.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" r2.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" r12.regnomer LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh.ime LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh.familia LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" dnp.odometar LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" dnp.mestopolojenie LIKE '%");
		sbb.append(s);
		sbb.append("%' ESCAPE '\\')  ");
		if (nullChecker.notNull(startdate)
				|| nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" AND  ");
		}
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(dnp.datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate))
					sbb.append(" AND ");
				sbb.append(" Date(dnp.datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where ==2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker
							.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" dnp.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" dnp.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} 
			}
		}else if (pokakvo == 1){
			sbb.append(" dnp.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
					// The found line comes first. Each loop pass then appends one status line, ok
					// for pass 0 and failed for pass 1.
					res=context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(count));
			// ii == 0 counts passed checks, ii == 1 counts failed ones
			for(int ii=0;ii<2;ii++){
						StringBuilder sb = new StringBuilder();
						sb.append("Select count(*) as broj from dnevnaproverka as dnp ");
						sb.append(" left join spisyk as sp on dnp.spisyk_ID=sp.spisyk_ID ");
						sb.append(" left join kamion as kam on dnp.kamion_ID=kam.kamion_ID ");
						sb.append(" left join shofior as sh on dnp.shofior_ID=sh.shofior_ID ");
						sb.append(" left join remarke as r1 on dnp.remarke_ID=r1.remarke_ID ");
						sb.append(" left join remarke as r2 on dnp.remarke2_ID=r2.remarke_ID ");
						sb.append(" left join remarke as r12 on dnp.koeremarke_ID=r12.remarke_ID ");
						// Each pass writes the status test, then AND, then the parenthesised
						// search group, so the search still applies as one unit.
						sb.append(" WHERE statusokproblem=");
						sb.append(ii);
						sb.append(" ");
						sb.append(" AND ");
						sb.append(" (dnp.dnevnaproverka_ID LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" dnp.kurs_ID LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" sp.opisanie LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" kam.regnomer LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" r1.regnomer LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" r2.regnomer LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" r12.regnomer LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" sh.ime LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" sh.familia LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" dnp.odometar LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\' OR ");
						sb.append(" dnp.mestopolojenie LIKE '%");
						sb.append(s);
						sb.append("%' ESCAPE '\\')  ");
						if (nullChecker.notNull(startdate)
								|| nullChecker.notNull(finishdate)
								|| (where > 0 && whoid > 0) || pokakvo == 1) {
							sb.append(" AND ");
						}
						if (pokakvo == 0){
							if (nullChecker.notNull(startdate)) {
								sb.append(" Date(dnp.datachas)>=Date('");
								sb.append(startdate);
								sb.append("') ");
							}
							if (nullChecker.notNull(finishdate)) {
								if (nullChecker.notNull(startdate))
									sb.append(" AND ");
								sb.append(" Date(dnp.datachas)<=Date('");
								sb.append(finishdate);
								sb.append("') ");
							}
							if ((where == 1 || where ==2) && whoid > 0
									&& (nullChecker.notNull(startdate) || nullChecker
											.notNull(finishdate))) {
								sb.append(" AND ");
							}
							if (whoid > 0) {
								if (where == 1) {
									sb.append(" dnp.kamion_ID=");
									sb.append(whoid);
									sb.append(" ");
								} else if (where == 2) {
									sb.append(" dnp.shofior_ID=");
									sb.append(whoid);
									sb.append(" ");
								} 
							}
						}else if (pokakvo == 1){
							sb.append(" dnp.kurs_ID=");
							sb.append(kursid);
							sb.append(" ");
						}
						if (orderby == 0){
							sb.append(" ORDER BY DateTime(dnp.datachas) ");
						}else if (orderby ==1){
							sb.append(" ORDER BY dnp.proverkatip ");
						}else if (orderby ==2){
							sb.append(" ORDER BY dnp.spisyk_ID ");
						}else if (orderby ==3){
							sb.append(" ORDER BY dnp.statusokproblem ");
						}
						if (orderway == 0){
							sb.append(" ASC ");
						}else if (orderway ==1){
							sb.append(" DESC ");
						}
						sb.append(";");
						d = db.selectdb(sb.toString(), d);
						if (d != null && d.moveToFirst()) {
							if (d.moveToFirst()) {
								if (ii==0){
									res=res+"\n"+context.getString(R.string.ok).toUpperCase()+" "+formatter.formatkmmi(d.getString(d.getColumnIndex("broj")));  
								}else if (ii==1){
									res=res+"\n"+context.getString(R.string.failed).toUpperCase()+" "+formatter.formatkmmi(d.getString(d.getColumnIndex("broj")));
								}
							}
							d.close();
						}
			  	}
				}
		db.close();
		return res;
	}	
	
	/**
	 * Lists each check that has at least one proverkarezultat row with vajno equal to 1, once per
	 * check and oldest first, in the six-column layout of showChecksAll. Returns null when no
	 * result is marked that way.
	 */
	public String[][] showChecksImportant() {
		String ok_str,fail_str;
		ok_str=(context.getResources().getString(R.string.ok)).toUpperCase();
	    fail_str=(context.getResources().getString(R.string.failed)).toUpperCase();
		String[]checks_arr=context.getResources().getStringArray(R.array.checkstypearr);
		
		int count = 0;
		String[][] res=null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		// count(distinct) matches the single row per check produced by the GROUP BY in the select,
		// so the array is sized to the number of distinct checks. Example: vajno 1 results on
		// checks 3, 3 and 7 count as 2.
		sbb.append("select count(distinct(dnevnaproverka_ID)) as broj from proverkarezultat where vajno=1 ");
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(" Select d.dnevnaproverka_ID as dnevnaproverka_ID ,d.datachas as datachas,  d.proverkatip as proverkatip, ");
			sb.append(" d.odometar as odometar, d.mestopolojenie as mestopolojenie, d.statusokproblem as statusokproblem , d.spisyk_ID as spisyk_ID, odometric ");
			// The query starts from proverkarezultat and groups by its check id, which collapses
			// several important results of one check into a single row.
			sb.append(" from proverkarezultat as p left join dnevnaproverka as d on p.dnevnaproverka_ID=d.dnevnaproverka_ID ");
			sb.append(" left join kamion using (kamion_ID) ");
			sb.append(" left join odometrics using(odometric_ID) ");
			sb.append(" where vajno=1 group by p.dnevnaproverka_ID ");
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null) {
				res=new String[count][6];
				int i=0;
				if (d.moveToFirst()) {
					do {
						res[i][4] = d.getString(d
								.getColumnIndex("statusokproblem"));
						if (res[i][4].equals("0")) {
							res[i][4] = ok_str;
						}
						if (res[i][4].equals("1")) {
							res[i][4] = fail_str;
						}
						res[i][1] = formatter.formatkmmi(d.getString(d.getColumnIndex("odometar"))) +" "+d.getString(d.getColumnIndex("odometric"));
						res[i][0] = d.getString(d.getColumnIndex("datachas"));
						res[i][0] = dateFormatter.datachas(res[i][0]);
						res[i][2] = d.getString(d
								.getColumnIndex("mestopolojenie"));
						res[i][5] = d.getString(d
								.getColumnIndex("dnevnaproverka_ID"));
						res[i][3] = d.getString(d
								.getColumnIndex("proverkatip"));
						if (res[i][3].equals("0")) {
							res[i][3] = checks_arr[0];
						}
						if (res[i][3].equals("1")) {
							res[i][3] = checks_arr[1];
						}
						if (res[i][3].equals("2")) {
							res[i][3] = checks_arr[2];
						}
						if (res[i][3].equals("3")) {
							res[i][3] = checks_arr[3];
						}
						i++;
					} while (d.moveToNext());

				}
				d.close();
			}
		}
		db.close();
		return res;
	}
	
	/**
	 * A three-line summary for showChecksImportant: the found total, then the number of distinct
	 * checks with status 0 and with status 1, counted only over checks that have at least one
	 * vajno 1 result.
	 */
	public String  showChecksImportantStat() {
		context.getResources().getString(R.string.ok).toUpperCase();
	    context.getResources().getString(R.string.failed).toUpperCase();
	  	context.getResources().getStringArray(R.array.checkstypearr);
		int count = 0;
		String res = null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(distinct(dnevnaproverka_ID)) as broj from proverkarezultat where vajno=1 ");
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
			res=context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(count));
			for(int ii=0;ii<2;ii++){
						// distinct again counts each check once, even when several of its results
						// are marked important.
						d = db.selectdb(" Select count(distinct(p.dnevnaproverka_ID)) as broj from proverkarezultat as p "
								+" left join dnevnaproverka as d on p.dnevnaproverka_ID=d.dnevnaproverka_ID "
								+" where p.vajno=1 and  d.statusokproblem="+ii+" ;",d);
						if (d != null && d.moveToFirst()) {
							if (d.moveToFirst()) {
								if (ii==0){
									res=res+"\n"+context.getString(R.string.ok).toUpperCase()+" "+formatter.formatkmmi(d.getString(d.getColumnIndex("broj")));  
								}else if (ii==1){
									res=res+"\n"+context.getString(R.string.failed).toUpperCase()+" "+formatter.formatkmmi(d.getString(d.getColumnIndex("broj")));
								}
							}
							d.close();
						}
			  	}
				}
		db.close();
		return res;
	}
	
	/**
	 * Renders checks and their item results as HTML table markup, using the same pokakvo, where
	 * and whoid filter as showChecksAll, oldest first. It first collects values into res as 22
	 * fields by n rows. For each check it then writes a header table with the check's own fields,
	 * followed by one table that lists its result rows. Returns an empty string when nothing
	 * matches.
	 */
	public String dataHtml(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
		startdate = escapeLiteral(startdate);
		finishdate = escapeLiteral(finishdate);
		String ntmarked=context.getString(R.string.notmarked);
		String ok_str,truck,trailer,others,fail_str;
		ok_str=(context.getResources().getString(R.string.ok)).toUpperCase();
		truck=(context.getResources().getString(R.string.truck)).toUpperCase();
		trailer=(context.getResources().getString(R.string.trailer)).toUpperCase();
		others=(context.getResources().getString(R.string.others)).toUpperCase();
	    fail_str=(context.getResources().getString(R.string.failed)).toUpperCase();
		String[]checks_arr=context.getResources().getStringArray(R.array.checkstypearr);
		String[]units = context.getResources().getStringArray(R.array.checkunits);
		String []yn = context.getResources().getStringArray(R.array.yesno);
		
		int count = 0;
		String[][] res=null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		DBcustomQ custom = new DBcustomQ(context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		// Counts joined check-result rows, not checks, because the select returns one row per
		// result and each such row becomes a column of res. A check with no results still counts
		// once through the left join.
		sbb.append("select count(*) as broj from dnevnaproverka as d left join proverkarezultat as p on d.dnevnaproverka_ID=p.dnevnaproverka_ID ");
		if (nullChecker.notNull(startdate)
				|| nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(d.datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate))
					sbb.append(" AND ");
				sbb.append(" Date(d.datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where ==2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker
							.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" d.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" d.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} 
			}
		}else if (pokakvo == 1){
			sbb.append(" d.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			// One row per result. The check fields repeat on each row, and the item fields come
			// from spisykproverka, technicheskidefekt and snimka.
			sb.append("Select d.dnevnaproverka_ID as dnevnaproverka_ID, d.datachas as datachas,  d.statusokproblem as statusokproblem , d.proverkatip as proverkatip, d.proverkakamionremarka as proverkakamionremarka, rem3.regnomer as koeremarke, kam.regnomer as kamion, d.odometar as odometar, odm.odometric as odom,  ");
			sb.append(" rem1.regnomer as rem1, rem2.regnomer as rem2,  (sh.ime||' '||sh.familia) as shofior, d.mestopolojenie as mestopolojenie,  ");
			sb.append(" tst.testnomer as testnomer, tst.testopisanie as testopisanie, rez.proverkarezultatrow_ID as proverkarezultatrow_ID, rez.status as status, rez.techdef as techdef, techd.komentarnameren as komentarnameren, ");
			sb.append(" rez.komentar as komentar, rez.vajno as vajno, snm.pytdosnimka as pytdosnimka  ");
			sb.append(" from dnevnaproverka as d ");
			sb.append(" left join proverkarezultat as rez on d.dnevnaproverka_ID=rez.dnevnaproverka_ID ");
			sb.append(" left join technicheskidefekt as techd on rez.proverkarezultatrow_ID=techd.proverkarezultatrow_ID ");
			sb.append(" left join kamion as kam on d.kamion_ID=kam.kamion_ID ");
			sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
			sb.append(" left join remarke as rem1 on d.remarke_ID=rem1.remarke_ID ");
			sb.append(" left join remarke as rem2 on d.remarke2_ID=rem2.remarke_ID ");	
			sb.append(" left join remarke as rem3 on d.koeremarke_ID=rem3.remarke_ID ");	
			sb.append(" left join shofior as sh on d.shofior_ID=sh.shofior_ID ");
			sb.append(" left join spisykproverka as tst on rez.spisykproverkarow_ID=tst.spisykproverkarow_ID  ");
			sb.append(" left join snimka as snm on rez.snimka_ID=snm.snimka_ID  ");
			if (nullChecker.notNull(startdate)
					|| nullChecker.notNull(finishdate)
					|| (where > 0 && whoid > 0) || pokakvo == 1) {
				sb.append(" WHERE ");
			}
			if (pokakvo == 0){
				if (nullChecker.notNull(startdate)) {
					sb.append(" Date(d.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");
				}
				if (nullChecker.notNull(finishdate)) {
					if (nullChecker.notNull(startdate))
						sb.append(" AND ");
					sb.append(" Date(d.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where ==2) && whoid > 0
						&& (nullChecker.notNull(startdate) || nullChecker
								.notNull(finishdate))) {
					sb.append(" AND ");
				}
				if (whoid > 0) {
					if (where == 1) {
						sb.append(" d.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" d.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					} 
				}
			}else if (pokakvo == 1){
				sb.append(" d.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			// Sorting by the check's date time keeps the rows of one check next to each other
			// whenever check times differ. The grouping below depends on that adjacency.
			sb.append(" ORDER BY DateTime(d.datachas) ");
			sb.append(" ASC ");
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null) {
				// Laid out field first: res[f][i] is field f of row i. Fields are 0 date, 1
				// status, 2 type, 3 target, 4 koeremarke plate, 5 truck plate, 6 odometer with
				// unit, 7 unit, 8 and 9 trailer plates, 10 driver, 11 location, 12 item number, 13
				// item text, 14 item group, 15 item status, 16 technical defect, 17 defect
				// comment, 18 comment, 19 important, 20 images, 21 check id.
				res=new String[22][count];
				int i=0;
				if (d.moveToFirst()) {
					do {
						// Uses dendatachas2, not the datachas formatter used by the list methods.
						res[0][i] = dateFormatter.dendatachas2(d.getString(d.getColumnIndex("datachas")));
						res[1][i] = d.getString(d.getColumnIndex("statusokproblem"));
						if (res[1][i].equals("0")) {
							res[1][i] = ok_str;
						}
						if (res[1][i].equals("1")) {
							res[1][i] = fail_str;
						}
						res[2][i] = d.getString(d.getColumnIndex("proverkatip"));
						if (res[2][i].equals("0")) {
							res[2][i] = checks_arr[0];
						}
						if (res[2][i].equals("1")) {
							res[2][i] = checks_arr[1];
						}
						if (res[2][i].equals("2")) {
							res[2][i] = checks_arr[2];
						}
						if (res[2][i].equals("3")) {
							res[2][i] = checks_arr[3];
						}
						// Plates 4 and 5 are read before field 3 because target code 0 or 1 is
						// replaced by the truck plate or the koeremarke plate. Code 2 takes the
						// third checkunits label instead.
						res[4][i] = d.getString(d.getColumnIndex("koeremarke"));
						res[5][i] = d.getString(d.getColumnIndex("kamion"));
						res[3][i] = d.getString(d.getColumnIndex("proverkakamionremarka"));
			    		if (nullChecker.notNull(res[3][i])){
							if (res[3][i].equals("0")){res[3][i]=res[5][i];}
							if (res[3][i].equals("1")){res[3][i]=res[4][i];}
							if (res[3][i].equals("2")){res[3][i]=units[2];}
			    		}
						res[6][i] = d.getString(d.getColumnIndex("odometar"));
						res[7][i] = d.getString(d.getColumnIndex("odom"));
						// The unit is appended only when an odometer value exists, so a missing
						// reading stays null instead of becoming unit text on its own.
						if (nullChecker.notNull(res[6][i])){
							res[6][i]=formatter.formatkmmi(res[6][i]) +" "+res[7][i];
						}
						res[8][i] = d.getString(d.getColumnIndex("rem1"));
						res[9][i] = d.getString(d.getColumnIndex("rem2"));
						res[10][i] = d.getString(d.getColumnIndex("shofior"));
						res[11][i] = d.getString(d.getColumnIndex("mestopolojenie"));
						res[12][i] = d.getString(d.getColumnIndex("testnomer"));
						res[13][i] = d.getString(d.getColumnIndex("testopisanie"));
						// trailing '*' marks a trailer item, '**' marks other items
						if (nullChecker.notNull(res[13][i])){
							// The item group comes from trailing asterisks on the item text.
							// Example: text ending in 'Lights' goes to the truck group, 'Lights*'
							// to trailer, and 'Lights**' to others.
							if (res[13][i].charAt(res[13][i].length() - 1)!='*'){
								res[14][i] = truck;
							}else if (res[13][i].charAt(res[13][i].length() - 1)=='*' && res[13][i].charAt(res[13][i].length() - 2)!='*'){
								res[14][i] = trailer;
							}else if (res[13][i].charAt(res[13][i].length() - 1)=='*' && res[13][i].charAt(res[13][i].length() - 2)=='*'){
								res[14][i] = others;
							}
						}
						// Item status 0 becomes the not-marked label, 1 the ok label and 2 the
						// failed label.
						res[15][i] = d.getString(d.getColumnIndex("status"));
						if (nullChecker.notNull(res[15][i])){
							if (res[15][i].equals("0")) {res[15][i] = ntmarked;}
							else if (res[15][i].equals("1")) {	res[15][i] = ok_str;	}
							else if (res[15][i].equals("2")) {res[15][i] = fail_str;}
						}
						res[16][i]=d.getString(d.getColumnIndex("techdef"));
						// Putting the constant first in equals keeps null techdef and vajno values
						// null instead of throwing NullPointerException.
						if ("0".equals(res[16][i])) {
							res[16][i] = yn[0];
						}else if ("1".equals(res[16][i])) {
							res[16][i] = yn[1];
						}
						res[17][i]=d.getString(d.getColumnIndex("komentarnameren"));
						res[18][i]=d.getString(d.getColumnIndex("komentar"));
						res[19][i] = d.getString(d.getColumnIndex("vajno"));
						if ("0".equals(res[19][i])) {res[19][i] = yn[0];}
						else if ("1".equals(res[19][i])) {res[19][i] = yn[1];}
						res[21][i] =d.getString(d.getColumnIndex("dnevnaproverka_ID"));
						// The images of each result row are rendered to HTML by DBcustomQ, using
						// that row's proverkarezultatrow_ID.
						int id = d.getInt(d.getColumnIndex("proverkarezultatrow_ID"));
						res[20][i] = custom.getCheckTestImagesHTML(id);
						i++;
					} while (d.moveToNext());

				}
				d.close();
			}
		}
		StringBuilder sb= new StringBuilder();
		// When nothing matched, res is still null and the method returns the empty StringBuilder
		// as an empty string.
		if (res!=null){
			if (res[0].length>0){
				for(int i=0;i<res[0].length;i++){
					// a new check starts with its header table followed by the results table header
					if (i==0 || !res[21][i].equals(res[21][i-1])){
						sb.append("    <table class=\"createddiv\">");
						sb.append("      <tr>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.dateandtime).toUpperCase());sb.append("</span>");
						sb.append("        </td> ");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.status).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.checktype).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.check).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.truck).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.truckodometer).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.trailer1).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.trailer2).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.driver).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.location).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("      </tr>");
						sb.append("      <tr>");
						sb.append("        <td class=\"data2\">");
						// Each cell is null-tested so that an empty field renders as an empty span
						// rather than the text null.
						sb.append("          <span>");if (nullChecker.notNull(res[0][i])){sb.append(res[0][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[1][i])){sb.append(res[1][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[2][i])){sb.append(res[2][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[3][i])){sb.append(res[3][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						// Field 4, the koeremarke plate, has no column of its own. It appears only
						// through field 3 when the target code is 1.
						sb.append("          <span>");if (nullChecker.notNull(res[5][i])){sb.append(res[5][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[6][i])){sb.append(res[6][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[8][i])){sb.append(res[8][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[9][i])){sb.append(res[9][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[10][i])){sb.append(res[10][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"data2\">");
						sb.append("          <span>");if (nullChecker.notNull(res[11][i])){sb.append(res[11][i]);}sb.append("</span>");
						sb.append("        </td>");
						sb.append("      </tr>");
						sb.append("    </table>");
						sb.append("    <br />");
						sb.append("    <br />");
						sb.append("    <table class=\"createddiv\">");
						sb.append("      <tr>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.check).toUpperCase());sb.append("</span>");
						sb.append("        </td> ");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.nnumber).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.inspectionitem).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.status).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.technicaldefect).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.commentfound).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.comment).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.important).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("        <td class=\"tits2\">");
						sb.append("          <span>");sb.append(context.getString(R.string.picture).toUpperCase());sb.append("</span>");
						sb.append("        </td>");
						sb.append("      </tr>");
					}
					// One table row is written per result, whether or not a header block was
					// opened just above.
					sb.append("      <tr>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[14][i])){sb.append(res[14][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[12][i])){sb.append(res[12][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[13][i])){sb.append(res[13][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[15][i])){sb.append(res[15][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[16][i])){sb.append(res[16][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[17][i])){sb.append(res[17][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[18][i])){sb.append(res[18][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[19][i])){sb.append(res[19][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");if (nullChecker.notNull(res[20][i])){sb.append(res[20][i]);}sb.append("</span>");
					sb.append("        </td>");
					sb.append("      </tr>");
					
					// The results table closes after the last row of a check, which is when the
					// next row has a different check id or this is the final row. Example: ids 5,
					// 5, 8 close tables after rows 1 and 2.
					if ((i<res[0].length-1 && !res[21][i].equals(res[21][i+1])) || i==res[0].length-1){
						sb.append("    </table>");
						sb.append("    <br />");
						sb.append("    <br />");
						sb.append("    <br />");
						sb.append("    <br />");
					}
				}
			}
		}
		
		db.close();
		return sb.toString();
	}
	
    /**
     * Collects the same values as dataHtml, with the same queries and field indices, but returns
     * them as nested string arrays for a spreadsheet instead of markup, and takes images from
     * getCheckTestImagesXLS. Each output row has five blocks: 0 check headings, 1 check values, 2
     * result headings, 3 result values, 4 check id.
     */
    public String [][][] dataHtmlXLS(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
		startdate = escapeLiteral(startdate);
		finishdate = escapeLiteral(finishdate);
		String ntmarked=context.getString(R.string.notmarked);
		String ok_str,truck,trailer,others, fail_str;
		ok_str=(context.getResources().getString(R.string.ok)).toUpperCase();
		truck=(context.getResources().getString(R.string.truck)).toUpperCase();
		trailer=(context.getResources().getString(R.string.trailer)).toUpperCase();
		others=(context.getResources().getString(R.string.others)).toUpperCase();
	    fail_str=(context.getResources().getString(R.string.failed)).toUpperCase();
		String[]checks_arr=context.getResources().getStringArray(R.array.checkstypearr);
		String[]units = context.getResources().getStringArray(R.array.checkunits);
		String []yn = context.getResources().getStringArray(R.array.yesno);
		
		int count = 0;
		String[][] res=null;
		dateFormatter = new TimeDateforms(context);
		formatter=new LFormat();
		ProDb db = new ProDb(context);
		DBcustomQ custom = new DBcustomQ(context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from dnevnaproverka as d left join proverkarezultat as p on d.dnevnaproverka_ID=p.dnevnaproverka_ID ");
		if (nullChecker.notNull(startdate)
				|| nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(d.datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate))
					sbb.append(" AND ");
				sbb.append(" Date(d.datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where ==2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker
							.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" d.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" d.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} 
			}
		}else if (pokakvo == 1){
			sbb.append(" d.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("Select d.dnevnaproverka_ID as dnevnaproverka_ID, d.datachas as datachas,  d.statusokproblem as statusokproblem , d.proverkatip as proverkatip, d.proverkakamionremarka as proverkakamionremarka, rem3.regnomer as koeremarke, kam.regnomer as kamion, d.odometar as odometar, odm.odometric as odom,  ");
			sb.append(" rem1.regnomer as rem1, rem2.regnomer as rem2,  (sh.ime||' '||sh.familia) as shofior, d.mestopolojenie as mestopolojenie,  ");
			sb.append(" tst.testnomer as testnomer, tst.testopisanie as testopisanie, rez.proverkarezultatrow_ID as proverkarezultatrow_ID, rez.status as status, rez.techdef as techdef, techd.komentarnameren as komentarnameren, ");
			sb.append(" rez.komentar as komentar, rez.vajno as vajno, snm.pytdosnimka as pytdosnimka  ");
			sb.append(" from dnevnaproverka as d ");
			sb.append(" left join proverkarezultat as rez on d.dnevnaproverka_ID=rez.dnevnaproverka_ID ");
			sb.append(" left join technicheskidefekt as techd on rez.proverkarezultatrow_ID=techd.proverkarezultatrow_ID ");
			sb.append(" left join kamion as kam on d.kamion_ID=kam.kamion_ID ");
			sb.append(" left join odometrics as odm on kam.odometric_ID=odm.odometric_ID ");
			sb.append(" left join remarke as rem1 on d.remarke_ID=rem1.remarke_ID ");
			sb.append(" left join remarke as rem2 on d.remarke2_ID=rem2.remarke_ID ");	
			sb.append(" left join remarke as rem3 on d.koeremarke_ID=rem3.remarke_ID ");	
			sb.append(" left join shofior as sh on d.shofior_ID=sh.shofior_ID ");
			sb.append(" left join spisykproverka as tst on rez.spisykproverkarow_ID=tst.spisykproverkarow_ID  ");
			sb.append(" left join snimka as snm on rez.snimka_ID=snm.snimka_ID  ");
			if (nullChecker.notNull(startdate)
					|| nullChecker.notNull(finishdate)
					|| (where > 0 && whoid > 0) || pokakvo == 1) {
				sb.append(" WHERE ");
			}
			if (pokakvo == 0){
				if (nullChecker.notNull(startdate)) {
					sb.append(" Date(d.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");
				}
				if (nullChecker.notNull(finishdate)) {
					if (nullChecker.notNull(startdate))
						sb.append(" AND ");
					sb.append(" Date(d.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");
				}
				if ((where == 1 || where ==2) && whoid > 0
						&& (nullChecker.notNull(startdate) || nullChecker
								.notNull(finishdate))) {
					sb.append(" AND ");
				}
				if (whoid > 0) {
					if (where == 1) {
						sb.append(" d.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" d.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					} 
				}
			}else if (pokakvo == 1){
				sb.append(" d.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			sb.append(" ORDER BY DateTime(d.datachas) ");
			sb.append(" ASC ");
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null) {
				res=new String[22][count];
				int i=0;
				if (d.moveToFirst()) {
					do {
						// Field decoding from here to the end of the loop mirrors dataHtml line
						// for line. A change to one method's mapping needs the same change in the
						// other.
						res[0][i] = dateFormatter.dendatachas2(d.getString(d.getColumnIndex("datachas")));
						res[1][i] = d.getString(d.getColumnIndex("statusokproblem"));
						if (res[1][i].equals("0")) {
							res[1][i] = ok_str;
						}
						if (res[1][i].equals("1")) {
							res[1][i] = fail_str;
						}
						res[2][i] = d.getString(d.getColumnIndex("proverkatip"));
						if (res[2][i].equals("0")) {
							res[2][i] = checks_arr[0];
						}
						if (res[2][i].equals("1")) {
							res[2][i] = checks_arr[1];
						}
						if (res[2][i].equals("2")) {
							res[2][i] = checks_arr[2];
						}
						if (res[2][i].equals("3")) {
							res[2][i] = checks_arr[3];
						}
						res[4][i] = d.getString(d.getColumnIndex("koeremarke"));
						res[5][i] = d.getString(d.getColumnIndex("kamion"));
						res[3][i] = d.getString(d.getColumnIndex("proverkakamionremarka"));
			    		if (nullChecker.notNull(res[3][i])){
							if (res[3][i].equals("0")){res[3][i]=res[5][i];}
							if (res[3][i].equals("1")){res[3][i]=res[4][i];}
							if (res[3][i].equals("2")){res[3][i]=units[2];}
			    		}
						res[6][i] = d.getString(d.getColumnIndex("odometar"));
						res[7][i] = d.getString(d.getColumnIndex("odom"));
						if (nullChecker.notNull(res[6][i])){
							res[6][i]=formatter.formatkmmi(res[6][i]) +" "+res[7][i];
						}
						res[8][i] = d.getString(d.getColumnIndex("rem1"));
						res[9][i] = d.getString(d.getColumnIndex("rem2"));
						res[10][i] = d.getString(d.getColumnIndex("shofior"));
						res[11][i] = d.getString(d.getColumnIndex("mestopolojenie"));
						res[12][i] = d.getString(d.getColumnIndex("testnomer"));
						res[13][i] = d.getString(d.getColumnIndex("testopisanie"));
						// trailing '*' marks a trailer item, '**' marks other items
						if (nullChecker.notNull(res[13][i])){
							if (res[13][i].charAt(res[13][i].length() - 1)!='*'){
								res[14][i] = truck;
							}else if (res[13][i].charAt(res[13][i].length() - 1)=='*' && res[13][i].charAt(res[13][i].length() - 2)!='*'){
								res[14][i] = trailer;
							}else if (res[13][i].charAt(res[13][i].length() - 1)=='*' && res[13][i].charAt(res[13][i].length() - 2)=='*'){
								res[14][i] = others;
							}
						}
						res[15][i] = d.getString(d.getColumnIndex("status"));
						if (nullChecker.notNull(res[15][i])){
							if (res[15][i].equals("0")) {res[15][i] = ntmarked;}
							else if (res[15][i].equals("1")) {	res[15][i] = ok_str;	}
							else if (res[15][i].equals("2")) {res[15][i] = fail_str;}
						}
						res[16][i]=d.getString(d.getColumnIndex("techdef"));
						if ("0".equals(res[16][i])) {
							res[16][i] = yn[0];
						}else if ("1".equals(res[16][i])) {
							res[16][i] = yn[1];
						}
						res[17][i]=d.getString(d.getColumnIndex("komentarnameren"));
						res[18][i]=d.getString(d.getColumnIndex("komentar"));
						res[19][i] = d.getString(d.getColumnIndex("vajno"));
						if ("0".equals(res[19][i])) {res[19][i] = yn[0];}
						else if ("1".equals(res[19][i])) {res[19][i] = yn[1];}
						res[21][i] =d.getString(d.getColumnIndex("dnevnaproverka_ID"));
						int id = d.getInt(d.getColumnIndex("proverkarezultatrow_ID"));
						res[20][i] = custom.getCheckTestImagesXLS(id);
						i++;
					} while (d.moveToNext());

				}
				d.close();
			}
		}
		// When nothing matches, the return value is a zero-length array, never null.
		String[][][] result=new String[0][0][0];
		if (res!=null){
			if (res[0].length>0){
				// per row: [0] check headers, [1] check values, [2] result headers, [3] result values, [4] check id
				result=new String[res[0].length][5][0];
				for(int i=0;i<res[0].length;i++){
					// Block 3 and the check id in block 4 are filled on every row, so each result
					// stays tied to its check.
					result[i][3]= new String[9];
					result[i][4]= new String[1];
					result[i][4][0]= res[21][i];
					// The same check-id change test as dataHtml decides where the heading and
					// check-value blocks are written.
					if (i==0 || !res[21][i].equals(res[21][i-1])){
						result[i][0]= new String[10];
						result[i][1]= new String[10];
						result[i][2]= new String[9];
						result[i][0][0]=context.getString(R.string.dateandtime).toUpperCase();
						result[i][0][1]=context.getString(R.string.status).toUpperCase();
						result[i][0][2]=context.getString(R.string.checktype).toUpperCase();
						result[i][0][3]=context.getString(R.string.check).toUpperCase();
						result[i][0][4]=context.getString(R.string.truck).toUpperCase();
						result[i][0][5]=context.getString(R.string.truckodometer).toUpperCase();
						result[i][0][6]=context.getString(R.string.trailer1).toUpperCase();
						result[i][0][7]=context.getString(R.string.trailer2).toUpperCase();
						result[i][0][8]=context.getString(R.string.driver).toUpperCase();
						result[i][0][9]=context.getString(R.string.location).toUpperCase();
						// Block 1 follows the heading order of block 0, skipping field 4 as
						// dataHtml does. Null values leave their slot null.
						if (nullChecker.notNull(res[0][i])){result[i][1][0] = res[0][i];}
						if (nullChecker.notNull(res[1][i])){result[i][1][1] = res[1][i];}
						if (nullChecker.notNull(res[2][i])){result[i][1][2] = res[2][i];}
						if (nullChecker.notNull(res[3][i])){result[i][1][3] = res[3][i];}
						if (nullChecker.notNull(res[5][i])){result[i][1][4] = res[5][i];}
						if (nullChecker.notNull(res[6][i])){result[i][1][5] = res[6][i];}
						if (nullChecker.notNull(res[8][i])){result[i][1][6] = res[8][i];}
						if (nullChecker.notNull(res[9][i])){result[i][1][7] = res[9][i];}
						if (nullChecker.notNull(res[10][i])){result[i][1][8] = res[10][i];}
						if (nullChecker.notNull(res[11][i])){result[i][1][9] = res[11][i];}
						result[i][2][0]=context.getString(R.string.check).toUpperCase();
						result[i][2][1]=context.getString(R.string.nnumber).toUpperCase();
						result[i][2][2]=context.getString(R.string.inspectionitem).toUpperCase();
						result[i][2][3]=context.getString(R.string.status).toUpperCase();
						result[i][2][4]=context.getString(R.string.technicaldefect).toUpperCase();
						result[i][2][5]=context.getString(R.string.commentfound).toUpperCase();
						result[i][2][6]=context.getString(R.string.comment).toUpperCase();
						result[i][2][7]=context.getString(R.string.important).toUpperCase();
						result[i][2][8]=context.getString(R.string.picture).toUpperCase();
					}
					// Block 3 follows the heading order of block 2: group, number, item, status,
					// defect, defect comment, comment, important, images.
					if (nullChecker.notNull(res[14][i])){result[i][3][0] = res[14][i];}
					if (nullChecker.notNull(res[12][i])){result[i][3][1] = res[12][i];}
					if (nullChecker.notNull(res[13][i])){result[i][3][2] = res[13][i];}
					if (nullChecker.notNull(res[15][i])){result[i][3][3] = res[15][i];}
					if (nullChecker.notNull(res[16][i])){result[i][3][4] = res[16][i];}
					if (nullChecker.notNull(res[17][i])){result[i][3][5] = res[17][i];}
					if (nullChecker.notNull(res[18][i])){result[i][3][6] = res[18][i];}
					if (nullChecker.notNull(res[19][i])){result[i][3][7] = res[19][i];}
					if (nullChecker.notNull(res[20][i])){result[i][3][8] = res[20][i];}
				}
			}
		}
		db.close();
		return result;
	}
    
    /**
     * Counts the checks that match the filter of showChecksAll, building the same WHERE clause.
     * Returns 0 when none match or the cursor is null.
     */
    public int checkExport(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway) {
		startdate = escapeLiteral(startdate);
		finishdate = escapeLiteral(finishdate);
    	int count = 0;
		 ProDb db = new ProDb(context);
		 Cursor c = null;
		 StringBuilder sbb = new StringBuilder();
			// Counts checks only, with no join to results, so the figure is the number of checks
			// rather than the number of rows in dataHtml or dataHtmlXLS.
			sbb.append("select count(*) as broj from dnevnaproverka ");
		if (nullChecker.notNull(startdate)
				|| nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokakvo == 0){
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate))
					sbb.append(" AND ");
				sbb.append(" Date(datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");
			}
			if ((where == 1 || where ==2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker
							.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} 
			}
		}else if (pokakvo == 1){
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
		     c = db.selectdb(sbb.toString(), c);
		     if (c != null)
		     {
		     if (c.moveToFirst())
			    {
			    	count = c.getInt(c.getColumnIndex("broj"));
			    }
		     c.close();
		     }
		     db.close();
		     return count;
	}
    
	
}
