/*
 * Static formatters that turn raw string values into display text; getPrice builds on
 * string2String, which formats a numeric string with DecimalFormat.
 */
package com.dravilio.mall.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtil {
	
	public static String getTipType(String first_type_name, String sub_first_type_name,String second_type_name, String sub_second_type_name) {
		String tip = "";
		tip += first_type_name + " " + sub_first_type_name;
		// An empty second type still appends the separator, so ("A","x","","y") gives "A x;".
		tip += TextUtils.isEmpty(second_type_name) ? ";" : ";"+ second_type_name + " " + sub_second_type_name;
		return tip;
	}

	public static String getPrice(String price) {
		return "￥" + string2String(price, 2);
	}
	
	public static String getPhone(String phone) {
		String tip = phone==null?"":phone;
		if (tip.length() == 11) {
			// Only 11-character input is masked, e.g. "13812345678" becomes "138****5678"; null
			// becomes "".
			tip = tip.substring(0, 3) + "****" + tip.substring(7, 11);
		}
		return tip;
	}

	public static String getBill(String state) {
		String tip = "";
		// Unknown or null codes yield "".
		if ("1".equals(state)) {
			tip = "推荐返利";
		} else if ("2".equals(state)) {
			tip = "提现";
		} else if ("3".equals(state)) {
			tip = "消费支付";
		} else if ("4".equals(state)) {
			tip = "退款";
		}
		return tip;
	}
	
	/**
	 * 将字符串转成只有X位小数的字符串
	 * 
	 * @param value
	 *            字符串
	 * @param num
	 *            位数
	 * @return
	 */
	public static String string2String(String value, int num) {
		String result = value;
		if (!TextUtils.isEmpty(value)) {
			String parten = "#0";
			// num 2 builds "#0.00", so "3.456" gives "3.46"; num 0 or less keeps "#0".
			if (num > 0) {
				parten += ".";
				for (int i = 0; i < num; i++) {
					parten += "0";
				}
			}
			DecimalFormat df = new DecimalFormat(parten);
			// Non-numeric input makes parseDouble throw NumberFormatException.
			result = df.format(Double.parseDouble(value));
		}

		return result;
	}
}
