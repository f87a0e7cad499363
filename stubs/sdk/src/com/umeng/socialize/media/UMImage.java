package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the UMeng social SDK's UMImage: the picture of a share, kept by its url.
 */
public class UMImage {
	private String mUrl;

	public UMImage(Context context, String url) {
		mUrl = url;
	}
}
