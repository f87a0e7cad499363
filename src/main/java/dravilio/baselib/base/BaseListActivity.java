/*
 * Ready-made list screen. onCreate sets the layout, finds the list, links a ListViewHelper to a
 * BaseTplAdapter built from getTemplateClass(), attaches getDataSource() and this state listener,
 * then starts the first refresh. Subclasses supply only the data source and item template, and
 * override the empty refresh and load-more hooks when they need them.
 */
package dravilio.baselib.base;

import android.os.Bundle;
import android.widget.ListView;

import com.dravilio.baselib.R;

import java.util.ArrayList;

import dravilio.baselib.adapter.BaseTplAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

/**
 * 列表 Activity: onCreate 里加载 getLayoutId() 的布局 (默认 c_list_activity: 标题栏 topbar 和列表),
 * 列表的 id 为 pullToRefreshListView; 用 getDataSource() 的数据和 getTemplateClass() 的模板, 并刷新一次。
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListActivity<T> extends BaseActivity implements
		ListViewHelper.OnStateChangeListener<ArrayList<T>> {
	protected ListView listView;
	protected ListViewHelper<ArrayList<T>> listViewHelper;
	protected BaseTplAdapter<T> adapter;
	/** 列表当前的数据 (即 adapter.getData()) */
	protected ArrayList<T> resultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the list can be found by id. A custom getLayoutId() must
		// still contain pullToRefreshListView.
		setContentView(getLayoutId());
		listView = (ListView) findViewById(R.id.pullToRefreshListView);
		listViewHelper = new ListViewHelper<ArrayList<T>>(listView);
		// createAdapter, getDataSource and getTemplateClass are called inside super.onCreate,
		// before a subclass's own onCreate code runs, so they must not depend on fields set there.
		adapter = createAdapter();
		adapter.setListViewHelper(listViewHelper);
		// Same object as the adapter's data, so changes made through resultList show up in the
		// list after the adapter is notified.
		resultList = adapter.getData();
		listViewHelper.setDataSource(getDataSource());
		listViewHelper.setAdapter(adapter);
		listViewHelper.setOnStateChangeListener(this);
		// Runs last, once the data source, adapter and listener are in place.
		listViewHelper.refresh();
	}

	protected int getLayoutId() {
		return R.layout.c_list_activity;
	}

	protected BaseTplAdapter<T> createAdapter() {
		return new BaseTplAdapter<T>(this, getTemplateClass());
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
