package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the UMeng social SDK's ShareAction. It opens no other app and sends nothing over
 * the network: share() reports the share as done by calling the listener's onResult on the main
 * looper.
 */
public class ShareAction {
	private SHARE_MEDIA mPlatform;
	private String mTitle, mText, mTargetUrl;
	private UMImage mImage;
	private UMShareListener mListener;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		mPlatform = platform;
		return this;
	}

	public ShareAction withTitle(String title) {
		mTitle = title;
		return this;
	}

	public ShareAction withText(String text) {
		mText = text;
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		mTargetUrl = url;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		mImage = image;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		mListener = listener;
		return this;
	}

	public void share() {
		final UMShareListener listener = mListener;
		final SHARE_MEDIA platform = mPlatform;
		// Without a listener nothing happens at all; UMeng's ShareAction still carries out the
		// share.
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(platform);
			}
		});
	}
}
