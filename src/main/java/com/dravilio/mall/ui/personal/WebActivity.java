package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.dravilio.login.bean.SysConfListBean;
import com.dravilio.mall.R;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 系统说明文字: "title" 为 黄金会员协议详情 时显示会员协议, 为 返利制度 时显示返利制度
 */
public class WebActivity extends BaseActivity {
	private static final String REBATE_SYSTEM = "返利制度";

	private BaseLibTopbarView topbar;
	private TextView content_tv;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		title = mBundle.getString("title");
		topbar = (BaseLibTopbarView) findView(R.id.topbar);
		topbar.setTitle(title == null ? "" : title)
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		content_tv = (TextView) findView(R.id.content);
		AppUtil.getMallApiClient(ac).getSysConfList(
				REBATE_SYSTEM.equals(title) ? "rebate_system" : "gold_member_protocol", this);
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		super.onApiSuccess(res, tag);
		if ("getSysConfList".equals(tag)) {
			if (res.isOK()) {
				SysConfListBean.Content content = ((SysConfListBean) res).getContent();
				if (content != null) {
					content_tv.setText(REBATE_SYSTEM.equals(title) ? content.getRebate_system()
							: content.getGold_member_protocol());
				}
			} else {
				ac.handleErrorCode(_activity, res.error_code);
			}
		}
	}
}
