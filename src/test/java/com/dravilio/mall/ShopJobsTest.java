package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.clickText;
import static com.dravilio.mall.TestHelper.next;
import static com.dravilio.mall.TestHelper.open;
import static com.dravilio.mall.TestHelper.startServer;
import static com.dravilio.mall.TestHelper.visibleTexts;
import static com.dravilio.mall.TestHelper.waitFor;
import static com.dravilio.mall.TestHelper.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.mall.ui.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPagerActivity;
import mallserver.MallServer;

/**
 * 评价, 商家, 店铺详情, 分享
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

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
	public void commentsTabShowsTheCommentsAndOpensTheirPicturesInThePager() {
		final Activity detail = open(GoodsDetailActivity.class, new Intent().putExtra("product_id", "1"));
		clickText(detail, "评价");
		waitForText(detail, "日期很新鲜，孩子很喜欢。");
		assertTrue(visibleTexts(detail).containsAll(Arrays.asList("136****0006", "一直吃这个牌子，送货很快。", "137****0005")));
		View row = CartJobsTest.find(detail.getWindow().getDecorView(), "日期很新鲜，孩子很喜欢。");
		final ViewGroup pics = (ViewGroup) ((View) row.getParent()).findViewById(R.id.pics);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pics.getChildCount() == 2;
			}
		});
		((ViewGroup) pics.getChildAt(1)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Activity pager = next(detail);
		assertTrue(pager instanceof PhotoPagerActivity);
		assertTrue(visibleTexts(pager).contains("2/2"));
		assertTrue(pager.getIntent().getStringArrayListExtra("photos").get(0).endsWith("/file/c1_1.png"));
	}
}
