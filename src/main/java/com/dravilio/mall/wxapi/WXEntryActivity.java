/*
 * Empty activity whose WeChat callback handling all comes from Umeng's WXCallbackActivity.
 */
package com.dravilio.mall.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
