/*
 * Single helper that reads the external storage root from Environment and returns it as an
 * absolute path string.
 */
package dravilio.baselib.utils;

import android.os.Environment;

/**
 * 文件工具
 */
public class FDFileUtil {

	/** Absolute path of the external storage (SD card) root, without a trailing slash. */
	public static String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
