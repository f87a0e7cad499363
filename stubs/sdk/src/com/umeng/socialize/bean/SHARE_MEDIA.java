package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's SHARE_MEDIA (com.umeng.socialize.bean): the share targets.
 */
public enum SHARE_MEDIA {
	/**
	 * Four targets only; UMeng's SHARE_MEDIA has many more, such as SINA.
	 */
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
