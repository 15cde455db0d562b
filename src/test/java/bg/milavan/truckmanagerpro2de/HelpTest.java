/*
 * Checks the help screen reached through the dashboard's but_pmosht button, covering tab and topic
 * toggling and the intent each promotional button starts. view() pops the next started intent,
 * asserts it is ACTION_VIEW and returns its address, so tests that click several buttons read the
 * intents back in click order. One test turns on activity checking and registers a browser. Store
 * and app-specific intents then fail to resolve, and the web addresses used as fallbacks open
 * instead.
 */
package bg.milavan.truckmanagerpro2de;

import static bg.milavan.truckmanagerpro2de.TestFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Help and promotion (jobs M1-M4): the help tabs and the intents its buttons start.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * Prefix of the store app's links; the tests append a package name to it.
	 */
	private static final String STORE = "market://details?id=";

	// M1
	@Test
	public void helpAndAbout() {
		Help h = help();
		assertEquals(View.VISIBLE, h.findViewById(R.id.basicstab).getVisibility());
		assertEquals(View.GONE, h.findViewById(R.id.infotab).getVisibility());
		click(h, R.id.info_but);
		assertEquals(View.GONE, h.findViewById(R.id.basicstab).getVisibility());
		assertEquals(View.VISIBLE, h.findViewById(R.id.infotab).getVisibility());
		// Topic buttons and the rows they reveal, matched by index. Each click toggles its row,
		// first shown and then hidden again.
		int[] topics = {R.id.but_appinfo, R.id.but_howtostart, R.id.but_exporteddoc, R.id.but_editrecord,
				R.id.but_timerreset, R.id.but_credits};
		int[] rows = {R.id.row_appinfo, R.id.row_howtostart, R.id.row_exporteddoc, R.id.row_editrecord,
				R.id.row_timerreset, R.id.row_credits};
		for (int i = 0; i < topics.length; i++) {
			click(h, topics[i]);
			assertEquals(View.VISIBLE, h.findViewById(rows[i]).getVisibility());
			click(h, topics[i]);
			assertEquals(View.GONE, h.findViewById(rows[i]).getVisibility());
		}
		click(h, R.id.basics_but);
		assertEquals(View.VISIBLE, h.findViewById(R.id.basicstab).getVisibility());
		click(h, R.id.but_howtohelp);
		Intent it = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		// The how-to-help button opens an https page.
		assertEquals("https", it.getData().getScheme());
	}

	// M2
	@Test
	public void rateShareRecommend() {
		Help h = help();
		click(h, R.id.but_rate);
		assertEquals(STORE + h.getPackageName(), view(h));

		click(h, R.id.but_like);
		Intent like = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, like.getAction());
		// With activity checking off, the like button's send intent goes straight to one app's
		// package, with no chooser.
		assertEquals("com.facebook.katana", like.getComponent().getPackageName());

		click(h, R.id.but_tellfriend);
		Intent chooser = shadowOf(h).getNextStartedActivity();
		// Tell-a-friend wraps a send intent in a chooser, and its text carries this app's store
		// link.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(h.getString(R.string.tellafriendtitelemail), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + h.getPackageName()));
	}

	// M2 / M4 branch: with no store app and no Facebook app, the web pages open instead
	@Test
	public void webFallbacks() {
		// With activity checking on, an intent that no activity resolves cannot start, which is
		// the case for the store link and the app-specific send. Only the browser registered below
		// handles http and https views, so the buttons fall back to their web addresses.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		web.addDataScheme("https");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

		Help h = help();
		click(h, R.id.but_rate);
		assertEquals("http://play.google.com/store/apps/details?id=" + h.getPackageName(), view(h));
		click(h, R.id.but_like);
		assertTrue(view(h).startsWith("https://www.facebook.com/sharer/sharer.php?u="));
		click(h, R.id.but_firefox);
		assertEquals("http://play.google.com/store/apps/details?id=org.mozilla.firefox", view(h));
	}

	// M3
	@Test
	public void emailDeveloper() {
		Help h = help();
		click(h, R.id.but_emaildev);
		Intent chooser = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// Exactly one recipient address.
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		assertEquals(h.getString(R.string.contactdeveloperemailtext), mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	// M4
	@Test
	public void recommendedBrowsers() {
		Help h = help();
		click(h, R.id.but_dolphin);
		assertEquals(STORE + "mobi.mgeek.TunnyBrowser", view(h));
		click(h, R.id.but_opera);
		assertEquals(STORE + "com.opera.browser", view(h));
		click(h, R.id.but_operabeta);
		assertEquals(STORE + "com.opera.browser.beta", view(h));
		click(h, R.id.but_firefox);
		assertEquals(STORE + "org.mozilla.firefox", view(h));
		// Each of the four clicks started one activity and view() took it, so nothing is left
		// over.
		assertNull(shadowOf(h).getNextStartedActivity());
	}

	private static Help help() {
		TMP2 t = start();
		click(t, R.id.but_pmosht);
		return open(t, Help.class);
	}

	/** The address of the ACTION_VIEW intent the screen started last. */
	private static String view(Help h) {
		// Takes the oldest started intent not yet read, so each call consumes one.
		Intent it = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		return it.getDataString();
	}
}
