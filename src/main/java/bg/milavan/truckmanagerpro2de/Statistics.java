/*
 * Acts as a menu hub: each of ten layout buttons and four menu actions starts another activity,
 * while an interstitial ad is preloaded and shown only after the user returns from the export
 * screen. The showAd flag links the buttons to onResume: the export button sets it, every other
 * button clears it, and onResume shows a loaded ad and resets it. mymath sums pending reminders
 * from several database helpers and hides or shows the important menu item. It runs in onCreate
 * and on every onResume, so the count follows changes made in other screens.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Statistics extends ActionBarActivity {

	private MenuItem action_vajno;

	/**
	 * Reminder total from the last mymath run; onCreateOptionsMenu reads it because the menu item
	 * doesn't exist yet when onCreate first computes it.
	 */
	private int vajnoima = 0;
	private LinearLayout but_show, but_anlytics, but_export, but_backup,
			but_note, but_search, but_important, but_emergency, but_bolpic,
			but_service;

	private DBcustomQ custom;
	private DBkamionById kamion_obj;
	private DBremarkeById remarke_obj;
	private DBdriverDataById shofior_obj = null;
	private Context context = null;

	private InterstitialAd interstitial;
	private AdRequest adRequest;
	/**
	 * True only between an export button click and the next resume that finds a loaded ad; if the
	 * ad isn't loaded yet it stays set for a later resume unless another button clears it.
	 */
	private boolean showAd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics_act);
		setTitle("");

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The same request object is reused for the first load and for each reload after an ad
		// closes.
		adRequest = new AdRequest.Builder().build();

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// preload the next interstitial once this one is dismissed
				interstitial.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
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

		// Loading starts at creation so an ad can be ready by the time the user returns from
		// export.
		interstitial.loadAd(adRequest);

		context = this;

		custom = new DBcustomQ(context);
		// Helpers are created with id 0; only their reminder-count methods are used here.
		kamion_obj = new DBkamionById(this, 0);
		remarke_obj = new DBremarkeById(this, 0);
		shofior_obj = new DBdriverDataById(getApplicationContext(), 0);

		but_show = (LinearLayout) findViewById(R.id.but_show);
		but_anlytics = (LinearLayout) findViewById(R.id.but_anlytics);
		but_export = (LinearLayout) findViewById(R.id.but_export);
		but_backup = (LinearLayout) findViewById(R.id.but_backup);
		but_note = (LinearLayout) findViewById(R.id.but_note);
		but_search = (LinearLayout) findViewById(R.id.but_search);
		but_important = (LinearLayout) findViewById(R.id.but_important);
		but_emergency = (LinearLayout) findViewById(R.id.but_emergency);
		but_bolpic = (LinearLayout) findViewById(R.id.but_bolpic);
		but_service = (LinearLayout) findViewById(R.id.but_service);

		but_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent showa = new Intent(getApplicationContext(), Show.class);
				startActivity(showa);

			}
		});

		but_note.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent note = new Intent(getApplicationContext(), Note.class);
				startActivity(note);

			}
		});

		but_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent search = new Intent(getApplicationContext(),
						Search.class);
				startActivity(search);

			}
		});

		but_backup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent backup = new Intent(getApplicationContext(),
						Backup.class);
				startActivity(backup);

			}
		});
		but_anlytics.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent statistics = new Intent(getApplicationContext(),
						Show_Statistics.class);
				startActivity(statistics);

			}
		});

		but_emergency.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent emergency = new Intent(getApplicationContext(),
						Emergency.class);
				startActivity(emergency);

			}
		});

		but_important.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent important = new Intent(getApplicationContext(),
						Important.class);
				startActivity(important);

			}
		});

		but_export.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The only button that arms the interstitial for the next onResume.
				showAd = true;
				Intent export = new Intent(getApplicationContext(),
						Export.class);
				startActivity(export);

			}
		});

		but_bolpic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent important = new Intent(getApplicationContext(),
						PictureDocument.class);
				startActivity(important);

			}
		});

		but_service.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAd = false;
				Intent important = new Intent(getApplicationContext(),
						ClearDatabase.class);
				startActivity(important);

			}
		});

		mymath();

	}

	// counts pending reminders and toggles the "important" menu item
	private void mymath() {

		// Starts from vajno1 and adds one per helper check above 0; e.g. vajno1 returning 2 with a
		// due truck date and a due driver date gives 4, which shows the item.
		vajnoima = custom.vajno1();

		if (shofior_obj.shofiorReminderDate() > 0) {
			vajnoima++;
		}
		if (kamion_obj.kamionReminderDate() > 0) {
			vajnoima++;
		}
		if (remarke_obj.remarkeReminderDate() > 0) {
			vajnoima++;
		}
		if (kamion_obj.kamionRemiderKMMI() > 0) {
			vajnoima++;
		}
		if (remarke_obj.remarkeRemiderKMMI() > 0) {
			vajnoima++;
		}

		// action_vajno is null on the first call from onCreate, before the menu is inflated, so
		// the null checks skip it; a negative total changes neither branch.
		if (vajnoima == 0) {
			if (action_vajno != null) {
				action_vajno.setVisible(false);
			}
		} else if (vajnoima > 0) {
			if (action_vajno != null) {
				action_vajno.setVisible(true);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.statistics, menu);
		action_vajno = menu.findItem(R.id.action_vajno);

		// Reapplies the count computed earlier, since mymath couldn't reach the item before it
		// existed.
		if (vajnoima == 0) {
			action_vajno.setVisible(false);
		} else if (vajnoima > 0) {
			action_vajno.setVisible(true);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handled actions return true after starting their activity; unknown ids fall through to
		// the default handling.
		switch (item.getItemId()) {

		case R.id.action_search:
			Intent search = new Intent(context, Search.class);
			startActivity(search);
			break;

		case R.id.action_vajno:
			Intent important = new Intent(context, Important.class);
			startActivity(important);
			break;

		case R.id.action_belejka:
			Intent note = new Intent(context, Note.class);
			startActivity(note);
			break;

		case R.id.action_emergency:
			Intent emergency = new Intent(context, Emergency.class);
			startActivity(emergency);
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;

	}

	@Override
	protected void onResume() {
		super.onResume();

		mymath();

		// The flag is cleared only after a show, so one export visit yields at most one ad.
		if (showAd && interstitial.isLoaded()) {
			interstitial.show();
			showAd = false;
		}
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.statistics_frag,
					container, false);
			return rootView;
		}
	}

}
