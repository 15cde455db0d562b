package bg.milavan.truckmanagerpro2de;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DBprogbeposhtatById {
	private String[] result = null;
	private TimeDateforms ff;
	private LFormat df;
	private IsNotNull nl = new IsNotNull();

	/**
	 * Builds two HTML row sets from the distance rows (probeg) and fuel rows (gorivo). res[0] has
	 * one row per state with total distance and fuel. res[1] has one row per month snapshot and
	 * state. If probeg has no rows, both strings are empty and probeg[8][0] is never read.
	 */
	String[] getDocDataIftaPoMesec(String startdate, String finishdate, int pokakvo, int kursid, int where, int whoid) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String[][] probeg = getDocDisByStateAll(startdate, finishdate, pokakvo, kursid, where, whoid);

		String[][] gorivo = getDocFuelAllpoShtat(startdate, finishdate, pokakvo, kursid, where, whoid);

		ArrayList<String> state = new ArrayList<String>();
		ArrayList<Integer> statedata = new ArrayList<Integer>();

		// kilomètres par etat
		for (int i = 0; i < probeg[0].length; i++) {
			boolean addstate = true;
			for (int j = 0; j < state.size(); j++) {
				if (state.get(j).equals(probeg[4][i])) {
					addstate = false;
					break;
				}
			}
			if (addstate == true) {
				state.add(probeg[4][i]);
				statedata.add(0);
			}
		}
		int base = 0;
		int statesi = state.size();
		for (int i = 0; i < probeg[0].length; i++) {
			if (i > 0) {
				// A state change only counts inside the same kurs id (row 12). The odometer
				// distance since the last change (base) is credited to the state of row i. Then
				// base moves to i.
				if (!probeg[4][i].equals(probeg[4][i - 1]) && probeg[12][i].equals(probeg[12][i - 1])) {

					for (int j = 0; j < statesi; j++) {

						if (probeg[4][i].equals(state.get(j))) {
							// Example: odometer 1000 at base and 1250 at i adds 250 to the state
							// of row i.
							int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
							if (statedata.get(j) == null) {
								statedata.set(j, result);
							} else if (statedata.get(j) != null) {
								statedata.set(j, (statedata.get(j) + result));
							}
						}

					}
					base = i;

				} else if (base == 0 && i == probeg[0].length - 1) {
					if (probeg[12][0].equals(probeg[12][i])) {
						for (int j = 0; j < statesi; j++) {

							if (probeg[4][i].equals(state.get(j))) {
								int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base]);
								if (statedata.get(j) == null) {
									statedata.set(j, result);
								} else if (statedata.get(j) != null) {
									statedata.set(j, (statedata.get(j) + result));
								}
							}

						}
						base = i;
					}
				}
			}
		}

		ArrayList<String> state2 = new ArrayList<String>();
		ArrayList<Integer> statedata2 = new ArrayList<Integer>();
		ArrayList<String> Mstatedate = new ArrayList<String>();
		ArrayList<String> Mstate = new ArrayList<String>();
		ArrayList<Integer> Mstatedata = new ArrayList<Integer>();
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();

		// Second pass with the same crediting rule, so statedata2 ends equal to statedata. It also
		// records month snapshots of the running totals.
		for (int i = 0; i < probeg[0].length; i++) {
			boolean addstate2 = true;
			for (int j = 0; j < state2.size(); j++) {
				if (state2.get(j).equals(probeg[4][i])) {
					addstate2 = false;
					break;
				}
			}
			if (addstate2 == true) {
				state2.add(probeg[4][i]);
				statedata2.add(0);
			}
		}
		int base2 = 0;
		int statesi2 = state2.size();

		for (int i = 0; i < probeg[0].length; i++) {
			if (i > 0) {

				Date date1;
				Date date2;
				if (!probeg[4][i].equals(probeg[4][i - 1]) && probeg[12][i].equals(probeg[12][i - 1])) {

					for (int j = 0; j < statesi2; j++) {
						if (probeg[4][i].equals(state2.get(j))) {
							try {

								date1 = sdf.parse(probeg[1][i]);
								date2 = sdf.parse(probeg[1][i - 1]);

								cal1.setTime(date1);
								cal2.setTime(date2);

							} catch (ParseException e) {
								date1 = null;
								date2 = null;
							}
							// A snapshot is taken only on rows where the state changes. It is
							// skipped if either date fails to parse, but the distance is still
							// credited. A new month or year adds one block of statesi2 entries,
							// labelled with the previous row's date.
							if (date1 != null && date2 != null) {
								if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
									if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
										if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {

											for (int k = 0; k < statesi2; k++) {
												Mstatedate.add(probeg[1][i - 1]);
												Mstate.add(state2.get(k));
												Mstatedata.add(statedata2.get(k));
											}
										}
									}
								} else if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
									for (int k = 0; k < statesi2; k++) {
										Mstatedate.add(probeg[1][i - 1]);
										Mstate.add(state2.get(k));
										Mstatedata.add(statedata2.get(k));
									}
								}
							}

							// The snapshot above is taken before this row's distance is added, so
							// the block holds totals up to the month being closed.
							int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);

							if (statedata2.get(j) == null) {
								statedata2.set(j, result);
							} else if (statedata2.get(j) != null) {
								statedata2.set(j, (statedata2.get(j) + result));
							}
							// The last row adds a closing block with the final totals.
							if (i == probeg[0].length - 1) {
								for (int k = 0; k < statesi2; k++) {
									Mstatedate.add(probeg[1][i]);
									Mstate.add(state2.get(k));
									Mstatedata.add(statedata2.get(k));
								}
							}
						}
					}
					base2 = i;

				} else if (base2 == 0 && i == probeg[0].length - 1) {
					if (probeg[12][0].equals(probeg[12][i])) {

						for (int j = 0; j < statesi2; j++) {
							if (probeg[4][i].equals(state2.get(j))) {
								try {
									date1 = sdf.parse(probeg[1][i]);
									date2 = sdf.parse(probeg[1][i - 1]);
									cal1.setTime(date1);
									cal2.setTime(date2);

								} catch (ParseException e) {
									date1 = null;
									date2 = null;
								}
								if (date1 != null && date2 != null) {
									if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
										if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
											if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
												for (int k = 0; k < statesi2; k++) {
													Mstatedate.add(probeg[1][i - 1]);
													Mstate.add(state2.get(k));
													Mstatedata.add(statedata2.get(k));
												}
											}
										}
									} else if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
										for (int k = 0; k < statesi2; k++) {
											Mstatedate.add(probeg[1][i - 1]);
											Mstate.add(state2.get(k));
											Mstatedata.add(statedata2.get(k));
										}
									}
								}
								int result = Integer.parseInt(probeg[2][i]) - Integer.parseInt(probeg[2][base2]);
								if (statedata2.get(j) == null) {
									statedata2.set(j, result);
								} else if (statedata2.get(j) != null) {
									statedata2.set(j, (statedata2.get(j) + result));
								}
								if (i == probeg[0].length - 1) {
									for (int k = 0; k < statesi2; k++) {
										Mstatedate.add(probeg[1][i]);
										Mstate.add(state2.get(k));
										Mstatedata.add(statedata2.get(k));
									}
								}
							}
						}
						base2 = i;
					}
				}
			}
		}

		int sizelist = Mstatedata.size();
		ArrayList<String> Mstatedatastr = new ArrayList<String>();
		for (int i = 0; i < sizelist; i++) {
			// Convert to the month label before comparing with the previous entry, which was
			// converted on an earlier iteration.
			Mstatedate.set(i, ff.mesecgodina(Mstatedate.get(i)));
			if (i > 0) {
				if (!Mstatedate.get(i).equals(Mstatedate.get(i - 1))) {
					// turn cumulative totals into per-month values by subtracting the previous month's block
					int n = i;
					// This assumes every block has exactly statesi2 entries in state2 order, so n
					// and p step through matching states. Example: cumulative 300 in one block and
					// 750 in the next gives 450.
					for (int p = i - statesi2; p < i; p++) {
						if (n < i + statesi2) {
							if (Mstate.get(n).equals(Mstate.get(p))) {
								Mstatedata.set(n, Mstatedata.get(n) - Mstatedata.get(p));
							}
							n++;
						}
					}
				}
			}
			Mstatedatastr.add(i, df.formatkmmi(String.valueOf(Mstatedata.get(i))));

		}

		ArrayList<String> kursids = new ArrayList<String>();
		// Distinct kurs ids from the distance rows. Fuel rows whose kurs id (row 17) is not among
		// them are ignored.
		for (int i = 0; i < probeg[0].length; i++) {
			boolean addkursid = true;
			for (int j = 0; j < kursids.size(); j++) {
				if (kursids.get(j).equals(probeg[12][i])) {
					addkursid = false;
					break;
				}
			}
			if (addkursid) {
				kursids.add(probeg[12][i]);
			}
		}

		// fuel part
		ArrayList<String> gorivostate = new ArrayList<String>();
		ArrayList<Double> gorivoobem = new ArrayList<Double>();
		ArrayList<String> Mgorivodate = new ArrayList<String>();
		ArrayList<String> Mgorivostate = new ArrayList<String>();
		ArrayList<Double> Mgorivoobem = new ArrayList<Double>();
		ArrayList<String> Mgorivoobemstr = new ArrayList<String>();
		// gorivostate copies state2, so index s lines up with the distance states.
		for (int i = 0; i < statesi2; i++) {
			gorivostate.add(state2.get(i));
			gorivoobem.add(0.0);
		}
		Date gdate1 = new Date();
		Date gdate2 = new Date();
		Calendar gcal1 = Calendar.getInstance();
		Calendar gcal2 = Calendar.getInstance();

		int idssize = kursids.size();
		if (gorivo != null && gorivo[0].length > 0) {
			for (int i = 0; i < gorivo[0].length; i++) {
				for (int j = 0; j < idssize; j++) {
					if (gorivo[17][i].equals(kursids.get(j))) {

						for (int s = 0; s < statesi2; s++) {

							// Fuel rows with a null state are never counted.
							if (nl.notNull(gorivo[8][i]) && gorivo[8][i].equals(gorivostate.get(s))) {

								if (i > 0) {

									try {

										gdate1 = sdf.parse(gorivo[0][i]);
										gdate2 = sdf.parse(gorivo[0][i - 1]);

										gcal1.setTime(gdate1);
										gcal2.setTime(gdate2);

									} catch (ParseException e) {
										gdate1 = null;
										gdate2 = null;
									}
									if (gdate1 != null && gdate2 != null) {
										// A month or year change against the previous fuel row,
										// matched or not, stores a block of the fuel totals so
										// far. Unlike distance, these blocks stay cumulative and
										// are not turned into per-month differences.
										if (gcal1.get(Calendar.YEAR) == gcal2.get(Calendar.YEAR)) {
											if (gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)) {
												if (gcal1.get(Calendar.MONTH) != gcal2.get(Calendar.MONTH)) {
													for (int ss = 0; ss < statesi2; ss++) {
														Mgorivodate.add(gorivo[0][i - 1]);
														Mgorivoobem.add(gorivoobem.get(ss));
														Mgorivostate.add(gorivostate.get(ss));
													}
												}
											}
										} else if (gcal1.get(Calendar.YEAR) != gcal2.get(Calendar.YEAR)) {
											for (int ss = 0; ss < statesi2; ss++) {
												Mgorivodate.add(gorivo[0][i - 1]);
												Mgorivoobem.add(gorivoobem.get(ss));
												Mgorivostate.add(gorivostate.get(ss));
											}
										}
									}
								}
								if (gorivoobem.get(s) != null) {
									gorivoobem.set(s, gorivoobem.get(s) + Double.parseDouble(gorivo[4][i]));
								} else {
									gorivoobem.set(s, Double.parseDouble(gorivo[4][i]));
								}
								// A closing block is added only if the last fuel row matched a
								// kurs id and state.
								if (i == gorivo[0].length - 1) {
									for (int ss = 0; ss < statesi2; ss++) {
										Mgorivodate.add(gorivo[0][i]);
										Mgorivoobem.add(gorivoobem.get(ss));
										Mgorivostate.add(gorivostate.get(ss));
									}
								}
							}
						}
					}
				}

			}

		}

		int formatr = Mgorivodate.size();
		for (int i = 0; i < formatr; i++) {
			if (nl.notNull(Mgorivodate.get(i))) {
				Mgorivodate.set(i, ff.mesecgodina(Mgorivodate.get(i)));
			}
			// gorivoobem never holds null, so Mgorivoobemstr keeps the same indexes as
			// Mgorivodate.
			if (Mgorivoobem.get(i) != null) {
				Mgorivoobemstr.add(df.formatdigit(String.valueOf(Mgorivoobem.get(i))));
			}
		}

		StringBuilder sb = new StringBuilder();

		// statesi equals statesi2 because both lists come from the same dedup of probeg, so
		// gorivostate can be indexed with j < statesi.
		for (int i = 0; i < statesi; i++) {

			sb.append("<tr>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			sb.append(i + 1);
			sb.append("</span>");
			sb.append("</td>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			sb.append(state.get(i));
			sb.append("</span>");
			sb.append("</td>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			sb.append(df.formatkmmi(String.valueOf(statedata.get(i))));
			sb.append(" ");
			// The distance unit is taken from the first probeg row for all rows.
			sb.append(probeg[8][0]);
			sb.append("</span>");
			sb.append("</td>");
			sb.append("<td class=\"data2\">");
			sb.append("<span>");
			if (gorivo != null) {
				if (gorivo[0].length > 0) {
					for (int j = 0; j < statesi; j++) {
						if (gorivostate.get(j).equals(state.get(i))) {
							sb.append(df.formatdigit(String.valueOf(gorivoobem.get(j))));
							sb.append(" ");
							sb.append(gorivo[13][0]);

						}
					}
				}
			}
			sb.append("</span>");
			sb.append("</td>");

			sb.append("</tr>");
		}

		int gorivosize = Mgorivodate.size();
		StringBuilder sb2 = new StringBuilder();
		int rows = Mstatedate.size();

		for (int i = 0; i < rows; i++) {

			sb2.append("<tr>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(i + 1);
			sb2.append("</span>");
			sb2.append("</td>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(Mstatedate.get(i));
			sb2.append("</span>");
			sb2.append("</td>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(Mstate.get(i));
			sb2.append("</span>");
			sb2.append("</td>");
			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			sb2.append(Mstatedatastr.get(i));
			sb2.append(" ");
			sb2.append(probeg[8][0]);
			sb2.append("</span>");
			sb2.append("</td>");

			sb2.append("<td class=\"data2\">");
			sb2.append("<span>");
			if (gorivo != null) {
				if (gorivo[0].length > 0) {
					// The fuel cell takes every fuel block with the same state and month label.
					// Several blocks in one month are all written into the same cell.
					for (int j = 0; j < gorivosize; j++) {
						if (Mgorivostate.get(j).equals(Mstate.get(i))) {
							if (Mgorivodate.get(j).equals(Mstatedate.get(i))) {
								sb2.append(Mgorivoobemstr.get(j));
								sb2.append(" ");
								sb2.append(gorivo[13][0]);
							}
						}
					}
				}
			}
			sb2.append("</span>");
			sb2.append("</td>");

			sb2.append("</tr>");
		}

		String[] res = new String[2];
		res[0] = sb.toString();
		res[1] = sb2.toString();
		return res;
	}
}
