/*
 * Wraps the mall server's endpoints as a single client that is registered with the app's
 * AppContext. Each method starts from a parameter set supplied by the shared context, adds its own
 * fields, and hands the set to a BaseApiClient request helper along with the bean class to parse
 * the reply into. Some methods take an ApiCallback, return nothing, and deliver the result through
 * that callback via get or post. The others call getSync or postSync, cast the returned object to
 * the bean type, and let any Exception reach the caller. Every list endpoint fixes the page size
 * at 20 and takes only the page number from the caller.
 */
package com.dravilio.mall.api;

import android.text.TextUtils;

import com.dravilio.fastdevelop.afinal.http.AjaxParams;
import com.dravilio.mall.bean.AddCartsBean;
import com.dravilio.mall.bean.CartsBean;
import com.dravilio.mall.bean.CollectBean;
import com.dravilio.mall.bean.ConfirmOrderBean;
import com.dravilio.mall.bean.ConsigneesBean;
import com.dravilio.mall.bean.FirstPlatformTypesBean;
import com.dravilio.mall.bean.HomeIndexBean;
import com.dravilio.mall.bean.HotWordsBean;
import com.dravilio.mall.bean.IndustrysBean;
import com.dravilio.mall.bean.MyBalanceBean;
import com.dravilio.mall.bean.MyBalanceBillBean;
import com.dravilio.mall.bean.MyCollectsBean;
import com.dravilio.mall.bean.MyMemberBean;
import com.dravilio.mall.bean.MyMessageBean;
import com.dravilio.mall.bean.MyOrderBean;
import com.dravilio.mall.bean.OrderDetailBean;
import com.dravilio.mall.bean.OrderPayBean;
import com.dravilio.mall.bean.ProductCommentBean;
import com.dravilio.mall.bean.ProductsBean;
import com.dravilio.mall.bean.ProductsDetailBean;
import com.dravilio.mall.bean.ProductsTypesBean;
import com.dravilio.mall.bean.ProvincesBean;
import com.dravilio.mall.bean.RecommendEarningsBean;
import com.dravilio.mall.bean.RecommendMembersBean;
import com.dravilio.mall.bean.RegionsBean;
import com.dravilio.mall.bean.SecondPlatformTypesBean;
import com.dravilio.mall.bean.ShopBean;
import com.dravilio.mall.bean.ShopDetailBean;
import com.dravilio.mall.bean.ShowConfirmOrderBean;
import com.dravilio.login.bean.SysConfListBean;
import com.dravilio.mall.bean.ToCommentPageBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.api.BaseApiClient;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.Md5Utils;

/**
 * 项目接口类
 **/
public class MallApiClient extends BaseApiClient {

	/**
	 * Passes the context to BaseApiClient; every method below reads it back through the inherited
	 * ac field.
	 */
	public MallApiClient(AppContext ac) {
		super(ac);
	}

	/**
	 * A null context is silently ignored, so nothing is registered. Each non-null call adds a
	 * fresh instance to appcontext.api.
	 */
	public static void init(AppContext appcontext) {
		if (appcontext != null) {
			appcontext.api.addApiClient(new MallApiClient(appcontext));
		}
	}

	// 我的消息
	public MyMessageBean getMyMessage(String msg_ids) throws Exception {
		// Starts from getCAjaxParams, like most of the user, order and cart calls. msg_ids is sent
		// exactly as the caller built it, so any separator between ids is the caller's choice.
		AjaxParams params = ac.getCAjaxParams();
		params.put("msg_ids", msg_ids);
		// The parsed bean is the return value, and failures surface as the declared Exception
		// rather than through a callback.
		return (MyMessageBean) getSync("http://203.0.113.10/my_message", params,
				MyMessageBean.class);
	}

