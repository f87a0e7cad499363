package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UMeng social SDK's UMShareAPI. No other app is ever opened by the stand-in
 * ShareAction, so there is no result to hand back: onActivityResult does nothing.
 */
public class UMShareAPI {
	private static UMShareAPI mInstance;

	public static UMShareAPI get(Context context) {
		if (mInstance == null) {
			mInstance = new UMShareAPI();
		}
		return mInstance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
