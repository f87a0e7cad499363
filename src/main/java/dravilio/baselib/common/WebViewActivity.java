/*
 * Shows one web page under a title bar. gotoActivity packs the title and url into the Intent, and
 * onCreate reads them back. It then wires the back icon and text to finish the screen and loads
 * the page with JavaScript on.
 */
package dravilio.baselib.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravilio.baselib.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 网页: 标题栏(返回) + WebView
 */
public class WebViewActivity extends BaseActivity {

	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_URL = "url";

	BaseLibTopbarView mBaseLibTopbarView;
	WebView mWebView;

	/** 打开网页 url, 标题为 title */
	public static void gotoActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_URL, url);
		// Starting an activity from a context that is not an Activity, such as a service or the
		// application, needs FLAG_ACTIVITY_NEW_TASK because there is no current task to join.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		String url = getIntent().getStringExtra(EXTRA_URL);

		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		// A missing title extra shows as an empty title.
		mBaseLibTopbarView.setTitle(title == null ? "" : title)
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", UIHelper.finish(_activity));

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面内打开
		mWebView.setWebViewClient(new WebViewClient());
		String fullUrl = ac.getUrl(url);
		// When ac.getUrl gives null, nothing is loaded and the page stays blank.
		if (fullUrl != null) {
			mWebView.loadUrl(fullUrl);
		}
	}
}
