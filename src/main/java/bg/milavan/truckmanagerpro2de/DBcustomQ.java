/*
 * Runs hand-built SQLite queries against a local ProDb database and turns the results into
 * numbers, plain report text, HTML table markup or lists of photo paths. Each public method opens
 * its own ProDb, runs one or more queries through selectdb, reads and closes each cursor, and then
 * closes the connection before returning. The code treats a null cursor the same as an empty
 * result, so the defaults set at the top of each method are what gets returned. Spending figures
 * come from the gorivo and rezhodi tables, and the currency for each row is found through its kurs
 * row's valuta_ID. The photo methods collect a record's main photo and its extra photos, keep only
 * files that exist on disk, and skip an extra that repeats the main path.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBcustomQ {

	/**
	 * Used to open ProDb, to build the date formatter and to read the localized R.string texts
	 * that the report methods write into their output.
	 */
	private Context context;

	/**
	 * Reassigned at the start of most methods, so it always refers to the connection of the latest
	 * such call; showSumTotalExpensesAll declares a local ProDb instead and never touches this
	 * field.
	 */
	private ProDb db;

	/**
	 * In this class formatdigit is applied to money amounts and formatkmmi to row counts before
	 * they go into report text.
	 */
	private LFormat numberFormatter = new LFormat();
	/**
	 * Left null at declaration and created in the constructor, because TimeDateforms is built from
	 * the Context; it renders stored datachas strings for display.
	 */
	private TimeDateforms dateFormatter = null;
	/**
	 * Every optional value passes this check before it is formatted or joined with a separator, so
	 * values it rejects are written as they are, or replaced by a placeholder.
	 */
	private IsNotNull nullChecker = new IsNotNull();

	/**
	 * Only keeps the context and builds helpers; no database is opened here, because each query
	 * method opens its own connection.
	 */
	public DBcustomQ (Context context) {

		this.context = context;
		dateFormatter = new TimeDateforms(context);
	}

	/**
	 * Returns 0 when no hrana row has this kamion_ID, because the cursor is then empty. Otherwise
	 * it is this kamion_ID's sum(kolichestvo) with nalichnoizqdeno=1 minus its sum with nalichnoizqdeno=0, each
	 * taken as 0 when missing. Example: 10 minus 4 gives 6.
	 */
	public double nalichnahrana(int id){
		db = new ProDb(context);
		Cursor c = null;
		String sql = null;
		double res = 0;
		// The two correlated subqueries give the same value on every hrana row of this kamion_ID,
		// so grouping by broj folds those rows into one; the sums themselves come from the
		// subqueries, not from the outer rows.
		sql = "select (ifnull((select sum(kolichestvo) from hrana h where h.nalichnoizqdeno=1 and h.kamion_ID=hrana.kamion_ID),0) - ifnull((select sum(kolichestvo) from hrana h where h.nalichnoizqdeno=0 and h.kamion_ID=hrana.kamion_ID),0)) as broj from hrana where kamion_ID="+id+" group by broj;";
		c = db.selectdb(sql, c);
		// Only the first row is read; a null cursor or an empty result leaves res at 0.
		if (c!= null){ if (c.moveToFirst()) {res = c.getDouble(c.getColumnIndex("broj"));} c.close();}
		db.closedb();
		return res;
	}
	/**
	 * Mirrors nalichnahrana on kamionekipirovka: the sum of kolichestvo with nalichenpremahnat=1
	 * minus the sum with nalichenpremahnat=0, for one kamion_ID. Example: rows of 5 with flag 1
	 * and 2 with flag 0 give 3. When the kamion_ID has no rows the cursor is empty and 0 is
	 * returned.
	 */
	public int nalichnaekipirovka(int id){
		db = new ProDb(context);
		Cursor c = null;
		String sql = null;
		int res = 0;
		// Same grouping trick as in nalichnahrana: every outer row carries the same broj, so group
		// by broj leaves a single row to read.
		sql = "select (ifnull((select sum(kolichestvo) from kamionekipirovka k where k.nalichenpremahnat=1 and k.kamion_ID=kamionekipirovka.kamion_ID),0)- ifnull((select sum(kolichestvo) from kamionekipirovka k where k.nalichenpremahnat=0 and k.kamion_ID=kamionekipirovka.kamion_ID),0)) as broj from kamionekipirovka where kamion_ID="+id+" group by broj;";
		c = db.selectdb(sql, c);
		if (c!= null){ if (c.moveToFirst()) {res = c.getInt(c.getColumnIndex("broj"));} c.close();}
		db.close();
		return res;
	}
	/**
	 * Counts how many of the nine listed tables hold at least one row with vajno=1, so the result
	 * lies between 0 and 9. Example: flagged rows in hrana and belejka only give 2. The result
	 * does not depend on how many flagged rows a table holds.
	 */
	public int vajno1(){
		db = new ProDb(context);
		Cursor c = null;
		int res = 0;
		StringBuilder sql = new StringBuilder();
		// Each inner branch groups by vajno after filtering on vajno=1, so it yields one row with
		// value 1 or no row at all. When no branch yields a row, sum() is NULL and ifnull turns it
		// into 0.
		sql.append(" Select ifnull(sum(vajno),0) as vajno from ( ");
		sql.append(" select vajno from servizposeshtenie where vajno=1 group by vajno ");
		// UNION ALL keeps the identical 1 values from different tables; a plain UNION would merge
		// them into a single row and the total could never exceed 1.
		sql.append(" union all ");
		sql.append(" select vajno from proverkakolmotokar where vajno=1 group by vajno ");
		sql.append(" union all ");
		sql.append(" select vajno from kontrolproverka where vajno=1 group by vajno ");
		sql.append(" union all ");
		sql.append(" select vajno from hrana where vajno=1 group by vajno ");
		sql.append(" union all ");
		sql.append(" select vajno from checkhladilnoremarke where vajno=1 group by vajno ");
		sql.append(" union all ");
		sql.append(" select vajno from kamionekipirovka where vajno=1 group by vajno ");
		sql.append(" union all ");
		sql.append(" select vajno from belejka where vajno=1 group by vajno ");
		sql.append(" union all ");
		sql.append(" select vajno from proverkarezultat where vajno=1 group by vajno ");
		sql.append(" union all ");
		sql.append(" select vajno from technicheskidefekt where vajno=1 group by vajno ) ");
		c = db.selectdb(sql.toString(),c);
		if (c!= null){ if (c.moveToFirst()) {res = c.getInt(c.getColumnIndex("vajno"));} c.close();}
		db.closedb();
		return res;
	}
	//ALL run expenses and fuel
	public String razhodikurs(int kursid){
		db = new ProDb(context);
		Cursor c = null;
		String sql = null;
		String res = null;
		// Sums suma over all gorivo and all rezhodi rows of the run, with each side taken as 0
		// when it has no rows, then rounds the total to 2 places. Example: 12.5 + 7.25 gives
		// 19.75. The value is read as a string, and this select always returns one row, so null
		// comes back only when selectdb gives no cursor.
		sql = "Select round((ifnull((Select sum(suma) from gorivo where kurs_ID="+kursid+"),0.00)+ifnull((Select sum(suma)from rezhodi where kurs_ID="+kursid+"),0.00)),2) as broj;";
		c = db.selectdb(sql, c);
		if (c!= null){ if (c.moveToFirst()) {res = c.getString(c.getColumnIndex("broj"));} c.close();}
		db.closedb();
		return res;
	}
	public String razhodiBudgedKurs(int kursid){
		db = new ProDb(context);
		Cursor c = null;
		String sql = null;
		String res = null;
		// Starts from the run's nalichnasuma and subtracts the gorivo and rezhodi sums whose
		// plashtane_ID is 1. Example: 500 - (120 + 30) = 350. With no kurs row the start is 0, so
		// the result is negative whenever such spending exists.
		sql = "Select round((ifnull((Select nalichnasuma from kurs where kurs_ID="+kursid+"),0.00)-(ifnull((Select sum(suma) from gorivo where kurs_ID="+kursid+" and plashtane_ID=1),0.00)+ifnull((Select sum(suma)from rezhodi where kurs_ID="+kursid+" and plashtane_ID=1),0.00))),2) as broj;";
		c = db.selectdb(sql, c);
		if (c!= null){ if (c.moveToFirst()) {res = c.getString(c.getColumnIndex("broj"));} c.close();}
		db.closedb();
		return res;
	}
	public String razhodiCashKurs(int kursid){
		db = new ProDb(context);
		Cursor c = null;
		String sql = null;
		String res = null;
		// The same two plashtane_ID=1 sums that razhodiBudgedKurs subtracts, added together here,
		// so the two results always add up to nalichnasuma; with 120 and 30 this gives 150.
		sql = "Select round((ifnull((Select sum(suma) from gorivo where kurs_ID="+kursid+" and plashtane_ID=1),0.00)+ifnull((Select sum(suma)from rezhodi where kurs_ID="+kursid+" and plashtane_ID=1),0.00)),2) as broj;";
		c = db.selectdb(sql, c);
		if (c!= null){ if (c.moveToFirst()) {res = c.getString(c.getColumnIndex("broj"));} c.close();}
		db.closedb();
		return res;
	}
	/**
	 * Returns a one-element array holding a localized text report in three sections: totals per
	 * currency, totals per currency and source table, and totals per currency and payment method.
	 * With pokakvo 0, rows are filtered by the optional start and finish dates and, when whoid >
	 * 0, by kamion_ID (where 1) or shofior_ID (where 2). With pokakvo 1 only kurs_ID = kursid
	 * applies, and the dates and where/whoid are ignored.
	 */
	public String [] showSumTotalExpensesAll(String startdate, String finishdate, int pokakvo, int kursid,int where,int whoid, int orderby, int orderway){
		// escape quotes, the dates are put into SQL literals
		if(startdate != null){startdate = startdate.replace("'", "''");}
		if(finishdate != null){finishdate = finishdate.replace("'", "''");}
		// Index-aligned columns of the first query: [0] formatted sum, [1] currency, [2] formatted
		// row count; entry i of every list belongs to cursor row i.
		ArrayList<String>[] suma = new ArrayList[3];
		suma[0] = new ArrayList<String>();
		suma[1] = new ArrayList<String>();
		suma[2] = new ArrayList<String>();
		// Columns of the second query: [0] sum, [1] currency, [2] count, [3] the localized source
		// label that replaces the tip code.
		ArrayList<String>[] razvid = new ArrayList[4];
		razvid[0] = new ArrayList<String>();
		razvid[1] = new ArrayList<String>();
		razvid[2] = new ArrayList<String>();
		razvid[3] = new ArrayList<String>();
		// Columns of the third query: [0] sum, [1] currency, [2] count, [3] the plashtane opisanie
		// text used as the payment label.
		ArrayList<String>[] am = new ArrayList[]{new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};
		// A local connection that hides the field of the same name; it serves all three queries
		// and is closed once at the end.
		ProDb db = new ProDb(context);
		Cursor d = null;
		Cursor e = null;
		StringBuilder sb = new StringBuilder();
		// The outer select groups the two per-currency subtotals again, so a currency found in
		// both tables ends up on one line. Example: gorivo 100 EUR in 2 rows plus rezhodi 50 EUR
		// in 1 row gives suma 150 and broj 3. UNION ALL keeps two identical subtotal rows that
		// plain UNION would merge.
		sb.append(" Select valuta, round(sum(suma),2) as suma, sum(broj) as broj from ( ");
		sb.append(" Select ");
		sb.append(" round(sum(g.suma),2) as suma, ");
		sb.append(" val.valuta as valuta, ");
		sb.append(" count(g.suma) as broj ");
		sb.append(" from gorivo as g ");
		// Currency is reached only through the run; a row with no matching kurs or valuta gets a
		// NULL valuta, and all such rows are grouped together.
		sb.append(" left join kurs as kur using(kurs_ID)  ");
		sb.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID  ");
		// WHERE is written when a date, a where/whoid pair or pokakvo 1 calls for a condition, and
		// the blocks below add the conditions joined by AND. Example: startdate S, where 1 and
		// whoid 7 produce Date(g.datachas)>=Date('S') AND g.kamion_ID=7.
		if(nullChecker.notNull(startdate)||(nullChecker.notNull(finishdate)) || (where >0 && whoid > 0) ||(pokakvo==1)){sb.append(" WHERE ");}
		if(pokakvo==0){
			// Date() on both sides compares calendar days only, so rows later on the finish day
			// still pass the <= test.
			if(nullChecker.notNull(startdate)){sb.append(" Date(g.datachas)>=Date('"+startdate+"') ");}
			if(nullChecker.notNull(finishdate)){
				if(nullChecker.notNull(startdate)){sb.append(" AND ");}
				sb.append(" Date(g.datachas)<=Date('"+finishdate+"') ");
			}
			// AND is written before the id condition only when a date condition was already
			// appended in front of it.
			if((where==1 || where==2) && whoid>0){
				if(nullChecker.notNull(startdate)||nullChecker.notNull(finishdate)){
					sb.append(" AND ");
				}
			}
			if(whoid>0){
				if(where==1){
					sb.append(" g.kamion_ID="+whoid+" ");
				}else if(where==2){
					sb.append(" g.shofior_ID="+whoid+" ");
				}
			}
		}else if(pokakvo==1){
			// kursid is used only in this branch; in the pokakvo 0 branch it plays no part.
			sb.append(" g.kurs_ID="+kursid+" ");
		}
		sb.append(" group by valuta  ");
		sb.append(" UNION ALL  ");
		sb.append(" Select  ");
		sb.append(" round(sum(r.suma),2) as suma,  ");
		sb.append(" val.valuta as valuta,  ");
		sb.append(" count(r.suma) as broj  ");
		sb.append(" from rezhodi as r  ");
		sb.append(" left join kurs as kur using(kurs_ID)  ");
		sb.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID  ");
		// The rezhodi branch must repeat the gorivo filter exactly, otherwise the two halves of
		// the union would cover different rows and periods.
		if(nullChecker.notNull(startdate)||(nullChecker.notNull(finishdate))|| (where >0 && whoid > 0) ||(pokakvo==1)){sb.append(" WHERE ");}
		if(pokakvo==0){
			if(nullChecker.notNull(startdate)){sb.append(" Date(r.datachas)>=Date('"+startdate+"') ");}
			if(nullChecker.notNull(finishdate)){
				if(nullChecker.notNull(startdate)){sb.append(" AND ");}
				sb.append(" Date(r.datachas)<=Date('"+finishdate+"') ");
			}
			if((where==1 || where==2) && whoid>0){
				if(nullChecker.notNull(startdate)||nullChecker.notNull(finishdate)){
					sb.append(" AND ");
				}
			}
			if(whoid>0){
				if(where==1){
					sb.append(" r.kamion_ID="+whoid+" ");
				}else if(where==2){
					sb.append(" r.shofior_ID="+whoid+" ");
				}
			}
		}else if(pokakvo==1){
			sb.append(" r.kurs_ID="+kursid+" ");
		}
		sb.append(" group by valuta  ");
		// This second grouping over the union is what merges the per-table subtotals of each
		// currency.
		sb.append(" ) group by valuta  ");
		sb.append(";");
		d = db.selectdb(sb.toString(),d);
		if (d != null) {
			// i follows the index of the row just added, so set(i, ...) replaces that row's raw
			// value with its formatted form; a NULL sum or count is left unformatted.
			int i = 0;
			if (d.moveToFirst()) {
				do {
					suma[0].add(d.getString(d.getColumnIndex("suma")));
					if(nullChecker.notNull(suma[0].get(i))){
						suma[0].set(i, numberFormatter.formatdigit(suma[0].get(i)));
					}
					suma[1].add(d.getString(d.getColumnIndex("valuta")));
					suma[2].add(d.getString(d.getColumnIndex("broj")));
					if(nullChecker.notNull(suma[2].get(i))){
						suma[2].set(i, numberFormatter.formatkmmi(suma[2].get(i)));
					}
					i++;
				} while (d.moveToNext());
			}
			d.close();
		}
		// Per currency and per source with no outer regrouping: the literal tip '0' marks gorivo
		// rows and '1' marks rezhodi rows, and both are swapped for localized labels after
		// reading.
		StringBuilder sb2 = new StringBuilder();
		sb2.append(" Select ");
		sb2.append(" round(sum(g.suma),2) as suma, ");
		sb2.append(" val.valuta as valuta, ");
		sb2.append(" count(g.suma) as broj, ");
		sb2.append(" '0' as tip ");
		sb2.append(" from gorivo  as g ");
		sb2.append(" left join kurs as kur using(kurs_ID) ");
		sb2.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
		if(nullChecker.notNull(startdate)||(nullChecker.notNull(finishdate)) || (where >0 && whoid > 0) ||(pokakvo==1)){sb2.append(" WHERE ");}
		if(pokakvo==0){
			if(nullChecker.notNull(startdate)){sb2.append(" Date(g.datachas)>=Date('"+startdate+"') ");}
			if(nullChecker.notNull(finishdate)){
				if(nullChecker.notNull(startdate)){sb2.append(" AND ");}
				sb2.append(" Date(g.datachas)<=Date('"+finishdate+"') ");
			}
			if((where==1 || where==2) && whoid>0){
				if(nullChecker.notNull(startdate)||nullChecker.notNull(finishdate)){
					sb2.append(" AND ");
				}
			}
			if(whoid>0){
				if(where==1){
					sb2.append(" g.kamion_ID="+whoid+" ");
				}else if(where==2){
					sb2.append(" g.shofior_ID="+whoid+" ");
				}
			}
		}else if(pokakvo==1){
			sb2.append(" g.kurs_ID="+kursid+" ");
		}
		sb2.append(" group by valuta,tip ");
		// Plain UNION removes duplicate rows, but tip differs between the two branches and each
		// branch already groups by valuta and tip, so no rows are lost here.
		sb2.append(" UNION ");
		sb2.append(" Select ");
		sb2.append(" round(sum(r.suma),2) as suma, ");
		sb2.append(" val.valuta as valuta, ");
		sb2.append(" count(r.suma) as broj, ");
		sb2.append(" '1' as tip ");
		sb2.append(" from rezhodi as r ");
		sb2.append(" left join kurs as kur using(kurs_ID) ");
		sb2.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
		if (nullChecker.notNull(startdate) || (nullChecker.notNull(finishdate)) || (where > 0 && whoid > 0) || (pokakvo == 1)) {sb2.append(" WHERE ");}
		if (pokakvo == 0) {
			if (nullChecker.notNull(startdate)) {sb2.append(" Date(r.datachas)>=Date('" + startdate + "') ");}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate)) {sb2.append(" AND ");}
				sb2.append(" Date(r.datachas)<=Date('" + finishdate + "') ");
			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)) {sb2.append(" AND ");}
			}
			if (whoid > 0) {
				if (where == 1) {
					sb2.append(" r.kamion_ID=" + whoid + " ");
				} else if (where == 2) {
					sb2.append(" r.shofior_ID=" + whoid + " ");
				}
			}
		} else if (pokakvo == 1) {
			sb2.append(" r.kurs_ID=" + kursid + " ");
		}
		sb2.append(" group by valuta,tip ");
		sb2.append(";");
		e = db.selectdb(sb2.toString(),e);
		if (e != null) {            
			// The two labels are read once before the loop rather than on every row.
			String fuel = context.getString(R.string.fuel);
			String expenses = context.getString(R.string.expenses);
			int j = 0;
			if (e.moveToFirst()) {                                
				do {                                           
					razvid[0].add(e.getString(e.getColumnIndex("suma")));
					if(nullChecker.notNull(razvid[0].get(j))){
						razvid[0].set(j, numberFormatter.formatdigit(razvid[0].get(j)));
					}
					razvid[1].add(e.getString(e.getColumnIndex("valuta")));
					razvid[2].add(e.getString(e.getColumnIndex("broj")));
					if(nullChecker.notNull(razvid[2].get(j))){
						razvid[2].set(j, numberFormatter.formatkmmi(razvid[2].get(j)));
					}
					razvid[3].add(e.getString(e.getColumnIndex("tip")));
					if(nullChecker.notNull(razvid[3].get(j))){
						// The query produces only "0" and "1"; any other value would be shown as
						// it is.
						if(razvid[3].get(j).equals("0")){
							razvid[3].set(j, fuel);
						}else if(razvid[3].get(j).equals("1")){
							razvid[3].set(j, expenses);
						}
					}
					j++;
				} while (e.moveToNext());                                       
			}
			e.close();
		}
		// Regroups both tables by currency and by payment description, so equal descriptions
		// coming from gorivo and rezhodi add up to one line.
		StringBuilder sb7 = new StringBuilder();
		sb7.append(" Select plashtane,valuta, round(sum(suma),2) as suma, sum(broj) as broj from ( ");
		sb7.append(" Select ");
		sb7.append(" round(sum(g.suma),2) as suma, ");
		sb7.append(" val.valuta as valuta, ");
		sb7.append(" count(g.suma) as broj, ");
		sb7.append(" pl.opisanie as plashtane ");
		sb7.append(" from gorivo as g");
		sb7.append(" left join kurs as kur using(kurs_ID) ");
		sb7.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
		// The join runs on plashtane_ID; rows without a match get a NULL description and are
		// grouped together under it.
		sb7.append(" left join plashtane as pl using(plashtane_ID) ");
		if(nullChecker.notNull(startdate)||(nullChecker.notNull(finishdate)) || (where >0 && whoid > 0) ||(pokakvo==1)){sb7.append(" WHERE ");}
		if(pokakvo==0){
			if(nullChecker.notNull(startdate)){sb7.append(" Date(g.datachas)>=Date('"+startdate+"') ");}
			if(nullChecker.notNull(finishdate)){
				if(nullChecker.notNull(startdate)){sb7.append(" AND ");}
				sb7.append(" Date(g.datachas)<=Date('"+finishdate+"') ");
			}
			if((where==1 || where==2) && whoid>0){
				if(nullChecker.notNull(startdate)||nullChecker.notNull(finishdate)){
					sb7.append(" AND ");
				}
			}
			if(whoid>0){
				if(where==1){
					sb7.append(" g.kamion_ID="+whoid+" ");
				}else if(where==2){
					sb7.append(" g.shofior_ID="+whoid+" ");
				}
			}
		}else if(pokakvo==1){
			sb7.append(" g.kurs_ID="+kursid+" ");
		}
		sb7.append(" group by valuta , plashtane");
		sb7.append(" UNION ALL ");
		sb7.append(" Select ");
		sb7.append(" round(sum(r.suma),2) as suma, ");
		sb7.append(" val.valuta as valuta, ");
		sb7.append(" count(r.suma) as broj, ");
		sb7.append(" pl.opisanie as plashtane ");
		sb7.append(" from rezhodi as r ");
		sb7.append(" left join kurs as kur using(kurs_ID) ");
		sb7.append(" left join valuta as val on kur.valuta_ID=val.valuta_ID ");
		sb7.append(" left join plashtane as pl using(plashtane_ID) ");
		if(nullChecker.notNull(startdate)||(nullChecker.notNull(finishdate)) || (where >0 && whoid > 0) ||(pokakvo==1)){sb7.append(" WHERE ");}
		if(pokakvo==0){
			if(nullChecker.notNull(startdate)){sb7.append(" Date(r.datachas)>=Date('"+startdate+"') ");}
			if(nullChecker.notNull(finishdate)){
				if(nullChecker.notNull(startdate)){sb7.append(" AND ");}
				sb7.append(" Date(r.datachas)<=Date('"+finishdate+"') ");
			}
			if((where==1 || where==2) && whoid>0){
				if(nullChecker.notNull(startdate)||nullChecker.notNull(finishdate)){
					sb7.append(" AND ");
				}
			}
			if(whoid>0){
				if(where==1){
					sb7.append(" r.kamion_ID="+whoid+" ");
				}else if(where==2){
					sb7.append(" r.shofior_ID="+whoid+" ");
				}
			}
		}else if(pokakvo==1){
			sb7.append(" r.kurs_ID="+kursid+" ");
		}
		sb7.append(" group by valuta, plashtane ");
		// The outer grouping has to list both keys, or the payment split made inside would
		// collapse back to one line per currency.
		sb7.append(" ) group by valuta,plashtane ");
		sb7.append(";");
		Cursor z = null;
		z = db.selectdb(sb7.toString(),z);
		if (z != null) {         
			int i = 0;
			if (z.moveToFirst()) {                                
				do {                                           
					am[0].add(z.getString(z.getColumnIndex("suma")));
					if(nullChecker.notNull(am[0].get(i))){
						am[0].set(i, numberFormatter.formatdigit(am[0].get(i)));
					}
					am[1].add(z.getString(z.getColumnIndex("valuta")));
					am[2].add(z.getString(z.getColumnIndex("broj")));
					if(nullChecker.notNull(am[2].get(i))){
						am[2].set(i, numberFormatter.formatkmmi(am[2].get(i)));
					}
					am[3].add(z.getString(z.getColumnIndex("plashtane")));
					i++;
				} while (z.moveToNext());                            
			}
			z.close();
		}

		// Every line has the form <amount>[<count>]: <sum> <currency>; the second section adds
		// [<fuel or expenses label>] and the third adds [<payment description>].
		StringBuilder fin = new StringBuilder();

		// Headings are upper-cased with the default locale.
		fin.append(context.getString(R.string.expensestotal).toUpperCase());
		fin.append("\n\n");
		fin.append(context.getString(R.string.totalamount).toUpperCase());
		fin.append("\n\n");
		String amount = context.getString(R.string.amount);

		// Loop bounds come from list [0] of each group, which is safe to use because every cursor
		// row adds one entry to each list of its group.
		int ami = am[0].size();
		int sumi = suma[0].size();
		int razvi = razvid[0].size();

		for (int zy=0;zy<sumi;zy++){
			fin.append(amount);
			fin.append("[");
			fin.append(suma[2].get(zy));
			fin.append("]");
			fin.append(": ");
			fin.append(suma[0].get(zy));
			fin.append(" ");
			fin.append(suma[1].get(zy));
			fin.append("\n");
		}
		fin.append("\n");
		String typess = context.getString(R.string.type).toUpperCase();
		fin.append(typess);
		fin.append("\n\n");

		for (int k=0;k<razvi;k++){
			fin.append(amount);
			fin.append("[");
			fin.append(razvid[2].get(k));
			fin.append("]");
			fin.append(": ");
			fin.append(razvid[0].get(k));
			fin.append(" ");
			fin.append(razvid[1].get(k));
			fin.append("[");
			fin.append(razvid[3].get(k));
			fin.append("]");
			fin.append("\n");
		}

		fin.append("\n");
		fin.append(context.getString(R.string.paymentmethod).toUpperCase());
		fin.append("\n\n");

		for (int k=0;k<ami;k++){
			fin.append(amount);
			fin.append("[");
			fin.append(am[2].get(k));
			fin.append("]");
			fin.append(": ");
			fin.append(am[0].get(k));
			fin.append(" ");
			fin.append(am[1].get(k));
			fin.append("[");
			fin.append(am[3].get(k));
			fin.append("]");
			fin.append("\n");
		}
		// The whole report is a single string, returned as the only element of the array.
		String[] res = new String[1];
		res[0] = fin.toString();
		// Closed only after all three cursors are closed, because the same connection served every
		// query.
		db.close();
		return res;
	}
	/**
	 * Returns the formatted data of the row with the largest dbbakypnapraven_INTEGER, or the
	 * localized nobackupdone text when no row is found.
	 */
	public String dbBackupDate(){
		String date = context.getString(R.string.nobackupdone);
		db = new ProDb(context);
		Cursor c = null;
		String sql = null;
		sql = "Select data from dbbakypnapraven WHERE dbbakypnapraven_INTEGER=( Select max(dbbakypnapraven_INTEGER) from dbbakypnapraven);";
		c = db.selectdb(sql, c);
		// The cursor value replaces the fallback text before the check, so a row whose data is
		// NULL makes the method return null rather than the nobackupdone text.
		if (c!= null){ if (c.moveToFirst()) {date = c.getString(c.getColumnIndex("data")); if (nullChecker.notNull(date)){date = dateFormatter.datachas(date);}} c.close();}
		db.close();
		return date;
	}
	/**
	 * Builds HTML markup with one table per gorivo or rezhodi row of run runid, in datachas order,
	 * each showing the amount and running payment and budget balances. Returns an empty string
	 * when the run has no such rows.
	 */
	public String runExpenses (int runid){
		String valuta;
		double suma;
		String komentar;
		String dyrjava;
		String grad;
		String shtat;
		String snimka;
		String datachas;
		String vid;
		// Parallel lists filled together in the cursor loop; index i across all of them describes
		// cursor row i.
		List<String> datachasi = new ArrayList<String>();
		List<String> vidi = new ArrayList<String>();
		List<String> valutai = new ArrayList<String>();
		List<Double> sumai = new ArrayList<Double>();
		List<String> komentari = new ArrayList<String>();
		List<String> gradi = new ArrayList<String>();
		List<String> shtati = new ArrayList<String>();
		List<String> dyrjavai = new ArrayList<String>();
		List<String> snimkai = new ArrayList<String>();

		// Both balances stay 0.0 when the run figures cannot be parsed.
		double runbudget = 0.0;
		double runpayment = 0.0;

		DBkursById kurs_obj = new DBkursById(context, runid);
		String[][] runfinance = kurs_obj.showRunFinance(runid);
		// Only the first space-separated token is parsed, so a value such as "350.00 EUR" yields
		// 350.00 in this step.
		String [] payment = runfinance[1][13].split(" ");
		String [] budget = runfinance[1][0].split(" ");
		// runpayment is parsed first: if it fails, budget is never parsed and both balances stay
		// 0; if only budget fails, the parsed payment is kept.
		try {
			runpayment = Double.parseDouble(payment[0]);
			runbudget = Double.parseDouble(budget[0]);
		} catch (NumberFormatException e) {
			// values that are not numbers are left as they are
		}

		int countexp = 0;
		int countfuel = 0;
		int countvse = 0;
		int count =0;
		db = new ProDb(context); 
		Cursor c = null;
		Cursor d = null;

		StringBuilder result  = new StringBuilder(2000);

		StringBuilder sb = new StringBuilder();
		// These counts only decide whether the detail query runs at all; the loop below is bounded
		// by the rows actually read.
		sb.append("select count(*) as broj from rezhodi WHERE ");
		sb.append("kurs_ID=");
		sb.append(runid);
		sb.append(";");
		c = db.selectdb(sb.toString(), c);
		if (c!= null){ if (c.moveToFirst()) {countexp = c.getInt(c.getColumnIndex("broj"));}c.close();}

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from gorivo WHERE ");
		sbb.append("kurs_ID=");
		sbb.append(runid);
		sbb.append(";");
		c = null;
		c = db.selectdb(sbb.toString(), c);
		if (c!= null){ if (c.moveToFirst()) {countfuel= c.getInt(c.getColumnIndex("broj"));}c.close();}

		countvse = (countexp + countfuel);

		if(countvse != 0){

			StringBuilder sbbb = new StringBuilder();
			// gorivo rows get the literal vid 'fuel', while rezhodi rows take their razhodvid
			// name; both halves come back as one list sorted by DateTime(datachas) across the two
			// tables.
			sbbb.append("Select datachas, vid, valuta, suma, komentar, grad, shtat,dyrjava, snimka from ");
			sbbb.append("( ");
			sbbb.append("                            Select r.datachas as datachas , 'fuel' as vid, val.valuta as valuta, r.suma as suma, r.komentar as komentar, gr.grad as grad, sht.shtat as shtat, ");
			sbbb.append("                            dy.dyrjava as dyrjava, snm.pytdosnimka as snimka from gorivo as r ");
			sbbb.append("                            left join kurs as k on r.kurs_ID=k.kurs_ID ");
			sbbb.append("                            left join valuta as val on k.valuta_ID=val.valuta_ID ");
			sbbb.append("                            left join grad as gr on r.grad_ID=gr.grad_ID ");
			sbbb.append("                            left join shtat as sht on r.shtat_ID=sht.shtat_ID ");
			sbbb.append("                            left join dyrjava as dy on r.dyrjava_ID=dy.dyrjava_ID ");
			sbbb.append("                            left join snimka as snm on r.snimka_ID=snm.snimka_ID ");
			sbbb.append("                            WHERE r.kurs_id=");
			sbbb.append(runid);
			sbbb.append("                            UNION ALL ");
			sbbb.append("                            Select r.datachas as datachas, raz.razhodvid as vid, val.valuta as valuta, r.suma as suma, r.komentar as komentar, gr.grad as grad, sht.shtat as shtat, ");
			sbbb.append("dy.dyrjava as dyrjava, snm.pytdosnimka as snimka from rezhodi as r ");
			sbbb.append("                            left join razhodvid as raz on r.razhodvid_ID=raz.razhodvid_ID ");
			sbbb.append("                            left join kurs as k on r.kurs_ID=k.kurs_ID ");
			sbbb.append("                            left join valuta as val on k.valuta_ID=val.valuta_ID ");
			sbbb.append("                            left join grad as gr on r.grad_ID=gr.grad_ID ");
			sbbb.append("                            left join shtat as sht on r.shtat_ID=sht.shtat_ID ");
			sbbb.append("                            left join dyrjava as dy on r.dyrjava_ID=dy.dyrjava_ID ");
			sbbb.append("                            left join snimka as snm on r.snimka_ID=snm.snimka_ID ");
			sbbb.append("                            WHERE r.kurs_id=");
			sbbb.append(runid);
			sbbb.append(") ");
			sbbb.append("order by DateTime(datachas) ASC ;");
			d = db.selectdb(sbbb.toString(), d);
			if (d != null) {                                                   
				if (d.moveToFirst()) {                                     
					do {                
						// count grows once per cursor row, and every list gains one entry per row,
						// so count can serve as the bound for all of them.
						count = count + 1;
						datachas = d.getString(d.getColumnIndex("datachas"));
						// Missing values are stored as placeholders rather than skipped, which
						// keeps the lists aligned by index.
						if (nullChecker.notNull(datachas)){
							datachasi.add(dateFormatter.datadenchas(datachas));
						}else{
							datachasi.add("");
						}
						vid = d.getString(d.getColumnIndex("vid"));
						if (nullChecker.notNull(vid)){
							// Any vid equal to "fuel", including one coming from rezhodi, is shown
							// with the localized fuel string.
							if (vid.equals("fuel")){
								vidi.add(context.getString(R.string.fuel));
							}else{
								vidi.add(vid);
							}
						}else{
							vidi.add("");
						}
						valuta = d.getString(d.getColumnIndex("valuta"));
						valutai.add(valuta);

						suma = d.getDouble(d.getColumnIndex("suma"));
						sumai.add(suma);

						komentar = d.getString(d.getColumnIndex("komentar"));
						// A missing komentar or snimka is stored as "<br/>", and missing place
						// parts as empty strings.
						if (nullChecker.notNull(komentar)){komentari.add(komentar);}else{komentari.add("<br/>");}

						grad = d.getString(d.getColumnIndex("grad"));
						if (nullChecker.notNull(grad)){gradi.add(grad);}else{gradi.add("");}

						shtat = d.getString(d.getColumnIndex("shtat"));
						if (nullChecker.notNull(shtat)){shtati.add(shtat);}else{shtati.add("");}

						dyrjava = d.getString(d.getColumnIndex("dyrjava"));
						if (nullChecker.notNull(dyrjava)){dyrjavai.add(dyrjava);}else{dyrjavai.add("");}

						snimka = d.getString(d.getColumnIndex("snimka"));
						if (nullChecker.notNull(snimka)){snimkai.add(snimka);}else{snimkai.add("<br/>");}

					} while (d.moveToNext());                                           
				}
				d.close();

			}

			if(count > 0){

				// The int cast truncates the starting payment, so a value of 0.5 counts as 0. That
				// single value chooses the mode for every row: when it is not positive, each
				// amount is taken off the budget and payment is shown as 0; otherwise it is taken
				// off the payment and budget is shown as 0.
				int rpmn = (int) runpayment;

				for (int i = 0; i < count; i++) {
					// Example: payment 0, budget 500 and amounts 120 then 30 give budget cells of
					// 380 and then 350.
					if(rpmn <=0){
						runbudget -= (sumai.get(i)); 
						runpayment = 0;
					}else if(rpmn >0){
						runpayment -= (sumai.get(i)); 
						runbudget = 0;
					}
					// Each row becomes its own table: the first line holds date, type, amount and
					// both balances after this row, the second line holds the place and the
					// comment, and the third holds the photo path.
					result.append("  <table class=\"tab2\">");
					result.append("    <tbody><tr>");
					result.append("      <td>");
					result.append(datachasi.get(i));
					result.append("      </td>");
					result.append("      <td width=\"240px\">");
					result.append(vidi.get(i));
					result.append("      </td>");
					result.append("      <td width=\"160px\">");
					// USD amounts get a leading "$", while any other currency follows the number
					// after a space.
					if(valutai.get(i).equals("USD")){result.append("$");result.append(numberFormatter.formatdigit(sumai.get(i).toString()));}else{
						result.append(numberFormatter.formatdigit(sumai.get(i).toString()));result.append(" ");result.append(valutai.get(i));
					}
					result.append("      </td>    ");
					/** payment*/
					result.append("      <td width=\"160px\">");
					// The balance cells are labelled with the current row's currency, not with a
					// run-level currency.
					if(valutai.get(i).equals("USD")){result.append("$");result.append(numberFormatter.formatdigit(String.valueOf((runpayment))));}else{
						result.append(numberFormatter.formatdigit(String.valueOf((runpayment))));result.append(" ");result.append(valutai.get(i));
					}
					result.append("      </td>  ");
					/** budget*/
					result.append("      <td width=\"160px\">");
					if(valutai.get(i).equals("USD")){result.append("$");result.append(numberFormatter.formatdigit(String.valueOf((runbudget))));}else{
						result.append(numberFormatter.formatdigit(String.valueOf((runbudget))));result.append(" ");result.append(valutai.get(i));
					}
					result.append("      </td>         ");
					result.append("    </tr>");
					result.append("    <tr>");
					result.append("      <td colspan=\"2\" width=\"480px\">");
					// A separator before shtat is written only when grad passes notNull, and one
					// before dyrjava when grad or shtat does. Example: grad A, shtat B and dyrjava
					// C give "A, B, C"; when grad fails, shtat follows directly with no separator.
					result.append(gradi.get(i));if(nullChecker.notNull(gradi.get(i))){result.append(", ");result.append(shtati.get(i));}else{result.append(shtati.get(i));}if(nullChecker.notNull(gradi.get(i))||nullChecker.notNull(shtati.get(i))){result.append(", ");result.append(dyrjavai.get(i));}else{result.append(dyrjavai.get(i));}
					result.append("      </td>");
					result.append("       <td colspan=\"3\" width=\"480px\">");
					result.append(komentari.get(i));
					result.append("      </td>");
					result.append("    </tr>");
					result.append("    <tr>");
					result.append("      <td colspan=\"5\">");
					result.append(snimkai.get(i));
					result.append("      </td>       ");
					result.append("    </tr>");
					result.append("  </tbody></table>");
				}//for
			}//count > 0
		}//all >none
		// Closed whether or not any rows were found, so an empty result still releases the
		// connection.
		db.close();
		return result.toString();
	}

	public ArrayList<String> getFillUpImages(int id) {
		ArrayList<String> result = new ArrayList<String>();

		db = new ProDb(context);

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM gorivo g LEFT JOIN snimka s ON g.snimka_id = s.snimka_id " +
				"WHERE g.gorivo_ID = "+ id +" AND g.snimka_id IS NOT NULL;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM gorivosnimka g LEFT JOIN snimka s ON g.snimka_id = s.snimka_id " +
				"WHERE g.gorivo_ID = "+ id +" AND g.snimka_id IS NOT NULL;";

		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			// Only the first row of the main query is used.
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				String holderPath = path;
				// Check if this file even exists
				File file = new File(path);
				if(file.exists()) {
					// turn the path into a file:// URI
					path = cleanPath(path);
					result.add(path);
				}
				path = holderPath;
			}
			a.close();
		}
		// Check for other photos associated with this refuel and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			// moveToNext starts before the first row, so every extra photo is visited, including
			// the first one.
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				// Extras are compared only against the main path, ignoring case; two equal extra
				// paths are both added.
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						// turn the path into a file:// URI
						imagePath = cleanPath(imagePath);
						result.add(imagePath);
					}
				}
			}
			c.close();
		}
		db.close();

		return result;
	}

	/**
	 * Same flow as getFillUpImages, keyed on expense_ID: the main photo comes from rezhodi and the
	 * extras from rezhodisnimka.
	 */
	public ArrayList<String> getExpenseImages(int id) {
		ArrayList<String> result = new ArrayList<String>();

		db = new ProDb(context);

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM rezhodi r LEFT JOIN snimka s ON r.snimka_id = s.snimka_id " +
				"WHERE r.expense_ID = "+ id +" AND r.snimka_id IS NOT NULL;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM rezhodisnimka r LEFT JOIN snimka s ON r.snimka_id = s.snimka_id " +
				"WHERE r.expense_ID = "+ id +" AND r.snimka_id IS NOT NULL;";

		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				String holderPath = path;
				// Check if this file even exists
				File file = new File(path);
				if(file.exists()) {
					// turn the path into a file:// URI
					path = cleanPath(path);
					result.add(path);
				}
				path = holderPath;
			}
			a.close();
		}
		// Check for other photos associated with this expense and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						// turn the path into a file:// URI
						imagePath = cleanPath(imagePath);
						result.add(imagePath);
					}
				}
			}
			c.close();
		}
		db.close();

		return result;
	}

	public ArrayList<String> getCheckTestImages(int proverkarezultatid) {
		ArrayList<String> result = new ArrayList<String>();

		int checkId = 0;
		int testId = 0;

		db = new ProDb(context);

		String sqlGetIds = "SELECT dnevnaproverka_ID as checkid, spisykproverkarow_ID as id FROM proverkarezultat WHERE proverkarezultatrow_id = "+ proverkarezultatid +";";
		Cursor b = null;
		b = db.selectdb(sqlGetIds, b);
		if (b != null) {
			if (b.moveToFirst()) {
				checkId = b.getInt(b.getColumnIndex("checkid"));
				testId = b.getInt(b.getColumnIndex("id"));
			}
			b.close();
		}

		// snimka_id > 0 excludes rows that store 0 where other tables would leave the column NULL.
		String sqlGorivo = "SELECT s.pytdosnimka as path FROM proverkarezultat p LEFT JOIN snimka s ON p.snimka_id = s.snimka_id " +
				"WHERE p.dnevnaproverka_ID = "+ checkId +" AND p.spisykproverkarow_ID = "+ testId +" " +
				"AND p.snimka_id IS NOT NULL AND p.snimka_id > 0;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM dnevnaproverkatestsnimka p LEFT JOIN snimka s ON p.snimka_id = s.snimka_id " +
				"WHERE p.dnevnaproverka_ID = "+ checkId +" AND p.spisykproverkarow_ID = "+ testId +" " +
				"AND p.snimka_id IS NOT NULL AND p.snimka_id > 0;";

		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				String holderPath = path;
				// Check if this file even exists
				File file = new File(path);
				if(file.exists()) {
					// turn the path into a file:// URI
					path = cleanPath(path);
					result.add(path);
				}
				path = holderPath;
			}
			a.close();
		}
		// Check for other photos associated with this verification and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						// turn the path into a file:// URI
						imagePath = cleanPath(imagePath);
						result.add(imagePath);
					}
				}
			}
			c.close();
		}

		db.close();

		return result;
	}

	private String cleanPath(String string) {
		String uri = Uri.encode("file://"+string);
		return Uri.decode(uri);
	}

	/**
	 * Reports
	 */
	public String getFillUpImagesHTML(int id){
		StringBuilder result = new StringBuilder();
		db = new ProDb(context);

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM gorivo g LEFT JOIN snimka s ON g.snimka_id = s.snimka_id " +
				"WHERE g.gorivo_ID = "+ id +" AND g.snimka_id IS NOT NULL;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM gorivosnimka g LEFT JOIN snimka s ON g.snimka_id = s.snimka_id " +
				"WHERE g.gorivo_ID = "+ id +" AND g.snimka_id IS NOT NULL;";

		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				File file = new File(path);
				if(file.exists()) result.append(path);
			}
			a.close();
		}
		// Check for other photos associated with this refuel and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						// The separator goes in front of each extra, so the main path, when
						// present, has nothing before it.
						result.append("<br/>");
						result.append(imagePath);
					}
				}
			}
			c.close();
		}
		db.close();

		return result.toString();
	}

	/**
	 * HTML variant of getExpenseImages: the raw rezhodi main photo path and the rezhodisnimka
	 * extras, joined with "<br/>".
	 */
	public String getExpenseImagesHTML(int id){
		StringBuilder result = new StringBuilder();
		db = new ProDb(context);

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM rezhodi r LEFT JOIN snimka s ON r.snimka_id = s.snimka_id " +
				"WHERE r.expense_ID = "+ id +" AND r.snimka_id IS NOT NULL;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM rezhodisnimka r LEFT JOIN snimka s ON r.snimka_id = s.snimka_id " +
				"WHERE r.expense_ID = "+ id +" AND r.snimka_id IS NOT NULL;";

		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				File file = new File(path);
				if(file.exists()) result.append(path);
			}
			a.close();
		}
		// Check for other photos associated with this expense and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						result.append("<br/>");
						result.append(imagePath);
					}
				}
			}
			c.close();
		}
		db.close();

		return result.toString();
	}

	/**
	 * HTML variant of getCheckTestImages; when no proverkarezultat row matches, the lookup uses
	 * the ids 0 and 0, as in the list version.
	 */
	public String getCheckTestImagesHTML(int proverkarezultatid) {
		StringBuilder result = new StringBuilder();

		int checkId = 0;
		int testId = 0;

		db = new ProDb(context);

		String sqlGetIds = "SELECT dnevnaproverka_ID as checkid, spisykproverkarow_ID as id FROM proverkarezultat WHERE proverkarezultatrow_id = "+ proverkarezultatid +";";
		Cursor b = null;
		b = db.selectdb(sqlGetIds, b);
		if (b != null) {
			if (b.moveToFirst()) {
				checkId = b.getInt(b.getColumnIndex("checkid"));
				testId = b.getInt(b.getColumnIndex("id"));
			}
			b.close();
		}

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM proverkarezultat p LEFT JOIN snimka s ON p.snimka_id = s.snimka_id " +
				"WHERE p.dnevnaproverka_ID = "+ checkId +" AND p.spisykproverkarow_ID = "+ testId +" " +
				"AND p.snimka_id IS NOT NULL AND p.snimka_id > 0;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM dnevnaproverkatestsnimka p LEFT JOIN snimka s ON p.snimka_id = s.snimka_id " +
				"WHERE p.dnevnaproverka_ID = "+ checkId +" AND p.spisykproverkarow_ID = "+ testId +" " +
				"AND p.snimka_id IS NOT NULL AND p.snimka_id > 0;";
		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				File file = new File(path);
				if(file.exists()) result.append(path);
			}
			a.close();
		}
		// Check for other photos associated with this verification and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						result.append("<br/>");
						result.append(imagePath);
					}
				}
			}
			c.close();
		}

		db.close();

		return result.toString();
	}

	/**
	 * XLS Reports
	 */


	public String getFillUpImagesXLS(int id){
		// Spreadsheet variant of getFillUpImagesHTML: same selection and order, with "\n" in place
		// of "<br/>" so that each path sits on its own line within one cell.
		StringBuilder result = new StringBuilder();
		db = new ProDb(context);

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM gorivo g LEFT JOIN snimka s ON g.snimka_id = s.snimka_id " +
				"WHERE g.gorivo_ID = "+ id +" AND g.snimka_id IS NOT NULL;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM gorivosnimka g LEFT JOIN snimka s ON g.snimka_id = s.snimka_id " +
				"WHERE g.gorivo_ID = "+ id +" AND g.snimka_id IS NOT NULL;";

		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				File file = new File(path);
				if(file.exists()) result.append(path);
			}
			a.close();
		}
		// Check for other photos associated with this refuel and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						result.append("\n");
						result.append(imagePath);
					}
				}
			}
			c.close();
		}
		db.close();

		return result.toString();
	}
	/**
	 * Spreadsheet variant of getExpenseImagesHTML, with newline separators between the paths.
	 */
	public String getExpenseImagesXLS(int id){
		StringBuilder result = new StringBuilder();
		db = new ProDb(context);

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM rezhodi r LEFT JOIN snimka s ON r.snimka_id = s.snimka_id " +
				"WHERE r.expense_ID = "+ id +" AND r.snimka_id IS NOT NULL;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM rezhodisnimka r LEFT JOIN snimka s ON r.snimka_id = s.snimka_id " +
				"WHERE r.expense_ID = "+ id +" AND r.snimka_id IS NOT NULL;";

		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				File file = new File(path);
				if(file.exists()) result.append(path);
			}
			a.close();
		}
		// Check for other photos associated with this expense and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						result.append("\n");
						result.append(imagePath);
					}
				}
			}
			c.close();
		}
		db.close();

		return result.toString();
	}
	/**
	 * Spreadsheet variant of getCheckTestImagesHTML: the id pair is resolved first, then the
	 * existing paths are joined with "\n".
	 */
	public String getCheckTestImagesXLS(int proverkarezultatid){
		StringBuilder result = new StringBuilder();

		int checkId = 0;
		int testId = 0;

		db = new ProDb(context);

		String sqlGetIds = "SELECT dnevnaproverka_ID as checkid, spisykproverkarow_ID as id FROM proverkarezultat WHERE proverkarezultatrow_id = "+ proverkarezultatid +";";
		Cursor b = null;
		b = db.selectdb(sqlGetIds, b);
		if (b != null) {
			if (b.moveToFirst()) {
				checkId = b.getInt(b.getColumnIndex("checkid"));
				testId = b.getInt(b.getColumnIndex("id"));
			}
			b.close();
		}

		String sqlGorivo = "SELECT s.pytdosnimka as path FROM proverkarezultat p LEFT JOIN snimka s ON p.snimka_id = s.snimka_id " +
				"WHERE p.dnevnaproverka_ID = "+ checkId +" AND p.spisykproverkarow_ID = "+ testId +" " +
				"AND p.snimka_id IS NOT NULL AND p.snimka_id > 0;";

		String sqlGorivoSnimka = "SELECT s.pytdosnimka as path FROM dnevnaproverkatestsnimka p LEFT JOIN snimka s ON p.snimka_id = s.snimka_id " +
				"WHERE p.dnevnaproverka_ID = "+ checkId +" AND p.spisykproverkarow_ID = "+ testId +" " +
				"AND p.snimka_id IS NOT NULL AND p.snimka_id > 0;";
		Cursor a = null;
		String path="";
		a = db.selectdb(sqlGorivo, a);
		if (a != null) {
			if (a.moveToFirst()) {
				path = a.getString(a.getColumnIndex("path"));
				File file = new File(path);
				if(file.exists()) result.append(path);
			}
			a.close();
		}
		// Check for other photos associated with this verification and remove duplicates
		Cursor c = null;
		c = db.selectdb(sqlGorivoSnimka, c);
		if (c != null) {
			while (c.moveToNext()) {
				String imagePath = c.getString(c.getColumnIndex("path"));
				if(!(path.equalsIgnoreCase(imagePath))) {
					// Check if this file even exists
					File file = new File(imagePath);
					if(file.exists()) {
						result.append("\n");
						result.append(imagePath);
					}
				}
			}
			c.close();
		}

		db.close();
		return result.toString();
	}

}
