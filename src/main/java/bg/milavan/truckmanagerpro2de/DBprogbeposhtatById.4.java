package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds fuel and IFTA report data from the gorivo table and the mileage records. Result arrays
 * are column-major: res[field][row].
 */
public class DBprogbeposhtatById {
	
	private Context context; //Контекст  
	private TimeDateforms ff; //Форматиране на дата
    private String[] result=null; //Глобален стринг масив за резултата
	private LFormat df;
	private IsNotNull nl=new IsNotNull();
	//Процедура която връща като резултат от избора данни от таблица гориво
	String[][] getDocFuelAllpoShtat(String startdate,String finishdate,int pokakvo,int kursid, int where,int whoid){ 
    	String[][] res=null;
    	ff=new TimeDateforms(context);
    	df=new LFormat();
    	ProDb db = new ProDb(this.context); 
		Cursor c=null;
    	Cursor b=null;
		int broj=0;
		StringBuilder sbb=new StringBuilder();
    	// The count sizes the result array, so this WHERE clause must stay identical to the one on
    	// the second query. Otherwise rows and array length disagree.
    	sbb.append("select count(*) as broj from gorivo ");
		if (nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
			sbb.append(" WHERE ");;
		}
		// pokakvo 0 filters by date range and by truck (where 1) or driver (where 2) when whoid >
		// 0. pokakvo 1 filters only by kurs_ID and ignores dates and whoid.
		if (pokakvo==0) {
			if (nl.notNull(startdate)){
				// SQLite Date() drops the time part, so both bounds compare whole days. A fuel
				// entry at 23:59 on finishdate is still included.
				sbb.append(" Date(datachas)>=Date('");
				sbb.append(startdate);
				sbb.append("') ");;
			}
			if (nl.notNull(finishdate)){
				if (nl.notNull(startdate)) sbb.append(" AND ");;
				sbb.append(" Date(datachas)<=Date('");
				sbb.append(finishdate);
				sbb.append("') ");;
			}
			// " AND " goes in only when a date condition already precedes the id condition.
			if (where==1||where==2) {
				if (whoid>0) {
					if (nl.notNull(startdate)||nl.notNull(finishdate)) sbb.append(" AND ");;
				}
			}

			if (whoid>0){
				if (where==1){
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");;
				} else if (where==2){
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");;
				}
			}
		} else if (pokakvo==1){
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");;
		}
    	sbb.append(";");
    	c=db.selectdb(sbb.toString(), c);
    	if(c!=null){
    		if (c.moveToFirst()){
    			broj=c.getInt(c.getColumnIndex("broj"));}
    		c.close();
    	}
    	// With a count of 0 the select is skipped and res stays null.
    	if (broj!=0){
    		StringBuilder sb=new StringBuilder();
    		sb.append("Select  ");
			sb.append("gor.gorivo_ID as gorivo_ID,");
    		sb.append("gor.kurs_ID as kurs_ID,");
    		sb.append("gor.datachas as datachas,");
			sb.append("round(gor.kolichestvo,3) as kolichestvo,");
    		sb.append("gr.grad as grad,");
    		sb.append("sht.shtat as shtat,");
    		sb.append("dy.dyrjava as dyrjava,");
    		sb.append("gor.odometar as odo,");
    		sb.append("gor.komentar as komentar,");
    		sb.append("odo.odometric as odom,");
    		sb.append("gt.gorivotip as tipgorivo,");
			sb.append("obm.obemmetric as obemm,");
			sb.append("round(gor.suma,2) as suma,");
			sb.append("val.valuta as valuta,");
			sb.append("round(gor.suma/gor.kolichestvo,3) as total ");
    		sb.append("FROM gorivo as gor ");
    		sb.append("left join grad as gr using(grad_ID) ");
    		sb.append("left join shtat as sht using(shtat_ID) ");
    		sb.append("left join dyrjava as dy using(dyrjava_ID) ");
    		sb.append("left join kamion as kk using(kamion_ID) ");
    		sb.append("left join obemmetrics as obm on kk.obemmetric_ID=obm.obemmetric_ID ");
    		sb.append("left join odometrics as odo on kk.odometric_ID=odo.odometric_ID ");
			sb.append("left join kurs as kur using(kurs_ID) ");
			sb.append("left join valuta as val on kur.valuta_ID=val.valuta_ID ");
			sb.append("left join gorivotip as gt on kk.gorivotip_ID=gt.gorivotip_ID ");
			// Must mirror the count query's filter above, with gor.-qualified columns.
			if (nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||pokakvo==1) {
				sb.append(" WHERE ");;
			}
			if (pokakvo==0) {
				if (nl.notNull(startdate)){
					sb.append(" Date(gor.datachas)>=Date('");
					sb.append(startdate);
					sb.append("') ");;
				}
				if (nl.notNull(finishdate)){
					if (nl.notNull(startdate)) sb.append(" AND ");;
					sb.append(" Date(gor.datachas)<=Date('");
					sb.append(finishdate);
					sb.append("') ");;
				}
				if (where==1||where==2) {
					if (whoid>0) {
						if (nl.notNull(startdate)||nl.notNull(finishdate)) sb.append(" AND ");;
					}
				}

				if (whoid>0){
					if (where==1){
						sb.append(" gor.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");;
					} else if (where==2){
						sb.append(" gor.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");;
					}
				}
			} else if (pokakvo==1){
				sb.append(" gor.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");;
			}
			// Ascending time order decides the order of purchases joined with " / " in
			// getDocDataIfta.
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
    		sb.append(";");
    		b=db.selectdb(sb.toString(), b);  
    		if(b!=null){
    			// Eighteen fields per row; index 14 is never assigned and stays null.
    			res=new String[18][broj];
    			int i=0;
    			if (b.moveToFirst()){
    				do{   
						// Fields 10 to 13 are read first because 1, 5 and 6 append them as unit
						// and currency suffixes.
						res[10][i]=b.getString(b.getColumnIndex("valuta"));
						res[11][i]=b.getString(b.getColumnIndex("odom"));
						res[12][i]=b.getString(b.getColumnIndex("tipgorivo"));
						res[13][i]=b.getString(b.getColumnIndex("obemm"));
						res[15][i]=b.getString(b.getColumnIndex("gorivo_ID"));
						res[6][i]=df.formatdigit(b.getString(b.getColumnIndex("suma")))+" "+res[10][i];
						res[0][i]=b.getString(b.getColumnIndex("datachas")); //Дата на зареждане
						res[4][i]=b.getString(b.getColumnIndex("kolichestvo"));
						res[1][i]=df.formatkmmi(b.getString(b.getColumnIndex("odo")))+" "+res[11][i];
						// total is suma/kolichestvo from the query. For example, 120 paid for 40
						// units gives 3.0 per unit, shown as price, currency, " / ", volume unit.
						res[5][i]=df.formatdigit(b.getString(b.getColumnIndex("total")))+" "+res[10][i]+" / "+res[13][i];;
						res[3][i]=res[12][i];
						res[2][i]="";
						res[7][i]=b.getString(b.getColumnIndex("grad"));
						res[8][i]=b.getString(b.getColumnIndex("shtat"));
						res[9][i]=b.getString(b.getColumnIndex("dyrjava"));
						res[16][i]=b.getString(b.getColumnIndex("komentar"));
						res[17][i]=b.getString(b.getColumnIndex("kurs_ID"));
						// Field 2 joins city, state and country with ", ", skipping empty parts.
						// For example, a city and country with no state give "city, country".
						if (nl.notNull(res[7][i])) {
							res[2][i]=res[7][i];
						}
						if (nl.notNull(res[8][i])){
							if (nl.notNull(res[7][i])) {
								res[2][i]=res[2][i]+", "+res[8][i];
							} else {
								res[2][i]=res[8][i];
							}
						}
						if (nl.notNull(res[9][i])){
							if (nl.notNull(res[7][i])||nl.notNull(res[8][i])) {
								res[2][i]=res[2][i]+", "+res[9][i];
							} else {
								res[2][i]=res[9][i];
							}
						}
						i++;
	    			}
	    			while (b.moveToNext());
	    		}
	    		b.close();   			  					  					
    		}
    	}
    	db.close();
    	return res; //Връщаме резултата  
    }

