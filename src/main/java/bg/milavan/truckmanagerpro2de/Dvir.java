/*
 * Builds an inspection summary from the launch extras and the results CheckStatic holds, lets the
 * driver switch one list between that summary and the per-test results, optionally captures a
 * drawn signature, and on save writes one check row followed by rows that depend on it. The check
 * row is inserted first because its generated id keys the test-result rows, defect rows, photo
 * links and odometer row. If that insert does not return a positive id, nothing else is written
 * and a toast is shown. The podpis field links the signature label's toggle with save, which reads
 * the pad only while it is shown.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Driver vehicle inspection report of a daily check: shows what NewCheck collected in CheckStatic,
 * takes the driver's signature and saves the check with its test results, technical defects,
 * photo links and odometer reading. Save returns RESULT_OK, so NewCheck closes as well; Cancel
 * returns RESULT_CANCELED and NewCheck keeps its marks.
 */
public class Dvir extends Activity {

	private LFormat formatter;
	private TimeDateforms dateFormatter;
	private IsNotNull nullChecker;
	private CheckStatic checkresultat;
	private ProDb db;
	private TextView titel, tpodpis, clear, cleardiv, save, cancel;
	private Spinner incrdecr;
	private ListView lview1;
	private SignatureView epodpis;
	/**
	 * Filled once by checkInfo in onCreate: row 0 holds the eleven labels and row 1 the matching
	 * values, and a value cell stays null when its data is absent.
	 */
	private String[][] info_arr = null;
	private ArrayAdapter<String> info_ad;
	private ArrayAdapter<String> tests_ad;
	/**
	 * Static, so every instance shares the font most recently loaded by onCreate.
	 */
	private static Typeface fonta;
	private MyFonts font;
	/**
	 * Position 0 selects the details list and position 1 the tests list in the selection listener.
	 */
	private String[] spin_arr = new String[2];

	// extras from NewCheck
	private int proverkakakvo = 0, koga = 0, kamion = 0, kursid = 0;
	/**
	 * Any of these may be null; save leaves null ones out of its rows, and checkInfo leaves the
	 * matching value cell empty.
	 */
	private String koeremarke = null, rem1 = null, rem2 = null, checklis = null, shofior = null,
			odo = null, location = null;

