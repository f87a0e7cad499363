/*
 * Launches the app against a freshly started MallServer and passes the guide screen if it appears.
 * It then lets server replies and queued main-thread work settle for about five seconds and prints
 * the class of the screen reached and each visible text. The server is stopped in finally even
 * when a step throws.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.clickText;
import static com.dravilio.mall.TestHelper.launch;
import static com.dravilio.mall.TestHelper.next;
import static com.dravilio.mall.TestHelper.startServer;
import static com.dravilio.mall.TestHelper.visibleTexts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravilio.mall.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import mallserver.MallServer;

/**
 * 启动命令 (README): Robolectric 作为宿主启动应用. 在空闲端口启动服务端替身, 设置 mall.host,
 * 像手机一样打开启动页, 等启动画面结束, 打印落到的页面名称和上面看得见的文字.
 * 不是测试: 平时的测试运行不包括它, 只由 -Dtest=StartApp 运行.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MallServer server = startServer();
		try {
			Activity screen = launch();
			if (screen instanceof GuideActivity) {
				// 第一次启动先到引导页, 像用户一样点"立即体验"
				System.out.println("== " + screen.getClass().getName() + ": " + visibleTexts(screen));
				clickText(screen, "立即体验");
				screen = next(screen);
			}
			// 等页面的数据从服务端到达
			for (int i = 0; i < 50; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			System.out.println("== " + screen.getClass().getName());
			for (String text : visibleTexts(screen)) {
				System.out.println(text);
			}
		} finally {
			server.stop();
		}
	}
}
