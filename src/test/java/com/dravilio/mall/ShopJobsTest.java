/*
 * Checks product comments and their picture pager, the shop list with its sorting tabs and
 * industry filter, a shop's detail page, and the share dialog. Each test runs against a local
 * MallServer started before it and stopped after it. Shop lists are compared by taking the visible
 * shop names in display order and polling until they equal an expected list exactly.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.click;
import static com.dravilio.mall.TestHelper.clickText;
import static com.dravilio.mall.TestHelper.find;
import static com.dravilio.mall.TestHelper.loginAs;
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravilio.mall.customview.DimedView;
import com.dravilio.mall.itemview.BusinessTpl;
import com.dravilio.mall.ui.MainActivity;

import com.dravilio.mall.customview.DentistDetailShareDialog;
import com.dravilio.mall.ui.goods.BussinessDetailActivity;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;
import com.dravilio.mall.ui.personal.GoldMemberActivity;
import com.dravilio.maplib.MyPostionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
		// The comments tab is reached from product 1's page without logging in.
		final Activity detail = open(GoodsDetailActivity.class, new Intent().putExtra("product_id", "1"));
		clickText(detail, "评价");
		waitForText(detail, "日期很新鲜，孩子很喜欢。");
		assertTrue(visibleTexts(detail).containsAll(Arrays.asList("136****0006", "一直吃这个牌子，送货很快。", "137****0005")));
		View row = find(detail.getWindow().getDecorView(), "日期很新鲜，孩子很喜欢。");
		// The pictures container is found from the comment text's parent, then polled until both
		// of this comment's pictures are added.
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

	/** 页面上看得见的店铺名, 按显示顺序 */
	static List<String> shops(Activity a) {
		List<String> l = new ArrayList<String>(visibleTexts(a));
		// retainAll keeps the visible order and drops every other text, so the result is the shops
		// on screen from top to bottom.
		l.retainAll(Arrays.asList("京华生活超市", "前门老字号食品店", "东单潮流服饰", "西单数码广场"));
		return l;
	}

	static void waitForShops(final Activity a, final String... names) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Exact equality means order matters, and a missing or extra shop keeps the wait
				// going.
				return shops(a).equals(Arrays.asList(names));
			}
		});
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void shopsAreRecommendedBySortedByScoreAndFilteredByIndustry() {
		Activity main = open(MainActivity.class, null);
		clickText(main, "商家");
		waitForShops(main, "前门老字号食品店", "京华生活超市", "东单潮流服饰", "西单数码广场");
		assertTrue(visibleTexts(main).containsAll(Arrays.asList("1.1km", "北京市西城区前门大街22号")));
		click(main, R.id.tab_2_tv);
		// The second tab reorders the list, swapping the first two shops of the default order.
		waitForShops(main, "京华生活超市", "前门老字号食品店", "东单潮流服饰", "西单数码广场");

		click(main, R.id.tab_3_tv);
		DimedView dimed = (DimedView) main.findViewById(R.id.select_view);
		assertTrue(dimed.isShowing());
		// The dropdown's list is its first child; six industries load with the no-limit entry at
		// position 0, and picking position 3 closes the dropdown and leaves a single shop.
		ListView industries = (ListView) dimed.getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return industries.getCount() == 6;
			}
		});
		assertEquals("不限", ((DimedView.Item) industries.getItemAtPosition(0)).getName());
		shadowOf(industries).performItemClick(3);
		assertTrue(!dimed.isShowing());
		waitForShops(main, "东单潮流服饰");
		// The first tab restores the full list in its default order.
		click(main, R.id.tab_1_tv);
		waitForShops(main, "前门老字号食品店", "京华生活超市", "东单潮流服饰", "西单数码广场");
	}

	@Test
	@Config(qualifiers = "h1000dp")
	public void shopDetailShowsItsHeaderAndProductsCallsAndOpensTheMap() {
		Activity main = open(MainActivity.class, null);
		clickText(main, "商家");
		waitForText(main, "前门老字号食品店");
		View row = find(main.getWindow().getDecorView(), "前门老字号食品店");
		// Walks up to the BusinessTpl row so the click reaches the row's own handler.
		while (!(row instanceof BusinessTpl)) {
			row = (View) row.getParent();
		}
		row.performClick();
		Activity shop = next(main);
		assertTrue(shop instanceof BussinessDetailActivity);
		waitForText(shop, "稻香村京八件糕点");
		assertTrue(visibleTexts(shop).containsAll(Arrays.asList("前门老字号食品店", "距离你 1.1km", "总销量 615",
				"店铺地址：北京市西城区前门大街22号", "联系电话：010-63031234", "百年京味糕点果脯，现做现卖。",
				"御食园北京果脯礼盒 1kg", "￥58.00", "￥68.00")));
		click(shop, R.id.phone_ll);
		Intent dial = shadowOf(shop).getNextStartedActivity();
		// The phone row opens the dialer with a tel URI rather than starting a call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-63031234", dial.getDataString());
		click(shop, R.id.address_ll);
		Activity map = next(shop);
		assertTrue(map instanceof MyPostionActivity);
		assertTrue(visibleTexts(map).containsAll(Arrays.asList("北京市西城区前门大街22号", "经度：116.3976  纬度：39.8990")));
	}

	/** 在分享对话框里点 platform, 对话框关掉并提示分享成功; 返回对话框 */
	static Dialog share(String platform) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Fails unless the latest dialog is the share dialog and is still showing.
		assertTrue(d instanceof DentistDetailShareDialog && d.isShowing());
		CartJobsTest.clickIn(d, platform);
		assertTrue(!d.isShowing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		return d;
	}

	@Test
	public void aProductAndTheAppAreSharedThroughTheShareDialog() throws Exception {
		final Activity detail = open(GoodsDetailActivity.class, new Intent().putExtra("product_id", "4"));
		waitForText(detail, "三只松鼠每日坚果");
		click(detail, R.id.right_ib);
		Dialog d = share("微信好友");
		// The share URL is read by reflection and must be the server's page for product 4.
		Field url = DentistDetailShareDialog.class.getDeclaredField("url");
		url.setAccessible(true);
		assertEquals(server.getBaseUrl() + "/file/detail_4.html", url.get(d));

		loginAs("4");
		Activity main = open(MainActivity.class, null);
		clickText(main, "我的");
		// vip_ll opens the member page, whose share button shows the same dialog.
		click(main, R.id.vip_ll);
		Activity gold = next(main);
		assertTrue(gold instanceof GoldMemberActivity);
		clickText(gold, "分享");
		share("朋友圈");
	}
}
