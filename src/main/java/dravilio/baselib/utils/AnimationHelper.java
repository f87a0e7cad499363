/*
 * Builds fade animators on a view's alpha that also manage its visibility; callers still have to
 * start them.
 */
package dravilio.baselib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 显示/隐藏的渐变动画
 */
public class AnimationHelper {

	/**
	 * 渐显: the view is made VISIBLE when the animator starts, then its alpha goes from 0 to 1.
	 */
	public static ObjectAnimator getFadeInAnimator(final View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				// Set at start rather than at creation, so a GONE view appears only when the
				// animator actually runs, after any start delay.
				view.setVisibility(View.VISIBLE);
			}
		});
		return animator;
	}

	/**
	 * 渐隐: alpha goes from 1 to 0, then the view is set GONE and its alpha put back to 1.
	 */
	public static ObjectAnimator getFadeOutAnimator(final View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
				// Resets alpha so a later plain setVisibility(VISIBLE) shows the view fully
				// opaque.
				view.setAlpha(1f);
			}
		});
		return animator;
	}
}
