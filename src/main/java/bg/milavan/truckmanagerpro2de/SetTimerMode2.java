/*
 * Lets the user pick one of four timer modes, toggle alarm and reset flags and type an activity
 * text, then records a new row in the "tajmer" table. On Set it checks that the newest timer row
 * does not start in the future. It then closes that row, at the current minute or at the midnight
 * after its start, and inserts the new row with a matching start time. When the insert succeeds,
 * modes 3 and 4 show a preloaded interstitial ad before closing. The other modes close at once.
 */
package bg.milavan.truckmanagerpro2de;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetTimerMode2 extends Activity {

	private static Typeface fonta;
	private ProDb db;
	private DBtajmerById timer_obj;
	private MyFonts font;
	/**
	 * Flag, 0 or 1, toggled by the alarm button and saved as alarmapredikrajmin on the new row.
	 */
	private int alarm_int = 0;
	/**
	 * Flag, 0 or 1, toggled by the reset button and saved as zanulqvane on the new row.
	 */
	private int reset_int = 0;
	/**
	 * 0 when the newest timer row started today, 1 when it started on an earlier day; as a field
	 * it keeps its last value between Set clicks.
	 */
	private int datadnes = 0;
	private int insertodo = 0;
	/**
	 * Selected mode: 0 none, 1 driving, 2 other work, 3 resting, 4 off duty, going by the buttons
	 * that set it; saved as tip.
	 */
	private int timer_type = 0;
	private TextView cancel_but;
	private TextView set_but;
	private TextView alarm_but;
	private TextView driving_but;
	private TextView otherwork_but;
	private TextView resting_but;
	private TextView offduty_but;
	private TextView tdejnost;
	private TextView cdejnost;
	private TextView reset_but;
	private AutoCompleteTextView eddejnost;
	private IsNotNull notNullChecker;
	private TimeDateforms timeDateForms;
	private Drawable driving1;
	private Drawable driving2;
	private Drawable offduty1;
	private Drawable offduty2;
	private Drawable resting1;
	private Drawable resting2;
	private Drawable otherwork1;
	private Drawable otherwork2;
	/**
	 * Written as kurs_ID only when no earlier timer row exists; nothing here changes it from 0.
	 */
	int kid_int = 0;

	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settimermode2_act);
		// Full screen width but only as tall as the content, so the activity shows as a panel.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setTitle("");
		// Locks the orientation the screen had on entry, so rotating cannot recreate the activity
		// and drop the selections, which live only in fields and are not saved to the Bundle.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The ad is requested here, at start, so it has time to load before Set is pressed.
		interstitial = new InterstitialAd(SetTimerMode2.this);

		interstitial
		.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Closing the ad or leaving the app through it finishes the activity. A failed load does
		// nothing, so isLoaded() stays false and the Set path finishes directly.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {

				super.onAdClosed();
				finish();
			}

			@Override
			public void onAdFailedToLoad(int arg0) {

				super.onAdFailedToLoad(arg0);
			}

			@Override
			public void onAdLeftApplication() {

				super.onAdLeftApplication();
				finish();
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

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		timeDateForms = new TimeDateforms(SetTimerMode2.this);
		notNullChecker = new IsNotNull();
		font = new MyFonts(SetTimerMode2.this);
		fonta = font.font(3);
		db = new ProDb(this);
		kid_int = 0;
		// Instance with id 0, used here only to fetch earlier activity texts for the suggestions.
		timer_obj = new DBtajmerById(this, 0);
		// getExtras() returns null when the intent carries no extras, so the caller must pass
		// "kamion"; a missing key yields 0. The value goes into kamion_ID of every inserted row.
		int kamionid_int = getIntent().getExtras().getInt("kamion");
		driving1 = getResources().getDrawable(R.drawable.driving1);
		driving2 = getResources().getDrawable(R.drawable.driving2);
		offduty1 = getResources().getDrawable(R.drawable.offduty1);
		offduty2 = getResources().getDrawable(R.drawable.offduty2);
		resting1 = getResources().getDrawable(R.drawable.resting1);
		resting2 = getResources().getDrawable(R.drawable.resting2);
		otherwork1 = getResources().getDrawable(R.drawable.drugarabota1);
		otherwork2 = getResources().getDrawable(R.drawable.drugarabota2);
		cancel_but = (TextView) findViewById(R.id.cancel_but);
		cancel_but.setText(getString(R.string.cancel).toUpperCase());
		set_but = (TextView) findViewById(R.id.set_but);
		set_but.setText(getString(R.string.set).toUpperCase());
		alarm_but = (TextView) findViewById(R.id.alarm_but);
		alarm_but.setText(getString(R.string.alarm).toUpperCase());
		reset_but = (TextView) findViewById(R.id.reset_but);
		reset_but.setText(getString(R.string.restart).toUpperCase());
		tdejnost = (TextView) findViewById(R.id.tdejnost);
		tdejnost.setTypeface(fonta);
		tdejnost.setText(getString(R.string.activitytim).toUpperCase());
		cdejnost = (TextView) findViewById(R.id.cdejnost);
		// Counter starts at the full 64 before anything is typed.
		cdejnost.setText(String.valueOf(64));

		driving_but = (TextView) findViewById(R.id.driving_but);
		
		otherwork_but = (TextView) findViewById(R.id.otherwork_but);
		resting_but = (TextView) findViewById(R.id.resting_but);
		offduty_but = (TextView) findViewById(R.id.offduty_but);

		eddejnost = (AutoCompleteTextView) findViewById(R.id.eddejnost);
		// Counts the characters left in the activity field (max 64)
		TextWatcher twDejnost = new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Reset to 64 is overwritten right away by onTextChanged with the real remainder.
				cdejnost.setText(String.valueOf(64));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Example: 10 characters typed gives 64 - 10 = 54.
				cdejnost.setText(String.valueOf(64 - s.length()));

			}
		};
		eddejnost.addTextChangedListener(twDejnost);
		String[] dejn_arr = timer_obj.allactivities();

		// Suggestions are attached only when earlier activities exist; threshold 1 shows them
		// after the first typed letter.
		if (dejn_arr != null && dejn_arr.length > 0) {

			ArrayAdapter<String> checkunarrad2 = new ArrayAdapter<String>(this,
					R.layout.myspinner, dejn_arr);

			checkunarrad2.setDropDownViewResource(R.layout.myspinnerdrop);
			eddejnost.setThreshold(1);
			eddejnost.setAdapter(checkunarrad2);

		}
		cancel_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent t = new Intent();
				// Cancel returns RESULT_CANCELED with an empty intent and hides the keyboard
				// before finishing.
				setResult(RESULT_CANCELED, t);
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					if (getCurrentFocus() != null)
						inputManager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				}
				SetTimerMode2.this.finish();
			}
		});

		alarm_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each press flips between 0 (white) and 1 (yellow).
				if (alarm_int == 0) {
					alarm_int = 1;
					alarm_but.setTextColor(getResources()
							.getColor(R.color.yellow));
				} else if (alarm_int == 1) {
					alarm_int = 0;
					alarm_but.setTextColor(getResources()
							.getColor(R.color.white));
				}
			}
		});
		reset_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (reset_int == 0) {
					reset_int = 1;
					reset_but.setTextColor(getResources().getColor(
							R.color.yellow));
				} else if (reset_int == 1) {
					reset_int = 0;
					reset_but.setTextColor(getResources().getColor(
							R.color.white));
				}
			}
		});

		// The four mode buttons act as one radio group. Picking a mode turns it yellow with its
		// "2" drawable and resets the other three to white with their "1" drawable. Pressing the
		// selected mode again clears timer_type to 0 and restores only that button, since the
		// others are already white.
		driving_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (timer_type != 1) {
					timer_type = 1;
					
					driving_but.setTextColor(getResources().getColor(
							R.color.yellow));
					otherwork_but.setTextColor(getResources().getColor(
							R.color.white));
					resting_but.setTextColor(getResources().getColor(
							R.color.white));
					offduty_but.setTextColor(getResources().getColor(
							R.color.white));
					
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null,
							driving2, null, null);
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null,
							otherwork1, null, null);
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null,
							offduty1, null, null);
					resting_but.setCompoundDrawablesWithIntrinsicBounds(null,
							resting1, null, null);

				} else if (timer_type == 1) {
					timer_type = 0;
					
					driving_but.setTextColor(getResources().getColor(
							R.color.white));
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null,
							driving1, null, null);

				}
			}
		});

		// Same radio behaviour as driving, for mode 2.
		otherwork_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (timer_type != 2) {
					timer_type = 2;
					driving_but.setTextColor(getResources().getColor(
							R.color.white));
					otherwork_but.setTextColor(getResources().getColor(
							R.color.yellow));
					resting_but.setTextColor(getResources().getColor(
							R.color.white));
					offduty_but.setTextColor(getResources().getColor(
							R.color.white));

					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null,
							otherwork2, null, null);
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null,
							offduty1, null, null);
					resting_but.setCompoundDrawablesWithIntrinsicBounds(null,
							resting1, null, null);
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null,
							driving1, null, null);
				} else if (timer_type == 2) {
					timer_type = 0;
					otherwork_but.setTextColor(getResources().getColor(
							R.color.white));
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null,
							otherwork1, null, null);

				}
			}
		});
		// Same radio behaviour, for mode 3.
		resting_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (timer_type != 3) {
					timer_type = 3;
					resting_but.setTextColor(getResources().getColor(
							R.color.yellow));
					driving_but.setTextColor(getResources().getColor(
							R.color.white));
					otherwork_but.setTextColor(getResources().getColor(
							R.color.white));
					offduty_but.setTextColor(getResources().getColor(
							R.color.white));

					resting_but.setCompoundDrawablesWithIntrinsicBounds(null,
							resting2, null, null);
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null,
							offduty1, null, null);
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null,
							otherwork1, null, null);
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null,
							driving1, null, null);
				} else if (timer_type == 3) {
					timer_type = 0;
					resting_but.setTextColor(getResources().getColor(
							R.color.white));
					resting_but.setCompoundDrawablesWithIntrinsicBounds(null,
							resting1, null, null);

				}
			}
		});
		// Same radio behaviour, for mode 4.
		offduty_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (timer_type != 4) {
					timer_type = 4;
					offduty_but.setTextColor(getResources().getColor(
							R.color.yellow));
					resting_but.setTextColor(getResources().getColor(
							R.color.white));
					driving_but.setTextColor(getResources().getColor(
							R.color.white));
					otherwork_but.setTextColor(getResources().getColor(
							R.color.white));

					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null,
							offduty2, null, null);
					resting_but.setCompoundDrawablesWithIntrinsicBounds(null,
							resting1, null, null);
					driving_but.setCompoundDrawablesWithIntrinsicBounds(null,
							driving1, null, null);
					otherwork_but.setCompoundDrawablesWithIntrinsicBounds(null,
							otherwork1, null, null);
				} else if (timer_type == 4) {
					timer_type = 0;
					offduty_but.setTextColor(getResources().getColor(
							R.color.white));
					offduty_but.setCompoundDrawablesWithIntrinsicBounds(null,
							offduty1, null, null);

				}
			}
		});
		set_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DBtajmerById lasttimdate_obj = new DBtajmerById(
						getApplicationContext(), 0);

				Date checdkate = null;
				Date nowchk = new Date();
				SimpleDateFormat chf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// If the newest row has no date or it fails to parse, checdkate stays null and
				// saving is allowed.
				if (notNullChecker.notNull(lasttimdate_obj.lastIDdate()))
					try {
						checdkate = chf
								.parse(lasttimdate_obj.lastIDdate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
				// The last timer record must not lie in the future
				int datestatus = 2;

				// datestatus starts at 2 (blocked) and becomes 0 only when now is strictly after
				// the last start. Example: last start 14:37:00 with the clock at 14:36 keeps it at
				// 2 and shows the wrong-date toast.
				if (checdkate != null) {

					if (nowchk.after(checdkate)) {

						datestatus = 0;
					}

				} else if (checdkate == null) {
					datestatus = 0;
				}

				if (datestatus == 0) {

					if (timer_type > 0) {
						// Seconds are forced to 00. Example: 14:37:52 is stored as "... 14:37:00".
						String stampnow = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date())
								+ ":00";

						String stamplastday = null;
						Calendar calnow = Calendar.getInstance();
						DBtajmerById lasttajmer_obj = new DBtajmerById(
								getApplicationContext(), 0);

						// An earlier row exists, so it must be closed before the new one is
						// inserted.
						if (lasttajmer_obj.lastID() > 0) {

							SimpleDateFormat oldform = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							Date olddate = null;
							try {
								olddate = oldform.parse(lasttajmer_obj
										.lastIDdate());
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// If parsing fails, datadnes keeps the value from the previous click,
							// 0 on the first one.
							if (olddate != null) {

								Calendar calolddate = Calendar.getInstance();
								calolddate.setTime(olddate);
								// Year, month and day are compared one by one; any mismatch means
								// the last timer began on an earlier day.
								if (calnow.get(Calendar.YEAR) == calolddate
										.get(Calendar.YEAR)) {
									if (calnow.get(Calendar.MONTH) == calolddate
											.get(Calendar.MONTH)) {
										if (calnow.get(Calendar.DAY_OF_MONTH) == calolddate
												.get(Calendar.DAY_OF_MONTH)) {
											datadnes = 0;
										} else {
											datadnes = 1;
										}
									} else {
										datadnes = 1;
									}
								} else {
									datadnes = 1;
								}

								// Last timer started on an earlier day: split at the following midnight
								if (datadnes == 1) {

									SimpleDateFormat fixfo = new SimpleDateFormat(
											"yyyy-MM-dd");
									// Calendar.add rolls over month and year ends. Example: a
									// start at 22:15 on the last day of a month gives the 1st of
									// the next month at 00:00:00. It is always the midnight after
									// the old start, however many days have passed.
									calolddate.add(Calendar.DAY_OF_MONTH, 1);

									stamplastday = fixfo.format(calolddate
											.getTime()) + " 00:00:00";

								}

							}

							// Stop time for the previous row; with datadnes 1 and no stamplastday
							// this stays empty.
							ContentValues ups = new ContentValues();
							if (datadnes == 0) {

								ups.put("stopdatachas", stampnow);

							} else if (datadnes == 1) {

								if (notNullChecker.notNull(stamplastday)) {
									ups.put("stopdatachas",
											stamplastday);

								}

							}

							// The new row starts exactly where the previous one stops, either now
							// or at that midnight, so the two rows leave no gap.
							ContentValues vals = new ContentValues();
							vals.put("tip", timer_type);
							if (datadnes == 1) {
								if (notNullChecker.notNull(stamplastday)) {

									vals.put("startdatachas", stamplastday);

								}
							} else if (datadnes == 0) {
								vals.put("startdatachas", stampnow);
							}

							// kurs_ID is 0 on this path.
							vals.put("kurs_ID", 0);
							DBsettingsDriver setdriv_obj = new DBsettingsDriver();

							int driversetid_int = setdriv_obj
									.driver(getApplicationContext());
							int drivertimid_int = new DBtajmerById(
									getApplicationContext(), 0)
									.driverLastID();

							// The driver from the driver settings wins; otherwise the driver of
							// the last timer row is used. If neither is above 0, shofior_ID is
							// left out.
							if (driversetid_int > 0) {
								vals.put("shofior_ID", driversetid_int);
							} else if (drivertimid_int > 0) {
								vals.put("shofior_ID", drivertimid_int);
							}
							vals.put("kamion_ID", kamionid_int);
							vals.put("zanulqvane", reset_int);
							String dejnost_str = eddejnost.getText()
									.toString().trim();
							// The activity text is stored only when notNull accepts the trimmed
							// input.
							if (notNullChecker.notNull(dejnost_str)) {
								vals.put("dejnost", dejnost_str);
							}
							vals.put("alarmapredikrajmin", alarm_int);
							// The update comes before the insert so that lastID() still points at
							// the previous row; after the insert it would name the new one.
							db.updatedb("tajmer", ups, "tajmer_ID=?",
									new String[] { String
											.valueOf(lasttajmer_obj.lastID()) });
							long isrow = db.insertdb("tajmer", vals,
									"tajmer_ID");

							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (inputManager != null) {
								if (getCurrentFocus() != null)
									inputManager.hideSoftInputFromWindow(
											getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
							}

							// Only a positive insert result counts as success; otherwise the toast
							// shows and the activity stays open for another try.
							if (isrow > 0) {
								// Resting and off duty show the ad if it has loaded, and the ad
								// listener finishes on close. Other modes finish at once.
								if ((timer_type == 3) || (timer_type == 4)) {
									if (interstitial.isLoaded()) {
										interstitial.show();
									} else {
										finish();
									}

								} else {
									finish();
								}

							} else {
								Toast.makeText(getApplicationContext(),
										getString(R.string.systemerror),
										Toast.LENGTH_LONG).show();
							}
						} else if (lasttajmer_obj.lastID() == 0) {
							// First timer ever: there is no row to close, so the new row simply
							// starts at the current minute.
							ContentValues vals = new ContentValues();
							vals.put("tip", timer_type);
							vals.put("startdatachas", stampnow);
							// kid_int is still 0 here, so this path also stores kurs_ID 0.
							vals.put("kurs_ID", kid_int);
							DBsettingsDriver setdriv_obj = new DBsettingsDriver();

							int driversetid_int = setdriv_obj
									.driver(getApplicationContext());
							int drivertimid_int = new DBtajmerById(
									getApplicationContext(), 0)
									.driverLastID();

							if (driversetid_int > 0) {
								vals.put("shofior_ID", driversetid_int);
							} else if (drivertimid_int > 0) {
								vals.put("shofior_ID", drivertimid_int);
							}
							vals.put("kamion_ID", kamionid_int);
							vals.put("zanulqvane", reset_int);
							String dejnost_str = eddejnost.getText()
									.toString().trim();
							if (notNullChecker.notNull(dejnost_str)) {
								vals.put("dejnost", dejnost_str);
							}
							vals.put("alarmapredikrajmin", alarm_int);

							long isrow = db.insertdb("tajmer", vals,
									"tajmer_ID");

							// Keyboard is hidden before finishing or showing the ad, the same as
							// on the other path.
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (inputManager != null) {
								if (getCurrentFocus() != null)
									inputManager.hideSoftInputFromWindow(
											getCurrentFocus().getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
							}

							if (isrow > 0) {

								if ((timer_type == 3) || (timer_type == 4)) {
									if (interstitial.isLoaded()) {
										interstitial.show();
									} else {
										finish();
									}

								} else {
									finish();
								}

							} else {
								Toast.makeText(getApplicationContext(),
										getString(R.string.systemerror),
										Toast.LENGTH_LONG).show();
							}

						}

					} else if (timer_type == 0) {
						// Set with no mode selected only warns and saves nothing.
						Toast.makeText(getApplicationContext(),
								getString(R.string.selecttimermode),
								Toast.LENGTH_LONG).show();
					}

				} else if (datestatus != 0) {

					// Reached when the newest row's start is not before the current time.
					Toast.makeText(getApplicationContext(),
							getString(R.string.errorwrongdatetime),
							Toast.LENGTH_LONG).show();

				}

			}
		});

	}

	/**
	 * Inflates its own layout and returns it without attaching it to the container, leaving that
	 * to the fragment manager.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,

		Bundle savedInstanceState) {

			View rootView = inflater.inflate(R.layout.settimermode2_frag,

			container, false);

			return rootView;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returning true makes the inflated menu visible.
		getMenuInflater().inflate(R.menu.set_timer_mode2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item id is read and discarded; all handling is left to the superclass.
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// ProDb is shut with both of its close calls when the activity is destroyed.
		db.closedb();
		db.close();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the window are not consumed; every other touch event is reported as
		// handled.
		if (MotionEvent.ACTION_OUTSIDE == event.getAction())
			return false;
		return true;
	}

}
