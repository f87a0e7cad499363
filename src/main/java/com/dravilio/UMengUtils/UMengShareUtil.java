/*
 * Starts a share through the UMeng social SDK from whichever activity last called getInstance, and
 * shows a toast for success, failure or cancel. The single instance keeps only the most recent
 * activity, so getInstance must be called with the sharing screen before share or
 * onActivityResult.
 */
package com.dravilio.UMengUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享
 * getInstance(activity) binds the helper to the screen that shares; that screen passes its
 * onActivityResult on to onActivityResult here.
 */
public class UMengShareUtil {

	private static UMengShareUtil mInstance;
	private Activity mActivity;

	private UMengShareUtil() {
	}

	public static UMengShareUtil getInstance(Activity activity) {
		if (mInstance == null) {
			mInstance = new UMengShareUtil();
		}
		// Reassigned on every call, even when the instance already exists, so the toasts and the
		// SDK result go to the latest caller.
		mInstance.mActivity = activity;
		return mInstance;
	}

	/**
	 * 分享
	 * 
	 * @param platform 分享平台
	 * @param title 标题
	 * @param content 内容
	 * @param url 链接
	 * @param picUrl 图片地址，为空时不带图片
	 */
	public void share(SHARE_MEDIA platform, String title, String content, String url, String picUrl) {
		// Captured in a final local so the listener's toasts use the activity bound for this call,
		// even if getInstance later rebinds mActivity.
		final Activity activity = mActivity;
		ShareAction action = new ShareAction(activity).setPlatform(platform)
				.withTitle(title).withText(content).withTargetUrl(url)
				.setCallback(new UMShareListener() {

					@Override
					public void onResult(SHARE_MEDIA platform) {
						Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
					}
				});
		// Null and empty picUrl both skip the image, because TextUtils.isEmpty treats them alike.
		if (!TextUtils.isEmpty(picUrl)) {
			action.withMedia(new UMImage(activity, picUrl));
		}
		action.share();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The UMShareAPI is looked up from the currently bound activity, which is the last one
		// passed to getInstance.
		UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
	}
}
