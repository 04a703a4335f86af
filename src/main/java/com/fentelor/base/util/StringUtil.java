/*
 * Static string helpers for emptiness, MessageFormat patterns, lenient number conversion, digit
 * checks, masking of ID numbers and names, and thousands grouping.
 */
package com.fentelor.base.util;

import java.math.BigDecimal;
import java.text.MessageFormat;

/**
 * 字符串工具类
 */
public final class StringUtil {

	/**
	 * null或""
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 替换{0}、{1}…，如 getMessage("请输入{0}", "密码") 得到 "请输入密码"
	 */
	public static String getMessage(String pattern, Object... args) {
		return MessageFormat.format(pattern, args);
	}

	/**
	 * 转换为整数(小数部分舍去)，不能转换时为0
	 */
	public static int toInt(String str) {
		try {
			// BigDecimal accepts forms such as "12.9" or "1e3"; intValue drops the fraction, so
			// "12.9" gives 12, and null, blank or non-numeric text throws a RuntimeException that
			// yields 0.
			return new BigDecimal(str.trim()).intValue();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static float toFloat(String str) {
		return Float.parseFloat(str);
	}

	/**
	 * 是否整数(只含数字)
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("\\d+");
	}

	/**
	 * 是否数值(可带符号和小数)
	 */
	public static boolean isFloatNumeric(String str) {
		return str != null && str.matches("-?\\d+(\\.\\d+)?");
	}

	/**
	 * 身份证号只显示前4位和后4位
	 */
	public static String formatIdNumber(String idNumber) {
		// Each character with at least four characters before it and four after it becomes '*', so
		// a string of eight characters or fewer is unchanged.
		return idNumber.replaceAll("(?<=.{4}).(?=.{4})", "*");
	}

	/**
	 * 姓名只显示最后一个字
	 */
	public static String formatCustName(String name) {
		// Every character that has another after it is replaced, so a three-character name becomes
		// "**" plus its last character; a single character stays.
		return name.replaceAll(".(?=.)", "*");
	}

	/**
	 * 千分位，如 1000000 得到 "1,000,000"
	 */
	public static String formatAmountAddCommaSplit(int amount) {
		// The grouping separator comes from the default locale.
		return String.format("%,d", amount);
	}
}
