/*
 * List fragment counterpart of BaseListActivity. onCreateView inflates the layout, links a
 * ListViewHelper, the BaseTplAdapter from createAdapter(), getDataSource() and this listener, then
 * starts a refresh before returning the view. Subclasses supply the data source and template and
 * may override the empty state hooks.
 */
package dravilio.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravilio.baselib.R;

import java.util.ArrayList;

import dravilio.baselib.adapter.BaseTplAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

/**
 * 列表 Fragment: onCreateView 加载 getLayoutId() 的布局 (默认 pulltofrefreshlistview, 只有列表),
 * 列表的 id 为 pullToRefreshListView; 用 getDataSource() 的数据和 getTemplateClass() 的模板, 并刷新一次。
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListFragment<T> extends BaseFragment implements
		ListViewHelper.OnStateChangeListener<ArrayList<T>> {
	protected ListView listView;
	protected ListViewHelper<ArrayList<T>> listViewHelper;
	protected BaseTplAdapter<T> adapter;
	/** 列表当前的数据 (即 adapter.getData()) */
	protected ArrayList<T> resultList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached to container here; the fragment manager adds the returned view itself.
		View view = inflater.inflate(getLayoutId(), container, false);
		// Looked up on the inflated view because the fragment has no attached view yet.
		listView = (ListView) view.findViewById(R.id.pullToRefreshListView);
		listViewHelper = new ListViewHelper<ArrayList<T>>(listView);
		adapter = createAdapter();
		adapter.setListViewHelper(listViewHelper);
		resultList = adapter.getData();
		listViewHelper.setDataSource(getDataSource());
		listViewHelper.setAdapter(adapter);
		listViewHelper.setOnStateChangeListener(this);
		// Every call builds a new helper and adapter and refreshes again, for example when the
		// fragment's view is recreated.
		listViewHelper.refresh();
		return view;
	}

	protected int getLayoutId() {
		return R.layout.pulltofrefreshlistview;
	}

	protected BaseTplAdapter<T> createAdapter() {
		// _activity is already set because onAttach runs before onCreateView.
		return new BaseTplAdapter<T>(_activity, getTemplateClass());
	}

	/** 数据源 */
	protected abstract IDataSource<ArrayList<T>> getDataSource();

	/** 条目模板 (BaseTpl 的子类) */
	protected abstract Class getTemplateClass();

	@Override
	public void onStartRefresh(IDataAdapter<ArrayList<T>> adapter) {
	}

	@Override
	public void onEndRefresh(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result) {
	}

	@Override
	public void onStartLoadMore(IDataAdapter<ArrayList<T>> adapter) {
	}

	@Override
	public void onEndLoadMore(IDataAdapter<ArrayList<T>> adapter, ArrayList<T> result) {
	}
}
