/*
 * Multi-type list built from a header template and a row template, with data from
 * GoldMemberDataSource. The top bar has a share action that opens DentistDetailShareDialog. The
 * top bar's mode is switched between 1 and 2 by onEndRefresh, depending on whether the list has
 * items, and also by setTitle. onResume reloads the list when ac.ischange has been set elsewhere.
 * onActivityResult forwards results to UMengShareUtil so the share flow receives them.
 */
package com.dravilio.mall.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravilio.UMengUtils.UMengShareUtil;
import com.dravilio.mall.R;
import com.dravilio.mall.customview.DentistDetailShareDialog;
import com.dravilio.mall.datasource.GoldMemberDataSource;
import com.dravilio.mall.itemview.GoldMemberHeadTpl;
import com.dravilio.mall.itemview.GoldMemberTpl;

import java.util.ArrayList;

import dravilio.baselib.base.BaseMultiTypeListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 金牌会员
 * 
 * 
 */
public class GoldMemberActivity extends BaseMultiTypeListActivity<NetResult> {
	BaseLibTopbarView mBaseLibTopbarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findView(R.id.topbar);
		mBaseLibTopbarView.setLeftText("返回", null).setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setTitle("金牌会员").setMode(1).setRightText("分享", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new DentistDetailShareDialog(_activity).show("", "app分享", "", "");
					}
				});

	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bussiness_detail;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before refreshing, so each change triggers a single reload.
		if (ac.ischange) {
			ac.ischange = false;
			listViewHelper.refresh();
		}
	}
	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return new GoldMemberDataSource(_activity);
	}

	/**
	 * Only toggles between modes 1 and 2: true turns 2 into 1 and false turns 1 into 2, and any
	 * other mode is left alone.
	 */
	public void setTitle(boolean isChage) {
		if (isChage) {
			if (mBaseLibTopbarView.getMode() == 2) {
				mBaseLibTopbarView.setMode(1);
			}
		} else {
			if (mBaseLibTopbarView.getMode() == 1) {
				mBaseLibTopbarView.setMode(2);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMengShareUtil.getInstance(_activity).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onEndRefresh(IDataAdapter<ArrayList<NetResult>> adapter, ArrayList<NetResult> result) {
		super.onEndRefresh(adapter, result);
		// Uses the adapter's count after the refresh; e.g. 0 items gives mode 1 and 3 items give
		// mode 2.
		if (adapter.getCount() <= 0) {
			mBaseLibTopbarView.setMode(1);
		} else {
			mBaseLibTopbarView.setMode(2);
		}
	}
	@Override
	protected ArrayList<Class> getTemplateClasses() {
		// The header template is registered first, then the row template.
		ArrayList<Class> list = new ArrayList<Class>();
		list.add(GoldMemberHeadTpl.class);
		list.add(GoldMemberTpl.class);

		return list;
	}
}
