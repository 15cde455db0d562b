/*
 * Reads one row of the sysedenkamion table by sysedenkamion_ID and returns its ten columns as
 * strings by position. The constructor runs a count query and then, if the table is not empty, the
 * SELECT for the row, filling result in the order of elementsc. getCol reads from result, so it
 * depends on the constructor having found the row.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

public class DBsysedenkamionById {
	 private Context context;
	 /**
	  * Column order here sets the indexes: getCol(0) is sysedenkamion_ID and getCol(9) is
	  * dobavendatachas.
	  */
	 private String elementsc="sysedenkamion_ID, noshtuvka_ID, sysedenkamionregnom, sysedenkamionremregnom, sysedenkamionfirma, nomerDOT, sysedenkamionfirmatelnom_ID, kontakt_ID, komentar, dobavendatachas";
	 private String [] elements=elementsc.split(",");
	 private String [] result=null;
	 private IsNotNull nullChecker=new IsNotNull();

	 
	 public DBsysedenkamionById(final Context context, int id){
			this.context=context;
		 
		 // Each name is trimmed because split on ',' keeps the space before each later name, and
		 // getColumnIndex must see the bare column name.
		 for(int i=0;i<elements.length;i++) elements[i]=elements[i].trim();

				// Unlike the spisykproverka reader there is no id>0 guard, so any id, zero
				// included, goes into the WHERE clause.
				int count=0;
				ProDb db=new ProDb(context);
				Cursor c=null,d=null;
				//проверка дали в таблицата има записи
				String sqlcheck="select count(*) as broj from sysedenkamion;";
				c=db.selectdb(sqlcheck, c);
				if (c!=null){
					if(c.moveToFirst()){
							count=c.getInt(c.getColumnIndex("broj"));
					}
					c.close();
				}
				//чтене на таблицата при count !=0
				if(count!=0) {
		 // id is an int joined into the SQL, so it can only form a numeric literal.
		 String sql="Select "+elementsc+" from sysedenkamion where sysedenkamion_ID="+id+";";

		 d=db.selectdb(sql, d);
		 if (d!=null){
				// When no row has this ID, moveToFirst is false and result stays null; otherwise
				// only the first row is copied.
				if(d.moveToFirst()){
					result = new String[elements.length];
					for(int i=0;i<elements.length;i++){
						result[i]=d.getString(d.getColumnIndex(elements[i]));
					}
						}
				d.close();
			}
				}

				// The ProDb is closed here, after both cursors, so the object keeps only the
				// copied strings in result.
				db.close();
	 }
	 
	 /**
	  * Picks a DBget...ById lookup for names such as grad_ID or valuta_ID and returns that
	  * record's ime(), or null when the stored value is null; any other name returns the stored
	  * string. No name in this table's list matches a branch, so sysedenkamionfirmatelnom_ID and
	  * kontakt_ID, for example, come back as their raw ID text.
	  */
	 public String getCol(int index){

		 String s=null;
		 if(elements[index].equals("skypeime")||elements[index].equals("skypeime_ID")) {
			 if(nullChecker.notNull(result[index])) {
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
			 // Both telnom_ID and telnom2_ID resolve through the same lookup class.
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
	 
}
