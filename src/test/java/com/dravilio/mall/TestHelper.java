package com.dravilio.mall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilio.mall.ui.WelActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;

import mallserver.MallServer;

/**
 * 测试工具: 启动服务端替身并把 mall.host 指向它; 等待后台请求线程并执行主线程消息.
 */
public class TestHelper {

	public static MallServer startServer() {
		MallServer server = MallServer.start(0);
		System.setProperty("mall.host", server.getBaseUrl());
		return server;
	}

	/**
	 * 像手机一样启动应用: 打开启动页 WelActivity, 等启动画面结束, 返回它打开的页面
	 */
	public static Activity launch() {
		Activity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		if (!wel.isFinishing()) {
			fail("splash did not finish");
		}
		return next(wel);
	}

	/** 打开 from 最后启动的页面 */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent()
					.getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** 点击页面上写着 text 的那个看得见的控件 */
	public static void clickText(Activity activity, String text) {
		View v = findText(activity.getWindow().getDecorView(), text);
		if (v == null) {
			fail("no visible \"" + text + "\" in " + visibleTexts(activity));
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View findText(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 页面上看得见的文字 */
	public static List<String> visibleTexts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (t.length() > 0) {
				texts.add(t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), texts);
			}
		}
	}

	/** 反复执行主线程消息, 直到条件成立 (最多 10 秒) */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}
}
