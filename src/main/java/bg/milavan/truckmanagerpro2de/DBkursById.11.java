package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds HTML table rows for runs (kurs), one row per run and one cell per field.
 */
public class DBkursById {
	
	private Context context;
	private IsNotNull nl = new IsNotNull();
	
	private LFormat df;
	private TimeDateforms ff;

	/**
	 * pokakvo 0 filters by optional start/finish dates plus truck (where 1) or driver (where 2)
	 * when whoid is positive; pokakvo 1 selects the single run kursid. Returns an empty string
	 * when nothing matches.
	 */
	public  String  getRunsDataRecords(String startdate, String finishdate,
			int pokakvo, int kursid, int where, int whoid) {

		
		String[][] alls = null;
		
		String[]typeYESNO=context.getResources().getStringArray(R.array.yesno);
		
		
		int itog = 0;

		ProDb dB = new ProDb(context);
		Cursor r = null, r2 = null;

		StringBuilder sbb = new StringBuilder();

		String temD1 = "";

		SimpleDateFormat tmm = new SimpleDateFormat("yyyy-MM-dd");

		Date nowdata1 = new Date();
		temD1 = tmm.format(nowdata1);

		
		
		// count of all matching runs
		sbb.append("select count(*) as broj from kurs ");

		// WHERE is added only when at least one condition will follow, so an unfiltered query
		// stays valid.
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0) {

			if (nl.notNull(startdate)) {
				sbb.append(" Date(startdatachas)>=Date('");
				// Single quotes are doubled so the date stays inside its SQL string literal.
				sbb.append(startdate.replace("'", "''"));
				sbb.append("') ");
			}

			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				// In the count, a run with no finish date is treated as ending today, so it still
				// matches a finish-date bound on or after today.
				sbb.append(" Date(ifnull(finishdatachas,Date('");
				sbb.append(temD1);
				sbb.append("')))<=Date('");
				sbb.append(finishdate.replace("'", "''"));
				sbb.append("') ");
			}

			// AND is needed only when a date condition was already written before the truck or
			// driver condition.
			if (((where == 1) || (where == 2)) && (whoid > 0)
					&& (nl.notNull(startdate) || nl.notNull(finishdate))) {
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
			
		}else if(pokakvo==1){
			
				sbb.append(" kurs_ID=");
				sbb.append(kursid);
				sbb.append(" ");
			 
		}
		sbb.append(";");

		String db1 = sbb.toString();

		r = dB.selectdb(db1, r);

