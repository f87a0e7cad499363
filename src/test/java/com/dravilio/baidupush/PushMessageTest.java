/*
 * Runs MessageTool and MyPushMessageReceiver under Robolectric. The first test stores messages for
 * two users and checks the id list, the unread flags and removal, each per user. The second sends
 * a push broadcast with a JSON message extra. It checks that listeners receive it parsed and that
 * it is stored as unread for its user.
 */
package com.dravilio.baidupush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送: 按用户保存的消息与已读标记; 广播到达后保存并通知监听者
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	private static SystemMessage message(String msg_id, String user_id) {
		SystemMessage m = new SystemMessage();
		m.setMsg_id(msg_id);
		m.setUser_id(user_id);
		// Every helper message starts unread, with isRead "0".
		m.setIsRead("0");
		return m;
	}

	@Test
	public void messagesAreKeptPerUserWithTheirReadFlags() {
		MessageTool tool = MessageTool.getMessageTool(RuntimeEnvironment.getApplication());
		tool.saveMessage(message("1", "3"));
		tool.saveMessage(message("2", "4"));
		tool.saveMessage(message("3", "3"));
		// Ids come back newest first, comma separated, and only for the user asked about.
		assertEquals("3,1", tool.getMessageListids("3"));
		assertEquals("2", tool.getMessageListids("4"));
		assertTrue(tool.hasNewMessage("3"));

		// Marking user 3's messages read leaves user 4's message unread.
		tool.setAllMessageReaded("3");
		assertFalse(tool.hasNewMessage("3"));
		assertEquals("1", tool.getMessage("1").getIsRead());
		assertTrue(tool.hasNewMessage("4"));

		tool.removeMessage(tool.getMessage("3"));
		assertEquals("1", tool.getMessageListids("3"));
	}

	@Test
	public void aPushBroadcastIsStoredAndHandedToListeners() {
		Context context = RuntimeEnvironment.getApplication();
		final List<PushMessage> got = new ArrayList<PushMessage>();
		MyPushMessageReceiver.PushListener listener = new MyPushMessageReceiver.PushListener() {
			public void updateContent(PushMessage msg) {
				got.add(msg);
			}
		};
		// The listener list is static, so the finally block removes this listener to keep it out
		// of later tests.
		MyPushMessageReceiver.addPushListener(listener);
		try {
			Intent push = new Intent(context, MyPushMessageReceiver.class);
			push.putExtra("message", "{\"type\":\"2\",\"msg_id\":\"12\",\"user_id\":\"6\"}");
			context.sendBroadcast(push);
			// Idling the main looper delivers the queued broadcast before the asserts run.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, got.size());
			assertEquals("2", got.get(0).getType());
			assertEquals("12", ((SystemMessage) got.get(0).getMsg()).getMsg_id());
			MessageTool tool = MessageTool.getMessageTool(context);
			assertEquals("12", tool.getMessageListids("6"));
			assertTrue(tool.hasNewMessage("6"));
		} finally {
			MyPushMessageReceiver.removePushListener(listener);
		}
	}
}
