/*
 * Reads rows of the spisykproverka table through ProDb and returns them as strings. The
 * constructor loads one row by its spisykproverkarow_ID into result. getCol then reads that row by
 * the column's position in elementsc. all and allBySpisyk return every row, or the rows of one
 * spisyk_ID, as a column-major String[4][rows] grid. Each query first counts rows and reads only
 * when that count is nonzero, and each method opens and closes its own ProDb.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBspisykproverkaById {
	 private Context context;
	 /**
	  * The same comma-separated list is pasted into the SELECT and split into elements, so a
	  * column's position here is the index that result and getCol use.
	  */
	 private String elementsc="spisykproverkarow_ID, spisyk_ID, testopisanie, testnomer";
	 private String [] elements=elementsc.split(",");
	 private String [] result=null;
	 private IsNotNull nullChecker=new IsNotNull();

	 
	 public DBspisykproverkaById(final Context context,int id){
			this.context=context;
		 
		 // split keeps the leading space on every name after the first, and getColumnIndex needs
		 // the exact column name, so each entry is trimmed before any lookup.
		 for(int i=0;i<elements.length;i++) elements[i]=elements[i].trim();
		 // With an id of 0 or less no query runs and result stays null.
		 if(id>0) {
			
				int count=0;
				ProDb db=new ProDb(context);
				Cursor c=null,d=null;
				//проверка дали в таблицата има записи
				String sqlcheck="select count(*) as broj from spisykproverka;";
				c=db.selectdb(sqlcheck, c);
				if (c!=null){
					if(c.moveToFirst()){
							// The count is only tested against zero: an empty table skips the
							// SELECT and leaves result null.
							count=c.getInt(c.getColumnIndex("broj"));
					}
					c.close();
				}
				//чтене на таблицата при count !=0
				if(count!=0) {
		 String sql="Select "+elementsc+" from spisykproverka where spisykproverkarow_ID="+id+";";
		 d=db.selectdb(sql, d);
		 if (d!=null){
				// Only the first matching row is copied; if no row has this ID, moveToFirst is
				// false and result stays null.
				if(d.moveToFirst()){
					result = new String[elements.length];
					for(int i=0;i<elements.length;i++){
						result[i]=d.getString(d.getColumnIndex(elements[i]));
					}
						}
				d.close();
			}
				}

				db.close();
			} 
	 }
	 
	 /**
	  * Returns the value at position index of elements. Names that match a known ID column go to a
	  * DBget...ById lookup that returns that record's ime(), and a null stored value gives null.
	  * None of this table's four names matches a branch, so every index reaches the final branch
	  * and returns the stored text as read.
	  */
	 public String getCol(int index){

		 String s=null;
		 if(elements[index].equals("skypeime")||elements[index].equals("skypeime_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 // The stored value must be an integer string here, since Integer.parseInt throws
				 // NumberFormatException otherwise.
				 int id = Integer.parseInt(result[index]);
				 DBgetSkypeimeById res = new DBgetSkypeimeById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else if(elements[index].equals("website_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetWebsiteById res = new DBgetWebsiteById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else if(elements[index].equals("fax_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetFaxById res = new DBgetFaxById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else if(elements[index].equals("email_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetEmailById res = new DBgetEmailById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else if(elements[index].equals("grad_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetGradById res = new DBgetGradById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else  if(elements[index].equals("telnom_ID")||elements[index].equals("telnom2_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetTelnomById res = new DBgetTelnomById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else  if(elements[index].equals("adres_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetAdresById res = new DBgetAdresById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else  if(elements[index].equals("shtat_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetShtatById res = new DBgetShtatById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }

		 }
		 else  if(elements[index].equals("organred_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetOrganredById res = new DBgetOrganredById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }

		 }
		 else  if(elements[index].equals("dyrjava_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetDyrjavaById res = new DBgetDyrjavaById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else  if(elements[index].equals("valuta_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetValutaById res = new DBgetValutaById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }

		 }
		 else if(elements[index].equals("tiptovar_ID")) {

			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetTiptovarById res = new DBgetTiptovarById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }

		 }
		 else if(elements[index].equals("odometric_ID")) {
			 if(nullChecker.notNull(result[index])) {
				 int id = Integer.parseInt(result[index]);
				 DBgetOdometricById res = new DBgetOdometricById(context, id);
				 s = res.ime();
			 } else{
				 s=null;
			 }
		 }
		 else  {
			 s=result[index];
		 }

		 return s;
	 }

	 /**
	  * Loads every row into alls[column][row], with columns in the order spisykproverkarow_ID,
	  * spisyk_ID, testopisanie, testnomer; an empty table returns null rather than an empty array.
	  */
	 String[][] all(){
		 String[][] alls=null;
		 int count=0;
		 ProDb db=new ProDb(context);
		 Cursor c=null,d=null;
		 //проверка дали в таблицата има записи
		 String sqlcheck="select count(*) as broj from spisykproverka;";
		 c=db.selectdb(sqlcheck, c);
		 if (c!=null){
			 if(c.moveToFirst()){
				 count=c.getInt(c.getColumnIndex("broj"));
			 }
			 c.close();
		 }
		 //четене на таблицата при count !=0
		 if(count!=0){
			 String sql="Select spisykproverkarow_ID, spisyk_ID, testopisanie, testnomer"+" from spisykproverka ;";
			 d=db.selectdb(sql,d);
			 if (d!=null){
				 // The row count from the first query sizes the second dimension: with 3 rows,
				 // alls[2][1] is the testopisanie of the second row read.
				 alls=new String[4][count];
				 int i=0;
				 if(d.moveToFirst()){
					 do{
						 alls[0][i]=d.getString(d.getColumnIndex("spisykproverkarow_ID"));
						 alls[1][i]=d.getString(d.getColumnIndex("spisyk_ID"));
						 alls[2][i]=d.getString(d.getColumnIndex("testopisanie"));
						 alls[3][i]=d.getString(d.getColumnIndex("testnomer"));
						 i++;
					 }while(d.moveToNext());
				 }
				 d.close();
			 }
		 }
		 db.close();
		 return alls;
	 }
	 
	 /**
	  * Builds the same grid as all, but only for rows whose spisyk_ID equals spisyk, sorted by
	  * testnomer ascending.
	  */
	 String[][] allBySpisyk(String spisyk){
		 String[][] alls=null;
		 int count=0;
		 ProDb db=new ProDb(context);
		 Cursor c=null,d=null;
		 // single quotes are doubled so the value stays inside the SQL literal
		 String safeSpisyk=spisyk==null?null:spisyk.replace("'","''");
		 //проверка дали в таблицата има записи
		 String sqlcheck="select count(*) as broj from spisykproverka where spisyk_ID='"+safeSpisyk+"';";
		 c=db.selectdb(sqlcheck, c);
		 if (c!=null){
			 if(c.moveToFirst()){
				 count=c.getInt(c.getColumnIndex("broj"));
			 }
			 c.close();
		 }
		 //четене на таблицата при count !=0
		 if(count!=0){
			 // This WHERE clause matches the count query's, so count is the number of rows this
			 // SELECT returns, and the array size depends on that.
			 String sql="Select spisykproverkarow_ID, spisyk_ID, testopisanie, testnomer"+" from spisykproverka where spisyk_ID='"+safeSpisyk+"' order by testnomer asc ;";
			 d=db.selectdb(sql,d);
			 if (d!=null){
				 alls=new String[4][count];
				 int i=0;
				 if(d.moveToFirst()){
					 do{
						 alls[0][i]=d.getString(d.getColumnIndex("spisykproverkarow_ID"));
						 alls[1][i]=d.getString(d.getColumnIndex("spisyk_ID"));
						 alls[2][i]=d.getString(d.getColumnIndex("testopisanie"));
						 alls[3][i]=d.getString(d.getColumnIndex("testnomer"));
						 i++;
					 }while(d.moveToNext());
				 }
				 d.close();
			 }
		 }
		 db.close();
		 return alls;
	 }
	 
}
