/*
 * Formats millisecond timestamps as date text in the device's default time zone, each method
 * building a new SimpleDateFormat per call.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * @param time
	 *            单位：毫秒
	 * @param formatStr
	 *            yyyy\MM\dd
	 */
	public static String formatTime(long time,String formatStr) {
		// Uses the default locale. The pattern is parsed on every call, and an invalid one throws
		// IllegalArgumentException.
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		return format.format(time);
	}
	public static String formatTimeLocale(long time,String formatStr) {
		Calendar calendar = Calendar.getInstance();
		// The Calendar only wraps the timestamp back into a Date. Zone and locale come from the
		// device defaults.
		calendar.setTime(new Date(time));
		SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
		return format.format(calendar.getTime());
	}

	public static String formatDate(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return simpleDateFormat.format(calendar.getTime());
	}

	public static String formatDateCompact(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		// The same day as formatDate, with the hyphens left out.
		return simpleDateFormat.format(calendar.getTime());
	}
}
