/*
 * Hashes a string with MD5 and formats the 16-byte digest as lower-case hex.
 */
package dravilio.baselib.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class Md5Utils {

	/** Lower-case hex MD5 of the UTF-8 bytes of str: md5("123456") = "e10adc3949ba59abbe56e057f20f883e". */
	public static String md5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes two hex digits, high half first, so the result is always 32
				// chars. Masking with 0xf drops the sign bits of negative bytes, so -1 gives "ff".
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always there
			throw new RuntimeException(e);
		}
	}
}
