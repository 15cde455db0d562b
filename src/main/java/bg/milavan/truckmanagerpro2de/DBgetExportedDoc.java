/*
 * Reads the export history table eksportdokistoriq, joined to the email table by email_ID, and
 * turns its rows into string arrays for display. showAllDocuments filters by an optional date
 * range and sorts the rows. It sizes its result with a matching count(*) query and, after closing
 * the database, checks on disk whether each recorded file still exists. showDocumentID returns one
 * record as a two-row table of uppercase headings and values. Both methods map the emailed flag 0
 * and 1 to the yes/no string array from resources and format datachas through TimeDateforms.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;

import java.io.File;

/**
 * <h1>"DBgetExportedDoc"</h1>
 * <p>
 * Показва историята на експортираните документи.
 * </p>
 */
public class DBgetExportedDoc {

	private IsNotNull notNullCheck=new IsNotNull();

	private Context context = null;

	private TimeDateforms timeDateForms = null;

	/**
	 * LFormat.
	 */
	private LFormat formatter = null;

	/**
	 * Конструктор на DBgetExportedDoc.
	 * 
	 * @param context Context
	 */
	public DBgetExportedDoc(Context context) {
		formatter = new LFormat();
		this.context = context;
		timeDateForms = new TimeDateforms(context);
	}

