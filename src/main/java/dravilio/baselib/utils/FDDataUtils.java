/*
 * Lenient string-to-number parsing that returns 0 instead of throwing.
 */
package dravilio.baselib.utils;

/**
 * 字符串转数字; null, empty or unparsable text gives 0.
 */
public class FDDataUtils {

	/** "3" gives 3, "520.00" gives 520 (the whole part); null, "" or "abc" give 0. */
	public static int getInteger(String str) {
		// The cast truncates toward zero: "-2.7" gives -2.
		return (int) getDouble(str);
	}

	/** "12.5" gives 12.5; null, "" or "abc" give 0. */
	public static double getDouble(String str) {
		try {
			// trim() lets " 12 " parse; a null str fails here too and lands in the catch.
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** "4.5" gives 4.5f; null, "" or "abc" give 0. */
	public static float getFloat(String str) {
		try {
			return Float.parseFloat(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
