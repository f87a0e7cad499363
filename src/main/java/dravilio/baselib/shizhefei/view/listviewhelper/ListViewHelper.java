/*
 * Drives a paged ListView. refresh() and loadMore() call the IDataSource on a new background
 * thread each time and post the result to a main-thread Handler. The Handler passes the result to
 * the IDataAdapter and swaps the list's slot between the list and the loading, empty or error
 * views of LoadViewFactory. mTaskId ties every result to the refresh that was current when it
 * began, and mLoading and mLoadMoreFailed gate the load-more that scrolling to the end triggers.
 * setDataSource and setAdapter must come before refresh(), and the public calls belong on the main
 * thread.
 */
package dravilio.baselib.shizhefei.view.listviewhelper;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilio.baselib.R;

/**
 * 列表帮助类: 数据源(IDataSource)在后台线程加载, 结果在主线程交给适配器(IDataAdapter)。
 * 滚动到底部且还有下一页时自动加载更多; 列表为空时在列表的位置显示加载中、空数据或加载失败界面。
 */
public class ListViewHelper<DATA> {

	/**
	 * 刷新和加载更多的开始、结束 (主线程), 失败时 result 为 null
	 */
	public interface OnStateChangeListener<DATA> {
		void onStartRefresh(IDataAdapter<DATA> adapter);

		void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);

		void onStartLoadMore(IDataAdapter<DATA> adapter);

