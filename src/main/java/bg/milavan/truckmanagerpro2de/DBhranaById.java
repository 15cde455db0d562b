/*
 * Reads rows of the hrana table through ProDb cursors and turns them into display strings,
 * parallel string arrays or an HTML table fragment. The constructor loads one row by ID into the
 * result array, which getCol then reads by column position. Every other method opens its own
 * ProDb, runs a count(*) query first and runs the main query only when that count is nonzero, then
 * closes its cursors and the database before returning. The list methods size their arrays from
 * that count, so their count query and main query carry the same filter. Methods that format dates
 * create timeDateForms themselves before using it.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Each instance is tied to one Context; the constructor's row ID only decides what getCol and
 * count() can return, while the other query methods ignore it.
 */
public class DBhranaById {
	
	/**
	 * This one string is both the SELECT list for the constructor's query and, after splitting,
	 * the name list that fixes the index of each value in result and in getCol.
	 */
	private String elementsc="hranarow_ID, hranavid_ID, hranakontrolennomlot, najdobyrdodata, datachas, kamion_ID, kolichestvo, nalichnoizqdeno, komentar, vajno";
	/**
	 * Splitting on a bare comma leaves a leading space on every name after the first; the
	 * constructor trims them, but only when it is given a positive ID.
	 */
	private String [] elements = elementsc.split(",");
	/**
	 * Holds the total row count of hrana, not of the requested row; it stays 0 when the ID is not
	 * positive or the count query returns no cursor.
	 */
	int counte=0;
	/**
	 * Stays null unless the constructor finds the requested row, so getCol can only be used after
	 * a successful load.
	 */
	private String result[]=null;
	private IsNotNull notNullChecker = new IsNotNull();
	private LFormat formatter = new LFormat();
	private Context context;
	/**
	 * Each method that formats dates assigns this field itself before use; the constructor does
	 * not set it.
	 */
	private TimeDateforms timeDateForms;
	
	/**
	 * With a positive id, loads that hrana row's columns as strings into result and records the
	 * table's total row count in counte; with id 0 or less nothing is queried and both fields keep
	 * their defaults.
	 */
	public DBhranaById (Context context, int id){
		this.context=context;
	if (id>0){
			// Names must be trimmed before getColumnIndex is called below, because " hranavid_ID"
			// with its leading space would not match a cursor column.
			for (int i=0; i<elements.length; i++){
				elements[i]=elements[i].trim();
			}
			int count=0;
			ProDb db = new ProDb(context);
			Cursor c = null;
			Cursor d = null;
			// An empty table ends the lookup here, so an empty table leaves result null without
			// running the second query.
			String sqlcheck="select count(*) as broj from hrana;";
			c = db.selectdb(sqlcheck, c);
			if (c!= null) {
				if (c.moveToFirst()) {
					count= c.getInt(c.getColumnIndex("broj"));
					counte= count;
				} 
				c.close();
			}
			if (count!=0){
				// The SELECT list reuses the untrimmed elementsc string, which SQL accepts, while
				// the cursor lookups below use the trimmed names.
				String sql=("Select "+elementsc+" from hrana where hranarow_ID="+id+";");
				d = db.selectdb(sql, d);
				if (d!= null) {
					if (d.moveToFirst()) {
						// The array is created only when the cursor has a first row; a missing ID
						// leaves result null.
						result = new String[elements.length];
						for (int n = 0; n < elements.length; n++) {
							// Every column is read with getString, so numeric and flag columns
							// arrive as text, for example "1" for vajno.
							result[n] = d.getString((d.getColumnIndex(elements[n])));
						}
					}
					d.close();
				}
			}
			db.close();
		}
	}

