/*
 * Thin wrapper that writes debug text to standard output.
 */
package dravilio.baselib.utils;

/**
 * 调试输出
 */
public class PrintUtils {

	/** Prints msg on its own line to System.out. */
	public static void sysOutPrint(String msg) {
		System.out.println(msg);
	}
}
