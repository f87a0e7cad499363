/*
 * Plain serializable holder for one row of the local message table: message id, owning user and
 * read flag as text. MessageTool writes and reads exactly these three fields.
 */
package com.dravilio.baidupush;

import java.io.Serializable;

/**
 * 系统消息推送: 存在本机的一条消息, 属于一个用户. 内容由服务器按 msg_id 给出, 本机只记已读.
 */
@SuppressWarnings("serial")
public class SystemMessage implements Serializable {

	private String msg_id;
	private String user_id;
	private String isRead;// "1" 已读, "0" 未读

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
}
