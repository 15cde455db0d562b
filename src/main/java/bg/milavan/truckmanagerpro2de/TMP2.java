/*
 * Builds and refreshes the app's main dashboard screen: an active run with its route and counters,
 * the selected truck and driver, the last fill-up, the daily check, food, equipment and timer
 * status, plus menu shortcuts and an interstitial ad. onCreate loads the ad, schedules the daily
 * alarm, binds every view and the static navigation buttons, then calls mymath. mymath, which
 * onResume calls again, re-reads the settings and the run state, rebinds every state-dependent
 * click handler and rewrites all status text. It also counts reminders into vajnoima, which
 * onCreateOptionsMenu reads after mymath ends by calling supportInvalidateOptionsMenu.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TMP2 extends ActionBarActivity {

	/**
	 * Loaded once in onCreate and shown only from onBackPressed or displayInterstitial, and only
	 * when isLoaded reports a finished load.
	 */
	private InterstitialAd interstitial;
	private ProDb db;
	private LinearLayout but_aktivenkurs, but_newrun, but_settings, but_tajmer, but_tehkontrol, but_ekipirovka,
	but_hrana, but_statistika, but_pmosht, informaciarowbut;
	private TableRow  aktivenkursrowbut, kamionrowbut, shoferrowbut,
	tehni4eskaprovrowbut, tajmerrowbut, hranarowbut, ekipirovkarowbut,tbr_aktivenkurs,tr_belowacitvebut, tr_belownerrunsettings,tbr_newrunsettings,
	rowcodstatus,lingorivo,rowkmposhtat,statuscounter,dividerstart1,dividerstart0ch,divider2cod;
	private TableLayout linshof;
	private TextView infotitel, kursinformacia, specialniinstrukcii, aktivenshofior, aktivenshofiorime, aktivenkamion,
	aktivenkamionime, fueltitzard, kmposhtatt, codstatust, obem, gorivo, hranatext, hranastatus, ekipirovkatext,
	ekipirovkastatus, kmmi, valuta, tajmertext, statustjamer, infozarejdane, kmposhtated, codstatused, techproverka,
	statustehprov, datachas,timercounter,checkcounter,expensecounter,fuelcounter,fuelt,expenset,checkt,timert;
	private RelativeLayout relfuel,relexpense,relcheck,reltimer;
	/**
	 * Either 0 or 1. The info row toggles it, and mymath reads it at the end so the info table
	 * keeps its state across refreshes.
	 */
	private int infotablecheck = 0;
	private MenuItem action_vajno;
	/**
	 * vajnoima holds the reminder count from the last mymath run. trnow holds the truck id chosen
	 * in mymath and is read later by the timer row's click handler.
	 */
	private int vajnoima = 0, trnow = 0;
	private MyFonts font;
	private TimeDateforms ff;
	private DBcustomQ custom;
	private LFormat df;
	/**
	 * Static, so every instance of this activity shares the last typeface that font.font(3)
	 * returned.
	 */
	private static Typeface tface = null;
	private DBkamionById kamion_obj = null;
	private DBremarkeById remarke_obj = null;
	private DBdriverDataById driver;
	private DBtruckDataById truck;
	private DBdriverDataById shofior_obj = null;
	private Context context =null;
	private IsNotNull nl;
	private DBsettingsTruck settingstruckexist;
	private DBkursaktiv kursstatusdb;
	private DBsettingsDriver settingsdriverexist;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tmp2);
		setTitle("");

		context = this;
		interstitial = new InterstitialAd(this);
		// The ad unit id must be set before loadAd is called below.
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Each callback only passes to the base AdListener, so ad events cause no extra action
		// here.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(final int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

		});

		final AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		db = new ProDb(context);
		db.updateDBTB();

		nl = new IsNotNull();

		settingstruckexist = new DBsettingsTruck();
		settingsdriverexist = new DBsettingsDriver();

		kursstatusdb = new DBkursaktiv();
		// These three objects are built with id 0 and are used only for their reminder queries in
		// mymath.
		kamion_obj = new DBkamionById (getApplicationContext(), 0);
		remarke_obj = new DBremarkeById (getApplicationContext(), 0);
		shofior_obj = new DBdriverDataById (getApplicationContext(), 0);

		font = new MyFonts(context);
		ff = new TimeDateforms(context);
		custom = new DBcustomQ(context);
		df = new LFormat();

		tface = font.font(3);


		final AlarmSetter alarmsett_obj = new AlarmSetter();
		final AlarmSetChecker alarmcheck_obj = new AlarmSetChecker();
		// The alarm is scheduled only when setDnes returns false. The alarmsetter timestamp row is
		// then inserted if setCount returns 0, or row alarm_ID 1 is overwritten if setCount is
		// above 0.
		if(alarmcheck_obj.setDnes(context) == false){
			if(alarmcheck_obj.setDnes(context) == false){
				alarmsett_obj.SetAlarma(getApplicationContext());

				if(alarmcheck_obj.setCount(getApplicationContext()) == 0){
					// The timestamp uses the device default time zone in "yyyy-MM-dd HH:mm:ss"
					// form, for example 2000-01-31 14:05:09.
					final String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) ;
					final ContentValues vals = new ContentValues();
					vals.put("datachas", stamp);
					db.insertdb("alarmsetter", vals, "alarm_ID");
				}
				else if(alarmcheck_obj.setCount(getApplicationContext()) > 0){
					final String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) ;
					final ContentValues vals = new ContentValues();
					vals.put("datachas", stamp);
					db.updatedb("alarmsetter", vals, "alarm_ID=?", new String[] { "1" });
				}
			}
		}

		final TimerDateFixer tdf = new TimerDateFixer();
		tdf.checkTimer(context);

		relfuel = (RelativeLayout) findViewById(R.id.relfuel);
		relexpense = (RelativeLayout) findViewById(R.id.relexpense);
		relcheck = (RelativeLayout) findViewById(R.id.relcheck);
		reltimer = (RelativeLayout) findViewById(R.id.reltimer);

		fuelcounter = (TextView) findViewById(R.id.fuelcounter);
		fuelcounter.setTypeface(tface);
		expensecounter = (TextView) findViewById(R.id.expensecounter);
		expensecounter.setTypeface(tface);

		checkcounter	= (TextView) findViewById(R.id.checkcounter);
		checkcounter.setTypeface(tface);
		timercounter = (TextView) findViewById(R.id.timercounter);
		timercounter.setTypeface(tface);

		fuelt = (TextView) findViewById(R.id.fuelt);
		fuelt.setTypeface(tface);
		expenset = (TextView) findViewById(R.id.expenset);
		expenset.setTypeface(tface);
		checkt= (TextView) findViewById(R.id.checkt);
		checkt.setTypeface(tface);
		timert = (TextView) findViewById(R.id.timert);
		timert.setTypeface(tface);

		infotitel = (TextView) findViewById(R.id.infotitel);
		datachas = (TextView) findViewById(R.id.datachas);
		kursinformacia = (TextView) findViewById(R.id.kursinformacia);
		kursinformacia.setTypeface(tface);
		specialniinstrukcii = (TextView) findViewById(R.id.specialniinstrukcii);
		aktivenshofior = (TextView) findViewById(R.id.aktivenshofior);
		aktivenshofiorime = (TextView) findViewById(R.id.aktivenshofiorime);
		aktivenkamion = (TextView) findViewById(R.id.aktivenkamion);
		aktivenkamionime = (TextView) findViewById(R.id.aktivenkamionime);
		fueltitzard = (TextView) findViewById(R.id.fueltitzard);
		kmposhtatt = (TextView) findViewById(R.id.kmposhtatt);
		codstatust = (TextView) findViewById(R.id.codstatust);
		infozarejdane = (TextView) findViewById(R.id.infozarejdane);
		kmposhtated = (TextView) findViewById(R.id.kmposhtated);
		codstatused = (TextView) findViewById(R.id.codstatused);
		techproverka = (TextView) findViewById(R.id.techproverka);
		statustehprov = (TextView) findViewById(R.id.statustehprov);
		tajmertext = (TextView) findViewById(R.id.tajmertext);
		statustjamer = (TextView) findViewById(R.id.statustjamer);
		hranatext = (TextView) findViewById(R.id.hranatext);
		hranastatus = (TextView) findViewById(R.id.hranastatus);
		ekipirovkatext = (TextView) findViewById(R.id.ekipirovkatext);
		ekipirovkastatus = (TextView) findViewById(R.id.ekipirovkastatus);
		valuta = (TextView) findViewById(R.id.valuta);
		kmmi = (TextView) findViewById(R.id.kmmi);
		gorivo = (TextView) findViewById(R.id.gorivo);
		obem = (TextView) findViewById(R.id.obem);

		but_aktivenkurs = (LinearLayout) findViewById(R.id.but_aktivenkurs);
		but_newrun = (LinearLayout) findViewById(R.id.but_newrun);
		but_settings = (LinearLayout) findViewById(R.id.but_settings);
		but_tajmer = (LinearLayout) findViewById(R.id.but_tajmer);
		but_tehkontrol = (LinearLayout) findViewById(R.id.but_tehkontrol);
		but_ekipirovka = (LinearLayout) findViewById(R.id.but_ekipirovka);
		but_hrana = (LinearLayout) findViewById(R.id.but_hrana);
		but_statistika = (LinearLayout) findViewById(R.id.but_statistika);
		but_pmosht = (LinearLayout) findViewById(R.id.but_pmosht);
		informaciarowbut = (LinearLayout) findViewById(R.id.informaciarowbut);

		linshof = (TableLayout) findViewById(R.id.linshof);
		aktivenkursrowbut = (TableRow) findViewById(R.id.aktivenkursrowbut);
		rowcodstatus = (TableRow) findViewById(R.id.rowcodstatus);
		statuscounter = (TableRow) findViewById(R.id.statuscounter);

		dividerstart1 = (TableRow) findViewById(R.id.dividerstart1);
		dividerstart0ch = (TableRow) findViewById(R.id.dividerstart0ch);
		divider2cod = (TableRow) findViewById(R.id.divider2cod);

		lingorivo = (TableRow) findViewById(R.id.lingorivo);
		rowkmposhtat = (TableRow) findViewById(R.id.rowkmposhtat);
		shoferrowbut = (TableRow) findViewById(R.id.shoferrowbut);
		kamionrowbut = (TableRow) findViewById(R.id.kamionrowbut);
		tehni4eskaprovrowbut = (TableRow) findViewById(R.id.tehni4eskaprovrowbut);
		tajmerrowbut = (TableRow) findViewById(R.id.tajmerrowbut);
		hranarowbut = (TableRow) findViewById(R.id.hranarowbut);
		ekipirovkarowbut = (TableRow) findViewById(R.id.ekipirovkarowbut);
		tbr_aktivenkurs = (TableRow) findViewById(R.id.tbr_aktivenkurs);
		tr_belowacitvebut = (TableRow) findViewById(R.id.tr_belowacitvebut);
		tbr_newrunsettings = (TableRow) findViewById(R.id.tbr_newrunsettings);
		tr_belownerrunsettings = (TableRow) findViewById(R.id.tr_belownerrunsettings);

		// The buttons bound here do the same thing whatever the run state is, so they are set once
		// in onCreate. State-dependent handlers are rebound in mymath instead.
		but_aktivenkurs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				final Intent it = new Intent(getApplicationContext(), InProgress.class);
				startActivity(it);
			}
		});

		but_newrun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				final Intent t = new Intent(getApplicationContext(), CreateNewRun.class);
				startActivity(t);
			}
		});


		but_settings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				final Intent sets = new Intent(getApplicationContext(), SettingsM.class);
				startActivity(sets);
			}
		});

		// The four counter captions take the lower-case form of the same string resources whose
		// upper-case forms are used further down.
		fuelt.setText(getString(R.string.fuel).toLowerCase());
		expenset.setText(getString(R.string.expense).toLowerCase());
		checkt.setText(getString(R.string.check).toLowerCase());
		timert.setText(getString(R.string.timer).toLowerCase());

		// Each tap flips infotablecheck between 0 and 1 and shows or hides the info table to
		// match.
		informaciarowbut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				if (infotablecheck == 0) {

					linshof.setVisibility(View.VISIBLE);
					infotablecheck = 1;
				}
				else if (infotablecheck == 1){
					linshof.setVisibility(View.GONE);
					infotablecheck = 0;
				}

			}
		});



		ekipirovkatext.setTypeface(tface);
		hranatext.setTypeface(tface);
		tajmertext.setTypeface(tface);
		techproverka.setTypeface(tface);
		codstatust.setTypeface(tface);
		kmposhtatt.setTypeface(tface);
		fueltitzard.setTypeface(tface);
		aktivenkamion.setTypeface(tface);
		aktivenshofior.setTypeface(tface);

		// The section headings are the upper-case forms of localized strings, and they are set
		// once because they do not depend on stored data.
		final String actshof  = getString(R.string.activedriver).toUpperCase();
		aktivenshofior.setText(actshof);

		final String acttruck = getString(R.string.activetruck).toUpperCase();
		aktivenkamion.setText(acttruck);

		// From here to the end of onCreate, this local String hides the TextView field of the same
		// name. The same holds for timert from its declaration on.
		final String fuelt = getString(R.string.fuel).toUpperCase();
		fueltitzard.setText(fuelt);

		final String kmpost_str =getString(R.string.distancebystate).toUpperCase();
		kmposhtatt.setText(kmpost_str);

		final String codst_str =getString(R.string.coddotted).toUpperCase();
		codstatust.setText(codst_str);

		final String dcheckt = getString(R.string.dailycheck).toUpperCase();
		techproverka.setText(dcheckt);

		final String timert = getString(R.string.timer).toUpperCase();
		tajmertext.setText(timert);

		final String foodt = getString(R.string.food).toUpperCase();
		hranatext.setText(foodt);

		final String equipmentt = getString(R.string.equipment).toUpperCase();
		ekipirovkatext.setText(equipmentt);

		final String infotitelt = getString(R.string.info).toUpperCase();
		infotitel.setTypeface(tface);
		infotitel.setText(infotitelt);
		datachas.setTypeface(font.font(0));

		// mymath needs every field above to be bound first. It runs again from onResume, so on a
		// first launch it runs twice.
		mymath();

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		// vajnoima already holds the count from the mymath run that triggered this rebuild, so the
		// reminder item appears only when that count is above 0.
		getMenuInflater().inflate(R.menu.tmp2, menu);
		action_vajno = menu.findItem(R.id.action_vajno);
		if (vajnoima == 0) {
			action_vajno.setVisible(false);
		}
		else if (vajnoima > 0) {
			action_vajno.setVisible(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// Each of the four handled items opens its own screen and returns true. Any other item
		// goes to the base class.
		switch (item.getItemId()) {
		case R.id.action_search:
			final Intent search = new Intent(context, Search.class);
			startActivity(search);
			return true;

		case R.id.action_vajno:
			final Intent important = new Intent(context, Important.class);
			startActivity(important);
			return true;

		case R.id.action_belejka:
			final Intent note = new Intent(context, Note.class);
			startActivity(note);
			return true;
		case R.id.action_emergency:
			final Intent emergency = new Intent(context, Emergency.class);
			startActivity(emergency);
			return true;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void mymath() {
		// A new formatter is made on every refresh, replacing the one made in onCreate.
		ff = new TimeDateforms(context);

		// The reminder count starts from vajno1 and adds 1 for each of five reminder queries that
		// return above 0. For example, vajno1 = 2 with a due driver date and a due truck km
		// reminder gives 2 + 1 + 1 = 4, so the icon shows.
		vajnoima = custom.vajno1();

		if (shofior_obj.shofiorReminderDate() > 0) {
			vajnoima = vajnoima +1;
		}

		if (kamion_obj.kamionReminderDate() > 0) {
			vajnoima = vajnoima +1;
		}

		if (remarke_obj.remarkeReminderDate() > 0) {
			vajnoima = vajnoima +1;
		}

		if (kamion_obj.kamionRemiderKMMI() > 0) {
			vajnoima = vajnoima +1;
		}

		if (remarke_obj.remarkeRemiderKMMI() > 0) {
			vajnoima = vajnoima +1;
		}

		// action_vajno stays null until onCreateOptionsMenu has run once, as on the first call
		// from onCreate. The icon is then set by the menu rebuild instead.
		if (vajnoima == 0) {
			if (action_vajno != null) {
				action_vajno.setVisible(false);
			}
		}
		else if (vajnoima > 0) {
			if (action_vajno != null) {
				action_vajno.setVisible(true);
			}
		}

		// These four values are final locals captured by the listeners bound below. Each refresh
		// binds new listeners that see the values current at that refresh.
		final int driveryesno = settingsdriverexist.driver(context);
		final int truckyesno = settingstruckexist.truck(context);
		final int iskursactive = kursstatusdb.kursstatus(context);
		final int aktivkursid_int = kursstatusdb.aktivkursid(getApplicationContext());

		// The fuel, expense, check and timer tiles get click handlers only when the run status is
		// 1.
		if (iskursactive ==1) {
			relfuel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {
					final Intent u = new Intent (getApplicationContext(), Fuel.class);
					startActivity(u);

				}
			});
			relexpense.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {
					final Intent u = new Intent (getApplicationContext(), Expenses.class);
					startActivity(u);

				}
			});
			relcheck.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {
					final Intent u = new Intent (getApplicationContext(), Check.class);
					startActivity(u);

				}
			});
			reltimer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {
					final Intent u = new Intent (getApplicationContext(), Timer.class);
					startActivity(u);

				}
			});
		}


		// With no active run, the run rows, COD row, counters and dividers are hidden, the new-run
		// and settings row is shown, and the fuel, check and km rows lose their button background
		// and focus.
		if( iskursactive ==0) {

			aktivenkursrowbut.setVisibility(View.GONE);
			rowcodstatus.setVisibility(View.GONE);
			statuscounter.setVisibility(View.GONE);
			dividerstart1.setVisibility(View.GONE);
			dividerstart0ch.setVisibility(View.GONE);
			divider2cod.setVisibility(View.GONE);

			tbr_aktivenkurs.setVisibility(View.GONE);
			tr_belowacitvebut.setVisibility(View.GONE);

			tbr_newrunsettings.setVisibility(View.VISIBLE);

			lingorivo.setClickable(false);
			lingorivo.setFocusable(false);
			lingorivo.setBackgroundResource(0);


			tehni4eskaprovrowbut.setClickable(false);
			tehni4eskaprovrowbut.setFocusable(false);
			tehni4eskaprovrowbut.setBackgroundResource(0);

			rowkmposhtat.setClickable(false);
			rowkmposhtat.setFocusable(false);
			rowkmposhtat.setBackgroundResource(0);

			// driveryesno of 0 opens driver creation, and -1 or any positive value opens settings.
			// Lower negative values start nothing.
			shoferrowbut.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {


					if (driveryesno == 0) {
						final Intent t = new Intent(getApplicationContext(), CreateNewDriver.class);
						startActivity(t);
					}

					if (driveryesno == -1) {
						final Intent t = new Intent(getApplicationContext(), SettingsM.class);
						startActivity(t);
					}

					if (driveryesno > 0) {
						final Intent t = new Intent(getApplicationContext(), SettingsM.class);
						startActivity(t);
					}

				}

			});
			kamionrowbut.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {
					if (truckyesno == 0) {
						final Intent t = new Intent(getApplicationContext(), CreateNewTruck.class);
						startActivity(t);
					}

					if (truckyesno == -1) {
						final Intent t = new Intent(getApplicationContext(), SettingsM.class);
						startActivity(t);
					}

					if (truckyesno > 0) {
						final Intent t = new Intent(getApplicationContext(), SettingsM.class);
						startActivity(t);
					}

				}
			});

			shoferrowbut.setClickable(true);
			shoferrowbut.setFocusable(true);
			kamionrowbut.setClickable(true);
			kamionrowbut.setFocusable(true);

		}
		else if ( iskursactive ==1) {

			aktivenkursrowbut.setVisibility(View.VISIBLE);
			rowcodstatus.setVisibility(View.VISIBLE);
			statuscounter.setVisibility(View.VISIBLE);
			dividerstart1.setVisibility(View.VISIBLE);
			dividerstart0ch.setVisibility(View.VISIBLE);
			divider2cod.setVisibility(View.VISIBLE);

			tbr_aktivenkurs.setVisibility(View.VISIBLE);
			tr_belowacitvebut.setVisibility(View.GONE);
			tbr_newrunsettings.setVisibility(View.GONE);

			lingorivo.setClickable(true);
			lingorivo.setFocusable(true);
			lingorivo.setBackgroundResource(R.drawable.but);

			tehni4eskaprovrowbut.setClickable(true);
			tehni4eskaprovrowbut.setFocusable(true);
			tehni4eskaprovrowbut.setBackgroundResource(R.drawable.but);

			rowkmposhtat.setClickable(true);
			rowkmposhtat.setFocusable(true);
			rowkmposhtat.setBackgroundResource(R.drawable.but);

			// While a run is active, empty listeners together with setClickable(false) make the
			// driver and truck rows ignore taps.
			shoferrowbut.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {
				}

			});

			kamionrowbut.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {

				}
			});

			shoferrowbut.setClickable(false);
			shoferrowbut.setFocusable(false);
			kamionrowbut.setClickable(false);
			kamionrowbut.setFocusable(false);

			final int aktivkursid = kursstatusdb.aktivkursid(getApplicationContext());

			// The run record is read only when the id is positive. Its columns are parsed with
			// Integer.parseInt, so columns 24 and 25 must hold decimal integers or a
			// NumberFormatException ends the refresh.
			if ( aktivkursid > 0) {

				final DBkursById kurs = new DBkursById(getApplicationContext(), aktivkursid);

				final int kamid = Integer.parseInt(kurs.getCol(25));

				final DBtruckDataById trk = new DBtruckDataById(getApplicationContext(), kamid);

				final String startodo = getString(R.string.startodometer);

				// The route text puts columns 13 and 14 after the from label and columns 16 and 17
				// after the to label. It then adds the start odometer from column 1 with the
				// truck's distance unit, and the start date from column 22.
				final String kursinf = getString(R.string.from)+"  "+kurs.getCol(13)+", "+kurs.getCol(14)+"  "+getString(R.string.to)+"  "+kurs.getCol(16)+", "+kurs.getCol(17)+"\n"+ startodo+": "+df.formatkmmi(kurs.getCol(1))+trk.odometric()+"\n"+
						getString(R.string.startdate)+": "+ff.datachas(kurs.getCol(22));
				kursinformacia.setTextColor(getResources().getColor(R.color.yellow));
				kursinformacia.setText(kursinf);

				// codst_int stays 0 when the nl.notNull check on column 56 fails. Above 0,
				// getStatusCod picks between the yesno array entry at index 1 with a link to COD
				// collection, and the done label on a blue background with an inert click.
				int codst_int =0;

				if ( nl.notNull(kurs.getCol(56)) ) {
					codst_int = Integer.parseInt(kurs.getCol(56));
				}

				final String[] codyn = getResources().getStringArray(R.array.yesno);

				if ( codst_int > 0) {
					final DBgetCodcolectById cod_obj = new DBgetCodcolectById(getApplicationContext());
					if(cod_obj.getStatusCod(aktivkursid) == 0){
						codstatused.setText(codyn[1]);
						rowcodstatus.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {

								final Intent codi = new Intent (getApplicationContext(), CodCollect.class);
								startActivity(codi);
							}
						});
					}
					else if( cod_obj.getStatusCod(aktivkursid) == 1) {
						codstatused.setText(getString(R.string.done));
						rowcodstatus.setBackgroundColor(getResources().getColor(R.color.blue));
						rowcodstatus.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {

							}
						});
					}
				}
				else if ( codst_int == 0) {
					// A zero value shows the yesno array entry at index 0. Negative values match
					// no branch and leave the previous text in place.
					codstatused.setText( codyn[0]);
				}



				final String specins = kurs.getCol(47);

				if ( nl.notNull(specins)) {
					specialniinstrukcii.setText(specins);
				}
				else {
					specialniinstrukcii.setVisibility(View.GONE);
				}

				// Each counter is a count for the active run id. The timer count also takes the
				// driver id parsed from column 24.
				final DBfuelDataById gorivo_obj = new  DBfuelDataById(getApplicationContext(), 0);

				final String fcount = gorivo_obj.kursCounter(aktivkursid)+"";
				fuelcounter.setText(fcount);

				final DBrazhodiById razh_obj = new DBrazhodiById(getApplicationContext(), 0);
				final String expcount = razh_obj.kursCount(aktivkursid)+"";
				expensecounter.setText(expcount);

				final DBgetDnevnaproverkaById prov_obj = new DBgetDnevnaproverkaById(getApplicationContext(), 0);
				final String chkcount = prov_obj.kursCount(aktivkursid)+"";
				checkcounter.setText(chkcount);

				final DBtajmerById tajm_obj = new DBtajmerById(getApplicationContext(), 0);
				final String timcount = tajm_obj.kursdriverCount(Integer.parseInt(kurs.getCol(24)),aktivkursid)+"";
				timercounter.setText(timcount);
			}

			aktivenkursrowbut.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View view) {

					final Intent t = new Intent(getApplicationContext(), InProgress.class);
					startActivity(t);
				}
			});
		}
		final java.util.Date now = new java.util.Date();

		// The pattern uses the default locale, so day and month names follow the device language.
		final java.text.SimpleDateFormat st = new java.text.SimpleDateFormat("EEEE, dd MMM yyyy");
		String nowt = st.format(now);

		// The active run id is queried again here, separately from the value captured above. A
		// positive id adds the truck's last recorded odometer under the date.
		final int aktivkursid2 = kursstatusdb.aktivkursid(getApplicationContext());
		if ( aktivkursid2 > 0) {

			final DBkursById kurs = new DBkursById(getApplicationContext(), aktivkursid2);

			final int kamid = Integer.parseInt(kurs.getCol(25));

			final DBtruckDataById trk = new DBtruckDataById(getApplicationContext(), kamid);

			final DBgetProbegkamionshById probeg_obj = new DBgetProbegkamionshById (getApplicationContext(), 0);

			final String odolast=probeg_obj.lastodokam(kamid);
			// With an active run but no recorded odometer, datachas shows only the date.
			if(nl.notNull(odolast)){
				datachas.setText(nowt+"\n"+df.formatkmmi(odolast)+" "+ trk.odometric());
			}
			else {
				datachas.setText(nowt);
			}
		}
		else {
			datachas.setText(nowt);
		}

		// The info table is hidden during the rebuild and then restored from infotablecheck at the
		// end of this method.
		linshof.setVisibility(View.GONE);

		but_tajmer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				// With a positive run id this opens Timer. With id 0 it opens Timer2 only when the
				// driver setting or the last timer driver id is above 0, and otherwise shows a
				// toast asking to create or select a driver. A negative id does nothing.
				if (aktivkursid_int > 0) {
					final Intent sets = new Intent (getApplicationContext(), Timer.class);
					startActivity(sets);
				}
				else if (aktivkursid_int == 0) {
					final DBsettingsDriver setdriv_obj = new DBsettingsDriver();
					final int driversetid_int = setdriv_obj.driver(getApplicationContext());

					final DBtajmerById timer_obj = new DBtajmerById(getApplicationContext(), 0);
					final int drivertimid_int = timer_obj.driverLastID();

					if (driversetid_int <= 0 && drivertimid_int <= 0) {

						if (driveryesno == 0) {
							Toast.makeText(getApplicationContext(), getString(R.string.createdriver), Toast.LENGTH_LONG).show();
						}
						else if (driveryesno == -1) {
							Toast.makeText(getApplicationContext(), getString(R.string.selectdriver), Toast.LENGTH_LONG).show();
						}
					}
					else {
						final Intent sets = new Intent (getApplicationContext(), Timer2.class);
						startActivity(sets);
					}
				}
			}

		});

		but_tehkontrol.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				// The daily check screen opens only with a positive run id. Id 0 shows the
				// no-active-run toast.
				if (aktivkursid_int > 0) {
					final Intent sets = new Intent (getApplicationContext(), Check.class);
					startActivity(sets);
				}
				else if (aktivkursid_int == 0) {
					Toast.makeText(getApplicationContext(), getString(R.string.noactiverun), Toast.LENGTH_LONG).show();
				}

			}

		});

		but_ekipirovka.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);

				// A truck setting of 0 only shows the create-truck toast. Both -1 and any positive
				// id open the screen.
				if (truckyesno == 0) {
					final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.createtruck), Toast.LENGTH_LONG);
					toast.show();
				}

				if (truckyesno == -1) {
					final Intent sets = new Intent (getApplicationContext(), Equipment.class);
					startActivity(sets);
				}

				if (truckyesno > 0) {
					final Intent sets = new Intent (getApplicationContext(), Equipment.class);
					startActivity(sets);
				}

			}
		});

		but_hrana.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				if (truckyesno == 0) {
					final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.createtruck), Toast.LENGTH_LONG);
					toast.show();
				}

				if (truckyesno == -1) {
					final Intent sets = new Intent (getApplicationContext(), Food.class);
					startActivity(sets);
				}

				if (truckyesno > 0) {
					final Intent sets = new Intent (getApplicationContext(), Food.class);
					startActivity(sets);
				}

			}
		});

		but_statistika.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				final Intent sets = new Intent (getApplicationContext(), Statistics.class);
				startActivity(sets);
			}

		});

		but_pmosht.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View view) {
				view.playSoundEffect(SoundEffectConstants.CLICK);
				final Intent sets = new Intent (getApplicationContext(), Help.class);
				startActivity(sets);
			}

		});

		// Without a truck (0) or without a selected truck (-1), every truck-dependent field shows
		// the matching prompt and the unit fields show n/a.
		if (truckyesno == 0) {
		 aktivenkamionime.setText(getString(R.string.createtruck));
		 infozarejdane.setText(getString(R.string.createtruck));
		 kmposhtated.setText(getString(R.string.createtruck));
		 statustehprov.setText(getString(R.string.createtruck));
		 hranastatus.setText(getString(R.string.createtruck));
		 ekipirovkastatus.setText(getString(R.string.createtruck));
		 kmmi.setText(R.string.na);
		 gorivo.setText(R.string.na);
		 obem.setText(R.string.na);
		}
		else if (truckyesno == -1) {
			 aktivenkamionime.setText(getString(R.string.selecttruck));
			 infozarejdane.setText(getString(R.string.selecttruck));
			 kmposhtated.setText(getString(R.string.selecttruck));
			 statustehprov.setText(getString(R.string.selecttruck));
			 hranastatus.setText(getString(R.string.selecttruck));
			 ekipirovkastatus.setText(getString(R.string.selecttruck));
			 kmmi.setText(R.string.na);
			 gorivo.setText(R.string.na);
			 obem.setText(R.string.na);
		}

		int trid = 0;
		int drvid = 0;

		// A truck or driver id taken from the active run overrides the settings further down.
		if( iskursactive == 1 ) {
			final int aktivkursid = kursstatusdb.aktivkursid(getApplicationContext());
			if ( aktivkursid > 0) {
				final DBkursById kurs = new DBkursById(getApplicationContext(), aktivkursid);

				final int kamid = Integer.parseInt(kurs.getCol(25));
				final int drvidk = Integer.parseInt(kurs.getCol(24));

				trid = kamid;
				drvid = drvidk;
			}
		}


		// && binds tighter than ||, so the block runs when the truck setting is positive or the
		// run supplies a truck. Truck setting 3 with a run on truck 7 gives trnow = 7. Truck
		// setting 3 with no run gives trnow = 3.
		if (truckyesno != -1 && truckyesno > 0 || trid > 0 ) {

			if (truckyesno > 0) {
				trnow = truckyesno;
			}

			if (trid > 0) {
				trnow = trid;
			}

			truck= new DBtruckDataById(context, trnow);
			// The registration and unit numbers are joined on separate lines, skipping any that
			// fail the nl.notNull check. If both fail, the name field becomes empty.
			String truckinfo ="";
			if(nl.notNull(truck.regnomer())) {
				if(!truckinfo.equals("")) {
					truckinfo = truckinfo+"\n"+truck.regnomer();
				}
				else if (truckinfo.equals("")) {
					truckinfo = truck.regnomer();
				}
			}

			if(nl.notNull(truck.unitnomer())) {
				if(!truckinfo.equals("")) {
					truckinfo = truckinfo+"\n"+truck.unitnomer();
				}
				else if (truckinfo.equals("")) {
					truckinfo = truck.unitnomer();
				}
			}

			kmmi.setText(truck.odometric());
			gorivo.setText(truck.gorivotip());
			obem.setText(truck.obemmetric());
			aktivenkamionime.setText(truckinfo);

			// The last fill-up for trnow gives the date line and the quantity line. The field is
			// cleared whenever the formatted date fails the nl.notNull check, even if a quantity
			// exists.
			final DBfuelDataById fuel = new DBfuelDataById(context, null, trnow);
			String dchf = "";
			if (fuel.datachas() != null) {
				dchf = ff.datachas(fuel.datachas());
			}
			final LFormat df = new LFormat();
			String infozar = "";
			if(nl.notNull(fuel.kolichestvo())) {
				infozar= dchf+"\n"+df.formatdigit(fuel.kolichestvo())+ " "+ truck.obemmetric() + " " + truck.gorivotip();
			}
			if (nl.notNull(dchf)) {
				infozarejdane.setText(infozar);
			}
			else {
				infozarejdane.setText("");
			}

			final DBprogbeposhtatById probposhtat_obj = new DBprogbeposhtatById (getApplicationContext(), 0);

			final int aktivkursid = kursstatusdb.aktivkursid(getApplicationContext());
			String probsht = null;

			// The km-by-state text comes only from an active run. Otherwise, or when nothing is
			// recorded, the new-record prompt is shown.
			if (aktivkursid > 0) {
				probsht = probposhtat_obj.isAktive(aktivkursid);
			}

			if( nl.notNull(probsht)) {

				kmposhtated.setText(probsht);
			}
			else if (!nl.notNull(probsht)){
				kmposhtated.setText(getString(R.string.newrecord));
			}

			final DBgetSpisykById spisykyesno = new DBgetSpisykById (context, null);

			final DBgetDnevnaproverkaById proverki = new DBgetDnevnaproverkaById(context, trnow, 1);
			final DateDays koga = new DateDays();
			String statusproverka = "";
			// befotafterToday gives a signed day count. A count of -1 gives "done 1 day ago" and
			// -3 gives "done 3 days ago" in yellow, while today shows done in green. A record that
			// is neither today nor in the past leaves the text empty.
			final int kogadni = koga.befotafterToday(proverki.datachas());
			// With no checklist at all, the create-checklist prompt wins. With a checklist but no
			// check records, the do-check prompt is shown.
			if ( spisykyesno.count() > 0) {
				if ( proverki.countme() > 0) {
					if ( koga.isToday(proverki.datachas()) == 0) {
						statusproverka = getString(R.string.done);
						statustehprov.setTextColor(this.getResources().getColor(R.color.green));
					}
					else if (kogadni < 0) {
						statustehprov.setTextColor(this.getResources().getColor(R.color.yellow));

						if (kogadni*(-1)==1){
							statusproverka=getString(R.string.done)+" "+kogadni*(-1)+" "+getString(R.string.day)+" "+getString(R.string.ago);
						}
						if (kogadni*(-1)>1){
							statusproverka=getString(R.string.done)+" "+kogadni*(-1)+" "+getString(R.string.days)+" "+getString(R.string.ago);
						}
					}
					statustehprov.setText(statusproverka);
				}
				else {
					statustehprov.setText(getString(R.string.docheck));
				}

			}
			else {
				statustehprov.setText(getString(R.string.creatanewchecklist));
			}

			String hranatextt = "";
			final DBcustomQ nalichno = new DBcustomQ(context);
			final double brojhr = nalichno.nalichnahrana(trnow);

			// Counts of 1 and above go through formatdigit. Values strictly between 0 and 1 match
			// no branch and leave the field empty.
			if (brojhr == 1) {
				hranatextt = brojhr+"";
				hranatextt =df.formatdigit(hranatextt);
			}

			if (brojhr == 0) {
				hranatextt = getString(R.string.additem);
			}

			if (brojhr > 1) {

				hranatextt = brojhr+"";
				hranatextt =df.formatdigit(hranatextt);
			}

			hranastatus.setText(hranatextt);

			String ekipstt = "";
			// An equipment count of 0 shows the add-item prompt and 1 or more shows the plain
			// number. Negative values leave the field empty.
			final int nalekip = nalichno.nalichnaekipirovka(trnow);
			if (nalekip == 0) {
				ekipstt = getString(R.string.additem);
			}
			if (nalekip == 1) {
				ekipstt = nalekip+"";
			}
			if (nalekip > 1) {
				ekipstt = nalekip+"";
			}

			ekipirovkastatus.setText(ekipstt);

		}

		// The currency comes from the stored settings, with n/a shown when it fails the nl.notNull
		// check.
		final String valutat = new DBgetNastrojki(context).valuta_ID();
		if (nl.notNull (valutat)) {
			valuta.setText(valutat);
		}
		else {
			valuta.setText(R.string.na);
		}


		if (driveryesno == 0) {
			aktivenshofiorime.setText(getString(R.string.createdriver));
			statustjamer.setText(getString(R.string.createdriver));
		}

		if (driveryesno == -1) {
			aktivenshofiorime.setText(getString(R.string.selectdriver));
			statustjamer.setText(getString(R.string.selectdriver));
		}

		// This uses the same precedence as the truck block: the run's driver id from column 24
		// overrides a positive driver setting.
		if (driveryesno != -1 && driveryesno != 0  || drvid > 0) {
			int drvnow = 0;
			if (driveryesno > 0) {
				drvnow = driveryesno;
			}
			if (drvid > 0) {
				drvnow = drvid;
			}

			driver = new DBdriverDataById(context, drvnow);
			// The first and last names are joined by a space, and the personal number goes on its
			// own line with the upper-case pn label. Parts that fail the nl.notNull check are
			// skipped.
			String driverinfo = "";
			if (nl.notNull(driver.ime())) {
				driverinfo = driver.ime();
			}
			if(nl.notNull(driver.familia())) {
				if (!driverinfo.equals("")) {
					driverinfo = driverinfo+" "+driver.familia();
				}
				else  {
					driverinfo = driver.familia();
				}
			}
			if(nl.notNull(driver.personalennomer())) {
				if (!driverinfo.equals("")) {
					driverinfo = driverinfo+"\n"+getString(R.string.pn).toUpperCase()+"# "+	driver.personalennomer();
				}
				else if (driverinfo.equals("")) {
					driverinfo = getString(R.string.pn).toUpperCase()+"# "+driver.personalennomer();
				}
			}

			aktivenshofiorime.setText(driverinfo);

			String tajmerinfo ="";
			final DBtajmerById tajmer = new DBtajmerById(context, 0);
			// With no timer records the status is off. Otherwise the record that
			// DBtajmerById(context, 1, 0) loads supplies the start date line and a mode label.
			if(tajmer.count() == 0) {
				tajmerinfo = getString(R.string.off);
			}
			if(tajmer.count() >0) {
				final DBtajmerById aktivetim = new DBtajmerById(context, 1, 0);
				// tip values 1 to 4 map to the driving, other work, resting and off-duty labels.
				// Any other value leaves only the start date line and an empty second line.
				if(aktivetim.tip().equals("4")){
					tajmerinfo = getString(R.string.active)+" "+getString(R.string.offduty).toUpperCase();
				}
				if(aktivetim.tip().equals("3")){
					tajmerinfo = getString(R.string.active)+" "+getString(R.string.resting).toUpperCase();
				}
				if(aktivetim.tip().equals("2")){
					tajmerinfo = getString(R.string.active)+" "+getString(R.string.otherwork).toUpperCase();
				}
				if(aktivetim.tip().equals("1")){
					tajmerinfo = getString(R.string.active)+" "+getString(R.string.driving).toUpperCase();
				}
				tajmerinfo = ff.datachas(aktivetim.startdatachas())+"\n"+tajmerinfo;
			}
			statustjamer.setText(tajmerinfo);
		}

		// These row handlers check the captured run status themselves, so a tap does nothing when
		// no run is active.
		lingorivo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				if(iskursactive == 1){
					final Intent it = new Intent(getApplicationContext(), NewFillUp.class);
					startActivity(it);
				}

			}

		});

		tehni4eskaprovrowbut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				if(iskursactive == 1){
					final Intent it = new Intent(getApplicationContext(), NewCheck.class);
					startActivity(it);
				}
			}

		});

		tajmerrowbut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				if(iskursactive == 1){
					final Intent sets = new Intent (getApplicationContext(), SetTimerMode.class);
					// The active-run path passes trnow, the truck id chosen during the last
					// refresh, as the kamion extra.
					sets.putExtra("kamion", trnow);
					startActivity(sets);
				}
				else if(iskursactive == 0){

					final DBsettingsDriver setdriv_obj = new DBsettingsDriver();
					final int driversetid_int = setdriv_obj.driver(getApplicationContext());


					final DBtajmerById timer_obj = new DBtajmerById(getApplicationContext(), 0);
					final int drivertimid_int = timer_obj.driverLastID();

					if(driversetid_int <= 0 && drivertimid_int <=0) {

						if (driveryesno == 0) {
							Toast.makeText(getApplicationContext(), getString(R.string.createdriver), Toast.LENGTH_LONG).show();
						}
						else if (driveryesno == -1) {
							Toast.makeText(getApplicationContext(), getString(R.string.selectdriver), Toast.LENGTH_LONG).show();
						}
					}
					else {
						// The truck setting is passed only when it is 0 or above, so -1 becomes 0
						// in the kamion extra.
						int kamionsetid_int = 0;
						final DBsettingsTruck setkamion_obj = new DBsettingsTruck();
						if (setkamion_obj.truck(getApplicationContext()) >= 0) {
							kamionsetid_int = setkamion_obj.truck(getApplicationContext());
						}

						final Intent nf = new Intent(getApplicationContext(), SetTimerMode2.class);
						nf.putExtra("kamion", kamionsetid_int);
						startActivity(nf);
					}
				}
			}

		});

		rowkmposhtat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(iskursactive == 1){
					final Intent it = new Intent(getApplicationContext(), TravelByState.class);
					startActivity(it);
				}

			}

		});

		if ( infotablecheck ==1 ) {
			linshof.setVisibility(View.VISIBLE);
		}
		else if ( infotablecheck ==0 ) {
			linshof.setVisibility(View.GONE);
		}

		// This rebuilds the options menu so that onCreateOptionsMenu applies the new vajnoima
		// count.
		supportInvalidateOptionsMenu();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This releases the ProDb helper opened in onCreate. Both close calls must come after
		// super.onDestroy.
		db.closedb();
		db.close();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-running the whole refresh here picks up any data changed on the screens this activity
		// opened.
		mymath();

	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void displayInterstitial(){
		// Showing is skipped when the ad has not finished loading, so calling this early does
		// nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Maps the four AdRequest error codes to short English text. Any other code returns an empty
	 * string.
	 */
	private String getErrorReason(final int errorCode) {
		String errorReason = "";
		switch(errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	@Override
	public void onBackPressed() {
		// The base back handling runs first, then the interstitial is shown if it has loaded.
		super.onBackPressed();
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Inflates fragment_main unchanged and returns it without attaching it to the container.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
				final Bundle savedInstanceState) {
			final View rootView = inflater.inflate(R.layout.fragment_main, container, false);
			return rootView;
		}
	}
}
