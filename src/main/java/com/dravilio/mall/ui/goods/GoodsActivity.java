/*
 * Lists goods from a GoodsDataSource that the activity creates and configures itself, then
 * re-queries through listViewHelper.refresh() whenever a sort tab or a search changes the source's
 * fields. Sort state lives only in that source: clear() blanks all four sort fields and change()
 * sets one of them back. Touching or clicking the input opens the SearchView panel, whose hot
 * words come from a getHotWords request answered in onApiSuccess. search() is the one path that
 * runs a keyword query, whether from the keyboard, the "搜索" label or a panel item. The intent
 * extra "type" equal to "1" opens the panel at start.
 */
package com.dravilio.mall.ui.goods;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.HotWordsBean;
import com.dravilio.mall.customview.GoodTabView;
import com.dravilio.mall.customview.SearchView;
import com.dravilio.mall.datasource.GoodsDataSource;
import com.dravilio.mall.itemview.GoodsItemTpl;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.ViewUtil;
import dravilio.baselib.widget.BaseLibTopbarSearchView;

/**
 * 商品列表
 * 
 */
public class GoodsActivity extends BaseListActivity<NetResult> implements
		GoodTabView.GoodTabViewListener {

	BaseLibTopbarSearchView mBaseLibTopbarView;
	GoodsDataSource mGoodsDataSource;
	EditText input_et;
	GoodTabView mGooTabView;
	SearchView mSearchView;

	String price;
	String sales;
	String popularity;
	String isNew;
	String shop_id;
	String hotWord;
	/**
	 * Set true once the panel is opened or a keyboard search is sent, and never reset here, so the
	 * back button also checks mSearchView.isShowing().
	 */
	boolean isSearch;
	String second_platform_type_id;
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// getDataSource() hands back this field, so it is created and configured before
		// super.onCreate(). isNew "1" matches tab index 0 in change().
		mGoodsDataSource = new GoodsDataSource(this);
		mGoodsDataSource.setSecond_platform_type_id(getIntent().getStringExtra("second_platform_type_id"));
		mGoodsDataSource.setIsNew("1");
		type = getIntent().getStringExtra("type");
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarSearchView) findViewById(R.id.topbar);
		mBaseLibTopbarView
				.setMode(3);
		mBaseLibTopbarView.getInput_et().setHint("请输入搜索内容");
		input_et = mBaseLibTopbarView.getInput_et();
		input_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mBaseLibTopbarView.recovery()
				.setLeftText("返回", null)
				.setLeftImageButton(
						R.drawable.icon_back,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Back first closes an open search panel and only finishes the
								// screen when no panel is showing.
								if (isSearch && mSearchView.isShowing()) {
									mSearchView.close();
								} else {
									finish();
								}
							}
						}).setTitle("");
		mBaseLibTopbarView.setRightText("搜索", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The label passes the raw text, while the keyboard action below trims it first.
				search(input_et.getText().toString());

			}
		});

		input_et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!mSearchView.isShowing()) {
					mSearchView.show();
					isSearch = true;
				}
				// Returning false leaves the touch unconsumed, so the EditText still handles it as
				// usual.
				return false;
			}
		});

		input_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(input_et.getText().toString().trim());
					isSearch = true;
				}
				// Returning false lets the default editor-action handling run after the search.
				return false;
			}

		});

		mBaseLibTopbarView.getInputArea().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (!mSearchView.isShowing()) {
							mSearchView.show();
							isSearch = true;
						}

					}
				});

		mGooTabView = (GoodTabView) findView(R.id.mGoodTabView);
		mGooTabView.setGoodTabViewListener(this);
		// The listeners above read mSearchView only when the user acts, by which time this
		// assignment has run.
		mSearchView = (SearchView) findView(R.id.search_sv);
		mSearchView.setOpenCloseListener(new SearchView.OpenCloseListener() {

			@Override
			public void open() {

			}

			@Override
			public void selectItem(String key) {
				search(key);
			}

			@Override
			public void close() {

			}
		});
		
		// The reply comes back through onApiSuccess with the tag "getHotWords".
		AppUtil.getMallApiClient(ac).getHotWords(this);
		
		if("1".equals(type)){
			mSearchView.show();
		}

	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		// A non-OK reply to any request, not only the hot words, goes to handleErrorCode.
		if (res.isOK()) {
			if("getHotWords".equals(tag)){
				
				HotWordsBean mHotWordsBean = (HotWordsBean) res;
				List<String> list = new ArrayList<String>();
				// Names keep the server's order; the panel gets only the names, not the rest of
				// each item.
				for(HotWordsBean.Content item : mHotWordsBean.getContent()){
					
					list.add(item.getHotWord_name());
					
				}
				
				System.out.println("list::::::::"+list.size());
				
				mSearchView.initKeyView(list);
				
			}
		} else {
			ac.handleErrorCode(_activity, res.error_code);
		}
	}

	/**
	 * Sort fields are kept, so a search shows the keyword's results under the current tab's order.
	 * An empty key still runs the query.
	 */
	private void search(String key) {
		ac.addHistory(key);

		mGoodsDataSource.setHotWord(key);
		// Clears the category id taken from the intent, so the keyword query no longer carries it.
		mGoodsDataSource.setSecond_platform_type_id("");
		listViewHelper.refresh();
		mSearchView.close();
		ViewUtil.hideInputMethod(input_et);
		// The field is emptied after the query is set, so the keyword lives on only in the data
		// source and the history.
		input_et.setText("");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods;
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return mGoodsDataSource;
	}

	@Override
	protected Class getTemplateClass() {
		return GoodsItemTpl.class;
	}

	private void clear() {
		mGoodsDataSource.setIsNew("");
		mGoodsDataSource.setPopularity("");
		mGoodsDataSource.setPrice("");
		mGoodsDataSource.setSales("");
	}

	/**
	 * Example: index 3 with isUp true leaves price "1" and the other three fields "". An index
	 * outside 0–3 leaves all four blank and still refreshes.
	 */
	@Override
	public void change(int index, boolean isUp) {

		clear();
		switch (index) {
		case 0:

			mGoodsDataSource.setIsNew("1");
			break;
		case 1:
			mGoodsDataSource.setPopularity(isUp ? "1" : "2");
			break;
		case 2:
			mGoodsDataSource.setSales(isUp ? "1" : "2");
			break;
		case 3:
			mGoodsDataSource.setPrice(isUp ? "1" : "2");
			break;
		}

		listViewHelper.refresh();
	}

}
