/*
 * Drives the order and payment screens end to end under Robolectric against a local MallServer
 * that is started before every test and stopped after it. Each test logs in as a seeded user and
 * checks both the views on screen and server state read back through the API client. Static
 * helpers reach each starting screen: the cart checkout, a product's buy-now dialog, or a tab of
 * the personal order list. Other helpers find list rows by their text and walk up to the enclosing
 * BaseTpl to click a control inside. The counts and statuses asserted depend on the server's seed
 * data.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.waitForToast;
import static com.dravilio.mall.TestHelper.find;
import static com.dravilio.mall.TestHelper.finished;
import static com.dravilio.mall.TestHelper.click;
import static com.dravilio.mall.TestHelper.clickText;
import static com.dravilio.mall.TestHelper.launch;
import static com.dravilio.mall.TestHelper.loginAs;
import static com.dravilio.mall.TestHelper.next;
import static com.dravilio.mall.TestHelper.open;
import static com.dravilio.mall.TestHelper.startServer;
import static com.dravilio.mall.TestHelper.type;
import static com.dravilio.mall.TestHelper.visibleTexts;
import static com.dravilio.mall.TestHelper.waitFor;
import static com.dravilio.mall.TestHelper.waitForText;
import static com.dravilio.mall.TestHelper.waitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.mall.bean.ProductCommentBean;
import com.dravilio.mall.ui.MainActivity;
import com.dravilio.mall.ui.goods.GoodsCartActivity;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;
import com.dravilio.mall.ui.order.CommentGoodsActivity;
import com.dravilio.mall.ui.order.ConfirmReceiveActivity;
import com.dravilio.mall.ui.order.MyOrderActivity;
import com.dravilio.mall.ui.order.OrderActivity;
import com.dravilio.mall.ui.order.OrderDetailActivity;
import com.dravilio.mall.ui.order.PayResultActivity;
import com.dravilio.mall.ui.order.RecieveAddressActivity;
import com.dravilio.mall.ui.order.SelectPayActivity;
import com.dravilio.mall.ui.personal.TipResultActivity;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.view.BaseTpl;
import mallserver.MallServer;

/**
 * 订单与支付: 确认订单, 选地址, 支付, 我的订单, 订单详情, 确认收货, 评价
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrderJobsTest {

	/**
	 * Reassigned in the network-failure test after the restart, so tearDown stops whichever server
	 * is current.
	 */
	MallServer server;

	@Before
	public void setUp() {
		server = startServer();
	}

	@After
	public void tearDown() {
		server.stop();
		// The comment-photo test points the photo picker at a temporary folder through this
		// property; clearing it keeps later tests from seeing that folder.
		System.clearProperty("photopicker.dir");
	}

	/** 购物车全选后结算, 等确认订单页载入 */
	static ActivityController<?> orderFromCart() {
		Activity cart = open(GoodsCartActivity.class, null);
		waitForText(cart, "法式碎花连衣裙");
		// Select-all followed by buy submits every cart line at once.
		click(cart, R.id.all_iv);
		click(cart, R.id.buy);
		// The confirm page is built through follow so the caller holds its controller and can
		// drive its lifecycle later.
		ActivityController<?> c = follow(cart);
		waitForText(c.get(), "王芳 139****0004");
		waitForText(c.get(), "法式碎花连衣裙");
		return c;
	}

	/** 商品详情 -> 立即购买 -> 规格弹窗的默认规格 -> 确认订单页 */
	static Activity buyNow(String product_id, int adds) {
		Intent i = new Intent();
		i.putExtra("product_id", product_id);
		final Activity detail = open(GoodsDetailActivity.class, i);
		// The dialog that was latest before any click is remembered, so only a newly shown one
		// ends the wait.
		final Dialog old = ShadowDialog.getLatestDialog();
		// The buy button is clicked on every poll because the product may not have loaded yet;
		// polling stops once a new spec dialog appears.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				click(detail, R.id.buy);
				return ShadowDialog.getLatestDialog() != old;
			}
		});
		// The dialog's add button is tapped adds times before confirming; 0 keeps its defaults.
		for (int n = 0; n < adds; n++) {
			ShadowDialog.getLatestDialog().findViewById(R.id.add).performClick();
		}
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Activity order = next(detail);
		waitForText(order, "确认订单");
		return order;
	}

	/** 从主界面 "我的" 点 id 进入我的订单 */
	static Activity myOrders(int id) {
		Activity main = launch();
		// launch can land on a first-run screen instead of MainActivity; tapping its start button
		// moves on to the main screen.
		if (!(main instanceof MainActivity)) {
			clickText(main, "立即体验");
			main = next(main);
		}
		click(main, R.id.tab_personal);
		// id picks the entry under the personal tab, such as the all-orders row or a status
		// shortcut, and the screen it opens is returned.
		click(main, id);
		return next(main);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static ActivityController<?> follow(Activity from) {
		// Takes the intent the activity last started and builds that class with the same intent
		// through setup, so the returned controller can later be paused and resumed; an unknown
		// class name fails the test as an AssertionError.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity((Class) Class.forName(intent.getComponent().getClassName()), intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}


	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}


	static List<String> texts(View v, List<String> out) {
		// Collects, depth first in child order, the trimmed text of every shown TextView with
		// text; hidden views and empty labels are skipped, but their children are still visited.
		if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	/** 我的订单当前标签页的列表 */
	static View page(Activity mine) {
		ViewPager pager = (ViewPager) mine.findViewById(R.id.pager);
		// Reads the view of the fragment the adapter gives for the pager's current position;
		// callers search only within that view.
		return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	static void waitPage(final Activity mine, final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The page is re-read on every poll because switching tabs changes which position
				// is current.
				return find(page(mine), text) != null;
			}
		});
	}

	/** 点 root 里写着 text 的那一行 (列表项) 里 id 的控件 */
	static void clickInRow(View root, String text, int id) {
		// Missing text fails the test with a message naming it, before the parent walk runs.
		View v = find(root, text);
		if (v == null) {
			fail("no \"" + text + "\"");
		}
		// The first BaseTpl ancestor is the list row, so id is looked up only in that row and not
		// in another row with the same control.
		while (!(v instanceof BaseTpl)) {
			v = (View) v.getParent();
		}
		v.findViewById(id).performClick();
		// Idling the main looper runs the work the click posted, so callers see its effects at
		// once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickIn(View root, String text) {
		// Unlike clickInRow, this clicks the view showing the text itself, then drains the main
		// looper.
		find(root, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String status(AppContext ac, String order_id) throws Exception {
		// Reads the order's status straight from the server, independent of what any screen shows.
		return AppUtil.getMallApiClient(ac).getOrderDetail(order_id).getContent().getOrder_status();
	}

	@Test
	public void confirmFromTheCartShowsEachShopAndPaysFromTheBalanceWhenItCovers() throws Exception {
		AppContext ac = loginAs("4");
		Activity order = orderFromCart().get();
		List<String> t = visibleTexts(order);
		assertTrue(t.toString(), t.containsAll(Arrays.asList("北京 东城区 王府井大街88号3单元502", "京华生活超市", "东单潮流服饰",
				"可口可乐 330ml×6罐", "法式碎花连衣裙", "批发价", "￥520.00")));
		assertEquals("确认订单", text(order, R.id.ok));
		assertEquals("￥175.20", text(order, R.id.total_price));
		// Turning on the balance brings the payable sum from 175.20 to 0.00, so confirming pays at
		// once and goes to the result without the pay-method screen.
		click(order, R.id.balance_tb);
		assertEquals("￥0.00", text(order, R.id.total_price));
		click(order, R.id.ok);
		Activity result = waitNext(order);
		assertTrue(result instanceof PayResultActivity);
		assertTrue(visibleTexts(result).contains("支付完成"));
		assertTrue(order.isFinishing());
		// 两个门店两张订单, 都已从余额付清, 购物车空了
		assertEquals(3, AppUtil.getMallApiClient(ac).getMyOrders("2", "1").getContent().size());
		assertEquals(0, AppUtil.getMallApiClient(ac).getCarts("1").getContent().size());
		// 结果页的按钮: 去待发货
		clickText(result, "去待发货查看商品");
		Activity mine = next(result);
		assertTrue(mine instanceof MyOrderActivity);
		// Waiting on a product name makes sure the list has loaded before its texts are read.
		waitPage(mine, "法式碎花连衣裙");
		assertTrue(texts(page(mine), new ArrayList<String>()).containsAll(Arrays.asList("待发货", "可口可乐 330ml×6罐")));
	}

	@Test
	public void buyNowIsRefusedWithoutAnAddressAndOtherwiseGoesToThePayScreen() {
		loginAs("3");
		Activity order = buyNow("18", 0);
		click(order, R.id.ok);
		// For user 3 the page refuses with this toast, keeps the button enabled and starts no
		// activity.
		assertEquals("请选择用户收货地址", ShadowToast.getTextOfLatestToast());
		assertTrue(order.findViewById(R.id.ok).isEnabled());
		assertTrue(shadowOf(order).peekNextStartedActivity() == null);

		loginAs("4");
		order = buyNow("18", 0);
		waitForText(order, "王芳 139****0004");
		// Kept so the pay screen can be checked for the same price.
		String total = text(order, R.id.total_price);
		// 连不上服务器: 按钮恢复, 可以再提交
		server.stop();
		click(order, R.id.ok);
		final View ok = order.findViewById(R.id.ok);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ok.isEnabled();
			}
		});
		// Reassigning the field lets tearDown stop this new server.
		server = startServer();
		click(order, R.id.ok);
		Activity pay = waitNext(order);
		assertTrue(pay instanceof SelectPayActivity);
		assertEquals(total, text(pay, R.id.price));
	}

	@Test
	public void theBalanceTakesOffTheShownTotalButPaysOnlyWhenItCoversAll() throws Exception {
		AppContext ac = loginAs("4");
		Activity order = buyNow("18", 7);
		waitForText(order, "王芳 139****0004");
		// Worked numbers: the total is 528.00 and the balance brings it to 8.00, so the balance
		// takes off 520.00 but does not cover the order.
		assertEquals("￥528.00", text(order, R.id.total_price));
		click(order, R.id.balance_tb);
		assertEquals("￥8.00", text(order, R.id.total_price));
		// A second toggle restores the full total, and a third leaves the balance on before
		// submitting.
		click(order, R.id.balance_tb);
		assertEquals("￥528.00", text(order, R.id.total_price));
		click(order, R.id.balance_tb);
		click(order, R.id.ok);
		// Because the balance falls short, submitting still opens the pay-method screen, which
		// asks for the full 528.00 rather than 8.00.
		Activity pay = waitNext(order);
		assertTrue(pay instanceof SelectPayActivity);
		assertEquals("￥528.00", text(pay, R.id.price));
		assertEquals(2, AppUtil.getMallApiClient(ac).getMyOrders("1", "1").getContent().size());
	}

	@Test
	public void chooseAnotherAddressForTheOrderAndManageTheList() throws Exception {
		AppContext ac = loginAs("4");
		ActivityController<?> oc = orderFromCart();
		Activity order = oc.get();
		// R.id.item is the address block on the confirm page; tapping it opens the address list
		// for picking.
		click(order, R.id.item);
		Activity list = next(order);
		assertTrue(list instanceof RecieveAddressActivity);
		waitForText(list, "王建国");
		// 管理: 每行显示设为默认和删除, 新增按钮藏起来; 完成回到挑选
		clickText(list, "管理");
		assertTrue(visibleTexts(list).contains("设为默认"));
		// In manage mode the add button is hidden while each row offers set-default and delete.
		assertFalse(list.findViewById(R.id.add).isShown());
		clickText(list, "完成");
		assertFalse(visibleTexts(list).contains("设为默认"));
		// 点一行: 设为默认并回到订单, 订单页换成这个地址
		clickInRow(list.getWindow().getDecorView(), "王建国", R.id.item_ll);
		waitFor(finished(list));
		// Pausing and resuming through the controller from follow drives the confirm page's resume
		// so that it shows the chosen address.
		oc.pause().resume();
		waitForText(order, "王建国 139****2222");
		assertTrue(visibleTexts(order).contains("广东 广州 天河区 天河路208号粤海大厦1206"));

		// 管理里设默认就地改, 删除去掉一行
		list = open(RecieveAddressActivity.class, null);
		waitForText(list, "王芳");
		clickText(list, "管理");
		View root = list.getWindow().getDecorView();
		// The new default is confirmed by polling its row's checkbox, and the other row must then
		// be unchecked, so only one default is marked.
		clickInRow(root, "王芳", R.id.default_ll);
		waitFor(isChecked(root, "王芳"));
		assertFalse(isChecked(root, "王建国").call());
		clickInRow(root, "王建国", R.id.delete);
		waitForToast("删除收货地址成功");
		assertFalse(visibleTexts(list).contains("王建国"));
		// After the delete, the server lists a single address for this user.
		assertEquals(1, AppUtil.getMallApiClient(ac).getConsignees("1").getContent().size());
	}

	/**
	 * Re-run on every poll, so the row is looked up anew each time before its checkbox is read.
	 */
	static Callable<Boolean> isChecked(final View root, final String name) {
		return new Callable<Boolean>() {
			public Boolean call() {
				View v = find(root, name);
				while (!(v instanceof BaseTpl)) {
					v = (View) v.getParent();
				}
				return ((CheckBox) v.findViewById(R.id.checkbox)).isChecked();
			}
		};
	}

	@Test
	public void payWithAlipayAndWeChatUnpaidEndsOnTheFailureResult() throws Exception {
		AppContext ac = loginAs("4");
		Activity order = orderFromCart().get();
		click(order, R.id.ok);
		Activity pay = waitNext(order);
		assertEquals("￥175.20", text(pay, R.id.price));
		// Here Alipay ends on the failure result; retrying closes that screen and leaves the pay
		// screen open for another method.
		click(pay, R.id.alipay);
		Activity result = waitNext(pay);
		assertTrue(result instanceof PayResultActivity);
		assertTrue(visibleTexts(result).containsAll(Arrays.asList("支付失败", "支付失败了，请检查后重新尝试再支付")));
		clickText(result, "重新支付");
		assertTrue(result.isFinishing());
		assertFalse(pay.isFinishing());

		// The WeChat path goes through WXPayEntryActivity, which finishes itself after opening the
		// result.
		click(pay, R.id.weixin);
		Activity wx = next(pay);
		assertTrue(wx instanceof WXPayEntryActivity);
		result = waitNext(wx);
		assertTrue(wx.isFinishing());
		assertTrue(visibleTexts(result).contains("支付失败"));
		// 两张新订单还是待付款
		assertEquals(3, AppUtil.getMallApiClient(ac).getMyOrders("1", "1").getContent().size());
	}

	@Test
	public void myOrdersByStatusCancelAnUnpaidOneAndDeleteAFinishedOne() throws Exception {
		AppContext ac = loginAs("4");
		Activity mine = myOrders(R.id.allOrder_ll);
		assertTrue(mine instanceof MyOrderActivity);
		// The all-orders tab is ready once its last status label appears, and it shows rows of
		// every status.
		waitPage(mine, "已评论");
		assertTrue(texts(page(mine), new ArrayList<String>()).containsAll(Arrays.asList("待付款", "待发货", "待收货", "交易成功")));
		View tabs = mine.findViewById(R.id.tabs);
		// Clicking text inside the tab strip selects the tab with that label.
		clickIn(tabs, "待付款");
		waitPage(mine, "取消订单");
		List<String> t = texts(page(mine), new ArrayList<String>());
		assertFalse(t.contains("交易成功"));
		assertTrue(t.contains("去支付") && t.contains("￥42.40"));
		clickIn(page(mine), "取消订单");
		waitForToast("取消订单成功");
		// After cancelling, the row's cancel button is gone and the server reports status "7" for
		// order 1.
		assertTrue(find(page(mine), "取消订单") == null);
		assertEquals("7", status(ac, "1"));

		clickIn(tabs, "待评价");
		waitPage(mine, "删除订单");
		clickIn(page(mine), "删除订单");
		waitForToast("删除订单成功");
		// Deleting the finished order leaves 4 orders in the list read with "0".
		assertEquals(4, AppUtil.getMallApiClient(ac).getMyOrders("0", "1").getContent().size());
	}

	@Test
	public void payAnUnpaidOrderFromMyOrdersThenGoOnToComment() throws Exception {
		AppContext ac = loginAs("4");
		// payMoney opens the order list on the unpaid tab; its pay button reopens OrderActivity,
		// with the submit button labelled for paying an existing order.
		Activity mine = myOrders(R.id.payMoney);
		waitPage(mine, "去支付");
		clickIn(page(mine), "去支付");
		Activity order = next(mine);
		assertTrue(order instanceof OrderActivity);
		waitForText(order, "王芳 139****0004");
		assertEquals("去支付", text(order, R.id.ok));
		waitForText(order, "乐事原味薯片 70g");
		// The balance covers this order, so it pays straight to the completed result and order 1
		// moves to status "2".
		click(order, R.id.balance_tb);
		click(order, R.id.ok);
		Activity result = waitNext(order);
		assertTrue(visibleTexts(result).contains("支付完成"));
		assertEquals("2", status(ac, "1"));

		clickIn(mine.findViewById(R.id.tabs), "待评价");
		waitPage(mine, "去评价");
		clickIn(page(mine), "去评价");
		Activity comment = next(mine);
		assertTrue(comment instanceof CommentGoodsActivity);
		// The comment screen receives the order id as a string extra.
		assertEquals("4", comment.getIntent().getStringExtra("order_id"));
	}

	@Test
	public void orderDetailShowsStatusCountdownAndItsButtons() throws Exception {
		loginAs("4");
		Activity mine = myOrders(R.id.allOrder_ll);
		waitPage(mine, "待付款");
		// orderList is the row's body; clicking it opens the detail page of order 1.
		clickInRow(page(mine), "待付款", R.id.orderList);
		Activity detail = next(mine);
		assertTrue(detail instanceof OrderDetailActivity);
		waitForText(detail, "TC100001");
		assertEquals("待付款", text(detail, R.id.status_tv));
		String tip = text(detail, R.id.tip);
		// The regex accepts 21 or 22 hours, so the check does not depend on the exact time left.
		assertTrue(tip, tip.matches("剩余时间2[12]:\\d+:\\d+\n自动取消支付"));
		// Advancing the main looper clock by three seconds lets the countdown tick, so the text
		// must differ from the first reading.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(tip.equals(text(detail, R.id.tip)));
		assertTrue(visibleTexts(detail).contains("￥42.40"));
		clickText(detail, "去支付");
		Activity pay = next(detail);
		assertTrue(pay instanceof SelectPayActivity);
		assertEquals("￥42.40", text(pay, R.id.price));

		// For order 2 the cancel slot becomes a contact-the-shop button that starts a call intent.
		detail = detail("2");
		assertTrue(visibleTexts(detail).contains("等太久了没发货吗？ 试试联系商家吧！"));
		assertEquals("联系商家", text(detail, R.id.cancel));
		click(detail, R.id.cancel);
		assertEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());

		detail = detail("3");
		assertEquals("待收货", text(detail, R.id.status_tv));
		// While awaiting receipt, the countdown is in days, with 11 or 12 allowed.
		assertTrue(text(detail, R.id.tip).matches("剩余时间1[12]天\\d+:\\d+:\\d+\n自动确认收货"));
		clickText(detail, "确认收货");
		assertTrue(next(detail) instanceof ConfirmReceiveActivity);

		detail = detail("4");
		assertEquals("交易成功", text(detail, R.id.status_tv));
		clickText(detail, "去评价");
		assertTrue(next(detail) instanceof CommentGoodsActivity);
		// Deleting from the detail page also finishes it.
		clickText(detail, "删除订单");
		waitForToast("删除订单成功");
		assertTrue(detail.isFinishing());

		detail = detail("5");
		assertEquals("已评论", text(detail, R.id.status_tv));
		// A commented order shows neither a pay nor a cancel button.
		assertFalse(detail.findViewById(R.id.pay).isShown());
		assertFalse(detail.findViewById(R.id.cancel).isShown());
	}

	/**
	 * Waits for the order number "TC10000" plus the id, so "5" waits for "TC100005"; this shape
	 * fits only single-digit ids.
	 */
	static Activity detail(String order_id) {
		Intent i = new Intent();
		i.putExtra("order_id", order_id);
		Activity d = open(OrderDetailActivity.class, i);
		waitForText(d, "TC10000" + order_id);
		return d;
	}

	@Test
	public void confirmReceiptWithThePasswordThenGoOnToComment() throws Exception {
		AppContext ac = loginAs("4");
		Activity mine = myOrders(R.id.receive);
		waitPage(mine, "确认收货");
		clickIn(page(mine), "确认收货");
		Activity confirm = next(mine);
		assertTrue(confirm instanceof ConfirmReceiveActivity);
		// 123456 is refused with a toast and 654321 is accepted, after which order 3 reports
		// status "4".
		type(confirm, R.id.pwd_et, "123456");
		click(confirm, R.id.save);
		assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
		type(confirm, R.id.pwd_et, "654321");
		click(confirm, R.id.save);
		Activity tip = waitNext(confirm);
		assertTrue(tip instanceof TipResultActivity);
		assertTrue(visibleTexts(tip).containsAll(Arrays.asList("确认收货成功", "您已经成功确认收货，您可以帮我们的商品评价喔!")));
		assertEquals("4", status(ac, "3"));
		clickText(tip, "去评价");
		Activity comment = next(tip);
		assertTrue(comment instanceof CommentGoodsActivity);
		waitForText(comment, "御食园北京果脯礼盒 1kg");
		// View-order finishes the tip screen and starts the order list with position 3.
		clickText(tip, "查看订单");
		assertTrue(tip.isFinishing());
		Intent back = shadowOf(tip).getNextStartedActivity();
		assertEquals(3, back.getIntExtra("position", 0));
	}

	@Test
	public void commentGoodsWithRatingTextAndAPhoto() throws Exception {
		AppContext ac = loginAs("4");
		// A single picture copied from the app's drawables into a temporary folder, with the
		// picker pointed there through the property, is why the done button reads 1/9 after one
		// pick.
		File dir = Files.createTempDirectory("pics").toFile();
		Files.write(new File(dir, "a.png").toPath(), Files.readAllBytes(new File("src/main/res/drawable/icon_success.png").toPath()));
		System.setProperty("photopicker.dir", dir.getPath());
		Activity mine = myOrders(R.id.comment);
		waitPage(mine, "去评价");
		clickIn(page(mine), "去评价");
		Activity comment = next(mine);
		waitForText(comment, "金龙鱼黄金比例调和油 5L");
		final View root = comment.getWindow().getDecorView();
		// Submitting before any text is entered is refused with a toast.
		clickInRow(root, "金龙鱼黄金比例调和油 5L", R.id.submit);
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
		View row = row(root, "金龙鱼黄金比例调和油 5L");
		((RatingBar) row.findViewById(R.id.ratingBar)).setRating(4);
		((EditText) row.findViewById(R.id.content)).setText("油很好");
		clickIn(row, "添加图片");
		Activity picker = next(comment);
		// The photo list is reached by position: the second child of the first child of the
		// picker's content view.
		ListView pics = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		pics.performItemClick(pics.getChildAt(0), 0, 0);
		clickText(picker, "完成(1/9)");
		// The picker's result is handed to the comment screen by hand, using its request intent,
		// result code and data; draining the looper then lets the row take the photo before
		// submit.
		shadowOf(comment).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		clickInRow(root, "金龙鱼黄金比例调和油 5L", R.id.submit);
		waitForToast("评价成功");
		// The first comment returned for product 9 must carry the text and one picture.
		ProductCommentBean.Content c = AppUtil.getMallApiClient(ac).getProductComments("9", "1").getContent().get(0);
		assertEquals("油很好", c.getComment_content());
		assertEquals(1, c.getComment_pics().size());
		// 评过的一行不能再评, 另一件评完整张订单变成已评论
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(root, "金龙鱼黄金比例调和油 5L").findViewById(R.id.submit) == null;
			}
		});
		// With one product still unreviewed, order 4 keeps status "4"; reviewing the second with
		// text alone moves it to "5".
		assertEquals("4", status(ac, "4"));
		row = row(root, "高露洁牙膏");
		((EditText) row.findViewById(R.id.content)).setText("好");
		clickIn(row, "提交评价");
		waitForToast("评价成功");
		assertEquals("5", status(ac, "4"));
	}

	/**
	 * Walks from the view showing text up to its BaseTpl list row, so controls are found only
	 * inside that row.
	 */
	static View row(View root, String text) {
		View v = find(root, text);
		while (!(v instanceof BaseTpl)) {
			v = (View) v.getParent();
		}
		return v;
	}
}
