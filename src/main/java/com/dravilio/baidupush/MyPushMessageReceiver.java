/*
 * Turns each push broadcast into a PushMessage, saving a system message through MessageTool before
 * any listener is told, so listeners that read the store already see the new unread row. Listeners
 * live in one static list shared by every receiver instance; screens add and remove themselves.
 */
package com.dravilio.baidupush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送接收. 推送服务把一条推送作为广播发来, extra "message" 是一个 JSON 字符串:
 * <pre>
 * 系统消息: {"type":"2","msg_id":"12","user_id":"3"}
 * 其他类型: {"type":"1","msg":"文字"}
 * </pre>
 * type "2" 存入该用户的本机消息库 (未读), PushMessage.getMsg() 为 SystemMessage;
 * 其他类型不存, getMsg() 为 "msg" 的文字. 每条推送都通知所有已注册的 PushListener (主线程).
 */
public class MyPushMessageReceiver extends BroadcastReceiver {

	private static final String TYPE_SYSTEM = "2";

	/**
	 * Static and shared by every receiver instance; registration order is the order in which
	 * listeners are called.
	 */
	private static List<PushListener> mListeners = new ArrayList<PushListener>();

	public interface PushListener {
		void updateContent(PushMessage msg);
	}

	public static void addPushListener(PushListener listener) {
		// Duplicates are ignored, so a listener added twice is still called once per push.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public static void removePushListener(PushListener listener) {
		mListeners.remove(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		if (TextUtils.isEmpty(message)) {
			return;
		}
		PushMessage pushMessage = new PushMessage();
		try {
			JSONObject json = new JSONObject(message);
			pushMessage.setType(json.optString("type"));
			// A missing type gives "" from optString, which falls to the text branch.
			if (TYPE_SYSTEM.equals(pushMessage.getType())) {
				SystemMessage msg = new SystemMessage();
				// getString throws when msg_id or user_id is absent, which sends the push to the
				// catch below: nothing is saved and no listener is called.
				msg.setMsg_id(json.getString("msg_id"));
				msg.setUser_id(json.getString("user_id"));
				msg.setIsRead("0");
				MessageTool.getMessageTool(context).saveMessage(msg);
				pushMessage.setMsg(msg);
			} else {
				// optString gives "" when msg is missing, so a text push never fails here.
				pushMessage.setMsg(json.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// 复制一份, 监听者在回调里注销自己也不影响遍历
		for (PushListener listener : new ArrayList<PushListener>(mListeners)) {
			listener.updateContent(pushMessage);
		}
	}
}
