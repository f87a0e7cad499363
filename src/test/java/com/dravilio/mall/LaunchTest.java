/*
 * Checks the start-up path under Robolectric against a MallServer started fresh for each test. The
 * first launch lands on the guide, and its button leads to the main screen, which shows the
 * server's home sections; a second launch within the same test goes straight to main. A further
 * test shows that pressing back on the splash screen, two seconds in, leaves no screen started
 * five seconds later.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.clickText;
import static com.dravilio.mall.TestHelper.launch;
import static com.dravilio.mall.TestHelper.next;
import static com.dravilio.mall.TestHelper.startServer;
import static com.dravilio.mall.TestHelper.visibleTexts;
import static com.dravilio.mall.TestHelper.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravilio.mall.ui.GuideActivity;
import com.dravilio.mall.ui.MainActivity;
import com.dravilio.mall.ui.WelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import mallserver.MallServer;

/**
 * 启动: 第一次经引导页到主界面, 之后直接到主界面; 主界面显示服务端的首页数据
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	MallServer server;

	@Before
	public void setUp() {
		server = startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void firstLaunchShowsTheGuideThenEveryLaunchGoesStraightToMain() {
		Activity guide = launch();
		assertTrue(guide instanceof GuideActivity);
		clickText(guide, "立即体验");
		final Activity main = next(guide);
		assertTrue(main instanceof MainActivity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return visibleTexts(main).contains("新品推荐");
			}
		});
		assertTrue(visibleTexts(main).contains("三只松鼠每日坚果"));

		// Only the first launch passes through the guide, so what that launch recorded must still
		// hold within the test.
		assertTrue(launch() instanceof MainActivity);
	}

	@Test
	public void backDuringTheSplashLeavesWithoutOpeningAnotherScreen() {
		Activity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		wel.onBackPressed();
		// The extra five seconds let any delayed start run; none may happen after back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(wel).getNextStartedActivity());
	}
}
