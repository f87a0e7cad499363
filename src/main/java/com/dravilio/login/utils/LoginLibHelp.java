/*
 * Registers the login API client with the app context, then sets LoginActivity as its login class;
 * a null context does nothing.
 */
package com.dravilio.login.utils;

import com.dravilio.login.api.LoginApiClient;
import com.dravilio.login.view.LoginActivity;

import dravilio.baselib.app.AppContext;

public class LoginLibHelp {
    public static void init(AppContext appcontext) {
        if (appcontext != null) {
            LoginApiClient.init(appcontext);
            appcontext.setLogin(LoginActivity.class);
        }

    }
}
