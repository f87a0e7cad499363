/*
 * Base fragment that takes ac and _activity from the host in onAttach, so both are null before
 * attachment. It provides empty API callbacks for subclasses to override.
 */
package dravilio.baselib.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.bean.NetResult;

/**
 * Fragment 基类: onAttach 后有 ac 和 _activity; 接口回调默认不做事。布局由子类的 onCreateView 加载。
 */
public class BaseFragment extends Fragment implements ApiCallback {
	protected AppContext ac;
	protected Activity _activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		_activity = activity;
		// The cast needs the host's application to be an AppContext.
		ac = (AppContext) activity.getApplication();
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
