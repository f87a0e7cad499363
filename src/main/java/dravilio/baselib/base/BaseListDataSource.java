/*
 * Paged data source for the list helper. refresh asks the subclass's load for page 1 and replaces
 * data, and loadMore asks for page + 1 and appends. load runs on a background thread and keeps
 * page and hasMore current, which decides the next page number and whether more can be loaded.
 */
package dravilio.baselib.base;

import android.content.Context;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;

/**
 * 分页的列表数据源。子类的 load(page) 在后台线程请求一页, 并设置 hasMore (有下一页时把 page 设为该页)。
 */
public abstract class BaseListDataSource<T> implements IDataSource<ArrayList<T>> {
	protected Context context;
	protected AppContext ac;
	/** 已加载到的页 */
	protected int page = 0;
	protected boolean hasMore;
	/** 已加载的全部条目 */
	protected ArrayList<T> data = new ArrayList<T>();

	public BaseListDataSource(Context context) {
		this.context = context;
		// The Application context is used so ac is the AppContext even when context is an
		// Activity.
		this.ac = (AppContext) context.getApplicationContext();
	}

	@Override
	public ArrayList<T> refresh() throws Exception {
		// data is cleared only after load returns, so a refresh that throws keeps the old items.
		ArrayList<T> list = load(1);
		data.clear();
		data.addAll(list);
		return list;
	}

	@Override
	public ArrayList<T> loadMore() throws Exception {
		// Example: if load(1) set page to 1, this requests load(2) and appends its items.
		ArrayList<T> list = load(page + 1);
		data.addAll(list);
		return list;
	}

	@Override
	public boolean hasMore() {
		return hasMore;
	}

	/**
	 * 加载第 page 页 (从 1 开始)
	 */
	protected abstract ArrayList<T> load(int page) throws Exception;
}
