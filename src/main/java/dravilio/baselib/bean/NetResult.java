/*
 * Base for API response beans: isOK() treats error_code 0 as success, and itemViewType tags rows
 * in lists that mix several row types.
 */
package dravilio.baselib.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 接口返回的基类: {"error_code":0,"error_msg":"","content":...}
 */
@SuppressWarnings("serial")
public class NetResult implements Serializable {

	public static final Gson gson = new Gson();

	/**
	 * Starts at -1, so a response whose code was never filled in reads as not OK.
	 */
	public int error_code = -1;
	public String error_msg;

	// 多类型列表中的条目类型
	private int itemViewType;

	public boolean isOK() {
		return error_code == 0;
	}

	public int getItemViewType() {
		return itemViewType;
	}

	public void setItemViewType(int itemViewType) {
		this.itemViewType = itemViewType;
	}
}
