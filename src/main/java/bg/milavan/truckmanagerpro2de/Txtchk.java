package bg.milavan.truckmanagerpro2de;

import android.util.Patterns;

/**
 * Text checks shared by the search queries and the e-mail forms.
 */
public class Txtchk {

	/**
	 * Makes search text safe inside the callers' LIKE '%…%' ESCAPE '\' patterns: quotes are
	 * doubled, and the backslash, % and _ are escaped so the text matches literally. For example
	 * it's 5%_a\b becomes it''s 5\%\_a\\b. Null gives "".
	 */
	public static String check(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
				.replace("'", "''");
	}

	/**
	 * True only for a whole address such as name@example.com; null, blanks and surrounding spaces
	 * fail.
	 */
	public static boolean isEmailValid(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
