/*
 * Exercises the account screens under Robolectric against a MallServer started for each test:
 * pushed messages and their unread markers, the gold member page for a plain member and for a gold
 * member, the merchant application form and the feedback form. Messages are injected by
 * broadcasting to the push receiver and checked both on screen and in the app's local message
 * store, which tearDown empties for users "3" and "4". Pages are reached from the main screen's
 * personal tab and the settings page, and picker pages hand their results back through answer.
 */
package com.dravilio.mall;

import static com.dravilio.mall.TestHelper.waitForToast;
import static com.dravilio.mall.TestHelper.find;
import static com.dravilio.mall.TestHelper.click;
import static com.dravilio.mall.TestHelper.clickText;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.baidupush.MessageTool;
import com.dravilio.baidupush.MyPushMessageReceiver;
import com.dravilio.baidupush.SystemMessage;
import com.dravilio.mall.itemview.MyMessageTpl;
import com.dravilio.mall.ui.MainActivity;
import com.dravilio.mall.ui.order.PayResultActivity;
import com.dravilio.mall.ui.order.SelectPayActivity;
import com.dravilio.mall.ui.personal.GoldMemberActivity;
import com.dravilio.mall.ui.personal.GoldMemberFriendActivity;
import com.dravilio.mall.ui.personal.AdviceBackActivity;
import com.dravilio.mall.ui.personal.ApplyBussinessActivity;
import com.dravilio.mall.ui.personal.IndustryActivity;
import com.dravilio.mall.ui.personal.MyMessageActivity;
import com.dravilio.mall.wxapi.WXPayEntryActivity;
import com.dravilio.maplib.SearchPostionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import mallserver.MallServer;