	/**
	 * 0 = signature pad hidden and nothing signed, 1 = pad shown and its picture saved.
	 */
	private int podpis = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvir_act);
		setTitle("");
		// Locks the orientation the activity started in, so turning the device does not rotate or
		// recreate the screen while the driver signs.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Opened here and released in onDestroy; every write made by save goes through this one
		// helper.
		db = new ProDb(this);
		dateFormatter = new TimeDateforms(this);
		nullChecker = new IsNotNull();
		font = new MyFonts(this);
		fonta = font.font(3);
		formatter = new LFormat();
		checkresultat = new CheckStatic();

		// koeremarke comes only for check unit 1, rem1 and rem2 only for unit 2, and any of them
		// may be null.
		Bundle dv_data = getIntent().getExtras();
		proverkakakvo = dv_data.getInt("proverkakakvo");
		koeremarke = dv_data.getString("koeremarke");
		rem1 = dv_data.getString("rem1");
		rem2 = dv_data.getString("rem2");
		koga = dv_data.getInt("koga");
		checklis = dv_data.getString("checklis");
		shofior = dv_data.getString("shofior");
		kamion = dv_data.getInt("kamion");
		odo = dv_data.getString("odo");
		// Trimmed once, so both the displayed odometer and the saved kilometre values carry no
		// surrounding blanks.
		if (odo != null) {
			odo = odo.trim();
		}
		location = dv_data.getString("location");
		kursid = dv_data.getInt("kursid");

		titel = (TextView) findViewById(R.id.titel);
		incrdecr = (Spinner) findViewById(R.id.incrdecr);
		lview1 = (ListView) findViewById(R.id.lview1);
		tpodpis = (TextView) findViewById(R.id.tpodpis);
		clear = (TextView) findViewById(R.id.clear);
		cleardiv = (TextView) findViewById(R.id.cleardiv);
		epodpis = (SignatureView) findViewById(R.id.epodpis);
		save = (TextView) findViewById(R.id.save);
		cancel = (TextView) findViewById(R.id.cancel);

		titel.setTypeface(fonta);
		titel.setText(getString(R.string.dvir).toUpperCase());
		tpodpis.setText(getString(R.string.signature).toUpperCase());
		clear.setText(getString(R.string.clear).toUpperCase());
		save.setText(getString(R.string.save).toUpperCase());
		cancel.setText(getString(R.string.cancel).toUpperCase());

		// The pad, its clear button and its divider start hidden, matching podpis = 0.
		clear.setVisibility(View.GONE);
		cleardiv.setVisibility(View.GONE);
		epodpis.setVisibility(View.GONE);
		// The pad keeps a drawing cache, which the clear button destroys and rebuilds.
		epodpis.setDrawingCacheEnabled(true);

		spin_arr[0] = getString(R.string.info);
		spin_arr[1] = getString(R.string.tests);
		ArrayAdapter<String> spin_ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner, spin_arr);
		spin_ad.setDropDownViewResource(R.layout.myspinnerdrop);
		incrdecr.setAdapter(spin_ad);

		// Must run after the extras are read, since every value cell is derived from them.
		info_arr = checkInfo();
		info_ad = new Ad_Show1small(getApplicationContext(), info_arr, info_arr[0]);
		tests_ad = new Ad_chechtest_showres_tests(getApplicationContext(), checkresultat.getTests());
		lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
		lview1.setDividerHeight(1);
		lview1.setAdapter(info_ad);

		// The Spinner fires once after layout for position 0, so the details list shows first.
		incrdecr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Position 0 shows the details and 1 shows the tests; any other position changes
				// nothing.
				if (arg2 == 0) {
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.bluedark)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(info_ad);
				} else if (arg2 == 1) {
					lview1.setDivider(new ColorDrawable(getResources().getColor(R.color.blue)));
					lview1.setDividerHeight(1);
					lview1.setAdapter(tests_ad);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// The label toggles podpis between 0 and 1. While 1, the pad and the clear button show.
		tpodpis.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (podpis == 0) {
					podpis = 1;
					tpodpis.setTextColor(getResources().getColor(R.color.yellow));
					epodpis.setVisibility(View.VISIBLE);
					clear.setVisibility(View.VISIBLE);
					cleardiv.setVisibility(View.VISIBLE);
				} else if (podpis == 1) {
					podpis = 0;
					tpodpis.setTextColor(getResources().getColor(R.color.white));
					epodpis.setVisibility(View.GONE);
					clear.setVisibility(View.GONE);
					cleardiv.setVisibility(View.GONE);
				}
			}
		});

		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dropping and rebuilding the cache makes getPodpis, which reads the cache rather
				// than the view, see the cleared pad instead of the earlier strokes.
				epodpis.clear();
				epodpis.destroyDrawingCache();
				epodpis.buildDrawingCache(true);
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Nothing is written on this path.
				Intent i = new Intent();
				setResult(Activity.RESULT_CANCELED, i);
				finish();
			}
		});

		save.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A single stamp is shared by the check, its defects and the odometer row, so all
				// three carry the same datachas.
				String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				int[] res = checkresultat.getResults();
				String[] komentar = checkresultat.getKomentar();
				String[] tehdef = checkresultat.getTehdefkomentar();
				int[] vajno = checkresultat.getVajno();
				int[] snimka = checkresultat.getSnimka();

				// 0 = every marked test passed, 1 = at least one failed.
				int statusok = 0;
				// Same rule as checkInfo: any result equal to 2 fails the whole check, so results
				// {1, 2, 1} give statusok 1.
				for (int y = 0; y < res.length; y++) {
					if (res[y] == 2) {
						statusok = 1;
					}
				}

				// insertdb cannot bind null, so absent extras are left out.
				ContentValues vals = new ContentValues();
				vals.put("kurs_ID", kursid);
				vals.put("datachas", stamp);
				if (nullChecker.notNull(checklis)) {
					vals.put("spisyk_ID", checklis);
				}
				vals.put("proverkatip", koga);
				vals.put("proverkakamionremarka", proverkakakvo);
				vals.put("kamion_ID", kamion);
				if (nullChecker.notNull(rem1)) {
					vals.put("remarke_ID", rem1);
				}
				if (nullChecker.notNull(rem2)) {
					vals.put("remarke2_ID", rem2);
				}
				if (nullChecker.notNull(koeremarke)) {
					vals.put("koeremarke_ID", koeremarke);
				}
				if (nullChecker.notNull(shofior)) {
					vals.put("shofior_ID", shofior);
				}
				if (nullChecker.notNull(odo)) {
					vals.put("odometar", odo);
				}
				if (nullChecker.notNull(location)) {
					vals.put("mestopolojenie", location);
				}
				vals.put("statusokproblem", statusok);
				// The pad is read only while it is shown, so a hidden pad or an empty cache saves
				// podpis 0 with no image.
				String podpisimg = null;
				if (podpis == 1) {
					podpisimg = getPodpis();
				}
				if (nullChecker.notNull(podpisimg)) {
					vals.put("podpis", 1);
					vals.put("podpisimg", podpisimg);
				} else {
					vals.put("podpis", 0);
				}

				// Anything not above 0 counts as a failed insert, and only the toast follows.
				long checkid = db.insertdb("dnevnaproverka", vals, "dnevnaproverka_ID");
				if (checkid > 0) {
					String checkid_str = String.valueOf(checkid);

					// The checklist rows come in testnomer order, the same order NewCheck gave
					// the tests in CheckStatic, so index i of both is one test.
					String[][] spisposarr = null;
					if (nullChecker.notNull(checklis)) {
						spisposarr = new DBspisykproverkaById(getApplicationContext(), 0).allBySpisyk(checklis);
					}
					// Without a checklist, or with an empty one, no test, defect or photo rows are
					// written, but the odometer row still is.
					if (spisposarr != null && spisposarr[0].length > 0) {
						int n = spisposarr[0].length;

						// test results, column-major
						String[][] tests_arr = new String[8][n];
						for (int i = 0; i < n; i++) {
							tests_arr[0][i] = checkid_str;
							tests_arr[1][i] = checklis;
							tests_arr[2][i] = spisposarr[0][i];
							tests_arr[3][i] = String.valueOf(res[i]);
							tests_arr[4][i] = komentar[i];
							tests_arr[5][i] = String.valueOf(vajno[i]);
							// 0 when the test has no photo; the result lists read it as text
							tests_arr[6][i] = String.valueOf(snimka[i]);
							// A non-null defect text gives "1" and null gives "0", so the result
							// row records whether a defect row exists for the same test.
							if (tehdef[i] != null) {
								tests_arr[7][i] = "1";
							} else {
								tests_arr[7][i] = "0";
							}
						}
						db.rawsqldnevnprovtests(tests_arr);

						// Technical defects, one lot number each. Only entries with a datachas
						// become rows, and their result rows must already exist (above).
						String[][] tehdef_arr = new String[13][n];
						// Lots continue from activeLotN and only defective tests take one: with
						// activeLotN 5 and defects at tests 0 and 3, they get lots 6 and 7, while
						// every other column stays null.
						int lot = new DBtechnicheskidefektById(getApplicationContext(), 0).activeLotN();
						// Unit 1 takes its first trailer from koeremarke and any other unit takes
						// it from rem1, the same choice checkInfo makes for display.
						String trailer1_id = rem1;
						if (proverkakakvo == 1) {
							trailer1_id = koeremarke;
						}
						for (int i = 0; i < n; i++) {
							if (tehdef[i] != null) {
								lot++;
								tehdef_arr[0][i] = String.valueOf(lot);
								tehdef_arr[1][i] = String.valueOf(kursid);
								tehdef_arr[2][i] = shofior;
								tehdef_arr[3][i] = String.valueOf(kamion);
								tehdef_arr[4][i] = trailer1_id;
								tehdef_arr[5][i] = rem2;
								tehdef_arr[6][i] = tehdef[i];
								tehdef_arr[7][i] = stamp;
								// 0 = found, 1 = fixed
								tehdef_arr[8][i] = "0";
								tehdef_arr[9][i] = String.valueOf(vajno[i]);
								tehdef_arr[10][i] = checkid_str;
								tehdef_arr[11][i] = checklis;
								tehdef_arr[12][i] = spisposarr[0][i];
							}
						}
						db.rawsqltehdeftests(tehdef_arr);

						// photos of the tests
						List<List<Long>> images = checkresultat.getImageToTest();
						db.rawsqlTestImage(spisposarr[0], images, checkid_str, checklis);
						// The pictures were saved with the run only; they now point at this check
						// too.
						for (int i = 0; i < images.size(); i++) {
							for (int s = 0; s < images.get(i).size(); s++) {
								ContentValues snv = new ContentValues();
								// Each picture id gets its own update, so two tests holding 2 and
								// 1 pictures make three updates.
								snv.put("dnevnaproverka_ID", checkid);
								db.updatedb("snimka", snv, "snimka_ID=?", new String[]{String.valueOf(images.get(i).get(s))});
							}
						}
					}

					// odometer log, code 4 = daily check
					ContentValues prob = new ContentValues();
					// The row links to the check through vryzka_ID; without odo the kilometre
					// column is left out.
					if (nullChecker.notNull(odo)) {
						prob.put("kilometri", odo);
					}
					prob.put("kamion_ID", kamion);
					if (nullChecker.notNull(shofior)) {
						prob.put("shofior_ID", shofior);
					}
					prob.put("kurs_ID", kursid);
					prob.put("vryzka_ID", checkid);
					prob.put("datachas", stamp);
					prob.put("opisanieotkydesadannite", 4);
					db.insertdb("probegkamionsh", prob, "probegkamionsh_ID");

					Intent i = new Intent();
					setResult(Activity.RESULT_OK, i);
					// Hides a keyboard that may still be open before closing; with no focused view
					// there is nothing to hide.
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputManager != null && getCurrentFocus() != null) {
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
					finish();
				} else {
					// The activity stays open with its marks and signature, so save can be tapped
					// again.
					Toast.makeText(getApplicationContext(), getString(R.string.systemerror), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Row 0 holds upper-cased labels and row 1 the values, in the order of
	 * DBgetDnevnaproverkaById.showCheckID.
	 */
	private String[][] checkInfo() {
		// Eleven cells per row, matching the eleven labels set below.
		String[][] alls = new String[2][11];
		String[] checks_arr = getResources().getStringArray(R.array.checkstypearr);
		String[] units = getResources().getStringArray(R.array.checkunits);
		alls[0][0] = getString(R.string.dateandtime).toUpperCase();
		alls[0][1] = getString(R.string.check).toUpperCase();
		alls[0][2] = getString(R.string.checktype).toUpperCase();
		alls[0][3] = getString(R.string.checklist).toUpperCase();
		alls[0][4] = getString(R.string.driver).toUpperCase();
		alls[0][5] = getString(R.string.truck).toUpperCase();
		alls[0][6] = getString(R.string.truckodometer).toUpperCase();
		alls[0][7] = getString(R.string.trailer1).toUpperCase();
		alls[0][8] = getString(R.string.trailer2).toUpperCase();
		alls[0][9] = getString(R.string.location).toUpperCase();
		alls[0][10] = getString(R.string.status).toUpperCase();

		// Shows the time the screen opened; save later takes its own stamp, so the two may differ.
		alls[1][0] = dateFormatter.datachas(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// Codes outside the string arrays leave the cell null instead of throwing.
		if (proverkakakvo >= 0 && proverkakakvo < units.length) {
			alls[1][1] = units[proverkakakvo];
		}
		if (koga >= 0 && koga < checks_arr.length) {
			alls[1][2] = checks_arr[koga];
		}
		DBgetSpisykById spisyk_obj = new DBgetSpisykById(getApplicationContext(), 0);
		String[][] spisyci = spisyk_obj.all();
		if (spisyci != null && nullChecker.notNull(checklis)) {
			// Linear search of the ids in column 0; the name comes from column 1, and if an id
			// repeats, the last match wins.
			for (int r = 0; r < spisyci[0].length; r++) {
				if (spisyci[0][r].equals(checklis)) {
					alls[1][3] = spisyci[1][r];
				}
			}
		}
		if (nullChecker.notNull(shofior)) {
			DBshofiorById shof = new DBshofiorById(getApplicationContext(), Integer.parseInt(shofior));
			// The driver is shown as columns 1 and 2 joined by a space.
			alls[1][4] = shof.getCol(1) + " " + shof.getCol(2);
		}
		DBkamionById kam = new DBkamionById(getApplicationContext(), kamion);
		alls[1][5] = kam.getCol(25);
		if (nullChecker.notNull(odo)) {
			// The formatted odometer followed by the text in the truck's column 7.
			alls[1][6] = formatter.formatkmmi(odo) + " " + kam.getCol(7);
		}
		// Same trailer choice as save, so the details shown match what is stored.
		String trailer1_id = rem1;
		if (proverkakakvo == 1) {
			trailer1_id = koeremarke;
		}
		if (nullChecker.notNull(trailer1_id)) {
			alls[1][7] = new DBremarkeById(getApplicationContext(), Integer.parseInt(trailer1_id)).getCol(23);
		}
		if (nullChecker.notNull(rem2)) {
			alls[1][8] = new DBremarkeById(getApplicationContext(), Integer.parseInt(rem2)).getCol(23);
		}
		alls[1][9] = location;
		int statusok = 0;
		int[] res = checkresultat.getResults();
		// Unlike save, a null result array is accepted here and counts as OK.
		if (res != null) {
			for (int y = 0; y < res.length; y++) {
				if (res[y] == 2) {
					statusok = 1;
				}
			}
		}
		if (statusok == 0) {
			alls[1][10] = getString(R.string.ok).toUpperCase();
		} else {
			alls[1][10] = getString(R.string.failed).toUpperCase();
		}
		return alls;
	}

	/**
	 * The pad's drawing cache scaled to 320 by 200, as PNG in Base64, the form the documents embed
	 * as a data URI. Returns null when the pad has no cache.
	 */
	private String getPodpis() {
		String popdisimg = null;
		Bitmap bitmap = epodpis.getDrawingCache();
		if (bitmap != null) {
			// Scaled to a fixed 320 by 200 whatever the pad's own size, so the stored picture may
			// be stretched.
			Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap, 320, 200, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 10 has no effect on the output.
			resizedbitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
			// DEFAULT flags wrap the Base64 text in lines, and the string is stored as returned.
			popdisimg = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		}
		return popdisimg;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the helper created in onCreate when the activity goes away after Save, Cancel
		// or any other exit.
		db.closedb();
		db.close();
	}
}
