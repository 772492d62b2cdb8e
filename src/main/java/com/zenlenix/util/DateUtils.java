/*
 * Date helpers built on SimpleDateFormat and Calendar in the device's default time zone, with
 * Locale.CHINA formatting. Each call makes its own formatter, so no formatter is shared between
 * threads. The string age method parses a leading yyyy-MM-dd and hands the millis to the
 * Calendar-based age calculation, which borrows days and months the way subtraction by hand does.
 */
package com.zenlenix.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关
 */
public class DateUtils {

	/**
	 * format current date yyyy-MM-dd_HHmmss
	 */
	public static String formatCurrentDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HHmmss",
				Locale.CHINA);
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * format current date yyyy-MM-dd
	 */
	public static String formatCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	public static String formatDate(long millis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return sdf.format(new Date(millis));
	}

	/**
	 * fmt is any SimpleDateFormat pattern; an invalid pattern throws IllegalArgumentException from
	 * the constructor.
	 */
	public static String formatDate(long millis, String fmt) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.CHINA);
		return sdf.format(new Date(millis));
	}

	/**
	 * 将 yyyy-MM-dd 格式的日期串转为毫秒数
	 */
	public static long parseDateToMillis(String date) {
		// Null, empty and unparseable input all yield 0, so a 0 result cannot be told apart from
		// the epoch.
		if (TextUtils.isEmpty(date)) {
			return 0L;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		long millis = 0L;
		try {
			millis = sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * 获取年龄描述 计算参考{@link #getAgeDescription(long)}
	 * 
	 * @param birthdayStr  以 yyyy-MM-dd 开头的日期串
	 */
	public static String getAgeDescription(String birthdayStr) {
		if (TextUtils.isEmpty(birthdayStr)) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			// Parsing ignores text after the date, and a parse failure returns null, the same as
			// empty input.
			return getAgeDescription(sdf.parse(birthdayStr).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取从生日到现在的年龄描述, 生日在未来时返回 null
	 */
	public static String getAgeDescription(long birthdayMillis) {
		Calendar a = Calendar.getInstance();
		a.setTimeInMillis(birthdayMillis);
		Calendar b = Calendar.getInstance();

		// Example: born Jan 31, today Mar 5 in a non-leap year. dday is -26 and mon is 2.
		// Borrowing gives mon 1 and moves b to Feb, which adds 28 for dday 2, so the result is
		// 1个月2天.
		int dday = b.get(Calendar.DAY_OF_MONTH) - a.get(Calendar.DAY_OF_MONTH);
		int mon = b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
		int year = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);

		if (dday < 0) {
			mon--;
			b.add(Calendar.MONTH, -1);// 减一个月
			// Borrows the length of the month before today, not the length of the birth month.
			dday = dday + b.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		if (mon < 0) {
			// Example: born Nov 10, 2020, today Feb 20, 2022. mon -9 becomes 3 and year becomes 1,
			// giving 1岁3个月. The modulo also maps -12, reached after a day borrow from January, to
			// 0.
			mon = (mon + 12) % 12;
			year--;
		}
		if (year < 0)
			return null;

		if (year == 0 && mon == 0 && dday == 0)
			return "0天";//同一天显示0天

		String sMon = mon > 0 ? mon + "个月" : "";
		String sDay = dday > 0 ? dday + "天" : "";

		// Once a full year is reached, days are dropped and months print even when 0, for example
		// 2岁0个月.
		if (year > 0) {
			return year + "岁" + mon + "个月";//满1岁就不显示天了
		} else {
			return sMon + sDay;
		}

	}

	/**
	 * Compares calendar fields in the default time zone, not a 24-hour difference.
	 */
	public static boolean isSameDay(long millis1, long millis2) {
		Calendar a = Calendar.getInstance();
		a.setTimeInMillis(millis1);

		Calendar b = Calendar.getInstance();
		b.setTimeInMillis(millis2);

		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
				&& a.get(Calendar.DATE) == b.get(Calendar.DATE);
	}

	/**
	 * millis1 与 millis2 是否是同一年
	 */
	public static boolean isSameYear(long millis1, long millis2) {
		Calendar a = Calendar.getInstance();
		a.setTimeInMillis(millis1);

		Calendar b = Calendar.getInstance();
		b.setTimeInMillis(millis2);

		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
	}

	public static boolean isToday(long millis) {
		// Non-positive millis are never counted as today, so the 0 from parseDateToMillis is
		// excluded.
		return millis > 0 && isSameDay(millis, System.currentTimeMillis());
	}

	/**
	 * @return 1 - 12 代表 一月到十二月
	 */
	public static int getMonthOfYear(long millis) {
		Calendar a = Calendar.getInstance();
		a.setTimeInMillis(millis);
		// 0 - 11 代表一月到十二月
		return a.get(Calendar.MONTH) + 1;
	}
	/**
	 * 获取当前日期的开始的毫秒
	 */
	public static long getTodayStartMillis(){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * 获取当前日期的结束的毫秒
	 */
	public static long getTodayEndMillis(){
		// 999 ms makes the range end on the last millisecond of the day, so the range is
		// inclusive.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTimeInMillis();
	}
	/**
	 * 获取指定日期的开始的毫秒
	 */
	public static long getDayStartMillis(long millis){
		// Same truncation as getTodayStartMillis, applied to the day that contains millis.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * 获取指定日期的结束的毫秒
	 */
	public static long getDayEndMillis(long millis){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTimeInMillis();
	}
}
