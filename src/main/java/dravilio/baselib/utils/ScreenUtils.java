/*
 * Converts dp to pixels using the display density of the given context's resources.
 */
package dravilio.baselib.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

	/** dp to whole pixels, rounded half up: 10dp at density 2 gives 20, 0.5dp at density 1 gives 1. */
	public static int dpToPxInt(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