	//Процедура която връща данните за IFTA отчета - пробег и гориво по щати
	String[] getDocDataIfta(String startdate,String finishdate,int pokakvo,int kursid, int where,int whoid){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date pdthis;
		Date pdnext;
		Date gdthis;
		String[][] probeg=null;
		String[][] row;
		String[][] gorivo=null;
		String[] res;
		int i,j;
		StringBuilder localetoyo=new StringBuilder();
		//Данни за изминат път и за заредено гориво за периода
		probeg=getDocDisByStateAll(startdate,finishdate,pokakvo,kursid, where,whoid);
		gorivo=getDocFuelAllpoShtat(startdate,finishdate,pokakvo,kursid, where,whoid);
		int[] ododata=new int[probeg[0].length];
		double[] gorivodata=new double[probeg[0].length];
		row=new String[9][probeg[0].length];
		// row holds display fields per mileage record: number, place, odometer, distance,
		// probeg[6], date, fuel text, fuel quantity, remark.
		for (i=0;i<row[0].length;i++){
			row[0][i]=String.valueOf(i+1);
			if (nl.notNull(probeg[3][i])){
				localetoyo.append(probeg[3][i]);
			}
			if (nl.notNull(probeg[4][i])){
				if (nl.notNull(probeg[3][i])) localetoyo.append(", ");
				localetoyo.append(probeg[4][i]);
			}
			if (nl.notNull(probeg[5][i])){
				if (nl.notNull(probeg[3][i])||nl.notNull(probeg[4][i])) localetoyo.append(", ");
				localetoyo.append(probeg[5][i]);
			}
			row[1][i]=localetoyo.toString();
			localetoyo.delete(0, localetoyo.length());
			localetoyo.append(df.formatkmmi(probeg[2][i]));
			localetoyo.append(" ");
			localetoyo.append(probeg[8][i]);
			row[2][i]=localetoyo.toString();
			localetoyo.delete(0, localetoyo.length());
			if (i==0)ododata[0]=0;
			else if (i>0)ododata[i]=Integer.parseInt(probeg[2][i])-Integer.parseInt(probeg[2][i-1]);
			row[3][i]=df.formatkmmi(String.valueOf(ododata[i]));
			row[4][i]=probeg[6][i];
			row[5][i]=ff.data(probeg[1][i]);
			if (gorivo!=null){
				if (gorivo[0].length>0){
					for (j=0;j<gorivo[0].length;j++){
						// A purchase is assigned to record i only when country, state and kurs_ID
						// match, and its time falls in [time of i, time of i+1).
						if (probeg[5][i].equals(gorivo[9][j])){
							if (probeg[4][i].equals(gorivo[8][j])){
								if (i<probeg[0].length-1) {
									pdthis=null;
									try {
										// Both datetimes must match "yyyy-MM-dd HH:mm:ss". An
										// unparsable value leaves null, and the null check skips
										// the purchase silently.
										pdthis = sdf.parse(probeg[1][i]);
									} catch (ParseException ignored) {}
									pdnext=null;
									try {
										pdnext = sdf.parse(probeg[1][i+1]);
									} catch (ParseException ignored) {}
									gdthis=null;
									try {
										gdthis = sdf.parse(gorivo[0][j]);
									} catch (ParseException ignored) {}
									if (pdthis!=null&&gdthis!=null&&pdnext!=null){
										long probthis=pdthis.getTime();
										long probnext=pdnext.getTime();
										long gorivothis=gdthis.getTime();
										if (gorivothis>=probthis) {
											if (gorivothis<probnext){
												if (probeg[12][i].equals(gorivo[17][j])){
													gorivodata[i]=gorivodata[i]+Double.parseDouble(gorivo[4][j]);
													localetoyo.delete(0,localetoyo.length());

													// Several purchases in one interval are joined with
													// " / " as "komentar, state - quantity unit". The
													// komentar and state prefix is left out when
													// komentar is empty.
													if (nl.notNull(row[6][i])) {
														localetoyo.append(row[6][i]);
														localetoyo.append(" / ");
														if (nl.notNull(gorivo[16][j])){
															localetoyo.append(gorivo[16][j]);
															if (nl.notNull(gorivo[8][j])) {
																localetoyo.append(", ");
																localetoyo.append(gorivo[8][j]);
															}
															localetoyo.append(" - ");
														}
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													} else if (!nl.notNull(row[6][i])){
														if (nl.notNull(gorivo[16][j])){
															localetoyo.append(gorivo[16][j]);
															if (nl.notNull(gorivo[8][j])) {
																localetoyo.append(", ");
																localetoyo.append(gorivo[8][j]);
															}
															localetoyo.append(" - ");
														}
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													}
													row[6][i] = localetoyo.toString();
													localetoyo.delete(0, localetoyo.length());
													if (nl.notNull(row[7][i])) {
														localetoyo.append(row[7][i]);
														localetoyo.append(" / ");
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													} else if (!nl.notNull(row[7][i])){
														localetoyo.append(df.formatdigit(gorivo[4][j]));
														localetoyo.append(" ");
														localetoyo.append(gorivo[13][j]);
													}
													row[7][i] = localetoyo.toString();
													localetoyo.delete(0, localetoyo.length());
												}
											}
										}
									}
								} else if (i==probeg[0].length-1) {
									pdthis=null;
									try {
										pdthis = sdf.parse(probeg[1][i]);
									} catch (ParseException ignored) {}
									gdthis=null;
									try {
										gdthis = sdf.parse(gorivo[0][j]);
									} catch (ParseException ignored) {}
									if (pdthis!=null&&gdthis!=null){
										long probthis=pdthis.getTime();
										long gorivothis=gdthis.getTime();
										if (gorivothis>=probthis) {
											if (probeg[12][i].equals(gorivo[17][j])){
												gorivodata[i] = gorivodata[i] + Double.parseDouble(gorivo[4][j]);
												localetoyo.delete(0, localetoyo.length());
												if (nl.notNull(row[6][i])) {
													localetoyo.append(row[6][i]);
													localetoyo.append(" / ");
													if (nl.notNull(gorivo[16][j])) {
														localetoyo.append(gorivo[16][j]);
														if (nl.notNull(gorivo[8][j])) {
															localetoyo.append(", ");
															localetoyo.append(gorivo[8][j]);
														}
														localetoyo.append(" - ");
													}
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												} else if (!nl.notNull(row[6][i])) {
													if (nl.notNull(gorivo[16][j])) {
														localetoyo.append(gorivo[16][j]);
														if (nl.notNull(gorivo[8][j])) {
															localetoyo.append(", ");
															localetoyo.append(gorivo[8][j]);
														}
														localetoyo.append(" - ");
													}
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												}
												row[6][i] = localetoyo.toString();
												localetoyo.delete(0, localetoyo.length());
												if (nl.notNull(row[7][i])) {
													localetoyo.append(row[7][i]);
													localetoyo.append(" / ");
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												} else if (!nl.notNull(row[7][i])) {
													localetoyo.append(df.formatdigit(gorivo[4][j]));
													localetoyo.append(" ");
													localetoyo.append(gorivo[13][j]);
												}
												row[7][i] = localetoyo.toString();
												localetoyo.delete(0, localetoyo.length());
											}
										}
									}
								}
							}
						}
					}
				}	
			}
			if (nl.notNull(probeg[11][i])){
				row[8][i]=probeg[11][i];
			} else row[8][i]="";
		}
		// Distinct states from probeg[4] in first-seen order, each starting at 0 distance.
		ArrayList<String> state=new ArrayList<>();
		ArrayList<Integer> statedata=new ArrayList<>();
		for (i=0;i<probeg[0].length;i++){
			boolean addstate=true;
			for (j=0;j<state.size();j++){
				if (state.get(j).equals(probeg[4][i])) {
					addstate = false;
					break;
				}
			}
			if (addstate){
				state.add(probeg[4][i]);
				statedata.add(0);
			}
		}
		int statei=0;
		int localsize;
		int localsizenext;
		int result;
		int statesi=state.size();
		// statei marks the record where the current state run began.
		for (i=0;i<probeg[0].length;i++){
			if (i>0){
				// On a state change within the same kurs_ID, the odometer gain since statei is
				// added to the state of record i.
				if (!probeg[4][i].equals(probeg[4][i-1])&&probeg[12][i].equals(probeg[12][i-1])) {
					for (j=0;j<statesi;j++){
						if (probeg[4][i].equals(state.get(j))) {
							localsize = Integer.parseInt(probeg[2][i]);
							localsizenext = Integer.parseInt(probeg[2][statei]);
							result = localsize - localsizenext;
							if (statedata.get(j) == null) {
								statedata.set(j, result);
							} else if (statedata.get(j) != null) {
								statedata.set(j, (statedata.get(j) + result));
							}
						}
					}
					statei=i;
				} else if (statei==0&&i==probeg[0].length-1&&probeg[12][statei].equals(probeg[12][i])){
					for (j=0;j<statesi;j++){
						if (probeg[4][i].equals(state.get(j))) {
							localsize = Integer.parseInt(probeg[2][i]);
							localsizenext = Integer.parseInt(probeg[2][statei]);
							result = localsize - localsizenext;
							if (statedata.get(j) == null) {
								statedata.set(j, result);
							} else if (statedata.get(j) != null) {
								statedata.set(j, (statedata.get(j) + result));
							}
						}
					}
					statei=i;
				}
			}
		}
			// One <tr> with seven cells per mileage record. The remark in row[8] goes into res[0]
			// instead.
			StringBuilder sb=new StringBuilder();
			for (i=0;i<row[0].length;i++){
				sb.append("            <tr>");
				sb.append("         <td id=\"carname2\" class=\"center\"><div class=\"datadivleft\">");
				sb.append(row[0][i]);//порядков  номер
				sb.append(". ");;
				sb.append(row[1][i]);//местоположение
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[2][i]);//одометрично състояние
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[3][i]);//изминат път
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[4][i]);
				sb.append("</div></td>");
				sb.append("              <td class=\"center\"><div class=\"datadiv\">");
				sb.append(row[5][i]);//дата
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				if (nl.notNull(row[6][i])){
					sb.append(row[6][i]);//покупка гориво с местоположение
				}
				sb.append("</div></td>");
				sb.append("        <td class=\"center\"><div class=\"datadiv\">");
				if (nl.notNull(row[7][i])){
					sb.append(row[7][i]);//покупка гориво количество
				}
				sb.append("</div></td>    ");
				sb.append("              </tr>");
			}
			StringBuilder rems=new StringBuilder();
			for (i=0;i<probeg[0].length;i++){
				if (nl.notNull(row[8][i])){
					// Remarks are prefixed with their record number and separated by " / ".
					if (rems.length()>0&&i>0){
						rems.append(" / ");
					}
					rems.append(row[0][i]);
					rems.append(". ");
					rems.append(row[8][i]);
				}
			}
		    StringBuilder sbstate=new StringBuilder();
			// Each state is followed by " - distance / ", trailing separator included.
			for (i=0;i<statesi;i++){
				sbstate.append(state.get(i));
				sbstate.append(" - ");
				sbstate.append(statedata.get(i));
				sbstate.append(" / ");
			}
		res = new String[9];
		res[0]=rems.toString();//забележка
		res[1]=sb.toString();// информация за пробег и гориво по записи
		res[2]=row[2][row[2].length-1];//последно одометрично състояние
		double totalfuel=0;
		for (i=0;i<gorivodata.length;i++){
			totalfuel=totalfuel+gorivodata[i];
		}
		res[3]=df.formatdigit(String.valueOf(totalfuel));//общо заредено гориво
		res[4]=row[2][0];//първо одометрично състояние
		// ododata differences telescope, so totalodo equals this value. 0 + 250 + 150 = 1400 -
		// 1000 = 400.
		int distancetotal=Integer.parseInt(probeg[2][probeg[2].length-1])-Integer.parseInt(probeg[2][0]);
		res[5]=df.formatkmmi(String.valueOf(distancetotal));//изминат път между първо и последно одометрично състояние
		int totalodo=0;
		for (i=0;i<ododata.length;i++){
			totalodo=totalodo+ododata[i];
		}
		res[6]=df.formatkmmi(String.valueOf(totalodo));//изминат общо път
		res[7]=df.formatkmmi(String.valueOf(totalodo));
		res[8]=sbstate.toString(); //информация за изминат път в щата поотделно
		return res;
	}

}
