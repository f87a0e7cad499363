/*
 * Merchant list screen: a paged list whose rows use BusinessTpl, fed by one BusinessDataSource
 * that holds the current sort and industry filter. Tabs in BusinessTabView either change the sort
 * or open the DimedView category dropdown. The dropdown's choices come from a getIndustrys request
 * sent in initView. Each filter change goes through a data source setter and then
 * listViewHelper.refresh().
 */
package com.dravilio.mall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.IndustrysBean;
import com.dravilio.mall.customview.BusinessTabView;
import com.dravilio.mall.customview.DimedView;
import com.dravilio.mall.datasource.BusinessDataSource;
import com.dravilio.mall.itemview.BusinessTpl;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.base.BaseListFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 商家列表
 * */
public class BusinessFragment extends BaseListFragment implements BusinessTabView.BusinessTabViewListener,
		DimedView.OpenCloseListener, View.OnClickListener, ApiCallback {
	BaseLibTopbarView mBaseLibTopbarView;
	BusinessTabView mBusinessTabView;
	/**
	 * Single instance created in onCreateView; getDataSource returns it, and the tab and dropdown
	 * handlers change its filters, so they act on the list being shown.
	 */
	BusinessDataSource mBusinessDataSource;
	private DimedView select_view;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBusinessDataSource = new BusinessDataSource(getActivity());

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		if (res.isOK()) {
			if ("getIndustrys".equals(tag)) {
				IndustrysBean mIndustrysBean = (IndustrysBean) res;
				List<DimedView.Item> list = new ArrayList<DimedView.Item>();
				// The first entry has an empty id, so choosing "不限" makes onSelecteItem pass "" to
				// setIndustry_id.
				list.add(new DimedView.Item("", "不限"));
				for (IndustrysBean.Content item : mIndustrysBean.getContent()) {
					list.add(new DimedView.Item(item.getIndustry_id(), item.getIndustry_name()));
				}
				select_view.setData(list);
			}
		} else {
			// A failed answer to any request is handed to ac with its error code.
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragments_business;
	};

	private void initView(View v) {
		mBaseLibTopbarView = (BaseLibTopbarView) v.findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("商家");
		select_view = (DimedView) v.findViewById(R.id.select_view);
		select_view.setOpenCloseListener(this);

		mBusinessTabView = (BusinessTabView) v.findViewById(R.id.tabview);
		mBusinessTabView.setBusinessTabViewListener(this);
		AppUtil.getMallApiClient(ac).getIndustrys(this);
	};

	@Override
	public void onResume() {
		super.onResume();
	};

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return mBusinessDataSource;
	}

	@Override
	protected Class getTemplateClass() {
		return BusinessTpl.class;
	}

	@Override
	public void onEndRefresh(IDataAdapter adapter, Object result) {

	}

	@Override
	public void onEndLoadMore(IDataAdapter adapter, Object result) {

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void open() {

	}

	@Override
	public void onSelecteItem(DimedView.Item item) {
		// The chosen item's id becomes the industry filter before the list reloads.
		mBusinessDataSource.setIndustry_id(item.getId());
		listViewHelper.refresh();
	}

	@Override
	public void close() {
		// Runs whenever the dropdown closes, including after the sort tabs close it, and then
		// calls setTab_3 on the tab view.
		mBusinessTabView.setTab_3();
	}

	@Override
	public void change(int index, boolean isUp) {
		// Index 0 sets an empty score_sort and index 1 sets "1". Both reload the list and close
		// the dropdown if it is open; for example, tapping tab 1 while the categories are showing
		// reloads the list with "1" and hides them. Index 2 shows the dropdown when isUp is true
		// and closes it otherwise, leaving the list unchanged. Other indexes do nothing.
		switch (index) {
		case 0:// 推荐
			mBusinessDataSource.setScore_sort("");
			listViewHelper.refresh();
			if (select_view.isShowing()) {
				select_view.close();
			}
			break;
		case 1:// 好评优先
			mBusinessDataSource.setScore_sort("1");
			listViewHelper.refresh();
			if (select_view.isShowing()) {
				select_view.close();
			}
			break;
		case 2:// 分类
			if (isUp) {
				select_view.show();
			} else {
				select_view.close();
			}
			break;
		default:
			break;
		}
	}
}