		if (r != null) {

			if (r.moveToFirst()) {
				itog = r.getInt(r.getColumnIndex("broj"));
			}
			r.close();
			 

		}

		
		// With no matching runs the detail query is skipped, alls stays null and an empty string
		// is returned.
		if(itog!=0){
		
		sbb = new StringBuilder();
		sbb.append("Select ");
		sbb.append("kurs_ID, ");
		sbb.append("kt.kurstip as kurstip, ");
		sbb.append("dokumentbillofladingnomer, ");
		sbb.append("drugdokumentnomer, ");
		sbb.append("sht.shtat as startshtat, ");
		sbb.append("sht2.shtat as finishshtat, ");
		sbb.append("adr.adres as startadres, ");
		sbb.append("gr.grad as startgrad, ");
		sbb.append("gr.pkod as startpkod, ");
		sbb.append("dy.dyrjava as startdyrjava, ");
		sbb.append("adr2.adres as finishadres, ");
		sbb.append("gr2.grad as finishgrad, ");
		sbb.append("gr2.pkod as finishpkod, ");
		sbb.append("dy2.dyrjava as finishdyrjava, ");
		sbb.append("k.startdatachas as startdatachas, ");
		sbb.append("k.finishdatachas as finishdatachas, ");
		sbb.append("startodo, ");
		sbb.append("finishodo, ");
		// Distance falls back to the highest kilometri logged for this run when finishodo is
		// empty. Example: startodo 1000, no finishodo, max logged 1250 gives 250.
		sbb.append("(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo) as distance, ");
		sbb.append("k.shofior_ID as shofiorid, ");
		sbb.append("k.kamion_ID as kamionID, ");
		sbb.append("odo.odometric as odomet, ");
		sbb.append("round(ifnull(k.cenanakmmiprobeg,0),2) as rate, ");
		// Total is the rounded rate times distance. Example: rate 1.234 rounds to 1.23, distance
		// 250 gives 307.5.
		sbb.append("(round(ifnull(k.cenanakmmiprobeg,0),2)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo)) as total, ");
		sbb.append("val.valuta as valuta, ");
		sbb.append("(sh.ime ||' '|| sh.familia ) as shofiorime, ");
		sbb.append("rem1.regnomer as remarke1, ");
		sbb.append("rem2.regnomer as remarke2, ");
		sbb.append("k.specialniinstrukcii as specialniinstrukcii, ");
		sbb.append("k.dokumentbillofladingnomer as dokumentbillofladingnomer, ");
		sbb.append("k.drugdokumentnomer as drugdokumentnomer, ");
		sbb.append("tipt.tiptovar as tiptovar, ");
		sbb.append("k.tovarkomentar as tovarkomentar, ");
		sbb.append("ship.ime as shipper, ");
		sbb.append("consi.ime as consignee, ");
		sbb.append("bill.ime as billto, ");
		sbb.append("k.finishkomentar as finishkomentar, ");

		// Expense and fuel sums come back as text with the currency appended, so they are stored
		// as-is and not passed through formatdigit.
		sbb.append("(SELECT round(ifnull(SUM(rez.suma),0),2) ||' '|| val.valuta from rezhodi as rez where k.kurs_ID=rez.kurs_ID) as totalrazhod, ");
		sbb.append("(SELECT round(ifnull(SUM(gor.suma),0),2) ||' '|| val.valuta from gorivo as gor where k.kurs_ID=gor.kurs_ID) as totalgorivo, ");
		sbb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2)||' '|| val.valuta) as totall,");
		// Profit is the rounded total minus the rounded sum of expenses and fuel. Example: 307.5
		// minus (100 + 50.25) gives 157.25, returned with the currency appended.
		sbb.append("round((round(((ifnull(k.cenanakmmiprobeg,0)*(ifnull(finishodo,(Select max(kilometri) from probegkamionsh where probegkamionsh.kurs_ID=k.kurs_ID)) - startodo))),2) - ");
		sbb.append("(round((SELECT ifnull(SUM(rez.suma),0) from rezhodi as rez where k.kurs_ID=rez.kurs_ID)+(SELECT ifnull(SUM(gor.suma),0) from gorivo as gor where k.kurs_ID=gor.kurs_ID),2))),2)||' '|| val.valuta as pechalba,");
		// Photo paths are joined with an HTML line break because the value is written straight
		// into a table cell.
		sbb.append("(SELECT group_concat(snm.pytdosnimka,'<br/>') as snimki from snimka as snm WHERE snm.gruparazhtehgordr=8 and k.kurs_ID=snm.kurs_ID) as snimki, ");
		sbb.append("kam.regnomer as kamion ");

		sbb.append("from kurs as k ");
		// kamion is joined once without alias to reach its odometric unit, and again below as kam
		// for the registration number.
		sbb.append("left join kamion using(kamion_ID) left join odometrics as odo on kamion.odometric_ID=odo.odometric_ID ");
		sbb.append("left join kurstip as kt using(kurstip_ID) ");
		sbb.append("left join valuta as val using(valuta_ID) ");
		sbb.append("left join shtat as sht on k.startshtat_ID = sht.shtat_ID  ");
		sbb.append("left join shtat as sht2 on k.finishshtat_ID=sht2.shtat_ID  ");
		sbb.append("left join adres as adr on k.startadres_ID = adr.adres_ID ");
		sbb.append("left join adres as adr2 on k.finishadres_ID = adr2.adres_ID ");
		sbb.append("left join grad as gr on k.startgrad_ID =gr.grad_ID ");
		sbb.append("left join grad as gr2 on k.finishgrad_ID =gr2.grad_ID ");
		sbb.append("left join dyrjava as dy on k.startdyrjava_ID = dy.dyrjava_ID ");
		sbb.append("left join dyrjava as dy2 on k.finishdyrjava_ID = dy2.dyrjava_ID ");
		sbb.append("left join shofior as sh using(shofior_ID) ");
		sbb.append("left join kamion as kam using(kamion_ID) ");
		sbb.append("left join remarke as rem1 on k.remarke1_ID=rem1.remarke_ID ");
		sbb.append("left join remarke as rem2 on k.remarke2_ID=rem2.remarke_ID ");
		sbb.append("left join tiptovar as tipt on k.tiptovar_ID=tipt.tiptovar_ID ");
		sbb.append("left join firma as ship on k.izprashtach_ID=ship.firma_ID ");
		sbb.append("left join firma as consi on k.poluchatel_ID=consi.firma_ID ");
		sbb.append("left join firma as bill on k.billtofirma_ID=bill.firma_ID ");

		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0) || pokakvo == 1) {
			sbb.append(" WHERE ");
		}

		if (pokakvo == 0) {

			if (nl.notNull(startdate)) {
				sbb.append(" Date(startdatachas)>=Date('");
				sbb.append(startdate.replace("'", "''"));
				sbb.append("') ");
			}

			if (nl.notNull(finishdate)) {
				if (nl.notNull(startdate)) {
					sbb.append(" AND ");
				}
				// Unlike the count query, this filters the finish bound on the start date.
				sbb.append(" Date(startdatachas)<=Date('");
				sbb.append(finishdate.replace("'", "''"));
				sbb.append("') ");
			}

			if (((where == 1) || (where == 2)) && (whoid > 0)
					&& (nl.notNull(startdate) || nl.notNull(finishdate))) {
				sbb.append(" AND ");
			}

			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" k.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" k.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}
			
		}else if(pokakvo==1){
			
				sbb.append(" k.kurs_ID=");
				sbb.append(kursid);
				sbb.append(" ");
			 
		}
		// Runs are listed oldest first, so the row numbers follow start time.
		sbb.append(" ORDER BY DateTime(startdatachas) ");
		sbb.append(" ASC ");
		sbb.append(";");

		db1 = sbb.toString();

		r2 = dB.selectdb(db1, r2);	
		
		if (r2 != null) {
			
			final StringBuilder sbrg = new StringBuilder();
			
			String onGoing=context.getString(R.string.active);
			
			 // Rows are indexed 0..itog-1 from the count query, so each of the 28 rows holds one
			 // output column and each index i is one run.
			 alls = new String [28][itog];		
			 
			String[]startplace=new String[4];
			String[]finishplace=new String[4];		
			
			
			
			int i=0;
			
			if(r2.moveToFirst()){
				
				do{
					
					alls[0][i]=r2.getString(r2.getColumnIndex("startdatachas"));					
					if(nl.notNull(alls[0][i])){
						alls[0][i]=ff.dendatachas2(alls[0][i]);
					}					
					
					alls[1][i]=r2.getString(r2.getColumnIndex("finishdatachas"));
					if(nl.notNull(alls[1][i])){
						alls[1][i]=ff.dendatachas2(alls[1][i]);
					}else{
						// A run without a finish time is labelled with the upper-cased active
						// text.
						alls[1][i]=onGoing.toUpperCase();
					}
				
					
					alls[2][i]=r2.getString(r2.getColumnIndex("startodo"));
					if(nl.notNull(alls[2][i])){
					// Odometer values get the truck's distance unit appended.
					alls[2][i]=df.formatkmmi(alls[2][i])+" "+r2.getString(r2.getColumnIndex("odomet"));
					}
					
					alls[3][i]=r2.getString(r2.getColumnIndex("finishodo"));
					if(nl.notNull(alls[3][i])){
					alls[3][i]=df.formatkmmi(alls[3][i])+" "+r2.getString(r2.getColumnIndex("odomet"));
					}
									
					alls[4][i]=r2.getString(r2.getColumnIndex("distance"));
					if(nl.notNull(alls[4][i])){
					alls[4][i]=df.formatkmmi(alls[4][i])+" "+r2.getString(r2.getColumnIndex("odomet"));
					}
					
					alls[5][i]=r2.getString(r2.getColumnIndex("kurstip"));
					
					alls[6][i]=r2.getString(r2.getColumnIndex("rate"));
					if(nl.notNull(alls[6][i])){
					alls[6][i]=df.formatdigit(alls[6][i])+ " "+r2.getString(r2.getColumnIndex("valuta"))+" / "+r2.getString(r2.getColumnIndex("odomet"));
					}
					
					alls[7][i]=df.formatdigit(r2.getString(r2.getColumnIndex("total")))+ " "+r2.getString(r2.getColumnIndex("valuta")); 
					
					alls[8][i]=r2.getString(r2.getColumnIndex("kamion"));
					
					alls[9][i]=r2.getString(r2.getColumnIndex("shofiorime"));
					
					alls[10][i]=r2.getString(r2.getColumnIndex("remarke1"));
					
					alls[11][i]=r2.getString(r2.getColumnIndex("remarke2"));
					
					alls[12][i]=r2.getString(r2.getColumnIndex("specialniinstrukcii"));
					
					alls[13][i]=r2.getString(r2.getColumnIndex("dokumentbillofladingnomer"));
					
					alls[14][i]=r2.getString(r2.getColumnIndex("drugdokumentnomer"));
					
					alls[15][i]=r2.getString(r2.getColumnIndex("tiptovar"));
					
					alls[16][i]=r2.getString(r2.getColumnIndex("tovarkomentar"));
					
					startplace[0]=r2.getString(r2.getColumnIndex("startgrad"));					
					startplace[1]=r2.getString(r2.getColumnIndex("startshtat"));
					startplace[2]=r2.getString(r2.getColumnIndex("startpkod"));
					startplace[3]=r2.getString(r2.getColumnIndex("startdyrjava"));
					
					finishplace[0]=r2.getString(r2.getColumnIndex("finishgrad"));
					finishplace[1]=r2.getString(r2.getColumnIndex("finishshtat"));
					finishplace[2]=r2.getString(r2.getColumnIndex("finishpkod"));
					finishplace[3]=r2.getString(r2.getColumnIndex("finishdyrjava"));
					
					// The place is built as city, state, postal code, country, comma-separated; a
					// missing city leaves a leading comma.
					if(nl.notNull(startplace[0])){
						sbrg.append(startplace[0]);
					}					
										
					if(nl.notNull(startplace[1])){
						sbrg.append(", ");
						sbrg.append(startplace[1]);
					}
					
					if(nl.notNull(startplace[2])){
						sbrg.append(", ");
						sbrg.append(startplace[2]);
					}
					
					if(nl.notNull(startplace[3])){
						sbrg.append(", ");
						sbrg.append(startplace[3]);
					}
					
					alls[17][i]=sbrg.toString();
					
					sbrg.delete(0, sbb.length());
					
					if(nl.notNull(finishplace[0])){
						sbrg.append(finishplace[0]);
					}					
										
					if(nl.notNull(finishplace[1])){
						sbrg.append(", ");
						sbrg.append(finishplace[1]);
					}
					
					if(nl.notNull(finishplace[2])){
						sbrg.append(", ");
						sbrg.append(finishplace[2]);
					}
					
					if(nl.notNull(finishplace[3])){
						sbrg.append(", ");
						sbrg.append(finishplace[3]);
					}
					
					alls[18][i]=sbrg.toString();
					
					sbrg.delete(0, sbb.length());
					
					alls[19][i]=r2.getString(r2.getColumnIndex("shipper"));
					
					alls[20][i]=r2.getString(r2.getColumnIndex("consignee"));
					
					alls[21][i]=r2.getString(r2.getColumnIndex("billto"));
					
					alls[22][i]=r2.getString(r2.getColumnIndex("finishkomentar"));
					
					alls[23][i]=r2.getString(r2.getColumnIndex("totalrazhod"));
					
					alls[24][i]=r2.getString(r2.getColumnIndex("totalgorivo"));
					
					alls[25][i]=r2.getString(r2.getColumnIndex("totall"));
					
					alls[26][i]=r2.getString(r2.getColumnIndex("pechalba"));
					
					alls[27][i]=r2.getString(r2.getColumnIndex("snimki"));
					// A run with no photos shows the first entry of the yes/no array instead of an
					// empty cell.
					if(!nl.notNull(alls[27][i])){
						alls[27][i]=typeYESNO[0];
					}
					
					i++;
					
				}while(r2.moveToNext());
			}			
			r2.close();			
		}
		}		

		// The helper is closed only after both cursors are closed.
		dB.close();
		
  StringBuilder sb=new StringBuilder(1000);
		
		if(alls!=null && alls[0].length>0){
			
			for(int i=0;i<alls[0].length;i++){
				
				sb.append("      <tr>");
				sb.append("        <td class=\"data2\">");
				sb.append("          <span>");
				// The first cell is a 1-based row number ahead of the 28 data cells.
				sb.append(i+1);
				sb.append("</span>");
				sb.append("        </td>");
								
				for(int j=0;j<alls.length;j++){
					sb.append("        <td class=\"data2\">");
					sb.append("          <span>");
					
					if(nl.notNull(alls[j][i])){
						sb.append(alls[j][i]);
					}
					
					sb.append("</span>");
					sb.append("        </td>");
				}			
									
			   sb.append("      </tr>");
			}
		}
		
		return sb.toString();
		
	}

	
	
}
