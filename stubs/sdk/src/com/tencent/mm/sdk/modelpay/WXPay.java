package com.tencent.mm.sdk.modelpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the WeChat pay SDK (sending a PayReq through IWXAPI and getting the answer back in
 * wxapi.WXPayEntryActivity). No money moves. API:
 * <ul>
 * <li>{@code WXPay.pay(Activity activity, String order_sn, String money, WXPay.Callback callback)}:
 * answers UNPAID ({@code callback.complete(false)}, posted on the main looper) unless a test's own
 * call to setPaidForTest(true) made it answer paid.</li>
 * <li>{@code WXPay.Callback}: {@code void complete(boolean success)}.</li>
 * <li>{@code WXPay.setPaidForTest(boolean paid)}: only tests call it; no setting, property or start
 * command sets it.</li>
 * </ul>
 */
public class WXPay {

	private static boolean mPaidForTest = false;

	public interface Callback {
		void complete(boolean success);
	}

	/** Only tests call this. */
	public static void setPaidForTest(boolean paid) {
		mPaidForTest = paid;
	}

	public static void pay(Activity activity, String order_sn, String money, final Callback callback) {
		final boolean paid = mPaidForTest;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.complete(paid);
			}
		});
	}
}
