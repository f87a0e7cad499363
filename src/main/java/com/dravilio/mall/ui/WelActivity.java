/*
 * Splash screen that fades its image in over one second, then waits three seconds more and
 * forwards to the main screen, or to the guide screen on first launch, and closes itself. The
 * boolean "app" stored through ac records that the guide was reached, so later launches go
 * straight to the main screen. The button handler also sets that flag, then jumps to the main
 * screen.
 */
package com.dravilio.mall.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.dravilio.mall.R;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;

/**
 * 欢迎界面
 * 
 * */
public class WelActivity extends BaseActivity implements View.OnClickListener {

	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wel);
		ImageView iv = (ImageView) this.findViewById(R.id.imageView1);
		button = (Button) this.findViewById(R.id.button1);
		button.setOnClickListener(this);
		button.setVisibility(View.GONE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 1.f);
		alphaAnimation.setDuration(1000);
		// The listener's onAnimationEnd starts the delayed forward, so without this the splash
		// never leaves.
		alphaAnimation.setAnimationListener(animationListener);
		iv.setAnimation(alphaAnimation);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Disabled at once so that a second quick tap cannot start another jump.
		v.setEnabled(false);
		UIHelper.jump(this, MainActivity.class);
		ac.setBoolean("app", true);
		this.finish();
	}

	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {
			button.postDelayed(new Runnable() {

				@Override
				public void run() {
					// 用户已按返回离开启动页, 不再跳转
					if (isFinishing()) {
						return;
					}
					// The first launch finds the flag unset, sets it, and shows the guide; every
					// launch after that takes this branch.
					if (  ac.getBoolean("app") ) {// 如果进过引导页了
						UIHelper.jump(WelActivity.this, MainActivity.class);
					} else {
						// 进引导页
						ac.setBoolean("app", true);// 如果进过引导页
						UIHelper.jump(WelActivity.this, GuideActivity.class);
					}
					WelActivity.this.finish();
				}
			}, 3000);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	};
}
