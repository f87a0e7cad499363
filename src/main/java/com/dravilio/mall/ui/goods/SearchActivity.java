/*
 * Shows a search top bar in mode 3 with a text input hinted "请输入搜索内容", a back button that finishes
 * the screen, a cart icon and a "搜索" label. The keyboard's action key is set to search.
 */
package com.dravilio.mall.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dravilio.mall.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 搜索
 *
 */
public class SearchActivity extends BaseActivity {
	
	BaseLibTopbarView mBaseLibTopbarView;
	
	EditText input_et;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the top bar lookup finds nothing.
		setContentView(R.layout.activity_search);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView
				.setMode(3)
				.setLeftImageButton(R.drawable.icon_back,
						UIHelper.finish(_activity))
				.setLeftText("返回", null);
		mBaseLibTopbarView.getInput_et().setHint("请输入搜索内容");
		
		mBaseLibTopbarView.setRightImageButton(R.drawable.icon_shop_cart);
		mBaseLibTopbarView.setRightText("搜索", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		input_et = mBaseLibTopbarView.getInput_et();
		input_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
	}
	
}
