/*
 * Shows one message row with time, title, content and an unread dot. The read state comes from
 * MessageTool's stored copy of the message, which is looked up by message id. Tapping the row
 * opens a confirm dialog. Confirming removes the message from that store and from the adapter's
 * data, then asks the hosting MyMessageActivity to refresh.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.baidupush.MessageTool;
import com.dravilio.baidupush.SystemMessage;
import com.dravilio.mall.R;
import com.dravilio.mall.bean.MyMessageBean;
import com.dravilio.mall.ui.personal.MyMessageActivity;
import com.dravilio.mall.utils.DateUtil;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.dialog.ConfirmDialog;

@SuppressWarnings("unused")
public class MyMessageTpl extends BaseTpl<NetResult> implements View.OnClickListener {
	TextView time,
			content,
			title
			;
	View red;
	/**
	 * Stored copy matched in setBean; delete passes it to removeMessage.
	 */
	SystemMessage mSystemMessage;

	public MyMessageTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyMessageTpl(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		red=findView(R.id.red);
		// Starts hidden; setBean decides the dot's final visibility.
		red.setVisibility(View.GONE);
		time=(TextView) findView(R.id.time);
		content=(TextView) findView(R.id.content);
		title=(TextView) findView(R.id.title);
		setOnClickListener(this);
	}

	private void delete() {
		ConfirmDialog.makeText(_activity, "是否要删除消息", "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		}, "删除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the message from the store, then the list entry, then redraws the list.
				// The cast requires the host to be a MyMessageActivity.
				MessageTool.getMessageTool(_activity).removeMessage(mSystemMessage);
				data.remove(item);
				adapter.notifyDataSetChanged();
				((MyMessageActivity)_activity).refersh();
			}
		});
	}
	@Override
	protected int getLayoutId() {
		return R.layout.item_message_tpl;
	}

	MyMessageBean.Content item;

	@SuppressWarnings("unchecked")
	@Override
	public void setBean(NetResult bean, int position) {
		if (bean instanceof MyMessageBean.Content) {
			item = (MyMessageBean.Content) bean;
			mSystemMessage = MessageTool.getMessageTool(_activity).getMessage(item.getMsg_id());
			// The dot shows unless a stored copy exists with read flag "1", so a message with no
			// stored copy counts as unread.
			if (mSystemMessage!=null&&"1".equals(mSystemMessage.getIsRead())) {
				red.setVisibility(View.GONE);
			}else {
				red.setVisibility(View.VISIBLE);
			}
			// DateUtil formats the raw time for display.
			time.setText(DateUtil.timeLogic(item.getTime()));
			title.setText(item.getTitle());
			content.setText(item.getContent());
		}
	}

	@Override
	public void onClick(View v) {
		delete();
	}
}
