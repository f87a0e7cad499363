/*
 * Adapter contract for ListViewHelper: it takes each page of DATA on the main thread, replacing or
 * appending it, and returns the whole set it holds.
 */
package dravilio.baselib.shizhefei.view.listviewhelper;

import android.widget.ListAdapter;

/**
 * 列表的适配器, 由 ListViewHelper 把数据源的结果交给它 (主线程)
 */
public interface IDataAdapter<DATA> extends ListAdapter {

	/**
	 * @param data 数据源返回的数据
	 * @param isRefresh true 为刷新(替换原有数据), false 为加载更多(追加)
	 */
	void notifyDataChanged(DATA data, boolean isRefresh);

	/** 适配器当前的全部数据 */
	DATA getData();

	void notifyDataSetChanged();
}
