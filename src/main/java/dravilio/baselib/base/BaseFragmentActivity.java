/*
 * Same lifecycle as BaseActivity, on the support FragmentActivity. onCreate fills ac, _activity, a
 * never-null mBundle and fm and registers the page with AppManager, and onDestroy unregisters it.
 * It keeps one reusable progress dialog and empty click and API callbacks for subclasses to
 * override.
 */
package dravilio.baselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.app.AppManager;
import dravilio.baselib.bean.NetResult;

/**
 * FragmentActivity 基类, 成员同 BaseActivity, 另有 fm (getSupportFragmentManager())
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, ApiCallback {
	protected AppContext ac;
	protected Activity _activity;
	/** 启动参数 (getIntent().getExtras(), 没有时为空 Bundle) */
	protected Bundle mBundle;
	protected FragmentManager fm;
	private ProgressDialog mLoadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		// Support fragment manager, ready for subclasses as soon as super.onCreate returns.
		fm = getSupportFragmentManager();
		ac = (AppContext) getApplication();
		mBundle = getIntent().getExtras();
		if (mBundle == null) {
			mBundle = new Bundle();
		}
		// Pairs with removeActivity in onDestroy; AppManager.finishActivity finds pages only while
		// they are registered.
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().removeActivity(this);
	}

	public View findView(int id) {
		return findViewById(id);
	}

	public void showLoadingDlg() {
		// Built on first use and reused; show is skipped while the dialog is visible.
		if (mLoadingDlg == null) {
			mLoadingDlg = new ProgressDialog(this);
			mLoadingDlg.setMessage("请稍候...");
		}
		if (!mLoadingDlg.isShowing()) {
			mLoadingDlg.show();
		}
	}

	public void hideLoadingDlg() {
		// Safe to call before any show because of the null check.
		if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
			mLoadingDlg.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onApiStart(String tag) {
	}

	@Override
	public void onApiLoading(long count, long current, String tag) {
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
	}

	@Override
	public void onParseError(String tag) {
	}
}