/**
 * 账户: 消息, 金牌会员, 申请商家, 意见反馈
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

	MallServer server;

	@Before
	public void setUp() {
		server = startServer();
	}

	@After
	public void tearDown() {
		server.stop();
		// 本机消息库是跨测试的单例: 删掉这里推送的消息
		forget("3");
		forget("4");
	}

	private static void forget(String user_id) {
		// Reads the user's message ids as a comma-separated list and removes each one by its id
		// and user; tests also call it first, so that no earlier message leaks in.
		MessageTool tool = MessageTool.getMessageTool(RuntimeEnvironment.getApplication());
		for (String id : tool.getMessageListids(user_id).split(",")) {
			SystemMessage msg = new SystemMessage();
			msg.setMsg_id(id);
			msg.setUser_id(user_id);
			tool.removeMessage(msg);
		}
	}

	/** 主界面切到 "我的" */
	private static Activity personalTab() {
		Activity main = open(MainActivity.class, null);
		click(main, R.id.tab_personal);
		return main;
	}

	/** 打开 from 最后启动的页面, 保留 controller 以便关闭它 */
	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> nextController(Activity from) throws Exception {
		// Unlike next, this builds the started page from the last started intent itself, so the
		// test keeps the controller and can later pause, stop and destroy the page; the cast is
		// unchecked because Class.forName yields Class<?>.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
				intent).setup();
	}



	/** 标题为 title 的消息行是否标着未读红点 */
	private static boolean redDot(Activity activity, String title) {
		// Walks up from the title to its MyMessageTpl row and reports whether that row's unread
		// marker is shown.
		View v = find(activity.getWindow().getDecorView(), title);
		while (!(v instanceof MyMessageTpl)) {
			v = (View) v.getParent();
		}
		return v.findViewById(R.id.red).isShown();
	}

	/** 点最新对话框里写着 text 的按钮 */
	private static void clickInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Activity activity) {
		// left_ll is the title bar's back button from baselib.
		click(activity, com.dravilio.baselib.R.id.left_ll);
	}

	private static void push(String msg_id, String user_id) {
		Context context = RuntimeEnvironment.getApplication();
		Intent push = new Intent(context, MyPushMessageReceiver.class);
		// The payload is JSON with type "2", the message id and the owning user; sending it and
		// then idling delivers it to MyPushMessageReceiver before the caller asserts.
		push.putExtra("message", "{\"type\":\"2\",\"msg_id\":\"" + msg_id + "\",\"user_id\":\"" + user_id + "\"}");
		context.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPushedMessageShowsTheDotThenIsListedDeletedAndReadOnLeaving() throws Exception {
		loginAs("3");
		forget("3");
		MessageTool tool = MessageTool.getMessageTool(RuntimeEnvironment.getApplication());
		final Activity main = personalTab();
		final View dot = main.findViewById(R.id.tip_my_message);
		// 恢复界面一秒后查一次未读
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends only when the dot is INVISIBLE, so a GONE dot would not satisfy
				// it.
				return dot.getVisibility() == View.INVISIBLE;
			}
		});

		// A message for user "4" leaves user "3"'s dot off, and a message for "3" turns it on.
		push("1", "4");
		assertFalse(dot.isShown());
		push("2", "3");
		assertTrue(dot.isShown());

		click(main, R.id.my_message_ll);
		// Kept as a controller, so that leaving the list can be driven through its whole lifecycle
		// further down.
		ActivityController<? extends Activity> messages = nextController(main);
		final Activity list = messages.get();
		assertTrue(list instanceof MyMessageActivity);
		waitForText(list, "春季焕新节开始啦");
		assertTrue(redDot(list, "春季焕新节开始啦"));
		assertTrue(visibleTexts(list).contains("全场满99减20，金牌会员再享批发价。"));
		// The list holds only the messages of the logged-in user "3".
		assertFalse(visibleTexts(list).contains("欢迎加入同城乐购"));

		// 列表开着时收到的消息也显示出来
		push("4", "3");
		waitForText(list, "推荐返利到账");

		// Clicking a message opens a dialog with a delete button; afterwards the store holds only
		// id "4" for this user.
		clickText(list, "春季焕新节开始啦");
		clickInDialog("删除");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !visibleTexts(list).contains("春季焕新节开始啦") && visibleTexts(list).contains("推荐返利到账");
			}
		});
		assertEquals("4", tool.getMessageListids("3"));

		// Messages stay new while the list is open; destroying the list marks user "3"'s messages
		// as read, leaves user "4"'s unread message untouched, and on reopening the row has no
		// marker.
		assertTrue(tool.hasNewMessage("3"));
		back(list);
		assertTrue(list.isFinishing());
		messages.pause().stop().destroy();
		assertFalse(tool.hasNewMessage("3"));
		assertTrue(tool.hasNewMessage("4"));
		click(main, R.id.my_message_ll);
		Activity again = next(main);
		waitForText(again, "推荐返利到账");
		assertFalse(redDot(again, "推荐返利到账"));
	}

	@Test
	public void withoutMessagesTheListSaysSo() {
		loginAs("3");
		forget("3");
		Activity main = personalTab();
		click(main, R.id.my_message_ll);
		waitForText(next(main), "还没收到消息哦");
	}

	@Test
	public void aPlainMemberIsOfferedTheUpgradeAndReachesPaymentAndItsTexts() {
		loginAs("3");
		Activity main = personalTab();
		click(main, R.id.vip_ll);
		Activity gold = next(main);
		assertTrue(gold instanceof GoldMemberActivity);
		// Plain user "3" is offered the upgrade and does not see a friends count.
		waitForText(gold, "立即支付升级");
		assertFalse(gold.findViewById(R.id.member_num_tv).isShown());

		click(gold, R.id.hint_tv);
		Activity agreement = next(gold);
		waitForText(agreement, "支付199元即可升级为金牌会员，有效期一年。金牌会员购物享受批发价，并可参加推荐返利。会员费一经支付不予退还。");
		assertTrue(visibleTexts(agreement).contains("黄金会员协议详情"));
		clickText(gold, "查看返利制度");
		waitForText(next(gold), "金牌会员推荐好友注册并消费，可获得好友订单金额5%的返利，返利实时计入账户余额，可随时提现。");

		clickText(gold, "立即支付升级");
		Activity pay = waitNext(gold);
		assertTrue(pay instanceof SelectPayActivity);
		assertTrue(visibleTexts(pay).contains("￥199.00"));
		// 支付宝替身回答未付款
		click(pay, R.id.alipay);
		// The result page receives type "fail" while the payment page stays open, so WeChat can be
		// tried next, which starts WXPayEntryActivity.
		Activity result = waitNext(pay);
		assertTrue(result instanceof PayResultActivity);
		assertEquals("fail", result.getIntent().getStringExtra("type"));
		assertFalse(pay.isFinishing());
		click(pay, R.id.weixin);
		assertTrue(next(pay) instanceof WXPayEntryActivity);
	}

	@Test
	public void aGoldMemberSeesFriendsCountEarningsAndFriends() {
		loginAs("4");
		Activity main = personalTab();
		click(main, R.id.vip_ll);
		Activity gold = next(main);
		// Gold user "4" sees the friends count and, for each referral code, its earnings, but no
		// upgrade offer; the count text opens the friends list.
		waitForText(gold, "您有3个好友");
		assertFalse(visibleTexts(gold).contains("立即支付升级"));
		assertTrue(visibleTexts(gold).containsAll(Arrays.asList("TC0005", "20.00", "TC0007", "9.90")));

		clickText(gold, "您有3个好友");
		Activity friends = next(gold);
		assertTrue(friends instanceof GoldMemberFriendActivity);
		waitForText(friends, "阿杰");
		assertTrue(visibleTexts(friends).containsAll(Arrays.asList("磊子", "TC0006", "13500000007")));
	}

	/** "我的" → 设置 → 点 item 那一项 */
	private static Activity fromSettings(int item) {
		// Each step takes the page started last, first from main and then from the settings page.
		Activity main = personalTab();
		click(main, R.id.setting_ll);
		Activity setting = next(main);
		click(setting, item);
		return next(setting);
	}


	/** 点 "提交", 应被拒并提示 message */
	private static void refused(Activity activity, String message) {
		// Only the latest toast is compared, so each call checks the single refusal for the form's
		// current state.
		clickText(activity, "提交");
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** 把 picker 的结果交回 from */
	private static void answer(Activity from, Activity picker) {
		// Hands the picker's own starting intent back as the request, together with the result
		// code and intent it set; this is meaningful only once the picker has set a result, as it
		// has after finishing.
		shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aMerchantApplicationChecksItsFieldsInOrderThenIsSent() {
		loginAs("3");
		Activity apply = fromSettings(R.id.apply_business_ll);
		assertTrue(apply instanceof ApplyBussinessActivity);
		// Each refusal names the first field still missing, so the test fills the fields in
		// exactly the order in which the form checks them.
		refused(apply, "请输入商店名称");
		type(apply, R.id.name, "小明水果店");
		refused(apply, "请选择经营行业");

		// The industry list page finishes itself after the click, and its result, fed back, shows
		// on the form.
		click(apply, R.id.type);
		Activity industry = next(apply);
		assertTrue(industry instanceof IndustryActivity);
		waitForText(industry, "服装鞋帽");
		clickText(industry, "服装鞋帽");
		assertTrue(industry.isFinishing());
		answer(apply, industry);
		assertTrue(visibleTexts(apply).contains("服装鞋帽"));

		refused(apply, "请输入经验年限");
		type(apply, R.id.year, "3");
		refused(apply, "请输入微信账号");
		type(apply, R.id.weixin, "xiaoming_fruit");
		refused(apply, "请输入qq账号");
		type(apply, R.id.qq, "10001");
		refused(apply, "请输入邮件账号");
		type(apply, R.id.email, "fruit@example.com");
		refused(apply, "请在地图上定位您的位置");

		// The map page refuses an empty address, then returns the typed address to the form.
		click(apply, R.id.area_ll);
		Activity map = next(apply);
		assertTrue(map instanceof SearchPostionActivity);
		clickText(map, "确定");
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		type(map, com.dravilio.maplib.R.id.search_et, "北京市东城区东四北大街");
		clickText(map, "确定");
		answer(apply, map);
		assertTrue(visibleTexts(apply).contains("北京市东城区东四北大街"));

		refused(apply, "请填写详细地址");
		type(apply, R.id.address_detail, "107号");
		refused(apply, "请上传营业执照");

		click(apply, R.id.pic);
		// "拍照" starts an image-capture intent; its result carries a 60×40 bitmap in the "data"
		// extra, and the form's picture then shows that bitmap, width 60.
		clickInDialog("拍照");
		Intent camera = shadowOf(apply).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(apply).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
		assertEquals(60, ((BitmapDrawable) ((ImageView) apply.findViewById(R.id.pic)).getDrawable()).getBitmap().getWidth());

		// With every field filled, submitting reaches the server and ends in the success toast.
		clickText(apply, "提交");
		waitForToast("提交成功");
	}

	@Test
	public void feedbackRefusesEmptyContentAndABadPhoneThenIsSent() {
		loginAs("4");
		Activity advice = fromSettings(R.id.advice_ll);
		assertTrue(advice instanceof AdviceBackActivity);
		// Empty content is refused first; the ten-digit phone "1390000000" is refused for its
		// format; eleven digits pass, the feedback is sent and the page finishes.
		click(advice, R.id.submit);
		assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
		type(advice, R.id.content, "希望增加夜间配送");
		type(advice, R.id.phone_et, "1390000000");
		click(advice, R.id.submit);
		assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
		type(advice, R.id.phone_et, "13900000004");
		click(advice, R.id.submit);
		waitForToast("反馈成功！感谢您的关注，我们会做的更优秀");
		assertTrue(advice.isFinishing());
	}
}
