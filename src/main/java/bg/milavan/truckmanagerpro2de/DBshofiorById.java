/*
 * Loads one driver (a shofior row) in three ways over ProDb, and each way opens and closes its own
 * connection. The constructor reads the raw columns named in elementsc into result. getCol then
 * turns one of those columns into display text, resolving ID columns through the matching
 * DBget...ById lookup. showInfo runs a separate joined query and returns a header row plus a value
 * row with dates formatted. deleteID marks the driver deleted instead of removing it. getCol
 * depends on the constructor having been given a positive id that found rows, while showInfo and
 * deleteID need only the stored context.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DBshofiorById {
	/**
	 * Column list used twice: pasted verbatim into the constructor's SELECT, and split into names
	 * for reading the cursor. The aliased postal code entry must stay second to last, because the
	 * alias stripping in the constructor targets exactly that position.
	 */
	private String elementsc = "shofior_ID, ime, familia, firma_ID, personalennomer, adres_ID, grad_ID, shtat_ID, dyrjava_ID, telnom_ID, telnom2_ID, incidentlicezakontakt, incidenttelnomzakontakt, fax_ID, email_ID, website_ID, skypeime_ID, knijkanomer, knijkavalidnadodata, pasportnomer, " +
            "pasportvalidendodata, lichnakartanomer, lichnakartavalidnado, medicinskipreglediztichadata, opasnitovariiztichadata, dobavendatachas, gr.pkod as pkod, deleted";

	/**
	 * Holds 28 entries split only on commas, so every entry but the first starts with a space
	 * until the constructor trims them.
	 */
	private String[] elements = elementsc.split(",");
	/**
	 * Stays null when the id is not positive or the shofior table is empty, so getCol then has
	 * nothing to index; otherwise it has one slot per element.
	 */
	private String[] result = null;
	private IsNotNull notNullChecker = new IsNotNull();
	private Context context;
	private TimeDateforms timeDateForms;
	
	/**
	 * Only a positive id triggers the query; for 0 or a negative id the object gets its context
	 * and formatter but no data, and its names stay untrimmed.
	 */
	public DBshofiorById(Context conn, int id) {
		
		ProDb db;
		Cursor c = null;
		Cursor d = null;
		String sql;
		String sqlcheck;
		int count = 0;
		
		this.context = conn;
		timeDateForms = new TimeDateforms(context);
		
		if (id > 0) {


			// trim elements values

            for (int i = 0; i < elements.length; i++) {
                elements[i] = elements[i].trim();
            }

            // Turns "gr.pkod as pkod" into "pkod", the name the cursor reports for the aliased
            // column; getColumnIndex would not find the full expression.
            elements[elements.length - 2] = elements[elements.length - 2].split("\\ as\\ ")[1];

			// Counts every driver, not just this id; the select below runs only when the table has
			// at least one row.
			sqlcheck = "select count(*) as broj from shofior;";
			db = new ProDb(conn);
			c = db.selectdb(sqlcheck, c);
			if (c != null) {
				if (c.moveToFirst()) {
					count = c.getInt(c.getColumnIndex("broj"));
				}
				c.close();
			}

			if (count != 0) {

				sql = "Select " + elementsc + " from shofior left join grad as gr using(grad_ID) where shofior_ID=" + id + ";";
				d = db.selectdb(sql, d);

				if (d != null) {
					// Allocated before moveToFirst, so an id with no matching row leaves an array
					// of nulls rather than a null result.
					result = new String[elements.length];
					if (d.moveToFirst()) {
						for (int i = 0; i < elements.length; i++) {
							// Relies on the trimmed names from above; with leading spaces the
							// lookup would not match any column.
							result[i] = d.getString(d.getColumnIndex(elements[i]));
						}
					}
					d.close();

				}
			}
			db.close();
		}
	}

	/**
	 * Returns display text for an index into elements (0 to 27). The name at that index picks a
	 * lookup: an ID column is parsed with Integer.parseInt and its text is fetched from the
	 * matching DBget...ById class through ime(); any other name returns the stored string.
	 * Example: index 7 is shtat_ID, so a stored "3" yields new DBgetShtatById(context, 3).ime(). A
	 * non-numeric ID string makes parseInt throw NumberFormatException, and an ID value that
	 * IsNotNull rejects leaves the result null.
	 */
	public String getCol(int index) {
		int blqt;
		String fin = null;
		if (elements[index].equals("skypeime") || elements[index].equals ("skypeime_ID") || elements[index].equals("firmaskypeime_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetSkypeimeById(context, blqt).ime();
            }
		} else if (elements[index].equals ("razhodformat_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetRazhodformatById(context, blqt).ime();
            }
		} else if (elements[index].equals ("nalqganemetrics_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetNalqganemetricById(context, blqt).ime();
            }
		} else if (elements[index].equals ("teglometric_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetTeglometricById(context, blqt).ime();
            }
		} else if (elements[index].equals ("dyljinametric_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetDyljinametricById(context, blqt).ime();
            }
		} else if (elements[index].equals ("obemmetric_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetObemmetricById(context, blqt).ime();
            }
		} else if (elements[index].equals ("gorivotip_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetGorivotipById(context, blqt).ime();
            }
		} else if (elements[index].equals ("cvqtkamion_ID") || elements[index].equals ("cvqt_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetCvqtById(context, blqt).ime();
            }
		} else if (elements[index].equals ("modelkamion_ID") || elements[index].equals ("model_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetModelById(context, blqt).ime();
            }
		} else if (elements[index].equals ("markakamion_ID") || elements[index].equals ("marka_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetMarkaById(context, blqt).ime();
            }
		} else if (elements[index].equals ("website_ID")|| elements[index].equals ("firmawebsite_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetWebsiteById(context, blqt).ime();
            }
		} else if (elements[index].equals ("fax_ID") || elements[index].equals ("firmafax_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetFaxById(context, blqt).ime();
            }
		} else if (elements[index].equals ("email_ID") || elements[index].equals ("firmaemail_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetEmailById(context, blqt).ime();
            }
		} else if (elements[index].equals ("grad_ID") || elements[index].equals ("firmagrad_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetGradById(context, blqt).ime();
            }
		} else if (elements[index].equals ("telnom_ID") || elements[index].equals ("telnom2_ID") || elements[index].equals ("telnomincident_ID") || elements[index].equals ("firmatelnom_ID") || elements[index].equals ("firmatelnom2_ID") || elements[index].equals ("firmatelnomincident_ID") || elements[index].equals ("incidenttelnomzakontakt")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetTelnomById(context, blqt).ime();
            }
		} else if (elements[index].equals ("adres_ID") || elements[index].equals ("firmaadres_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetAdresById(context, blqt).ime();
            }
		} else if (elements[index].equals ("shtat_ID") || elements[index].equals ("regnomshtat_ID") || elements[index].equals ("firmashtat_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetShtatById(context, blqt).ime();
            }
		} else if (elements[index].equals ("organred_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetOrganredById(context, blqt).ime();
            }
		} else if (elements[index].equals ("dyrjava_ID") || elements[index].equals ("firmadyrjava_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetDyrjavaById(context, blqt).ime();
            }
		} else if (elements[index].equals ("valuta_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetValutaById(context, blqt).ime();
            }
		} else if (elements[index].equals ("tiptovar_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetTiptovarById(context, blqt).ime();
            }
		} else if (elements[index].equals ("odometric_ID")) {
            if(notNullChecker.notNull(result[index])) {
                blqt = Integer.parseInt(result[index]);
                fin = new DBgetOdometricById(context, blqt).ime();
            }
		} else {//if no special data type
			fin = result[index];
		}
		return fin;
	}// end getCol
	
	/**
	 * Builds a 2 by 27 table for display: row 0 holds upper-cased localized headers and row 1
	 * holds the value at the same index, so the header and value orders must change together. Row
	 * 1 stays all null when the table is empty or no driver has this id. It works without the
	 * constructor's result.
	 */
	public String[][] showInfo(int id) {
		ProDb db;
		Cursor c = null;
		Cursor d = null;
		String sql;
		String sqlcheck;
		int count = 0;
		String[][] res;
		int[] dims = {2,27};
		res = new String[dims[0]][dims[1]];
		
		// Column 0 is the creation timestamp (dobavendatachas) and column 26 the edit timestamp,
		// matching the value assignments below.
		res[0][0] = context.getString(R.string.dateandtime).toUpperCase();
		res[0][1] = context.getString(R.string.name).toUpperCase();
		res[0][2] = context.getString(R.string.lastname).toUpperCase();
		res[0][3] = context.getString(R.string.carrier).toUpperCase();
		res[0][4] = context.getString(R.string.personnelnumber).toUpperCase();
		res[0][5] = context.getString(R.string.address).toUpperCase();
		res[0][6] = context.getString(R.string.city).toUpperCase();
		res[0][7] = context.getString(R.string.state).toUpperCase();
        res[0][8] = context.getString(R.string.postalcode).toUpperCase();
		res[0][9] = context.getString(R.string.country).toUpperCase();
		res[0][10] = context.getString(R.string.telephone1).toUpperCase();
		res[0][11] = context.getString(R.string.telephone2).toUpperCase();
		res[0][12] = context.getString(R.string.emergencycontactperson).toUpperCase();
        res[0][13] = context.getString(R.string.emergencycontacttelephone).toUpperCase();
		res[0][14] = context.getString(R.string.fax).toUpperCase();
		res[0][15] = context.getString(R.string.email).toUpperCase();
		res[0][16] = context.getString(R.string.website).toUpperCase();
		res[0][17] = context.getString(R.string.skype).toUpperCase();
		res[0][18] = context.getString(R.string.driverlicense).toUpperCase() + " #";
		res[0][19] = context.getString(R.string.driverlicenseexpires).toUpperCase();
		res[0][20] = context.getString(R.string.passport).toUpperCase() + " #";
		res[0][21] = context.getString(R.string.passportexpires).toUpperCase();
		res[0][22] = context.getString(R.string.idcard).toUpperCase() + " #";
		res[0][23] = context.getString(R.string.idcardexpires).toUpperCase();
		res[0][24] = context.getString(R.string.medicalcardexpires).toUpperCase();
		res[0][25] = context.getString(R.string.hazmatendorsementexpires).toUpperCase();
        res[0][26] = context.getString(R.string.editeddateandtime).toUpperCase();
		
		
		sqlcheck = "select count(*) as broj from shofior;";
		db = new ProDb(context);
		c = db.selectdb(sqlcheck, c);
		if (c != null) {
			if (c.moveToFirst()) {
				count = c.getInt(c.getColumnIndex("broj"));
			}
			c.close();
		}
		
		if (count != 0) {
			
			// Left joins keep the driver row even when a referenced company, address, phone or
			// contact entry is missing, and those values come back as null. telnom is joined three
			// times under different aliases because the driver has two phone IDs plus an emergency
			// contact phone ID.
			sql = " SELECT "
                    + " shofior.ime as ime,"
                    + " familia,"
                    + " shofior.editeddate as editeddate,"
                    + " fi.ime as firma,"
                    + " personalennomer,"
                    + " adr.adres as adres,"
                    + " gr.grad as grad,"
                    + " gr.pkod as pkod,"
                    + " st.shtat as shtat,"
                    + " dy.dyrjava as dyrjava,"
                    + " tel.telnom as tel1,"
                    + " tel2.telnom as tel2,"
                    + " incidentlicezakontakt,"
                    + " inctel.telnom as incidenttelnomzakontakt,"
                    + " fx.fax as fax,"
                    + " em.email as email,"
                    + " ww.website as website,"
                    + " sk.skypeime as skype,"
					+ " knijkanomer,"
					+ " knijkavalidnadodata,"
					+ " pasportnomer,"
					+ " pasportvalidendodata,"
					+ " lichnakartanomer,"
					+ " lichnakartavalidnado,"
					+ " medicinskipreglediztichadata,"
					+ " opasnitovariiztichadata,"
					+ " dobavendatachas"
					+ " FROM shofior"
                    + " left join firma as fi using(firma_ID)"
                    + " left join adres as adr using(adres_ID)"
                    + " left join grad as gr using(grad_ID)"
                    + " left join shtat as st using(shtat_ID)"
                    + " left join dyrjava as dy using(dyrjava_ID)"
                    + " left join telnom as tel using(telnom_ID)"
                    + " left join telnom as tel2 on shofior.telnom2_ID=tel2.telnom_ID"
                    + " left join telnom as inctel on shofior.incidenttelnomzakontakt=inctel.telnom_ID"
                    + " left join fax as fx using(fax_ID)"
                    + " left join email as em using(email_ID)"
                    + " left join website as ww using(website_ID)"
                    + " left join skypeime as sk using(skypeime_ID)"
					+ " WHERE shofior_ID=" + id + " ; ";
			
			d = db.selectdb(sql, d);
			if (d != null) {
				if (d.moveToFirst()) {
					// The creation timestamp goes to datachas without the IsNotNull check that the
					// other dates get below.
					res[1][0] = timeDateForms.datachas(d.getString(d.getColumnIndex("dobavendatachas")));
					res[1][1] = d.getString(d.getColumnIndex("ime"));
					res[1][2] = d.getString(d.getColumnIndex("familia"));
					res[1][3] = d.getString(d.getColumnIndex("firma"));
					res[1][4] = d.getString(d.getColumnIndex("personalennomer"));
                    res[1][5] = d.getString(d.getColumnIndex("adres"));
					res[1][6] = d.getString(d.getColumnIndex("grad"));
					res[1][7] = d.getString(d.getColumnIndex("shtat"));
					res[1][8] = d.getString(d.getColumnIndex("pkod"));
					res[1][9] = d.getString(d.getColumnIndex("dyrjava"));
					res[1][10] = d.getString(d.getColumnIndex("tel1"));
					res[1][11] = d.getString(d.getColumnIndex("tel2"));
                    res[1][12] = d.getString(d.getColumnIndex("incidentlicezakontakt"));
                    res[1][13] = d.getString(d.getColumnIndex("incidenttelnomzakontakt"));
					res[1][14] = d.getString(d.getColumnIndex("fax"));
					res[1][15] = d.getString(d.getColumnIndex("email"));
                    res[1][16] = d.getString(d.getColumnIndex("website"));
					res[1][17] = d.getString(d.getColumnIndex("skype"));
                    res[1][18] = d.getString(d.getColumnIndex("knijkanomer"));
					res[1][19] = d.getString(d.getColumnIndex("knijkavalidnadodata"));
					// Expiry dates are converted with dendata, while the two timestamps, created
					// and edited, use datachas.
					if(notNullChecker.notNull(res[1][19])) {
						res[1][19] = timeDateForms.dendata(res[1][19]);
					}
					res[1][20] = d.getString(d.getColumnIndex("pasportnomer"));
					res[1][21] = d.getString(d.getColumnIndex("pasportvalidendodata"));
					if(notNullChecker.notNull(res[1][21])) {
						res[1][21] = timeDateForms.dendata(res[1][21]);
					}
					res[1][22] = d.getString(d.getColumnIndex("lichnakartanomer"));
					res[1][23] = d.getString(d.getColumnIndex("lichnakartavalidnado"));
					if(notNullChecker.notNull(res[1][23])) {
						res[1][23] = timeDateForms.dendata(res[1][23]);
					}
					res[1][24] = d.getString(d.getColumnIndex("medicinskipreglediztichadata"));
					if(notNullChecker.notNull(res[1][24])) {
						res[1][24] = timeDateForms.dendata(res[1][24]);
					}
					res[1][25] = d.getString(d.getColumnIndex("opasnitovariiztichadata"));
					if(notNullChecker.notNull(res[1][25])) {
						res[1][25] = timeDateForms.dendata(res[1][25]);
					}
                    res[1][26] = d.getString(d.getColumnIndex("editeddate"));
                    if(notNullChecker.notNull(res[1][26])) {
                        res[1][26] = timeDateForms.datachas(res[1][26]);
                    }
				}
				d.close();
			}
		}
		// Closed outside the count check because the connection is opened whether or not the table
		// has rows.
		db.close();
		return res;
	}
	
	/**
	 * Soft delete: sets the deleted column to 1 for this shofior_ID and returns what updatedb
	 * reports. The row stays in the table, and showInfo still finds it because its query does not
	 * filter on deleted.
	 */
	public int deleteID(int id){
		int count = 0;
		ProDb db;
		ContentValues d = new ContentValues();
		
		db = new ProDb(context);
		
		d.put("deleted", 1);
		// The id is passed as a bound selection argument instead of being concatenated into the
		// where clause.
		count = db.updatedb("shofior", d, "shofior_ID=?", new String[]{String.valueOf(id)});
		
		db.close();
		
		return count;
	}// end deleteID
}// end class
