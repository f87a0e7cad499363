/*
 * Checks text against one fixed phone number pattern.
 */
package dravilio.baselib.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class ValidateUtil {

	/**
	 * Anchored at both ends, so "+8613800138000" or a number with spaces fails.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/** 手机号: 11 digits starting with 1, e.g. "13800138000"; null or anything else gives false. */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
