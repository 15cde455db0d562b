/*
 * Reads and formats rows of the kamionekipirovka table, where each row records a quantity of an
 * ekipirovka item added to or removed from a truck or a trailer, together with lot, course,
 * comment and importance data. The constructor loads one row by ID into the result array, and
 * getCol then reads that array by column index. Every other method is self-contained: it opens its
 * own ProDb, runs a count(*) query, and runs the real query only when the count is nonzero. It
 * then closes its cursors and the database before it returns. Results come back as column-major
 * String[][] arrays of display text, as a single value or count, or as HTML table rows for export.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

//kamionekipirovkarow_ID, ekipirovka_ID, ekipirovkalotnom, kamionremarke, kamion_ID, remarke_ID, kolichestvo, datachas, nalichenpremahnat, komentar, vajno,kurs_ID 
public class DBkamionekipirovkaById {
	/**
	 * Reassigned with a new TimeDateforms at the start of each method that formats dates; it is
	 * null before the first such call.
	 */
	private TimeDateforms timeDateForms;
	/**
	 * Serves both as the SQL select list in the constructor and, once split, as the column names
	 * used to read the row. The order of names here fixes the index of each column in result and
	 * getCol: 0 is the row ID, 1 is ekipirovka_ID, and 11 is kurs_ID.
	 */
	private String elementsc = "kamionekipirovkarow_ID, ekipirovka_ID, ekipirovkalotnom, kamionremarke, kamion_ID, remarke_ID, kolichestvo, datachas, nalichenpremahnat, komentar, vajno,kurs_ID ";
	/**
	 * Splitting on commas leaves leading spaces, for example " ekipirovka_ID". The constructor
	 * trims these only when ourid > 0, so with ourid <= 0 the names after the first keep their
	 * space and no getCol lookup branch matches them.
	 */
	private String[] elements = elementsc.split(",");
	/**
	 * Holds one slot per name in elements. All slots stay null until the constructor finds a row
	 * with the requested ID.
	 */
	private String[] result = new String[elements.length];
	private IsNotNull nullCheck = new IsNotNull();
	private LFormat formatter = new LFormat();
	/**
	 * Used by every method to open the database and to load string resources, and passed on to the
	 * other DB...ById objects.
	 */
	private Context context;

	/**
	 * Loads the single row whose kamionekipirovkarow_ID equals ourid into result. With ourid <= 0
	 * no query runs and every slot stays null, so an instance built with 0 serves only as a handle
	 * for the list and search methods.
	 */
	public DBkamionekipirovkaById(Context c, int ourid) {
		context = c;
		if (ourid > 0) {
			// Trimming is needed because getColumnIndex must receive the exact column name, and
			// getCol compares against the same names.
			for (int i = 0; i < elements.length; i++) {
				elements[i] = elements[i].trim();
			}
			int count = 0;
			ProDb datab = new ProDb(context);
			Cursor res = null;
			Cursor res2 = null;
			// An empty table makes count 0, and the row lookup is then skipped entirely.
			String sl = "select count(*) as broj from kamionekipirovka;";
			res = datab.selectdb(sl, res);
			if (res != null) {
				if (res.moveToFirst()) {
					count = res.getInt(res.getColumnIndex("broj"));
				}
				res.close();
			}
			if (count != 0) {
				// ourid is an int, so the concatenated WHERE clause can hold only a number.
				String s = "Select " + elementsc
						+ " from kamionekipirovka where kamionekipirovkarow_ID="
						+ ourid + ";";
				res2 = datab.selectdb(s, res2);
				if (res2 != null) {
					// When no row has this ID, moveToFirst fails and result keeps its nulls.
					if (res2.moveToFirst()) {
						for (int i = 0; i < elements.length; i++) {
							result[i] = res2.getString(res2
									.getColumnIndex(elements[i]));
						}
					}
					res2.close();
				}
			}
			// Closed after both cursors so that the database handle does not outlive this
			// constructor.
			datab.close();
		}
	}

	/**
	 * Returns the value of column col of the loaded row, where col indexes elements (0 to 11); any
	 * other index throws ArrayIndexOutOfBoundsException. When the column name matches one of the
	 * listed ID names, the stored text is parsed as an int and replaced by the ime() of the
	 * matching DB...ById lookup. Otherwise the raw text is returned. Of this table's columns only
	 * ekipirovka_ID has a branch. For example, col 1 holding "5" returns new
	 * DBgetEkipirovkaById(context, 5).ime(), while col 4 (kamion_ID) returns its raw number as
	 * text.
	 */
	public String getCol(int col) {
		String ssreturn = null;
		if (elements[col].equals("skypeime")
				|| elements[col].equals("skypeime_ID")
				|| elements[col].equals("firmaskypeime_ID")) {
			// The value is parsed only when nullCheck.notNull accepts it; otherwise ssreturn stays
			// null. Text that is not an integer would make Integer.parseInt throw
			// NumberFormatException, which nothing here catches.
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetSkypeimeById(context, newv).ime();
			}
		} else if (elements[col].equals("kurstip_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetKurstipById(context, newv).ime();
			}
		} else if (elements[col].equals("hranavid_ID")) {
			// hranavid_ID
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetHranavidById(context, newv).ime();
			}
		} else if (elements[col].equals("ekipirovka_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetEkipirovkaById(context, newv).ime();
			}
		} else if (elements[col].equals("tiptovar_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetTiptovarById(context, newv).ime();
			}
		} else if (elements[col].equals("razhodformat_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetRazhodformatById(context, newv).ime();
			}
		} else if (elements[col].equals("nalqganemetrics_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetNalqganemetricById(context, newv).ime();
			}
		} else if (elements[col].equals("teglometric_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetTeglometricById(context, newv).ime();
			}
		} else if (elements[col].equals("dyljinametric_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetDyljinametricById(context, newv).ime();
			}
		} else if (elements[col].equals("obemmetric_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetObemmetricById(context, newv).ime();
			}
		} else if (elements[col].equals("gorivotip_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetGorivotipById(context, newv).ime();
			}
		} else if (elements[col].equals("cvqtkamion_ID")
				|| elements[col].equals("cvqt_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetCvqtById(context, newv).ime();
			}
		} else if (elements[col].equals("modelkamion_ID")
				|| elements[col].equals("model_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetModelById(context, newv).ime();
			}
		} else if (elements[col].equals("markakamion_ID")
				|| elements[col].equals("marka_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetMarkaById(context, newv).ime();
			}
		} else if (elements[col].equals("website_ID")
				|| elements[col].equals("firmawebsite_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetWebsiteById(context, newv).ime();
			}
		} else if (elements[col].equals("fax_ID")
				|| elements[col].equals("firmafax_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetFaxById(context, newv).ime();
			}
		} else if (elements[col].equals("email_ID")
				|| elements[col].equals("firmaemail_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetEmailById(context, newv).ime();
			}
		} else if (elements[col].equals("grad_ID")
				|| elements[col].equals("firmagrad_ID")
				|| elements[col].equals("startgrad_ID")
				|| elements[col].equals("finishgrad_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetGradById(context, newv).ime();
			}
		} else if (elements[col].equals("telnom_ID")
				|| elements[col].equals("telnom2_ID")
				|| elements[col].equals("telnomincident_ID")
				|| elements[col].equals("firmatelnom_ID")
				|| elements[col].equals("firmatelnom2_ID")
				|| elements[col].equals("firmatelnomincident_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetTelnomById(context, newv).ime();
			}
		} else if (elements[col].equals("adres_ID")
				|| elements[col].equals("firmaadres_ID")
				|| elements[col].equals("startadres_ID")
				|| elements[col].equals("finishadres_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetAdresById(context, newv).ime();
			}
		} else if (elements[col].equals("shtat_ID")
				|| elements[col].equals("regnomshtat_ID")
				|| elements[col].equals("firmashtat_ID")
				|| elements[col].equals("startshtat_ID")
				|| elements[col].equals("finishshtat_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetShtatById(context, newv).ime();
			}
		} else if (elements[col].equals("organred_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetOrganredById(context, newv).ime();
			}
		} else if (elements[col].equals("dyrjava_ID")
				|| elements[col].equals("firmadyrjava_ID")
				|| elements[col].equals("startdyrjava_ID")
				|| elements[col].equals("finishdyrjava_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetDyrjavaById(context, newv).ime();
			}
		} else if (elements[col].equals("valuta_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetValutaById(context, newv).ime();
			}
		} else if (elements[col].equals("tiptovar_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetTiptovarById(context, newv).ime();
			}
		} else if (elements[col].equals("odometric_ID")) {
			if (nullCheck.notNull(result[col])) {
				int newv = Integer.parseInt(result[col]);
				ssreturn = new DBgetOdometricById(context, newv).ime();
			}
		} else {
			// Columns without a lookup branch, such as kolichestvo or komentar, come back exactly
			// as the cursor returned them, which may be null.
			ssreturn = result[col];
		}
		return ssreturn;
	}

	/**
	 * Returns the largest ekipirovkalotnom in the whole table, or 0 when the table is empty or the
	 * cursor cannot be read.
	 */
	public int lot() {
		int lot = 0;
		int count = 0;
		ProDb datab = new ProDb(context);
		Cursor res = null;
		Cursor res2 = null;
		String sl = "select count(*) as broj from kamionekipirovka;";
		res = datab.selectdb(sl, res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		if (count != 0) {
			// With no GROUP BY, max() always yields exactly one row, so moveToFirst succeeds
			// whenever the table has rows.
			String s = "Select max(ekipirovkalotnom) as ekipirovkalotnom from kamionekipirovka;";
			res2 = datab.selectdb(s, res2);
			if (res2 != null) {
				if (res2.moveToFirst()) {
					lot = res2.getInt(res2
							.getColumnIndex("ekipirovkalotnom"));
				}
				res2.close();
			}
		}
		datab.close();
		return lot;
	}

	/**
	 * Returns, as text, the highest kamionekipirovkarow_ID among the rows with the given lot
	 * number. It returns null when the table is empty or the query gives no readable row.
	 */
	public String IDbylot(int lot) {
		String ID = null;
		int count = 0;
		ProDb datab = new ProDb(context);
		Cursor res = null;
		Cursor res2 = null;
		String sl = "select count(*) as broj from kamionekipirovka;";
		res = datab.selectdb(sl, res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		if (count != 0) {
			// max() over zero matching rows still returns one row whose ID is SQL NULL, so an
			// unused lot number does not trigger the empty-result branch.
			String s = "Select max(kamionekipirovkarow_ID) as ID from kamionekipirovka where ekipirovkalotnom = "
					+ lot + ";";
			res2 = datab.selectdb(s, res2);
			if (res2 != null) {
				if (res2.moveToFirst()) {
					ID = res2.getString(res2.getColumnIndex("ID"));
				}
				res2.close();
			}
		}
		datab.close();
		return ID;
	}

	/**
	 * Computes the remaining stock per lot: the summed kolichestvo of rows with
	 * nalichenpremahnat=1 minus the sum of rows with nalichenpremahnat=0. whatcase 0 filters on
	 * the truck kamionremarke=0 with kamion_ID, 1 filters on the trailer kamionremarke=1 with
	 * remarke_ID, and 2 covers every vehicle and also builds a destination label. The result is
	 * null for an empty table, for any other whatcase, or when no lot row comes back.
	 */
	String[][] availableequipment(int whatcase, int kamIDpremahRemID) {
		String[][] alls = null;
		int count = 0;
		ArrayList<String> broi = new ArrayList<String>();
		ArrayList<String> ekipirovka = new ArrayList<String>();
		ArrayList<String> datachas = new ArrayList<String>();
		ArrayList<String> destination = new ArrayList<String>();
		ArrayList<String> eklot = new ArrayList<String>();
		ProDb datab = new ProDb(context);
		timeDateForms = new TimeDateforms(context);
		Cursor res = null;
		Cursor res2 = null;
		String sl = "select count(*) as broj from kamionekipirovka;";
		res = datab.selectdb(sl, res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		if (count != 0) {
			if (whatcase == 0) {
				// The additions subquery t drives the left join on lot, so a lot that only has
				// removals never appears. A lot with no removals gets NULL from s, which ifnull
				// turns into 0. For example, 10 added and 3 removed in lot 7 gives brojnal 7.
				// Because the query groups by lot, datachas is taken from one row of that lot
				// under SQLite's bare-column rule.
				String s = "Select (ifnull(t.sum1,0) - ifnull(s.sum1,0)) as brojnal,t.lot as lot,t.ekip as item, t.datachas as datachas  from "
						+ "(Select sum(k.kolichestvo) as sum1,k.ekipirovkalotnom as lot,k.datachas as datachas,e.ekipirovka as ekip from kamionekipirovka as k join ekipirovka as e on k.ekipirovka_ID=e.ekipirovka_ID  where kamionremarke=0 and kamion_ID="
						+ kamIDpremahRemID
						+ " and k.nalichenpremahnat=1 group by k.ekipirovkalotnom) as t left join "
						+ " (Select ifnull(sum(k.kolichestvo),0) as sum1,k.ekipirovkalotnom as lot,e.ekipirovka from kamionekipirovka as k join ekipirovka as e on k.ekipirovka_ID=e.ekipirovka_ID "
						+ " where kamionremarke=0 and kamion_ID="
						+ kamIDpremahRemID
						+ " and k.nalichenpremahnat=0 group by k.ekipirovkalotnom) as s using(lot) ORDER BY item ASC;";
				res2 = datab.selectdb(s, res2);
			}
			if (whatcase == 1) {
				// Identical to case 0 except that it selects trailer rows by remarke_ID instead of
				// truck rows by kamion_ID.
				String s = "Select (ifnull(t.sum1,0) - ifnull(s.sum1,0)) as brojnal,t.lot as lot,t.ekip as item, t.datachas as datachas  from "
						+ "(Select sum(k.kolichestvo) as sum1,k.ekipirovkalotnom as lot,k.datachas as datachas,e.ekipirovka as ekip from kamionekipirovka as k join ekipirovka as e on k.ekipirovka_ID=e.ekipirovka_ID  where kamionremarke=1 and remarke_ID="
						+ kamIDpremahRemID
						+ " and k.nalichenpremahnat=1 group by k.ekipirovkalotnom) as t left join "
						+ " (Select ifnull(sum(k.kolichestvo),0) as sum1,k.ekipirovkalotnom as lot,e.ekipirovka from kamionekipirovka as k join ekipirovka as e on k.ekipirovka_ID=e.ekipirovka_ID "
						+ " where kamionremarke=1 and remarke_ID="
						+ kamIDpremahRemID
						+ " and k.nalichenpremahnat=0 group by k.ekipirovkalotnom) as s using(lot) ORDER BY item ASC;";
				res2 = datab.selectdb(s, res2);
			}
			if (whatcase == 2) {
				// Has no vehicle filter, so the balance is summed across the whole table per lot.
				// kamionremarke, kamion_ID and remarke_ID are bare columns taken from one row of
				// each lot group, which is what the destination lookup below relies on.
				String s = "Select (ifnull(t.sum1,0) - ifnull(s.sum1,0)) as brojnal,t.lot as lot,t.ekip as item, t.datachas as datachas,t.kamionremarke as kamionremarke, "
						+ " t.kamion_ID as kamion_ID, t.remarke_ID as remarke_ID "
						+ " from (Select sum(k.kolichestvo) as sum1,k.kamionremarke as kamionremarke,k.kamion_ID as kamion_ID,k.remarke_ID as remarke_ID,k.ekipirovkalotnom as lot,k.datachas as datachas,e.ekipirovka as ekip from kamionekipirovka as k join ekipirovka as e on k.ekipirovka_ID=e.ekipirovka_ID  where "
						+ " k.nalichenpremahnat=1 group by k.ekipirovkalotnom) as t left join "
						+ " (Select ifnull(sum(k.kolichestvo),0) as sum1,k.ekipirovkalotnom as lot,e.ekipirovka from kamionekipirovka as k join ekipirovka as e on k.ekipirovka_ID=e.ekipirovka_ID "
						+ " where  k.nalichenpremahnat=0 group by k.ekipirovkalotnom) as s using(lot) ORDER BY item ASC;";
				res2 = datab.selectdb(s, res2);
			}
			if (res2 != null) {
				// Row 0 of each all() result is compared with the vehicle ID, and row 1 supplies
				// the text placed after the truck or trailer label.
				String truck = context.getString(R.string.truck);
				String trailer = context.getString(R.string.trailer);
				String[][] kamarr;
				String[][] remarr;
				int kamarri = 0;
				int remarri = 0;
				// Built with ID 0 only to reach all(), which returns the full truck and trailer
				// lists used to name each lot's destination.
				DBkamionById kam_obj = new DBkamionById(context, 0);
				DBremarkeById rem_obj = new DBremarkeById(context, 0);
				kamarr = kam_obj.all();
				remarr = rem_obj.all();
				// all() may return null or an empty first row. The lengths stay 0 then, and an
				// empty destination is added.
				if (kamarr != null) {
					if (kamarr[0].length > 0) {
						kamarri = kamarr[0].length;
					}
				}
				if (remarr != null) {
					if (remarr[0].length > 0) {
						remarri = remarr[0].length;
					}
				}
				if (res2.moveToFirst()) {
					do {
						if (whatcase == 0 || whatcase == 1) {
							int isz = 0;
							// Integer.parseInt throws NumberFormatException for null as well as
							// for non-integer text. Both cases leave isz at 0, so that lot is
							// skipped.
							try {
								String summ = res2.getString(res2
										.getColumnIndex("brojnal"));
								isz = Integer.parseInt(summ);
							} catch (NumberFormatException e) {
							}
							// Only lots with a positive balance are reported. A lot whose removals
							// equal or exceed its additions is treated as no longer present.
							if (isz > 0) {
								broi.add(res2.getString(res2
										.getColumnIndex("brojnal")));
								ekipirovka.add(res2.getString(res2
										.getColumnIndex("item")));
								eklot.add(res2.getString(res2
										.getColumnIndex("lot")));
								// The raw datachas text passes through timeDateForms.datachas
								// before it is stored for display.
								datachas.add(timeDateForms.datachas(res2
										.getString(res2
												.getColumnIndex("datachas"))));
							}
						}
						if (whatcase == 2) {
							int isz = 0;
							try {
								String summ = res2.getString(res2
										.getColumnIndex("brojnal"));
								isz = Integer.parseInt(summ);
							} catch (NumberFormatException e) {
							}
							if (isz > 0) {
								broi.add(res2.getString(res2
										.getColumnIndex("brojnal")));
								ekipirovka.add(res2.getString(res2
										.getColumnIndex("item")));
								datachas.add(timeDateForms.datachas(res2
										.getString(res2
												.getColumnIndex("datachas"))));
								String kakvostr = res2.getString(res2
										.getColumnIndex("kamionremarke"));
								String kojestr = "";
								// The size taken before matching shows whether the loops below
								// added a destination for this lot.
								int destsize = destination.size();
								// "0" marks a truck row and "1" a trailer row. Any other value,
								// including null, adds no match here and gets the empty entry
								// below.
								if ("0".equals(kakvostr)) {
									kojestr = res2.getString(res2
											.getColumnIndex("kamion_ID"));
									// kamarr
									for (int i = 0; i < kamarri; i++) {
										// destination gets one entry for each matching vehicle id
										// and an empty entry when nothing matches. Its indexes line
										// up with broi, ekipirovka, datachas and eklot while every
										// kept lot matches at most one truck or trailer.
										if (kamarr[0][i].equals(kojestr)) {
											destination.add(truck + " "
													+ kamarr[1][i]);
										}
									}
								} else if ("1".equals(kakvostr)) {
									kojestr = res2.getString(res2
											.getColumnIndex("remarke_ID"));
									// remarr
									for (int i = 0; i < remarri; i++) {
										if (remarr[0][i].equals(kojestr)) {
											destination.add(trailer + " "
													+ remarr[1][i]);
										}
									}
								}
								// Keeps destination one entry per kept lot when no vehicle ID
								// matches.
								if (destination.size() == destsize) {
									destination.add("");
								}
								// In case 2 the lot is appended after destination, but each list
								// still grows once per kept lot, so the indexes stay aligned.
								eklot.add(res2.getString(res2
										.getColumnIndex("lot")));
							}
						}
					} while (res2.moveToNext());
					if (whatcase == 0 || whatcase == 1) {
						// For cases 0 and 1 the rows are 0 balance, 1 item name, 2 formatted date
						// and 3 lot number.
						alls = new String[][] { broi.toArray(new String[broi
								.size()]), ekipirovka.toArray(new String[ekipirovka
								.size()]), datachas.toArray(new String[datachas
								.size()]),
								eklot.toArray(new String[eklot.size()]) };
					}
					if (whatcase == 2) {
						// Case 2 inserts destination at index 3, which moves the lot number to
						// index 4. Callers must read the lot from a different row than in cases 0
						// and 1.
						alls = new String[][] { broi.toArray(new String[broi
								.size()]), ekipirovka.toArray(new String[ekipirovka
								.size()]), datachas.toArray(new String[datachas
								.size()]),
								destination.toArray(new String[destination
										.size()]), eklot.toArray(new String[eklot
										.size()]) };
					}
				}
				res2.close();
			}
		}
		datab.close();
		return alls;
	}

	/**
	 * Lists movement rows with optional filters. pokogo 0 applies the start and finish date bounds
	 * plus a truck filter (kamionremarke 1, kamion_ID) or a driver filter (kamionremarke 2,
	 * shofior_ID). pokogo 1 filters only on kurs_ID = courseID. orderedby 0 to 4 picks the sort
	 * column and orderedln 0 or 1 picks ASC or DESC; other values add no ORDER BY clause or no
	 * direction. The result has 10 rows of count entries, or is null when nothing matches.
	 */
	String[][] showEkipirovkaAll(
			String start,
			String finish,
			int pokogo,
			int courseID,
			int kamionremarke,
			int kamionremarkeID,
			int orderedby,
			int orderedln) {
		int count = 0;
		String[][] alls = null;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb datab = new ProDb(context);
		Cursor res = null;
		Cursor res2 = null;
		StringBuilder sbb = new StringBuilder();
		// In the count query the alias ek names kamionekipirovka itself, which is why the filters
		// here read ek.datachas and ek.kamion_ID.
		sbb.append("select count(*) as broj from kamionekipirovka as ek ");
		// WHERE is added only when at least one clause can follow. For example, start set, finish
		// null, pokogo 0, kamionremarke 1 and ID 4 produce WHERE Date(ek.datachas)>=Date('start')
		// AND ek.kamion_ID=4.
		if (nullCheck.notNull(start) || nullCheck.notNull(finish)
				|| (kamionremarke > 0 && kamionremarkeID > 0) || pokogo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokogo == 0) {
			if (nullCheck.notNull(start)) {
				sbb.append(" Date(ek.datachas)>=Date(");
				// sqlEscapeString wraps the value in single quotes and doubles any quote inside
				// it, so the date text ends up as an SQL string literal.
				sbb.append(DatabaseUtils.sqlEscapeString(start));
				sbb.append(") ");
			}
			if (nullCheck.notNull(finish)) {
				if (nullCheck.notNull(start)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(ek.datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finish));
				sbb.append(") ");
			}
			// The joining AND is written only when a date clause came before the ID clause.
			// Without dates the ID clause directly follows WHERE.
			if ((kamionremarke == 1 || kamionremarke == 2)
					&& (kamionremarkeID > 0)
					&& (nullCheck.notNull(start) || nullCheck
							.notNull(finish))) {
				sbb.append(" AND ");
			}
			if (kamionremarkeID > 0) {
				if (kamionremarke == 1) {
					sbb.append(" ek.kamion_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				} else if (kamionremarke == 2) {
					sbb.append(" ek.shofior_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				}
			}
		} else {
			// In course mode the date and vehicle arguments are ignored. courseID is an int, so it
			// is concatenated as a number.
			if (pokogo == 1) {
				sbb.append(" ek.kurs_ID=");
				sbb.append(courseID);
				sbb.append(" ");
			}
		}

		sbb.append(";");
		res = datab.selectdb(sbb.toString(), res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		// A zero count leaves alls null, which tells the caller that no rows matched.
		if (count != 0) {
			StringBuilder sb = new StringBuilder();

			sb.append(" Select  ");
			sb.append(" kamionekipirovkarow_ID, ");
			sb.append(" ek.ekipirovka as ekipirovka, ");
			sb.append(" ekipirovkalotnom, ");
			sb.append(" kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			sb.append(" kolichestvo, ");
			sb.append(" datachas, ");
			sb.append(" nalichenpremahnat ");
			sb.append(" FROM kamionekipirovka ");
			// In the main query ek is the ekipirovka table, which supplies the item name. The
			// filters below must therefore qualify columns with kamionekipirovka instead of ek.
			sb.append(" left join ekipirovka as ek using(ekipirovka_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");

			// Must build the same WHERE clause as the count query, because that count sizes the
			// arrays filled from this query's rows.
			if (nullCheck.notNull(start) || nullCheck.notNull(finish)
					|| (kamionremarke > 0 && kamionremarkeID > 0) || pokogo == 1) {
				sb.append(" WHERE ");
			}
			if (pokogo == 0) {

				if (nullCheck.notNull(start)) {
					sb.append(" Date(kamionekipirovka.datachas)>=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(start));
					sb.append(") ");
				}
				if (nullCheck.notNull(finish)) {
					if (nullCheck.notNull(start)) {
						sb.append(" AND ");
					}
					sb.append(" Date(kamionekipirovka.datachas)<=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(finish));
					sb.append(") ");
				}

				if ((kamionremarke == 1 || kamionremarke == 2)
						&& (kamionremarkeID > 0)
						&& (nullCheck.notNull(start) || nullCheck
								.notNull(finish))) {
					sb.append(" AND ");
				}
				if (kamionremarkeID > 0) {
					if (kamionremarke == 1) {
						sb.append(" kamionekipirovka.kamion_ID=");
						sb.append(kamionremarkeID);
						sb.append(" ");
					} else if (kamionremarke == 2) {
						sb.append(" kamionekipirovka.shofior_ID=");
						sb.append(kamionremarkeID);
						sb.append(" ");
					}
				}
			} else {
				if (pokogo == 1) {
					sb.append(" kamionekipirovka.kurs_ID=");
					sb.append(courseID);
					sb.append(" ");
				}
			}
			if (orderedby == 0) {
				// DateTime() makes the sort follow the parsed date and time instead of the raw
				// text.
				sb.append(" ORDER BY DateTime(datachas) ");
			} else if (orderedby == 1) {
				sb.append(" ORDER BY nalichenpremahnat ");
			} else if (orderedby == 2) {
				sb.append(" ORDER BY kolichestvo ");
			} else if (orderedby == 3) {
				sb.append(" ORDER BY ekipirovka ");
			} else if (orderedby == 4) {
				sb.append(" ORDER BY ekipirovkalotnom ");
			}
			if (orderedln == 0) {
				sb.append(" ASC ");
			} else if (orderedln == 1) {
				sb.append(" DESC ");
			}
			sb.append(";");
			res2 = datab.selectdb(sb.toString(), res2);
			if (res2 != null) {
				// Each of the 10 columns is allocated with the count from the first query. If this
				// query returned more rows than counted, alls[..][i] would go out of bounds.
				alls = new String[10][count];
				int i = 0;
				// The labels are upper-cased here, unlike in showEkipirovkaLogID, where add and
				// remove keep their resource casing.
				String truck = context.getString(R.string.truck).toUpperCase();
				String trailer = context.getString(R.string.trailer)
						.toUpperCase();
				String add = context.getString(R.string.additem).toUpperCase();
				String remove = context.getString(R.string.removeitem)
						.toUpperCase();
				if (res2.moveToFirst()) {
					do {
						// alls = [0-orig ekip.ID],[1-datachas],[2-name of
						// ekipirovka],[3-0 or 1 truck or trailer],
						// [4-reg num truck],[5-reg num trailer]
						// [6-quantity],[7-0 or 1 add or remove],
						// [8-0 or 1 add or remove to use with edit]
						alls[0][i] = res2.getString(res2
								.getColumnIndex("kamionekipirovkarow_ID"));
						alls[1][i] = timeDateForms.datachas(res2
								.getString(res2.getColumnIndex("datachas")));
						alls[2][i] = res2.getString(res2
								.getColumnIndex("ekipirovka"));
						alls[3][i] = res2.getString(res2
								.getColumnIndex("kamionremarke"));
						alls[4][i] = res2.getString(res2
								.getColumnIndex("kamion"));
						alls[5][i] = res2.getString(res2
								.getColumnIndex("remarke"));
						alls[6][i] = res2.getString(res2
								.getColumnIndex("kolichestvo"));
						// Only non-null quantities go through formatkmmi; a null quantity stays
						// null.
						if (nullCheck.notNull(alls[6][i])) {
							alls[6][i] = formatter.formatkmmi(alls[6][i]);
						}

						alls[7][i] = res2.getString(res2
								.getColumnIndex("nalichenpremahnat"));
						// Index 8 keeps the raw 0 or 1 while index 7 is replaced by the add or
						// remove label, so edit code can still read the stored flag.
						alls[8][i] = res2.getString(res2
								.getColumnIndex("nalichenpremahnat"));
						if (nullCheck.notNull(alls[7][i])) {
							if (alls[7][i].equals("0")) {
								alls[7][i] = remove;
							} else if (alls[7][i].equals("1")) {
								alls[7][i] = add;
							}
						}
						// The type flag at index 3 becomes a label plus a registration number. "0"
						// gives the truck label, a space and the kamion regnomer from index 4; "1"
						// gives the trailer label and the remarke regnomer from index 5.
						if (nullCheck.notNull(alls[3][i])) {
							if (alls[3][i].equals("0")) {

								alls[3][i] = truck + " " + alls[4][i];

							} else {
								if (alls[3][i].equals("1")) {
									alls[3][i] = trailer + " " + alls[5][i];
								}
							}
						}

						i++;
					} while (res2.moveToNext());
					// Only [9][0] is filled, with the found label and the formatted row count i.
					// The rest of row 9 stays null, and the line is reached only when at least one
					// row was read.
					alls[9][0] = context.getString(R.string.found) + " "
							+ formatter.formatkmmi(String.valueOf(i));// found i
																		// items
				}
				res2.close();
			}
		}
		datab.close();
		return alls;
	}

	/**
	 * Returns a two-row table for one record. Row 0 holds upper-cased column titles and row 1 the
	 * formatted values, across 8 columns. When the row is missing or the table is empty, the
	 * titles are still returned and the values stay null.
	 */
	public String[][] showEkipirovkaLogID(int avirow) {
		String[][] alls = new String[2][8];
		int count = 0;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		Cursor res = null;
		Cursor res2 = null;
		ProDb datab = new ProDb(context);
		// yn supplies the display text for vajno: index 0 for "0" and index 1 for "1".
		String[] yn = context.getResources().getStringArray(R.array.yesno);
		// prepare titles
		alls[0][0] = context.getString(R.string.dateandtime).toUpperCase();
		alls[0][1] = context.getString(R.string.item).toUpperCase();
		alls[0][2] = context.getString(R.string.quantity).toUpperCase();
		// The title of column 3 stays empty until the record's kamionremarke shows whether the
		// vehicle is a truck or a trailer.
		alls[0][3] = "";
		alls[0][4] = context.getString(R.string.status).toUpperCase();
		alls[0][5] = context.getString(R.string.comment).toUpperCase();
		alls[0][6] = context.getString(R.string.important).toUpperCase();
		alls[0][7] = context.getString(R.string.editeddateandtime)
				.toUpperCase();

		String truck = context.getString(R.string.truck).toUpperCase();
		String trailer = context.getString(R.string.trailer).toUpperCase();
		String add = context.getString(R.string.additem);
		String remove = context.getString(R.string.removeitem);
		// end prepare titles
		String s = "Select count(*) as broj from kamionekipirovka;";
		res = datab.selectdb(s, res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		// Unlike the list methods this checks count > 0. For a count result that is equivalent to
		// count != 0.
		if (count > 0) {
			s = " SELECT "
					+ " ek.ekipirovka as ekipirovka, "
					+ " ekipirovkalotnom, "
					+ " kamionremarke, "
					+ " kamionekipirovka.editeddate as editeddate, "
					+ " kam.regnomer as kamion, "
					+ " rem.regnomer as remarke, "
					+ " kolichestvo, "
					+ " datachas, "
					+ " nalichenpremahnat, "
					+ " komentar, "
					+ " vajno "
					+ " FROM kamionekipirovka "
					+ " left join ekipirovka as ek using(ekipirovka_ID) "
					+ " left join kamion as kam using(kamion_ID) "
					+ " left join remarke as rem using(remarke_ID) "
					+ " WHERE kamionekipirovkarow_ID=" + avirow + ";";
			res2 = datab.selectdb(s, res2);

			if (res2 != null) {
				if (res2.moveToFirst()) {
					String kakvo = res2.getString(res2
							.getColumnIndex("kamionremarke"));
					alls[1][0] = timeDateForms.datachas(res2.getString(res2
							.getColumnIndex("datachas")));
					alls[1][1] = res2.getString(res2.getColumnIndex("ekipirovka"));
					alls[1][2] = res2
							.getString(res2.getColumnIndex("kolichestvo"));
					if (nullCheck.notNull(alls[1][2])) {
						alls[1][2] = formatter.formatkmmi(alls[1][2]);
					}

					// When kamionremarke is neither "0" nor "1", column 3 keeps an empty title and
					// a null value.
					if (nullCheck.notNull(kakvo)) {
						if (kakvo.equals("0")) {
							alls[0][3] = truck;
							alls[1][3] = res2.getString(res2
									.getColumnIndex("kamion"));
						} else {
							if (kakvo.equals("1")) {
								alls[0][3] = trailer;
								alls[1][3] = res2.getString(res2
										.getColumnIndex("remarke"));
							}
						}
					}
					alls[1][4] = res2.getString(res2
							.getColumnIndex("nalichenpremahnat"));
					// A status other than "0" or "1" is shown unchanged.
					if (nullCheck.notNull(alls[1][4])) {
						if (alls[1][4].equals("0")) {
							alls[1][4] = remove;
						} else if (alls[1][4].equals("1")) {
							alls[1][4] = add;
						}
					}
					alls[1][5] = res2
							.getString(res2.getColumnIndex("komentar"));
					alls[1][6] = res2.getString(res2.getColumnIndex("vajno"));
					if (nullCheck.notNull(alls[1][6])) {
						if (alls[1][6].equals("0")) {
							alls[1][6] = yn[0];
						} else if (alls[1][6].equals("1")) {
							alls[1][6] = yn[1];
						}
					}
					// editeddate is formatted only when present. A record that was never edited
					// shows null in the last column.
					alls[1][7] = res2.getString(res2
							.getColumnIndex("editeddate"));
					if (nullCheck.notNull(alls[1][7])) {
						alls[1][7] = timeDateForms
								.datachas(alls[1][7]);
					}
				}
				res2.close();
			}
		}
		datab.close();
		return alls;
	}

	/**
	 * Returns one record in a form suited to editing. Row 0 holds titles for the first 7 columns
	 * only, and row 1 holds 13 values. Quantity, status (index 4) and vajno (index 6) stay raw
	 * instead of being formatted or labelled. Indexes 7 to 12 carry kamionremarke, kurs_ID,
	 * shofior_ID, kamion_ID, remarke_ID and ekipirovka_ID, which have no titles, so row 0 is null
	 * there.
	 */
	public String[][] editEkipirovkaLogID(int avirow) {
		String[][] alls = new String[2][13];
		int count = 0;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		Cursor res = null;
		Cursor res2 = null;
		ProDb datab = new ProDb(context);
		String[] yn = context.getResources().getStringArray(R.array.yesno);
		// prepare titles
		alls[0][0] = context.getString(R.string.dateandtime).toUpperCase();
		alls[0][1] = context.getString(R.string.item).toUpperCase();
		alls[0][2] = context.getString(R.string.quantity).toUpperCase();
		alls[0][3] = "";
		alls[0][4] = context.getString(R.string.status).toUpperCase();
		alls[0][5] = context.getString(R.string.comment).toUpperCase();
		alls[0][6] = context.getString(R.string.important).toUpperCase();

		String truck = context.getString(R.string.truck).toUpperCase();
		String trailer = context.getString(R.string.trailer).toUpperCase();
		String add = context.getString(R.string.additem);
		String remove = context.getString(R.string.removeitem);
		// end prepare titles
		String s = "Select count(*) as broj from kamionekipirovka;";
		res = datab.selectdb(s, res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		if (count > 0) {
			s = " SELECT "
					+ " ek.ekipirovka as ekipirovka, "
					+ " ekipirovkalotnom, "
					+ " kamionremarke, "
					+ " kam.regnomer as kamion, "
					+ " rem.regnomer as remarke, "
					+ " kolichestvo, "
					+ " datachas, "
					+ " nalichenpremahnat, "
					+ " komentar, "
					+ " kamionremarke, "
					+ " kamionekipirovka.kurs_ID as kurs_ID, "
					+ " kamionekipirovka.shofior_ID as shofior_ID, "
					+ " kamionekipirovka.kamion_ID as kamion_ID, "
					+ " kamionekipirovka.remarke_ID as remarke_ID, "
					+ " kamionekipirovka.ekipirovka_ID as ekipirovka_ID, "
					+ " vajno "
					+ " FROM kamionekipirovka "
					+ " left join ekipirovka as ek using(ekipirovka_ID) "
					+ " left join kamion as kam using(kamion_ID) "
					+ " left join remarke as rem using(remarke_ID) "
					+ " WHERE kamionekipirovkarow_ID=" + avirow + ";";
			res2 = datab.selectdb(s, res2);

			if (res2 != null) {
				if (res2.moveToFirst()) {
					String kakvo = res2.getString(res2
							.getColumnIndex("kamionremarke"));
					alls[1][0] = timeDateForms.datachas(res2.getString(res2
							.getColumnIndex("datachas")));
					alls[1][1] = res2.getString(res2
							.getColumnIndex("ekipirovka"));
					// Kept as the stored text, unlike showEkipirovkaLogID, which passes it through
					// formatkmmi.
					alls[1][2] = res2
							.getString(res2.getColumnIndex("kolichestvo"));

					if (nullCheck.notNull(kakvo)) {
						if (kakvo.equals("0")) {
							alls[0][3] = truck;
							alls[1][3] = res2.getString(res2
									.getColumnIndex("kamion"));
						} else {
							if (kakvo.equals("1")) {
								alls[0][3] = trailer;
								alls[1][3] = res2.getString(res2
										.getColumnIndex("remarke"));
							}
						}
					}
					alls[1][4] = res2.getString(res2
							.getColumnIndex("nalichenpremahnat"));

					alls[1][5] = res2
							.getString(res2.getColumnIndex("komentar"));
					alls[1][6] = res2.getString(res2.getColumnIndex("vajno"));
					alls[1][7] = res2.getString(res2
							.getColumnIndex("kamionremarke"));
					// The IDs are taken from kamionekipirovka explicitly, so the joined tables
					// cannot shadow them.
					alls[1][8] = res2.getString(res2
							.getColumnIndex("kurs_ID"));
					alls[1][9] = res2.getString(res2
							.getColumnIndex("shofior_ID"));
					alls[1][10] = res2.getString(res2
							.getColumnIndex("kamion_ID"));
					alls[1][11] = res2.getString(res2
							.getColumnIndex("remarke_ID"));
					alls[1][12] = res2.getString(res2
							.getColumnIndex("ekipirovka_ID"));

				}
				res2.close();
			}
		}
		datab.close();
		return alls;
	}

	/**
	 * Works like showEkipirovkaAll but also requires searchterm to appear in at least one of nine
	 * columns: the row ID, the item name, the truck or trailer regnomer, the quantity, the
	 * comment, kurs_ID, or the driver's ime or familia. The term is passed through Txtchk.check
	 * first and is then inserted between the percent signs of each LIKE pattern. It returns null
	 * when nothing matches.
	 */
	String[][] searchEkipirovkaAll(String start, String finish, int pokogo,
			int courseID, int kamionremarke, int kamionremarkeID,
			int orderedby, int orderedln, String searchterm) {

		String searchterm2 = searchterm;
		searchterm2 = Txtchk.check(searchterm2);
		int count = 0;
		String[][] alls = null;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb datab = new ProDb(context);
		Cursor res = null;
		Cursor res2 = null;
		StringBuilder sbb = new StringBuilder();
		// Here ekk is the base table, and the *7 aliases join the tables whose text columns are
		// searched.
		sbb.append("select count(*) as broj from kamionekipirovka as ekk ");
		sbb.append(" left join ekipirovka as ek7 on ekk.ekipirovka_ID=ek7.ekipirovka_ID ");
		sbb.append(" left join kamion as kam7 on ekk.kamion_ID=kam7.kamion_ID ");
		sbb.append(" left join remarke as rem7 on ekk.remarke_ID=rem7.remarke_ID ");
		sbb.append(" left join shofior as sh7 on ekk.shofior_ID=sh7.shofior_ID ");
		// WHERE is always written because the search clause is always present, so the optional
		// filters below join it with AND.
		sbb.append(" WHERE ");

		sbb.append(" (ekk.kamionekipirovkarow_ID LIKE '%");
		sbb.append(searchterm2);
		// ESCAPE declares the backslash as the escape character, so in searchterm2 a backslash
		// before % or _ makes that character match literally.
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" ek7.ekipirovka LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" kam7.regnomer LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" rem7.regnomer LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" ekk.kolichestvo LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" ekk.komentar LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" ekk.kurs_ID LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh7.ime LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' OR ");
		sbb.append(" sh7.familia LIKE '%");
		sbb.append(searchterm2);
		sbb.append("%' ESCAPE '\\' ) ");

		// The filter condition is the same as in showEkipirovkaAll, but an AND replaces the WHERE.
		if (nullCheck.notNull(start) || nullCheck.notNull(finish)
				|| (kamionremarke > 0 && kamionremarkeID > 0) || pokogo == 1) {
			sbb.append(" AND ");
		}
		if (pokogo == 0) {
			if (nullCheck.notNull(start)) {
				sbb.append(" Date(ekk.datachas)>=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(start));
				sbb.append(") ");
			}
			if (nullCheck.notNull(finish)) {
				if (nullCheck.notNull(start)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(ekk.datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finish));
				sbb.append(") ");
			}
			if ((kamionremarke == 1 || kamionremarke == 2)
					&& (kamionremarkeID > 0)
					&& (nullCheck.notNull(start) || nullCheck
							.notNull(finish))) {
				sbb.append(" AND ");
			}
			if (kamionremarkeID > 0) {
				if (kamionremarke == 1) {
					sbb.append(" ekk.kamion_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				} else if (kamionremarke == 2) {
					sbb.append(" ekk.shofior_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				}
			}
		} else {
			if (pokogo == 1) {
				sbb.append(" ekk.kurs_ID=");
				sbb.append(courseID);
				sbb.append(" ");
			}
		}
		sbb.append(";");
		res = datab.selectdb(sbb.toString(), res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}

		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(" Select  ");
			sb.append(" ekk.kamionekipirovkarow_ID as kamionekipirovkarow_ID, ");
			sb.append(" ek.ekipirovka as ekipirovka, ");
			sb.append(" ekk.ekipirovkalotnom as ekipirovkalotnom, ");
			sb.append(" ekk.kamionremarke as kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			sb.append(" ekk.kolichestvo as kolichestvo, ");
			sb.append(" ekk.datachas as datachas, ");
			sb.append(" ekk.nalichenpremahnat as nalichenpremahnat ");
			sb.append(" FROM kamionekipirovka as ekk ");
			// The ek, kam and rem joins supply the displayed columns, while the *7 joins repeat
			// the count query's joins so that the same search clause can be reused unchanged.
			sb.append(" left join ekipirovka as ek using(ekipirovka_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");

			sb.append(" left join ekipirovka as ek7 on ekk.ekipirovka_ID=ek7.ekipirovka_ID ");
			sb.append(" left join kamion as kam7 on ekk.kamion_ID=kam7.kamion_ID ");
			sb.append(" left join remarke as rem7 on ekk.remarke_ID=rem7.remarke_ID ");
			sb.append(" left join shofior as sh7 on ekk.shofior_ID=sh7.shofior_ID ");

			sb.append(" WHERE ");
			sb.append(" (ekk.kamionekipirovkarow_ID LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" ek7.ekipirovka LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" kam7.regnomer LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" rem7.regnomer LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" ekk.kolichestvo LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" ekk.komentar LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" ekk.kurs_ID LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh7.ime LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' OR ");
			sb.append(" sh7.familia LIKE '%");
			sb.append(searchterm2);
			sb.append("%' ESCAPE '\\' ) ");

			// Must mirror the count query's filters exactly, because that count sizes alls below.
			if (nullCheck.notNull(start) || nullCheck.notNull(finish)
					|| (kamionremarke > 0 && kamionremarkeID > 0) || pokogo == 1) {
				sb.append(" AND ");
			}
			if (pokogo == 0) {

				if (nullCheck.notNull(start)) {
					sb.append(" Date(ekk.datachas)>=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(start));
					sb.append(") ");
				}
				if (nullCheck.notNull(finish)) {
					if (nullCheck.notNull(start)) {
						sb.append(" AND ");
					}
					sb.append(" Date(ekk.datachas)<=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(finish));
					sb.append(") ");
				}

				if ((kamionremarke == 1 || kamionremarke == 2)
						&& (kamionremarkeID > 0)
						&& (nullCheck.notNull(start) || nullCheck
								.notNull(finish))) {
					sb.append(" AND ");
				}
				if (kamionremarkeID > 0) {
					if (kamionremarke == 1) {
						sb.append(" ekk.kamion_ID=");
						sb.append(kamionremarkeID);
						sb.append(" ");
					} else if (kamionremarke == 2) {
						sb.append(" ekk.shofior_ID=");
						sb.append(kamionremarkeID);
						sb.append(" ");
					}
				}
			} else {
				if (pokogo == 1) {
					sb.append(" ekk.kurs_ID=");
					sb.append(courseID);
					sb.append(" ");
				}
			}
			if (orderedby == 0) {
				sb.append(" ORDER BY DateTime(datachas) ");
			} else if (orderedby == 1) {
				sb.append(" ORDER BY nalichenpremahnat ");
			} else if (orderedby == 2) {
				sb.append(" ORDER BY kolichestvo ");
			} else if (orderedby == 3) {
				sb.append(" ORDER BY ekipirovka ");
			} else if (orderedby == 4) {
				sb.append(" ORDER BY ekipirovkalotnom ");
			}
			if (orderedln == 0) {
				sb.append(" ASC ");
			} else if (orderedln == 1) {
				sb.append(" DESC ");
			}
			sb.append(";");
			res2 = datab.selectdb(sb.toString(), res2);
			if (res2 != null) {
				// As in showEkipirovkaAll, the column length comes from the count query, so the
				// two queries must match the same rows.
				alls = new String[10][count];
				int i = 0;
				String truck = context.getString(R.string.truck).toUpperCase();
				String trailer = context.getString(R.string.trailer)
						.toUpperCase();
				String add = context.getString(R.string.additem).toUpperCase();
				String remove = context.getString(R.string.removeitem)
						.toUpperCase();
				if (res2.moveToFirst()) {
					do {
						// alls = [0-orig ekip.ID],[1-datachas],[2-name of
						// ekipirovka],[3-0 or 1 truck or trailer],
						// [4-reg num truck],[5-reg num trailer]
						// [6-quantity],[7-0 or 1 add or remove],
						// [8-0 or 1 add or remove to use with edit]
						alls[0][i] = res2.getString(res2
								.getColumnIndex("kamionekipirovkarow_ID"));
						alls[1][i] = timeDateForms.datachas(res2
								.getString(res2.getColumnIndex("datachas")));
						alls[2][i] = res2.getString(res2
								.getColumnIndex("ekipirovka"));
						alls[3][i] = res2.getString(res2
								.getColumnIndex("kamionremarke"));
						alls[4][i] = res2.getString(res2
								.getColumnIndex("kamion"));
						alls[5][i] = res2.getString(res2
								.getColumnIndex("remarke"));
						alls[6][i] = res2.getString(res2
								.getColumnIndex("kolichestvo"));
						if (nullCheck.notNull(alls[6][i])) {
							alls[6][i] = formatter.formatkmmi(alls[6][i]);
						}

						alls[7][i] = res2.getString(res2
								.getColumnIndex("nalichenpremahnat"));
						alls[8][i] = res2.getString(res2
								.getColumnIndex("nalichenpremahnat"));
						if (nullCheck.notNull(alls[7][i])) {
							if (alls[7][i].equals("0")) {
								alls[7][i] = remove;
							} else if (alls[7][i].equals("1")) {
								alls[7][i] = add;
							}
						}
						if (nullCheck.notNull(alls[3][i])) {
							if (alls[3][i].equals("0")) {

								alls[3][i] = truck + " " + alls[4][i];

							} else {
								if (alls[3][i].equals("1")) {
									alls[3][i] = trailer + " " + alls[5][i];
								}
							}
						}

						i++;
					} while (res2.moveToNext());
					// Only [9][0] carries the found label and row count; the rest of row 9 stays
					// null.
					alls[9][0] = context.getString(R.string.found) + " "
							+ formatter.formatkmmi(String.valueOf(i));
				}
				res2.close();
			}
		}
		datab.close();
		return alls;
	}

	/**
	 * Counts rows marked important (vajno=1). COUNT(vajno) skips NULLs, but the WHERE clause
	 * already excludes them, and the result is 0 if the cursor is null.
	 */
	public int getCountImportant() {
		int count = 0;
		ProDb datab = new ProDb(context);
		String s = "SELECT COUNT(vajno) AS broj FROM kamionekipirovka WHERE vajno=1;";
		Cursor res = null;
		res = datab.selectdb(s, res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));

			}
			res.close();
		}
		datab.close();
		return count;
	}

	/**
	 * Has the same 10-row layout as showEkipirovkaAll, restricted to vajno=1 rows and sorted
	 * oldest first. It returns null when no row is important.
	 */
	String[][] showEkipirovkaImportant() {
		int count = 0;
		String[][] alls = null;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb datab = new ProDb(context);
		Cursor res = null;
		Cursor res2 = null;
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from kamionekipirovka where vajno=1 ");
		sbb.append(";");
		res = datab.selectdb(sbb.toString(), res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		if (count != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(" Select  ");
			sb.append(" kamionekipirovkarow_ID, ");
			sb.append(" ek.ekipirovka as ekipirovka, ");
			sb.append(" ekipirovkalotnom, ");
			sb.append(" kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			sb.append(" kolichestvo, ");
			sb.append(" datachas, ");
			sb.append(" nalichenpremahnat ");
			sb.append(" FROM kamionekipirovka ");
			sb.append(" left join ekipirovka as ek using(ekipirovka_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");
			sb.append(" WHERE vajno=1 ");
			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
			sb.append(";");
			res2 = datab.selectdb(sb.toString(), res2);
			if (res2 != null) {
				// Sized by the vajno=1 count, which uses the same condition as the main query.
				alls = new String[10][count];
				int i = 0;
				String truck = context.getString(R.string.truck).toUpperCase();
				String trailer = context.getString(R.string.trailer)
						.toUpperCase();
				String add = context.getString(R.string.additem).toUpperCase();
				String remove = context.getString(R.string.removeitem)
						.toUpperCase();
				if (res2.moveToFirst()) {
					do {
						// alls = [0-orig ekip.ID],[1-datachas],[2-name of
						// ekipirovka],[3-0 or 1 truck or trailer],
						// [4-reg num truck],[5-reg num trailer]
						// [6-quantity],[7-0 or 1 add or remove],
						// [8-0 or 1 add or remove to use with edit]
						alls[0][i] = res2.getString(res2
								.getColumnIndex("kamionekipirovkarow_ID"));
						alls[1][i] = timeDateForms.datachas(res2
								.getString(res2.getColumnIndex("datachas")));
						alls[2][i] = res2.getString(res2
								.getColumnIndex("ekipirovka"));
						alls[3][i] = res2.getString(res2
								.getColumnIndex("kamionremarke"));
						alls[4][i] = res2.getString(res2
								.getColumnIndex("kamion"));
						alls[5][i] = res2.getString(res2
								.getColumnIndex("remarke"));
						alls[6][i] = res2.getString(res2
								.getColumnIndex("kolichestvo"));
						if (nullCheck.notNull(alls[6][i])) {
							alls[6][i] = formatter.formatkmmi(alls[6][i]);
						}

						alls[7][i] = res2.getString(res2
								.getColumnIndex("nalichenpremahnat"));
						alls[8][i] = res2.getString(res2
								.getColumnIndex("nalichenpremahnat"));
						if (nullCheck.notNull(alls[7][i])) {
							if (alls[7][i].equals("0")) {
								alls[7][i] = remove;
							} else if (alls[7][i].equals("1")) {
								alls[7][i] = add;
							}
						}
						if (nullCheck.notNull(alls[3][i])) {
							if (alls[3][i].equals("0")) {

								alls[3][i] = truck + " " + alls[4][i];

							} else {
								if (alls[3][i].equals("1")) {
									alls[3][i] = trailer + " " + alls[5][i];
								}
							}
						}

						i++;
					} while (res2.moveToNext());
					alls[9][0] = context.getString(R.string.found) + " "
							+ formatter.formatkmmi(String.valueOf(i));
				}
				res2.close();
			}
		}
		datab.close();
		return alls;
	}


	/**
	 * Returns HTML table rows for the records matching the same filters as showEkipirovkaAll,
	 * sorted oldest first, or an empty string when nothing matches. The intermediate columns are 0
	 * date via dendatachas2, 1 item, 2 vehicle label, 3 truck and 4 trailer regnomer, 5 kurs_ID, 6
	 * driver name, 7 quantity, 8 status label and 9 comment. Each record becomes one row of 11
	 * cells, the first cell being a row number.
	 */
	String getEkipirovkaDataRecords(
			String start,
			String finish,
			int pokogo,
			int courseID,
			int kamionremarke,
			int kamionremarkeID) {
		int count = 0;
		String[][] alls = null;
		timeDateForms = new TimeDateforms(context);
		formatter = new LFormat();
		ProDb datab = new ProDb(context);
		Cursor res = null;
		Cursor res2 = null;
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from kamionekipirovka as ek ");
		if (nullCheck.notNull(start) || nullCheck.notNull(finish)
				|| (kamionremarke > 0 && kamionremarkeID > 0) || pokogo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokogo == 0) {
			if (nullCheck.notNull(start)) {
				sbb.append(" Date(ek.datachas)>=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(start));
				sbb.append(") ");
			}
			if (nullCheck.notNull(finish)) {
				if (nullCheck.notNull(start)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(ek.datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finish));
				sbb.append(") ");
			}
			if ((kamionremarke == 1 || kamionremarke == 2)
					&& (kamionremarkeID > 0)
					&& (nullCheck.notNull(start) || nullCheck
							.notNull(finish))) {
				sbb.append(" AND ");
			}
			if (kamionremarkeID > 0) {
				if (kamionremarke == 1) {
					sbb.append(" ek.kamion_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				} else if (kamionremarke == 2) {
					sbb.append(" ek.shofior_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				}
			}
		} else {
			if (pokogo == 1) {
				sbb.append(" ek.kurs_ID=");
				sbb.append(courseID);
				sbb.append(" ");
			}
		}

		sbb.append(";");
		res = datab.selectdb(sbb.toString(), res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}

		if (count != 0) {
			StringBuilder sb = new StringBuilder();

			sb.append(" Select  ");
			sb.append(" kamionekipirovkarow_ID, ");
			sb.append(" ek.ekipirovka as ekipirovka, ");
			sb.append(" ekipirovkalotnom, ");
			sb.append(" kamionremarke, ");
			sb.append(" kam.regnomer as kamion, ");
			sb.append(" rem.regnomer as remarke, ");
			// SQLite's || joins first and last name with a space. If either part is NULL, the
			// whole driver value is NULL.
			sb.append(" (sh.ime||' '||sh.familia) as shofior, ");
			sb.append(" kurs_ID, ");
			sb.append(" kolichestvo, ");
			sb.append(" datachas, ");
			sb.append(" komentar, ");
			sb.append(" nalichenpremahnat ");
			sb.append(" FROM kamionekipirovka ");
			sb.append(" left join ekipirovka as ek using(ekipirovka_ID) ");
			sb.append(" left join kamion as kam using(kamion_ID) ");
			sb.append(" left join remarke as rem using(remarke_ID) ");
			sb.append(" left join shofior as sh using(shofior_ID) ");

			if (nullCheck.notNull(start) || nullCheck.notNull(finish)
					|| (kamionremarke > 0 && kamionremarkeID > 0) || pokogo == 1) {
				sb.append(" WHERE ");
			}
			if (pokogo == 0) {

				if (nullCheck.notNull(start)) {
					sb.append(" Date(kamionekipirovka.datachas)>=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(start));
					sb.append(") ");
				}
				if (nullCheck.notNull(finish)) {
					if (nullCheck.notNull(start)) {
						sb.append(" AND ");
					}
					sb.append(" Date(kamionekipirovka.datachas)<=Date(");
					sb.append(DatabaseUtils.sqlEscapeString(finish));
					sb.append(") ");
				}

				if ((kamionremarke == 1 || kamionremarke == 2)
						&& (kamionremarkeID > 0)
						&& (nullCheck.notNull(start) || nullCheck
								.notNull(finish))) {
					sb.append(" AND ");
				}
				if (kamionremarkeID > 0) {
					if (kamionremarke == 1) {
						sb.append(" kamionekipirovka.kamion_ID=");
						sb.append(kamionremarkeID);
						sb.append(" ");
					} else if (kamionremarke == 2) {
						sb.append(" kamionekipirovka.shofior_ID=");
						sb.append(kamionremarkeID);
						sb.append(" ");
					}
				}
			} else {
				if (pokogo == 1) {
					sb.append(" kamionekipirovka.kurs_ID=");
					sb.append(courseID);
					sb.append(" ");
				}
			}

			sb.append(" ORDER BY DateTime(datachas) ");
			sb.append(" ASC ");
			sb.append(";");

			res2 = datab.selectdb(sb.toString(), res2);
			if (res2 != null) {
				// Row 9 here holds each record's comment, not the found summary used by the list
				// methods.
				alls = new String[10][count];
				int i = 0;
				String truck = context.getString(R.string.truck).toUpperCase();
				String trailer = context.getString(R.string.trailer)
						.toUpperCase();
				String add = context.getString(R.string.additem).toUpperCase();
				String remove = context.getString(R.string.removeitem)
						.toUpperCase();
				if (res2.moveToFirst()) {
					do {
						// Uses dendatachas2 instead of the datachas formatting used by the list
						// methods.
						alls[0][i] = timeDateForms.dendatachas2(res2
								.getString(res2.getColumnIndex("datachas")));
						alls[1][i] = res2.getString(res2
								.getColumnIndex("ekipirovka"));
						alls[2][i] = res2.getString(res2
								.getColumnIndex("kamionremarke"));
						alls[3][i] = res2.getString(res2
								.getColumnIndex("kamion"));
						alls[4][i] = res2.getString(res2
								.getColumnIndex("remarke"));
						alls[5][i] = res2.getString(res2
								.getColumnIndex("kurs_ID"));
						alls[6][i] = res2.getString(res2
								.getColumnIndex("shofior"));
						alls[7][i] = res2.getString(res2
								.getColumnIndex("kolichestvo"));
						if (nullCheck.notNull(alls[7][i])) {
							alls[7][i] = formatter.formatkmmi(alls[7][i]);
						}

						alls[8][i] = res2.getString(res2
								.getColumnIndex("nalichenpremahnat"));
						if (nullCheck.notNull(alls[8][i])) {
							if (alls[8][i].equals("0")) {
								alls[8][i] = remove;
							} else if (alls[8][i].equals("1")) {
								alls[8][i] = add;
							}
						}
						// The raw type flag at index 2 is replaced by the label and regnomer.
						// Indexes 3 and 4 keep the plain registration numbers for their own cells.
						if (nullCheck.notNull(alls[2][i])) {
							if (alls[2][i].equals("0")) {
								alls[2][i] = truck + " " + alls[3][i];
							} else {
								if (alls[2][i].equals("1")) {
									alls[2][i] = trailer + " " + alls[4][i];
								}
							}
						}
						alls[9][i] = res2.getString(res2
								.getColumnIndex("komentar"));
						i++;
					} while (res2.moveToNext());
				}
				res2.close();
			}
		}
		// The database is closed before the HTML is built, so the loop below works only on the
		// in-memory arrays.
		datab.close();
		// build HTML table rows
		StringBuilder builder = new StringBuilder(10000);
		// A null alls from an empty or unreadable result yields an empty string instead of a table
		// row.
		if ((alls != null) && (alls[0].length > 0)) {
			for (int i = 0; i < alls[0].length; i++) {
				builder.append("<tr>");
				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				// The row number starts at 1 and counts the records in their sorted order.
				builder.append(i + 1);
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				// A null value produces an empty span, so every row keeps the same 11 cells.
				if (nullCheck.notNull(alls[0][i])) {
					builder.append(alls[0][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[1][i])) {
					builder.append(alls[1][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[2][i])) {
					builder.append(alls[2][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[3][i])) {
					builder.append(alls[3][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[4][i])) {
					builder.append(alls[4][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[5][i])) {
					builder.append(alls[5][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[6][i])) {
					builder.append(alls[6][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[7][i])) {
					builder.append(alls[7][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[8][i])) {
					builder.append(alls[8][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("<td class=\"data2\">");
				builder.append("<span>");
				if (nullCheck.notNull(alls[9][i])) {
					builder.append(alls[9][i]);
				}
				builder.append("</span>");
				builder.append("</td>");

				builder.append("</tr>");
			}
		}
		return builder.toString();
	}

	/**
	 * Runs only the filtered count query shared by the list and export methods. It returns the
	 * number of records that getEkipirovkaDataRecords would turn into table rows for the same
	 * start, finish, pokogo, courseID, kamionremarke and kamionremarkeID. It returns 0 when none
	 * match or the cursor is null.
	 */
	public int checkExport(String start, String finish, int pokogo,
			int courseID, int kamionremarke, int kamionremarkeID,
			int orderedby, int orderedln) {
		int count = 0;
		ProDb datab = new ProDb(context);
		Cursor res = null;
		StringBuilder sbb = new StringBuilder();
		sbb.append("select count(*) as broj from kamionekipirovka as ek ");
		// Builds the same WHERE clause as getEkipirovkaDataRecords, so this count agrees with the
		// rows that method exports.
		if (nullCheck.notNull(start) || nullCheck.notNull(finish)
				|| (kamionremarke > 0 && kamionremarkeID > 0) || pokogo == 1) {
			sbb.append(" WHERE ");
		}
		if (pokogo == 0) {
			if (nullCheck.notNull(start)) {
				sbb.append(" Date(ek.datachas)>=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(start));
				sbb.append(") ");
			}
			if (nullCheck.notNull(finish)) {
				if (nullCheck.notNull(start)) {
					sbb.append(" AND ");
				}
				sbb.append(" Date(ek.datachas)<=Date(");
				sbb.append(DatabaseUtils.sqlEscapeString(finish));
				sbb.append(") ");
			}
			if ((kamionremarke == 1 || kamionremarke == 2)
					&& (kamionremarkeID > 0)
					&& (nullCheck.notNull(start) || nullCheck
							.notNull(finish))) {
				sbb.append(" AND ");
			}
			if (kamionremarkeID > 0) {
				if (kamionremarke == 1) {
					sbb.append(" ek.kamion_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				} else if (kamionremarke == 2) {
					sbb.append(" ek.shofior_ID=");
					sbb.append(kamionremarkeID);
					sbb.append(" ");
				}
			}
		} else {
			if (pokogo == 1) {
				sbb.append(" ek.kurs_ID=");
				sbb.append(courseID);
				sbb.append(" ");
			}
		}

		sbb.append(";");
		res = datab.selectdb(sbb.toString(), res);
		if (res != null) {
			if (res.moveToFirst()) {
				count = res.getInt(res.getColumnIndex("broj"));
			}
			res.close();
		}
		// Only one cursor is opened here, and it is closed before the database is released.
		datab.close();
		return count;
	}
}
