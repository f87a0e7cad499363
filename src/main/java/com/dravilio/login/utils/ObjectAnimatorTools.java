/*
 * Gives one-shot visual feedback by shaking a view sideways.
 */
package com.dravilio.login.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 属性动画工具
 */
public class ObjectAnimatorTools {

    /**
     * 左右抖动控件, 提示输入有误
     */
    public static void onVibrationView(View view) {
        // Offsets in pixels shrink from 25 to 6 and end at 0, so the view settles back where it
        // started after 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        animator.setDuration(500);
        animator.start();
    }
}
