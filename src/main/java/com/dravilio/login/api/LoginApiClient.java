/*
 * Sends login and user-center requests through BaseApiClient's post and get, tagging each with the
 * calling method's name taken from the stack trace, so callbacks can tell replies apart;
 * LoginActivity checks for "login".
 */
package com.dravilio.login.api;

import com.dravilio.fastdevelop.afinal.http.AjaxParams;
import com.dravilio.login.bean.LoginBean;
import com.dravilio.login.bean.UserCenterBean;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.api.BaseApiClient;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.utils.Md5Utils;

/**
 * 登录库接口类
 **/
public class LoginApiClient extends BaseApiClient {

	public LoginApiClient(AppContext ac) {
		super(ac);
	}

	/**
	 * A null context is ignored; otherwise a new client is registered with appcontext.api, where
	 * getApiClient(LoginApiClient.class) finds it.
	 */
	public static void init(AppContext appcontext) {
		if (appcontext != null) {
			appcontext.api.addApiClient(new LoginApiClient(appcontext));
		}
	}

	// 登录, 密码以 md5 发送
	public void login(String phone, String password, ApiCallback callback) {
		AjaxParams params = ac.getClientKeyParams();
		params.put("phone", phone);
		params.put("password", Md5Utils.md5(password));
		post(callback, "http://203.0.113.10/login", params, LoginBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	// 个人中心
	public void getUserCenter(ApiCallback callback) {
		// Adds nothing to the base parameters, and the reply is mapped to UserCenterBean.
		AjaxParams params = ac.getCAjaxParams();
		get(callback, "http://203.0.113.10/user_center", params,
				UserCenterBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}
}
