/*
 * Shared helpers for Robolectric tests of the app. startServer must run before launch so the app
 * reads a mall.host that points at the local server. launch and launchToMain go from the splash
 * screen to the first real screen, and next, open and waitNext turn intents an activity started
 * into built activities. find, clickText and visibleTexts look only at shown views. waitFor
 * alternates running the main looper with real sleeps so background request threads can finish and
 * post their results. Each action helper runs the main looper afterwards so posted handlers have
 * run before the caller checks anything.
 */
package com.dravilio.mall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilio.mall.ui.GuideActivity;
import com.dravilio.mall.ui.WelActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;

import dravilio.baselib.app.AppContext;
import mallserver.MallServer;

/**
 * 测试工具: 启动服务端替身并把 mall.host 指向它; 等待后台请求线程并执行主线程消息.
 */
public class TestHelper {

	public static MallServer startServer() {
		// Port 0 lets the server choose a free port; getBaseUrl then includes it.
		MallServer server = MallServer.start(0);
		System.setProperty("mall.host", server.getBaseUrl());
		return server;
	}

	/**
	 * 像手机一样启动应用: 打开启动页 WelActivity, 等启动画面结束, 返回它打开的页面
	 */
	public static Activity launch() {
		Activity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
		// Advances the looper clock by five seconds so delayed splash messages fire without real
		// waiting; a splash still not finishing fails the test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		if (!wel.isFinishing()) {
			fail("splash did not finish");
		}
		return next(wel);
	}

	/** 以种子数据里的用户登录 (3: 普通会员 李明, 4: 金牌会员 王芳) */
	public static AppContext loginAs(String user_id) {
		// Calls saveLogin on the application with one of two fixed profiles; any id other than "4"
		// gets the second one.
		AppContext ac = (AppContext) RuntimeEnvironment.getApplication();
		if ("4".equals(user_id)) {
			ac.saveLogin("4", "654321", "王芳", "芳芳", "head4.png", "4");
		} else {
			ac.saveLogin("3", "123456", "李明", "小明", "", "3");
		}
		return ac;
	}

	/** 带 intent 打开一个页面 */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		// A null intent is replaced by an empty one; setClass then sets the target whatever
		// component the intent already named.
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 从打开的页面回到 a: a 暂停后恢复 */
	public static void resume(Activity a) {
		Instrumentation in = new Instrumentation();
		// Pause then resume, the same callbacks an activity gets when a screen above it closes.
		in.callActivityOnPause(a);
		in.callActivityOnResume(a);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 在输入框里输入文字 */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** 点击 id 的控件 */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs whatever the click posted before the caller inspects the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等到页面上出现看得见的 text */
	public static void waitForText(final Activity activity, final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The decor view is searched on each poll because the text may only appear after a
				// reply arrives.
				return find(activity.getWindow().getDecorView(), text) != null;
			}
		});
	}

	/** 打开 from 最后启动的页面 */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) {
		// Pops the most recent start; if nothing was started the intent is null and the component
		// lookup throws. setup takes the new activity through create, start and resume.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent()
					.getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** 等 from 启动下一个页面, 再打开它 */
	public static Activity waitNext(final Activity from) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued, so next still finds it.
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return next(from);
	}

	/** a 已在关闭 */
	public static Callable<Boolean> finished(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}

	/** 像手指一样点在页面上写着 text 的地方: 由接收点击的最近一层控件处理 */
	public static void clickText(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		if (v == null) {
			// The failure lists every visible text so a mismatch in wording can be seen.
			fail("no visible \"" + text + "\" in " + visibleTexts(activity));
		}
		// Climbs to the nearest clickable ancestor, so clicking a label inside a clickable row
		// clicks the row; at the root it stops and clicks whatever it reached.
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** root 下写着 text 的那个看得见的控件, 没有时为 null */
	public static View find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		// Exact match after trimming, so "搜索" does not match a longer text that contains it.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** 等到出现提示 text; 等到后清掉, 下一次等待只认新的提示 */
	public static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, and reset clears it afterwards so a matching
				// toast from an earlier step cannot satisfy the next wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		ShadowToast.reset();
	}

	/** 启动应用到主界面 (第一次启动时在引导页点"立即体验") */
	public static Activity launchToMain() {
		Activity a = launch();
		// The guide screen appears only on a first launch; otherwise launch already returned the
		// main screen.
		if (a instanceof GuideActivity) {
			clickText(a, "立即体验");
			a = next(a);
		}
		return a;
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
			// Blank texts are left out, so lists compare only on text a user could read.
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
		// A 10-second wall-clock limit; each round advances the looper 20 ms and sleeps 20 ms of
		// real time.
		long end = System.currentTimeMillis() + 10000;
		Exception last = null;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				if (condition.call()) {
					return;
				}
				// Cleared on a false result, so the final error carries an exception only if the
				// latest check threw.
				last = null;
			} catch (Exception e) {
				// 页面还没就绪 (如列表加载时不在界面上), 稍后再看
				last = e;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// The last exception, if any, becomes the cause to show why the condition could not be
		// evaluated.
		throw new AssertionError("condition not met in time", last);
	}
}
