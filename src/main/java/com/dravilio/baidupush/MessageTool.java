/*
 * Stores, per user, the ids of system messages received by push and whether each has been read, in
 * a local SQLite table keyed by (user_id, msg_id). One process-wide instance, built from the
 * application context, owns the SQLiteOpenHelper; each method opens the database through it, runs
 * one statement and closes any cursor it opened. Recency is taken from SQLite's rowid, which
 * INSERT OR REPLACE renews, so a re-received message counts as the newest. The read flag is text,
 * "0" set by the push receiver and "1" set by setAllMessageReaded.
 */
package com.dravilio.baidupush;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本机推送消息库 (SQLite): 每个用户收到的系统消息 id 和已读标记.
 */
public class MessageTool {

	private static final String DB_NAME = "push_message.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "message";

	private static MessageTool mMessageTool;

	private SQLiteOpenHelper mHelper;

	private MessageTool(Context context) {
		// The composite primary key allows one row per user and message, while the same msg_id may
		// still exist for several users.
		mHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT NOT NULL, user_id TEXT NOT NULL,"
						+ " is_read TEXT NOT NULL, PRIMARY KEY (user_id, msg_id))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Synchronized so two threads racing on first use still share one helper; keeping the
	 * application context means the singleton never holds a passed-in activity.
	 */
	public static synchronized MessageTool getMessageTool(Context context) {
		if (mMessageTool == null) {
			mMessageTool = new MessageTool(context.getApplicationContext());
		}
		return mMessageTool;
	}

	/**
	 * 保存一条消息; 同一用户的同一 msg_id 再次收到时覆盖旧记录 (重新算未读, 排到最新).
	 */
	public void saveMessage(SystemMessage msg) {
		// A repeat (user_id, msg_id) removes the old row and inserts a new one with a larger
		// rowid, and is_read takes whatever value msg carries.
		mHelper.getWritableDatabase().execSQL(
				"INSERT OR REPLACE INTO " + TABLE + " (msg_id, user_id, is_read) VALUES (?, ?, ?)",
				new Object[] { msg.getMsg_id(), msg.getUser_id(), msg.getIsRead() });
	}

	/**
	 * 按 msg_id 取本机记录, 没有时返回 null.
	 */
	public SystemMessage getMessage(String msg_id) {
		// Only msg_id is matched, so when several users hold the same id the row with the largest
		// rowid, the one saved or replaced last, is returned.
		Cursor c = mHelper.getReadableDatabase().rawQuery(
				"SELECT msg_id, user_id, is_read FROM " + TABLE + " WHERE msg_id = ? ORDER BY rowid DESC LIMIT 1",
				new String[] { msg_id });
		try {
			if (c.moveToFirst()) {
				SystemMessage msg = new SystemMessage();
				msg.setMsg_id(c.getString(0));
				msg.setUser_id(c.getString(1));
				msg.setIsRead(c.getString(2));
				return msg;
			}
			return null;
		} finally {
			c.close();
		}
	}

	/**
	 * 该用户的消息 id, 新的在前, 逗号分隔; 没有消息时为 "".
	 */
	public String getMessageListids(String user_id) {
		// Example: saving ids 5, 7, then 5 again gives rowids 1, 2, then 3 for 5, so the
		// descending order yields "5,7".
		Cursor c = mHelper.getReadableDatabase().rawQuery(
				"SELECT msg_id FROM " + TABLE + " WHERE user_id = ? ORDER BY rowid DESC",
				new String[] { user_id });
		StringBuilder ids = new StringBuilder();
		try {
			while (c.moveToNext()) {
				// The comma goes before every id except the first, so there is no trailing
				// separator.
				if (ids.length() > 0) {
					ids.append(",");
				}
				ids.append(c.getString(0));
			}
		} finally {
			c.close();
		}
		return ids.toString();
	}

	/**
	 * 该用户是否有未读消息
	 */
	public boolean hasNewMessage(String user_id) {
		Cursor c = mHelper.getReadableDatabase().rawQuery(
				"SELECT COUNT(*) FROM " + TABLE + " WHERE user_id = ? AND is_read = ?",
				new String[] { user_id, "0" });
		try {
			// True only when at least one of the user's rows still has is_read "0"; an unknown
			// user counts zero and gives false.
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	/**
	 * 该用户的消息全部标为已读
	 */
	public void setAllMessageReaded(String user_id) {
		// Rows of other users are untouched, and an unknown user_id updates nothing.
		mHelper.getWritableDatabase().execSQL(
				"UPDATE " + TABLE + " SET is_read = ? WHERE user_id = ?",
				new Object[] { "1", user_id });
	}

	/**
	 * 删除一条消息; MyMessageTpl 对没有本机记录的消息传 null, 此时什么也不做.
	 */
	public void removeMessage(SystemMessage msg) {
		if (msg == null) {
			return;
		}
		// Both columns are matched so only this user's copy is deleted, even when other users
		// share the msg_id.
		mHelper.getWritableDatabase().execSQL(
				"DELETE FROM " + TABLE + " WHERE msg_id = ? AND user_id = ?",
				new Object[] { msg.getMsg_id(), msg.getUser_id() });
	}
}
