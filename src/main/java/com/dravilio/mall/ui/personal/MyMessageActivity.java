/*
 * Lists the current user's messages. The message ids are read from MessageTool for ac.user_id and
 * handed to one shared MyMessageDataSource, which getDataSource returns to the list base class.
 * The same read, set and refresh steps run when the empty view's 刷新 button is tapped and when a
 * pushed SystemMessage arrives. The push listener is registered in onCreate and removed in
 * onDestroy, where all of this user's messages are also marked read.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.View;

import com.dravilio.baidupush.MessageTool;
import com.dravilio.baidupush.MyPushMessageReceiver;
import com.dravilio.baidupush.PushMessage;
import com.dravilio.baidupush.SystemMessage;
import com.dravilio.mall.R;
import com.dravilio.mall.datasource.MyMessageDataSource;
import com.dravilio.mall.itemview.MyMessageTpl;

import java.util.ArrayList;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 我的消息
 * 
 */

public class MyMessageActivity extends BaseListActivity<NetResult> {
	BaseLibTopbarView mBaseLibTopbarView;
	MyMessageDataSource mMyMessageDataSource;
	String msg_ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The source is built and given its ids before super.onCreate, so it is ready if
		// getDataSource is called from there.
		ac = (AppContext) getApplicationContext();
		msg_ids=MessageTool.getMessageTool(this)
				.getMessageListids(ac.user_id);
		mMyMessageDataSource=new MyMessageDataSource(this);
		mMyMessageDataSource.setMsg_ids(msg_ids);
		super.onCreate(savedInstanceState);
		mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
		mBaseLibTopbarView.setTitle("我的消息")
				.setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
				.setLeftText("返回", null);
		MyPushMessageReceiver.addPushListener(mPushListener);

		// When the list is empty it shows 还没收到消息哦 with a 刷新 button that runs refersh.
		listViewHelper.loadViewFactory.config(true, "还没收到消息哦");
		listViewHelper.loadViewFactory.BtOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						refersh();
					}
				}, "刷新");
	}

	/**
	 * The ids are read again before refreshing, so messages stored since the last load are
	 * included.
	 */
	public void refersh() {
		msg_ids = MessageTool.getMessageTool(_activity).getMessageListids(
				ac.user_id);
		mMyMessageDataSource.setMsg_ids(msg_ids);
		listViewHelper.refresh();
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the screen marks every message of this user as read.
		MessageTool.getMessageTool(_activity).setAllMessageReaded(ac.user_id);

		MyPushMessageReceiver.removePushListener(mPushListener);
	}

	@Override
	protected IDataSource<ArrayList<NetResult>> getDataSource() {
		return mMyMessageDataSource;
	}

	@Override
	protected Class getTemplateClass() {
		return MyMessageTpl.class;
	}

	MyPushMessageReceiver.PushListener mPushListener = new MyPushMessageReceiver.PushListener() {
		@Override
		public void updateContent(PushMessage msg) {
			// Only system messages trigger a reload; other pushed message types are ignored.
			if (msg.getMsg() instanceof SystemMessage) {
				msg_ids = MessageTool.getMessageTool(_activity)
						.getMessageListids(ac.user_id);
				mMyMessageDataSource.setMsg_ids(msg_ids);
				listViewHelper.refresh();

			}
		};
	};

}