	/**
	 * Returns the whole-table count recorded by the constructor, which is nonzero even when the
	 * requested ID matched no row.
	 */
	public int count(){
		return counte;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal: a value of a'b
	 * becomes a''b. Null passes through unchanged, so the later notNull checks still see it as
	 * absent.
	 */
	private String escapeLiteral(String value){
		return value==null ? null : value.replace("'", "''");
	}
	
	/**
	 * Returns the value at position num of the loaded row, replacing ID columns with the display
	 * name from the matching DBget…ById lookup. It requires result to be non-null and num to be
	 * within elements. A null stored value yields null. A stored value that is not an integer
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public String getCol(int num) {
		String ret;
		// The branches compare against many column names; for this class's column list only
		// hranavid_ID matches one, so every other index falls through to the raw value.
		if (elements[num].equals("skypeime")||elements[num].equals("skypeime_ID")||elements[num].equals("firmaskypeime_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetSkypeimeById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("kurstip_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetKurstipById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("hranavid_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetHranavidById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("tiptovar_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetTiptovarById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("razhodformat_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetRazhodformatById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("nalqganemetrics_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetNalqganemetricById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("teglometric_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetTeglometricById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("dyljinametric_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetDyljinametricById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("obemmetric_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetObemmetricById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("gorivotip_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetGorivotipById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("cvqtkamion_ID")||elements[num].equals("cvqt_ID")) {
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetCvqtById(context, elID).ime();
			} else {
				ret=null;
			}			
		} else  if(elements[num].equals("modelkamion_ID")||elements[num].equals("model_ID")) {
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetModelById(context, elID).ime();
			} else {
				ret=null;
			}			
		} else  if(elements[num].equals("markakamion_ID")||elements[num].equals("marka_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetMarkaById(context, elID).ime();
			} else {
				ret=null;
			}				
		}  else  if(elements[num].equals("website_ID")||elements[num].equals("firmawebsite_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetWebsiteById(context, elID).ime();
			} else {
				ret=null;
			}				
		}  else  if(elements[num].equals("fax_ID")||elements[num].equals("firmafax_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetFaxById(context, elID).ime();
			} else {
				ret=null;
			}				
		}  else  if(elements[num].equals("email_ID")||elements[num].equals("firmaemail_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetEmailById(context, elID).ime();
			} else {
				ret=null;
			}				
		}  else  if(elements[num].equals("grad_ID")||elements[num].equals("firmagrad_ID")||
				elements[num].equals("startgrad_ID")||elements[num].equals("finishgrad_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetGradById(context, elID).ime();
			} else {
				ret=null;
			}				
		} else  if(elements[num].equals("telnom_ID")||elements[num].equals("telnom2_ID")||
				elements[num].equals("telnomincident_ID")||elements[num].equals("firmatelnom_ID")||
				elements[num].equals("firmatelnom2_ID")||elements[num].equals("firmatelnomincident_ID")) {
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetTelnomById(context, elID).ime();
			} else {
				ret=null;
			}				
		} else  if(elements[num].equals("adres_ID")||elements[num].equals("firmaadres_ID")||
				elements[num].equals("startadres_ID")||elements[num].equals("finishadres_ID")){
			if (notNullChecker.notNull(result[num])) {
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetAdresById(context, elID).ime();
			} else {
				ret=null;
			}				
		} else if (elements[num].equals("shtat_ID")||elements[num].equals("regnomshtat_ID")||elements[num].equals("firmashtat_ID")||elements[num].equals("startshtat_ID")||elements[num].equals("finishshtat_ID")){
			if(notNullChecker.notNull(result[num])){
			int elID=Integer.parseInt(result[num]);
			ret=new DBgetShtatById(context, elID).ime();
		} else {
			ret=null;
		}
		} else if (elements[num].equals("organred_ID")){
		if(notNullChecker.notNull(result[num])){
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetOrganredById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("dyrjava_ID")||elements[num].equals("firmadyrjava_ID") ||
				elements[num].equals("startdyrjava_ID") ||elements[num].equals("finishdyrjava_ID")){
			if(notNullChecker.notNull(result[num])){
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetDyrjavaById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("valuta_ID")){
			if(notNullChecker.notNull(result[num])){
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetValutaById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("tiptovar_ID")){
			if(notNullChecker.notNull(result[num])){
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetTiptovarById(context, elID).ime();
			} else {
				ret=null;
			}
		} else if (elements[num].equals("odometric_ID")){
			if(notNullChecker.notNull(result[num])){
				int elID=Integer.parseInt(result[num]);
				ret=new DBgetOdometricById(context, elID).ime();
			} else {
				ret=null;
			}
		} else{
			// Columns with no lookup branch, such as hranarow_ID, datachas or komentar, come back
			// as the raw stored string.
			ret=result[num];
		}
		return ret;
	}

	/**
	 * Returns the highest hranakontrolennomlot in the table, or 0 when the table is empty. With
	 * lots 4, 7 and 2 stored, it returns 7.
	 */
	public int lot() {
		int lot=0;
		int count=0;
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		// Checking the count first keeps lot at 0 on an empty table without running the max query.
		String sqlcheck="select count(*) as broj from hrana;";
		c = db.selectdb(sqlcheck, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		if (count!=0){
			// Taking the max over all rows means the result does not depend on which row the
			// constructor loaded.
			String sql=("Select max(hranakontrolennomlot) as hranakontrolennomlot  from hrana ;");
			d = db.selectdb(sql, d);
			if (d!= null) {
				if (d.moveToFirst()) {
					lot = d.getInt((d.getColumnIndex("hranakontrolennomlot")));
				}
				d.close();
			}
		}
		db.close();
		return lot;
	}

	/**
	 * Returns, as a string, the largest hranarow_ID whose lot equals the given number. It returns
	 * null when the table is empty.
	 */
	public String getIDbyLot(int lot) {
		String ID=null;
		int count=0;
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;
		String sqlcheck="select count(*) as broj from hrana;";
		c = db.selectdb(sqlcheck, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		if (count!=0){
			// When several rows share a lot, max keeps only the newest ID; for rows 5, 9 and 12 on
			// lot 7, it returns "12".
			String sql=("Select max(hranarow_ID) as ID from hrana where hranakontrolennomlot="+lot+";");
			d = db.selectdb(sql, d);
			if (d!= null) {
				if (d.moveToFirst()) {
					// When no row has this lot, max gives SQL NULL, which getString returns as
					// null.
					ID = d.getString((d.getColumnIndex("ID")));
				}
				d.close();
			}
		}
		db.close();
		return ID;
	}	

	/**
	 * Lists the lots that still have stock. kakvo 0 restricts to rows with kamionremarke 0 and
	 * kamion_ID equal to koj, kakvo 1 to kamionremarke 1 and remarke_ID equal to koj, and kakvo 2
	 * covers every row. Any other kakvo runs no query and returns null. The result is a
	 * column-major String[][] whose inner arrays all have one entry per listed lot. Null is also
	 * returned when the table is empty or no lot has a positive balance. In that last case the
	 * outer array is still built, but its arrays are empty.
	 */
	String[][] availableFood(int kakvo, int koj){

		// Stays null for an empty table, an unknown kakvo, a null cursor or a query with no rows.
		String [][] res=null;
		int count=0;
		ArrayList<String> als0=new ArrayList<String>();	
		ArrayList<String> als1=new ArrayList<String>();
		ArrayList<String> als2=new ArrayList<String>();
		ArrayList<String> als3=new ArrayList<String>();
		ArrayList<String> als4=new ArrayList<String>();
		ArrayList<String> als5=new ArrayList<String>();
		ProDb db = new ProDb(context);
		timeDateForms = new TimeDateforms(context);
		Cursor c = null;
		Cursor d = null;
		String sqlcheck="select count(*) as broj from hrana;";
		c = db.selectdb(sqlcheck, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		if (count!=0){
			//показва наличното по камиони и ремаркета
			if(kakvo==0){
				// Subquery t sums kolichestvo of rows with nalichnoizqdeno 1 per lot, and subquery
				// s sums rows with 0 per lot. They are left-joined on lot, and brojnal is t minus
				// s. For example, a lot with additions of 10 and 5 and a removal of 4 gives 11. A
				// lot with only removals has no t row and is never listed. Rows come out by
				// najdobyrdodata, earliest first.
				String sql="Select (ifnull(t.sum1,0) - ifnull(s.sum1,0)) as brojnal,t.lot as lot,t.ekip as item,t.najdobyrdodata as" +
						" najdobyrdodata, t.datachas as datachas " +
						" from (Select sum(k.kolichestvo) as sum1,k.hranakontrolennomlot as lot," +
						"k.najdobyrdodata as najdobyrdodata,k.datachas as datachas,e.hranavid as ekip from hrana as k" +
						" join hranavid as e on k.hranavid_ID=e.hranavid_ID " +
						" where kamionremarke=0 and kamion_ID="+koj+" and k.nalichnoizqdeno=1 group by k.hranakontrolennomlot) as t left join " +
						" (Select ifnull(sum(k.kolichestvo),0) as sum1," +
						"k.hranakontrolennomlot as lot,e.hranavid" +
						" from hrana as k join hranavid as e on k.hranavid_ID=e.hranavid_ID " +
						" where kamionremarke=0 and kamion_ID="+koj+" and k.nalichnoizqdeno=0 group by k.hranakontrolennomlot)" +
						" as s using(lot) order by " +
						"DateTime(najdobyrdodata) ASC;";
				d = db.selectdb(sql, d);
			}
			if(kakvo==1){
				// Same balance calculation as the kakvo 0 query, but matched on kamionremarke 1
				// and remarke_ID instead of kamion_ID.
				String sql="Select (ifnull(t.sum1,0) - ifnull(s.sum1,0)) as brojnal,t.lot as lot,t.ekip as item,t.najdobyrdodata as" +
						" najdobyrdodata, t.datachas as datachas " +
						" from (Select sum(k.kolichestvo) as sum1,k.hranakontrolennomlot as lot," +
						"k.najdobyrdodata as najdobyrdodata,k.datachas as datachas,e.hranavid as ekip from hrana as k" +
						" join hranavid as e on k.hranavid_ID=e.hranavid_ID " +
						" where kamionremarke=1 and remarke_ID="+koj+" and k.nalichnoizqdeno=1 group by k.hranakontrolennomlot) as t left join " +
						" (Select ifnull(sum(k.kolichestvo),0) as sum1," +
						"k.hranakontrolennomlot as lot,e.hranavid" +
						" from hrana as k join hranavid as e on k.hranavid_ID=e.hranavid_ID " +
						" where kamionremarke=1 and remarke_ID="+koj+" and k.nalichnoizqdeno=0 group by k.hranakontrolennomlot)" +
						" as s using(lot) order by " +
						"DateTime(najdobyrdodata) ASC;";
				d = db.selectdb(sql, d);
			}	
			if(kakvo==2){
				//показва само наличното
				String sql="Select (ifnull(t.sum1,0) - ifnull(s.sum1,0)) as brojnal," +
						"t.lot as lot,t.ekip as item,t.kamionremarke as " +
						"kamionremarke,t.najdobyrdodata as" +
						" najdobyrdodata, t.datachas as datachas,  t.remarke_ID as " +
						"remarke_ID,t.kamion_ID as kamion_ID from " +
						"(Select sum(k.kolichestvo) as sum1,k.kamion_ID as kamion_ID,k.remarke_ID as remarke_ID," +
						"k.kamionremarke as kamionremarke,k.hranakontrolennomlot as lot," +
						"k.najdobyrdodata as najdobyrdodata,k.datachas as datachas,e.hranavid as ekip from hrana as k" +
						" join hranavid as e on k.hranavid_ID=e.hranavid_ID " +
						" where k.nalichnoizqdeno=1 group by k.hranakontrolennomlot) as t left join " +
						" (Select ifnull(sum(k.kolichestvo),0) as sum1," +
						"k.hranakontrolennomlot as lot,e.hranavid" +
						" from hrana as k join hranavid as e on k.hranavid_ID=e.hranavid_ID " +
						" where k.nalichnoizqdeno=0 group by k.hranakontrolennomlot)" +
						" as s using(lot) order by DateTime(najdobyrdodata) ASC;";
				d = db.selectdb(sql, d);
			}

			// The lookup tables and labels below are fetched only when a query actually ran.
			if(d!=null){
				String truck=context.getString(R.string.truck);
				String trailer=context.getString(R.string.trailer);
				DBkamionById kam_obj = new DBkamionById(context,0);
				DBremarkeById rem_obj = new DBremarkeById(context,0);
				String bestbefor=context.getString(R.string.bestbefore);
				// From how they are read below, the first inner array of each holds IDs compared
				// with the row's kamion_ID or remarke_ID, and the second holds the text shown next
				// to the truck or trailer label.
				String [][] kamarr = kam_obj.all();
				String [][] remarr = rem_obj.all();
				int kamarri=0;
				// Leaving the length at 0 when all() returns null or an empty array makes the
				// matching loops below run zero times, so the place label stays " ".
				if(kamarr!=null&&kamarr[0].length>0)
				{
					kamarri=kamarr[0].length;
				}
				int remarri=0;
				if(remarr!=null&&remarr[0].length>0)
				{
					remarri=remarr[0].length;
				}
				if(d.moveToFirst()){
					if(kakvo==0||kakvo==1){
						do{
							// brojnal is read as text and parsed. A value that is not a plain
							// integer, such as "2.5" or null, leaves num at 0, so that lot is
							// skipped.
							String string=(d.getString(d.getColumnIndex("brojnal")));
							int num = 0;
							try {
								num = Integer.parseInt(string);
							}catch(NumberFormatException nfe){}
							// Only positive balances are listed; a lot whose removals equal or
							// exceed its additions, such as 5 in and 5 out, is dropped.
							if (num>0){
								als5.add(d.getString((d.getColumnIndex("lot"))));
								als0.add(d.getString((d.getColumnIndex("brojnal"))));
								als1.add(d.getString((d.getColumnIndex("item"))));
								als2.add(timeDateForms.datachas(d.getString((d.getColumnIndex("datachas")))));				
								// A lot without najdobyrdodata gets a single space instead of a
								// label, so the arrays keep one entry per lot.
								String dbest=d.getString((d.getColumnIndex("najdobyrdodata")));
								if(notNullChecker.notNull(dbest)){
									als3.add(bestbefor+" "+timeDateForms.data(dbest));
								} else {
									als3.add(" ");
								}	
							}
						} while(d.moveToNext());
						// For kakvo 0 and 1 the order is remaining quantity, item name, formatted
						// datachas, best-before label and lot. Each list gains one entry per kept
						// lot, so all have the same length.
						res=new String[][]	{als0.toArray(new String[als0.size()]),
								als1.toArray(new String[als1.size()]),
								als2.toArray(new String[als2.size()]),
								als3.toArray(new String[als3.size()]),
								als5.toArray(new String[als3.size()])};
					}					
					// The kakvo 2 layout adds a place column. Best-before moves to als4, and als3
					// holds the truck or trailer label instead.
					if(kakvo==2){
						do{
							String string=(d.getString(d.getColumnIndex("brojnal")));
							int num = 0;
							try {
								num = Integer.parseInt(string);
							}catch(NumberFormatException nfe){}
							if (num>0){
								als5.add(d.getString((d.getColumnIndex("lot"))));
								als0.add(d.getString((d.getColumnIndex("brojnal"))));
								als1.add(d.getString((d.getColumnIndex("item"))));
								als2.add(timeDateForms.datachas(d.getString((d.getColumnIndex("datachas")))));				
								String dbest=d.getString((d.getColumnIndex("najdobyrdodata")));
								if(notNullChecker.notNull(dbest)){
									als4.add(bestbefor+" "+timeDateForms.data(dbest));
								} else {
									als4.add(" ");
								}
								// kamionremarke "0" means the lot is matched against the kamion
								// list and "1" against the remarke list; any other value keeps the
								// " " placeholder.
								String kakvostr=d.getString((d.getColumnIndex("kamionremarke")));
								String mestostr=" ";
								if("0".equals(kakvostr)){
									String kojestr=d.getString((d.getColumnIndex("kamion_ID")));
									// The loop does not stop at the first match, so if an ID
									// appears twice the last matching entry wins.
									for(int i=0;i<kamarri;i++){
										if(kamarr[0][i].equals(kojestr))
										mestostr=truck+" "+kamarr[1][i];
									}
								}
								if("1".equals(kakvostr)){
									String kojestr=d.getString((d.getColumnIndex("remarke_ID")));
									for(int i=0;i<remarri;i++){
										if(remarr[0][i].equals(kojestr))
										mestostr=trailer+" "+remarr[1][i];
									}
								}
								// Place is added for every kept lot even without a match, so als3
								// stays the same length as the other lists.
								als3.add(mestostr);
							}
						} while(d.moveToNext());
					// For kakvo 2 the order is quantity, item, datachas, place, best-before and
					// lot.
					res=new String[][]	{als0.toArray(new String[als0.size()]),
							als1.toArray(new String[als1.size()]),
							als2.toArray(new String[als2.size()]),
							als3.toArray(new String[als3.size()]),
							als4.toArray(new String[als4.size()]),
							als5.toArray(new String[als4.size()])};
					}
				}
				// The cursor is closed whether or not it had rows, and the database is closed just
				// after.
				d.close();
			}				
		}
		db.close();
		return res;
	}	
	
	/**
	 * Returns hrana rows as 11 parallel arrays, each sized by a matching count query. pokakvo 0
	 * filters by optional start and finish dates on datachas, plus kamion_ID when where is 1 or
	 * shofior_ID when where is 2 and whoid is positive. pokakvo 1 filters by kurs_ID only. orderby
	 * 0 to 5 picks the sort column and orderway 0 or 1 picks ascending or descending. Null is
	 * returned when no row matches.
	 */
	String[][] showHranaAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway){
		// Dates are placed inside quoted literals below, so their quotes are doubled first; a null
		// date still means that bound is not applied.
		startdate=escapeLiteral(startdate);
		finishdate=escapeLiteral(finishdate);
		String res[][]=null;
		int count=0;
		String sql;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;	
		// The count query must apply the same conditions as the main query below, because its
		// result becomes the length of every result array.
		StringBuilder sbb=new StringBuilder();
		sbb.append("select count(*) as broj from hrana as ek ") ;
		// WHERE is written only if at least one condition will follow. With only finishdate set
		// and where 1 with whoid 5, the text becomes WHERE Date(ek.datachas)<=Date('…') AND
		// ek.kamion_ID=5.
		if( notNullChecker.notNull(startdate) ||
        		notNullChecker.notNull(finishdate)||
        		(where>0&&whoid>0) || 				
        		pokakvo==1) {
			sbb.append(" WHERE ");
		} 
		//по дати
		if(pokakvo==0){
			// Comparing through Date() drops the time of day, so both bounds include the whole
			// boundary day.
			if (notNullChecker.notNull(startdate)) {
				sbb.append(" Date(ek.datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");		
			}
			if (notNullChecker.notNull(finishdate)) {
				if (notNullChecker.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(ek.datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");		
			}
			// An AND is needed only when a date condition was already written; with no dates, the
			// kamion or shofior condition follows WHERE directly.
			if((where==1||where==2) && whoid>0 && (notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))){
				sbb.append(" AND ");
			}
			if(whoid>0){
				if(where==1){
					sbb.append(" ek.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if(where==2){
					sbb.append(" ek.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");		
				}
			}
		} else if(pokakvo==1){
			// In course mode the date and whoid arguments are ignored, and only kursid filters.
			sbb.append(" ek.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
				}
		sbb.append(";");
		sql=sbb.toString();
		c = db.selectdb(sql, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		// A zero count skips the main query and leaves res null.
		if(count!=0){
			StringBuilder sb=new StringBuilder();
			sb.append(" Select  ");
			sb.append(" hranarow_ID, ");  
			sb.append(" hrv.hranavid as hranavid, ");
			sb.append(" hranakontrolennomlot, ");
			sb.append(" kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			sb.append(" kolichestvo, ");			
			sb.append(" datachas, ");
			sb.append(" nalichnoizqdeno, ");
			sb.append(" komentar, ");
			sb.append(" vajno, ");
			sb.append(" najdobyrdodata ");
			// Left joins keep hrana rows whose hranavid, kamion or remarke is missing; those names
			// come back as null instead of the row being dropped.
			sb.append(" FROM hrana ");
			sb.append(" left join hranavid as hrv using(hranavid_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");
			// This must repeat the count query's WHERE logic exactly, now qualified with hrana
			// instead of the ek alias.
			if( notNullChecker.notNull(startdate) ||
		        		notNullChecker.notNull(finishdate)||
		        		(where>0&&whoid>0) || 				
		        		pokakvo==1) {
				sb.append(" WHERE ");
			} 
			//по дати
			if(pokakvo==0){
				if (notNullChecker.notNull(startdate)) {
					sb.append(" Date(hrana.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");		
				}
				if (notNullChecker.notNull(finishdate)) {
					if (notNullChecker.notNull(startdate)) {
						sb.append(" AND ");
					}
					sb.append(" Date(hrana.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");		
				}
				if((where==1||where==2) && whoid>0 && (notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))){
					sb.append(" AND ");
				}
				if(whoid>0){
					if(where==1){
						sb.append(" hrana.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if(where==2){
						sb.append(" hrana.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");		
					}
				}
			} else if(pokakvo==1){
				sb.append(" hrana.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
					}
			// orderby 0 sorts by datachas, 1 by nalichnoizqdeno, 2 by kolichestvo, 3 by item name,
			// 4 by lot and 5 by najdobyrdodata.
			if (orderby == 0) {
				sb.append(" ORDER BY DateTime(datachas) ");
			} else if (orderby == 1) {
				sb.append(" ORDER BY nalichnoizqdeno ");
			} else if (orderby == 2) {
				sb.append(" ORDER BY kolichestvo ");
			} else if (orderby == 3) {
				sb.append(" ORDER BY hranavid ");
			} else if (orderby == 4) {
				sb.append(" ORDER BY hranakontrolennomlot ");
			} else if (orderby == 5) {
				sb.append(" ORDER BY Date(najdobyrdodata) ");
			}
			if (orderway == 0) {
				sb.append(" ASC ");
			} else if (orderway == 1) {
				sb.append(" DESC ");
			}
			sb.append(";");
			sql=sb.toString();
			d = db.selectdb(sql, d);
			if (d!= null) {
				// Rows 0 to 9 of res hold one column each: row ID, formatted datachas, item, place
				// label, kamion reg number, remarke reg number, formatted quantity, add or remove
				// label, raw nalichnoizqdeno and best-before label. Row 10 holds only a summary at
				// index 0.
				res= new String[11][count];
				int i=0;			
				// These labels are upper-cased once here rather than for every row.
				String truck=context.getString(R.string.truck).toUpperCase();
				String trailer=context.getString(R.string.trailer).toUpperCase();
				String add=context.getString(R.string.additem).toUpperCase();
				String remove=context.getString(R.string.removeitem).toUpperCase();
				String bestbefore=context.getString(R.string.bestbefore).toUpperCase();
				if (d.moveToFirst()) {
						do { 
							res[0][i]=d.getString((d.getColumnIndex("hranarow_ID")));//0
							res[1][i]=timeDateForms.datachas(d.getString((d.getColumnIndex("datachas"))));	//1
							res[2][i]=d.getString((d.getColumnIndex("hranavid")));//2
							res[3][i]=d.getString((d.getColumnIndex("kamionremarke")));//3							
							res[4][i]=d.getString((d.getColumnIndex("kamion")));//4
							res[5][i]=d.getString((d.getColumnIndex("remarke")));//5
							res[6][i]=d.getString((d.getColumnIndex("kolichestvo")));//6 количество
								// Quantity goes through LFormat.formatdigit only when it is not
								// null; a null quantity stays null.
								if(notNullChecker.notNull(res[6][i])){res[6][i]=formatter.formatdigit(res[6][i]);}		
							res[7][i]=d.getString((d.getColumnIndex("nalichnoizqdeno")));//7
							// Row 8 keeps the raw "0" or "1" because row 7 is replaced by a label
							// just below.
							res[8][i]=d.getString((d.getColumnIndex("nalichnoizqdeno")));//8
								// nalichnoizqdeno "0" becomes the removeitem label and "1" the
								// additem label; other values stay as stored.
								if(notNullChecker.notNull(res[7][i])) {
									if(res[7][i].equals("0")){res[7][i]=remove;}
									else if(res[7][i].equals("1")){res[7][i]=add;}	
								}
								// This relies on rows 4 and 5 already being filled for this index.
								// kamionremarke "0" becomes the truck label plus the kamion reg
								// number, and "1" becomes the trailer label plus the remarke reg
								// number.
								if(notNullChecker.notNull(res[3][i])) {
									if(res[3][i].equals("0")){res[3][i]=truck+" "+res[4][i]; } //Камион  
									else if(res[3][i].equals("1")){res[3][i]=trailer+" "+res[5][i];} //Ремаркe
								}
							// A null najdobyrdodata stays null rather than becoming a label.
							res[9][i]=d.getString((d.getColumnIndex("najdobyrdodata")));
								if(notNullChecker.notNull(res[9][i])){res[9][i]=bestbefore+" "+timeDateForms.data(res[9][i]);}
							i++;
						} while (d.moveToNext());
						// i is the number of rows copied, so with 3 rows this holds the found
						// label, a space and the formatkmmi form of 3. An empty cursor leaves res
						// filled with nulls and no summary.
						res[10][0]=context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(i));
					}
					d.close();
				}
		}
		db.close();
		return res;
	}
	
	/**
	 * Builds a 2 by 9 table for one hrana row: row 0 holds upper-cased headers and row 1 the
	 * formatted values. The headers are filled even when the table is empty or the ID is not
	 * found, in which case row 1 stays null.
	 */
	public String[][] showHranaLogID(int id){
		// Columns are datachas, item, best-before, quantity, kamion or remarke reg number, add or
		// remove status, comment, vajno and editeddate.
		String alls[][]= new String [2][9];
		int count=0;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		Cursor c = null;
		Cursor d = null;
		ProDb db = new ProDb(context);
		// The yesno array is read by position below: index 0 for vajno "0" and index 1 for "1".
		String [] yn=context.getResources().getStringArray(R.array.yesno);
		alls[0][0]=context.getString(R.string.dateandtime).toUpperCase();        	
		alls[0][1]=context.getString(R.string.item).toUpperCase();        
		alls[0][2]=context.getString(R.string.bestbefore).toUpperCase(); 
		alls[0][3]=context.getString(R.string.quantity).toUpperCase();        
		// Column 4 has no fixed header because its header depends on the row's kamionremarke; it
		// stays empty when that value is neither "0" nor "1".
		alls[0][4]="";      
		alls[0][5]=context.getString(R.string.status).toUpperCase();
		alls[0][6]=context.getString(R.string.comment).toUpperCase();
		alls[0][7]=context.getString(R.string.important).toUpperCase();	
		alls[0][8]=context.getString(R.string.editeddateandtime).toUpperCase(); 
		String truck=context.getString(R.string.truck).toUpperCase();
		String trailer=context.getString(R.string.trailer).toUpperCase();	
		String add=context.getString(R.string.additem);
		String remove=context.getString(R.string.removeitem);
		// The whole-table count only decides whether the single-row query is worth running.
		String sql="Select count(*) as broj"+
				" from hrana;";
		c = db.selectdb(sql, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		if(count>0){
			// Unlike the list queries, this one reads editeddate, and it selects a single row by
			// hranarow_ID.
			sql=(" SELECT "+
					" hrv.hranavid as hranavid, "+
					" hranakontrolennomlot, "+ 
					" kamionremarke, "+
					" hrana.editeddate as editeddate, "+
					" kam.regnomer as kamion, "+
					" rem.regnomer as remarke, "+
					" kolichestvo, "+
					" datachas, "+
					" nalichnoizqdeno, "+
					" komentar, "+
					" vajno, "+
					" najdobyrdodata "+
					" FROM hrana "+ 				
					" left join hranavid as hrv using(hranavid_ID) "+
					" left join kamion as kam using(kamion_ID) "+
					" left join remarke as rem using(remarke_ID) "+
					" WHERE hranarow_ID="+id+";"); 
			d = db.selectdb(sql, d);
			if (d!= null) {

				if (d.moveToFirst()) {
					String kakvo=d.getString((d.getColumnIndex("kamionremarke")));					
					alls[1][0]=timeDateForms.datachas(d.getString((d.getColumnIndex("datachas"))));
					alls[1][1]=d.getString((d.getColumnIndex("hranavid")));
					alls[1][2]=d.getString((d.getColumnIndex("najdobyrdodata")));
					// Best-before is formatted with dendata here, while the list methods use data.
					if(notNullChecker.notNull(alls[1][2])) {alls[1][2]=timeDateForms.dendata(alls[1][2]);}
					alls[1][3]=d.getString((d.getColumnIndex("kolichestvo")));
					if(notNullChecker.notNull(alls[1][3])) {alls[1][3]=formatter.formatdigit(alls[1][3]);}
					// Header and value for column 4 are set together, so a truck row shows the
					// truck header above its kamion reg number, and a trailer row shows the
					// trailer header above its remarke reg number.
					if(notNullChecker.notNull(kakvo)){
						if(kakvo.equals("0")){
							alls[0][4]=truck;        
							alls[1][4]=d.getString((d.getColumnIndex("kamion")));
						} else if(kakvo.equals("1")){
							alls[0][4]=trailer;        
							alls[1][4]=d.getString((d.getColumnIndex("remarke")));
						}
					}
					alls[1][5]=d.getString((d.getColumnIndex("nalichnoizqdeno")));
					if(notNullChecker.notNull(alls[1][5])) {
						if(alls[1][5].equals("0")){
							alls[1][5]=remove;
						} else if(alls[1][5].equals("1")){
							alls[1][5]=add;
						}
					}
					alls[1][6]=d.getString((d.getColumnIndex("komentar")));
					// vajno "0" and "1" become the localized no and yes entries; any other value
					// is shown as stored.
					alls[1][7]=d.getString((d.getColumnIndex("vajno")));
					if(notNullChecker.notNull(alls[1][7])) {
						if(alls[1][7].equals("0")){
							//no
							alls[1][7]=yn[0];
						} else if(alls[1][7].equals("1")){
							//yes
							alls[1][7]=yn[1];
						}
					}
					// A null editeddate stays null instead of being passed to the date formatter.
					alls[1][8]=d.getString((d.getColumnIndex("editeddate")));
					if(notNullChecker.notNull(alls[1][8])) {alls[1][8]=timeDateForms.datachas(alls[1][8]);}
				}
				d.close();
			}
		}
		db.close();
		return alls;
	}
	
	/**
	 * Returns a 2 by 14 table for one hrana row, with headers in row 0 and raw stored values in
	 * row 1 for editing. Only datachas is formatted. Best-before, quantity, status and vajno stay
	 * as raw strings, unlike in showHranaLogID.
	 */
	public String[][] editHranaLogID(int id){
		// Indexes 0 to 7 mirror showHranaLogID's first eight columns. Indexes 8 to 13 have no
		// header and hold raw kamionremarke, kurs_ID, shofior_ID, kamion_ID, remarke_ID and
		// hranavid_ID.
		String alls[][]= new String [2][14];
		int count=0;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		Cursor c = null;
		Cursor d = null;
		ProDb db = new ProDb(context);
		context.getResources().getStringArray(R.array.yesno);
		alls[0][0]=context.getString(R.string.dateandtime).toUpperCase();        	
		alls[0][1]=context.getString(R.string.item).toUpperCase();        
		alls[0][2]=context.getString(R.string.bestbefore).toUpperCase(); 
		alls[0][3]=context.getString(R.string.quantity).toUpperCase();        
		alls[0][4]="";      
		alls[0][5]=context.getString(R.string.status).toUpperCase();
		alls[0][6]=context.getString(R.string.comment).toUpperCase();
		alls[0][7]=context.getString(R.string.important).toUpperCase();
		String truck=context.getString(R.string.truck).toUpperCase();
		String trailer=context.getString(R.string.trailer).toUpperCase();
		context.getString(R.string.additem);
		context.getString(R.string.removeitem);
		String sql="Select count(*) as broj"+
				" from hrana;";
		c = db.selectdb(sql, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		// With an empty table nothing is queried, and row 1 stays entirely null while the headers
		// are still returned.
		if(count>0){
			// shofior_ID, hranavid_ID, kamion_ID, remarke_ID and datachas are qualified with hrana
			// so the joined tables' columns of the same name do not clash.
			sql=(" SELECT "+
					" hrv.hranavid as hranavid, "+
					" hranakontrolennomlot, "+ 
					" kamionremarke, "+
					" kurs_ID, "+
					" hrana.shofior_ID as shofior_ID, "+
					" kam.regnomer as kamion, "+
					" rem.regnomer as remarke, "+
					" hrana.hranavid_ID as hranavid_ID, "+
					" hrana.kamion_ID as kamion_ID, "+
					" hrana.remarke_ID as remarke_ID, "+
					" kolichestvo, "+
					" hrana.datachas as datachas, "+
					" nalichnoizqdeno, "+
					" komentar, "+
					" vajno, "+
					" najdobyrdodata "+
					" FROM hrana "+ 				
					" left join hranavid as hrv using(hranavid_ID) "+
					" left join kamion as kam using(kamion_ID) "+
					" left join remarke as rem using(remarke_ID) "+
					" WHERE hranarow_ID="+id+";"); 
			d = db.selectdb(sql, d);
			if (d!= null) {

				if (d.moveToFirst()) {
					// kamionremarke is read twice: once to choose the column 4 header and value,
					// and once at index 8 as the raw flag.
					String kakvo=d.getString((d.getColumnIndex("kamionremarke")));					
					alls[1][0]=timeDateForms.datachas(d.getString((d.getColumnIndex("datachas"))));
					alls[1][1]=d.getString((d.getColumnIndex("hranavid")));
					alls[1][8]=d.getString((d.getColumnIndex("kamionremarke")));
					alls[1][9]=d.getString((d.getColumnIndex("kurs_ID")));
					alls[1][10]=d.getString((d.getColumnIndex("shofior_ID")));
					alls[1][11]=d.getString((d.getColumnIndex("kamion_ID")));
					alls[1][12]=d.getString((d.getColumnIndex("remarke_ID")));
					alls[1][13]=d.getString((d.getColumnIndex("hranavid_ID")));
					// Stored as read, so the editor gets najdobyrdodata and kolichestvo in their
					// database form.
					alls[1][2]=d.getString((d.getColumnIndex("najdobyrdodata")));
					alls[1][3]=d.getString((d.getColumnIndex("kolichestvo")));
					if(notNullChecker.notNull(kakvo)){
						if(kakvo.equals("0")){
							alls[0][4]=truck;        
							alls[1][4]=d.getString((d.getColumnIndex("kamion")));
						} else if(kakvo.equals("1")){
							alls[0][4]=trailer;        
							alls[1][4]=d.getString((d.getColumnIndex("remarke")));
						}
					}
					// Left as the raw "0" or "1", not turned into the add or remove label.
					alls[1][5]=d.getString((d.getColumnIndex("nalichnoizqdeno")));
					alls[1][6]=d.getString((d.getColumnIndex("komentar")));
					alls[1][7]=d.getString((d.getColumnIndex("vajno")));					
				}
				d.close();
			}
		}
		db.close();
		return alls;
	}

	/**
	 * Same 11-array layout and filters as showHranaAll, but first keeps only rows where the search
	 * text appears in any of nine fields: row ID, item name, kamion or remarke reg number,
	 * quantity, comment, kurs_ID, or shofior ime or familia.
	 */
	String[][] searchHranaAll(String startdate, String finishdate, int pokakvo,
			int kursid, int where, int whoid, int orderby,
			int orderway, String tofind) {
		// Only the date bounds are quote-doubled here; the search text is passed through
		// Txtchk.check instead.
		startdate=escapeLiteral(startdate);
		finishdate=escapeLiteral(finishdate);
		// The checked text is placed between % signs in every LIKE, so a search for 12 matches any
		// field containing 12 anywhere.
		String rslt=Txtchk.check(tofind);
		String res[][]=null;
		int count=0;
		String sql;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;	
		StringBuilder sbb=new StringBuilder();
		// Both queries join hranavid, kamion, remarke and shofior under their own aliases, so the
		// search can test names and reg numbers and not only hrana's own columns.
		sbb.append("select count(*) as broj from hrana as hrn ") ;
		sbb.append(" left join hranavid as ek7 on hrn.hranavid_ID=ek7.hranavid_ID ") ;		
		sbb.append(" left join kamion as kam7 on hrn.kamion_ID=kam7.kamion_ID ") ;		
		sbb.append(" left join remarke as rem7 on hrn.remarke_ID=rem7.remarke_ID ") ;	
		sbb.append(" left join shofior as sh7 on hrn.shofior_ID=sh7.shofior_ID ") ;	
		// Unlike showHranaAll, WHERE is always written, because the search condition is always
		// present.
		sbb.append(" WHERE ");
		// ESCAPE '\' makes a backslash before % or _ in the search text match that character
		// literally.
		sbb.append(" (hrn.hranarow_ID LIKE '%");
		sbb.append(rslt);
		sbb.append("%' ESCAPE '\\' OR ");
			sbb.append(" ek7.hranavid LIKE '%");
			sbb.append(rslt);
			sbb.append("%' ESCAPE '\\' OR ");		
		sbb.append(" kam7.regnomer LIKE '%");
		sbb.append(rslt);
		sbb.append("%' ESCAPE '\\' OR ");	
			sbb.append(" rem7.regnomer LIKE '%");
			sbb.append(rslt);
			sbb.append("%' ESCAPE '\\' OR ");		
		sbb.append(" hrn.kolichestvo LIKE '%");
		sbb.append(rslt);
		sbb.append("%' ESCAPE '\\' OR ");	
			sbb.append(" hrn.komentar LIKE '%");
			sbb.append(rslt);
			sbb.append("%' ESCAPE '\\' OR ");				
		sbb.append(" hrn.kurs_ID LIKE '%");
		sbb.append(rslt);
		sbb.append("%' ESCAPE '\\' OR ");		
		sbb.append(" sh7.ime LIKE '%");
		sbb.append(rslt);
		sbb.append("%' ESCAPE '\\' OR ");			
			sbb.append(" sh7.familia LIKE '%");
			sbb.append(rslt);
			// The OR chain is closed in parentheses so the filters added after it apply to the
			// whole search group and not only its last test.
			sbb.append("%' ESCAPE '\\' ) ");    	
		//where...
		if( notNullChecker.notNull(startdate) ||
        		notNullChecker.notNull(finishdate)||
        		(where>0&&whoid>0) || 				
        		pokakvo==1) {
			// The search group already follows WHERE, so any further condition has to be joined
			// with AND.
			sbb.append(" AND ");
		} 
		//по дати
		if(pokakvo==0){
			if (notNullChecker.notNull(startdate)) {
				sbb.append(" Date(hrn.datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");		
			}
			if (notNullChecker.notNull(finishdate)) {
				if (notNullChecker.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(hrn.datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");		
			}
			if((where==1||where==2) && whoid>0 && (notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))){
				sbb.append(" AND ");
			}
			if(whoid>0){
				if(where==1){
					sbb.append(" hrn.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if(where==2){
					sbb.append(" hrn.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");		
				}
			}
		} else if(pokakvo==1){
			sbb.append(" hrn.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
				}
		// This count sizes the result arrays, so the main query below must keep the same joins and
		// conditions.
		sbb.append(";");
		sql=sbb.toString();
		//end where
		c = db.selectdb(sql, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		// When no row matches the search and filters, res stays null.
		if(count!=0){
			StringBuilder sb=new StringBuilder();
			sb.append(" Select  ");
			sb.append(" hrn.hranarow_ID as hranarow_ID, ");  
			sb.append(" hrv.hranavid as hranavid, ");
			sb.append(" hrn.hranakontrolennomlot as hranakontrolennomlot, ");
			sb.append(" hrn.kamionremarke as kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			sb.append(" hrn.kolichestvo as kolichestvo, ");			
			sb.append(" hrn.datachas as datachas, ");
			sb.append(" hrn.nalichnoizqdeno as nalichnoizqdeno, ");
			sb.append(" hrn.komentar as komentar, ");
			sb.append(" hrn.vajno as vajno, ");
			sb.append(" hrn.najdobyrdodata as najdobyrdodata ");
			// The hrv, kam and rem joins feed the displayed columns, while the ek7, kam7, rem7 and
			// sh7 joins below feed the search conditions.
			sb.append(" FROM hrana as hrn ");
			sb.append(" left join hranavid as hrv using(hranavid_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");
			//search...
			sb.append(" left join hranavid as ek7 on hrn.hranavid_ID=ek7.hranavid_ID ") ;		
			sb.append(" left join kamion as kam7 on hrn.kamion_ID=kam7.kamion_ID ") ;		
			sb.append(" left join remarke as rem7 on hrn.remarke_ID=rem7.remarke_ID ") ;	
			sb.append(" left join shofior as sh7 on hrn.shofior_ID=sh7.shofior_ID ") ;	
			// This search block must stay identical to the one in the count query.
			sb.append(" WHERE ");
			sb.append(" (hrn.hranarow_ID LIKE '%");
			sb.append(rslt);
			sb.append("%' ESCAPE '\\' OR ");
				sb.append(" ek7.hranavid LIKE '%");
				sb.append(rslt);
				sb.append("%' ESCAPE '\\' OR ");		
			sb.append(" kam7.regnomer LIKE '%");
			sb.append(rslt);
			sb.append("%' ESCAPE '\\' OR ");	
				sb.append(" rem7.regnomer LIKE '%");
				sb.append(rslt);
				sb.append("%' ESCAPE '\\' OR ");				
			sb.append(" hrn.kolichestvo LIKE '%");
			sb.append(rslt);
			sb.append("%' ESCAPE '\\' OR ");	
				sb.append(" hrn.komentar LIKE '%");
				sb.append(rslt);
				sb.append("%' ESCAPE '\\' OR ");				
			sb.append(" hrn.kurs_ID LIKE '%");
			sb.append(rslt);
			sb.append("%' ESCAPE '\\' OR ");	
			sb.append(" sh7.ime LIKE '%");
			sb.append(rslt);
			sb.append("%' ESCAPE '\\' OR ");			
				sb.append(" sh7.familia LIKE '%");
				sb.append(rslt);
				sb.append("%' ESCAPE '\\' ) ");
			//where...
			if( notNullChecker.notNull(startdate) ||
	        		notNullChecker.notNull(finishdate)||
	        		(where>0&&whoid>0) || 				
	        		pokakvo==1) {
				// The AND rule matches the count query's, so both queries see the same conditions.
				sb.append(" AND ");
			} 
			//по дати
			if(pokakvo==0){
				if (notNullChecker.notNull(startdate)) {
					sb.append(" Date(hrn.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");		
				}
				if (notNullChecker.notNull(finishdate)) {
					if (notNullChecker.notNull(startdate)) {
						sb.append(" AND ");
					}
					sb.append(" Date(hrn.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");		
				}
				if((where==1||where==2) && whoid>0 && (notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))){
					sb.append(" AND ");
				}
				if(whoid>0){
					if(where==1){
						sb.append(" hrn.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if(where==2){
						sb.append(" hrn.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");		
					}
				}
			} else if(pokakvo==1){
				sb.append(" hrn.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			// Same sort codes as showHranaAll: 0 datachas, 1 nalichnoizqdeno, 2 kolichestvo, 3
			// item, 4 lot, 5 najdobyrdodata.
			if (orderby == 0) {
				sb.append(" ORDER BY DateTime(datachas) ");
			} else if (orderby == 1) {
				sb.append(" ORDER BY nalichnoizqdeno ");
			} else if (orderby == 2) {
				sb.append(" ORDER BY kolichestvo ");
			} else if (orderby == 3) {
				sb.append(" ORDER BY hranavid ");
			} else if (orderby == 4) {
				sb.append(" ORDER BY hranakontrolennomlot ");
			} else if (orderby == 5) {
				sb.append(" ORDER BY Date(najdobyrdodata) ");
			}
			if (orderway == 0) {
				sb.append(" ASC ");
			} else if (orderway == 1) {
				sb.append(" DESC ");
			}
			sb.append(";");
			sql=sb.toString();
			//end search
			d = db.selectdb(sql, d);
			if (d!= null) {
				// Rows are filled exactly as in showHranaAll, so callers can use either method's
				// result the same way.
				res= new String[11][count];
				int i=0;			
				String truck=context.getString(R.string.truck).toUpperCase();
				String trailer=context.getString(R.string.trailer).toUpperCase();
				String add=context.getString(R.string.additem).toUpperCase();
				String remove=context.getString(R.string.removeitem).toUpperCase();
				String bestbefore=context.getString(R.string.bestbefore).toUpperCase();
				if (d.moveToFirst()) {
						do { 
							res[0][i]=d.getString((d.getColumnIndex("hranarow_ID")));//0
							res[1][i]=timeDateForms.datachas(d.getString((d.getColumnIndex("datachas"))));	//1
							res[2][i]=d.getString((d.getColumnIndex("hranavid")));//2
							res[3][i]=d.getString((d.getColumnIndex("kamionremarke")));//3							
							res[4][i]=d.getString((d.getColumnIndex("kamion")));//4
							res[5][i]=d.getString((d.getColumnIndex("remarke")));//5
							res[6][i]=d.getString((d.getColumnIndex("kolichestvo")));//6 количество
								if(notNullChecker.notNull(res[6][i])){res[6][i]=formatter.formatdigit(res[6][i]);}		
							res[7][i]=d.getString((d.getColumnIndex("nalichnoizqdeno")));//7
							res[8][i]=d.getString((d.getColumnIndex("nalichnoizqdeno")));//8
								if(notNullChecker.notNull(res[7][i])) {
									if(res[7][i].equals("0")){res[7][i]=remove;}
									else if(res[7][i].equals("1")){res[7][i]=add;}	
								}
								if(notNullChecker.notNull(res[3][i])) {
									if(res[3][i].equals("0")){res[3][i]=truck+" "+res[4][i]; } //Камион  
									else if(res[3][i].equals("1")){res[3][i]=trailer+" "+res[5][i];} //Ремаркe
								}
							res[9][i]=d.getString((d.getColumnIndex("najdobyrdodata")));
								if(notNullChecker.notNull(res[9][i])){res[9][i]=bestbefore+" "+timeDateForms.data(res[9][i]);}
							i++;
						} while (d.moveToNext());
						// The summary counts the rows actually copied from the cursor.
						res[10][0]=context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(i));
					}
					d.close();
				}
		}
		db.close();
		return res;
	}

	/**
	 * Counts rows with vajno equal to 1, returning 0 when the cursor is null or the table has
	 * none.
	 */
	public int getCountImportant() {		
		int count=0;	
		ProDb db = new ProDb (context);
		// COUNT(vajno) skips nulls, but the WHERE already limits it to rows where vajno is 1.
		String sql="SELECT COUNT(vajno) AS broj FROM hrana WHERE vajno=1;";
					Cursor c = null;
					c = db.selectdb(sql, c);
					if (c!= null) {				
						if (c.moveToFirst()) {
							count= c.getInt(c.getColumnIndex("broj"));
						} 
						c.close();
					}
					db.close();
		return count;
	}
		
	/**
	 * Lists every row with vajno 1, oldest datachas first, in the same 11-array layout as
	 * showHranaAll; it returns null when none is flagged.
	 */
	String[][] showHranaImportant() {
		String res[][]=null;
		int count=0;
		String sql;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;	
		StringBuilder sbb=new StringBuilder();
		// Counting with the same vajno condition keeps the array length equal to the number of
		// rows the main query returns.
		sbb.append("select count(*) as broj from hrana where vajno=1 ") ;
		sbb.append(";");
		sql=sbb.toString();
		c = db.selectdb(sql, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		if(count!=0){
			StringBuilder sb=new StringBuilder();
			sb.append(" Select  ");
			sb.append(" hranarow_ID, ");  
			sb.append(" hrv.hranavid as hranavid, ");
			sb.append(" hranakontrolennomlot, ");
			sb.append(" kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			sb.append(" kolichestvo, ");			
			sb.append(" datachas, ");
			sb.append(" nalichnoizqdeno, ");
			sb.append(" komentar, ");
			sb.append(" vajno, ");
			sb.append(" najdobyrdodata ");
			sb.append(" FROM hrana ");
			sb.append(" left join hranavid as hrv using(hranavid_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");
			// No date, kamion, shofior or course filter applies here; only the vajno flag selects
			// rows.
			sb.append(" WHERE vajno=1 ");
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
			sb.append(";");
			sql=sb.toString();
			d = db.selectdb(sql, d);
			if (d!= null) {
				// Rows are filled exactly as in showHranaAll, with the found summary at
				// res[10][0].
				res= new String[11][count];
				int i=0;			
				String truck=context.getString(R.string.truck).toUpperCase();
				String trailer=context.getString(R.string.trailer).toUpperCase();
				String add=context.getString(R.string.additem).toUpperCase();
				String remove=context.getString(R.string.removeitem).toUpperCase();
				String bestbefore=context.getString(R.string.bestbefore).toUpperCase();
				if (d.moveToFirst()) {
						do { 
							res[0][i]=d.getString((d.getColumnIndex("hranarow_ID")));//0
							res[1][i]=timeDateForms.datachas(d.getString((d.getColumnIndex("datachas"))));	//1
							res[2][i]=d.getString((d.getColumnIndex("hranavid")));//2
							res[3][i]=d.getString((d.getColumnIndex("kamionremarke")));//3							
							res[4][i]=d.getString((d.getColumnIndex("kamion")));//4
							res[5][i]=d.getString((d.getColumnIndex("remarke")));//5
							res[6][i]=d.getString((d.getColumnIndex("kolichestvo")));//6 количество
								if(notNullChecker.notNull(res[6][i])){res[6][i]=formatter.formatdigit(res[6][i]);}		
							res[7][i]=d.getString((d.getColumnIndex("nalichnoizqdeno")));//7
							res[8][i]=d.getString((d.getColumnIndex("nalichnoizqdeno")));//8
								if(notNullChecker.notNull(res[7][i])) {
									if(res[7][i].equals("0")){res[7][i]=remove;}
									else if(res[7][i].equals("1")){res[7][i]=add;}	
								}
								if(notNullChecker.notNull(res[3][i])) {
									if(res[3][i].equals("0")){res[3][i]=truck+" "+res[4][i]; } //Камион  
									else if(res[3][i].equals("1")){res[3][i]=trailer+" "+res[5][i];} //Ремаркe
								}
							res[9][i]=d.getString((d.getColumnIndex("najdobyrdodata")));
								if(notNullChecker.notNull(res[9][i])){res[9][i]=bestbefore+" "+timeDateForms.data(res[9][i]);}
							i++;
						} while (d.moveToNext());
						res[10][0]=context.getString(R.string.found)+" "+formatter.formatkmmi(String.valueOf(i));
					}
					d.close();
				}
		}
		db.close();
		return res;
	}
	
	/**
	 * Turns the rows matching the showHranaAll filters into HTML table rows and returns them as
	 * one string. Each row has a 1-based row number cell followed by ten data cells. No header row
	 * is written, and an empty string is returned when nothing matches.
	 */
	String  getHranaDataRecords(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid){
		startdate=escapeLiteral(startdate);
		finishdate=escapeLiteral(finishdate);
		String res[][]=null;
		int count=0;
		String sql;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;	
		StringBuilder sbb=new StringBuilder();
		// As in showHranaAll, the count query's conditions must match the main query's, because
		// the count sizes the intermediate arrays.
		sbb.append("select count(*) as broj from hrana as ek ") ;
		if( notNullChecker.notNull(startdate) ||
        		notNullChecker.notNull(finishdate)||
        		(where>0&&whoid>0) || 				
        		pokakvo==1) {
			sbb.append(" WHERE ");
		} 
		if(pokakvo==0){
			if (notNullChecker.notNull(startdate)) {
				sbb.append(" Date(ek.datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");		
			}
			if (notNullChecker.notNull(finishdate)) {
				if (notNullChecker.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(ek.datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");		
			}
			if((where==1||where==2) && whoid>0 && (notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))){
				sbb.append(" AND ");
			}
			if(whoid>0){
				if(where==1){
					sbb.append(" ek.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if(where==2){
					sbb.append(" ek.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");		
				}
			}
		} else if(pokakvo==1){
			sbb.append(" ek.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
				}
		sbb.append(";");
		sql=sbb.toString();
		c = db.selectdb(sql, c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		// A zero count leaves res null, which the HTML loop treats as no rows.
		if(count!=0){
			StringBuilder sb=new StringBuilder();
			sb.append(" Select  ");
			sb.append(" hranarow_ID, ");  
			sb.append(" hrv.hranavid as hranavid, ");
			sb.append(" hranakontrolennomlot, ");
			sb.append(" kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			sb.append(" kolichestvo, ");			
			sb.append(" datachas, ");
			sb.append(" nalichnoizqdeno, ");
			sb.append(" komentar, ");
			sb.append(" kurs_ID, ");
			// The shofior column joins ime and familia with a space. If either part is null, SQL
			// concatenation makes the whole value null, so the cell is left empty.
			sb.append(" (sh.ime ||' '|| sh.familia) as shofior, ");			
			sb.append(" vajno, ");
			sb.append(" najdobyrdodata ");
			sb.append(" FROM hrana ");
			sb.append(" left join hranavid as hrv using(hranavid_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");
			// The shofior join is added here, unlike in showHranaAll, so each row can show its
			// shofior.
			sb.append(" left join shofior as sh using(shofior_ID) ");
			if( notNullChecker.notNull(startdate) ||
        		notNullChecker.notNull(finishdate)||
        		(where>0&&whoid>0) || 				
        		pokakvo==1) {
				sb.append(" WHERE ");
			} 
			if(pokakvo==0){
				if (notNullChecker.notNull(startdate)) {
					sb.append(" Date(hrana.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");		
				}
				if (notNullChecker.notNull(finishdate)) {
					if (notNullChecker.notNull(startdate)) {
						sb.append(" AND ");
					}
					sb.append(" Date(hrana.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");		
				}
				if((where==1||where==2) && whoid>0 && (notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))){
					sb.append(" AND ");
				}
				if(whoid>0){
					if(where==1){
						sb.append(" hrana.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if(where==2){
						sb.append(" hrana.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");		
					}
				}
			} else if(pokakvo==1){
				sb.append(" hrana.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
					}
			// Export order is fixed to datachas, oldest first; no orderby or orderway parameter is
			// taken here.
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
			sb.append(";");
			sql=sb.toString();
			d = db.selectdb(sql, d);
			if (d!= null) {
				// The ten rows, in cell order, are: dendatachas2 date, item, place label, kamion
				// reg number, remarke reg number, kurs_ID, shofior, formatted quantity, add or
				// remove label and comment.
				res= new String[10][count];
				int i=0;			
				String truck=context.getString(R.string.truck).toUpperCase();
				String trailer=context.getString(R.string.trailer).toUpperCase();
				String add=context.getString(R.string.additem).toUpperCase();
				String remove=context.getString(R.string.removeitem).toUpperCase();
				if (d.moveToFirst()) {
						do { 
							// Dates go through dendatachas2 here instead of the datachas formatter
							// the list methods use.
							res[0][i]=timeDateForms.dendatachas2(d.getString((d.getColumnIndex("datachas"))));	//0 дата и час
							res[1][i]=d.getString((d.getColumnIndex("hranavid")));//1 хранавид
							res[2][i]=d.getString((d.getColumnIndex("kamionremarke")));//2							
							res[3][i]=d.getString((d.getColumnIndex("kamion")));//3 регномер камиона
							res[4][i]=d.getString((d.getColumnIndex("remarke")));//4 регномер ремаркето
							res[5][i]=d.getString((d.getColumnIndex("kurs_ID")));//5 номер на курса
							res[6][i]=d.getString((d.getColumnIndex("shofior")));//6 шофьор
							res[7][i]=d.getString((d.getColumnIndex("kolichestvo")));//7 количество
								if(notNullChecker.notNull(res[7][i])){res[7][i]=formatter.formatdigit(res[7][i]);}		
							// nalichnoizqdeno becomes the upper-cased removeitem label for "0" and
							// additem for "1"; no raw copy is kept, unlike row 8 in showHranaAll.
							res[8][i]=d.getString((d.getColumnIndex("nalichnoizqdeno")));//8 вид операция
								if(notNullChecker.notNull(res[8][i])) {
									if(res[8][i].equals("0")){res[8][i]=remove;}
									else if(res[8][i].equals("1")){res[8][i]=add;}	
								}
								// This runs after rows 3 and 4 are filled, so row 2 becomes the
								// truck label plus the kamion reg number, or the trailer label
								// plus the remarke reg number.
								if(notNullChecker.notNull(res[2][i])) {
									if(res[2][i].equals("0")){res[2][i]=truck+" "+res[3][i]; } //Камион  
									else if(res[2][i].equals("1")){res[2][i]=trailer+" "+res[4][i];} //Ремаркe
								}
							res[9][i]=d.getString((d.getColumnIndex("komentar")));//9 Коментар
							i++;
						} while (d.moveToNext());
					}
					d.close();
				}
		}
		db.close();
		// The builder is created after the database is closed, so building the HTML holds no open
		// connection or cursor.
		StringBuilder sb=new StringBuilder(10000);
		// The length check also covers a cursor with no rows. Otherwise res keeps count
		// null-filled columns and still produces that many rows of empty cells.
		if(res!=null && res[0].length>0){
			for (int i=0;i<res[0].length;i++){
				// Each row uses the data2 cell class for every cell, with each value wrapped in a
				// span.
				sb.append("<tr>");				
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					// The row number is the loop index plus one, so the first record shows 1.
					sb.append(i+1);
				sb.append("</span>");
				sb.append("</td>");				
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					// A null value leaves the span empty, so every row keeps eleven cells and the
					// columns stay aligned.
					if(notNullChecker.notNull(res[0][i])){sb.append(res[0][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[1][i])){sb.append(res[1][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[2][i])){sb.append(res[2][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[3][i])){sb.append(res[3][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[4][i])){sb.append(res[4][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[5][i])){sb.append(res[5][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[6][i])){sb.append(res[6][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[7][i])){sb.append(res[7][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[8][i])){sb.append(res[8][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("<td class=\"data2\">");
				sb.append("<span>");
					if(notNullChecker.notNull(res[9][i])){sb.append(res[9][i]);}
				sb.append("</span>");
				sb.append("</td>");
				sb.append("</tr>");
			}
		}
		// Returns only tr elements; the surrounding table markup has to be supplied where the
		// string is used.
		return sb.toString();
	}

	/**
	 * Counts the rows that showHranaAll would return for the same date, kamion, shofior and course
	 * arguments, using the identical count query. The orderby and orderway arguments play no part
	 * in the result.
	 */
	public int checkExport(String startdate, String finishdate, int pokakvo,
			int kursid, int where, int whoid, int orderby, int orderway){
		startdate=escapeLiteral(startdate);
		finishdate=escapeLiteral(finishdate);
		int count=0;
		ProDb db = new ProDb(context);
		Cursor c = null;
		StringBuilder sbb=new StringBuilder();
		sbb.append("select count(*) as broj from hrana as ek ") ;
			if( notNullChecker.notNull(startdate) ||
	        		notNullChecker.notNull(finishdate)||
	        		(where>0&&whoid>0) || 				
	        		pokakvo==1) {
				sbb.append(" WHERE ");
			} 
			//по дати
			if(pokakvo==0){
				if (notNullChecker.notNull(startdate)) {
					sbb.append(" Date(ek.datachas)>=Date('");
					sbb.append(startdate);
					sbb.append("') ");		
				}
				if (notNullChecker.notNull(finishdate)) {
					if (notNullChecker.notNull(startdate)) {
						sbb.append(" AND ");
					}
					sbb.append(" Date(ek.datachas)<=Date('");
					sbb.append(finishdate);
					sbb.append("') ");		
				}
				if((where==1||where==2) && whoid>0 && (notNullChecker.notNull(startdate)||notNullChecker.notNull(finishdate))){
					sbb.append(" AND ");
				}
				if(whoid>0){
					if(where==1){
						sbb.append(" ek.kamion_ID=");
						sbb.append(whoid);
						sbb.append(" ");
					} else if(where==2){
						sbb.append(" ek.shofior_ID=");
						sbb.append(whoid);
						sbb.append(" ");		
					}
				}
			} else if(pokakvo==1){
				sbb.append(" ek.kurs_ID=");
				sbb.append(kursid);
				sbb.append(" ");
					}
			sbb.append(";");
		// The count is run straight from the builder; no second query follows.
		c = db.selectdb(sbb.toString(), c);
		if (c!= null) {				
			if (c.moveToFirst()) {
				count= c.getInt(c.getColumnIndex("broj"));
			} 
			c.close();
		}
		db.close();		
		// Returns 0 when no row matches or the cursor is null.
		return count;
	}

}
