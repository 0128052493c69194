/*
 * Static string helpers: blank and null checks, truncation, grouping of digit strings, regex
 * format checks, and date differences as whole hours or as relative day words. Each method stands
 * alone and keeps no state.
 */
package com.dradeno.yygk.app.post.utils;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static boolean isBlank(String input) {
		if (input == null || "".equals(input)) {
			return true;
		} else {
			for (int i = 0; i < input.length(); i++) {
				char c = input.charAt(i);
				// Only space, tab, CR and LF count as blank; any other character, including other
				// whitespace, makes the input non-blank.
				if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
					return false;
				}
			}
		}
		return true;
	}

	public static String formatFloat(float param) {

		// Always two decimals, so 3.1f becomes "3.10"; the decimal symbol follows the default
		// locale.
		return new DecimalFormat("0.00").format(param);
	}

	/**
	 * 格式化数字串
	 * 
	 * @param str
	 *            该数字串
	 * @param length
	 *            :代表步进长度
	 * @param split
	 *            拆分后的串之间的分隔符
	 * @return
	 */
	public static String formartStrNum(String str, int length, String split) {
		String newstr = "";
		int size = 0;
		// Group count is the ceiling of length over step: "1234567" with step 3 gives 3 groups. A
		// step of 0 throws ArithmeticException.
		if (str.length() % length == 0) {
			size = str.length() / length;
		} else {
			size = (str.length() / length) + 1;
		}
		int index = 0;
		for (int i = 0; i < size; i++) {
			index = (i + 1) * length;
			// The last group runs to the end of the string, so "1234567", 3, " " yields "123 456
			// 7".
			if (i + 1 == size) {
				index = str.length();
			}
			if (i == 0) {
				newstr += str.substring(i, index);
			} else {
				newstr += split + str.substring(i * length, index);
			}

		}

		return newstr;
	}

	/**
	 * 
	 * @param str
	 *            待格式化的字符串
	 * @param length 预期显示的长度（如果为-1则不做截取，直接显示str）
	 * @return String
	 */
	public static String formatContent(String str, int length) {
		String fStr = "";
		// Null, empty and the text "null" all give "". Otherwise, text longer than length is cut
		// to length characters plus "...".
		if (!isNull(str)) {
			if (length == -1) {
				fStr = str;
			} else {
				if (str.length() > length) {
					fStr = str.substring(0, length) + "...";
				} else {
					fStr = str;
				}
			}
		}
		return fStr;
	}

	public static Boolean isNull(String arg) {
		if (!"".equals(arg) && !"null".equals(arg) && (arg != null)) {
			return false;
		} else {
			return true;
		}
	}

	// 验证输入的数字格式
	public static boolean isNumeric(String str) {

		// The star allows zero digits, so an empty string counts as numeric.
		Pattern pattern = Pattern.compile("[0-9]*");

		Matcher isNum = pattern.matcher(str);

		if (!isNum.matches()) {

			return false;

		}

		return true;

	}

	// 验证输入手机号的格式
	public static boolean isMobileNO(String mobiles) {

		// Eleven digits starting with 1 and then 1-9, matched against the whole input.
		Pattern p = Pattern.compile("1[1-9][0-9]{9}");

		Matcher m = p.matcher(mobiles);

		return m.matches();

	}

	// 验证输入身份证号的格式
	public static boolean isCard(String card) {

		Pattern p = Pattern.compile("(^\\d{18}$)|(^\\d{15}$)");

		Matcher m = p.matcher(card);

		return m.matches();

	}

	public static int getBetweenTimeNumber(String starttime, String endtime) {
		long timeNumber = 0;
		// Milliseconds per hour. The division truncates toward zero, so 90 minutes apart gives 1,
		// and a parse failure leaves 0.
		long time = 3600000;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1;
		try {
			d1 = df.parse(starttime);
			Date d2 = df.parse(endtime);
			timeNumber = (d2.getTime() - d1.getTime()) / time;
		} catch (Exception e) {
			Log.i("msg", e.getMessage());
		}

		return (int) timeNumber;

	}

	/**
	 * 比较两个时间相差时间
	 * 
	 * @param starttime
	 * @param endtime
	 * @return
	 */
	public static String getTime(String starttime, String endtime) {
		long DayNumber = 0;
		// Milliseconds per day. An unparseable date leaves the difference at 0, which maps to the
		// word for today.
		long Day = 86400000;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date d1;
		String ret = "";
		try {
			d1 = df.parse(starttime);
			Date d2 = df.parse(endtime);
			DayNumber = (d2.getTime() - d1.getTime()) / Day;

		} catch (Exception e) {

		}
		int dn = (int) DayNumber;
		// Differences from -3 to 3 map to fixed words for three days before through three days
		// after.
		if (dn == -3) {
			ret = "大前天";
		} else if (dn == -2) {
			ret = "前天";
		} else if (dn == -1) {
			ret = "昨天";
		} else if (dn == 0) {
			ret = "今天";
		} else if (dn == 1) {
			ret = "明天";
		} else if (dn == 2) {
			ret = "后天";
		} else if (dn == 3) {
			ret = "大后天";
		} else if (dn < -3) {
			// Beyond three days back the minus sign is stripped, so -5 becomes "5天前" (5 days ago).
			String tem = (dn + "") + "天前";
			if (tem.contains("-")) {
				tem = tem.replace("-", "");
			}
			ret = tem;
		} else {
			ret = dn + "天后";
		}

		return ret;

	}

}
