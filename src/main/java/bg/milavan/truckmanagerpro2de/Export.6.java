package bg.milavan.truckmanagerpro2de;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.Spinner;

// An activity that starts report exports.
// The methods below read the selected course, driver and truck from the spinners,
// then run the matching report generator on a background thread.
@SuppressWarnings("deprecation")
public class Export extends ActionBarActivity {
	private String startdate = null, enddate = null;
	private String[][] kursove_arr = null, kamions_arr = null,
			shofiors_arr = null;
	private String[] kamionspin_arr = null, shofspin_arr = null;
	private Spinner spinkursove, spinkursdata, spinkakvokamshofior,
			spinkojkamshof;
	private ProgressDialog pdialog = null;
	private Handler handler = null;
	/**
	 * Written by the worker thread and read after its handler message, so it is volatile for
	 * cross-thread visibility.
	 */
	private volatile String[] resultexport  = null;
	private String run;
	/**
	 * Each export method below sets its own code, 14 through 20, so this holds the export started
	 * last.
	 */
	private int kojstartira = 0;
	private IsNotNull nl;
	/**
	 * Only the exports with an XLS generator set supportsXls to true. useXls picks that generator
	 * over the HTML one.
	 */
	private boolean useXls = false, supportsXls = false;

	/**
	 * Sets code 14 and runs FoodDataHtml on a worker thread with the selected course, period mode,
	 * truck-or-driver choice and item.
	 */
	private void exportHranaData() {
		kojstartira = 14;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				// Row 0 of kursove_arr holds the ids, and the course spinner position indexes it
				// directly with no offset.
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		// Stays 0 when no course data is loaded or the selected id is null.
		int kursid = 0;
		// parseInt throws NumberFormatException on a non-numeric id.
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		// 1 selects trucks and 2 selects drivers, as the branches below show. Any other value
		// leaves kojid 0 when both lists are loaded.
		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		// Position 0 of the item spinner has no id of its own, so kojid stays 0. Position n reads
		// id index n - 1, so position 3 reads index 2. If neither list has entries, kojid stays 0
		// and kyde keeps its spinner value.
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				// Only drivers are loaded, so kyde is forced to 2 whatever the type spinner shows.
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				// Only trucks are loaded, so kyde is forced to 1 whatever the type spinner shows.
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		// The Runnable can only capture final locals, so the values are fixed here. Later spinner
		// changes do not reach a running export.
		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Shown before the thread starts, so it is up before the handler message can arrive.
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives the worker thread its own Looper, which Android requires before a Handler
				// is created on that thread.
				Looper.prepare();
				FoodDataHtml exHl = new FoodDataHtml(getApplicationContext(), startdate, enddate,
						fpokakvo, fkursid, fkyde, fkojid);
				// resultexport must be assigned before the message is sent, or the handler may
				// read the previous value.
				resultexport = exHl.exportDoc();
				// Only the HTML generators get delete(). The XLS branches below never call it.
				exHl.delete();
				handler.sendEmptyMessage(0);
				// Runs this thread's message queue and returns only once the Looper is quit.
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 15, repeats the selection steps of exportHranaData, then runs the XLS or HTML
	 * tech-def generator depending on useXls.
	 */
	private void exportTechDefData() {
		kojstartira = 15;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					TechDefDataXLS exHl = new TechDefDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					TechDefDataHtml exHl = new TechDefDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 16 and uses the same selection steps, with an XLS or HTML authority generator
	 * chosen by useXls.
	 */
	private void exportAuthorityCheckData() {
		kojstartira = 16;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					AuthorityDataXLS exHl = new AuthorityDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					AuthorityDataHtml exHl = new AuthorityDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 17 and uses the same selection steps, with RunsDataXLS or RunsDataHtml chosen by
	 * useXls.
	 */
	private void exportRunData() {
		kojstartira = 17;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					RunsDataXLS exHl = new RunsDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					RunsDataHtml exHl = new RunsDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Sets code 18 and uses the same selection steps, with RunDataXLS or RunDataHtml chosen by
	 * useXls.
	 */
	private void exportRunRecordData() {
		kojstartira = 18;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		// Marks the current export as one that has an XLS variant.
		supportsXls = true;
		// Read once on the UI thread, so the worker uses the format chosen when the export
		// started.
		final boolean f_useXls = useXls;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if (f_useXls) {
					RunDataXLS exHl = new RunDataXLS(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
						resultexport = exHl.exportDoc();
				} else if (!f_useXls) {
					RunDataHtml exHl = new RunDataHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				}
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Sets code 19 and runs TimeLineHtml only. It leaves supportsXls unchanged, since this export
	 * has no XLS generator.
	 */
	private void exportTimeLine() {
		kojstartira = 19;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				
					TimeLineHtml exHl = new TimeLineHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Sets code 20 and runs RunDataHitchcockHtml only. It leaves supportsXls unchanged, since this
	 * export has no XLS generator.
	 */
	private void exportRunReportHitchcock() {
		kojstartira = 20;
		String kursid_str = null;
		int pokakvo = spinkursdata.getSelectedItemPosition();
		if (kursove_arr != null) { // Има зареденначални данни
			if (kursove_arr[0].length > 0) {
				kursid_str = kursove_arr[0][spinkursove.getSelectedItemPosition()];
			}
		}

		int kursid = 0;
		if (nl.notNull(kursid_str))
			kursid = Integer.parseInt(kursid_str);

		int kyde = spinkakvokamshofior.getSelectedItemPosition();

		int koj = spinkojkamshof.getSelectedItemPosition();
		int kojid = 0;
		if (koj > 0) {
			String koj_str = null;

			if (kamionspin_arr != null && shofspin_arr != null
					&& kamionspin_arr.length > 0 && shofspin_arr.length > 0) {
				if (kyde == 1) {
					koj_str = kamions_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				} else if (kyde == 2) {
					koj_str = shofiors_arr[0][koj - 1];
					if (nl.notNull(koj_str)) {
						kojid = Integer.parseInt(koj_str);
					}
				}
			} else if ((kamionspin_arr == null || kamionspin_arr.length == 0)
					&& (shofspin_arr != null && shofspin_arr.length > 0)) {
				koj_str = shofiors_arr[0][koj - 1];
				kyde = 2;
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			} else if ((kamionspin_arr != null && kamionspin_arr.length > 0)
					&& (shofspin_arr == null || shofspin_arr.length == 0)) {
				kyde = 1;
				koj_str = kamions_arr[0][koj - 1];
				if (nl.notNull(koj_str)) {
					kojid = Integer.parseInt(koj_str);
				}
			}
		}

		final int fpokakvo = pokakvo, fkursid = kursid, fkyde = kyde, fkojid = kojid;
		pdialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				
					RunDataHitchcockHtml exHl = new RunDataHitchcockHtml(getApplicationContext(), startdate,
							enddate, fpokakvo, fkursid, fkyde, fkojid);
					resultexport = exHl.exportDoc();
					exHl.delete();
				
				handler.sendEmptyMessage(0);
				Looper.loop();
			}
		}).start();
	}
}