	/**
	 * Return String[][] all documents, second time check the file exist or not.
	 * 
	 * @param startdate
	 *            String
	 * @param finishdate
	 *            String
	 * @param orderby
	 *            int
	 * @param orderway
	 *            int
	 * @return String[][]
	 */
	public String[][] showAllDocuments(String startdate, String finishdate,int orderby,int orderway) {
		/**
		 * All Documents.
		 */
		String[][] all = null;

		/**
		 * count.
		 */
		int count = 0;

		ProDb db = new ProDb(context);
		/**
		 * Cursor.
		 */
		Cursor c = null, d = null;
		/**
		 * StringBuilder.
		 */
		StringBuilder sbb = new StringBuilder();
		sbb.append(" select count(*) as broj from eksportdokistoriq ");
		// WHERE is added only if at least one bound passes notNullCheck, and AND only if both do;
		// single quotes in the bounds are doubled. The same clause is rebuilt below for the data
		// query, and the two must stay identical, because this count sets the array width.
		if (notNullCheck.notNull(startdate) || notNullCheck.notNull(finishdate)) {
			sbb.append(" WHERE ");
		}
		if (notNullCheck.notNull(startdate)) {
			sbb.append(" Date(datachas)>=Date('");sbb.append(String.valueOf(startdate).replace("'", "''"));sbb.append("') ");
		}
		if (notNullCheck.notNull(finishdate)) {
			if (notNullCheck.notNull(startdate)) {
				sbb.append(" AND ");
			}
			sbb.append(" Date(datachas)<=Date('");sbb.append(String.valueOf(finishdate).replace("'", "''"));sbb.append("') ");
		}
		c = db.selectdb(sbb.toString(), c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("Select eksportdokistoriq_ID,datachas,tipdokument,zapisanopapkaiime,izpratenopoemail,em.email as email from eksportdokistoriq left join email as em using(email_ID) ");
			
			if (notNullCheck.notNull(startdate) || notNullCheck.notNull(finishdate)) {
				sb.append(" WHERE ");
			}		
			if (notNullCheck.notNull(startdate)) {
				sb.append(" Date(datachas)>=Date('");sb.append(String.valueOf(startdate).replace("'", "''"));sb.append("') ");
			}
			if (notNullCheck.notNull(finishdate)) {
				if (notNullCheck.notNull(startdate)) {
					sb.append(" AND ");
				}
				sb.append(" Date(datachas)<=Date('");sb.append(String.valueOf(finishdate).replace("'", "''"));sb.append("') ");
			}	
			
			// orderby 0 sorts by timestamp, 1 by document type and 2 by the joined email; orderway
			// 0 appends ASC and 1 DESC, so orderby 2 with orderway 1 gives ORDER BY email DESC.
			if (orderby==0) {
				sb.append(" ORDER BY DateTime(datachas) ");
			}else if (orderby==1) {
				sb.append(" ORDER BY tipdokument ");
			}else if (orderby==2) {
				sb.append(" ORDER BY email ");
			}
			
			if (orderway==0) {
				sb.append(" ASC ");
			}else if (orderway==1) {
				sb.append(" DESC ");
			}
			
			d = db.selectdb(sb.toString(), d);

			if (d != null) {
				int i = 0;
				// Seven rows with one column per record: ID, formatted date, type, saved path,
				// emailed flag as yes/no text, email (null when the left join finds no email row),
				// and a file-exists flag filled in after the database is closed.
				all = new String[7][count];
				String[] yn =context.getResources().getStringArray(R.array.yesno);

				if (d.moveToFirst()) {
					do {
						all[0][i] = d.getString(d.getColumnIndex("eksportdokistoriq_ID"));
						all[1][i] = d.getString(d.getColumnIndex("datachas"));
						if (notNullCheck.notNull(all[1][i])) 
						{
							all[1][i] = timeDateForms.datachas(all[1][i]);
						}
						all[2][i] = d.getString(d.getColumnIndex("tipdokument"));
						all[3][i] = d.getString(d.getColumnIndex("zapisanopapkaiime"));
						all[4][i] = d.getString(d.getColumnIndex("izpratenopoemail"));
						if (notNullCheck.notNull(all[4][i])) 
						{
							// Only the exact values 0 and 1 are translated; any other stored value
							// passes through unchanged.
							if (all[4][i].equals("0")) 
							{
								all[4][i] = yn[0];
							}else if (all[4][i].equals("1")) 
							{
								all[4][i] = yn[1];
							}
						}
						all[5][i] = d.getString(d.getColumnIndex("email"));
						i++;
					} while (d.moveToNext());
				}
				d.close();
			}			
		}
		db.close();
		/**
		 * int.
		 */
		int i = 0;
		if (all != null) {
			if (all[0].length > 0) {
				int j = 0;
				for (i = 0; i < all[0].length; i++) {
					// Row 3 holds the saved path; row 6 gets 1 if a file exists there now and 0
					// otherwise, so a file removed since the export is reported as 0.
					File s = new File(all[3][i]);
					if (s.exists()) 
					{
						all[6][i] = "1";
					} else {
						all[6][i] = "0";
					}
					j = 0;
				}
			}
		}
		return all;
	}
	/**
	 * Като входящ параметър има всеки един експортиран документ и връща същите  данни.
	 * @param id - За да намери документа, който ти потрябва.
	 * @return String[][] - Връща същите данни само като две двумерни масиви.
	 */
	public String[][] showDocumentID(int id) {
		
		/**
		 * All Documents.
		 */
		String[][] all=new String[2][5];
		/**
		 * count.
		 */
		int count = 0;
		/**
		 * Cursor.
		 */
		Cursor c = null, d = null;
		
		ProDb db = new ProDb(context);

		// Row 0 is filled with uppercase headings before any query, so the array always comes back
		// non-null with headings; when no record matches, row 1 stays null.
		String[] yn =context.getResources().getStringArray(R.array.yesno);
		
		all[0][0]=context.getString(R.string.dateandtime).toUpperCase();
		all[0][1]=context.getString(R.string.document).toUpperCase();
		all[0][2]=context.getString(R.string.type).toUpperCase();
		all[0][3]=context.getString(R.string.emailed).toUpperCase();
		all[0][4]=context.getString(R.string.email).toUpperCase();
		
		/**
		 * sql.
		 */
		String sql="select count(*) as broj from eksportdokistoriq;";
		c = db.selectdb(sql, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}

		// The count covers the whole table, not this id; it only decides whether the lookup runs.
		if (count>0) {
			sql="Select datachas,tipdokument,zapisanopapkaiime,izpratenopoemail,em.email as email from eksportdokistoriq left join email as em using(email_ID) WHERE eksportdokistoriq_ID="+id+";";
			d = db.selectdb(""+sql, d);			
			if (d != null) {
				if (d.moveToFirst()) {
					all[1][0]=timeDateForms.datachas(d.getString(d.getColumnIndex("datachas")));
					// Values follow the heading order, so the path from zapisanopapkaiime goes in
					// column 1 before the type, unlike the column order of the select.
					all[1][1]=d.getString(d.getColumnIndex("zapisanopapkaiime"));
					all[1][2]=d.getString(d.getColumnIndex("tipdokument"));
					all[1][3]=d.getString(d.getColumnIndex("izpratenopoemail"));
					if (notNullCheck.notNull(all[1][3])) 
					{
						if (all[1][3].equals("0")) 
						{
							all[1][3] = yn[0];
						}else if (all[1][3].equals("1")) 
						{
							all[1][3] = yn[1];
						}
					}
					all[1][4] = d.getString(d.getColumnIndex("email"));
				}
				d.close();
			}			
		}
		db.close();
		return all;
	}	
}
