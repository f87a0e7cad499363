/*
 * Static helpers over an AppContext: one casts it to MAppContext, the other fetches MallApiClient
 * through its api field.
 */
package com.dravilio.mall.utils;

import com.dravilio.mall.api.MallApiClient;
import com.dravilio.mall.app.MAppContext;

import dravilio.baselib.app.AppContext;

public class AppUtil {
	public static MAppContext getMAppContext(AppContext ac) {
		// Throws ClassCastException when the context is not an MAppContext.
		return (MAppContext) ac;
	}
	public static MallApiClient getMallApiClient(AppContext ac) {
		return ac.api.getApiClient(MallApiClient.class);
	}
}
