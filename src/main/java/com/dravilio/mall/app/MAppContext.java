/*
 * Extends the shared application context so that, after the base setup, the mall and login API
 * clients are registered before any screen uses them.
 */
package com.dravilio.mall.app;

import com.dravilio.login.utils.LoginLibHelp;
import com.dravilio.mall.api.MallApiClient;

import dravilio.baselib.app.AppContext;

/**
 * 商城应用: 启动时登记商城接口和登录库(登录接口、登录页面)
 */
public class MAppContext extends AppContext {

	@Override
	public void onCreate() {
		super.onCreate();
		MallApiClient.init(this);
		LoginLibHelp.init(this);
	}
}
