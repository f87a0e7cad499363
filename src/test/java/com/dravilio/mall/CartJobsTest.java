/*
 * Drives the shopping screens end to end under Robolectric against a MallServer started fresh for
 * each test and stopped afterwards. Helpers open a goods detail page and wait for its variant
 * dialog, click widgets by their visible text, and climb from a text to its cart row. The user's
 * cart is also read straight from the server through the app's API client, so every action on
 * screen can be checked against what the server stored. Going by the assertions, user "3" starts
 * with an empty cart and user "4" with two lines in two shops.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.find;
import static com.dravilio.mall.TestHelper.finished;
import static com.dravilio.mall.TestHelper.click;
import static com.dravilio.mall.TestHelper.launchToMain;
import static com.dravilio.mall.TestHelper.resume;
import static com.dravilio.mall.TestHelper.type;
import static com.dravilio.mall.TestHelper.loginAs;
import static com.dravilio.mall.TestHelper.next;
import static com.dravilio.mall.TestHelper.open;
import static com.dravilio.mall.TestHelper.startServer;
import static com.dravilio.mall.TestHelper.visibleTexts;
import static com.dravilio.mall.TestHelper.waitFor;
import static com.dravilio.mall.TestHelper.waitForText;
import static com.dravilio.mall.TestHelper.waitForToast;
import static com.dravilio.mall.TestHelper.waitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilio.login.view.LoginActivity;
import com.dravilio.mall.bean.CartsBean;
import com.dravilio.mall.bean.ProductsItem;
import com.dravilio.mall.ui.goods.GoodsActivity;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;
import com.dravilio.mall.ui.order.OrderActivity;
import com.dravilio.mall.utils.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import dravilio.baselib.app.AppContext;
import mallserver.MallServer;

/**
 * 购物: 规格弹窗加入购物车 / 立即购买, 购物车
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

	/**
	 * Started for every test; the cart test also stops it partway through to make a request fail.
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

	/** 打开商品详情, 等详情和规格都到了, 点 id 的按钮, 返回弹出的规格弹窗 */
	static Dialog openTypeDialog(String product_id, final int button, final Activity[] detail) {
		Intent intent = new Intent();
		intent.putExtra("product_id", product_id);
		final Activity a = open(GoodsDetailActivity.class, intent);
		// detail is an out parameter: slot 0 receives the opened page, so callers can later read
		// its badge or the intents it started.
		detail[0] = a;
		// Remembering the dialog that was latest before any click keeps an older dialog from
		// satisfying the wait below.
		final Dialog old = ShadowDialog.getLatestDialog();
		// The click is repeated inside the wait because, as the Javadoc says, the dialog can only
		// appear once the detail and its variants have arrived; an early click yields no new
		// showing dialog and is simply tried again.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				click(a, button);
				return ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** 点击弹窗里写着 text 的控件 */
	static void clickIn(Dialog d, String text) {
		// The search covers the dialog's whole decor view, so a variant chip and the confirm
		// button are found the same way; failing with the missing text is clearer than the
		// NullPointerException the click would throw.
		View v = find(d.getWindow().getDecorView(), text);
		if (v == null) {
			fail("no \"" + text + "\" in dialog");
		}
		v.performClick();
		// Runs the main looper's queued work, so the click's effects, such as a new price or the
		// dialog closing, are in place before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}


	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the first line with that product name across all shops, or null when there is none;
	 * the delete step relies on the null.
	 */
	static ProductsItem cartLine(AppContext ac, String name) throws Exception {
		for (CartsBean.Content shop : AppUtil.getMallApiClient(ac).getCarts("1").getContent()) {
			for (ProductsItem p : shop.getProducts()) {
				if (name.equals(p.getProduct_name())) {
					return p;
				}
			}
		}
		return null;
	}

	@Test
	public void addToCartThroughTheVariantDialogAndTheBadgeFollows() throws Exception {
		AppContext ac = loginAs("3");
		Activity[] detail = new Activity[1];
		// Product "4" has two variant levels, and the dialog opened from addShopping labels its
		// confirm button for adding to the cart.
		Dialog d = openTypeDialog("4", R.id.addShopping, detail);
		View dv = d.getWindow().getDecorView();
		assertEquals("加入购物车", text(dv, R.id.ok));
		assertEquals("口味", text(dv, R.id.type_1));
		assertEquals("￥39.90", text(dv, R.id.price));
		clickIn(d, "原味坚果");
		clickIn(d, "25g×30袋");
		// Choosing both levels replaces the product's price of ￥39.90 with the chosen variant's
		// price of ￥159.00.
		assertEquals("￥159.00", text(dv, R.id.price));
		// The count starts at 1, so two clicks make 3, which is the quantity the server must hold
		// below.
		dv.findViewById(R.id.add).performClick();
		dv.findViewById(R.id.add).performClick();
		clickIn(d, "加入购物车");
		assertTrue(!d.isShowing());
		// For a user whose cart was empty the badge reads "1" even though the line holds 3 items,
		// so the badge follows cart lines and not items.
		final TextView badge = (TextView) detail[0].findViewById(R.id.tip_cart);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return badge.isShown() && "1".equals(badge.getText().toString());
			}
		});
		ProductsItem line = cartLine(ac, "三只松鼠每日坚果");
		assertEquals("3", line.getNum());
		assertEquals("原味坚果", line.getSub_first_type_name());
		assertEquals("25g×30袋", line.getSub_second_type_name());
	}

	@Test
	public void buyNowThroughTheVariantDialogReachesTheOrderWithThatLine() {
		loginAs("4");
		Activity[] detail = new Activity[1];
		// Buying now labels the confirm button "确定", and the preselected variant is priced at
		// ￥66.00.
		Dialog d = openTypeDialog("18", R.id.buy, detail);
		View dv = d.getWindow().getDecorView();
		assertEquals("确定", text(dv, R.id.ok));
		assertEquals("￥66.00", text(dv, R.id.price));
		// 再点已选的颜色不改变什么, 容量一行还在
		clickIn(d, "白色");
		clickIn(d, "20000mAh");
		// Choosing the second level marks it selected and prices it at ￥109.00.
		assertTrue(find(dv, "20000mAh").isSelected());
		assertEquals("￥109.00", text(dv, R.id.price));
		// Switching the colour and choosing the capacity again leads to sub product "1804", which
		// the order page receives as sub_product_id.
		clickIn(d, "黑色");
		clickIn(d, "20000mAh");
		// One click raises the count to 2, so the order total is 2 × ￥109.00 = ￥218.00.
		dv.findViewById(R.id.add).performClick();
		clickIn(d, "确定");
		Activity order = next(detail[0]);
		assertTrue(order instanceof OrderActivity);
		assertEquals("1804", order.getIntent().getStringExtra("sub_product_id"));
		waitForText(order, "小米移动电源");
		assertTrue(visibleTexts(order).contains("颜色 黑色;容量 20000mAh"));
		assertTrue(visibleTexts(order).contains("x 2"));
		waitForText(order, "￥218.00");
	}

	@Test
	public void variantDialogTakesAGroupWithoutSecondLevelTypesAsTheChoice() {
		loginAs("3");
		// 只有一级规格: 第一组选中, 价格和商品来自组本身
		Activity[] detail = new Activity[1];
		Dialog d = openTypeDialog("20", R.id.buy, detail);
		View dv = d.getWindow().getDecorView();
		// The groups of product "20" have no second level, so the first group is already selected
		// when the dialog opens and its own price is shown; choosing "银色" gives ￥109.00, and the
		// order receives that group's id, "2002".
		assertTrue(find(dv, "白色").isSelected());
		assertEquals("￥99.00", text(dv, R.id.price));
		clickIn(d, "银色");
		assertEquals("￥109.00", text(dv, R.id.price));
		clickIn(d, "确定");
		// getNextStartedActivity consumes the intent, so the second round's check sees only the
		// intent started after the reopening.
		assertEquals("2002", shadowOf(detail[0]).getNextStartedActivity().getStringExtra("sub_product_id"));
		// 有第二级名称, 但第一组没有第二级规格
		d = openTypeDialog("21", R.id.buy, detail);
		dv = d.getWindow().getDecorView();
		assertTrue(find(dv, "基础款").isSelected());
		assertEquals("￥299.00", text(dv, R.id.price));
		clickIn(d, "确定");
		assertEquals("2101", shadowOf(detail[0]).getNextStartedActivity().getStringExtra("sub_product_id"));
	}

	/** 点击写着 name 的商品行或店铺行上的选择框 */
	static void select(Activity a, String name) {
		// findViewById also matches the view itself, so the walk stops at the nearest ancestor
		// whose subtree holds a select box. A shop name therefore reaches its shop header's box,
		// and a product name reaches its line's box.
		View v = find(a.getWindow().getDecorView(), name);
		while (v.findViewById(R.id.select) == null) {
			v = (View) v.getParent();
		}
		v.findViewById(R.id.select).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 写着 name 的商品行 (带数量加减) */
	static View line(View root, String name) {
		// Same upward walk, but it stops at the row holding the add button, so that line's count
		// and add button can be reached.
		View v = find(root, name);
		while (v.findViewById(R.id.add) == null) {
			v = (View) v.getParent();
		}
		return v;
	}

	@Test
	public void cartSelectsLinesShopsAndAllKeepsQuantitiesDeletesAndSettles() throws Exception {
		// 未登录点首页标题栏的购物车: 购物车打开后转去登录, 登录后回到购物车就有自己的商品
		Activity main = launchToMain();
		click(main, R.id.right_ib);
		final Activity cart = next(main);
		View root = cart.getWindow().getDecorView();
		// Before the redirect to login, the cart shows a zero total and a zero count.
		assertEquals("总价 ￥0.00", text(root, R.id.total_price));
		assertEquals("结算（0）", text(root, R.id.buy));
		Activity login = waitNext(cart);
		assertTrue(login instanceof LoginActivity);
		type(login, R.id.phone_no_et, "13900000004");
		type(login, R.id.password_et, "654321");
		click(login, R.id.login_btn);
		waitFor(finished(login));
		// Once login has finished, resuming the cart makes it show the new user's lines.
		resume(cart);
		waitForText(cart, "可口可乐 330ml×6罐");
		AppContext ac = (AppContext) RuntimeEnvironment.getApplication();
		assertTrue(visibleTexts(cart).containsAll(java.util.Arrays.asList("京华生活超市", "东单潮流服饰", "法式碎花连衣裙", "颜色 雾霾蓝;尺码 M", "￥12.60")));
		// The cola line costs ￥12.60 and has 2 in the cart, so selecting it gives 2 × 12.60 =
		// 25.20 and a count of 1; select-all stays off while a line is unselected.
		select(cart, "可口可乐 330ml×6罐");
		assertEquals("总价 ￥25.20", text(root, R.id.total_price));
		assertEquals("结算（1）", text(root, R.id.buy));
		assertTrue(!root.findViewById(R.id.all_iv).isSelected());
		// Selecting the clothing shop selects its dress line, adding ￥150.00 for a total of
		// ￥175.20; with every line selected, select-all turns on by itself.
		select(cart, "东单潮流服饰");
		assertEquals("总价 ￥175.20", text(root, R.id.total_price));
		assertTrue(root.findViewById(R.id.all_iv).isSelected());
		// Select-all toggles: turning it off clears the total, and turning it on again selects
		// both lines.
		click(cart, R.id.all_iv);
		assertEquals("总价 ￥0.00", text(root, R.id.total_price));
		click(cart, R.id.all_iv);
		assertEquals("结算（2）", text(root, R.id.buy));

		// 数量加一, 服务端记下
		line(root, "可口可乐 330ml×6罐").findViewById(R.id.add).performClick();
		// The server count goes from 2 to 3, and the total gains one more ￥12.60: 175.20 + 12.60 =
		// 187.80.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "3".equals(cartLine(ac, "可口可乐 330ml×6罐").getNum());
			}
		});
		assertEquals("总价 ￥187.80", text(root, R.id.total_price));
		// 直接输入数量也记下, 总价跟着变
		((TextView) line(root, "可口可乐 330ml×6罐").findViewById(R.id.count)).setText("4");
		// Typing 4 without any click is enough to send the new count, and the total becomes 187.80
		// + 12.60 = 200.40.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "4".equals(cartLine(ac, "可口可乐 330ml×6罐").getNum());
			}
		});
		assertEquals("总价 ￥200.40", text(root, R.id.total_price));

		// 结算: 订单页收到所选的购物车行
		click(cart, R.id.buy);
		// Settling passes the selected lines' cart ids, comma separated, as cart_ids; the order
		// page repeats the cart's total of ￥200.40 and shows the cola line at 4 × 12.60 = ￥50.40.
		Activity order = next(cart);
		assertTrue(order instanceof OrderActivity);
		assertEquals("1,2", order.getIntent().getStringExtra("cart_ids"));
		waitForText(order, "可口可乐 330ml×6罐");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "￥200.40".equals(text(order.getWindow().getDecorView(), R.id.total_price));
			}
		});
		assertTrue(visibleTexts(order).contains("￥50.40"));

		// 编辑, 选一行删除, 确认后服务端删掉
		TestHelper.clickText(cart, "编辑");
		// In edit mode the bottom button becomes a delete button with a count; the confirm dialog
		// is passed through its "删除" button.
		select(cart, "法式碎花连衣裙");
		click(cart, R.id.delete);
		clickIn(ShadowDialog.getLatestDialog(), "删除");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(cart.getWindow().getDecorView(), "法式碎花连衣裙") == null;
			}
		});
		// After the deletion the count drops back to zero, and the server still holds the cola
		// line but no longer the dress.
		assertEquals("删除（0）", text(root, R.id.delete));
		assertNotNull(cartLine(ac, "可口可乐 330ml×6罐"));
		assertEquals(null, cartLine(ac, "法式碎花连衣裙"));

		// 连不上服务器时改数量: 提示失败
		server.stop();
		// With the server stopped, the count change fails and a toast reports it.
		line(root, "可口可乐 330ml×6罐").findViewById(R.id.add).performClick();
		waitForToast("操作失败，请稍后重试");
	}

	@Test
	public void emptyCartLeadsToShoppingAndNothingSelectedIsRefused() {
		loginAs("3");
		// User "3"'s cart is empty, so the cart shows the empty-cart text.
		Activity detail = open(GoodsDetailActivity.class, new Intent().putExtra("product_id", "1"));
		click(detail, R.id.shop_cart_ll);
		Activity cart = next(detail);
		waitForText(cart, "您还没有加入购物车");
		// Settling with nothing selected only shows a toast.
		click(cart, R.id.buy);
		assertEquals("请选择购物车商品", ShadowToast.getTextOfLatestToast());
		// "去购物" finishes the cart and starts the goods list with type "2".
		TestHelper.clickText(cart, "去购物");
		assertTrue(cart.isFinishing());
		Intent goods = shadowOf(cart).getNextStartedActivity();
		assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("2", goods.getStringExtra("type"));
	}

	@Test
	public void variantDialogNeedsALoginAndWithoutVariantsShowsTheMemberPriceAndClampsTheCount() throws Exception {
		// Without a login, adding to the cart starts the login page instead of showing the dialog.
		Activity detail = open(GoodsDetailActivity.class, new Intent().putExtra("product_id", "1"));
		waitForText(detail, "乐事原味薯片 70g");
		click(detail, R.id.addShopping);
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		AppContext ac = loginAs("4");
		Activity[] loggedInDetail = new Activity[1];
		Dialog d = openTypeDialog("1", R.id.addShopping, loggedInDetail);
		View dv = d.getWindow().getDecorView();
		// Product "1" has no variants, so both type rows are hidden; the price shown to user "4"
		// is ￥6.20, and subtract is disabled because the count is 1.
		assertEquals("￥6.20", text(dv, R.id.price));
		assertTrue(!dv.findViewById(R.id.type_1).isShown() && !dv.findViewById(R.id.flow_layout_type1).isShown());
		assertTrue(!dv.findViewById(R.id.subtract).isEnabled());
		// 输入的数量: 清空回到 1, 范围内的让两个按钮都可按, 超过 100 的改成 100
		((TextView) dv.findViewById(R.id.count)).setText("");
		assertEquals("1", text(dv, R.id.count));
		((TextView) dv.findViewById(R.id.count)).setText("5");
		assertTrue(dv.findViewById(R.id.subtract).isEnabled() && dv.findViewById(R.id.add).isEnabled());
		((TextView) dv.findViewById(R.id.count)).setText("150");
		// 150 is clamped to 100, and add is disabled at that maximum.
		assertEquals("100", text(dv, R.id.count));
		assertTrue(!dv.findViewById(R.id.add).isEnabled());
		clickIn(d, "加入购物车");
		// The badge reaches "3": user "4"'s two lines plus this new one, which the server holds
		// with num "100".
		final TextView badge = (TextView) loggedInDetail[0].findViewById(R.id.tip_cart);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "3".equals(badge.getText().toString());
			}
		});
		assertEquals("100", cartLine(ac, "乐事原味薯片 70g").getNum());
	}
}
