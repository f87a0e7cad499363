/*
 * Small helpers for hiding the soft keyboard and setting up a WebView.
 */
package dravilio.baselib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 视图工具
 */
public class ViewUtil {

	/** 收起软键盘 that view's window has open. */
	public static void hideInputMethod(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs an attached view, because the window token identifies whose keyboard to hide.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** JavaScript on, pages fitted to the screen width, and links opened inside this WebView. */
	public static void setWebView(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		// With the wide viewport, pages lay out at their own viewport width and open zoomed out to
		// fit the screen.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl keeps every link inside this WebView instead of
				// handing it to a browser.
				view.loadUrl(url);
				return true;
			}
		});
	}
}
