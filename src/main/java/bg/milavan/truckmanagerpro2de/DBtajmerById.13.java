package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Sums timer intervals from the tajmer table. Each interval runs from startdatachas to
 * stopdatachas, or to the current time while stopdatachas is null, and totals are shown as
 * hours:minutes using R.string.h and R.string.min.
 */
public class DBtajmerById {

	private LFormat df;
	private Context context;
	private IsNotNull nl = new IsNotNull();
	private TimeDateforms ff;

	/**
	 * Returns an HTML line with the total tip=1 time for the Monday-to-Sunday week before the week
	 * containing startdate. finishdate only decides whether the upper bound is added; its value is
	 * not used.
	 */
	public String drawtimerPreviousWeek(String startdate, String finishdate,int pokakvo,int kursid,int where,int whoid) {

		String[][] vreme = new String[3][1];

		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		Calendar cal = Calendar.getInstance();
		Date novDatanull = new Date();
		SimpleDateFormat sdfnow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int hh, mm;
		Cursor zvcur = null, todbtajmer = null;

		// If startdate cannot be parsed, the calendar keeps the current time, so the week before
		// today is used.
		try {
			novDatanull = sdfnow.parse(startdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.setTime(novDatanull);

		// toi namira poneldel4eto
		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			cal.add(Calendar.DATE, -1);
		}
		// namiram poslednia den na minalata
		cal.add(Calendar.DATE, -1);
		String sunday = sdfnow.format(cal.getTime());

		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			cal.add(Calendar.DATE, -1);
		}
		// Both strings keep startdate's time of day, but Date() in the query drops it, so the
		// whole Sunday is included.
		String monday = sdfnow.format(cal.getTime());

		String oneH = context.getString(R.string.h);
		String oneMin = context.getString(R.string.min);

		// This count has no tip filter and only decides whether the sum query runs. When it finds
		// nothing, the result shows 00h:00min.
		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0)||pokakvo==1) {
			sqlCount.append(" WHERE ");
		}

		if (pokakvo == 0) {
			if(nl.notNull(startdate)) {
				sqlCount.append(" Date(startdatachas)>=Date('");
				sqlCount.append(monday);
				sqlCount.append("') ");
			}
			
			if (nl.notNull(finishdate)) {
				if(nl.notNull(startdate)) {
				sqlCount.append(" AND ");
				}
				sqlCount.append(" Date(startdatachas)<=Date('");
				sqlCount.append(sunday);
				sqlCount.append("') ");

			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sqlCount.append(" AND ");
				}
			}
			if (whoid > 0) {
				if (where == 1) {
					sqlCount.append(" kamion_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				} else if (where == 2) {
					sqlCount.append(" shofior_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				}
			}
		}else if(pokakvo==1) {
			sqlCount.append(" kurs_ID=");
			sqlCount.append(kursid);
			sqlCount.append(" ");
		}
		sqlCount.append(";");

		zvcur = db.selectdb(sqlCount.toString(), zvcur);

		if (zvcur != null) {
			int broew = 0;
			if (zvcur.moveToFirst()) {

				broew = zvcur.getInt(zvcur.getColumnIndex("broj"));
			}
			zvcur.close();

			if (broew != 0) {
				String testCurrTime = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date());
				StringBuilder mainWeek = new StringBuilder();
				mainWeek.append("Select  ");

				// Open intervals end at testCurrTime. Integer division truncates: 9000 s gives 150
				// min, so whours is 2 and wmin is 150 - 120 = 30. ifnull gives '00' when no row
				// matches and the sum is null.
				mainWeek.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");

				mainWeek.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");

				mainWeek.append(" from tajmer ");
				mainWeek.append(" WHERE ");

				mainWeek.append(" tip=1 ");
				mainWeek.append(" ");
				if (pokakvo == 0) {
					if(nl.notNull(startdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)>=Date('");
						mainWeek.append(monday);
						mainWeek.append("') ");
					}
					if (nl.notNull(finishdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)<=Date('");
						mainWeek.append(sunday);
						mainWeek.append("') ");

					}
					if ((where == 1 || where == 2) && whoid > 0) {
						mainWeek.append(" AND ");
					}
					if (whoid > 0) {
						if (where == 1) {
							mainWeek.append(" kamion_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						} else if (where == 2) {
							mainWeek.append(" shofior_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						}
					}
				}else if(pokakvo==1) {
					mainWeek.append(" AND ");
					mainWeek.append(" kurs_ID=");
					mainWeek.append(kursid);
					mainWeek.append(" ");
				}
				
				mainWeek.append(";");

				todbtajmer = db.selectdb(mainWeek.toString(), todbtajmer);
				if (todbtajmer != null) {
					if (todbtajmer.moveToFirst()) {
						String wh = todbtajmer.getString(todbtajmer
								.getColumnIndex("whours"));
						vreme[0][0] = wh;
						String wmin = todbtajmer.getString(todbtajmer
								.getColumnIndex("wmin"));
						vreme[1][0] = wmin;

						// nujno za da mignat niakoi tupotii
						if (nl.notNull(vreme[0][0])) {
							hh = Integer.parseInt(vreme[0][0]);
							if (hh >= 0 && hh < 10) {
								vreme[0][0] = "0" + vreme[0][0];
							} else {
								vreme[0][0] = df.formatkmmi(vreme[0][0]);
							}
						}
						if (nl.notNull(vreme[1][0])) {
							mm = Integer.parseInt(vreme[1][0]);
							if (mm >= 0 && mm < 10) {
								vreme[1][0] = "0" + vreme[1][0];
							} else {
								vreme[1][0] = df.formatkmmi(vreme[1][0]);

							}
						}
						vreme[2][0] = vreme[0][0] + oneH + ":" + vreme[1][0]
								+ oneMin;
					}
					todbtajmer.close();
				}

			}

		}

		StringBuilder drawdiagramma = new StringBuilder();
		drawdiagramma.append(context.getString(R.string.lastweektotaldrivinghours).toUpperCase());
		drawdiagramma.append(": ");
		
		// Without a computed total, a zero duration is written in the same hours:minutes shape.
		if(nl.notNull(vreme[2][0])) {
			drawdiagramma.append(vreme[2][0]);
		}else if(!nl.notNull(vreme[2][0])) {
			drawdiagramma.append("00");
			drawdiagramma.append(oneH);
			drawdiagramma.append(":");
			drawdiagramma.append("00");
			drawdiagramma.append(oneMin);
		}
		// The result is an HTML fragment that ends in a line break.
		drawdiagramma.append("<br />");

		String tmp = drawdiagramma.toString();
		
		db.close();
		return tmp;
	}
	
	
	
	/**
	 * Returns six formatted durations: [0] tips 1 to 4 together, [1] tip 4, [2] tip 3, [3] tip 1,
	 * [4] tip 2, [5] tips 1 and 2. An entry stays null when the count is zero or its query returns
	 * no cursor.
	 */
	public String[] timerTotalDataSum(String startdate, String finishdate,int pokakvo,int kursid,
			int where, int whoid) {
		
		String[] result = new String[6];

		String[][] vreme = new String[3][6];

		ff = new TimeDateforms(context);
		df = new LFormat();
		ProDb db = new ProDb(context);
		
		int hh, mm;
		Cursor zvcur = null, todbtajmer = null;

		String oneH = context.getString(R.string.h);
		String oneMin = context.getString(R.string.min);

		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("select count(*) as broj from tajmer ");
		if (nl.notNull(startdate) || nl.notNull(finishdate)
				|| (where > 0 && whoid > 0)||pokakvo==1) {
			sqlCount.append(" WHERE ");
		}

		if (pokakvo == 0) {
			if(nl.notNull(startdate)) {
				// sqlEscapeString adds the surrounding quotes itself, so none are written here.
				// Unlike the weekly method, the given dates bound the range directly.
				sqlCount.append(" Date(startdatachas)>=Date(");
				sqlCount.append(DatabaseUtils.sqlEscapeString(startdate));
				sqlCount.append(") ");
			}
			
			if (nl.notNull(finishdate)) {
				if(nl.notNull(startdate)) {
				sqlCount.append(" AND ");
				}
				sqlCount.append(" Date(startdatachas)<=Date(");
				sqlCount.append(DatabaseUtils.sqlEscapeString(finishdate));
				sqlCount.append(") ");

			}
			if ((where == 1 || where == 2) && whoid > 0) {
				if (nl.notNull(startdate)
						|| nl.notNull(finishdate)) {
					sqlCount.append(" AND ");
				}
			}
			if (whoid > 0) {
				if (where == 1) {
					sqlCount.append(" kamion_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				} else if (where == 2) {
					sqlCount.append(" shofior_ID=");
					sqlCount.append(whoid);
					sqlCount.append(" ");

				}
			}
		}else if(pokakvo==1) {
			sqlCount.append(" kurs_ID=");
			sqlCount.append(kursid);
			sqlCount.append(" ");
		}
		sqlCount.append(";");

		zvcur = db.selectdb(sqlCount.toString(), zvcur);

		if (zvcur != null) {
			int broew = 0;
			if (zvcur.moveToFirst()) {

				broew = zvcur.getInt(zvcur.getColumnIndex("broj"));
			}
			zvcur.close();

			if (broew != 0) {
				// One timestamp is shared by all six queries, so open intervals end at the same
				// moment in every total.
				String testCurrTime = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date());
				StringBuilder mainWeek = new StringBuilder();
				
				for(int i=0; i<6; i++) {
				mainWeek.append("Select  ");

				mainWeek.append("ifnull(((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60)/60),'00') as whours, ");

				mainWeek.append("ifnull((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("')))))-sum(strftime('%s',startdatachas)))/60) - ((((sum(strftime('%s',IFNULL(stopdatachas,DateTime('");
				mainWeek.append(testCurrTime);
				mainWeek.append("'))))-sum(strftime('%s',startdatachas)))/60)/60)*60),'00') as wmin");

				mainWeek.append(" from tajmer ");
				mainWeek.append(" WHERE ");

				// Iterations 0 to 3 select a single tip, 1 to 4. Iterations 4 and 5 select the
				// combined groups.
				if (i < 4) {
					mainWeek.append(" tip=");
					mainWeek.append(i + 1);
					mainWeek.append(" ");
				} else if (i == 4) {
					mainWeek.append("(tip=1 OR tip=2)");
					mainWeek.append(" ");
				} else if (i == 5) {
					mainWeek.append("(tip=1 OR tip=2 OR tip=3 OR tip=4)");
					mainWeek.append(" ");
				}
				if (pokakvo == 0) {
					if(nl.notNull(startdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)>=Date(");
						mainWeek.append(DatabaseUtils.sqlEscapeString(startdate));
						mainWeek.append(") ");
					}
					if (nl.notNull(finishdate)) {
						mainWeek.append(" AND ");
						mainWeek.append(" Date(startdatachas)<=Date(");
						mainWeek.append(DatabaseUtils.sqlEscapeString(finishdate));
						mainWeek.append(") ");

					}
					if ((where == 1 || where == 2) && whoid > 0) {
						mainWeek.append(" AND ");
					}
					if (whoid > 0) {
						if (where == 1) {
							mainWeek.append(" kamion_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						} else if (where == 2) {
							mainWeek.append(" shofior_ID=");
							mainWeek.append(whoid);
							mainWeek.append(" ");

						}
					}
				}else if(pokakvo==1) {
					mainWeek.append(" AND ");
					mainWeek.append(" kurs_ID=");
					mainWeek.append(kursid);
					mainWeek.append(" ");
				}
				
				mainWeek.append(";");

				todbtajmer = db.selectdb(mainWeek.toString(), todbtajmer);
				if (todbtajmer != null) {
					if (todbtajmer.moveToFirst()) {
						String wh = todbtajmer.getString(todbtajmer
								.getColumnIndex("whours"));
						vreme[0][i] = wh;
						String wmin = todbtajmer.getString(todbtajmer
								.getColumnIndex("wmin"));
						vreme[1][i] = wmin;

						// nujno za da mignat niakoi tupotii
						if (nl.notNull(vreme[0][i])) {
							hh = Integer.parseInt(vreme[0][i]);
							if (hh < 10) {
								vreme[0][i] = "0" + hh;
							} else if (hh >= 10){
								vreme[0][i] = df.formatkmmi(vreme[0][i]);
							}
						}
						if (nl.notNull(vreme[1][i])) {
							mm = Integer.parseInt(vreme[1][i]);
							if (mm < 10) {
								vreme[1][i] = "0" + mm;
							} else if (mm >= 10){
								vreme[1][i] = df.formatkmmi(vreme[1][i]);

							}
						}
						//napalvane na rezultati
						if(i==0) {
							result[3] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==1) {
							result[4] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==2) {
							result[2] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==3) {
							result[1] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==4) {
							result[5] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}else if(i==5) {
							result[0] = vreme[0][i] + oneH + ":" + vreme[1][i] + oneMin;
						}
						
					}
					// The builder is reused across iterations. Clearing it keeps the next SELECT
					// from being appended to this one.
					mainWeek.delete(0, mainWeek.length());
					todbtajmer.close();
				}
				}

			}

		}
		db.close();
		return result;
	}
	
	
}
