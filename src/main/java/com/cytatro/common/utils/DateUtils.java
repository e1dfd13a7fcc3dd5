/*
 * Formats and parses dates: millisecond durations become compact strings, timestamps become
 * pattern strings through Android's DateFormat, and date strings are parsed with SimpleDateFormat
 * in the default locale and time zone.
 */
package com.cytatro.common.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static String[] weekdayNames = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Splits milliseconds into days, hours, minutes and seconds and drops zero units: 90061000
	 * gives "1d1h1m1s" and 3605000 gives "1h5s". Leftover milliseconds are ignored, so anything
	 * under 1000 returns "".
	 */
	public static String formatDuration(long endTime) {
		long day = endTime / (24 * 60 * 60 * 1000);
		long hour = endTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
		long minute = endTime % (60 * 60 * 1000) / (60 * 1000);
		long second = endTime % (60 * 1000) / 1000;
		StringBuilder builder = new StringBuilder();
		if (day != 0) {
			builder.append(day + "d");
		}
		if (hour != 0) {
			builder.append(hour + "h");
		}
		if (minute != 0) {
			builder.append(minute + "m");
		}
		if (second != 0) {
			builder.append(second + "s");
		}
		return builder.toString();
	}

	public static String formatDate(Date date) {
		return formatDateTime(date.getTime());
	}

	public static String formatDateTime(long time) {
		return formatTime(time, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatTime(long time, String format) {
		// Uses Android's DateFormat pattern letters, not SimpleDateFormat's.
		return DateFormat.format(format, new Date(time)).toString();
	}

	public static Calendar parseCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			// On a parse failure the calendar keeps the current time, so callers cannot tell bad
			// input from today.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}

	public static long parseTimeMillis(String data, String format) {
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		// An empty or null format falls back to "yyyy-MM-dd HH:mm:ss".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		long time = 0;
		if (!TextUtils.isEmpty(data)) {
			try {
				time = simpleDateFormat.parse(data).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Empty input and parse failures both return 0, the same value as the epoch itself.
		return time;
	}

}
