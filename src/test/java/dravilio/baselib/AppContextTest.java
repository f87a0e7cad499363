/*
 * Checks the login gate and page closing through the shared AppContext and AppManager.
 * isRequireLogin returns false and starts the login screen when no user is saved, and returns true
 * and starts nothing after saveLogin. A server error code 2 logs the user out and opens the login
 * screen. finishActivity given a class finishes every open page of that class and leaves the
 * others alone.
 */
package dravilio.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dravilio.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.app.AppManager;
import dravilio.baselib.base.BaseActivity;

/**
 * 需要登录时转到登录页面; AppManager 按类关闭页面
 */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

	/**
	 * Two distinct BaseActivity classes, so finishing by class can be shown to hit both PageA
	 * instances and spare PageB.
	 */
	public static class PageA extends BaseActivity {
	}

	public static class PageB extends BaseActivity {
	}

	@Test
	public void loginRequiredOpensTheRegisteredLoginScreen() {
		AppContext ac = (AppContext) RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Logs out first because the application object may carry a login saved earlier.
		ac.logout();
		assertFalse(ac.isRequireLogin(activity));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		ac.saveLogin("3", "123456", "李明", "", "", "3");
		assertTrue(ac.isRequireLogin(activity));
		// Logged in: nothing is started, so the queue stays empty.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// 服务器答复未登录: 清除用户并打开登录页面
		ac.handleErrorCode(activity, 2);
		assertFalse(ac.isLogin());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void appManagerFinishesEveryPageOfAClass() {
		PageA a1 = Robolectric.buildActivity(PageA.class).setup().get();
		PageA a2 = Robolectric.buildActivity(PageA.class).setup().get();
		PageB b = Robolectric.buildActivity(PageB.class).setup().get();
		// Finishing by class must reach every instance, not just the latest one.
		AppManager.getAppManager().finishActivity(PageA.class);
		assertTrue(a1.isFinishing());
		assertTrue(a2.isFinishing());
		assertFalse(b.isFinishing());
	}
}