		void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result);
	}

	/**
	 * 列表滚动的回调
	 */
	public interface YListener {
		void Scroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	/** 加载中、空数据、加载失败界面 */
	public LoadViewFactory loadViewFactory;

	private ListView mListView;
	private IDataSource<DATA> mDataSource;
	private IDataAdapter<DATA> mAdapter;
	private OnStateChangeListener<DATA> mOnStateChangeListener;
	private YListener mYListener;
	/**
	 * Bound to the main looper, so results and deferred load-more calls run on the UI thread
	 * whatever thread built the helper.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/** 每次刷新加一, 之前任务的结果不再使用 */
	private int mTaskId;
	/**
	 * True from the start of a refresh or load-more until its result is handled; it blocks
	 * loadMore() but not refresh().
	 */
	private boolean mLoading;
	/**
	 * Set when a page fails to load; it stops automatic load-more until the footer is tapped or a
	 * refresh clears it.
	 */
	private boolean mLoadMoreFailed;

	/** 当前在列表位置上显示的界面 */
	private View mShowing;
	/**
	 * Parent and layout params of the list, captured on the first swap; the params are reused so
	 * replacement views fill the same slot.
	 */
	private ViewGroup mParent;
	private ViewGroup.LayoutParams mParams;

	/** 加载更多的底部 */
	private View mFooter;
	private TextView mFooterMsg;
	private View mFooterProgress;
	/**
	 * Tracks whether mFooter is attached, so the footer is added at most once and removed only
	 * when present.
	 */
	private boolean mHasFooter;

	public ListViewHelper(ListView listView) {
		mListView = listView;
		mShowing = listView;
		loadViewFactory = new LoadViewFactory(listView.getContext(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (mYListener != null) {
					mYListener.Scroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// 滚动到最后一条
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
						&& canLoadMore()) {
					// Posted rather than run at once, with canLoadMore() checked again inside. Two
					// onScroll calls before the post runs both queue a task, and the second task
					// finds mLoading already true.
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (canLoadMore()) {
								loadMore();
							}
						}
					});
				}
			}
		});
	}

	public void setDataSource(IDataSource<DATA> dataSource) {
		mDataSource = dataSource;
	}

	public void setAdapter(IDataAdapter<DATA> adapter) {
		mAdapter = adapter;
		mListView.setAdapter(adapter);
	}

	public void setOnStateChangeListener(OnStateChangeListener<DATA> listener) {
		mOnStateChangeListener = listener;
	}

	public void setmYListener(YListener listener) {
		mYListener = listener;
	}

	public ListView getListView() {
		return mListView;
	}

	public IDataAdapter<DATA> getAdapter() {
		return mAdapter;
	}

	/**
	 * 重新加载第一页, 正在进行的加载结果作废
	 */
	public void refresh() {
		// Pre-increment: a load started under the old id is dropped when its result arrives,
		// including a load-more that borrowed mTaskId.
		final int taskId = ++mTaskId;
		mLoading = true;
		mLoadMoreFailed = false;
		if (mOnStateChangeListener != null) {
			mOnStateChangeListener.onStartRefresh(mAdapter);
		}
		// When rows are already shown, the list stays visible during a refresh; only an empty list
		// gets the loading view.
		if (mAdapter.isEmpty()) {
			showView(loadViewFactory.getLoadingView());
		}
		load(true, taskId);
	}

	/**
	 * 加载下一页, 正在加载或没有下一页时不做事
	 */
	public void loadMore() {
		if (mLoading || !mDataSource.hasMore()) {
			return;
		}
		mLoading = true;
		mLoadMoreFailed = false;
		if (mOnStateChangeListener != null) {
			mOnStateChangeListener.onStartLoadMore(mAdapter);
		}
		setFooter(true);
		// Uses the current id without bumping it, so only a later refresh can void this page.
		load(false, mTaskId);
	}

	/**
	 * 在后台线程刷新或加载下一页, 结果在主线程处理; 之后又有刷新时结果作废
	 */
	private void load(final boolean isRefresh, final int taskId) {
		// Captured before the thread starts, so a setDataSource during the load does not change
		// which source is called.
		final IDataSource<DATA> source = mDataSource;
		new Thread() {
			@Override
			public void run() {
				DATA result = null;
				Exception error = null;
				try {
					result = isRefresh ? source.refresh() : source.loadMore();
				} catch (Exception e) {
					e.printStackTrace();
					error = e;
				}
				final DATA data = result;
				final Exception e = error;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// A stale result is dropped without touching mLoading, which now belongs
						// to the newer task.
						if (taskId != mTaskId) {
							return;
						}
						mLoading = false;
						if (isRefresh) {
							endRefresh(data, e);
						} else {
							endLoadMore(data, e);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * On success the data replaces the rows and the slot shows the list or the empty view. On
	 * failure, an empty list shows the error view while a filled list keeps its rows and only
	 * shows a toast. Listeners get null data on failure.
	 */
	private void endRefresh(DATA data, Exception e) {
		if (e == null) {
			mAdapter.notifyDataChanged(data, true);
			if (mAdapter.isEmpty()) {
				showView(loadViewFactory.getEmptyView());
			} else {
				showView(mListView);
			}
		} else if (mAdapter.isEmpty()) {
			showView(loadViewFactory.getErrorView());
		} else {
			Toast.makeText(mListView.getContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
		// Re-evaluates the footer against the new first page, which also clears a failed-load
		// footer left from before the refresh.
		updateFooter();
		if (mOnStateChangeListener != null) {
			mOnStateChangeListener.onEndRefresh(mAdapter, data);
		}
	}

	private void endLoadMore(DATA data, Exception e) {
		if (e == null) {
			mAdapter.notifyDataChanged(data, false);
			updateFooter();
		} else {
			// Leaves the rows already loaded as they are; the footer turns into a tap-to-retry
			// button.
			mLoadMoreFailed = true;
			setFooter(false);
		}
		if (mOnStateChangeListener != null) {
			mOnStateChangeListener.onEndLoadMore(mAdapter, data);
		}
	}

	/**
	 * An empty adapter never loads more, because that case belongs to refresh() and its empty or
	 * error views.
	 */
	private boolean canLoadMore() {
		return !mLoading && !mLoadMoreFailed && mDataSource != null && mAdapter != null
				&& !mAdapter.isEmpty() && mDataSource.hasMore();
	}

	/**
	 * 在列表所在的位置显示 view (列表本身或加载中、空数据、失败界面)
	 */
	private void showView(View view) {
		if (mShowing == view) {
			return;
		}
		// While the list has no parent, the swap is skipped and mShowing keeps its value, so a
		// later call tries again.
		if (mParent == null) {
			mParent = (ViewGroup) mListView.getParent();
			if (mParent == null) {
				return;
			}
			mParams = mListView.getLayoutParams();
		}
		int index = mParent.indexOfChild(mShowing);
		mParent.removeViewAt(index);
		// A view can have only one parent, so it is detached from wherever it sits before being
		// added.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		mParent.addView(view, index, mParams);
		mShowing = view;
	}

	/**
	 * 还有下一页时显示底部, 否则去掉
	 */
	private void updateFooter() {
		// Example: a first page with rows and hasMore() true keeps a loading footer, while an
		// empty result or no further pages removes it.
		if (!mAdapter.isEmpty() && mDataSource.hasMore()) {
			setFooter(true);
		} else if (mHasFooter) {
			mListView.removeFooterView(mFooter);
			mHasFooter = false;
		}
	}

	/**
	 * @param loading true 加载中, false 加载失败(点击重试)
	 */
	private void setFooter(boolean loading) {
		if (mFooter == null) {
			mFooter = LayoutInflater.from(mListView.getContext()).inflate(R.layout.layout_listview_foot,
					mListView, false);
			mFooterMsg = (TextView) mFooter.findViewById(R.id.listview_msg);
			mFooterProgress = mFooter.findViewById(R.id.progressBar);
			mFooter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps while a page is loading do nothing; only a failed page is retried.
					if (mLoadMoreFailed) {
						loadMore();
					}
				}
			});
		}
		if (!mHasFooter) {
			mListView.addFooterView(mFooter);
			mHasFooter = true;
		}
		mFooterMsg.setText(loading ? "正在加载..." : "加载失败，点击重试");
		mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
}
