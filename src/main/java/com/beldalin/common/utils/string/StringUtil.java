/*
 * String helpers that group characters with a separator, cut text to a length with an ellipsis,
 * and check for null, digits and mobile numbers.
 */
package com.beldalin.common.utils.string;

import java.util.regex.Pattern;

public class StringUtil{

	/**
	 * 格式化字符串 例如将sssss字符串进行两段一组分割 变为 ss ss s
	 * 
	 * @param str
	 * @param len
	 *            每组的的字符串 ，这里例子为2个字符，则len=2
	 * @param split
	 *            分割符 例如space 就按空格进行分割
	 * @return
	 */
	public static String formartStrNum(String str, int len, String split) {
		String newstr = "";
		int size = 0;
		// The group count is the length divided by len, rounded up: "sssss" with len 2 gives 3
		// groups, joined as "ss ss s". An empty string gives "".
		if (str.length() % len == 0) {
			size = str.length() / len;
		} else {
			size = str.length() / len + 1;
		}
		for (int i = 0; i < size; i++) {
			int endIndex = (i + 1) * len;
			// The last group ends at the string's end, so it may be shorter than len.
			if (i + 1 == size) {
				endIndex = str.length();
			}
			if (i == 0) {
				newstr = newstr + str.substring(i, endIndex);
			} else {

				newstr = newstr + split + str.substring(i * len, endIndex);
			}
		}
		return newstr;
	}

	/**
	 * 设置文字内容最大位数，超过部分以 ……显示
	 * 
	 * @param str
	 * @param num
	 *            如果为-1表示不限制
	 * @return
	 */
	public static String formatContent(String str, int num) {
		String fStr = "";
		// Null, empty or the text "null" gives ""; otherwise "abcdef" with num 3 gives "abc……".
		if (!StringUtil.isNull(str)) {
			if (num == -1) {
				fStr = str;
			} else {
				if (str.length() > num) {
					fStr = str.substring(0, num) + "……";
				} else {
					fStr = str;
				}
			}
		}
		return fStr;
	}

	public static Boolean isNull(String str) {
		// The literal text "null" also counts as null.
		if ("".equals(str) || "null".equals(str) || str == null)
			return true;
		return false;

	}

	public static boolean isNumeric(String str) {
		// The pattern allows zero digits, so an empty string counts as numeric.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
	
	/**
	 * 判断是不是有效的手机号码
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNum(String mobiles) {
        // This needs exactly 11 digits: a 1, then a digit from 1 to 9, then nine more.
        return Pattern.matches("1[1-9][0-9]{9}", mobiles);
	}
}
