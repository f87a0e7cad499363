/*
 * Shows a two-pane category browser: a left list of top-level categories, held in list and drawn
 * by MyAdapter, and the base class's list of items for the chosen category. onCreateView starts a
 * request for the categories. onApiSuccess stores them, points the TypeDataSource at the first
 * category's type_id and refreshes the item list. Tapping a category re-points the same data
 * source and refreshes again. The item list stays hidden until a refresh ends with at least one
 * category loaded.
 */
package com.dravilio.mall.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.FirstPlatformTypesBean;
import com.dravilio.mall.datasource.TypeDataSource;
import com.dravilio.mall.itemview.HomeTypeTpl;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.base.BaseListFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.widget.BaseLibTopbarView;

public class TypeFragment extends BaseListFragment<NetResult> {
	/**
	 * Shared by MyAdapter for display and for the type_id handed to the data source on each tap.
	 */
	List<FirstPlatformTypesBean.Content> list = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created before super.onCreateView so that getDataSource already has a source to return
		// whenever the base class asks for it.
		mTypeDataSource = new TypeDataSource(getActivity());
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView.setDivider(null);
		listView.setDividerHeight(ScreenUtils.dpToPxInt(_activity, 15)); // 分割线的高度
		type_listView = (ListView) view.findViewById(R.id.type_listview);
		mMyAdapter = new MyAdapter();
		type_listView.setAdapter(mMyAdapter);
		topbarView = (BaseLibTopbarView) view.findViewById(R.id.topbar);
		topbarView.recovery().setTitle("类别");
		AppUtil.getMallApiClient(ac).getFirtsPlatformTypes(this);
		listViewHelper.loadViewFactory.config(true, "暂无数据");
		listViewHelper.loadViewFactory.BtOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once categories exist, retry reloads the items; otherwise it asks for the
				// categories again.
				if (mMyAdapter.getCount() > 0) {
					listViewHelper.refresh();
				} else {
					AppUtil.getMallApiClient(ac).getFirtsPlatformTypes(TypeFragment.this);
				}

			}
		}, "刷新");
		// Hidden until onEndRefresh finds categories to show against.
		listView.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		if (res.isOK()) {
			if ("getFirtsPlatformTypes".equals(tag)) {
				FirstPlatformTypesBean mFirstPlatformTypesBean = (FirstPlatformTypesBean) res;
				// The list is replaced, not appended, so repeated requests never duplicate
				// categories.
				list.clear();
				list.addAll(mFirstPlatformTypesBean.getContent());
				if (list != null && list.size() > 0) {
					// The first category's items are loaded automatically. An empty reply skips
					// the refresh, so the item list stays as it was.
					mTypeDataSource.setType(list.get(0).getType_id());
					listViewHelper.refresh();
				}
				mMyAdapter.notifyDataSetChanged();
			}
		} else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	TypeDataSource mTypeDataSource;

	/**
	 * 必须实现的方法
	 * 
	 * @return 返回数据源
	 */
	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {

		return mTypeDataSource;
	}

	class MyAdapter extends BaseAdapter {

		/**
		 * The highlighted row index, starting at the first category, which is the one loaded after
		 * the categories arrive.
		 */
		int selectPosition = 0;

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			if (view == null) {
				view = LayoutInflater.from(_activity).inflate(R.layout.item_home_type, null);
			}
			TextView name = (TextView) view.findViewById(R.id.type_name);

			if (selectPosition == i) {
				name.setTextColor(Color.parseColor("#FF0076FF"));
				view.setBackgroundColor(Color.parseColor("#FFeeeeee"));
			} else {
				name.setTextColor(Color.parseColor("#FF333333"));
				view.setBackgroundColor(Color.parseColor("#FFffffff"));
			}
			name.setText(list.get(i).getType_name());
			// The listener is set again on every bind because recycled rows change position; the
			// captured i always matches the row being shown.
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Order matters: the selection and data-source type are set before the
					// refresh, and notifyDataSetChanged redraws the highlight.
					selectPosition = i;
					mTypeDataSource.setType(list.get(i).getType_id());
					listViewHelper.refresh();
					notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_type_list;
	}
	
	ListView type_listView;
	MyAdapter mMyAdapter;
	BaseLibTopbarView topbarView;

	@Override
	public void onEndRefresh(IDataAdapter<ArrayList<NetResult>> adapter, ArrayList<NetResult> data) {
		super.onEndRefresh(adapter, data);
		// Visibility follows the category count, not the returned items. For example, with 5
		// categories and 0 items the list stays visible and the base class shows its empty state.
		if (mMyAdapter.getCount() > 0) {
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * 必须实现的方法
	 * 
	 * @return 返回模板
	 */
	@Override
	protected Class getTemplateClass() {
		return HomeTypeTpl.class;
	}
}
