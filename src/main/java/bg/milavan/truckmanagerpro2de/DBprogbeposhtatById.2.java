package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

public class DBprogbeposhtatById {
	private IsNotNull nl = new IsNotNull();
	private Context context;
	private TimeDateforms ff;
	private LFormat df;
	
	public String[][] showDistByStateID(int probegposhtat_ID) {
		String[][] alls = new String[2][15];
		Cursor cr = null;
		Cursor crr = null;
		ProDb data = new ProDb(context);
		String[] wheaterarr = context.getResources().getStringArray(R.array.wheaterarr);
		String[] temparr = context.getResources().getStringArray(R.array.temparr);
		String[] traficarr = context.getResources().getStringArray(R.array.traficarr);
		String[] traficnoticearr = context.getResources().getStringArray(R.array.traficnoticearr);
		alls[0][0] = context.getString(R.string.dateandtime).toUpperCase();
		alls[0][1] = context.getString(R.string.truck).toUpperCase();
		alls[0][2] = context.getString(R.string.truckodometer).toUpperCase();
		alls[0][3] = context.getString(R.string.driver).toUpperCase();
		alls[0][4] = context.getString(R.string.run).toUpperCase();
		alls[0][5] = context.getString(R.string.location).toUpperCase();
		alls[0][6] = context.getString(R.string.roadhighway).toUpperCase();
		alls[0][7] = context.getString(R.string.state).toUpperCase();
		alls[0][8] = context.getString(R.string.country).toUpperCase();
		alls[0][9] = context.getString(R.string.comment).toUpperCase();
		alls[0][10] = context.getString(R.string.temperature).toUpperCase();
		alls[0][11] = context.getString(R.string.weather).toUpperCase();
		alls[0][12] = context.getString(R.string.traffic).toUpperCase();
		alls[0][13] = context.getString(R.string.trafficnotice).toUpperCase();
		alls[0][14] = context.getString(R.string.editeddateandtime).toUpperCase();
		String metr = "";
		int number = 0;
		String sql = 
		"Select count(*) as broj from rezhodi;";
		cr = data.selectdb(sql, cr);
		if (cr!=null) {
			if (cr.moveToFirst()) {
			number = cr.getInt(cr.getColumnIndex("broj"));}
			cr.close();
		}
		if (number>0){
		String sqlpbs = 
		   " SELECT  "
		+ " pbs.datachasstart as datachasstart, "
		+ " pbs.odometarstart as odometarstart, "
		+ " pbs.location as location, "
		+ " pbs.editeddate as editeddate, "
		+ " sht.shtat as shtat, "
		+ " dy.dyrjava as dyrjava, "
		+ " odom.odometric as odometric, "
		+ " pbs.roadhighway as roadhighway, "
		+ " pbs.komentar as komentar, "
		+ " pbs.kurs_ID as kurs_ID, "
		+ " pbs.usloviameteorologichni as usloviameteorologichni, "
		+ " pbs.usloviapyttrafik as usloviapyttrafik, "
		+ " pbs.usloviapyttrafikpoqsn as usloviapyttrafikpoqsn, "
		+ " pbs.usloviatemperatura as usloviatemperatura, "
		+ " kam.regnomer as kamion, "
		+ " (sh.ime ||' '|| sh.familia) as shofior "
		+ " from probegposhtat as pbs "
		+ " left join shtat as sht using(shtat_ID) "
		+ " left join dyrjava as dy using(dyrjava_ID) "
		+ " left join kamion as kam using(kamion_ID) "
		+ " left join shofior as sh using(shofior_ID) "
		+ " left join odometrics as odom on kam.odometric_ID=odom.odometric_ID "
		+ " WHERE pbs.probegposhtat_ID="+probegposhtat_ID+";";
		crr = data.selectdb(sqlpbs, crr);
		if (crr!=null) {			
			if (crr.moveToFirst()) {
				metr = "";
			    metr = crr.getString(crr.getColumnIndex("odometric"));
				alls[1][0] = ff.datachas(crr.getString(crr
						.getColumnIndex("datachasstart")));
				alls[1][1] = crr.getString(crr.getColumnIndex("kamion"));
				alls[1][2] = crr.getString(crr.getColumnIndex("odometarstart"));
				if (nl.notNull(alls[1][2])) {
					alls[1][2] = df.formatkmmi(alls[1][2]) + " "
							+ metr;
				}
				alls[1][3] = crr.getString(crr.getColumnIndex("shofior"));
				alls[1][4] = crr.getString(crr.getColumnIndex("kurs_ID"));
				alls[1][5] = crr.getString(crr.getColumnIndex("location"));
				alls[1][6] = crr.getString(crr.getColumnIndex("roadhighway"));
				alls[1][7] = crr.getString(crr.getColumnIndex("shtat"));
				alls[1][8] = crr.getString(crr.getColumnIndex("dyrjava"));
				alls[1][9] = crr.getString(crr.getColumnIndex("komentar"));
				alls[1][10] = crr.getString(crr
						.getColumnIndex("usloviatemperatura"));
				if (nl.notNull(alls[1][10])) {
					if (alls[1][10].equals("0")) {
						alls[1][10] = temparr[0];
					} else if (alls[1][10].equals("1")) {
						alls[1][10] = temparr[1];
					} else if (alls[1][10].equals("2")) {
						alls[1][10] = temparr[2];
					} else if (alls[1][10].equals("3")) {
						alls[1][10] = temparr[3];
					} else if (alls[1][10].equals("4")) {
						alls[1][10] = temparr[4];
					}
				}
				alls[1][11] = crr.getString(crr
						.getColumnIndex("usloviameteorologichni"));
				if (nl.notNull(alls[1][11])) {
					if (alls[1][11].equals("0")) {
						alls[1][11] = wheaterarr[0];
					} else if (alls[1][11].equals("1")) {
						alls[1][11] = wheaterarr[1];
					} else if (alls[1][11].equals("2")) {
						alls[1][11] = wheaterarr[2];
					} else if (alls[1][11].equals("3")) {
						alls[1][11] = wheaterarr[3];
					} else if (alls[1][11].equals("4")) {
						alls[1][11] = wheaterarr[4];
					} else if (alls[1][11].equals("5")) {
						alls[1][11] = wheaterarr[5];
					} else if (alls[1][11].equals("6")) {
						alls[1][11] = wheaterarr[6];
					} else if (alls[1][11].equals("7")) {
						alls[1][11] = wheaterarr[7];
					} else if (alls[1][11].equals("8")) {
						alls[1][11] = wheaterarr[8];
					}
				}
				alls[1][12] = crr.getString(crr
						.getColumnIndex("usloviapyttrafik"));
				if (nl.notNull(alls[1][12])) {
					if (alls[1][12].equals("0")) {
						alls[1][12] = traficarr[0];
					} else if (alls[1][12].equals("1")) {
						alls[1][12] = traficarr[1];
					} else if (alls[1][12].equals("2")) {
						alls[1][12] = traficarr[2];
					} else if (alls[1][12].equals("3")) {
						alls[1][12] = traficarr[3];
					} else if (alls[1][12].equals("4")) {
						alls[1][12] = traficarr[4];
					}
				}
				alls[1][13] = crr.getString(crr
						.getColumnIndex("usloviapyttrafikpoqsn"));
				if (nl.notNull(alls[1][13])) {
					if (alls[1][13].equals("0")) {
						alls[1][13] = traficnoticearr[0];
					} else if (alls[1][13].equals("1")) {
						alls[1][13] = traficnoticearr[1];
					} else if (alls[1][13].equals("2")) {
						alls[1][13] = traficnoticearr[2];
					} else if (alls[1][13].equals("3")) {
						alls[1][13] = traficnoticearr[3];
					}
				}
				alls[1][14] = crr.getString(crr.getColumnIndex("editeddate"));
				if (nl.notNull(alls[1][14])) {
				alls[1][14] = ff.datachas(alls[1][14]);
				}
			}
			crr.close();
		}
	
		}
		data.close();
		return alls;
	}
	private String[] rescols = null;

