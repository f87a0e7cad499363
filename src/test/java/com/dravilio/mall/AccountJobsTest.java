/*
 * Drives the account screens under Robolectric against a MallServer started fresh for each test,
 * using TestHelper to click, type, follow started activities and wait for asynchronous results.
 * Tests cover login and logout, the personal tab's counts, badges and entries, the address book
 * and address form, region picking, wallet bills and withdrawal. Helpers at the end open the
 * personal tab, walk the region levels, feed a chosen channel back to the withdraw form, find list
 * rows and read consignees back from the server.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.waitForToast;
import static com.dravilio.mall.TestHelper.find;
import static com.dravilio.mall.TestHelper.finished;
import static com.dravilio.mall.TestHelper.click;
import static com.dravilio.mall.TestHelper.clickText;
import static com.dravilio.mall.TestHelper.launchToMain;
import static com.dravilio.mall.TestHelper.loginAs;
import static com.dravilio.mall.TestHelper.next;
import static com.dravilio.mall.TestHelper.open;
import static com.dravilio.mall.TestHelper.resume;
import static com.dravilio.mall.TestHelper.startServer;
import static com.dravilio.mall.TestHelper.type;
import static com.dravilio.mall.TestHelper.visibleTexts;
import static com.dravilio.mall.TestHelper.waitFor;
import static com.dravilio.mall.TestHelper.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.baidupush.MessageTool;
import com.dravilio.login.view.LoginActivity;
import com.dravilio.mall.bean.ConsigneesBean;
import com.dravilio.mall.ui.goods.GoodsCartActivity;
import com.dravilio.mall.ui.order.MyOrderActivity;
import com.dravilio.mall.ui.order.PersonalRecieveAddressActivity;
import com.dravilio.mall.ui.personal.ChooseCitysActivity;
import com.dravilio.mall.ui.personal.ConfirmWithdrawActivity;
import com.dravilio.mall.ui.personal.GoldMemberActivity;
import com.dravilio.mall.ui.personal.MyCollectActivity;
import com.dravilio.mall.ui.personal.MyMessageActivity;
import com.dravilio.mall.ui.personal.MyWalletActivity;
import com.dravilio.mall.ui.personal.PersonInfoActivity;
import com.dravilio.mall.ui.personal.SettingActivity;
import com.dravilio.mall.ui.personal.TipResultActivity;
import com.dravilio.mall.ui.personal.WithdrawActivity;
import com.dravilio.mall.utils.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.app.CityData;
import dravilio.baselib.view.BaseTpl;
import mallserver.MallServer;

/**
 * 账户: 登录与退出, 个人中心, 收货地址, 钱包, 提现
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	MallServer server;

	@Before
	public void setUp() {
		// Each test gets its own server, stopped in tearDown, so data one test changes does not
		// reach the next.
		server = startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loginOpensFromALoginRequiredActionReturnsToItAndSettingsLogsOut() {
		Activity main = personalTab();
		waitForText(main, "未登录");
		// While logged out, a login-only entry opens LoginActivity instead of the wallet.
		click(main, R.id.wallet_ll);
		Activity login = next(main);
		assertTrue(login instanceof LoginActivity);
		// Ten digits fail the phone check, which runs before the password check.
		type(login, R.id.phone_no_et, "1380000000");
		click(login, R.id.login_btn);
		assertEquals("请输入正确的手机号码", toast());
		type(login, R.id.phone_no_et, "13800000003");
		click(login, R.id.login_btn);
		assertEquals("请输入密码", toast());
		type(login, R.id.password_et, "000000");
		click(login, R.id.login_btn);
		// A wrong password is refused by the server, so the toast is awaited and the login screen
		// stays open.
		waitForToast("密码错误");
		assertFalse(login.isFinishing());
		type(login, R.id.password_et, "123456");
		click(login, R.id.login_btn);
		// Success finishes the login screen and stores the user id and password in AppContext.
		waitFor(finished(login));
		AppContext ac = (AppContext) RuntimeEnvironment.getApplication();
		assertEquals("3", ac.user_id);
		assertEquals("123456", ac.password);

		// The personal tab reloads on resume, so it has to be resumed to show the logged-in user.
		resume(main);
		waitForText(main, "小明");
		waitForText(main, "普通会员");
		click(main, R.id.wallet_ll);
		// Once logged in, the wallet entry starts MyWalletActivity directly.
		// getNextStartedActivity only reads that intent and does not run the screen.
		assertEquals(MyWalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		click(main, R.id.setting_ll);
		Activity setting = next(main);
		assertTrue(setting instanceof SettingActivity);
		clickText(setting, "退出登录");
		assertEquals("已退出登录", toast());
		assertTrue(setting.isFinishing());
		assertFalse(ac.isLogin());
		resume(main);
		waitForText(main, "未登录");
		// After logout, a login-only entry again goes to LoginActivity.
		click(main, R.id.allOrder_ll);
		assertTrue(next(main) instanceof LoginActivity);
	}

	@Test
	public void personalCenterShowsTheUserHisCountsAndBadgesAndOpensEachEntry() {
		loginAs("4");
		final Activity main = personalTab();
		// The cart badge showing is the sign that the counts have loaded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.tip_shopping_cart).isShown();
			}
		});
		assertEquals("芳芳", text(main, R.id.name).getText().toString());
		assertTrue(main.findViewById(R.id.member).isShown());
		assertEquals("金牌会员", text(main, R.id.tip_vip).getText().toString());
		assertEquals("2", text(main, R.id.tip_shopping_cart).getText().toString());
		assertEquals("520.00", text(main, R.id.tip_wallet).getText().toString());
		for (int id : new int[] { R.id.tip_payMoney, R.id.tip_send, R.id.tip_receive, R.id.tip_comment }) {
			assertEquals("1", text(main, id).getText().toString());
		}
		final ImageView head = (ImageView) main.findViewById(R.id.head);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A created-from resource id of -1 means the head drawable is no longer a resource
				// drawable, so the loaded image has replaced the initial one.
				return head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() == -1;
			}
		});

		// 推送一条系统消息: 出现消息红点 (先等页面恢复后的那次检查做完: 没有新消息, 红点不可见)
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.tip_my_message).getVisibility() == View.INVISIBLE;
			}
		});
		// The receiver stores the message, and idling the looper lets the tab show the red dot
		// before the assert.
		Intent push = new Intent(main, com.dravilio.baidupush.MyPushMessageReceiver.class);
		push.putExtra("message", "{\"type\":\"2\",\"msg_id\":\"90\",\"user_id\":\"4\"}");
		main.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		MessageTool tool = MessageTool.getMessageTool(main);
		try {
			assertTrue(main.findViewById(R.id.tip_my_message).isShown());
		} finally {
			tool.removeMessage(tool.getMessage("90")); // 消息库是单例, 不留给别的测试
		}

		// Each row holds the entry id, the activity it must start and the "position" extra
		// expected. The value -1 is the getIntExtra default, meaning no position is passed.
		Object[][] entries = { { R.id.allOrder_ll, MyOrderActivity.class, 0 }, { R.id.payMoney, MyOrderActivity.class, 1 },
				{ R.id.send, MyOrderActivity.class, 2 }, { R.id.receive, MyOrderActivity.class, 3 },
				{ R.id.comment, MyOrderActivity.class, 4 }, { R.id.wallet_ll, MyWalletActivity.class, -1 },
				{ R.id.my_message_ll, MyMessageActivity.class, -1 }, { R.id.my_collect_ll, MyCollectActivity.class, -1 },
				{ R.id.shopping_cart_ll, GoodsCartActivity.class, -1 }, { R.id.vip_ll, GoldMemberActivity.class, -1 },
				{ R.id.setting_ll, SettingActivity.class, -1 } };
		for (Object[] e : entries) {
			click(main, (Integer) e[0]);
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
			assertEquals(e[2], started.getIntExtra("position", -1));
		}

		click(main, R.id.personal_ll);
		Activity info = next(main);
		assertTrue(info instanceof PersonInfoActivity);
		assertTrue(visibleTexts(info).containsAll(java.util.Arrays.asList("王芳", "芳芳", "金牌会员")));
	}

	@Test
	public void addressBookListsAddsEditsSetsDefaultAndDeletes() throws Exception {
		final AppContext ac = loginAs("4");
		Activity info = open(PersonInfoActivity.class, null);
		click(info, R.id.address_ll);
		Activity list = next(info);
		assertTrue(list instanceof PersonalRecieveAddressActivity);
		waitForText(list, "王建国");
		// A list row joins province, city and district with spaces, then puts the street after two
		// spaces.
		assertTrue(visibleTexts(list).contains("北京 东城区  王府井大街88号3单元502"));

		// 新增: 浙江 > 杭州 > 西湖区
		click(list, R.id.add);
		Activity edit = next(list);
		type(edit, R.id.name_et, "赵六");
		type(edit, R.id.phone_et, "13700001111");
		pickRegion(edit, "浙江", "杭州", "西湖区");
		// city_tv shows the picked levels joined by spaces.
		assertEquals("浙江 杭州 西湖区", text(edit, R.id.city_tv).getText().toString());
		type(edit, R.id.address_et, "文三路1号");
		click(edit, R.id.save);
		waitForToast("添加收货地址成功");
		assertTrue(edit.isFinishing());
		resume(list);
		waitForText(list, "赵六");
		assertTrue(visibleTexts(list).contains("浙江 杭州 西湖区 文三路1号"));

		// 修改: 王建国 的地址改到 北京 (选到区县为止)
		tapRow(list, "王建国", R.id.item_ll);
		edit = next(list);
		// The edit screen fills the region in from the existing address.
		assertEquals("广东 广州 天河区", text(edit, R.id.city_tv).getText().toString());
		type(edit, R.id.phone_et, "13911113333");
		click(edit, R.id.save);
		waitForToast("修改收货地址成功");
		ConsigneesBean.Content c = consignee(ac, "王建国");
		assertEquals("13911113333", c.getConsignee_phone());
		// Saving only a new phone keeps the region, so the server copy still has 广州 as its city.
		assertEquals("广州", c.getCity_name());

		resume(list);
		waitForText(list, "13911113333");
		tapRow(list, "王建国", R.id.item_ll);
		edit = next(list);
		// 北京 has only two levels, so picking stops at the district.
		pickRegion(edit, "北京", "朝阳区");
		assertEquals("北京 朝阳区", text(edit, R.id.city_tv).getText().toString());
		click(edit, R.id.save);
		waitForToast("修改收货地址成功");
		c = consignee(ac, "王建国");
		// With two levels, the district is saved as the city name and the area name stays empty.
		assertEquals("朝阳区", c.getCity_name());
		assertEquals("", c.getArea_name());

		// 设为默认, 删除
		resume(list);
		waitForText(list, "北京 朝阳区  天河路208号粤海大厦1206");
		tapRow(list, "王建国", R.id.default_ll);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, "王建国").findViewById(R.id.default_tv).isShown();
			}
		});
		// Making one address default clears the other: 王建国 becomes "1" and 王芳 "2".
		assertEquals("1", consignee(ac, "王建国").getIs_default());
		assertEquals("2", consignee(ac, "王芳").getIs_default());
		assertFalse(row(list, "王芳").findViewById(R.id.default_tv).isShown());

		tapRow(list, "赵六", R.id.delete);
		waitForToast("删除收货地址成功");
		assertFalse(visibleTexts(list).contains("赵六"));
		// Deleting 赵六 leaves only the two addresses the server started with.
		assertEquals(2, AppUtil.getMallApiClient(ac).getConsignees("1").getContent().size());
	}

	@Test
	public void addressFormRefusesAnEmptyNameABadPhoneAndNoRegionAndMacauEndsAtTheProvince() throws Exception {
		AppContext ac = loginAs("3");
		Activity edit = open(com.dravilio.mall.ui.order.EditAddressActivity.class, null);
		// The checks run in order: name, then phone, then region. The street text alone still
		// fails while no region is picked.
		click(edit, R.id.save);
		assertEquals("收货人不能为空", toast());
		type(edit, R.id.name_et, "李明");
		type(edit, R.id.phone_et, "1380000");
		click(edit, R.id.save);
		assertEquals("请输入正确的手机号码", toast());
		type(edit, R.id.phone_et, "13800000003");
		type(edit, R.id.address_et, "友谊路5号");
		click(edit, R.id.save);
		assertEquals("收货地址不能为空喔", toast());

		// 澳门 has one level, so a single click finishes the picker.
		pickRegion(edit, "澳门");
		assertEquals("澳门", text(edit, R.id.city_tv).getText().toString());
		click(edit, R.id.save);
		waitForToast("添加收货地址成功");
		ConsigneesBean.Content c = consignee(ac, "李明");
		assertEquals("澳门", c.getProvince_name());
		// User 3's first address is saved as the default.
		assertEquals("1", c.getIs_default());
	}

	@Test
	public void aReusedRegionRowPicksItsOwnCity() {
		AppContext ac = (AppContext) RuntimeEnvironment.getApplication();
		// With index 1, ChooseCitysActivity lists the cities of ac.province, which is set to 北京
		// here.
		ac.province = new CityData("11", "北京", 0);
		final Activity cities = open(ChooseCitysActivity.class, new Intent().putExtra("index", 1));
		waitForText(cities, "西城区");
		ListView list = (ListView) cities.findViewById(R.id.pullToRefreshListView);
		// Row 0's view is handed back as the convertView for row 1, as a ListView does while
		// scrolling. Clicking it must pick row 1's city, so the click has to read the row's
		// current data and not what the view was first bound to.
		View row = list.getAdapter().getView(0, null, list);
		row = list.getAdapter().getView(1, row, list); // 滚动时第一行的视图拿来显示第二行
		((ViewGroup) row).getChildAt(0).performClick();
		assertEquals("西城区", ac.city.name);
		// Picking a city also raises addresschage.
		assertTrue(ac.addresschage);
	}

	@Test
	public void walletShowsTheBalanceAndTheBillList() {
		loginAs("4");
		Activity main = personalTab();
		click(main, R.id.wallet_ll);
		Activity wallet = next(main);
		waitForText(wallet, "￥520.00");
		clickText(wallet, "余额账单");
		Activity bills = next(wallet);
		waitForText(bills, "+36.00");
		// After the first two visible texts come triples of category, time and amount, newest
		// first.
		List<String> texts = visibleTexts(bills);
		// 最新的在前: 类别、时间、金额
		assertEquals(java.util.Arrays.asList("推荐返利", "2天前", "+9.90", "退款", "4天前", "+36.00", "提现", "8天前", "-100.00"),
				texts.subList(2, 11));
	}

	@Test
	public void withdrawChecksTheFormInOrderAsksThePasswordAndTakesTheMoney() {
		loginAs("4");
		Activity wallet = open(MyWalletActivity.class, null);
		waitForText(wallet, "￥520.00");
		click(wallet, R.id.btn);
		Activity form = next(wallet);
		assertTrue(form instanceof WithdrawActivity);
		assertEquals("最多可提现520.00元", text(form, R.id.money).getHint().toString());
		// Each step gives the field to fill (empty for none), its value and the toast expected on
		// the next click, so one form walks through the checks in order.
		String[][] steps = { { "", "", "用户名不能为空" }, { "name", "王芳", "手机号码不能为空" }, { "phone", "1390000", "手机号码格式不对" },
				{ "phone", "13900000004", "请选择提现类别" } };
		for (String[] s : steps) {
			if (s[0].length() > 0) {
				type(form, s[0].equals("name") ? R.id.name : R.id.phone, s[1]);
			}
			click(form, R.id.btn);
			assertEquals(s[2], toast());
		}
		chooseChannel(form, R.id.weixin);
		assertEquals("微信", text(form, R.id.select).getText().toString());
		chooseChannel(form, R.id.alipay);
		assertEquals("支付宝", text(form, R.id.select).getText().toString());
		click(form, R.id.btn);
		assertEquals("账号不能为空", toast());
		type(form, R.id.account, "wangfang@alipay");
		click(form, R.id.btn);
		assertEquals("请输入提现金额", toast());
		// A lone "." counts as no amount.
		type(form, R.id.money, ".");
		click(form, R.id.btn);
		assertEquals("请输入提现金额", toast());
		// One cent over the 520.00 balance is refused.
		type(form, R.id.money, "520.01");
		click(form, R.id.btn);
		assertEquals("金额超出最大可提现金额！", toast());
		type(form, R.id.money, "20");
		click(form, R.id.btn);

		Activity confirm = next(form);
		assertTrue(confirm instanceof ConfirmWithdrawActivity);
		type(confirm, R.id.pwd_et, "123456");
		click(confirm, R.id.save);
		// For user 4, "123456" is refused here and "654321" is accepted.
		assertEquals("请输入正确的密码", toast());
		type(confirm, R.id.pwd_et, "654321");
		click(confirm, R.id.save);
		waitFor(finished(confirm));
		Activity result = next(confirm);
		assertTrue(result instanceof TipResultActivity);
		assertTrue(visibleTexts(result).contains("提现成功"));
		click(result, R.id.btn);
		Activity again = next(result);
		// The result button opens the wallet again, now 520.00 minus the 20 withdrawn.
		waitForText(again, "￥500.00");
	}

	@Test
	public void withdrawWithoutABalanceOrWithAPasswordTheServerRefusesFails() {
		AppContext ac = loginAs("4");
		Activity form = open(WithdrawActivity.class, null);
		// Opened without the wallet's extras, the form has no balance to withdraw from.
		click(form, R.id.btn);
		assertEquals("没有余额提现", toast());

		// 本机保存的密码已过期: 服务端拒绝, 显示提现失败, 余额不变
		ac.password = "111111";
		// These extras carry what the form passes on: name, phone, account, type and amount.
		Intent intent = new Intent();
		intent.putExtra("name", "王芳");
		intent.putExtra("phone", "13900000004");
		intent.putExtra("account", "wx_wf");
		intent.putExtra("type", "2");
		intent.putExtra("wallet", "20");
		Activity confirm = open(ConfirmWithdrawActivity.class, intent);
		type(confirm, R.id.pwd_et, "111111");
		click(confirm, R.id.save);
		waitFor(finished(confirm));
		assertTrue(visibleTexts(next(confirm)).contains("提现失败"));
		// The refused withdrawal leaves the balance at 520.00.
		waitForText(open(MyWalletActivity.class, null), "￥520.00");
	}

	// ---------------- 工具 ----------------

	/** 启动应用 (第一次经引导页), 切到"我的" */
	private static Activity personalTab() {
		Activity a = launchToMain();
		clickText(a, "我的");
		return a;
	}

	/** 在地址编辑页点"所在地区", 逐级点选, 选完回到编辑页 */
	private static void pickRegion(Activity edit, String... names) {
		// Every level but the last opens the next level. The last click finishes the picker, and
		// resuming the edit screen shows the chosen region.
		click(edit, R.id.area_ll);
		Activity level = next(edit);
		for (int i = 0; i < names.length; i++) {
			waitForText(level, names[i]);
			clickText(level, names[i]);
			if (i < names.length - 1) {
				level = next(level);
			}
		}
		assertTrue(level.isFinishing());
		resume(edit);
	}

	/** 提现页选提现方式 (微信 / 支付宝), 结果交回提现页 */
	private static void chooseChannel(Activity form, int id) {
		click(form, R.id.select_ll);
		Activity select = next(form);
		click(select, id);
		assertTrue(select.isFinishing());
		// Robolectric does not hand a finished activity's result back by itself. The select
		// screen's result code and intent are passed to the form, and the looper is idled so
		// onActivityResult runs.
		shadowOf(form).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}


	/** 写着 text 的列表行 */
	private static View row(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		// Walks up from the view showing the text to the BaseTpl row that encloses it.
		while (!(v instanceof BaseTpl)) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static void tapRow(Activity a, String text, int id) {
		row(a, text).findViewById(id).performClick();
		// Idling runs the work the click posted before the caller checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}


	private static ConsigneesBean.Content consignee(AppContext ac, String name) throws Exception {
		// Reads the addresses back from the server, not from the screen, so the checks see what
		// was actually saved.
		for (ConsigneesBean.Content c : AppUtil.getMallApiClient(ac).getConsignees("1").getContent()) {
			if (name.equals(c.getConsignee_name())) {
				return c;
			}
		}
		// Fails the test when no address has that consignee name.
		throw new AssertionError("no address of " + name);
	}

	private static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
