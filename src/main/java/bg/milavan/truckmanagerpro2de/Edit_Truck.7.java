package bg.milavan.truckmanagerpro2de;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen for editing a truck's check dates. Each check keeps its date in a string field and shows
 * it in a matching TextView.
 */
public class Edit_Truck extends ActionBarActivity {

	/**
	 * Each field holds the raw date string returned by the picker, while its label shows the
	 * formatted form. An empty string means no date is set for that check.
	 */
	private String tehiztichadata = "", regiztichadata="", godtehdata="";
	private String zastrahovkadata = "", zastrahovpoddata="",vinetkaiztichadata="", aptechkakontroldata="", 
			pojarogaskontdata="",akumulatorkontdata="",gumirezervnakontdata="",nakladkikontdata="",maslokontrdata="",
			ohladkontdata="",gorfiltkontdata="",masfiltkontdata="",vazfiltkontdata="",acvazfiltkontdata="",
			sveshtkontdata="";

	private IsNotNull nl;
	private ProDb db;

	private TextView regiztichasel, tehiztichasel, godtehsel, zastrhovkasel,
			zastrhovkapodsel, vinetkaiztichasel, aptechkakotnrolsel, pojarogasitelkotnrolsel, akumulatorkotnrolsel,
			gumirezervnakotnrolsel, nakladkikotnrolsel, maslokotnrolsel, ohladitelkotnrolsel, gorfiltarkotnrolsel,
			masfiltarkotnrolsel, vazfiltarkotnrolsel, acvazfiltarkotnrolsel, sveshtikotnrolsel;
	
	private TimeDateforms ff;
	/**
	 * Label text restored whenever a date pick is cancelled.
	 */
	private String selectdate;

	//callback from selecting dates of diferent chacks
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each request code from 100 to 117 belongs to exactly one check, with its own date field
		// and label, so at most one block runs per result. A new check needs a new unused code
		// here and in the place that starts the picker.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				// A date rejected by notNull leaves both the stored value and the label as they
				// were, so an earlier pick survives a bad result.
				if (nl.notNull(date) != false) {
					tehiztichadata = date;
					String sett = ff.dendata(date);
					tehiztichasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				// Cancelling does not keep the old choice. It clears the stored date to "" and
				// puts the label back to selectdate, so a cancelled pick always means no date.
				tehiztichasel.setText(selectdate);
				tehiztichadata = "";
			}
		}

		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					regiztichadata = date;
					String sett = ff.dendata(date);
					regiztichasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				regiztichasel.setText(selectdate);
				regiztichadata = "";
			}
		}

		if (requestCode == 102) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					godtehdata = date;
					String sett = ff.dendata(date);
					godtehsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				godtehsel.setText(selectdate);
				godtehdata = "";
			}
		}

		if (requestCode == 103) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					zastrahovkadata = date;
					String sett = ff.dendata(date);
					zastrhovkasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				zastrhovkasel.setText(selectdate);
				zastrahovkadata = "";
			}
		}

		if (requestCode == 104) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					zastrahovpoddata = date;
					String sett = ff.dendata(date);
					zastrhovkapodsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				zastrhovkapodsel.setText(selectdate);
				zastrahovpoddata = "";

			}
		}
		if (requestCode == 105) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					vinetkaiztichadata = date;
					String sett = ff.dendata(date);
					vinetkaiztichasel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				vinetkaiztichasel.setText(selectdate);
				vinetkaiztichadata = "";
			}
		}
		if (requestCode == 106) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					aptechkakontroldata = date;
					String sett = ff.dendata(date);
					aptechkakotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				aptechkakotnrolsel.setText(selectdate);
				aptechkakontroldata = "";
			}
		}
		if (requestCode == 107) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					pojarogaskontdata = date;
					String sett = ff.dendata(date);
					pojarogasitelkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				pojarogasitelkotnrolsel.setText(selectdate);
				pojarogaskontdata = "";
			}
		}
		if (requestCode == 108) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					akumulatorkontdata = date;
					String sett = ff.dendata(date);
					akumulatorkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				akumulatorkotnrolsel.setText(selectdate);
				akumulatorkontdata = "";
			}
		}
		if (requestCode == 109) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					gumirezervnakontdata = date;
					String sett = ff.dendata(date);
					gumirezervnakotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				gumirezervnakotnrolsel.setText(selectdate);
				gumirezervnakontdata = "";
			}
		}
		if (requestCode == 110) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					nakladkikontdata = date;
					String sett = ff.dendata(date);
					nakladkikotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				nakladkikotnrolsel.setText(selectdate);
				nakladkikontdata = "";
			}
		}
		if (requestCode == 111) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					maslokontrdata = date;
					String sett = ff.dendata(date);
					maslokotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				maslokotnrolsel.setText(selectdate);
				maslokontrdata = "";
			}
		}
		if (requestCode == 112) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					ohladkontdata = date;
					String sett = ff.dendata(date);
					ohladitelkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				ohladitelkotnrolsel.setText(selectdate);
				ohladkontdata = "";
			}
		}
		if (requestCode == 113) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					gorfiltkontdata = date;
					String sett = ff.dendata(date);
					gorfiltarkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				gorfiltarkotnrolsel.setText(selectdate);
				gorfiltkontdata = "";
			}
		}
		if (requestCode == 114) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					masfiltkontdata = date;
					String sett = ff.dendata(date);
					masfiltarkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				masfiltarkotnrolsel.setText(selectdate);
				masfiltkontdata = "";
			}
		}
		if (requestCode == 115) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					vazfiltkontdata = date;
					String sett = ff.dendata(date);
					vazfiltarkotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				vazfiltarkotnrolsel.setText(selectdate);
				vazfiltkontdata = "";
			}
		}
		if (requestCode == 116) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					acvazfiltkontdata = date;
					String sett = ff.dendata(date);
					acvazfiltarkotnrolsel.setText(sett);
				}
			}
			// This is a separate if rather than else-if. It behaves the same, because RESULT_OK
			// and RESULT_CANCELED are different values, so both branches never run for one result.
			if (resultCode == RESULT_CANCELED) {
				acvazfiltarkotnrolsel.setText(selectdate);
				acvazfiltkontdata = "";
			}
		}
		if (requestCode == 117) {
			if (resultCode == RESULT_OK) {
				String date = data.getStringExtra("date");
				if (nl.notNull(date) != false) {
					sveshtkontdata = date;
					String sett = ff.dendata(date);
					sveshtikotnrolsel.setText(sett);
				}
			} else if (resultCode == RESULT_CANCELED) {
				sveshtikotnrolsel.setText(selectdate);
				sveshtkontdata = "";
			}
		}
	}
	
	// close db connections on destroy of the activity
	@Override
	protected void onDestroy() {
		// Both db calls run after super.onDestroy(). db must be set by then, or this throws
		// NullPointerException.
		super.onDestroy();
		db.closedb();
		db.close();
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself. Attaching it here as well would make it a child twice.
			View rootView = inflater.inflate(R.layout.edit_truck_frag,
					container, false);

			return rootView;
		}
	}
}
