/*
 * Home screen: a multi-template list fed by a HomeDataSource, with rows drawn by HomeHeadTpl,
 * HomeItem1Tpl and HomeItem2Tpl, under a search top bar. The bar's field is not typed into here:
 * touching it or its area hides the keyboard and opens GoodsActivity with type "1", and the bar's
 * right button opens the cart. Each resume asks the login API for the user center when logged in.
 * The answer sets the cart badge and stores the count through ac.
 */
package com.dravilio.mall.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravilio.login.api.LoginApiClient;
import com.dravilio.login.bean.UserCenterBean;
import com.dravilio.mall.R;
import com.dravilio.mall.customview.DimedView;
import com.dravilio.mall.datasource.HomeDataSource;
import com.dravilio.mall.itemview.HomeHeadTpl;
import com.dravilio.mall.itemview.HomeItem1Tpl;
import com.dravilio.mall.itemview.HomeItem2Tpl;
import com.dravilio.mall.ui.goods.GoodsActivity;
import com.dravilio.mall.ui.goods.GoodsCartActivity;

import java.util.ArrayList;

import dravilio.baselib.base.BaseMultiTypeListFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.utils.ViewUtil;
import dravilio.baselib.widget.BaseLibTopbarSearchView;
import dravilio.baselib.widget.SelectFilterView;

/***
 * 首页Fragment
 * 
 * 
 */
public class HomeFragment extends BaseMultiTypeListFragment<NetResult> implements
		SelectFilterView.onTabChangeListener, DimedView.OpenCloseListener, View.OnClickListener {
	TextView tip_cart;
	BaseLibTopbarSearchView mBaseLibTopbarView;
	EditText input_et;

	private DimedView select_view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}

	private void initView(View v) {
		mBaseLibTopbarView = (BaseLibTopbarSearchView) v
				.findViewById(R.id.topbar);
		mBaseLibTopbarView.setMode(3);
		mBaseLibTopbarView.getInput_et().setHint("请输入搜索内容");
		mBaseLibTopbarView.setRightImageButton(R.drawable.icon_shop_cart, UIHelper.OnClickJump(_activity, GoodsCartActivity.class));
		// Kept in a field so the click and touch handlers below can hide the keyboard from it.
		input_et = mBaseLibTopbarView.getInput_et();
		input_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		tip_cart = (TextView) v.findViewById(R.id.tip_cart);
		
		
		// Tapping the area around the field leads to the same search page as touching the field
		// itself.
		mBaseLibTopbarView.getInputArea().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ViewUtil.hideInputMethod(input_et);
				Bundle bundle = new Bundle();
				bundle.putString("type","1");
				UIHelper.jump(_activity, GoodsActivity.class,bundle);
			}
		});
		
		// Acts only on ACTION_UP, so one tap opens the search page once rather than once per touch
		// event. Returning false leaves the event to the EditText's own handling.
		input_et.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 只在手指抬起时打开一次
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ViewUtil.hideInputMethod(input_et);
					Bundle bundle = new Bundle();
					bundle.putString("type","1");
					UIHelper.jump(_activity, GoodsActivity.class,bundle);
				}
				return false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshInfo();
	}

	private void getData() {
		ac.api.getApiClient(LoginApiClient.class).getUserCenter(this);
	}

	public void refreshInfo() {
		// Runs on every resume, so the badge follows cart changes made on other screens.
		if (ac.isLogin()) // 如果登录了
		{
			ac.api.getApiClient(LoginApiClient.class).getUserCenter(this);
		} else {
			// When logged out, the badge is hidden without any request being sent.
			tip_cart.setVisibility(View.INVISIBLE);
		}
	}

	private void render(UserCenterBean mUserCenterBean) {
		if (mUserCenterBean != null && mUserCenterBean.getContent() != null) {
			setState(tip_cart, mUserCenterBean.getContent().getCart_count());
			// The same count is also stored through ac.savecartCount.
			ac.savecartCount(mUserCenterBean.getContent().getCart_count());
		}
	}

	/***
	 * 设置角标显示
	 */
	private void setState(TextView tv, String count) {

		// The count goes through FDDataUtils.getInteger: "5" shows a badge reading 5, and "0"
		// hides it. INVISIBLE keeps the badge's space in the layout.
		if (FDDataUtils.getInteger(count) > 0) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(count);
		} else {
			tv.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		// Only getUserCenter answers are handled here; a failed one goes to ac.handleErrorCode
		// with its error code.
		if ("getUserCenter".equals(tag)) {
			if (res.isOK()) {
				// 渲染
				render((UserCenterBean) res);
			} else {
				ac.handleErrorCode(_activity, res.error_code);
			}
		}
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		// Builds a new HomeDataSource on each call rather than keeping one in a field.
		return new HomeDataSource(_activity);
	}

	/***
	 * 配置模板
	 */
	@Override
	protected ArrayList<Class> getTemplateClasses() {
		ArrayList<Class> list = new ArrayList<Class>();
		list.add(HomeHeadTpl.class);
		list.add(HomeItem1Tpl.class);
		list.add(HomeItem2Tpl.class);
		return list;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onTabChange(int index, boolean isSelect) {
		System.out.println("点击后的index:::" + index);
		switch (index) {
		default:
			break;
		}
	}

	@Override
	public void open() {

	}

	@Override
	public void onSelecteItem(DimedView.Item item) {

	}

	@Override
	public void close() {

	}

}
