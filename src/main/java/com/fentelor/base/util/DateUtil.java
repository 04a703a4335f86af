/*
 * Formats and parses dates through the shared SimpleDateFormat fields, computes whole-day
 * differences, and builds month group titles from a yyyy-MM string.
 */
package com.fentelor.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

	public static final SimpleDateFormat sdf_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");

	public static final SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat("yyyyMMdd");

	public static final SimpleDateFormat sdf_short_time_hm = new SimpleDateFormat("HH:mm");

	/**
	 * 当前时间
	 */
	public static Date getDate() {
		return new Date();
	}

	/**
	 * 当前时间的字符串
	 */
	public static String getDataString(SimpleDateFormat format) {
		return format.format(getDate());
	}

	public static String date2Str(Date date, SimpleDateFormat format) {
		return format.format(date);
	}

	/**
	 * 不能解析时为null
	 */
	public static Date str2Date(String str, SimpleDateFormat format) {
		try {
			return format.parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * date1 - date2 的天数('d')，按日期比较，不计时分秒
	 */
	public static int dateDiff2(char flag, Date date1, Date date2) {
		// Each date is formatted to yyyy-MM-dd and parsed back, dropping the time of day, so 23:59
		// on one day minus 00:01 on the previous day gives 1, not 0.
		long ms = str2Date(date2Str(date1, sdf_yyyy_mm_dd), sdf_yyyy_mm_dd).getTime()
				- str2Date(date2Str(date2, sdf_yyyy_mm_dd), sdf_yyyy_mm_dd).getTime();
		// Rounding rather than truncating absorbs a day that is an hour longer or shorter around a
		// daylight-saving change.
		return (int) Math.round(ms / 86400000D);
	}

	/**
	 * 分组标题：当月为"本月"，同年为"MM月"，其他为"yyyy-MM月"
	 * 
	 * @param date yyyy-MM
	 */
	public static String convertDateToShortText(String date) {
		String today = getDataString(sdf_yyyy_mm_dd);
		// today.substring(0, 7) is today's yyyy-MM and substring(0, 4) its year; an input from
		// this year keeps only its MM part, so "03" becomes "03月", while other years stay as
		// "yyyy-MM" plus "月".
		if (date.equals(today.substring(0, 7))) {
			return "本月";
		}
		if (date.startsWith(today.substring(0, 4))) {
			date = date.substring(5, 7);
		}
		return date + "月";
	}
}
