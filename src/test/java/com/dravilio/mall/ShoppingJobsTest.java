/*
 * Drives the shopping screens end to end under Robolectric against a MallServer that is started
 * fresh for every test and stopped afterwards, so each test begins from the server's seed data.
 * Each test launches the app to its main screen and taps through views. It then checks one of
 * three things: what text becomes visible, which intents an activity starts, or what the server
 * has recorded. The static helpers at the bottom find views by class among shown views only and
 * read product names from the list adapter. They also build polling conditions that
 * TestHelper.waitFor evaluates while it runs the main looper.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.waitForToast;
import static com.dravilio.mall.TestHelper.find;
import static com.dravilio.mall.TestHelper.click;
import static com.dravilio.mall.TestHelper.clickText;
import static com.dravilio.mall.TestHelper.launchToMain;
import static com.dravilio.mall.TestHelper.loginAs;
import static com.dravilio.mall.TestHelper.next;
import static com.dravilio.mall.TestHelper.startServer;
import static com.dravilio.mall.TestHelper.type;
import static com.dravilio.mall.TestHelper.visibleTexts;
import static com.dravilio.mall.TestHelper.waitFor;
import static com.dravilio.mall.TestHelper.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.mall.bean.MyCollectsBean;
import com.dravilio.mall.bean.ProductsBean;
import com.dravilio.mall.customview.GoodsView;
import com.dravilio.mall.customview.SearchView;
import com.dravilio.mall.itemview.GoodsItemTpl;
import com.dravilio.mall.itemview.HomeHeadTpl;
import com.dravilio.mall.itemview.HomeItem1Tpl;
import com.dravilio.mall.itemview.HomeTypeTpl;
import com.dravilio.mall.ui.goods.GoodsActivity;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;
import com.dravilio.mall.ui.goods.NewGoodsListActivity;
import com.dravilio.mall.utils.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.common.WebViewActivity;
import dravilio.baselib.widget.BannerView;
import mallserver.MallServer;

/**
 * 购物: 首页, 分类, 商品列表, 搜索, 新品, 商品详情, 收藏
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShoppingJobsTest {

	/**
	 * Set in setUp and stopped in tearDown; startServer also points the mall.host property at it,
	 * which is why URL checks are built from getBaseUrl.
	 */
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
	public void homeShowsBannerRecommendsGroupsAndBadgeAndItsTapsOpenTheirScreens() {
		// Logging in before launchToMain is what gives the home screen a cart count for the badge
		// assertions below.
		loginAs("4");
		Activity main = launchToMain();
		waitForText(main, "酒水饮料");
		assertTrue(visibleTexts(main).containsAll(Arrays.asList("休闲零食", "三只松鼠每日坚果", "粮油调味")));
		waitForText(main, "2"); // 王芳购物车里两行
		// waitForText would also match some other visible "2", so this assertion is what pins the
		// count to the tip_cart badge itself.
		assertEquals("2", ((TextView) main.findViewById(R.id.tip_cart)).getText().toString());

		// find walks shown views depth first and returns the first match, so this is the first
		// header template on screen.
		HomeHeadTpl head = find(main.getWindow().getDecorView(), HomeHeadTpl.class);
		ViewPager banner = find(head, ViewPager.class);
		assertEquals(3, banner.getAdapter().getCount());
		// assertStarted pops the intent it checks, so each click must be followed by exactly one
		// check; two clicks before a check would compare against the older intent.
		banner.getChildAt(0).performClick();
		assertStarted(main, GoodsDetailActivity.class, "product_id", "4");
		banner.getChildAt(1).performClick();
		// Taken by hand instead of through assertStarted, because this intent is then opened to
		// read the URL its WebView loaded.
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		WebView page = (WebView) open(web).findViewById(R.id.webview);
		assertEquals(server.getBaseUrl() + "/file/spring_sale.html", shadowOf(page).getLastLoadedUrl());

		head.findViewById(R.id.pic_2).performClick();
		assertStarted(main, GoodsDetailActivity.class, "product_id", "12");
		head.findViewById(R.id.more).performClick();
		assertStarted(main, NewGoodsListActivity.class, null, null);

		// Only the first shown group is used; its good1 and more buttons each start one screen,
		// checked in turn.
		HomeItem1Tpl group = find(main.getWindow().getDecorView(), HomeItem1Tpl.class);
		group.findViewById(R.id.good1).performClick();
		assertStarted(main, GoodsDetailActivity.class, "product_id", "23");
		group.findViewById(R.id.more).performClick();
		assertStarted(main, GoodsActivity.class, "second_platform_type_id", "101");
	}

	@Test
	public void categoriesShowSecondLevelInRowsOfTwoAndOpenTheirGoods() {
		// No login here; the category tab does not need one.
		Activity main = launchToMain();
		click(main, R.id.tab_type);
		waitForText(main, "粮油调味");
		assertTrue(visibleTexts(main).containsAll(Arrays.asList("食品饮料", "日用百货", "休闲零食", "酒水饮料")));
		// findAll counts only shown templates; with second-level items laid out two per row, an
		// odd count leaves the last row's good2 hidden, which the next two lines check on the
		// second row.
		List<HomeTypeTpl> rows = findAll(main.getWindow().getDecorView(), HomeTypeTpl.class);
		assertEquals(2, rows.size());
		assertEquals("粮油调味", ((GoodsView) rows.get(1).findViewById(R.id.good1)).getName().getText().toString());
		assertFalse(rows.get(1).findViewById(R.id.good2).isShown());

		clickText(main, "日用百货");
		waitForText(main, "家居清洁");
		// Switching the first-level category must replace the second-level rows, so a name from
		// the previous category must be gone.
		assertFalse(visibleTexts(main).contains("休闲零食"));
		// good2 of the first row is the second item of the new category; its extra is checked on
		// the opened screen.
		find(main.getWindow().getDecorView(), HomeTypeTpl.class).findViewById(R.id.good2).performClick();
		Activity goods = next(main);
		assertEquals("202", goods.getIntent().getStringExtra("second_platform_type_id"));
		waitForText(goods, "维达超韧抽纸 3层130抽×6包");
		// names reads the adapter, not the views, so rows outside the visible area still count and
		// the exact order is compared.
		assertEquals(Arrays.asList("立白洗洁精 1.5kg", "蓝月亮深层洁净洗衣液 3kg", "维达超韧抽纸 3层130抽×6包"), names(goods));
	}

	@Test
	public void goodsListSortsByItsTabsAndPagesPastTwenty() {
		Activity goods = searchScreen(launchToMain());
		clickText(goods, "搜索"); // 空白搜索: 全部商品, 新品在前
		// The first page holds 20 items; selecting the last row makes the list fetch the next
		// page, and 27 in total means that page held 7.
		waitFor(hasNames(goods, 20));
		assertEquals("小米空气净化器", names(goods).get(0));
		ListView list = (ListView) goods.findViewById(R.id.pullToRefreshListView);
		list.setSelection(list.getCount() - 1);
		waitFor(hasNames(goods, 27));
		assertEquals("乐事原味薯片 70g", names(goods).get(26));

		// Each sort tab reloads the list asynchronously, so every click is followed by a poll on
		// the first name rather than an immediate check.
		click(goods, R.id.tab_popularity); // 第一次 isUp=false, "2" = 升序
		waitFor(first(goods, "公牛USB插线板 1.8米"));
		click(goods, R.id.tab_popularity); // 再点: 降序
		waitFor(first(goods, "三只松鼠每日坚果"));
		click(goods, R.id.tab_sales);
		waitFor(first(goods, "小米空气净化器"));
		click(goods, R.id.tab_sales);
		waitFor(first(goods, "三只松鼠每日坚果"));
		click(goods, R.id.tab_price); // 价格第一次 isUp=true, "1" = 降序
		waitFor(first(goods, "小米空气净化器"));
		click(goods, R.id.tab_price);
		waitFor(first(goods, "乐事原味薯片 70g"));
		click(goods, R.id.tab_new);
		waitFor(first(goods, "小米空气净化器"));
	}

	@Test
	public void searchShowsHotWordsFindsTypedWordsAndKeepsAndClearsHistory() {
		AppContext ac = loginAs("3");
		final Activity goods = searchScreen(launchToMain());
		waitForText(goods, "移动电源"); // 热门搜索
		clickText(goods, "搜索"); // 空白的不记
		assertTrue(ac.getHistoryList().isEmpty());
		// The input is tapped with touch events, not performClick; on this screen that reopens the
		// search panel, as the isShowing check further down confirms.
		tap(goods.findViewById(R.id.input));
		type(goods, R.id.input, "牛奶");
		clickText(goods, "搜索");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return names(goods).equals(Arrays.asList("蒙牛纯牛奶 250ml×16盒"));
			}
		});
		// Running a search closes the panel so the result list can be seen.
		assertFalse(goods.findViewById(R.id.search_sv).isShown());

		tap(goods.findViewById(R.id.input));
		SearchView panel = (SearchView) goods.findViewById(R.id.search_sv);
		assertTrue(panel.isShowing());
		ViewGroup history = (ViewGroup) panel.findViewById(R.id.flow_layout_history);
		// One remembered search so far, since the blank one above was not recorded.
		assertEquals(1, history.getChildCount());
		clickText(goods, "薯片"); // 热词
		waitFor(first(goods, "乐事原味薯片 70g"));
		// History is kept newest first: the hot word searched last is ahead of the typed word.
		assertEquals(Arrays.asList("薯片", "牛奶"), ac.getHistoryList());

		tap(goods.findViewById(R.id.input));
		assertEquals(2, history.getChildCount());
		clickText(goods, "牛奶"); // 再搜: 移到最前, 不重复
		waitFor(first(goods, "蒙牛纯牛奶 250ml×16盒"));
		assertEquals(Arrays.asList("牛奶", "薯片"), ac.getHistoryList());
		tap(goods.findViewById(R.id.input));
		clickText(goods, "清空");
		// Clearing empties both the panel's view and the list stored in AppContext.
		assertEquals(0, history.getChildCount());
		assertTrue(ac.getHistoryList().isEmpty());
	}

	@Test
	public void newGoodsListShowsEveryProductNewestFirst() {
		Activity main = launchToMain();
		waitForText(main, "休闲零食");
		find(main.getWindow().getDecorView(), HomeHeadTpl.class).findViewById(R.id.more).performClick();
		Activity list = next(main);
		assertTrue(visibleTexts(list).contains("新品推荐"));
		// Only the first page is awaited; the check covers the order of the first two names.
		waitFor(hasNames(list, 20));
		assertEquals(Arrays.asList("小米空气净化器", "苹果手机钢化膜 2片装"), names(list).subList(0, 2));
	}

	@Test
	public void goodsDetailShowsPicturesPricesSalesCommentsAndPageAndCallsAndEntersTheShop() {
		Activity main = launchToMain();
		waitForText(main, "休闲零食");
		find(main.getWindow().getDecorView(), HomeHeadTpl.class).findViewById(R.id.pic_1).performClick();
		Activity detail = next(main);
		waitForText(detail, "三只松鼠每日坚果");
		// Texts are matched exactly after trimming, so the currency sign, decimals and labels must
		// match character for character.
		assertTrue(visibleTexts(detail).containsAll(Arrays.asList("￥39.90", "￥33.00", "总销量 1204", "评价 1")));
		// The detail banner is a BannerView with a ViewPager inside; its adapter count is the
		// number of pictures.
		assertEquals(3, find(find(detail.getWindow().getDecorView(), BannerView.class), ViewPager.class).getAdapter()
				.getCount());
		assertEquals(server.getBaseUrl() + "/file/detail_4.html",
				shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

		click(detail, R.id.phone_ll);
		// Dialling is only checked as a started intent; no dialer opens under Robolectric.
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65123456", dial.getDataString());
		click(detail, R.id.enter);
		Activity shop = next(detail);
		// The shop screen is opened from the intent and must receive shop_id as a string extra.
		assertEquals("1", shop.getIntent().getStringExtra("shop_id"));
		waitForText(shop, "京华生活超市");
	}

	@Test
	public void collectAndUncollectInDetailAndCancelInMyCollectionsByLongPress() throws Exception {
		Activity main = launchToMain();
		waitForText(main, "休闲零食");
		find(main.getWindow().getDecorView(), HomeHeadTpl.class).findViewById(R.id.pic_1).performClick();
		Activity detail = next(main);
		waitForText(detail, "三只松鼠每日坚果");
		click(detail, R.id.collect_ll); // 未登录: 去登录
		// The login screen is only checked as started, not opened; the test then logs in directly
		// and clicks again on the same detail screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent()
				.getClassName());

		final AppContext ac = loginAs("4");
		click(detail, R.id.collect_ll);
		waitForToast("收藏成功");
		// collected asks the server, newest first, so the new collect appears ahead of the two
		// already in the seed data.
		assertEquals(Arrays.asList("4", "23", "8"), collected(ac));
		click(detail, R.id.collect_ll);
		waitForToast("取消收藏");
		assertEquals(Arrays.asList("23", "8"), collected(ac));

		click(main, R.id.tab_personal);
		click(main, R.id.my_collect_ll);
		// final so the anonymous condition below can read it.
		final Activity mine = next(main);
		waitForText(mine, "蒙牛纯牛奶 250ml×16盒");
		assertTrue(visibleTexts(mine).contains("稻香村京八件糕点"));
		// Index 1 is the second shown item; in the server's newest-first order that is the record
		// after 23, and the last assertion checks only 23 is left.
		findAll(mine.getWindow().getDecorView(), GoodsItemTpl.class).get(1).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick(); // 是
		waitForToast("取消成功");
		// The list reloads after the cancel request answers, so its disappearance is polled for
		// rather than asserted at once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !visibleTexts(mine).contains("蒙牛纯牛奶 250ml×16盒");
			}
		});
		assertTrue(visibleTexts(mine).contains("稻香村京八件糕点"));
		assertEquals(Arrays.asList("23"), collected(ac));
	}

	// ---------------- 帮手 ----------------

	/** 首页点搜索框, 到商品列表的搜索页 */
	static Activity searchScreen(Activity main) {
		// Tapping the home search input must start exactly one screen. That screen is opened, must
		// be a GoodsActivity and must already show its search panel.
		tap(main.findViewById(R.id.input));
		Intent intent = shadowOf(main).getNextStartedActivity();
		// getNextStartedActivity removes what it returns, so a second call yields null only if the
		// tap started a single activity.
		assertNull(shadowOf(main).getNextStartedActivity()); // 一次点击只开一个页面
		Activity goods = open(intent);
		assertTrue(goods instanceof GoodsActivity);
		assertTrue(((SearchView) goods.findViewById(R.id.search_sv)).isShowing());
		return goods;
	}

	static Activity open(Intent intent) {
		try {
			// The class comes from the intent's component name; a name that cannot be loaded
			// becomes an AssertionError, so callers need no throws clause.
			return TestHelper.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(View v) {
		// Down and up share one timestamp at point (1,1) inside the view, which the view treats as
		// a quick tap; idling afterwards runs any click handling posted to the main looper.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertStarted(Activity from, Class<?> cls, String key, String value) {
		// Idling first lets a start that was posted, rather than made directly, reach the shadow
		// before it is read; if nothing was started the intent is null and the next line throws,
		// failing the test.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// A null key checks only the target class.
		if (key != null) {
			assertEquals(value, intent.getStringExtra(key));
		}
	}

	/** 列表里的商品名 */
	static List<String> names(Activity a) {
		// Only ProductsBean.Content items are collected; any other item in the adapter is skipped,
		// and nothing depends on which rows are laid out on screen.
		ListView list = (ListView) a.findViewById(R.id.pullToRefreshListView);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof ProductsBean.Content) {
				names.add(((ProductsBean.Content) o).getProduct_name());
			}
		}
		return names;
	}

	static Callable<Boolean> hasNames(final Activity a, final int n) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Exact equality: with 20 it holds only while the first page alone is loaded.
				return names(a).size() == n;
			}
		};
	}

	static Callable<Boolean> first(final Activity a, final String name) {
		return new Callable<Boolean>() {
			public Boolean call() {
				List<String> l = names(a);
				// An empty list is false rather than an index error, so polling can start before
				// the first load arrives.
				return l.size() > 0 && l.get(0).equals(name);
			}
		};
	}

	/** 服务端记着的收藏 (商品 id, 新的在前) */
	static List<String> collected(AppContext ac) throws Exception {
		// Reads the record ids straight from the server through the app's own API client, so
		// assertions see what was stored rather than what a screen shows.
		List<String> ids = new ArrayList<String>();
		for (MyCollectsBean.Content c : AppUtil.getMallApiClient(ac).getMyCollect("1").getContent()) {
			ids.add(c.getRecord_id());
		}
		return ids;
	}


	/**
	 * Depth-first first match among shown views, or null when there is none.
	 */
	static <T> T find(View root, Class<T> cls) {
		List<T> all = findAll(root, cls);
		return all.isEmpty() ? null : all.get(0);
	}

	static <T> List<T> findAll(View v, Class<T> cls) {
		List<T> found = new ArrayList<T>();
		// A view that is not shown hides its whole subtree, because isShown is false for every
		// descendant of a hidden view.
		if (v.isShown()) {
			if (cls.isInstance(v)) {
				found.add(cls.cast(v));
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					found.addAll(findAll(((ViewGroup) v).getChildAt(i), cls));
				}
			}
		}
		return found;
	}
}