	// 系统参数列表
	public void getSysConfList(String code, ApiCallback callback) {
		// Starts from getClientKeyParams rather than getCAjaxParams. The catalogue, industry, shop
		// and comment-list reads make the same choice.
		AjaxParams params = ac.getClientKeyParams();
		params.put("code", code);
		get(callback, "http://203.0.113.10/sys_conf_list", params,
				SysConfListBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	// 意见反馈
	public void advice(String contact, String content, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("contact", contact);
		params.put("content", content);
		// The stack trace is taken inside this method, so the array getMethodName receives
		// reflects this call site. Moving the expression into a shared helper would add a frame
		// and change what it reads. The same pattern is repeated in every callback method.
		post(callback, "http://203.0.113.10/advice", params, NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	// 首页数据
	public void getHomeIndex(ApiCallback callback) {
		// The callback overload and the returning overload below hit the same endpoint with the
		// same parameters and must be changed together.
		AjaxParams params = ac.getCAjaxParams();
		get(callback, "http://203.0.113.10/index", params, HomeIndexBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	// 首页数据
	public HomeIndexBean getHomeIndex() throws Exception {
		// Same request as the callback overload above, but the HomeIndexBean is returned to the
		// caller instead.
		AjaxParams params = ac.getCAjaxParams();
		return (HomeIndexBean) getSync("http://203.0.113.10/index", params,
				HomeIndexBean.class);
	}

	// 获取热门搜索列表
	public void getHotWords(ApiCallback callback) {
		// Sends nothing beyond the base parameters; the reply is parsed into HotWordsBean.
		AjaxParams params = ac.getCAjaxParams();
		get(callback, "http://203.0.113.10/hotWords", params,
				HotWordsBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	// 获取第一分类
	public void getFirtsPlatformTypes(ApiCallback callback) {
		// Fetches the top level of the category tree. The second level is fetched per id with
		// getSecondPlatformTypes.
		AjaxParams params = ac.getClientKeyParams();
		get(callback, "http://203.0.113.10/first_platform_types", params,
				FirstPlatformTypesBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	// 获取第二分类
	public SecondPlatformTypesBean getSecondPlatformTypes(String first_type_id)
			throws Exception {
		AjaxParams params = ac.getClientKeyParams();
		// first_type_id comes from an entry returned by the first-level call and is forwarded
		// unchanged.
		params.put("first_type_id", first_type_id);
		return (SecondPlatformTypesBean) getSync(
				"http://203.0.113.10/second_platform_types", params,
				SecondPlatformTypesBean.class);
	}

	// 获取行业分类
	public IndustrysBean getIndustrys() throws Exception {
		// The blocking and callback versions of the industry list send identical parameters.
		AjaxParams params = ac.getClientKeyParams();
		return (IndustrysBean) getSync("http://203.0.113.10/industrys", params,
				IndustrysBean.class);
	}

	// 获取行业分类
	public void getIndustrys(ApiCallback callback) {
		AjaxParams params = ac.getClientKeyParams();
		get(callback, "http://203.0.113.10/industrys", params,
				IndustrysBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取门店列表 score_sort=1 降序 其他 升序
	 * 
	 * @param lon
	 *            经度
	 * @param lat
	 *            纬度
	 * @param industry_id
	 *            行业id
	 * @param score_sort
	 *            评分排序
	 * @param page
	 *            页码
	 * @return 返回具体商店
	 * @throws Exception
	 */
	public ShopBean getShops(String lon, String lat, String industry_id,
			String score_sort, String page) throws Exception {
		AjaxParams params = ac.getClientKeyParams();
		params.put("lon", lon);
		params.put("lat", lat);
		// TextUtils.isEmpty is true for both null and "", so either value leaves industry_id out
		// of the request entirely.
		if (!TextUtils.isEmpty(industry_id)) {
			params.put("industry_id", industry_id);
		}
		if (!TextUtils.isEmpty(score_sort)) {
			// 评分排序
			params.put("score_sort", getAsc(score_sort));
		}
		// lon, lat and page are added unconditionally, unlike the two optional filters above.
		params.put("page", page);
		// The page size is fixed here; callers only choose which page to load.
		params.put("size", "20");
		return (ShopBean) getSync("http://203.0.113.10/shops", params,
				ShopBean.class);
	}

	/**
	 * 获取门店描述
	 * 
	 * @param shop_id
	 *            门店id
	 * @param lon
	 *            经度
	 * @param lat
	 *            纬度
	 */
	public void getShopDetail(String shop_id, String lon, String lat,
			ApiCallback callback) {
		// The shop id and the caller's coordinates are both sent, so the reply is tied to where
		// the request was made from.
		AjaxParams params = ac.getClientKeyParams();
		params.put("shop_id", shop_id);
		params.put("lon", lon);
		params.put("lat", lat);
		get(callback, "http://203.0.113.10/shop_detail", params,
				ShopDetailBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Blocking twin of the callback version above with identical parameters; keep the two in step.
	 */
	public ShopDetailBean getShopDetail(String shop_id, String lon, String lat)
			throws Exception {
		AjaxParams params = ac.getClientKeyParams();
		params.put("shop_id", shop_id);
		params.put("lon", lon);
		params.put("lat", lat);
		return (ShopDetailBean) getSync("http://203.0.113.10/shop_detail",
				params, ShopDetailBean.class);
	}

	// "1" 为降序，其他为升序
	private String getAsc(String state) {
		// Only the exact string "1" selects descending order. Null, "", "0" or any other text
		// yields "ASC", though the callers never reach here with null or "".
		return "1".equals(state) ? "DESC" : "ASC";
	}

	/**
	 * 获取门店产品 排序参数 1 降序 其他 升序，为空时不传
	 */
	public ProductsBean getProducts(String shop_id, String hotWord,
			String second_platform_type_id, String isNew, String popularity,
			String sales, String price, String page) throws Exception {
		// shop_id, hotWord, second_platform_type_id and isNew are always added, even when null or
		// empty. Only the three sort flags are dropped when empty.
		AjaxParams params = ac.getClientKeyParams();
		// 门店id
		params.put("shop_id", shop_id);
		// 产品热门搜索
		params.put("hotWord", hotWord);

		// 第二分类
		params.put("second_platform_type_id", second_platform_type_id);
		// 是否是新发布产品
		params.put("isNew", isNew);

		// 热度排序
		if (!TextUtils.isEmpty(popularity)) {
			// Each sort flag is checked on its own, so popularity, price and sales can all be sent
			// together. Nothing here picks just one.
			params.put("popularity", getAsc(popularity));

		}

		// 价格
		if (!TextUtils.isEmpty(price)) {
			// With price set to "1" and sales set to "0", the request carries price=DESC and
			// sales=ASC.
			params.put("price", getAsc(price));
		}

		// 销量
		if (!TextUtils.isEmpty(sales)) {
			params.put("sales", getAsc(sales));
		}

		// The fixed page size matches getShops and the other list calls.
		params.put("size", "20");// 默认大小
		params.put("page", page);
		return (ProductsBean) getSync("http://203.0.113.10/products", params,
				ProductsBean.class);
	}

	/**
	 * 获取产品详情 product_detail
	 * 
	 * @param product_id
	 *            产品id
	 */
	public void getProductsDetail(String product_id, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("product_id", product_id);
		get(callback, "http://203.0.113.10/product_detail", params,
				ProductsDetailBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取产品规格
	 */
	public void getProductTypes(String product_id, final ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("product_id", product_id);

		get(callback, "http://203.0.113.10/product_types", params,
				ProductsTypesBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));

	}

	// 待确认订单数据
	/**
	 * 
	 * @param cart_ids
	 *            从购物车中选择的产品id
	 * @param sub_product_id
	 *            产品规格的id
	 * @param num
	 *            产品数量
	 * @param order_id
	 *            待付款订单的订单号
	 * @throws Exception
	 */
	public ShowConfirmOrderBean getShowConfirmOrder(String cart_ids,
			String sub_product_id, String num, String order_id) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		// When order_id is non-empty, only order_id is sent, and cart_ids, sub_product_id and num
		// are ignored. For example, order_id "88" with cart_ids "3,4" sends just order_id=88.
		// Otherwise the three cart fields are sent and no order_id.
		if (TextUtils.isEmpty(order_id)) {
			params.put("cart_ids", cart_ids);
			params.put("sub_product_id", sub_product_id);
			params.put("num", num);
		} else {
			params.put("order_id", order_id);
		}

		// Parsed into ShowConfirmOrderBean; the callback overload below must keep the same branch.
		return (ShowConfirmOrderBean) getSync(
				"http://203.0.113.10/show_confirm_orders", params,
				ShowConfirmOrderBean.class);
	}

	// 待确认订单数据
	/**
	 * 
	 * @param cart_ids
	 *            从购物车中选择的产品id
	 * @param sub_product_id
	 *            产品规格的id
	 * @param num
	 *            产品数量
	 * @param order_id
	 *            待付款订单的订单号
	 */
	public void getShowConfirmOrder(String cart_ids, String sub_product_id,
			String num, String order_id, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// This branch must match the blocking overload above, or the two entry points would send
		// different requests for the same arguments.
		if (TextUtils.isEmpty(order_id)) {
			params.put("cart_ids", cart_ids);
			params.put("sub_product_id", sub_product_id);
			params.put("num", num);
		} else {
			params.put("order_id", order_id);
		}

		get(callback, "http://203.0.113.10/show_confirm_orders", params,
				ShowConfirmOrderBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 
	 * @param consignee_id
	 *            收货地址id
	 * @param cart_ids
	 *            购物车id
	 * @param product_id
	 *            产品id
	 * @param num
	 *            产品数量
	 * @param use_balance
	 *            使用余额
	 * @param order_type
	 *            订单类型
	 * @param order_id
	 *            订单id，为空时不传
	 */

	public void confirmOrder(String consignee_id, String cart_ids,
			String product_id, String num, String use_balance,
			String order_type, String order_id, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// Every field except order_id is sent as given, including null or empty values.
		params.put("consignee_id", consignee_id);
		params.put("cart_ids", cart_ids);
		params.put("product_id", product_id);
		params.put("num", num);
		params.put("use_balance", use_balance);
		params.put("order_type", order_type);
		// order_id is added only when non-empty. An empty string therefore behaves the same as
		// null here.
		if (!TextUtils.isEmpty(order_id)) {
			params.put("order_id", order_id);
		}
		post(callback, "http://203.0.113.10/confirm_orders", params,
				ConfirmOrderBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * @param type
	 * @param order_sn
	 * @param from
	 * @param callback
	 */
	public void orderPay(String type, String order_sn, String from,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// type and order_sn are forwarded unchanged; nothing here checks type against the listed
		// codes.
		params.put("type", type);// 1.支付宝，2.余额支付，3.微信
		params.put("order_sn", order_sn);
		params.put("from", from);// 签名来源，1.用户端，2.商家端
		// The reply is parsed into OrderPayBean and delivered through the callback.
		post(callback, "http://203.0.113.10/order_pay", params,
				OrderPayBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取我的订单列表
	 * 
	 * @param type
	 *            1 全部 2待付款 3待收货 4待评价 5已完成 6.已取消
	 */
	public MyOrderBean getMyOrders(String type, String page) throws Exception {
		// type is forwarded without checking it against the documented codes 1 to 6.
		AjaxParams params = ac.getCAjaxParams();
		params.put("type", type);
		params.put("page", page);
		params.put("size", "20");
		return (MyOrderBean) getSync("http://203.0.113.10/my_orders", params,
				MyOrderBean.class);
	}

	/**
	 * 删除订单
	 * 
	 * @param order_sn
	 *            订单号 order_sn
	 */
	public void deleteOrder(String order_sn, ApiCallback callback) {
		// Delete and cancel both identify the order by order_sn and parse only a NetResult; they
		// differ only in the endpoint used.
		AjaxParams params = ac.getCAjaxParams();
		params.put("order_sn", order_sn);
		post(callback, "http://203.0.113.10/delete_orders", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 取消订单
	 * 
	 * @param order_sn
	 *            订单号 order_sn
	 */

	public void cancelOrder(String order_sn, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("order_sn", order_sn);
		post(callback, "http://203.0.113.10/cancel_order", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取商品订单详情
	 * 
	 * @param order_id
	 *            订单id
	 */

	public void getOrderDetail(String order_id, ApiCallback callback) {
		// The detail call identifies the order by order_id, whereas the delete, cancel and receive
		// calls use order_sn.
		AjaxParams params = ac.getCAjaxParams();
		params.put("order_id", order_id);
		get(callback, "http://203.0.113.10/order_detail", params,
				OrderDetailBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * Blocking twin of the callback version above with the same single parameter.
	 */
	public OrderDetailBean getOrderDetail(String order_id) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("order_id", order_id);
		return (OrderDetailBean) getSync("http://203.0.113.10/order_detail",
				params, OrderDetailBean.class);
	}

	/**
	 * 确认收货
	 * 
	 * @param order_sn
	 *            订单号 order_sn
	 */

	public void confirmReceiving(String order_sn, String password,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("order_sn", order_sn);
		// The plain password never goes into the parameters; only the digest from Md5Utils.md5 is
		// sent. withdrawal applies the same step.
		params.put("password", Md5Utils.md5(password));
		post(callback, "http://203.0.113.10/confirm_receiving", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取收获地址列表
	 * 
	 * @throws Exception
	 */
	public ConsigneesBean getConsignees(String page) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		// Addresses are paged like every other list here, at 20 per page.
		params.put("page", page);
		params.put("size", "20");
		return (ConsigneesBean) getSync("http://203.0.113.10/consignees",
				params, ConsigneesBean.class);
	}

	/**
	 * 设置默认收获地址
	 * 
	 * @param consignee_id
	 *            收货地址ID
	 */
	public void setDefaultConsignee(String consignee_id, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// A single address id is posted; the reply carries only a NetResult.
		params.put("consignee_id", consignee_id);
		post(callback, "http://203.0.113.10/set_default_consignee", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 添加或修改收货地址
	 * 
	 * @param name
	 *            联系人
	 * @param phone
	 *            电话
	 * @param province_id
	 *            省id
	 * @param province_name
	 *            省名称
	 * @param city_id
	 *            市id
	 * @param city_name
	 *            市名称
	 * @param area_id
	 *            区id
	 * @param area_name
	 *            区名称
	 * @param address
	 *            详细地址
	 * @param post_code
	 *            邮编
	 * @param consignee_id
	 *            收货地址id，为null时不传
	 */
	public void addConsignee(String name, String phone, String province_id,
			String province_name, String city_id, String city_name,
			String area_id, String area_name, String address,
			String post_code, String consignee_id, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("name", name);
		params.put("phone", phone);

		params.put("province_id", province_id);
		params.put("province_name", province_name);

		params.put("city_id", city_id);
		params.put("city_name", city_name);

		params.put("area_id", area_id);
		params.put("area_name", area_name);

		params.put("address", address);

		// The check is != null rather than isEmpty, so an empty post_code is still sent as an
		// empty value and only null leaves it out.
		if (post_code != null) {
			params.put("post_code", post_code);
		}

		// The same null-only rule decides between add and update. A null consignee_id omits the
		// field, while "" still sends it.
		if (consignee_id != null) {
			params.put("consignee_id", consignee_id);
		}

		// Both adding and updating go to the same endpoint; the presence of consignee_id is the
		// only thing that differs.
		post(callback, "http://203.0.113.10/add_update_consignee", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));

	}

	/**
	 * 删除收货地址
	 * 
	 * @param consignee_ids
	 *            收货地址id
	 */
	public void deleteConsignee(String consignee_ids, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// consignee_ids is one string that may name several addresses; the caller builds the list.
		params.put("consignee_ids", consignee_ids);
		post(callback, "http://203.0.113.10/delete_consignee", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 添加购物车商品
	 * 
	 * @param product_id
	 *            产品id
	 * @param num
	 *            数量
	 */
	public void addCarts(String product_id, String num, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("product_id", product_id);
		params.put("num", num);
		// Unlike most cart calls, the reply is parsed into AddCartsBean rather than a bare
		// NetResult.
		post(callback, "http://203.0.113.10/add_carts", params,
				AddCartsBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取购物车列表
	 * 
	 * @throws Exception
	 */
	public CartsBean getCarts(String page) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		// Cart pages use the same fixed size of 20.
		params.put("page", page);
		params.put("size", "20");
		return (CartsBean) getSync("http://203.0.113.10/carts", params,
				CartsBean.class);
	}

	/**
	 * 购物车加减
	 * 
	 * @param cart_id
	 *            购物车id
	 * @param num
	 *            改变后的数量
	 */
	public void updateCartNum(String cart_id, String num, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("cart_id", cart_id);
		// The server receives the resulting quantity, so callers compute it from the current count
		// before calling.
		params.put("num", num);
		post(callback, "http://203.0.113.10/update_cart_num", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 删除购物车
	 * 
	 * @param cart_ids
	 *            购物车id 可多个id
	 */
	public void deleteCart(String cart_ids, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// Several cart ids travel in one string field, so one request can remove multiple items.
		params.put("cart_ids", cart_ids);

		post(callback, "http://203.0.113.10/delete_cart", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取商品评论列表
	 * 
	 * @param product_id
	 *            产品id
	 */
	public ProductCommentBean getProductComments(String product_id, String page)
			throws Exception {
		// Comment lists start from getClientKeyParams, like the catalogue reads.
		AjaxParams params = ac.getClientKeyParams();
		params.put("product_id", product_id);
		params.put("page", page);
		params.put("size", "20");
		return (ProductCommentBean) getSync(
				"http://203.0.113.10/product_comments", params,
				ProductCommentBean.class);
	}

	/**
	 * 添加评论
	 * 
	 * @param order_product_id
	 *            订单中具体产品id
	 * @param content
	 *            评论内容
	 * @param score
	 *            评分
	 * @param pics
	 *            评论配图路径，不存在的文件会被跳过
	 */
	public void addComment(String order_product_id, String content,
			String score, List<String> pics, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// Set before any field is added, so the request is built as a file upload for the pictures
		// below.
		params.setHasFile(true);
		params.put("order_product_id", order_product_id);
		params.put("content", content);
		params.put("score", score);

		// A null or empty list skips the loop, and the comment is still posted with its text and
		// score only.
		if (pics != null && pics.size() > 0) {
			for (String path : pics) {
				File file = new File(path);
				// Paths that do not exist are skipped without any error. All existing files are
				// added under the same key, "pics".
				if (file.exists()) {
					try {
						params.put("pics", file);
					} catch (FileNotFoundException e) {
						// A file that vanishes between the exists() check and put is only logged,
						// and the request goes ahead without it.
						e.printStackTrace();
					}
				}
			}
		}
		// The post happens whatever number of pictures was attached, including none.
		post(callback, "http://203.0.113.10/add_comment", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 待评价页面
	 * 
	 * @param order_id
	 *            订单id
	 * @param page
	 *            页码
	 */

	public ToCommentPageBean getToCommentPage(String order_id, String page)
			throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		// Lists the products of one order that can be reviewed, paged at 20 per page.
		params.put("order_id", order_id);
		params.put("page", page);
		params.put("size", "20");
		return (ToCommentPageBean) getSync(
				"http://203.0.113.10/to_comment_page", params,
				ToCommentPageBean.class);
	}

	/**
	 * 我的余额
	 */

	public void getMyBalance(ApiCallback callback) {
		// Sends only the base parameters; the reply is parsed into MyBalanceBean.
		AjaxParams params = ac.getCAjaxParams();
		get(callback, "http://203.0.113.10/my_balance", params,
				MyBalanceBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取我的余额账单
	 */

	public MyBalanceBillBean getMyBalanceBill(String page) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		// Balance history pages use the same fixed size as the other lists.
		params.put("page", page);
		params.put("size", "20");
		return (MyBalanceBillBean) getSync(
				"http://203.0.113.10/my_balance_bill", params,
				MyBalanceBillBean.class);

	}

	/**
	 * 
	 * @param name
	 *            名称
	 * @param phone
	 *            电话
	 * @param type
	 *            取现type 1.微信，2.支付宝 ，3.银行卡
	 * @param target_sn
	 *            账号
	 * @param password
	 *            支付密码
	 * @param money
	 *            提现金额
	 */

	public void withdrawal(String name, String phone, String type,
			String target_sn, String password, String money,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("name", name);
		params.put("phone", phone);

		params.put("type", type);
		params.put("target_sn", target_sn);

		// The payment password is hashed with Md5Utils.md5 just as in confirmReceiving. money and
		// the account fields are sent as given.
		params.put("password", Md5Utils.md5(password));

		params.put("money", money);
		post(callback, "http://203.0.113.10/withdrawal", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));

	}

	/**
	 * 收藏
	 * 
	 * @param record_id
	 *            收藏目标id
	 * @param record_type
	 *            收藏类型
	 */

	public void collect(String record_id, String record_type,
			ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		params.put("record_id", record_id);
		params.put("record_type", record_type);
		// Unlike cancelCollect, the reply is parsed into CollectBean.
		post(callback, "http://203.0.113.10/collect", params,
				CollectBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));

	}

	/**
	 * 取消收藏
	 * 
	 * @param collect_ids
	 *            collect_id
	 */

	public void cancelCollect(String collect_ids, ApiCallback callback) {
		AjaxParams params = ac.getCAjaxParams();
		// collect_ids can carry several ids in one string.
		params.put("collect_ids", collect_ids);
		post(callback, "http://203.0.113.10/cancel_collect", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));

	}

	/**
	 * 获取我的收藏
	 * 
	 * @param page
	 *            页码
	 */

	public MyCollectsBean getMyCollect(String page) throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("page", page);
		params.put("size", "20");
		// Favourites are paged at 20 per page like the other lists.
		return (MyCollectsBean) getSync("http://203.0.113.10/my_collects",
				params, MyCollectsBean.class);
	}

	/**
	 * 我的会员
	 */

	public void getMyMember(ApiCallback callback) {
		// The callback and blocking versions of my_member send identical parameters.
		AjaxParams params = ac.getCAjaxParams();
		get(callback, "http://203.0.113.10/my_member", params,
				MyMemberBean.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 我的会员
	 */

	public MyMemberBean getMyMember() throws Exception {
		// Same request as the callback version above, with MyMemberBean returned directly.
		AjaxParams params = ac.getCAjaxParams();
		return (MyMemberBean) getSync("http://203.0.113.10/my_member", params,
				MyMemberBean.class);
	}

	/**
	 * 推荐赚钱
	 */

	public RecommendEarningsBean getRecommendEarnings(String page)
			throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("page", page);
		params.put("size", "20");
		// The only request here sent with postSync rather than getSync, although it still passes
		// page and size like the other list reads.
		return (RecommendEarningsBean) postSync(
				"http://203.0.113.10/recommend_earnings", params,
				RecommendEarningsBean.class);
	}

	/**
	 * 我的推荐人
	 */

	public RecommendMembersBean getRecommendMember(String page)
			throws Exception {
		AjaxParams params = ac.getCAjaxParams();
		params.put("page", page);
		params.put("size", "20");
		// Pages through the related members using the same page and size pair.
		return (RecommendMembersBean) getSync(
				"http://203.0.113.10/recommend_members", params,
				RecommendMembersBean.class);
	}

	/**
	 * 申请成为商家
	 * 
	 * @param shop_name
	 *            商家名称
	 * @param industry_id
	 *            行业id
	 * @param operated_age
	 *            经营年限
	 * @param wechat
	 *            微信
	 * @param qq
	 *            qq
	 * @param email
	 *            邮箱
	 * @param lon
	 *            经度
	 * @param lat
	 *            纬度
	 * @param address
	 *            地址
	 * @param simple_address
	 *            简略地址
	 * @param business_license
	 *            营业执照图片
	 */
	public void applyShop(String shop_name, String industry_id,
			String operated_age, String wechat, String qq, String email,
			String lon, String lat, String address, String simple_address,
			String business_license, ApiCallback callback) {

		AjaxParams params = ac.getCAjaxParams();
		// Marked as carrying a file before the fields are filled, because the licence image may be
		// attached below.
		params.setHasFile(true);
		params.put("shop_name", shop_name);
		params.put("industry_id", industry_id);
		params.put("operated_age", operated_age);
		params.put("wechat", wechat);
		params.put("qq", qq);
		params.put("email", email);
		params.put("lon", lon);
		params.put("lat", lat);
		params.put("address", address);
		params.put("simple_address", simple_address);

		// business_license must not be null, since the File constructor throws
		// NullPointerException on a null path. A path that does not exist simply leaves the image
		// out, and the application is still posted.
		File file = new File(business_license);
		if (file.exists()) {
			try {
				params.put("business_license", file);
			} catch (FileNotFoundException e) {
				// A file that disappears after the exists() check is only logged, and the post
				// below still runs.
				e.printStackTrace();
			}
		}
		post(callback, "http://203.0.113.10/apply_shop", params,
				NetResult.class,
				getMethodName(Thread.currentThread().getStackTrace()));
	}

	/**
	 * 获取省
	 * 
	 * @throws Exception
	 */
	public ProvincesBean getProvinces() throws Exception {
		// Builds a new AjaxParams and adds client_key itself instead of using one of the ac
		// helpers, so client_key is the only base parameter.
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		return (ProvincesBean) getSync("http://203.0.113.10/provinces", params,
				ProvincesBean.class);
	}

	/**
	 * 获取下级地区
	 * 
	 * @throws Exception
	 */
	public RegionsBean getRegions(String parent_id, String type)
			throws Exception {
		// Uses the same manual client_key set as getProvinces. parent_id and type choose which
		// level of regions under that parent is returned.
		AjaxParams params = new AjaxParams();
		params.put("client_key", ac.getClientKey());
		params.put("parent_id", parent_id);
		params.put("type", type);
		return (RegionsBean) getSync("http://203.0.113.10/regions", params,
				RegionsBean.class);
	}
}