	public String getCol(int i) {
		return rescols[i];
	}

	String[][] searchDisByStateAll(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid, int orderby, int orderway, String tofind) {
		String[][] res = null;
		int number = 0;
		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb psql = new ProDb(context);
		Cursor cr = null;
		Cursor cr1 = null;
		String sql = "";
		String sqlr = "";
		String sqljoins = "";
		String sqlsearchjoins = "";
		int i1 = 0;
		String s = Txtchk.check(tofind);
		StringBuilder sbb = new StringBuilder();
		sql =  "pbs.probegposhtat_ID as probegposhtat_ID, "
			+ "pbs.datachasstart as datachasstart, "
			+ "pbs.odometarstart as odometarstart, "
			+ "pbs.location as location, "
			+ "sht.shtat as shtat, "
			+ "dy.dyrjava as dyrjava, "
			+ "pbs.roadhighway as roadhighway, "
			+ "kam.regnomer as kamion, "
			+ "odom.odometric as odometric, "
			+ "(sh.ime ||' '|| sh.familia) as shofior ";
		sqljoins = "from probegposhtat as pbs "
			+ "left join shtat as sht using(shtat_ID) "
			+ "left join dyrjava as dy using(dyrjava_ID) "
			+ "left join kamion as kam using(kamion_ID) "
			+ "left join shofior as sh using(shofior_ID) "
			+ "left join odometrics as odom on kam.odometric_ID=odom.odometric_ID ";
		// joins used by the search filter, shared by the count and the result query
		sqlsearchjoins = " left join shofior as sh7 on pbs.shofior_ID=sh7.shofior_ID "
			+ " left join kamion as kam7 on pbs.kamion_ID=kam7.kamion_ID "
			+ " left join shtat as sht7 on pbs.shtat_ID=sht7.shtat_ID "
			+ " left join dyrjava as dyr7 on pbs.dyrjava_ID=dyr7.dyrjava_ID ";
			sqlr += " WHERE ";
		sqlr += " (pbs.probegposhtat_ID LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.odometarstart LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " sht7.shtat LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " dyr7.dyrjava LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.kurs_ID LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " kam7.regnomer LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " sh7.ime LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " sh7.familia LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.komentar LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.location LIKE '%" + s + "%' ESCAPE '\\' OR ";
		sqlr += " pbs.roadhighway LIKE '%" + s + "%' ESCAPE '\\' ) ";
		if (nl.notNull(startdate)||nl.notNull(finishdate)||(where>0&&whoid>0)||(pokakvo==1)) {
			sqlr += " AND ";
		}
		if (pokakvo==0) {
		if (nl.notNull(startdate)) {
		    sqlr += " Date(pbs.datachasstart)>=Date(" + DatabaseUtils.sqlEscapeString(startdate) + ") ";
		}
		if (nl.notNull(finishdate)) {
			if (nl.notNull(startdate)) {
				sqlr += " AND ";
			}
		    sqlr += " Date(pbs.datachasstart)<=Date(" + DatabaseUtils.sqlEscapeString(finishdate) + ") ";
		}
		if ((where==1)||(where==2)) {	
			if ((whoid>0)&&(nl.notNull(startdate)||nl.notNull(finishdate))) {
				sqlr += " AND ";
			}
		if (whoid > 0) {
			if (where==1) {
				sqlr += " pbs.kamion_ID=" + whoid + " ";
			} else if (where==2){
				sqlr += " pbs.shofior_ID=" + whoid + " ";
			}
		}
		}
		} else if (pokakvo==1) {
					sqlr += " pbs.kurs_ID=" + kursid + " ";
			}
		String sqlcount = "select count(*) as broj from probegposhtat as pbs " + sqlsearchjoins + sqlr + ";";
		cr = psql.selectdb(sqlcount, cr);
		if (cr!=null) {
			if (cr.moveToFirst()) {
				number = cr.getInt(cr.getColumnIndex("broj"));
			}
			cr.close();
		}
		if (number != 0) {
			sbb.append("Select  ");
			sbb.append(sql);
			sbb.append(sqljoins);
			sbb.append(sqlsearchjoins);
			sbb.append(sqlr);
			if (orderby == 0) {
				 sbb.append(" ORDER BY DateTime(datachasstart) ");
			} else if (orderby == 1) {
				 sbb.append(" ORDER BY shtat ");
			} else if (orderby == 2) {
				 sbb.append(" ORDER BY odometarstart ");
			}
			if (orderway == 0) {
				sbb.append(" ASC ");
			} else if (orderway == 1) {
				sbb.append(" DESC ");
			}
			sbb.append(";");
			cr1 = psql.selectdb(sbb.toString(), cr1);
			if (cr1!=null) {
				res = new String[12][number];
				if (cr1.moveToFirst()) {
					do {
						res[0][i1] = cr1.getString(cr1.getColumnIndex("probegposhtat_ID"));
						res[1][i1] = ff.datachas(cr1.getString(cr1.getColumnIndex("datachasstart")));
						res[8][i1] = cr1.getString(cr1.getColumnIndex("odometric"));
						res[2][i1] = cr1.getString(cr1.getColumnIndex("odometarstart"));
						if (nl.notNull(res[2][i1])) {
							res[2][i1] = df.formatkmmi(res[2][i1]) + " " + res[8][i1];
						}
						res[3][i1] = cr1.getString(cr1.getColumnIndex("location"));
						res[4][i1] = cr1.getString(cr1.getColumnIndex("shtat"));
						res[5][i1] = cr1.getString(cr1.getColumnIndex("dyrjava"));
						res[6][i1] = cr1.getString(cr1.getColumnIndex("roadhighway"));
						res[7][i1] = cr1.getString(cr1.getColumnIndex("kamion"));
						res[9][i1] = cr1.getString(cr1.getColumnIndex("shofior"));
						res[10][i1] = "";
						if (nl.notNull(res[6][i1])) {
							res[10][i1] = res[6][i1];
						}
					    if (nl.notNull(res[4][i1])) {
					    	if (nl.notNull(res[6][i1])) {
					    	res[10][i1] = res[10][i1] + ", " + res[4][i1];
					    	} else {
					    		res[10][i1] = res[4][i1];
					    	}
					    }
					    if (nl.notNull(res[5][i1])) {
					    	if (nl.notNull(res[4][i1])||nl.notNull(res[6][i1])) {
					    	res[10][i1] = res[10][i1] + ", " + res[5][i1];
					    	} else {
					    		res[10][i1] = res[5][i1];
					    	}
					    }
						i1++;
					} while (cr1.moveToNext());
					res[11][0] = context.getString(R.string.found) + " "
							+ df.formatkmmi(String.valueOf(i1));
				}
				cr1.close();
			}
		}
		psql.close();
		return res;
	}
}
