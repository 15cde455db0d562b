/*
 * Reads inspection records from the proverkakolmotokar table through ProDb and turns them into
 * display strings. The constructor loads one row by ID into result, and getCol reads that row
 * column by column, resolving some ID columns to names through lookup classes. The list methods
 * showChecksAll, searchChecksAll and showChecksImportant each run a count query first, size a
 * String[10][count] table from it and fill it from a joined select, replacing coded values with
 * resource labels. showKolMotCheckID returns a label row and a value row for one record, and
 * getCountImportant counts rows with vajno=1. Every method that opens a ProDb closes it before
 * returning.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

public class DBproverakolmotokarById
{
	/**
	 * elementsc serves twice: it is the SELECT column list in the constructor, and split at the
	 * next line it gives the names passed to getColumnIndex. Position i in this string is
	 * therefore position i in both elements and result, so a column added here reaches both.
	 */
	private String elementsc = "proverkakolmotokar_ID, kurs_ID, remarke_ID, kamion_ID, shofior_ID, datachas, systoqnie, komentar, vajno, proverkakoeremkam, location, odometar";
	/**
	 * Splitting on commas leaves a leading space on every name but the first (" kurs_ID"). The
	 * constructor trims them before they are used as column names.
	 */
	private String[] elements = elementsc.split(",");
	/**
	 * Holds one row's values in elements order. It stays null unless the constructor got an id
	 * above zero, found a non-empty table and received a cursor.
	 */
	private String result[] = null;
	private IsNotNull nullChecker = new IsNotNull();
	private Context context;
	/**
	 * Formats odometer values and the found count through formatkmmi. The list methods replace
	 * this instance with a new one when they start.
	 */
	private LFormat kmFormatter;
	/**
	 * Turns stored datachas strings into display text. showKolMotCheckID uses the instance made in
	 * the constructor, while the list methods make a fresh one.
	 */
	private TimeDateforms dateTimeFormatter;
	/**
	 * Loads the record only when id > 0. For zero or negative ids, only the context and the
	 * formatters are set, and result stays null.
	 */
	public DBproverakolmotokarById(Context context, int id)
	{
		this.context = context;
		kmFormatter = new LFormat();
		dateTimeFormatter = new TimeDateforms(context);
		if (id > 0)
		{
			// Trimming is needed because getColumnIndex looks up exact names, and " kurs_ID" with
			// its leading space would not match the column kurs_ID.
			for (int i = 0; i < elements.length; i++)
				elements[i] = elements[i].trim();
			int count = 0;
			ProDb db = new ProDb(this.context);
			Cursor c = null;
			Cursor d = null;
			// Counts the whole table, not the requested id. If the table is empty, the select is
			// skipped and result stays null.
			String sqlcheck = "select count(*) as broj from proverkakolmotokar;";
			c = db.selectdb(sqlcheck,c);
			if (c != null)
			{
				if (c.moveToFirst())
				{
					count = (int)c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}
			if (count != 0)
			{
				// id is an int, so concatenation puts a plain numeric literal into the WHERE
				// clause.
				String sql = "Select "+elementsc+" from proverkakolmotokar where proverkakolmotokar_ID="+ id+";";
				d = db.selectdb(sql,d);
				if (d != null)
				{
					// result is allocated as soon as a cursor exists. If no row has this id,
					// moveToFirst fails and every entry stays null.
					result = new String[this.elementsc.length()];
					if (d.moveToFirst())
					{
						for (int i = 0; i < elements.length; i++)
							result[i] = d.getString(d.getColumnIndex(elements[i]));
					}
					
					d.close();
				}
			}
			db.close();
		}
	}
	/**
	 * index is a position in elements (0 to 11 for the twelve listed names). The column name at
	 * that position picks the branch: the listed ID columns are resolved through their lookup
	 * class, and any other column returns its stored string. A null stored value leaves value
	 * null.
	 */
	public String getCol(int index)
	{
		String value = null;
		// The two skype names skip this chain and are resolved in the final else branch.
		if (!elements[index].equals("skypeime") && !elements[index].equals("skypeime_ID"))
		{
			if (elements[index].equals("website_ID"))
			{
				// Each ID branch follows one pattern: check for a value, parse the stored string
				// as an int with Integer.parseInt, build the lookup object for that id and return
				// its ime(). A stored value that is not an integer would make parseInt throw
				// NumberFormatException.
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetWebsiteById web = new DBgetWebsiteById(context,id);
					value = web.ime();
				}
			}
			else if (elements[index].equals("fax_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetFaxById fax = new DBgetFaxById(context,id);
					value = fax.ime();
				}
			}
			else if (elements[index].equals("email_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetEmailById mail = new DBgetEmailById(context,id);
					value = mail.ime();
				}
			}
			else if (elements[index].equals("grad_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetGradById grad = new DBgetGradById(context,id);
					value = grad.ime();
				}
			}
			else if (elements[index].equals("telnom_ID") || elements[index].equals("telnom2_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetTelnomById telnom = new DBgetTelnomById(context,id);
					value = telnom.ime();
				}
			}
			else if (elements[index].equals("adres_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetAdresById adres = new DBgetAdresById(context,id);
					value = adres.ime();
				}
			}
			else if (elements[index].equals("shtat_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetShtatById shtat = new DBgetShtatById(context,id);
					value = shtat.ime();
				}
			}
			else if (elements[index].equals("organred_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetOrganredById organ = new DBgetOrganredById(context,id);
					value = organ.ime();
				}
			}
			else if (elements[index].equals("dyrjava_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetDyrjavaById dyrjava = new DBgetDyrjavaById(context,id);
					value = dyrjava.ime();
				}
			}
			else if (elements[index].equals("valuta_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetValutaById valuta = new DBgetValutaById(context,id);
					value = valuta.ime();
				}
			}
			else if (elements[index].equals("tiptovar_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetTiptovarById tiptovar = new DBgetTiptovarById(context,id);
					value = tiptovar.ime();
				}
			}
			else if (elements[index].equals("odometric_ID"))
			{
				if (nullChecker.notNull(result[index]))
				{
					int id = Integer.parseInt(result[index]);
					DBgetOdometricById odom = new DBgetOdometricById(context,id);
					value = odom.ime();
				}
			}
			else
			{
				// Columns outside the listed ID names come back exactly as stored, for example
				// datachas unformatted or komentar as typed.
				value = result[index];
			}
		}
		else
		{
			if (nullChecker.notNull(result[index]))
			{
				int id = Integer.parseInt(result[index]);
				DBgetSkypeimeById skype = new DBgetSkypeimeById(context,id);
				value = skype.ime();
			}
		}
		
		return value;
	}
	/**
	 * pokakvo 0 filters by the date range and optionally by kamion_ID (where 1) or shofior_ID
	 * (where 2) equal to whoid. pokakvo 1 filters only by kurs_ID = kursid. orderby 0 sorts by
	 * DateTime(datachas) and 1 by systoqnie, and orderway 0 adds ASC and 1 adds DESC. Returns null
	 * when the count is zero or a cursor is null.
	 */
	public String[][] showChecksAll(String startdate, String finishdate, int pokakvo,
			int kursid, int where, int whoid, int orderby, int orderway)
	{
		String[][] res = null;
		// The uppercased labels go in front of the registration text in column 4 of the result.
		String truck = this.context.getString(R.string.truck).toUpperCase();
		String trailer = this.context.getString(R.string.trailer).toUpperCase();
		// Stored systoqnie codes "0", "1" and "2" are replaced by entries 0, 1 and 2 of this
		// array.
		String[] systoqnie = context.getResources().getStringArray(R.array.cartforkconds);
		int count = 0;
		dateTimeFormatter = new TimeDateforms(context);
		kmFormatter = new LFormat();
		
		ProDb db = new ProDb(this.context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from proverkakolmotokar ");
		// WHERE is added when any condition may follow it. Example: pokakvo 0, no dates, where 1,
		// whoid 5 gives " WHERE  kamion_ID=5 ". pokakvo 1 always adds WHERE and then only the
		// kurs_ID condition.
		if (nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate)  || (where > 0 && whoid > 0)  || pokakvo == 1)
			sbb.append(" WHERE ");
		if (pokakvo == 0)
		{
			if (nullChecker.notNull(startdate)) 
			{
				sbb.append(" Date(datachas)>=Date(");
				// sqlEscapeString wraps the date in single quotes and doubles any quote inside it.
				// Comparing Date() values on both sides compares calendar days only, so the finish
				// day is included whatever the time of day.
				sbb.append(DatabaseUtils.sqlEscapeString(startdate));
				sbb.append(") ");
			}
			if (nullChecker.notNull(finishdate)) 
			{
				if (nullChecker.notNull(startdate)) 
				{
					sbb.append(" AND ");
				}
				sbb.append(" Date(datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finishdate));
				sbb.append(") ");
			}
			// AND goes in only between a date condition and an id condition. Example: a start date
			// S only, where 2 and whoid 7 give " WHERE  Date(datachas)>=Date('S')  AND
			// shofior_ID=7 ".
			if ((where == 1 || where == 2) && whoid > 0 && ((nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate) )))
				sbb.append(" AND ");
			if (whoid > 0)
			{
				if (where == 1)
				{
					sbb.append(" kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
				else if (where == 2)
				{
					sbb.append(" shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}
		}
		else if (pokakvo == 1)
		{
			sbb.append(" kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
	

	// The count decides the second dimension of res, so this query must carry the same filter as
	// the data query built below.
	c = db.selectdb(sbb.toString(), c);
	if (c != null)
	{
		if (c.moveToFirst())
		{
			count = (int)c.getInt(c.getColumnIndex("broj"));
		}
		c.close();
		}
		if (count != 0)
		{
	        StringBuilder sb = new StringBuilder();
	        // Joining kamion and remarke brings in each one's regnomer, under the aliases truck
	        // and trailer, and odometrics supplies odometric. The left joins keep checks that have
	        // no matching row, and those columns are then null.
	        sb.append("Select proverkakolmotokar_ID, datachas,  location, proverkakolmotokar.kamion_ID as kamion_ID , proverkakolmotokar.remarke_ID as remarke_ID, ");
	        sb.append("odometar, proverkakoeremkam, systoqnie , odometric,  ");
	        sb.append(" kamion.regnomer as truck, remarke.regnomer as trailer ");
	        sb.append(" from proverkakolmotokar ");
	        sb.append(" left join kamion using (kamion_ID) ");
			sb.append("left join odometrics using(odometric_ID) ");
			sb.append("left join remarke using(remarke_ID) ");
			// Repeats the filter of the count query word for word. If one is changed without the
			// other, the row count and the array size no longer agree.
			if (nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate)  || (where > 0 && whoid > 0)  || pokakvo == 1)
				sb.append(" WHERE ");
			if (pokakvo == 0)
			{
				if (nullChecker.notNull(startdate)) 
				{
					sb.append(" Date(datachas)>=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(startdate));
					sb.append(") ");
				}
				if (nullChecker.notNull(finishdate)) 
				{
					if (nullChecker.notNull(startdate)) 
					{
						sb.append(" AND ");
					}
					sb.append(" Date(datachas)<=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(finishdate));
					sb.append(") ");
				}
				if ((where == 1 || where == 2) && whoid > 0 && ((nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate) )))
					sb.append(" AND ");
				if (whoid > 0)
				{
					if (where == 1)
					{
						sb.append(" kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
					else if (where == 2)
					{
						sb.append(" shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
				}
			}
			else if (pokakvo == 1)
			{
				sb.append(" kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}

			// Sort direction is added separately. Example: orderby 1, orderway 1 gives " ORDER BY
			// systoqnie  DESC ".
			if (orderby == 0)
				sb.append(" ORDER BY DateTime(datachas) ");
			else if (orderby == 1)
				sb.append(" ORDER BY systoqnie ");
			if (orderway == 0)
				sb.append(" ASC ");
			else if (orderway == 1)
				sb.append(" DESC ");
			sb.append(";");
			
			d = db.selectdb(sb.toString(), d);
			if (d != null)
			{
				// The layout is res[field][row]: 0 id, 1 formatted datachas, 2 location, 3
				// odometer with unit, 4 checked vehicle, 5 condition label, 6 odometric, 7 found
				// text, 8 truck registration, 9 trailer registration.
				res = new String[10][count];
				int i =0;
				if (d.moveToFirst())
				{
					do
					{
						res[0][i] = d.getString(d.getColumnIndex("proverkakolmotokar_ID"));
						res[1][i] = dateTimeFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
						res[2][i] = d.getString(d.getColumnIndex("location"));
						res[3][i] = d.getString(d.getColumnIndex("odometar"));
						res[4][i] = d.getString(d.getColumnIndex("proverkakoeremkam"));
						res[5][i] = d.getString(d.getColumnIndex("systoqnie"));
						res[6][i] = d.getString(d.getColumnIndex("odometric"));
						res[8][i] = d.getString(d.getColumnIndex("truck"));
						res[9][i] = d.getString(d.getColumnIndex("trailer"));
						if (nullChecker.notNull(res[4][i]))
						{
							// proverkakoeremkam "0" becomes the truck label plus the truck
							// registration from res[8], and "1" becomes the trailer label plus
							// res[9]. Any other code is kept as stored. res[8] and res[9] must
							// therefore be filled before this step.
							if (res[4][i].equals("0")) res[4][i] = truck+" "+res[8][i];
							else if (res[4][i].equals("1")) res[4][i] = trailer+" "+res[9][i];
						}
						// Formats the odometer through formatkmmi, then appends the odometric text
						// after a space.
						if (nullChecker.notNull(res[3][i]))
							res[3][i] = kmFormatter.formatkmmi(res[3][i])+" "+res[6][i];
						if (nullChecker.notNull(res[5][i]))
						{
							if (res[5][i].equals("0")) res[5][i] = systoqnie[0];
							else if (res[5][i].equals("1")) res[5][i] = systoqnie[1];
							else if (res[5][i].equals("2")) res[5][i] = systoqnie[2];
						}
						i++;
					}
					while(d.moveToNext());
					// Only res[7][0] is set, holding the found label and the number of rows read
					// (i after the loop), passed through formatkmmi. The other entries in row 7
					// stay null.
					res[7][0] = this.context.getString(R.string.found)+" "+kmFormatter.formatkmmi(String.valueOf(i));
				}
				
				d.close();
			}
		}
		db.close();
		return res;
	}
	/**
	 * Returns alls[0], twelve uppercased labels, and alls[1], the matching values for record id.
	 * If nothing is found, the labels are still set and alls[1] stays all null.
	 */
	public String[][] showKolMotCheckID(int id)
	{
		String[][] alls = new String[2][12];
		int count = 0;
		Cursor c = null;
		Cursor d = null;
		ProDb db = new ProDb(this.context);
		String truck = this.context.getString(R.string.truck).toUpperCase();
		String trailer = this.context.getString(R.string.trailer).toUpperCase();
		String[] systoqnie = context.getResources().getStringArray(R.array.cartforkconds);
		String[] yn = context.getResources().getStringArray(R.array.yesno);
		context.getResources().getStringArray(R.array.hladinter);
		alls[0][0] = this.context.getString(R.string.dateandtime).toUpperCase();
		alls[0][1] = this.context.getString(R.string.location).toUpperCase();
		alls[0][2] = this.context.getString(R.string.driver).toUpperCase();
		alls[0][3] = this.context.getString(R.string.truck).toUpperCase();
		alls[0][4] = this.context.getString(R.string.truckodometer).toUpperCase();
		alls[0][5] = this.context.getString(R.string.trailer).toUpperCase();
		alls[0][6] = this.context.getString(R.string.run).toUpperCase();
		alls[0][7] = this.context.getString(R.string.check).toUpperCase();
		alls[0][8] = this.context.getString(R.string.status).toUpperCase();
		alls[0][9] = this.context.getString(R.string.comment).toUpperCase();
		alls[0][10] = this.context.getString(R.string.important).toUpperCase();
		alls[0][11] = this.context.getString(R.string.editeddateandtime).toUpperCase();
		
		String sql = "Select count(*) as broj from proverkakolmotokar;";
		c = db.selectdb(sql,c);
		if (c != null)
		{
			if (c.moveToFirst())
			{
				count = (int)c.getInt(c.getColumnIndex("broj"));
			}
			
			c.close();
		}
		// The count covers the whole table, so it only protects against an empty table. A missing
		// id is caught by moveToFirst.
		if (count > 0)
		{
			// shofiorime joins shofior.ime and familia with a space. In SQLite, || with a NULL
			// operand gives NULL, so a missing part of the name makes the whole value null.
			d = db.selectdb("Select proverkakolmotokar_ID, datachas,  location, proverkakolmotokar.kamion_ID as kamion_ID , proverkakolmotokar.remarke_ID as remarke_ID, odometar, proverkakoeremkam, systoqnie, proverkakolmotokar.editeddate  as editeddate, odometric, proverkakolmotokar.kurs_ID as kurs,   kamion.regnomer as truck, remarke.regnomer as trailer, proverkakolmotokar.vajno as vajno,  (shofior.ime ||' '|| shofior.familia) as shofiorime, proverkakolmotokar.komentar as komentar from proverkakolmotokar  left join kamion using (kamion_ID) left join odometrics using(odometric_ID) left join shofior using(shofior_ID) left join remarke using(remarke_ID) WHERE proverkakolmotokar_ID="+ id + ";",d);
			if (d != null)
			{
				if(d.moveToFirst())
				{
					String kmmi = d.getString(d.getColumnIndex("odometric"));
					alls[1][0] = dateTimeFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
					alls[1][1] = d.getString(d.getColumnIndex("location"));
					alls[1][2] = d.getString(d.getColumnIndex("shofiorime"));
					alls[1][3] = d.getString(d.getColumnIndex("truck"));
					alls[1][4] = d.getString(d.getColumnIndex("odometar"));
					if (nullChecker.notNull(alls[1][4]))
						alls[1][4] = (kmFormatter.formatkmmi(alls[1][4])+" "+kmmi);
					alls[1][5] = d.getString(d.getColumnIndex("trailer"));
					alls[1][6] = d.getString(d.getColumnIndex("kurs"));
					alls[1][7] = d.getString(d.getColumnIndex("proverkakoeremkam"));
					if (nullChecker.notNull(alls[1][7]))
					{
						if (alls[1][7].equals("0"))
						{
							// Builds on alls[1][3] and alls[1][5], so the truck and trailer
							// registrations must be read before this step.
							alls[1][7] = truck+" "+alls[1][3];
						}
						else if (alls[1][7].equals("1"))
						{
							alls[1][7] = trailer+" "+alls[1][5];
						}
					}
					alls[1][8] = d.getString(d.getColumnIndex("systoqnie"));
					if (nullChecker.notNull(alls[1][8]))
					{
						if (alls[1][8].equals("0")) alls[1][8] = systoqnie[0];
						else if (alls[1][8].equals("1")) alls[1][8] = systoqnie[1];
						else if (alls[1][8].equals("2")) alls[1][8] = systoqnie[2];
					}
					alls[1][9] = d.getString(d.getColumnIndex("komentar"));
					alls[1][10] = d.getString(d.getColumnIndex("vajno"));
					if (nullChecker.notNull(alls[1][10]))
					{
						// vajno "0" and "1" map to yn[0] and yn[1]. Other values stay as stored.
						if (alls[1][10].equals("0")) alls[1][10] = yn[0];
						else if (alls[1][10].equals("1")) alls[1][10] = yn[1];
					}
					alls[1][11] = d.getString(d.getColumnIndex("editeddate"));
					if (nullChecker.notNull(alls[1][11]))
					{
						// editeddate is formatted only when present, so an unedited record keeps
						// null in slot 11.
						alls[1][11] = dateTimeFormatter.datachas(alls[1][11]);					
					}
				}
				d.close();
			}
		}
		db.close();
		return alls;
	}
	
	/**
	 * Takes the same filters as showChecksAll plus tofind, which is matched as a substring in nine
	 * columns. tofind passes through Txtchk.check and is then placed directly inside the LIKE
	 * literals.
	 */
	public String[][] searchChecksAll(String startdate, String finishdate, int pokakvo,
			int kursid, int where, int whoid, int orderby, int orderway,
			String tofind)
	{
		String[][] res = null;
		tofind = Txtchk.check(tofind);
		String truck = this.context.getString(R.string.truck).toUpperCase();
		String trailer = this.context.getString(R.string.trailer).toUpperCase();
		String[] systoqnie = context.getResources().getStringArray(R.array.cartforkconds);
		int count = 0;
		dateTimeFormatter = new TimeDateforms(context);
		kmFormatter = new LFormat();
		
		ProDb db = new ProDb(this.context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		// The count query needs the remarke, kamion and shofior joins (aliases r1, kam, sh) only
		// so the search can reach their registration and name columns.
		sbb.append("select count(*) as broj from proverkakolmotokar as pkm ");
		sbb.append(" left join remarke as r1 on pkm.remarke_ID=r1.remarke_ID ");
		sbb.append(" left join kamion as kam on pkm.kamion_ID=kam.kamion_ID ");
		sbb.append(" left join shofior as sh on pkm.shofior_ID=sh.shofior_ID ");
		sbb .append(" WHERE ");
		sbb.append(" (pkm.proverkakolmotokar_ID LIKE '%");
		sbb.append(tofind);
		// The Java text ESCAPE '\\' becomes ESCAPE '\' in SQL, so a backslash in tofind makes the
		// next % or _ match literally.
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" pkm.kurs_ID LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" r1.regnomer LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" kam.regnomer LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh.ime LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh.familia LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" pkm.komentar LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" pkm.location LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" pkm.odometar LIKE '%");
		sbb.append(tofind);
		sbb.append("%' ESCAPE '\\' ) ");
		// Here the connector is AND, because WHERE already holds the search group. The parentheses
		// around that group keep its ORs from mixing with the date and id conditions.
		if (nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate)  || (where > 0 && whoid > 0)  || pokakvo == 1)
			sbb.append(" AND ");
		if (pokakvo == 0)
		{
			if (nullChecker.notNull(startdate)) 
			{
				sbb.append(" Date(pkm.datachas)>=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(startdate));
				sbb.append(") ");
			}
			if (nullChecker.notNull(finishdate)) 
			{
				if (nullChecker.notNull(startdate)) 
				{
					sbb.append(" AND ");
				}
				sbb.append(" Date(pkm.datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finishdate));
				sbb.append(") ");
			}
			if ((where == 1 || where == 2) && whoid > 0 && ((nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate) )))
				sbb.append(" AND ");
			if (whoid > 0)
			{
				if (where == 1)
				{
					sbb.append(" pkm.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
				else if (where == 2)
				{
					sbb.append(" pkm.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}
		}
		else if (pokakvo == 1)
		{
			sbb.append(" pkm.kurs_ID=");
			sbb.append(kursid);
			sbb.append(" ");
		}
		sbb.append(";");
	
	c = db.selectdb(sbb.toString(), c);
	if (c != null)
	{
		if (c.moveToFirst())
		{
			count = (int)c.getInt(c.getColumnIndex("broj"));
		}
		c.close();
		}
		if (count != 0)
		{
			StringBuilder sb = new StringBuilder();
			// kamion and remarke are joined twice. The USING joins supply the truck, trailer and
			// odometric output columns, and the aliased joins r1, kam2 and sh serve only the
			// search conditions, which must match those of the count query above.
			sb.append("Select pkm.proverkakolmotokar_ID as proverkakolmotokar_ID, pkm.datachas as datachas,  pkm.location as location, pkm.kamion_ID as kamion_ID , pkm.remarke_ID as remarke_ID, ");
			sb.append(" pkm.odometar as odometar, pkm.proverkakoeremkam as proverkakoeremkam, pkm.systoqnie as systoqnie , odometric,  ");
			sb.append(" kamion.regnomer as truck, remarke.regnomer as trailer ");
			sb.append(" from proverkakolmotokar as pkm ");
			sb.append(" left join kamion using (kamion_ID) ");
			sb.append("left join odometrics using(odometric_ID) ");
			sb.append("left join remarke using(remarke_ID) ");
			sb.append(" left join remarke as r1 on pkm.remarke_ID=r1.remarke_ID ");
			sb.append(" left join kamion as kam2 on pkm.kamion_ID=kam2.kamion_ID ");
			sb.append(" left join shofior as sh on pkm.shofior_ID=sh.shofior_ID ");
			sb.append(" WHERE ");
			sb.append(" (pkm.proverkakolmotokar_ID LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" pkm.kurs_ID LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" r1.regnomer LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" kam2.regnomer LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh.ime LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh.familia LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" pkm.komentar LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" pkm.location LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" pkm.odometar LIKE '%");
			sb.append(tofind);
			sb.append("%' ESCAPE '\\' ) ");
			if (nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate)  || (where > 0 && whoid > 0)  || pokakvo == 1)
				sb.append(" AND ");
			if (pokakvo == 0)
			{
				if (nullChecker.notNull(startdate)) 
				{
					sb.append(" Date(pkm.datachas)>=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(startdate));
					sb.append(") ");
				}
				if (nullChecker.notNull(finishdate)) 
				{
					if (nullChecker.notNull(startdate)) 
					{
						sb.append(" AND ");
					}
					sb.append(" Date(pkm.datachas)<=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(finishdate));
					sb.append(") ");
				}
				if ((where == 1 || where == 2) && whoid > 0 && ((nullChecker.notNull(startdate)  || nullChecker.notNull(finishdate) )))
					sb.append(" AND ");
				if (whoid > 0)
				{
					if (where == 1)
					{
						sb.append(" pkm.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
					else if (where == 2)
					{
						sb.append(" pkm.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
				}
			}
			else if (pokakvo == 1)
			{
				sb.append(" pkm.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			if (orderby == 0)
				sb.append(" ORDER BY DateTime(datachas) ");
			else if (orderby == 1)
				sb.append(" ORDER BY systoqnie ");
			if (orderway == 0)
				sb.append(" ASC ");
			else if (orderway == 1)
				sb.append(" DESC ");
			sb.append(";");
			
			d = db.selectdb(sb.toString(), d);
			if (d != null)
			{
				// The same res[field][row] layout as showChecksAll, sized from the search count so
				// the screens that show lists can handle both results the same way.
				res = new String[10][count];
				int i =0;
				if (d.moveToFirst())
				{
					do
					{
						res[0][i] = d.getString(d.getColumnIndex("proverkakolmotokar_ID"));
						res[1][i] = dateTimeFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
						res[2][i] = d.getString(d.getColumnIndex("location"));
						res[3][i] = d.getString(d.getColumnIndex("odometar"));
						res[4][i] = d.getString(d.getColumnIndex("proverkakoeremkam"));
						res[5][i] = d.getString(d.getColumnIndex("systoqnie"));
						res[6][i] = d.getString(d.getColumnIndex("odometric"));
						res[8][i] = d.getString(d.getColumnIndex("truck"));
						res[9][i] = d.getString(d.getColumnIndex("trailer"));
						if (nullChecker.notNull(res[4][i]))
						{
							if (res[4][i].equals("0")) res[4][i] = truck+" "+res[8][i];
							else if (res[4][i].equals("1")) res[4][i] = trailer+" "+res[9][i];
						}
						if (nullChecker.notNull(res[3][i]))
							res[3][i] = this.kmFormatter.formatkmmi(res[3][i])+" "+res[6][i];
						if (nullChecker.notNull(res[5][i]))
						{
							if (res[5][i].equals("0")) res[5][i] = systoqnie[0];
							else if (res[5][i].equals("1")) res[5][i] = systoqnie[1];
							else if (res[5][i].equals("2")) res[5][i] = systoqnie[2];
						}
						i++;
					}
					while(d.moveToNext());
					res[7][0] = this.context.getString(R.string.found)+" "+kmFormatter.formatkmmi(String.valueOf(i));
				}
				d.close();
			}
		}
		db.close();
		return res;
	}
	/**
	 * Returns the number of rows with vajno=1, or 0 if the cursor is null or empty.
	 */
	public int getCountImportant()
	{
		int count = 0;
		ProDb db = new ProDb(this.context);
		// COUNT(vajno) skips NULLs, and with the vajno=1 filter every counted row is non-null, so
		// the result equals the number of matching rows.
		String sql = "SELECT COUNT(vajno) AS broj FROM proverkakolmotokar WHERE vajno=1;";
		Cursor c = null;
		c = db.selectdb(sql,c);
		if (c != null)
		{
			if (c.moveToFirst())
			{
				count = (int)c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		db.close();
		return count;
	}
	/**
	 * Lists only checks with vajno=1, oldest first by DateTime(datachas), in the same ten-field
	 * layout as showChecksAll. Returns null when there are none.
	 */
	public String[][] showChecksImportant()
	{
		String[][] res = null;
		String truck = this.context.getString(R.string.truck).toUpperCase();
		String trailer = this.context.getString(R.string.trailer).toUpperCase();
		String[] systoqnie = this.context.getResources().getStringArray(R.array.cartforkconds);
		int count = 0;
		dateTimeFormatter = new TimeDateforms(context);
		kmFormatter = new LFormat();
		
		ProDb db = new ProDb(this.context);
		Cursor c = null;
		Cursor d = null;
		StringBuilder sbb = new StringBuilder();
		// Carries the same vajno=1 filter as the data query, so count matches the number of rows
		// written into res.
		sbb.append("select count(*) as broj from proverkakolmotokar where vajno=1 ");
		
		sbb.append(";");
		c = db.selectdb(sbb.toString(), c);
		if (c != null)
		{
			if (c.moveToFirst())
			{
				count = (int)c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count != 0)
		{
	        StringBuilder sb = new StringBuilder();
	        sb.append("Select proverkakolmotokar_ID, datachas,  location, proverkakolmotokar.kamion_ID as kamion_ID , proverkakolmotokar.remarke_ID as remarke_ID, ");
	        sb.append("odometar, proverkakoeremkam, systoqnie , odometric,  ");
	        sb.append(" kamion.regnomer as truck, remarke.regnomer as trailer ");
	        sb.append(" from proverkakolmotokar ");
	        sb.append(" left join kamion using (kamion_ID) ");
			sb.append("left join odometrics using(odometric_ID) ");
			sb.append("left join remarke using(remarke_ID) ");
			sb.append(" WHERE vajno=1 ");
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
			
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null)
			{
				res = new String[10][count];
				int i =0;
				if (d.moveToFirst())
				{
					do
					{
						res[0][i] = d.getString(d.getColumnIndex("proverkakolmotokar_ID"));
						res[1][i] = dateTimeFormatter.datachas(d.getString(d.getColumnIndex("datachas")));
						res[2][i] = d.getString(d.getColumnIndex("location"));
						res[3][i] = d.getString(d.getColumnIndex("odometar"));
						res[4][i] = d.getString(d.getColumnIndex("proverkakoeremkam"));
						res[5][i] = d.getString(d.getColumnIndex("systoqnie"));
						res[6][i] = d.getString(d.getColumnIndex("odometric"));
						res[8][i] = d.getString(d.getColumnIndex("truck"));
						res[9][i] = d.getString(d.getColumnIndex("trailer"));
						if (nullChecker.notNull(res[4][i]))
						{
							if (res[4][i].equals("0")) res[4][i] = truck+" "+res[8][i];
							else if (res[4][i].equals("1")) res[4][i] = trailer+" "+res[9][i];
						}
						if (nullChecker.notNull(res[3][i]))
							res[3][i] = this.kmFormatter.formatkmmi(res[3][i])+" "+res[6][i];
						if (nullChecker.notNull(res[5][i]))
						{
							if (res[5][i].equals("0")) res[5][i] = systoqnie[0];
							else if (res[5][i].equals("1")) res[5][i] = systoqnie[1];
							else if (res[5][i].equals("2")) res[5][i] = systoqnie[2];
						}
						i++;
					}
					while(d.moveToNext());
					res[7][0] = this.context.getString(R.string.found)+" "+kmFormatter.formatkmmi(String.valueOf(i));
				}
				d.close();
			}
		}
		db.close();
		return res;
	}
}
