/*
 * Holds one received push as its type string plus a payload whose runtime class depends on that
 * type, so readers check getType before casting getMsg.
 */
package com.dravilio.baidupush;

/**
 * 收到的一条推送. type "2" 为系统消息, 此时 msg 为 SystemMessage; 其他类型 msg 为推送里的文字.
 */
public class PushMessage {

	private String type;
	private Object msg;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getMsg() {
		return msg;
	}

	public void setMsg(Object msg) {
		this.msg = msg;
	}
}
