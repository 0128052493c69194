package com.beldalin.common.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class TimeBean {
	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE = "yyyy-MM-dd";

	/** Now as "yyyy-MM-dd HH:mm:ss". */
	public static String getCurrentDateTime() {
		return format(new Date(), DATE_TIME);
	}

	/** Now as "yyyy-MM-dd HH:mm". */
	public static String getCurrentDateTimeToMinute() {
		return format(new Date(), "yyyy-MM-dd HH:mm");
	}

	/**
	 * The date of time (its first ten characters, "yyyy-MM-dd") moved by days, as "yyyy-MM-dd"; the
	 * time itself when it is no date.
	 */
	public static String addDayFormatDate(String time, int days) {
		// Only the date part is parsed, so the hours are dropped from the result.
		Calendar calendar = parse(time.length() > 10 ? time.substring(0, 10) : time, DATE);
		if (calendar == null)
			return time;
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return format(calendar.getTime(), DATE);
	}

	/** The date-time time moved by days, as "yyyy-MM-dd HH:mm:ss". */
	public static String addDayFormat(String time, int days) {
		// An unparsable time becomes now, so the result is now moved by days.
		Calendar calendar = converCalendar(time);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return format(calendar.getTime(), DATE_TIME);
	}

	/** "yyyy-MM-dd HH:mm:ss" (or without seconds) as a Calendar; now when it is no date. */
	public static Calendar converCalendar(String time) {
		Calendar calendar = parse(time, DATE_TIME);
		if (calendar == null)
			calendar = parse(time, "yyyy-MM-dd HH:mm");
		return calendar == null ? Calendar.getInstance() : calendar;
	}

	private static String format(Date date, String pattern) {
		// A new formatter per call, because SimpleDateFormat keeps state and is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	private static Calendar parse(String time, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		// Strict parsing rejects values like month 13 instead of rolling them into the next year.
		format.setLenient(false);
		try {
			Calendar calendar = Calendar.getInstance();
			// parse(String) stops at the end of the pattern, so trailing characters are ignored.
			calendar.setTime(format.parse(time));
			return calendar;
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}
}
