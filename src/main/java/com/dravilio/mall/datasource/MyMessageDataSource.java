/*
 * Fetches the user's messages in one unpaged request, using the msg_ids set beforehand. The page
 * argument is ignored, and paging stops after a successful load.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.MyMessageBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

/**
 * 我的消息
 */
public class MyMessageDataSource extends BaseListDataSource {
	String msg_ids;

	public MyMessageDataSource(Context context) {
		super(context);
	}

	public String getMsg_ids() {
		return msg_ids;
	}

	public void setMsg_ids(String msg_ids) {
		this.msg_ids = msg_ids;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		MyMessageBean item = AppUtil.getMallApiClient(ac).getMyMessage(msg_ids);
		if (item.isOK()) {
			morelist.addAll(item.getContent());
			hasMore = false;
		} else {
			// On failure hasMore is left as it was, and the error is handed to ac.
			ac.handleErrorCode(context, item.error_code);
		}
		return morelist;
	}

}
