/*
 * Reads rows of the belejka table through ProDb and turns them into strings for display. The
 * constructor loads one row by belejka_ID into the fields that the plain getters return.
 * showBelejkiAll, searchBelejkiAll and showBelejkiImportant each run a count query and then a
 * matching select, use the count to size a String[7][count] array, and fill one column per
 * returned row. showNoteID returns a label row and a value row for one record, with truck, driver
 * and tag data joined in. Each query method opens its own ProDb and closes it and its cursors
 * before returning, so no query method depends on another having run first.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

public class DBgetBelejkaById {
	/**
	 * Column values of the row loaded by the constructor. All of them stay null when id is not
	 * positive, the table is empty, or no row has that belejka_ID.
	 */
	private String datachas = null;
	private String tagID = null;
	private String kursID = null;
	private String shofiorID = null;
	private String datachassrok = null;
	private String komentar = null;
	private String vajno = null;
	private IsNotNull nullChecker=new IsNotNull();
	/**
	 * Built in the constructor and built again at the start of each list method from the stored
	 * context.
	 */
	private TimeDateforms dateFormatter = null;
	private LFormat numberFormatter = new LFormat();
	/**
	 * Kept so that tag() and the list methods can open their own ProDb and read string resources
	 * after construction.
	 */
	private Context context;

	public DBgetBelejkaById(Context context, int id) {
		this.context=context;
		dateFormatter = new TimeDateforms(context);
		// Ids of zero or below skip every query, which leaves every field null.
		if (id > 0) {
			int count = 0;
			ProDb db = new ProDb(context);
			Cursor c = null;
			Cursor d = null;
			// The count check only lets an empty table skip the select. Whether the fields get set
			// is decided by the select's own result.
			String sqlcheck = "select count(*) as broj from belejka;";
			c = db.selectdb(sqlcheck, c);
			if (c != null) {
				if (c.moveToFirst()) {
					count = c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}
			if (count != 0) {
				String sql = "Select datachas, tag_ID, kurs_ID, shofior_ID,"
						+ " datachassrok, komentar, vajno from belejka where belejka_ID="
						+ id + ";";
				d = db.selectdb(sql, d);
				if (d != null) {
					// moveToFirst fails when no row matches, so the fields keep their null
					// defaults.
					if (d.moveToFirst()) {
						datachas = d.getString(d.getColumnIndex("datachas"));
						tagID = d.getString(d.getColumnIndex("tag_ID"));
						kursID = d.getString(d.getColumnIndex("kurs_ID"));
						shofiorID = d.getString(d.getColumnIndex("shofior_ID"));
						datachassrok = d.getString(d
								.getColumnIndex("datachassrok"));
						komentar = d.getString(d.getColumnIndex("komentar"));
						vajno = d.getString(d.getColumnIndex("vajno"));
					}
					d.close();
				}
			}
			db.close();
		}
	}

	public String datachas() {
		return datachas;
	}

	/**
	 * Resolves the stored tag_ID to a name by parsing it as an int and asking DBgetTagoveById for
	 * ime(). Returns null when the constructor found no tag_ID.
	 */
	public String tag() {
		String s = null;
		if (nullChecker.notNull(tagID)) {
			int id = Integer.parseInt(tagID);
			DBgetTagoveById tag = new DBgetTagoveById(context, id);
			s = tag.ime();
		}
		return s;
	}

	public String kursID() {
		return kursID;
	}

	public String shofiorID() {
		return shofiorID;
	}

	public String datachassrok() {
		return datachassrok;
	}

	public String komentar() {
		return komentar;
	}

	public String vajno() {
		return vajno;
	}

	/**
	 * Lists belejka rows, filtered either by date range and truck or driver (pokakvo 0) or by one
	 * kurs_ID (pokakvo 1), and sorted by orderby and orderway. The result has seven rows indexed
	 * by field and one column per record: 0 id, 1 formatted datachas, 2 tag, 3 vajno shown for
	 * display, 4 raw vajno, 5 shortened komentar, and 6, which holds a found-count text at index 0
	 * only.
	 */
	String[][] showBelejkiAll(String startdate, String finishdate, int pokakvo,
			int kursid, int where, int whoid, int orderby, int orderway) {
		int count = 0;
		String res[][] = null;
		dateFormatter = new TimeDateforms(context);
		numberFormatter = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;

		// The count query repeats the filters of the select below, so the array width matches the
		// number of rows the select returns. Any change to one WHERE builder has to be made in the
		// other as well.
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from belejka as b left join kurs as kur on b.kurs_ID=kur.kurs_ID ");
		// WHERE is written only when a condition will follow it. With no dates, where 0 and
		// pokakvo 0, every belejka row is counted.
		if (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || (pokakvo == 1)) {
			sbb.append(" WHERE ");
		}
		if (pokakvo == 0) {
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(b.datachas)>=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(startdate));
				sbb.append(") ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(b.datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finishdate));
				sbb.append(") ");
			}
			// AND is needed only when a date condition was already written before the truck or
			// driver condition. Example: pokakvo 0, no dates, where 2 and whoid 5 give a clause of
			// just WHERE b.shofior_ID=5.
			if ((where == 1 || where == 2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			// where 1 filters by the truck of the joined kurs row, and where 2 filters by the
			// driver stored on the belejka row itself.
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kur.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" b.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}
		} else if (pokakvo == 1) {
			// pokakvo 1 ignores the dates, where and whoid, and keeps only the rows of the given
			// kursid.
			sbb.append(" b.kurs_ID=");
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
			sb.append(" Select  ");
			sb.append(" b.datachas as datachas, ");
			sb.append(" b.belejka_ID as belejka_ID, ");
			sb.append(" tag.tag as tag, ");
			sb.append(" b.vajno as vajno, ");
			sb.append(" b.komentar as komentar, ");
			sb.append(" b.datachassrok as datachassrok ");
			sb.append(" from belejka as b ");
			// tagove is joined to supply the tag name shown in row 2. kurs is joined so the
			// kamion_ID filter can refer to it.
			sb.append(" left join tagove as tag on b.tag_ID=tag.tag_ID ");
			sb.append(" left join kurs as kur on b.kurs_ID=kur.kurs_ID ");
			if (nullChecker.notNull(startdate)
					|| nullChecker.notNull(finishdate)
					|| (where > 0 && whoid > 0) || (pokakvo == 1)) {
				sb.append(" WHERE ");
			}
			if (pokakvo == 0) {
				if (nullChecker.notNull(startdate)) {
					sb.append(" Date(b.datachas)>=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(startdate));
					sb.append(") ");
				}
				if (nullChecker.notNull(finishdate)) {
					if (nullChecker.notNull(startdate)) {
						sb.append(" AND ");
					}
					sb.append(" Date(b.datachas)<=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(finishdate));
					sb.append(") ");
				}
				if ((where == 1 || where == 2) && whoid > 0
						&& (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))) {
					sb.append(" AND ");
				}
				if (whoid > 0) {
					if (where == 1) {
						sb.append(" kur.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" b.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
				}
			} else if (pokakvo == 1) {
				sb.append(" b.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			// orderby picks the sort key: 0 datachas, 1 tag, 2 vajno, 3 datachassrok. The two
			// timestamp columns are wrapped in DateTime() before sorting. orderway 0 adds ASC and
			// 1 adds DESC.
			if (orderby == 0) {
				sb.append(" ORDER BY DateTime(datachas) ");
			} else if (orderby == 1) {
				sb.append(" ORDER BY tag ");
			} else if (orderby == 2) {
				sb.append(" ORDER BY vajno ");
			} else if (orderby == 3) {
				sb.append(" ORDER BY DateTime(datachassrok) ");
			}
			if (orderway == 0) {
				sb.append(" ASC ");
			} else if (orderway == 1) {
				sb.append(" DESC ");
			}
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null) {// suzdavam masiva
				// Columns are sized from the earlier count, and i walks from 0 upward as the
				// cursor advances.
				res = new String[7][count];
				int i = 0;
				// Read once outside the loop and reused for every row whose vajno is 1.
				String important = context.getString(R.string.important)
						.toUpperCase();
				if (d.moveToFirst()) {
					do {
						res[0][i] = d.getString(d.getColumnIndex("belejka_ID"));
						res[1][i] = dateFormatter.datachas(d.getString(d
								.getColumnIndex("datachas")));
						res[2][i] = d.getString(d.getColumnIndex("tag"));
						res[3][i] = d.getString(d.getColumnIndex("vajno"));

						// vajno 0 becomes a single space and 1 becomes the upper-cased label,
						// while other values pass through unchanged. Row 4 is read again from the
						// cursor, so it keeps the raw value.
						if (nullChecker.notNull(res[3][i])) {
							if (res[3][i].equals("0")) {
								res[3][i] = " ";
							} else if (res[3][i].equals("1")) {
								res[3][i] = important;
							}
						}
						res[4][i] = d.getString(d.getColumnIndex("vajno"));
						res[5][i] = d.getString(d.getColumnIndex("komentar"));
						if (nullChecker.notNull(res[5][i])) {
							// Example: a 45-character komentar becomes its first 40 characters
							// plus two dots, 42 characters in all.
							if (res[5][i].length() > 40) {
								res[5][i] = res[5][i].substring(0, 40) + "..";
							}
						}
						i++;
					} while (d.moveToNext());
					// At this point i equals the number of rows read. It is passed through
					// numberFormatter and prefixed with the found label, and only res[6][0] is
					// filled.
					res[6][0] = context.getString(R.string.found) + " "
							+ numberFormatter.formatkmmi(String.valueOf(i));
				}
				d.close();
			}
		}
		db.close();
		// Null when the count was zero or the select returned no cursor.
		return res;
	}

	/**
	 * Returns a 2x9 array for one belejka_ID. Row 0 holds upper-cased labels and row 1 the
	 * matching values, so index k in both rows belongs together. Row 1 stays all null if the table
	 * is empty or the id has no row.
	 */
	public String[][] showNoteID(int id) {
		String allnote[][] = new String[2][9];
		int count = 0;
		dateFormatter = new TimeDateforms(context);
		numberFormatter = new LFormat();
		Cursor c = null;
		Cursor d = null;
		ProDb db = new ProDb(context);
		// yn[0] and yn[1] replace vajno 0 and 1 in the value row.
		String[] yn = context.getResources().getStringArray(R.array.yesno);
		allnote[0][0] = context.getString(R.string.dateandtime).toUpperCase();
		allnote[0][1] = context.getString(R.string.important).toUpperCase();
		allnote[0][2] = context.getString(R.string.tag).toUpperCase();
		allnote[0][3] = context.getString(R.string.comment).toUpperCase();
		allnote[0][4] = context.getString(R.string.commentdateandtime)
				.toUpperCase();
		allnote[0][5] = context.getString(R.string.truck).toUpperCase();
		allnote[0][6] = context.getString(R.string.driver).toUpperCase();
		allnote[0][7] = context.getString(R.string.run).toUpperCase();
		allnote[0][8] = context.getString(R.string.editeddateandtime)
				.toUpperCase();

		String sql = "Select count(*) as broj from belejka;";
		c = db.selectdb(sql, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		if (count > 0) {
			// The driver name is built in SQL from ime and familia joined by a space, and SQLite
			// makes the whole name null if either part is null. The truck is reached through kurs
			// to kamion, so a belejka without a matching kurs gets a null kamion.
			d = db.selectdb(
					" SELECT  b.datachas as datachas, "
							+ " tag.tag as tag, "
							+ " b.vajno as vajno, "
							+ " b.editeddate as editeddate, "
							+ " b.kurs_ID as kurs_ID, "
							+ " (sh.ime||' '||sh.familia) as shofior, "
							+ " kam.regnomer as kamion, "
							+ " b.datachassrok as datachassrok, "
							+ " komentar as komentar "
							+ " from belejka as b "
							+ " left join tagove as tag on b.tag_ID=tag.tag_ID "
							+ " left join kurs as kur on b.kurs_ID=kur.kurs_ID "
							+ " left join kamion as kam on kur.kamion_ID=kam.kamion_ID "
							+ " left join shofior as sh on b.shofior_ID=sh.shofior_ID "
							+ " WHERE belejka_ID="
							+ id + ";", d);
			if (d != null) {
				if (d.moveToFirst()) {
					allnote[1][0] = dateFormatter.datachas(d.getString(d
							.getColumnIndex("datachas")));
					allnote[1][1] = d.getString(d.getColumnIndex("vajno"));

					if (nullChecker.notNull(allnote[1][1])) {
						if (allnote[1][1].equals("0")) {
							allnote[1][1] = yn[0];
						} else if (allnote[1][1].equals("1")) {
							allnote[1][1] = yn[1];
						}
					}

					allnote[1][2] = d.getString(d.getColumnIndex("tag"));
					allnote[1][3] = d.getString(d.getColumnIndex("komentar"));
					allnote[1][4] = d.getString(d
							.getColumnIndex("datachassrok"));

					// datachassrok and editeddate are formatted only when present, while datachas
					// is always passed to the formatter.
					if (nullChecker.notNull(allnote[1][4])) {
						allnote[1][4] = dateFormatter.datachas(allnote[1][4]);
					}

					allnote[1][5] = d.getString(d.getColumnIndex("kamion"));
					allnote[1][6] = d.getString(d.getColumnIndex("shofior"));
					// Row 7 keeps the raw kurs_ID rather than any joined text.
					allnote[1][7] = d.getString(d.getColumnIndex("kurs_ID"));

					allnote[1][8] = d.getString(d.getColumnIndex("editeddate"));
					if (nullChecker.notNull(allnote[1][8])) {
						allnote[1][8] = dateFormatter.datachas(allnote[1][8]);
					}
				}
				d.close();
			}
		}
		db.close();
		return allnote;
	}

	/**
	 * Gives the same output and filters as showBelejkiAll, plus a text match. The value from
	 * Txtchk.check is placed inside six LIKE '%...%' patterns over belejka_ID, tag name, kurs_ID,
	 * driver ime, driver familia and komentar, each with backslash declared as the escape
	 * character.
	 */
	String[][] searchBelejkiAll(String startdate, String finishdate,
			int pokakvo, int kursid, int where, int whoid, int orderby,
			int orderway, String tofind) {
		String str = Txtchk.check(tofind);
		
		int count = 0;
		String res[][] = null;
		dateFormatter = new TimeDateforms(context);
		numberFormatter = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from belejka as b left join kurs as kur on b.kurs_ID=kur.kurs_ID ");
		// tag7 and sh7 serve only the text match. The count query needs the same joins so its
		// count agrees with the select.
		sbb.append(" left join tagove as tag7 on b.tag_ID=tag7.tag_ID ");
		sbb.append(" left join shofior as sh7 on b.shofior_ID=sh7.shofior_ID ");
		// WHERE is always written here because the text match is always present, so any extra
		// filters are attached with AND.
		sbb.append(" WHERE ");
		sbb.append(" (b.belejka_ID LIKE '%");
		sbb.append(str);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" tag7.tag LIKE '%");
		sbb.append(str);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" b.kurs_ID LIKE '%");
		sbb.append(str);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh7.ime LIKE '%");
		sbb.append(str);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh7.familia LIKE '%");
		sbb.append(str);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" b.komentar LIKE '%");
		sbb.append(str);
		sbb.append("%' ESCAPE '\\' ) ");
		if (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate)
				|| (where > 0 && whoid > 0) || (pokakvo == 1)) {
			sbb.append(" AND ");
		}
		if (pokakvo == 0) {
			if (nullChecker.notNull(startdate)) {
				sbb.append(" Date(b.datachas)>=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(startdate));
				sbb.append(") ");
			}
			if (nullChecker.notNull(finishdate)) {
				if (nullChecker.notNull(startdate)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(b.datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finishdate));
				sbb.append(") ");
			}
			if ((where == 1 || where == 2) && whoid > 0
					&& (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))) {
				sbb.append(" AND ");
			}
			if (whoid > 0) {
				if (where == 1) {
					sbb.append(" kur.kamion_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				} else if (where == 2) {
					sbb.append(" b.shofior_ID=");
					sbb.append(whoid);
					sbb.append(" ");
				}
			}
		} else if (pokakvo == 1) {
			sbb.append(" b.kurs_ID=");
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
			sb.append(" Select  ");
			sb.append(" b.datachas as datachas, ");
			sb.append(" b.belejka_ID as belejka_ID, ");
			sb.append(" tag.tag as tag, ");
			sb.append(" b.vajno as vajno, ");
			sb.append(" b.komentar as komentar, ");
			sb.append(" b.datachassrok as datachassrok ");
			sb.append(" from belejka as b ");
			sb.append(" left join tagove as tag on b.tag_ID=tag.tag_ID ");
			sb.append(" left join kurs as kur on b.kurs_ID=kur.kurs_ID ");
			// tagove is joined twice: tag supplies the displayed name and tag7 the searched one.
			sb.append(" left join tagove as tag7 on b.tag_ID=tag7.tag_ID ");
			sb.append(" left join shofior as sh7 on b.shofior_ID=sh7.shofior_ID ");
			sb.append(" WHERE ");
			sb.append(" (b.belejka_ID LIKE '%");
			sb.append(str);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" tag7.tag LIKE '%");
			sb.append(str);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" b.kurs_ID LIKE '%");
			sb.append(str);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh7.ime LIKE '%");
			sb.append(str);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh7.familia LIKE '%");
			sb.append(str);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" b.komentar LIKE '%");
			sb.append(str);
			sb.append("%' ESCAPE '\\' ) ");
			if (nullChecker.notNull(startdate)
					|| nullChecker.notNull(finishdate)
					|| (where > 0 && whoid > 0) || (pokakvo == 1)) {
				sb.append(" AND ");
			}
			if (pokakvo == 0) {
				if (nullChecker.notNull(startdate)) {
					sb.append(" Date(b.datachas)>=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(startdate));
					sb.append(") ");
				}
				if (nullChecker.notNull(finishdate)) {
					if (nullChecker.notNull(startdate)) {
						sb.append(" AND ");
					}
					sb.append(" Date(b.datachas)<=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(finishdate));
					sb.append(") ");
				}
				if ((where == 1 || where == 2) && whoid > 0
						&& (nullChecker.notNull(startdate) || nullChecker.notNull(finishdate))) {
					sb.append(" AND ");
				}
				if (whoid > 0) {
					if (where == 1) {
						sb.append(" kur.kamion_ID=");
						sb.append(whoid);
						sb.append(" ");
					} else if (where == 2) {
						sb.append(" b.shofior_ID=");
						sb.append(whoid);
						sb.append(" ");
					}
				}
			} else if (pokakvo == 1) {
				sb.append(" b.kurs_ID=");
				sb.append(kursid);
				sb.append(" ");
			}
			if (orderby == 0) {
				sb.append(" ORDER BY DateTime(datachas) ");
			} else if (orderby == 1) {
				sb.append(" ORDER BY tag ");
			} else if (orderby == 2) {
				sb.append(" ORDER BY vajno ");
			} else if (orderby == 3) {
				sb.append(" ORDER BY DateTime(datachassrok) ");
			}
			if (orderway == 0) {
				sb.append(" ASC ");
			} else if (orderway == 1) {
				sb.append(" DESC ");
			}
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null) {// suzdavam masiva
				res = new String[7][count];
				int i = 0;
				String important = context.getString(R.string.important)
						.toUpperCase();
				if (d.moveToFirst()) {
					do {
						res[0][i] = d.getString(d.getColumnIndex("belejka_ID"));
						res[1][i] = dateFormatter.datachas(d.getString(d
								.getColumnIndex("datachas")));
						res[2][i] = d.getString(d.getColumnIndex("tag"));
						res[3][i] = d.getString(d.getColumnIndex("vajno"));

						if (nullChecker.notNull(res[3][i])) {
							if (res[3][i].equals("0")) {
								res[3][i] = " ";
							} else if (res[3][i].equals("1")) {
								res[3][i] = important;
							}
						}
						res[4][i] = d.getString(d.getColumnIndex("vajno"));
						res[5][i] = d.getString(d.getColumnIndex("komentar"));
						if (nullChecker.notNull(res[5][i])) {
							if (res[5][i].length() > 40) {
								res[5][i] = res[5][i].substring(0, 40) + "..";
							}
						}
						i++;
					} while (d.moveToNext());
					res[6][0] = context.getString(R.string.found) + " "
							+ numberFormatter.formatkmmi(String.valueOf(i));
				}
				d.close();
			}
		}
		db.close();
		return res;
	}

	/**
	 * Counts the rows with vajno=1 without loading them. Returns 0 when the cursor is null or
	 * empty.
	 */
	public int getCountImportant() {
		int count = 0;
		ProDb db = new ProDb(context);
		String sql = "SELECT COUNT(vajno) AS broj FROM belejka WHERE vajno=1;";
		Cursor c = null;
		c = db.selectdb(sql, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		db.close();
		return count;
	}

	/**
	 * Lists only the vajno=1 rows, earliest datachas first, in the same seven-row layout as
	 * showBelejkiAll, with no date, truck, driver or kurs filters.
	 */
	String[][] showBelejkiImportant() {
		int count = 0;
		String res[][] = null;
		dateFormatter = new TimeDateforms(context);
		numberFormatter = new LFormat();
		ProDb db = new ProDb(context);
		Cursor c = null;
		Cursor d = null;

		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from belejka where vajno=1 ");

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
			sb.append(" Select  ");
			sb.append(" b.datachas as datachas, ");
			sb.append(" b.belejka_ID as belejka_ID, ");
			sb.append(" tag.tag as tag, ");
			sb.append(" b.vajno as vajno, ");
			sb.append(" b.komentar as komentar, ");
			sb.append(" b.datachassrok as datachassrok ");
			sb.append(" from belejka as b ");
			sb.append(" left join tagove as tag on b.tag_ID=tag.tag_ID ");
			sb.append(" left join kurs as kur on b.kurs_ID=kur.kurs_ID ");
			sb.append(" WHERE vajno=1 ");
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
			sb.append(";");
			d = db.selectdb(sb.toString(), d);
			if (d != null) {// suzdavam masiva
				res = new String[7][count];
				int i = 0;
				String important = context.getString(R.string.important)
						.toUpperCase();
				if (d.moveToFirst()) {
					do {
						res[0][i] = d.getString(d.getColumnIndex("belejka_ID"));
						res[1][i] = dateFormatter.datachas(d.getString(d
								.getColumnIndex("datachas")));
						res[2][i] = d.getString(d.getColumnIndex("tag"));
						res[3][i] = d.getString(d.getColumnIndex("vajno"));

						if (nullChecker.notNull(res[3][i])) {
							if (res[3][i].equals("0")) {
								res[3][i] = " ";
							} else if (res[3][i].equals("1")) {
								res[3][i] = important;
							}
						}
						res[4][i] = d.getString(d.getColumnIndex("vajno"));
						res[5][i] = d.getString(d.getColumnIndex("komentar"));
						if (nullChecker.notNull(res[5][i])) {
							if (res[5][i].length() > 40) {
								res[5][i] = res[5][i].substring(0, 40) + "..";
							}
						}
						i++;
					} while (d.moveToNext());
					res[6][0] = context.getString(R.string.found) + " "
							+ numberFormatter.formatkmmi(String.valueOf(i));
				}
				d.close();
			}
		}
		db.close();
		return res;
	}
}
