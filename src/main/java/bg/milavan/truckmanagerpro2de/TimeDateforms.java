/*
 * Turns timestamp strings in yyyy-MM-dd HH:mm:ss form (MM-yyyy for one method) into display text
 * whose date and time patterns come from two format IDs read through DBgetNastrojki. Every public
 * method follows the same steps: it parses the input with a fresh SimpleDateFormat and falls back
 * to the current moment if parsing fails. It then maps the date ID (1 to 6) and, where needed, the
 * time ID (1 or 2) to pattern pieces, and joins them in a method-specific order before formatting.
 * The IDs are fetched from the settings object inside each call rather than cached here, and an ID
 * outside the mapped range keeps the method's built-in default pattern.
 */
package bg.milavan.truckmanagerpro2de;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeDateforms {
	private Context context;
	/**
	 * Gate for every settings lookup below; a format ID is only passed to length() and parseInt
	 * after this check accepts it.
	 */
	private IsNotNull nullChecker = new IsNotNull();
	/**
	 * Supplies dataformat_ID and chasformat_ID; each method queries it several times per call
	 * instead of holding the values in fields.
	 */
	private DBgetNastrojki setts;

	/**
	 * Creates the settings reader once from the supplied context, and all later calls reuse it.
	 */
	public TimeDateforms(Context context) {
		this.context = context;
		setts = new DBgetNastrojki(context);
	}

	/**
	 * Date followed by time. With date ID 1 and time ID 1 this gives day, month and year joined by
	 * dots, then a space and 24-hour time such as 14:07. The leading space inside chas is what
	 * separates the two parts.
	 */
	public String datachas(String datachas) {
		// Built per call, so no SimpleDateFormat instance is shared between calls; that class is
		// not thread-safe when shared.
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd MMM yyyy";
		String chas = " hh:mm a";
		// Holds the current moment until parsing succeeds, so malformed input is formatted as the
		// present time rather than raising an error.
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			// The ParseException is only printed, and execution continues with the current-time
			// value.
			e.printStackTrace();
		}

		// Three branches cover both IDs accepted, only the time ID accepted, and only the date ID
		// accepted. If neither is accepted, both defaults stay.
		if (nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			int df = 0, cf = 0;
			// An empty ID leaves df at 0, which matches no case below and keeps the default. A
			// non-numeric ID makes Integer.parseInt throw NumberFormatException, which is not
			// caught here.
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());

			// Worked example: an ID of 4 gives df 4 and the pattern MMM/dd/yyyy. IDs above 6 match
			// nothing and keep dd MMM yyyy.
			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

			// Time ID 1 selects 24-hour HH:mm and ID 2 selects 12-hour hh:mm a with an AM/PM
			// marker, so 14:07 prints as 14:07 or, in an English locale, 02:07 PM.
			if (cf == 1) chas = " HH:mm";
			if (cf == 2) chas = " hh:mm a";
		} else if (!nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			// The date ID failed the check, so only the time pattern is taken from settings and
			// the date default remains.
			int cf = 0;
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());
			if (cf == 1) chas = " HH:mm";
			if (cf == 2) chas = " hh:mm a";
		} else if (nullChecker.notNull(setts.dataformat_ID())
				&& !nullChecker.notNull(setts.chasformat_ID())) {
			// Mirror case: the time ID failed the check, so only the date pattern changes.
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

		}

		// No locale is passed, so the default locale decides the month abbreviation for MMM and
		// the AM/PM text for a.
		SimpleDateFormat exportFormat = new SimpleDateFormat(data + chas);
		return exportFormat.format(input);

	}

	/**
	 * Same lookup as datachas, but the time comes first and the weekday sits between time and
	 * date. The time pieces here carry no leading space because the joining text supplies it.
	 */
	public String dendatachas(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd MMM yyyy";
		String chas = "hh:mm a";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			int df = 0, cf = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());

			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

			if (cf == 1) chas = "HH:mm";
			if (cf == 2) chas = "hh:mm a";
		} else if (!nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			int cf = 0;
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());
			if (cf == 1) chas = "HH:mm";
			if (cf == 2) chas = "hh:mm a";
		} else if (nullChecker.notNull(setts.dataformat_ID())
				&& !nullChecker.notNull(setts.chasformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

		}

		// With time ID 2 and date ID 1 the shape is 02:07 PM, a space, the weekday abbreviation, a
		// comma, then day.month.year.
		SimpleDateFormat exportFormat = new SimpleDateFormat(chas + " EEE, " + data);
		return exportFormat.format(input);

	}

	/**
	 * Date only. The time ID is never read, so the time part of the input does not appear.
	 */
	public String data(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd MMM yyyy";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Only the date ID gates this block; failing the check keeps dd MMM yyyy.
		if (nullChecker.notNull(setts.dataformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";
		}

		SimpleDateFormat exportFormat = new SimpleDateFormat(data);
		return exportFormat.format(input);

	}

	/**
	 * Time only. The leading space in every pattern is copied into the result, so the returned
	 * text starts with a space.
	 */
	public String chas(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String chas = " hh:mm a";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The date ID is not consulted at all here.
		if (nullChecker.notNull(setts.chasformat_ID())) {
			int cf = 0;
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());
			if (cf == 1) chas = " HH:mm";
			if (cf == 2) chas = " hh:mm a";
		}

		SimpleDateFormat exportFormat = new SimpleDateFormat(chas);
		return exportFormat.format(input);

	}

	/**
	 * Weekday-first date. Each of the six patterns and the default start with EEE, so the weekday
	 * shows whatever the ID.
	 */
	public String dendata(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "EEE, dd MMM yyyy";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "EEE, dd.MMM.yyyy";
			if (df == 2) data = "EEE, MMM.dd.yyyy";
			if (df == 3) data = "EEE, dd/MMM/yyyy";
			if (df == 4) data = "EEE, MMM/dd/yyyy";
			if (df == 5) data = "EEE, yyyy.MMM.dd";
			if (df == 6) data = "EEE, yyyy/MMM/dd";
		}

		SimpleDateFormat exportFormat = new SimpleDateFormat(data);
		return exportFormat.format(input);

	}

	/**
	 * Date only, limited to dot separators. IDs 3, 4 and 6 reuse the dot patterns of IDs 1, 2 and
	 * 5, and the default equals the pattern for ID 1.
	 */
	public String dataDoc(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd.MMM.yyyy";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd.MMM.yyyy";
			if (df == 4) data = "MMM.dd.yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy.MMM.dd";
		}

		// Passing Locale.getDefault() explicitly gives the same locale the one-argument
		// constructor uses in the other methods.
		SimpleDateFormat exportFormat = new SimpleDateFormat(data, Locale.getDefault());
		return exportFormat.format(input);

	}

	/**
	 * Day and month without the year. The default carries a trailing space that the ID patterns
	 * lack.
	 */
	public String denmesec(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd.MMM ";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM";
			if (df == 2) data = "MMM.dd";
			if (df == 3) data = "dd/MMM";
			if (df == 4) data = "MMM/dd";
			// IDs 5 and 6 put the year first elsewhere. With the year removed here, they fall back
			// to month-first MMM.dd and MMM/dd, identical to IDs 2 and 4.
			if (df == 5) data = "MMM.dd";
			if (df == 6) data = "MMM/dd";
		}

		SimpleDateFormat exportFormat = new SimpleDateFormat(data);
		return exportFormat.format(input);

	}

	/**
	 * Month and year only. Day order does not matter, so IDs 1 and 2 share MMM.yyyy and 3 and 4
	 * share MMM/yyyy; only 5 and 6 put the year first.
	 */
	public String mesecgodina(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "MMM yyyy";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "MMM.yyyy";
			if (df == 2) data = "MMM.yyyy";
			if (df == 3) data = "MMM/yyyy";
			if (df == 4) data = "MMM/yyyy";
			if (df == 5) data = "yyyy.MMM";
			if (df == 6) data = "yyyy/MMM";
		}

		SimpleDateFormat exportFormat = new SimpleDateFormat(data);
		return exportFormat.format(input);

	}

	/**
	 * Same output patterns as mesecgodina, but the input is a two-digit month, a dash and a
	 * four-digit year.
	 */
	public String mesecgodinaDB(String datachas) {
		// Only month and year are read, so the parsed Date falls on day 1 of that month at
		// midnight in the default time zone.
		SimpleDateFormat inputFormat = new SimpleDateFormat("MM-yyyy");
		String data = "MMM yyyy";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "MMM.yyyy";
			if (df == 2) data = "MMM.yyyy";
			if (df == 3) data = "MMM/yyyy";
			if (df == 4) data = "MMM/yyyy";
			if (df == 5) data = "yyyy.MMM";
			if (df == 6) data = "yyyy/MMM";
		}

		SimpleDateFormat exportFormat = new SimpleDateFormat(data);
		return exportFormat.format(input);

	}

	/**
	 * Date then weekday; every pattern ends with a comma and EEE, the reverse of dendata.
	 */
	public String dataden(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd MMM yyyy, EEE";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM.yyyy, EEE";
			if (df == 2) data = "MMM.dd.yyyy, EEE";
			if (df == 3) data = "dd/MMM/yyyy, EEE";
			if (df == 4) data = "MMM/dd/yyyy, EEE";
			if (df == 5) data = "yyyy.MMM.dd, EEE";
			if (df == 6) data = "yyyy/MMM/dd, EEE";
		}

		SimpleDateFormat exportFormat = new SimpleDateFormat(data);
		return exportFormat.format(input);

	}

	/**
	 * Weekday, date, then time, using the same three-branch lookup as datachas.
	 */
	public String dendatachas2(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd MMM yyyy";
		String chas = "hh:mm a";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			int df = 0, cf = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());

			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

			if (cf == 1) chas = "HH:mm";
			if (cf == 2) chas = "hh:mm a";
		} else if (!nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			int cf = 0;
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());
			if (cf == 1) chas = "HH:mm";
			if (cf == 2) chas = "hh:mm a";
		} else if (nullChecker.notNull(setts.dataformat_ID())
				&& !nullChecker.notNull(setts.chasformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

		}

		// The pattern begins with a space, so the output starts with one. Example with date ID 6
		// and time ID 1: space, weekday abbreviation, comma, year/month/day, space, 14:07.
		SimpleDateFormat exportFormat = new SimpleDateFormat(" EEE, " + data + " " + chas);
		return exportFormat.format(input);

	}

	/**
	 * Date, weekday, then time, with the same lookup rules as datachas.
	 */
	public String datadenchas(String datachas) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String data = "dd MMM yyyy";
		String chas = "hh:mm a";
		Date input = new Date();
		try {
			input = inputFormat.parse(datachas);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			int df = 0, cf = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());

			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

			if (cf == 1) chas = "HH:mm";
			if (cf == 2) chas = "hh:mm a";
		} else if (!nullChecker.notNull(setts.dataformat_ID())
				&& nullChecker.notNull(setts.chasformat_ID())) {
			int cf = 0;
			if (setts.chasformat_ID().length() != 0) cf = Integer
					.parseInt(setts.chasformat_ID());
			if (cf == 1) chas = "HH:mm";
			if (cf == 2) chas = "hh:mm a";
		} else if (nullChecker.notNull(setts.dataformat_ID())
				&& !nullChecker.notNull(setts.chasformat_ID())) {
			int df = 0;
			if (setts.dataformat_ID().length() != 0) df = Integer
					.parseInt(setts.dataformat_ID());
			if (df == 1) data = "dd.MMM.yyyy";
			if (df == 2) data = "MMM.dd.yyyy";
			if (df == 3) data = "dd/MMM/yyyy";
			if (df == 4) data = "MMM/dd/yyyy";
			if (df == 5) data = "yyyy.MMM.dd";
			if (df == 6) data = "yyyy/MMM/dd";

		}

		// Unlike dendatachas2, no leading space is added, so the output starts directly with the
		// date.
		SimpleDateFormat exportFormat = new SimpleDateFormat(data + " EEE, " + chas);
		return exportFormat.format(input);

	}

}
