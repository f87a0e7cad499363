/*
 * 商城服务器的替身 (stands in for the mall server at http://203.0.113.10 that MallApiClient and
 * LoginApiClient talk to). One in-memory server on the JDK HttpServer, seeded from
 * stubs/server/seed.json; every reply is worked out from that data and what earlier requests
 * changed. Envelope {"error_code":0,"error_msg":"","content":...}; 2 = no or unknown user_id,
 * 1 = any other refusal. /file/<name> serves uploaded files, product detail pages and a plain
 * placeholder picture for every picture name in the seed.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class MallServer implements HttpHandler {

	static final String SEED = "stubs/server/seed.json";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final long HOUR = 3600 * 1000L;

	private HttpServer mServer;
	private ExecutorService mExecutor;

	private JsonObject mSeed;
	private List<JsonObject> mUsers, mShops, mProducts, mCarts, mOrders, mConsignees, mCollects,
			mComments, mBills, mEarnings, mMessages, mApplies = new ArrayList<>(),
			mAdvices = new ArrayList<>(), mWithdrawals = new ArrayList<>();
	/** sub_product_id -> {product, first-level group or null, second-level variant or null} */
	private final Map<String, JsonObject[]> mSkus = new HashMap<>();
	/** uploaded files: name -> {content type, bytes} */
	private final Map<String, Object[]> mFiles = new HashMap<>();
	private final Set<String> mSeedPics = new HashSet<>();
	private final Map<String, byte[]> mPlaceholders = new HashMap<>();
	private int mNextId = 1000;

	// ---------------- start / stop ----------------

	/** Starts on 127.0.0.1:port (0 = a free port), seeded from stubs/server/seed.json. */
	public static MallServer start(int port) {
		try {
			MallServer server = new MallServer();
			server.load(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
			server.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.mServer.createContext("/", server);
			server.mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "mall-server");
					t.setDaemon(true);
					return t;
				}
			});
			server.mServer.setExecutor(server.mExecutor);
			server.mServer.start();
			return server;
		} catch (IOException e) {
			throw new RuntimeException("mall server did not start", e);
		}
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		mServer.stop(0);
		mExecutor.shutdownNow();
	}

	public static void main(String[] args) {
		MallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("mall server: " + server.getBaseUrl());
	}

	// ---------------- seed ----------------

	private void load(String json) {
		mSeed = JsonParser.parseString(json).getAsJsonObject();
		collectPics(mSeed);
		long now = System.currentTimeMillis();
		mUsers = list(mSeed, "users");
		for (JsonObject u : mUsers) {
			u.addProperty("create_time", "" + (now - u.get("days_ago").getAsLong() * 24 * HOUR));
		}
		mShops = list(mSeed, "shops");
		mProducts = list(mSeed, "products");
		for (JsonObject p : mProducts) {
			if (!p.has("types")) {
				mSkus.put(s(p, "sub_product_id"), new JsonObject[] { p, null, null });
				continue;
			}
			for (JsonElement g : p.getAsJsonArray("types")) {
				for (JsonElement v : g.getAsJsonObject().getAsJsonArray("subs")) {
					JsonObject sub = v.getAsJsonObject();
					sub.addProperty("sub_second_type_id", s(sub, "sub_product_id"));
					mSkus.put(s(sub, "sub_product_id"), new JsonObject[] { p, g.getAsJsonObject(), sub });
				}
			}
		}
		mConsignees = list(mSeed, "consignees");
		mCarts = list(mSeed, "carts");
		mCollects = list(mSeed, "collects");
		mComments = list(mSeed, "comments");
		mBills = list(mSeed, "bills");
		mEarnings = list(mSeed, "earnings");
		mMessages = list(mSeed, "messages");
		for (List<JsonObject> l : Arrays.asList(mComments, mBills, mEarnings, mMessages)) {
			for (JsonObject o : l) {
				o.addProperty("create_time", "" + (now - o.get("hours_ago").getAsLong() * HOUR));
			}
		}
		mOrders = new ArrayList<>();
		for (JsonObject seedOrder : list(mSeed, "orders")) {
			JsonObject u = find(mUsers, "user_id", s(seedOrder, "user_id"));
			JsonArray lines = new JsonArray();
			for (JsonElement e : seedOrder.getAsJsonArray("lines")) {
				JsonObject seedLine = e.getAsJsonObject();
				JsonObject l = line(s(seedLine, "sub_product_id"), toInt(s(seedLine, "num"), 1), u);
				l.addProperty("order_product_id", s(seedLine, "order_product_id"));
				l.addProperty("commented", "1".equals(s(seedLine, "commented")) ? "1" : "0");
				lines.add(l);
			}
			JsonObject o = newOrder(u, "1", s(seedOrder, "shop_id"), lines, find(mConsignees, "consignee_id", s(seedOrder, "consignee_id")));
			mOrders.remove(o);
			o.addProperty("order_id", s(seedOrder, "order_id"));
			o.addProperty("order_sn", s(seedOrder, "order_sn"));
			o.addProperty("order_status", s(seedOrder, "order_status"));
			o.addProperty("create_time", "" + (now - seedOrder.get("hours_ago").getAsLong() * HOUR));
			o.addProperty("express_name", s(seedOrder, "express_name"));
			o.addProperty("express_no", s(seedOrder, "express_no"));
			mOrders.add(o);
		}
	}

	private void collectPics(JsonElement e) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
				collectPics(m.getValue());
			}
		} else if (e.isJsonArray()) {
			for (JsonElement c : e.getAsJsonArray()) {
				collectPics(c);
			}
		} else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w.-]+\\.(png|jpg)")) {
			mSeedPics.add(e.getAsString());
		}
	}

	// ---------------- HTTP ----------------

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
			if (path.startsWith("/file/")) {
				serveFile(ex, path.substring(6));
				return;
			}
			Req r = parse(ex);
			String name = path.substring(1);
			JsonObject reply = new JsonObject();
			synchronized (this) {
				try {
					JsonElement content = answer(name, r);
					reply.addProperty("error_code", 0);
					reply.addProperty("error_msg", "");
					if (content != null) {
						// collect 的 collect_id 在回复顶层
						reply.add("collect".equals(name) ? "collect_id" : "content", content);
					}
				} catch (Refuse e) {
					if (e.code == 404) {
						send(ex, 404, "text/plain; charset=UTF-8", ("no such url: " + path).getBytes(StandardCharsets.UTF_8));
						return;
					}
					reply.addProperty("error_code", e.code);
					reply.addProperty("error_msg", e.getMessage());
				}
			}
			send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	/** 请求参数: GET 查询串, POST 表单或 multipart (文字段 + 文件段) */
	static class Req {
		final Map<String, String> params = new HashMap<>();
		final List<Part> files = new ArrayList<>();

		String get(String k) {
			String v = params.get(k);
			return v == null ? "" : v.trim();
		}
	}

	static class Part {
		String name, filename, type;
		byte[] data;
	}

	static class Refuse extends RuntimeException {
		final int code;

		Refuse(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		form(r.params, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
			multipart(r, body, attr(type, "boundary"));
		} else if (body.length > 0) {
			form(r.params, new String(body, StandardCharsets.UTF_8));
		}
		return r;
	}

	private static void form(Map<String, String> params, String encoded) throws IOException {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String kv : encoded.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i);
			params.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	private static void multipart(Req r, byte[] body, String boundary) {
		if (boundary == null) {
			return;
		}
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, sep, 0);
		while (pos >= 0) {
			int start = pos + sep.length;
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
				break;
			}
			start += 2;
			int next = indexOf(body, sep, start);
			int head = indexOf(body, blank, start);
			if (next < 0 || head < 0 || head > next) {
				break;
			}
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
			Part part = new Part();
			part.name = attr(headers, "name");
			part.filename = attr(headers, "filename");
			Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
			part.type = m.find() ? m.group(1).trim() : null;
			part.data = data;
			if (part.filename == null) {
				r.params.put(part.name, new String(data, StandardCharsets.UTF_8));
			} else if (!part.filename.isEmpty()) {
				r.files.add(part);
			}
			pos = next;
		}
	}

	/** name="value" or name=value inside a header, not matching inside a longer name */
	private static String attr(String header, String name) {
		Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]+))").matcher(header);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---------------- /file/ ----------------

	private void serveFile(HttpExchange ex, String name) throws IOException {
		Object[] f;
		byte[] page = null;
		synchronized (this) {
			f = mFiles.get(name);
			Matcher m = Pattern.compile("detail_(\\w+)\\.html").matcher(name);
			JsonObject p = m.matches() ? find(mProducts, "product_id", m.group(1)) : null;
			if (p != null) {
				StringBuilder sb = new StringBuilder("<h3>" + s(p, "product_name") + "</h3><p>" + s(p, "product_describe") + "</p>");
				for (JsonElement pic : p.getAsJsonArray("pics")) {
					sb.append("<img src=\"").append(pic.getAsString()).append("\" width=\"100%\">");
				}
				page = html(s(p, "product_name"), sb.toString());
			} else if (mSeed.getAsJsonObject("pages").has(name)) {
				page = html(name, mSeed.getAsJsonObject("pages").get(name).getAsString());
			}
		}
		if (f != null) {
			send(ex, 200, (String) f[0], (byte[]) f[1]);
		} else if (page != null) {
			send(ex, 200, "text/html; charset=UTF-8", page);
		} else if (mSeedPics.contains(name)) {
			send(ex, 200, "image/png", placeholder(name));
		} else {
			send(ex, 404, "text/plain; charset=UTF-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static byte[] html(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	/** 占位图: 一张纯色 PNG, 颜色由名字决定 */
	private synchronized byte[] placeholder(String name) throws IOException {
		byte[] png = mPlaceholders.get(name);
		if (png == null) {
			BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
			int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.9f);
			for (int y = 0; y < 160; y++) {
				for (int x = 0; x < 160; x++) {
					img.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ImageIO.write(img, "png", bos);
			png = bos.toByteArray();
			mPlaceholders.put(name, png);
		}
		return png;
	}

	/** 保存上传的文件, 返回 /file/ 下的名字 */
	private String store(Part part) {
		String fn = part.filename;
		String ext = fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
		String name = "u" + nextId() + ext;
		String type = part.type;
		if (type == null || type.isEmpty() || type.equals("application/octet-stream")) {
			type = ext.equals(".png") ? "image/png" : ext.matches("\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
		}
		mFiles.put(name, new Object[] { type, part.data });
		return name;
	}

	// ---------------- API ----------------

	private JsonElement answer(String name, Req r) {
		JsonObject u = find(mUsers, "user_id", r.get("user_id"));
		switch (name) {
		// 目录
		case "index": return index();
		case "hotWords": return rows(strings(mSeed, "hot_words"), "hotWord_name");
		case "first_platform_types": return firstTypes();
		case "second_platform_types": return secondTypes(r.get("first_type_id"));
		case "products": return products(r);
		case "product_detail": return productDetail(u, r.get("product_id"));
		case "product_types": return productTypes(u, r.get("product_id"));
		case "product_comments": return productComments(r);
		// 门店
		case "industrys": return arr(list(mSeed, "industrys"));
		case "shops": return shops(r);
		case "shop_detail": return shopDetail(r);
		// 购物车
		case "add_carts": return addCarts(need(u), r);
		case "carts": return carts(need(u), r);
		case "update_cart_num": return updateCartNum(need(u), r);
		case "delete_cart": return deleteCart(need(u), r.get("cart_ids"));
		// 订单
		case "show_confirm_orders": return showConfirmOrders(need(u), r);
		case "confirm_orders": return confirmOrders(need(u), r);
		case "order_pay": return orderPay(need(u), r);
		case "my_orders": return myOrders(need(u), r);
		case "order_detail": return orderDetail(need(u), r.get("order_id"));
		case "cancel_order": return cancelOrder(need(u), r.get("order_sn"));
		case "delete_orders": return deleteOrders(need(u), r.get("order_sn"));
		case "confirm_receiving": return confirmReceiving(need(u), r);
		case "to_comment_page": return toCommentPage(need(u), r);
		case "add_comment": return addComment(need(u), r);
		// 账户
		case "login": return login(r);
		case "user_center": return userCenter(need(u));
		case "consignees": return consignees(need(u), r);
		case "add_update_consignee": return addUpdateConsignee(need(u), r);
		case "delete_consignee": return deleteConsignee(need(u), r.get("consignee_ids"));
		case "set_default_consignee": return setDefaultConsignee(need(u), r.get("consignee_id"));
		case "provinces": return provinces();
		case "regions": return regions(r.get("parent_id"), r.get("type"));
		case "my_balance": return obj("balance", s(need(u), "balance"));
		case "my_balance_bill": return myBalanceBill(need(u), r);
		case "withdrawal": return withdrawal(need(u), r);
		case "collect": return collect(need(u), r);
		case "cancel_collect": return cancelCollect(need(u), r.get("collect_ids"));
		case "my_collects": return myCollects(need(u), r);
		case "my_member": return obj("identity", s(need(u), "identity"), "recommend_member_num", "" + members(u).size());
		case "recommend_earnings": return recommendEarnings(need(u), r);
		case "recommend_members": return recommendMembers(need(u), r);
		case "apply_shop": return applyShop(need(u), r);
		case "advice": return advice(u, r);
		case "my_message": return myMessage(r.get("msg_ids"));
		case "sys_conf_list": return mSeed.getAsJsonObject("sys_conf").deepCopy();
		default: throw new Refuse(404, "");
		}
	}

	// ---------------- 目录 ----------------

	private JsonElement index() {
		JsonArray banner = new JsonArray();
		for (JsonObject b : list(mSeed, "banners")) {
			banner.add(pick(b, "pic_name", "detail_link", "record_id"));
		}
		JsonArray recommend = new JsonArray();
		for (String id : strings(mSeed, "recommend_products")) {
			JsonObject p = find(mProducts, "product_id", id);
			if (p != null) {
				recommend.add(obj("product_id", id, "pic_name", pic(p)));
			}
		}
		JsonArray types = new JsonArray();
		for (JsonObject first : list(mSeed, "first_types")) {
			for (JsonObject second : list(first, "seconds")) {
				List<JsonObject> ps = filter(mProducts, "second_type_id", s(second, "type_id"));
				if (ps.isEmpty()) {
					continue;
				}
				sort(ps, "popularity", true);
				JsonArray rows = new JsonArray();
				for (JsonObject p : ps.subList(0, Math.min(5, ps.size()))) {
					JsonObject row = pick(p, "product_id", "product_name", "product_describe");
					row.addProperty("pic_thumb_name", pic(p));
					rows.add(row);
				}
				JsonObject t = pick(second, "type_id", "type_name", "icon_pic_thumb_name");
				t.add("products", rows);
				types.add(t);
			}
		}
		return obj("banner", banner, "recommend_product", recommend, "type_products", types);
	}

	private JsonElement firstTypes() {
		JsonArray a = new JsonArray();
		for (JsonObject t : list(mSeed, "first_types")) {
			a.add(pick(t, "type_id", "type_name"));
		}
		return a;
	}

	private JsonElement secondTypes(String firstId) {
		JsonObject first = find(list(mSeed, "first_types"), "type_id", firstId);
		return first == null ? new JsonArray() : arr(list(first, "seconds"));
	}

	private JsonElement products(Req r) {
		List<JsonObject> l = new ArrayList<>();
		String shop = r.get("shop_id"), word = r.get("hotWord"), type = r.get("second_platform_type_id");
		// isNew=1 是 "新品" 排序 (商品列表的默认标签), 不是筛选
		boolean newest = "1".equals(r.get("isNew"));
		for (JsonObject p : mProducts) {
			if ((shop.isEmpty() || shop.equals(s(p, "shop_id"))) && s(p, "product_name").contains(word)
					&& (type.isEmpty() || type.equals(s(p, "second_type_id")))) {
				l.add(p);
			}
		}
		// 新品: 新发布的在前; 其余按 id
		sort(l, "product_id", newest);
		for (String key : new String[] { "popularity", "total_sales", "price" }) {
			String dir = r.get(key.equals("total_sales") ? "sales" : key);
			if (!dir.isEmpty()) {
				if (key.equals("price")) {
					final boolean desc = "DESC".equalsIgnoreCase(dir);
					Collections.sort(l, new Comparator<JsonObject>() {
						@Override
						public int compare(JsonObject a, JsonObject b) {
							int c = Double.compare(minPrice(a, "price"), minPrice(b, "price"));
							return desc ? -c : c;
						}
					});
				} else {
					sort(l, key, "DESC".equalsIgnoreCase(dir));
				}
			}
		}
		JsonArray a = new JsonArray();
		for (JsonObject p : page(l, r)) {
			a.add(obj("product_id", s(p, "product_id"), "product_name", s(p, "product_name"), "cover_pic_thumb_name", pic(p),
					"total_sales", s(p, "total_sales"), "comment_count", "" + filter(mComments, "product_id", s(p, "product_id")).size(),
					"min_price", money(minPrice(p, "price")), "min_trade_price", money(minPrice(p, "trade_price"))));
		}
		return a;
	}

	private JsonElement productDetail(JsonObject u, String id) {
		JsonObject p = product(id);
		// 每看一次详情, 人气加一
		p.addProperty("popularity", "" + (toInt(s(p, "popularity"), 0) + 1));
		JsonObject c = u == null ? null : collectOf(u, id);
		JsonArray pics = new JsonArray();
		for (JsonElement e : p.getAsJsonArray("pics")) {
			pics.add(obj("pic_name", e.getAsString()));
		}
		String page = "detail_" + id + ".html";
		return obj("product_id", id, "shop_id", s(p, "shop_id"), "product_name", s(p, "product_name"),
				"min_price", money(minPrice(p, "price")), "min_trade_price", money(minPrice(p, "trade_price")),
				"comment_count", "" + filter(mComments, "product_id", id).size(), "total_sales", s(p, "total_sales"),
				"contact", s(find(mShops, "shop_id", s(p, "shop_id")), "contact"), "cart_count", "" + (u == null ? 0 : cartCount(u)),
				"is_collect", c == null ? "2" : "1", "collect_id", c == null ? "" : s(c, "collect_id"),
				"has_sub", p.has("types") ? "1" : "2", "product_pics", pics, "product_detail", page,
				"share_url", getBaseUrl() + "/file/" + page);
	}

	/** 规格: 价格按用户身份 (金牌会员看批发价) */
	private JsonElement productTypes(JsonObject u, String id) {
		JsonObject p = product(id);
		if (!p.has("types")) {
			return obj("first_type_name", "", "second_type_name", "", "sub_product_id", s(p, "sub_product_id"), "types", new JsonArray());
		}
		JsonArray types = new JsonArray();
		for (JsonObject g : list(p, "types")) {
			JsonArray subs = new JsonArray();
			double min = Double.MAX_VALUE;
			for (JsonObject v : list(g, "subs")) {
				// 没有第二级名称的就是这一组本身, 不列为第二级
				if (v.has("sub_second_type_name")) {
					subs.add(obj("sub_second_type_id", s(v, "sub_second_type_id"), "sub_second_type_name", s(v, "sub_second_type_name"),
							"price", price(v, u), "sub_product_id", s(v, "sub_product_id")));
				}
				min = Math.min(min, toDouble(price(v, u)));
			}
			types.add(obj("sub_first_type_id", s(g, "sub_first_type_id"), "sub_first_type_name", s(g, "sub_first_type_name"),
					"price", money(min), "sub_product_id", s(list(g, "subs").get(0), "sub_product_id"), "sub_second_types", subs));
		}
		return obj("first_type_name", s(p, "first_type_name"), "second_type_name", s(p, "second_type_name"),
				"sub_product_id", s(list(list(p, "types").get(0), "subs").get(0), "sub_product_id"), "types", types);
	}

	private JsonElement productComments(Req r) {
		product(r.get("product_id"));
		List<JsonObject> l = filter(mComments, "product_id", r.get("product_id"));
		sort(l, "create_time", true);
		JsonArray a = new JsonArray();
		for (JsonObject c : page(l, r)) {
			JsonObject row = pick(line(s(c, "sub_product_id"), 1, null), "first_type_name", "sub_first_type_name", "second_type_name", "sub_second_type_name");
			JsonObject who = find(mUsers, "user_id", s(c, "user_id"));
			row.addProperty("user_name", who == null ? "匿名用户" : s(who, "phone"));
			row.addProperty("create_time", time(c, "yyyy-MM-dd HH:mm"));
			row.addProperty("comment_content", s(c, "content"));
			JsonArray pics = new JsonArray();
			for (String pic : strings(c, "pics")) {
				pics.add(obj("pic_name", pic, "pic_thumb_name", pic));
			}
			row.add("comment_pics", pics);
			a.add(row);
		}
		return a;
	}

	// ---------------- 门店 ----------------

	private JsonElement shops(Req r) {
		final double[] here = lonLat(r);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject sh : mShops) {
			if (r.get("industry_id").isEmpty() || r.get("industry_id").equals(s(sh, "industry_id"))) {
				l.add(sh);
			}
		}
		if (here != null) {
			Collections.sort(l, new Comparator<JsonObject>() {
				@Override
				public int compare(JsonObject a, JsonObject b) {
					return Double.compare(meters(a, here), meters(b, here));
				}
			});
		}
		if (!r.get("score_sort").isEmpty()) {
			sort(l, "shop_score", "DESC".equalsIgnoreCase(r.get("score_sort")));
		}
		JsonArray a = new JsonArray();
		for (JsonObject sh : page(l, r)) {
			JsonObject row = pick(sh, "shop_id", "shop_name", "shop_address", "pic_thumb_name", "shop_score");
			row.addProperty("distince", distance(sh, here));
			a.add(row);
		}
		return a;
	}

	private JsonElement shopDetail(Req r) {
		JsonObject sh = find(mShops, "shop_id", r.get("shop_id"));
		if (sh == null) {
			throw fail("店铺不存在");
		}
		int sales = 0;
		for (JsonObject p : filter(mProducts, "shop_id", s(sh, "shop_id"))) {
			sales += toInt(s(p, "total_sales"), 0);
		}
		JsonArray pics = new JsonArray();
		for (String pic : strings(sh, "shop_pics")) {
			pics.add(obj("pic_name", pic));
		}
		JsonObject o = pick(sh, "shop_name", "logo_pic_name", "shop_address", "contact", "shop_intro", "lon", "lat");
		o.addProperty("distince", distance(sh, lonLat(r)));
		o.addProperty("total_sales", "" + sales);
		o.add("shop_pics", pics);
		return o;
	}

	private static double[] lonLat(Req r) {
		try {
			return new double[] { Double.parseDouble(r.get("lon")), Double.parseDouble(r.get("lat")) };
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static double meters(JsonObject sh, double[] here) {
		double la1 = Math.toRadians(here[1]), la2 = Math.toRadians(toDouble(s(sh, "lat")));
		double dLa = la2 - la1, dLo = Math.toRadians(toDouble(s(sh, "lon")) - here[0]);
		double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(h));
	}

	private static String distance(JsonObject sh, double[] here) {
		if (here == null) {
			return "";
		}
		double m = meters(sh, here);
		return m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
	}

	// ---------------- 购物车 ----------------

	private JsonElement addCarts(JsonObject u, Req r) {
		String sku = r.get("product_id");
		if (!mSkus.containsKey(sku)) {
			throw fail("商品不存在");
		}
		int num = toInt(r.get("num"), 0);
		if (num <= 0) {
			throw fail("商品数量不正确");
		}
		JsonObject c = null;
		for (JsonObject x : filter(mCarts, "user_id", s(u, "user_id"))) {
			if (sku.equals(s(x, "sub_product_id"))) {
				c = x;
			}
		}
		if (c == null) {
			mCarts.add(obj("cart_id", nextId(), "user_id", s(u, "user_id"), "sub_product_id", sku, "num", "" + num));
		} else {
			c.addProperty("num", "" + (toInt(s(c, "num"), 0) + num));
		}
		return obj("cart_num", "" + cartCount(u));
	}

	private JsonElement carts(JsonObject u, Req r) {
		Map<String, JsonArray> byShop = new LinkedHashMap<>();
		for (JsonObject c : filter(mCarts, "user_id", s(u, "user_id"))) {
			JsonObject l = line(s(c, "sub_product_id"), toInt(s(c, "num"), 1), u);
			JsonObject row = productRow(l);
			row.addProperty("cart_id", s(c, "cart_id"));
			if (!byShop.containsKey(s(l, "shop_id"))) {
				byShop.put(s(l, "shop_id"), new JsonArray());
			}
			byShop.get(s(l, "shop_id")).add(row);
		}
		List<JsonObject> rows = new ArrayList<>();
		for (Map.Entry<String, JsonArray> e : byShop.entrySet()) {
			rows.add(obj("shop_name", s(find(mShops, "shop_id", e.getKey()), "shop_name"), "products", e.getValue()));
		}
		return arr(page(rows, r));
	}

	private JsonElement updateCartNum(JsonObject u, Req r) {
		JsonObject c = own(mCarts, "cart_id", r.get("cart_id"), u);
		if (c == null) {
			throw fail("购物车里没有这件商品");
		}
		int num = toInt(r.get("num"), 0);
		if (num <= 0) {
			throw fail("商品数量不正确");
		}
		c.addProperty("num", "" + num);
		return null;
	}

	private JsonElement deleteCart(JsonObject u, String ids) {
		List<JsonObject> gone = owned(mCarts, "cart_id", ids, u);
		if (gone.isEmpty()) {
			throw fail("购物车里没有这件商品");
		}
		mCarts.removeAll(gone);
		return null;
	}

	private int cartCount(JsonObject u) {
		return filter(mCarts, "user_id", s(u, "user_id")).size();
	}

	// ---------------- 订单 ----------------

	/** 要下单的商品行: 购物车 id (逗号分隔) 或 规格 id + 数量 */
	private List<JsonObject> wanted(JsonObject u, String cartIds, String sku, String num, List<JsonObject> carts) {
		List<JsonObject> lines = new ArrayList<>();
		if (!cartIds.isEmpty()) {
			for (String id : cartIds.split(",")) {
				JsonObject c = own(mCarts, "cart_id", id.trim(), u);
				if (c == null) {
					throw fail("购物车里没有这件商品");
				}
				carts.add(c);
				lines.add(line(s(c, "sub_product_id"), toInt(s(c, "num"), 1), u));
			}
		} else if (!sku.isEmpty()) {
			if (!mSkus.containsKey(sku)) {
				throw fail("商品不存在");
			}
			if (toInt(num, 0) <= 0) {
				throw fail("商品数量不正确");
			}
			lines.add(line(sku, toInt(num, 0), u));
		}
		if (lines.isEmpty()) {
			throw fail("请选择要购买的商品");
		}
		return lines;
	}

	private JsonElement showConfirmOrders(JsonObject u, Req r) {
		List<JsonObject> lines;
		if (!r.get("order_id").isEmpty()) {
			JsonObject o = order(u, "order_id", r.get("order_id"));
			if (!"1".equals(s(o, "order_status"))) {
				throw fail("订单已支付或已关闭");
			}
			lines = list(o, "lines");
		} else {
			lines = wanted(u, r.get("cart_ids"), r.get("sub_product_id"), r.get("num"), new ArrayList<JsonObject>());
		}
		Map<String, JsonArray> byShop = new LinkedHashMap<>();
		double total = 0;
		for (JsonObject l : lines) {
			if (!byShop.containsKey(s(l, "shop_id"))) {
				byShop.put(s(l, "shop_id"), new JsonArray());
			}
			byShop.get(s(l, "shop_id")).add(productRow(l));
			total += toDouble(s(l, "price")) * toInt(s(l, "num"), 0);
		}
		JsonArray shopOrders = new JsonArray();
		for (Map.Entry<String, JsonArray> e : byShop.entrySet()) {
			JsonObject sh = find(mShops, "shop_id", e.getKey());
			shopOrders.add(obj("shop_name", s(sh, "shop_name"), "courier", s(sh, "courier"), "products", e.getValue()));
		}
		JsonObject c = null;
		for (JsonObject x : filter(mConsignees, "user_id", s(u, "user_id"))) {
			if ("1".equals(s(x, "is_default"))) {
				c = x;
			}
		}
		return obj("consignee_id", s(c, "consignee_id"), "consignee_name", s(c, "consignee_name"), "consignee_phone", s(c, "consignee_phone"),
				"consignee_address", fullAddress(c), "balance", s(u, "balance"), "total_price", money(total), "shop_orders", shopOrders);
	}

	private JsonElement confirmOrders(JsonObject u, Req r) {
		List<JsonObject> orders = new ArrayList<>();
		if ("2".equals(r.get("order_type"))) {
			// 升级金牌会员
			if (gold(u)) {
				throw fail("您已经是金牌会员");
			}
			JsonObject l = obj("product_id", "", "sub_product_id", "", "shop_id", "", "product_name", "升级金牌会员", "pic_thumb_name", "",
					"first_type_name", "", "sub_first_type_name", "", "second_type_name", "", "sub_second_type_name", "",
					"num", "1", "price", s(mSeed, "upgrade_price"), "order_product_id", nextId(), "commented", "0");
			JsonArray lines = new JsonArray();
			lines.add(l);
			orders.add(newOrder(u, "2", "", lines, null));
		} else {
			JsonObject c = own(mConsignees, "consignee_id", r.get("consignee_id"), u);
			if (c == null) {
				throw fail("请选择收货地址");
			}
			if (!r.get("order_id").isEmpty()) {
				JsonObject o = order(u, "order_id", r.get("order_id"));
				if (!"1".equals(s(o, "order_status"))) {
					throw fail("订单已支付或已关闭");
				}
				setConsignee(o, c);
				orders.add(o);
			} else {
				List<JsonObject> carts = new ArrayList<>();
				Map<String, JsonArray> byShop = new LinkedHashMap<>();
				for (JsonObject l : wanted(u, r.get("cart_ids"), r.get("product_id"), r.get("num"), carts)) {
					l.addProperty("order_product_id", nextId());
					l.addProperty("commented", "0");
					if (!byShop.containsKey(s(l, "shop_id"))) {
						byShop.put(s(l, "shop_id"), new JsonArray());
					}
					byShop.get(s(l, "shop_id")).add(l);
				}
				for (Map.Entry<String, JsonArray> e : byShop.entrySet()) {
					orders.add(newOrder(u, "1", e.getKey(), e.getValue(), c));
				}
				mCarts.removeAll(carts);
			}
		}
		// 多个门店的订单一起付: 给它们一个共同的支付单号
		String sn = s(orders.get(0), "order_sn");
		if (orders.size() > 1) {
			sn = "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
			for (JsonObject o : orders) {
				o.addProperty("pay_sn", sn);
			}
		}
		double total = total(orders);
		if ("1".equals(r.get("use_balance")) && toDouble(s(u, "balance")) >= total - 0.001) {
			pay(u, orders);
		}
		return obj("order_sn", sn, "total_money", money(total));
	}

	private JsonObject newOrder(JsonObject u, String type, String shopId, JsonArray lines, JsonObject consignee) {
		String id = nextId();
		JsonObject o = obj("order_id", id, "order_sn", "TC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
				"user_id", s(u, "user_id"), "shop_id", shopId, "order_type", type, "order_status", "1",
				"create_time", "" + System.currentTimeMillis(), "express_name", "", "express_no", "", "pay_sn", "", "deleted", "0", "lines", lines);
		setConsignee(o, consignee);
		mOrders.add(o);
		return o;
	}

	private void setConsignee(JsonObject o, JsonObject c) {
		o.addProperty("consignee_name", s(c, "consignee_name"));
		o.addProperty("consignee_phone", s(c, "consignee_phone"));
		o.addProperty("consignee_address", fullAddress(c));
	}

	/** 付款: 从余额扣 (记账单), 订单变待发货; 升级订单使用户成为金牌会员 */
	private void pay(JsonObject u, List<JsonObject> orders) {
		double total = total(orders);
		double balance = toDouble(s(u, "balance"));
		if (balance < total - 0.001) {
			throw fail("余额不足");
		}
		u.addProperty("balance", money(balance - total));
		addBill(u, "3", "-" + money(total));
		for (JsonObject o : orders) {
			if ("2".equals(s(o, "order_type"))) {
				u.addProperty("identity", "4");
				o.addProperty("order_status", "4");
				continue;
			}
			o.addProperty("order_status", "2");
			for (JsonObject l : list(o, "lines")) {
				JsonObject p = find(mProducts, "product_id", s(l, "product_id"));
				if (p != null) {
					p.addProperty("total_sales", "" + (toInt(s(p, "total_sales"), 0) + toInt(s(l, "num"), 0)));
				}
			}
		}
	}

	private JsonElement orderPay(JsonObject u, Req r) {
		String sn = r.get("order_sn");
		List<JsonObject> os = new ArrayList<>();
		for (JsonObject o : filter(mOrders, "user_id", s(u, "user_id"))) {
			if (!sn.isEmpty() && (sn.equals(s(o, "order_sn")) || sn.equals(s(o, "pay_sn"))) && !"1".equals(s(o, "deleted"))) {
				os.add(o);
			}
		}
		if (os.isEmpty()) {
			throw fail("订单不存在");
		}
		for (JsonObject o : os) {
			if (!"1".equals(s(o, "order_status"))) {
				throw fail("订单已支付或已关闭");
			}
		}
		String type = r.get("type");
		if ("2".equals(type)) {
			pay(u, os);
		} else if (!"1".equals(type) && !"3".equals(type)) {
			throw fail("请选择支付方式");
		}
		// 支付宝/微信: 付款方只需要订单号, 金额由客户端给出
		return obj("order_Sn", sn);
	}

	/** type: 0 全部, 1 待付款, 2 待发货, 3 待收货, 4 待评价 (MyOrderActivity 的标签); 其他值按订单状态 */
	private JsonElement myOrders(JsonObject u, Req r) {
		String type = r.get("type");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : goodsOrders(u)) {
			if (type.isEmpty() || "0".equals(type) || type.equals(s(o, "order_status"))) {
				l.add(o);
			}
		}
		JsonArray a = new JsonArray();
		for (JsonObject o : page(l, r)) {
			JsonObject row = pick(o, "order_id", "order_sn", "order_status");
			row.addProperty("shop_name", shopName(o));
			row.add("products", prods(o));
			a.add(row);
		}
		return a;
	}

	private JsonElement orderDetail(JsonObject u, String id) {
		JsonObject o = order(u, "order_id", id);
		JsonObject sh = find(mShops, "shop_id", s(o, "shop_id"));
		JsonObject d = pick(o, "order_sn", "express_no", "express_name", "order_status");
		d.addProperty("create_time", time(o, "yyyy-MM-dd HH:mm"));
		d.addProperty("contract", sh == null ? s(mSeed, "service_phone") : s(sh, "contact"));
		d.addProperty("shop_name", shopName(o));
		d.add("products", prods(o));
		return d;
	}

	private JsonElement cancelOrder(JsonObject u, String sn) {
		JsonObject o = order(u, "order_sn", sn);
		if (!"1".equals(s(o, "order_status"))) {
			throw fail("只有待付款的订单可以取消");
		}
		o.addProperty("order_status", "7");
		return null;
	}

	private JsonElement deleteOrders(JsonObject u, String sn) {
		JsonObject o = order(u, "order_sn", sn);
		if ("2".equals(s(o, "order_status")) || "3".equals(s(o, "order_status"))) {
			throw fail("订单正在进行中，不能删除");
		}
		o.addProperty("deleted", "1");
		return null;
	}

	private JsonElement confirmReceiving(JsonObject u, Req r) {
		JsonObject o = order(u, "order_sn", r.get("order_sn"));
		checkPassword(u, r);
		if (!"3".equals(s(o, "order_status"))) {
			throw fail("订单不是待收货状态");
		}
		o.addProperty("order_status", "4");
		return null;
	}

	private JsonElement toCommentPage(JsonObject u, Req r) {
		JsonObject o = order(u, "order_id", r.get("order_id"));
		if (!"4".equals(s(o, "order_status")) && !"5".equals(s(o, "order_status"))) {
			throw fail("订单还不能评价");
		}
		JsonArray a = new JsonArray();
		for (JsonObject l : page(list(o, "lines"), r)) {
			JsonObject row = pick(l, "order_product_id", "product_name", "pic_thumb_name");
			row.addProperty("order_status", "1".equals(s(l, "commented")) ? "5" : s(o, "order_status"));
			a.add(row);
		}
		return a;
	}

	private JsonElement addComment(JsonObject u, Req r) {
		JsonObject order = null, line = null;
		for (JsonObject o : goodsOrders(u)) {
			for (JsonObject l : list(o, "lines")) {
				if (s(l, "order_product_id").equals(r.get("order_product_id"))) {
					order = o;
					line = l;
				}
			}
		}
		if (line == null) {
			throw fail("订单商品不存在");
		}
		if ("1".equals(s(line, "commented"))) {
			throw fail("这件商品已经评价过了");
		}
		if (!"4".equals(s(order, "order_status"))) {
			throw fail("确认收货后才能评价");
		}
		if (r.get("content").isEmpty()) {
			throw fail("请填写评论内容");
		}
		JsonArray pics = new JsonArray();
		for (Part f : r.files) {
			if ("pics".equals(f.name)) {
				pics.add(store(f));
			}
		}
		double score = r.get("score").isEmpty() ? 5 : toDouble(r.get("score"));
		mComments.add(obj("comment_id", nextId(), "product_id", s(line, "product_id"), "user_id", s(u, "user_id"),
				"sub_product_id", s(line, "sub_product_id"), "content", r.get("content"), "score", "" + score,
				"create_time", "" + System.currentTimeMillis(), "pics", pics));
		line.addProperty("commented", "1");
		boolean all = true;
		for (JsonObject l : list(order, "lines")) {
			all &= "1".equals(s(l, "commented"));
		}
		if (all) {
			order.addProperty("order_status", "5");
		}
		return null;
	}

	/** 用户的商品订单 (不含升级订单和已删除的), 新的在前 */
	private List<JsonObject> goodsOrders(JsonObject u) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : filter(mOrders, "user_id", s(u, "user_id"))) {
			if ("1".equals(s(o, "order_type")) && !"1".equals(s(o, "deleted"))) {
				l.add(o);
			}
		}
		sort(l, "create_time", true);
		return l;
	}

	private JsonObject order(JsonObject u, String key, String value) {
		for (JsonObject o : filter(mOrders, "user_id", s(u, "user_id"))) {
			if (!value.isEmpty() && value.equals(s(o, key)) && !"1".equals(s(o, "deleted"))) {
				return o;
			}
		}
		throw fail("订单不存在");
	}

	private double total(List<JsonObject> orders) {
		double t = 0;
		for (JsonObject o : orders) {
			for (JsonObject l : list(o, "lines")) {
				t += toDouble(s(l, "price")) * toInt(s(l, "num"), 0);
			}
		}
		return t;
	}

	private String shopName(JsonObject o) {
		JsonObject sh = find(mShops, "shop_id", s(o, "shop_id"));
		return sh == null ? "同城乐购" : s(sh, "shop_name");
	}

	private static JsonArray prods(JsonObject o) {
		JsonArray a = new JsonArray();
		for (JsonObject l : list(o, "lines")) {
			a.add(productRow(l));
		}
		return a;
	}

	/** 一个商品行: 规格名称和当前用户的单价 */
	private JsonObject line(String sku, int num, JsonObject u) {
		JsonObject[] entry = mSkus.get(sku);
		JsonObject p = entry[0], g = entry[1], v = entry[2];
		return obj("product_id", s(p, "product_id"), "sub_product_id", sku, "shop_id", s(p, "shop_id"),
				"product_name", s(p, "product_name"), "pic_thumb_name", pic(p),
				"first_type_name", g == null ? "" : s(p, "first_type_name"), "sub_first_type_name", s(g, "sub_first_type_name"),
				"second_type_name", v == null ? "" : s(p, "second_type_name"), "sub_second_type_name", s(v, "sub_second_type_name"),
				"num", "" + num, "price", price(v == null ? p : v, u));
	}

	private static JsonObject productRow(JsonObject l) {
		return pick(l, "product_name", "pic_thumb_name", "first_type_name", "sub_first_type_name", "second_type_name",
				"sub_second_type_name", "num", "price");
	}

	// ---------------- 账户 ----------------

	private JsonElement login(Req r) {
		if (r.get("phone").isEmpty() || r.get("password").isEmpty()) {
			throw fail("请输入手机号和密码");
		}
		JsonObject u = find(mUsers, "phone", r.get("phone"));
		if (u == null) {
			throw fail("该手机号还没有注册");
		}
		if (!md5(s(u, "password")).equalsIgnoreCase(r.get("password"))) {
			throw fail("密码错误");
		}
		return pick(u, "user_id", "name", "nickname", "head_pic", "identity");
	}

	private JsonElement userCenter(JsonObject u) {
		int[] byStatus = new int[8];
		for (JsonObject o : goodsOrders(u)) {
			byStatus[toInt(s(o, "order_status"), 0)]++;
		}
		// 与 PersonalFragment 一致: wait_shipments_count 显示在"待发货", wait_delivery_count 在"待收货"
		return obj("balance", s(u, "balance"), "collect_count", "" + filter(mCollects, "user_id", s(u, "user_id")).size(),
				"cart_count", "" + cartCount(u), "wait_comment_count", "" + byStatus[4], "identity", s(u, "identity"),
				"wait_delivery_count", "" + byStatus[3], "wait_shipments_count", "" + byStatus[2], "wait_payment_count", "" + byStatus[1]);
	}

	private JsonElement consignees(JsonObject u, Req r) {
		List<JsonObject> l = filter(mConsignees, "user_id", s(u, "user_id"));
		Collections.reverse(l);
		sort(l, "is_default", false);
		JsonArray a = new JsonArray();
		for (JsonObject c : page(l, r)) {
			JsonObject row = c.deepCopy();
			row.remove("user_id");
			a.add(row);
		}
		return a;
	}

	private JsonElement addUpdateConsignee(JsonObject u, Req r) {
		if (r.get("name").isEmpty() || r.get("phone").isEmpty() || r.get("province_name").isEmpty() || r.get("address").isEmpty()) {
			throw fail("请填写完整的收货地址");
		}
		JsonObject c;
		if (r.params.containsKey("consignee_id")) {
			c = own(mConsignees, "consignee_id", r.get("consignee_id"), u);
			if (c == null) {
				throw fail("收货地址不存在");
			}
		} else {
			c = obj("consignee_id", nextId(), "user_id", s(u, "user_id"),
					"is_default", filter(mConsignees, "user_id", s(u, "user_id")).isEmpty() ? "1" : "2");
			mConsignees.add(c);
		}
		c.addProperty("consignee_name", r.get("name"));
		c.addProperty("consignee_phone", r.get("phone"));
		c.addProperty("consignee_address", r.get("address"));
		for (String k : new String[] { "province_id", "province_name", "city_id", "city_name", "area_id", "area_name", "post_code" }) {
			c.addProperty(k, r.get(k));
		}
		return null;
	}

	private JsonElement deleteConsignee(JsonObject u, String ids) {
		List<JsonObject> gone = owned(mConsignees, "consignee_id", ids, u);
		if (gone.isEmpty()) {
			throw fail("收货地址不存在");
		}
		mConsignees.removeAll(gone);
		// 删掉了默认地址: 剩下的第一个成为默认
		List<JsonObject> left = filter(mConsignees, "user_id", s(u, "user_id"));
		if (!left.isEmpty() && filter(left, "is_default", "1").isEmpty()) {
			left.get(0).addProperty("is_default", "1");
		}
		return null;
	}

	private JsonElement setDefaultConsignee(JsonObject u, String id) {
		JsonObject c = own(mConsignees, "consignee_id", id, u);
		if (c == null) {
			throw fail("收货地址不存在");
		}
		for (JsonObject x : filter(mConsignees, "user_id", s(u, "user_id"))) {
			x.addProperty("is_default", x == c ? "1" : "2");
		}
		return null;
	}

	private static String fullAddress(JsonObject c) {
		StringBuilder sb = new StringBuilder();
		for (String k : new String[] { "province_name", "city_name", "area_name", "consignee_address" }) {
			if (!s(c, k).isEmpty()) {
				sb.append(sb.length() > 0 ? " " : "").append(s(c, k));
			}
		}
		return sb.toString();
	}

	private JsonElement provinces() {
		JsonArray a = new JsonArray();
		for (JsonObject p : list(mSeed, "provinces")) {
			a.add(pick(p, "province_id", "province_name"));
		}
		return a;
	}

	/** type 1: 省的下级 (北京等直辖市为区); type 2: 市的下级区 */
	private JsonElement regions(String parent, String type) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject p : list(mSeed, "provinces")) {
			if ("1".equals(type) && parent.equals(s(p, "province_id"))) {
				l = list(p, "cities");
			}
			for (JsonObject c : list(p, "cities")) {
				if ("2".equals(type) && parent.equals(s(c, "region_id"))) {
					l = list(c, "areas");
				}
			}
		}
		JsonArray a = new JsonArray();
		for (JsonObject x : l) {
			a.add(pick(x, "region_id", "region_name"));
		}
		return a;
	}

	private JsonElement myBalanceBill(JsonObject u, Req r) {
		List<JsonObject> l = filter(mBills, "user_id", s(u, "user_id"));
		sort(l, "create_time", true);
		JsonArray a = new JsonArray();
		for (JsonObject b : page(l, r)) {
			JsonObject row = pick(b, "bill_type", "bill_money");
			row.addProperty("create_time", time(b, "yyyy-MM-dd HH:mm:ss"));
			a.add(row);
		}
		return a;
	}

	private void addBill(JsonObject u, String type, String money) {
		mBills.add(obj("user_id", s(u, "user_id"), "bill_type", type, "bill_money", money, "create_time", "" + System.currentTimeMillis()));
	}

	private JsonElement withdrawal(JsonObject u, Req r) {
		checkPassword(u, r);
		if (r.get("name").isEmpty() || r.get("target_sn").isEmpty()) {
			throw fail("请填写提现账户");
		}
		double money = toDouble(r.get("money"));
		if (!(money > 0)) {
			throw fail("提现金额不正确");
		}
		double balance = toDouble(s(u, "balance"));
		if (money > balance + 0.001) {
			throw fail("余额不足");
		}
		u.addProperty("balance", money(balance - money));
		addBill(u, "2", "-" + money(money));
		mWithdrawals.add(obj("user_id", s(u, "user_id"), "name", r.get("name"), "phone", r.get("phone"), "type", r.get("type"),
				"target_sn", r.get("target_sn"), "money", money(money), "create_time", "" + System.currentTimeMillis()));
		return null;
	}

	private void checkPassword(JsonObject u, Req r) {
		if (!md5(s(u, "password")).equalsIgnoreCase(r.get("password"))) {
			throw fail("密码错误");
		}
	}

	private JsonElement collect(JsonObject u, Req r) {
		String id = r.get("record_id");
		product(id);
		JsonObject c = collectOf(u, id);
		if (c == null) {
			c = obj("collect_id", nextId(), "user_id", s(u, "user_id"), "record_id", id, "record_type", r.get("record_type"));
			mCollects.add(c);
		}
		return new JsonPrimitive(s(c, "collect_id"));
	}

	private JsonObject collectOf(JsonObject u, String productId) {
		for (JsonObject c : filter(mCollects, "user_id", s(u, "user_id"))) {
			if (productId.equals(s(c, "record_id"))) {
				return c;
			}
		}
		return null;
	}

	private JsonElement cancelCollect(JsonObject u, String ids) {
		List<JsonObject> gone = owned(mCollects, "collect_id", ids, u);
		if (gone.isEmpty()) {
			throw fail("收藏不存在");
		}
		mCollects.removeAll(gone);
		return null;
	}

	private JsonElement myCollects(JsonObject u, Req r) {
		List<JsonObject> l = filter(mCollects, "user_id", s(u, "user_id"));
		Collections.reverse(l);
		JsonArray a = new JsonArray();
		for (JsonObject c : page(l, r)) {
			JsonObject p = find(mProducts, "product_id", s(c, "record_id"));
			a.add(obj("collect_id", s(c, "collect_id"), "record_id", s(c, "record_id"), "product_name", s(p, "product_name"),
					"pic_thumb_name", pic(p), "total_sales", s(p, "total_sales"),
					"comment_num", "" + filter(mComments, "product_id", s(c, "record_id")).size(),
					"price", money(minPrice(p, "price")), "trade_price", money(minPrice(p, "trade_price"))));
		}
		return a;
	}

	private List<JsonObject> members(JsonObject u) {
		List<JsonObject> l = filter(mUsers, "recommender", s(u, "user_id"));
		sort(l, "create_time", true);
		return l;
	}

	private JsonElement recommendMembers(JsonObject u, Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject m : page(members(u), r)) {
			a.add(obj("nickName", s(m, "nickname"), "user_sn", s(m, "user_sn"), "phone", s(m, "phone"), "create_time", time(m, "yyyy-MM-dd")));
		}
		return a;
	}

	private JsonElement recommendEarnings(JsonObject u, Req r) {
		List<JsonObject> l = filter(mEarnings, "user_id", s(u, "user_id"));
		sort(l, "create_time", true);
		JsonArray a = new JsonArray();
		for (JsonObject e : page(l, r)) {
			a.add(obj("user_sn", s(find(mUsers, "user_id", s(e, "member_id")), "user_sn"), "agent_income", s(e, "agent_income"),
					"create_time", time(e, "yyyy-MM-dd")));
		}
		return a;
	}

	private JsonElement applyShop(JsonObject u, Req r) {
		if (r.get("shop_name").isEmpty()) {
			throw fail("请填写店铺名称");
		}
		if (find(list(mSeed, "industrys"), "industry_id", r.get("industry_id")) == null) {
			throw fail("请选择行业");
		}
		if (!filter(mApplies, "user_id", s(u, "user_id")).isEmpty()) {
			throw fail("您的入驻申请正在审核中");
		}
		JsonObject apply = obj("apply_id", nextId(), "user_id", s(u, "user_id"), "business_license", "");
		for (String k : new String[] { "shop_name", "industry_id", "operated_age", "wechat", "qq", "email", "lon", "lat", "address", "simple_address" }) {
			apply.addProperty(k, r.get(k));
		}
		for (Part f : r.files) {
			if ("business_license".equals(f.name)) {
				apply.addProperty("business_license", store(f));
			}
		}
		mApplies.add(apply);
		return null;
	}

	private JsonElement advice(JsonObject u, Req r) {
		if (r.get("content").isEmpty()) {
			throw fail("请填写反馈内容");
		}
		mAdvices.add(obj("user_id", s(u, "user_id"), "contact", r.get("contact"), "content", r.get("content"),
				"create_time", "" + System.currentTimeMillis()));
		return null;
	}

	private JsonElement myMessage(String ids) {
		JsonArray a = new JsonArray();
		for (String id : ids.split(",")) {
			JsonObject m = find(mMessages, "msg_id", id.trim());
			if (m != null) {
				a.add(obj("msg_id", s(m, "msg_id"), "title", s(m, "title"), "content", s(m, "content"), "time", time(m, "yyyy-MM-dd HH:mm:ss")));
			}
		}
		return a;
	}

	// ---------------- helpers ----------------

	private static JsonObject need(JsonObject u) {
		if (u == null) {
			throw new Refuse(2, "请先登录");
		}
		return u;
	}

	private static Refuse fail(String msg) {
		return new Refuse(1, msg);
	}

	private JsonObject product(String id) {
		JsonObject p = find(mProducts, "product_id", id);
		if (p == null) {
			throw fail("商品不存在");
		}
		return p;
	}

	private static boolean gold(JsonObject u) {
		return "4".equals(s(u, "identity")) || "5".equals(s(u, "identity"));
	}

	/** 金牌会员 (身份 4, 5) 按批发价, 其他按零售价 */
	private static String price(JsonObject holder, JsonObject u) {
		return s(holder, u != null && gold(u) ? "trade_price" : "price");
	}

	private static double minPrice(JsonObject p, String key) {
		if (p == null) {
			return 0;
		}
		if (!p.has("types")) {
			return toDouble(s(p, key));
		}
		double min = Double.MAX_VALUE;
		for (JsonObject g : list(p, "types")) {
			for (JsonObject v : list(g, "subs")) {
				min = Math.min(min, toDouble(s(v, key)));
			}
		}
		return min;
	}

	private static String pic(JsonObject p) {
		return p == null || p.getAsJsonArray("pics").size() == 0 ? "" : p.getAsJsonArray("pics").get(0).getAsString();
	}

	private String nextId() {
		return "" + (mNextId++);
	}

	private static String s(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
	}

	private static String time(JsonObject o, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(s(o, "create_time"))));
	}

	private static String money(double d) {
		return String.format(Locale.US, "%.2f", d);
	}

	private static int toInt(String v, int def) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static double toDouble(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String md5(String plain) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** key/value pairs; values are String, JsonElement or a list of JsonObject */
	@SuppressWarnings("unchecked")
	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
					: v instanceof List ? arr((List<JsonObject>) v) : new JsonPrimitive(String.valueOf(v)));
		}
		return o;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.addProperty(k, s(from, k));
		}
		return o;
	}

	private static JsonArray arr(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject o : l) {
			a.add(o.deepCopy());
		}
		return a;
	}

	private static JsonArray rows(List<String> values, String key) {
		JsonArray a = new JsonArray();
		for (String v : values) {
			a.add(obj(key, v));
		}
		return a;
	}

	private static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<>();
		if (o != null && o.has(key)) {
			for (JsonElement e : o.getAsJsonArray(key)) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	private static List<String> strings(JsonObject o, String key) {
		List<String> l = new ArrayList<>();
		for (JsonElement e : o.getAsJsonArray(key)) {
			l.add(e.getAsString());
		}
		return l;
	}

	private static JsonObject find(List<JsonObject> l, String key, String value) {
		for (JsonObject o : l) {
			if (s(o, key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static List<JsonObject> filter(List<JsonObject> l, String key, String value) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : l) {
			if (s(o, key).equals(value)) {
				found.add(o);
			}
		}
		return found;
	}

	/** the record with this id, if it belongs to the user */
	private static JsonObject own(List<JsonObject> l, String key, String id, JsonObject u) {
		JsonObject o = find(l, key, id);
		return o != null && s(o, "user_id").equals(s(u, "user_id")) ? o : null;
	}

	/** the user's records among comma-separated ids */
	private static List<JsonObject> owned(List<JsonObject> l, String key, String ids, JsonObject u) {
		List<JsonObject> found = new ArrayList<>();
		for (String id : ids.split(",")) {
			JsonObject o = own(l, key, id.trim(), u);
			if (o != null) {
				found.add(o);
			}
		}
		return found;
	}

	/** stable sort by a numeric field */
	private static void sort(List<JsonObject> l, final String key, final boolean desc) {
		Collections.sort(l, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int c = Double.compare(toDouble(s(a, key)), toDouble(s(b, key)));
				return desc ? -c : c;
			}
		});
	}

	/** page (1-based) and size (default 20) */
	private static <T> List<T> page(List<T> l, Req r) {
		int size = toInt(r.get("size"), 20);
		if (size <= 0) {
			size = 20;
		}
		int from = (Math.max(1, toInt(r.get("page"), 1)) - 1) * size;
		return from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + size));
	}
}
