package am.ggtaxi.main.ggdriver.helper;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Common helper Helper
 * Methods to manipulate with date
 */
public class DateTimeHelper {

	/**
	 * Method for parsing date from JSON to Date
	 *
	 * @param date date
	 * @return date in Date format
	 * @throws ParseException ParseException
	 */
	public static Date parseJSONDateToDate(String date) throws ParseException {
		// The z pattern parses offsets written as "GMT+hh:mm". Input must include milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");

		// A trailing "Z" becomes "GMT-00:00". A null date throws NullPointerException.
		if (date.endsWith("Z")) {
			date = date.substring(0, date.length() - 1) + "GMT-00:00";
		} else {
			// The offset is taken as the last six characters, so "+04:00" becomes "GMT+04:00".
			// Input shorter than six characters throws StringIndexOutOfBoundsException.
			int inset = 6;

			String s0 = date.substring(0, date.length() - inset);
			String s1 = date.substring(date.length() - inset, date.length());

			date = s0 + "GMT" + s1;
		}

		return sdf.parse(date);
	}

	/**
	 * Method converts format of date
	 *
	 * @param date   date
	 * @param format format
	 * @return date in string format
	 */
	public static String parseDateToString(Date date, String format) {
		// Formats in the default locale and time zone.
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(format);

		return df.format(date);
	}

	/**
	 * Method converts format of date
	 *
	 * @param date date
	 * @return date in string format
	 */
	public static String parseDateToString(Date date) {
		String dateFormat = "MMMM dd, yyyy HH:mm";
		@SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(dateFormat);

		return df.format(date);
	}

	/**
	 * Method to count date difference
	 *
	 * @param oldDate oldDate
	 * @param newDate newDate
	 * @param unit    unit
	 * @return difference
	 */
	public static long getDateDiff(Date oldDate, Date newDate, TimeUnit unit) {
		// The result is negative when newDate is earlier. convert truncates toward zero, so 119999
		// ms in MINUTES gives 1.
		long diffInMillis = newDate.getTime() - oldDate.getTime();
		return unit.convert(diffInMillis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Method for getting Time zone in string format
	 *
	 * @return time zone in +XX:XX format
	 */
	public static String timeZone() {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
		String timezoneLocationName;
		// The formatter uses the default zone, not the calendar's GMT, so the device offset is
		// printed.
		@SuppressLint("SimpleDateFormat") DateFormat dateFormatter = new SimpleDateFormat("Z");

		timezoneLocationName = dateFormatter.format(calendar.getTime());
		// Inserts a colon after the hours, so "+0400" becomes "+04:00".
		timezoneLocationName = timezoneLocationName.substring(0, 3) + ":" + timezoneLocationName.substring(3, 5);

		return timezoneLocationName;
	}
}
