/*
 * Builds the loading, empty and error views for ListViewHelper on first request and caches each
 * one. The empty view's text, button text, button visibility and listener can be set before or
 * after that view exists. config and BtOnClickListener store the values and bindEmpty applies them
 * to an existing view, while getEmptyView applies them on first inflation.
 */
package dravilio.baselib.shizhefei.view.listviewhelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravilio.baselib.R;

/**
 * ListViewHelper 的加载中、空数据、加载失败三个界面
 */
public class LoadViewFactory {
	private Context mContext;
	/** 重新加载 (ListViewHelper.refresh) */
	private View.OnClickListener mRetryListener;

	private View mLoadingView;
	private View mEmptyView;
	private View mErrorView;

	private boolean mShowButton = false;
	private String mEmptyText = "暂无数据";
	private String mButtonText = "刷新";
	private View.OnClickListener mButtonListener;

	/**
	 * Package-private, so the factory comes only from classes in this package.
	 */
	LoadViewFactory(Context context, View.OnClickListener retryListener) {
		mContext = context;
		mRetryListener = retryListener;
	}

	/**
	 * 空数据界面
	 * 
	 * @param showButton 是否显示按钮
	 * @param emptyText 提示文字
	 */
	public void config(boolean showButton, String emptyText) {
		mShowButton = showButton;
		mEmptyText = emptyText;
		bindEmpty();
	}

	/**
	 * 空数据界面按钮的点击事件和文字, 不设置时按钮重新加载列表
	 */
	public void BtOnClickListener(View.OnClickListener listener, String text) {
		mButtonListener = listener;
		mButtonText = text;
		bindEmpty();
	}

	View getLoadingView() {
		if (mLoadingView == null) {
			// Inflated with no parent; ListViewHelper supplies the list's layout params when it
			// shows the view.
			mLoadingView = LayoutInflater.from(mContext).inflate(R.layout.load_ing, null);
		}
		return mLoadingView;
	}

	View getEmptyView() {
		if (mEmptyView == null) {
			mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.load_empty, null);
			bindEmpty();
		}
		return mEmptyView;
	}

	View getErrorView() {
		if (mErrorView == null) {
			mErrorView = LayoutInflater.from(mContext).inflate(R.layout.load_error, null);
			mErrorView.findViewById(R.id.button1).setOnClickListener(mRetryListener);
		}
		return mErrorView;
	}

	private void bindEmpty() {
		if (mEmptyView == null) {
			return;
		}
		((TextView) mEmptyView.findViewById(R.id.tip_tv)).setText(mEmptyText);
		TextView button = (TextView) mEmptyView.findViewById(R.id.button1);
		button.setText(mButtonText);
		// A custom listener takes priority; without one, the button reruns the refresh just like
		// the error view's button.
		button.setOnClickListener(mButtonListener != null ? mButtonListener : mRetryListener);
		button.setVisibility(mShowButton ? View.VISIBLE : View.GONE);
	}
}
