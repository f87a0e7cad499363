package dravilio.baselib.api;

import dravilio.baselib.bean.NetResult;

/**
 * 接口回调, tag 为发起请求的接口方法名
 */
public interface ApiCallback {

	void onApiStart(String tag);

	void onApiLoading(long count, long current, String tag);

	void onApiSuccess(NetResult res, String tag);

	void onApiFailure(Throwable t, int errorNo, String strMsg, String tag);

	void onParseError(String tag);
}
