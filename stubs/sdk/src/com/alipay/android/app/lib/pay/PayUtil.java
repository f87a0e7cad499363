package com.alipay.android.app.lib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay payment SDK helper PayUtil. No money moves: pay() answers UNPAID
 * (complete(false), posted on the main looper) unless a test's own call to setPaidForTest(true)
 * made it answer paid. Nothing else (no setting, property or start command) sets it.
 */
public class PayUtil {

	private static boolean mPaidForTest = false;

	private CallBack mCallBack;

	public interface CallBack {
		void complete(boolean success);
	}

	/** Only tests call this. */
	public static void setPaidForTest(boolean paid) {
		mPaidForTest = paid;
	}

	public PayUtil(Activity activity, CallBack callBack) {
		mCallBack = callBack;
	}

	/**
	 * @param order_sn 订单号
	 * @param money 金额
	 * @param subject 商品名称
	 * @param body 商品描述
	 */
	public void pay(String order_sn, String money, String subject, String body) {
		final boolean paid = mPaidForTest;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mCallBack.complete(paid);
			}
		});
	}
}
