/*
 * A bottom-sheet share dialog. The constructor pins the window to the bottom edge at full width,
 * inflates the layout and routes every button to onClick. show(url, title, content, pic) stores
 * the share data and then opens the dialog. A platform button hands the stored values to
 * UMengShareUtil for that platform, and any button, cancel included, then dismisses.
 */
package com.dravilio.mall.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dravilio.UMengUtils.UMengShareUtil;
import com.dravilio.mall.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部分享对话框: 微信好友, 朋友圈, QQ, QQ空间。点一项通过友盟分享后关闭。
 */
public class DentistDetailShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * Passed to UMengShareUtil on every share; also the context the dialog is built on.
	 */
	Activity activity;
	/**
	 * Null until the four-argument show is called; the inherited no-argument show leaves them
	 * unset.
	 */
	String url, title, content, pic;

	public DentistDetailShareDialog(Activity activity) {
		super(activity, R.style.bottom_dialog);
		this.activity = activity;
		// The window's layout attributes are changed before setContentView, so the sheet already
		// opens at the bottom, full width and as tall as its content.
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		w.setAttributes(lp);
		setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
		setContentView(view);
		view.findViewById(R.id.share_wx).setOnClickListener(this);
		view.findViewById(R.id.share_wx_circle).setOnClickListener(this);
		view.findViewById(R.id.share_qq).setOnClickListener(this);
		view.findViewById(R.id.share_qzone).setOnClickListener(this);
		view.findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	/**
	 * 记下分享内容后弹出
	 * 
	 * @param pic 图片地址, 为空时不带图片
	 */
	public void show(String url, String title, String content, String pic) {
		this.url = url;
		this.title = title;
		this.content = content;
		this.pic = pic;
		show();
	}

	/**
	 * share_cancel matches no case and goes straight to dismiss. Because dismiss comes after the
	 * switch, every button closes the dialog, whether or not a share was started.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_wx:
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.share_wx_circle:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.share_qq:
			share(SHARE_MEDIA.QQ);
			break;
		case R.id.share_qzone:
			share(SHARE_MEDIA.QZONE);
			break;
		}
		dismiss();
	}

	/**
	 * The argument order here is title, content, url, pic, not show's url, title, content, pic;
	 * keep the two in step when editing.
	 */
	private void share(SHARE_MEDIA platform) {
		UMengShareUtil.getInstance(activity).share(platform, title, content, url, pic);
	}
}
