package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the UMeng social SDK's WXCallbackActivity (the screen WeChat calls back after a
 * share): an empty Activity.
 */
public class WXCallbackActivity extends Activity {
}
