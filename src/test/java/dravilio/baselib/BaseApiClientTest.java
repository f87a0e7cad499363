/*
 * Runs the app's API clients against a JDK HttpServer on a free loopback port. Its handler answers
 * with whatever the reply field holds and records the last request's path and query. The test
 * class is itself the ApiCallback: each callback writes a tag-prefixed result string, and
 * callUserCenter clears that string and then waits until some callback sets it. The tests cover a
 * parsed success, a nonzero error code still delivered as success, a parse error, a network
 * failure after the server stops, and a synchronous call that throws AppException on bad JSON.
 */
package dravilio.baselib;

import static com.dravilio.mall.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dravilio.login.api.LoginApiClient;
import com.dravilio.login.bean.UserCenterBean;
import com.dravilio.mall.api.MallApiClient;
import com.dravilio.mall.bean.CartsBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

/**
 * 接口基类对本机 HTTP 服务: 解析成 bean, 错误码, 网络失败, 非法 JSON, mall.host 设置
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApiClientTest implements ApiCallback {

	HttpServer server;
	/**
	 * Volatile because the test thread writes reply and reads lastQuery while the server's handler
	 * thread does the opposite.
	 */
	volatile String reply;
	volatile String lastQuery;
	AppContext ac;

	/**
	 * Set by the callbacks; null means no callback has arrived yet.
	 */
	String result;
	NetResult res;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					// getQuery is null for a request without a query, which would record the path
					// followed by "?null".
					lastQuery = ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getQuery();
					byte[] b = reply.getBytes("UTF-8");
					// The length is the UTF-8 byte count, not the character count, since replies
					// carry Chinese text that takes more bytes than characters.
					ex.sendResponseHeaders(200, b.length);
					OutputStream out = ex.getResponseBody();
					out.write(b);
					out.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		// Set after start so the bound port is known; the API clients then send their requests
		// here.
		System.setProperty("mall.host", "http://127.0.0.1:" + server.getAddress().getPort());
		ac = (AppContext) RuntimeEnvironment.getApplication();
		// A saved login makes requests carry user_id=4 and the client key, both checked below.
		ac.saveLogin("4", "654321", "王芳", "芳", "", "4");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void callUserCenter() {
		// Cleared first so a result left by an earlier call cannot end the wait at once.
		result = null;
		ac.api.getApiClient(LoginApiClient.class).getUserCenter(this);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return result != null;
			}
		});
	}

	@Test
	public void okReplyIsParsedIntoTheBeanThroughTheHostSetting() {
		reply = "{\"error_code\":0,\"error_msg\":\"\",\"content\":{\"cart_count\":\"3\",\"balance\":\"520.00\"}}";
		callUserCenter();
		assertEquals("success:getUserCenter", result);
		UserCenterBean bean = (UserCenterBean) res;
		assertTrue(bean.isOK());
		assertEquals("3", bean.getContent().getCart_count());
		// 代码里的 203.0.113.10 换成了本机服务, 并带上了用户
		assertTrue(lastQuery, lastQuery.startsWith("/user_center?"));
		assertTrue(lastQuery, lastQuery.contains("user_id=4"));
		assertTrue(lastQuery, lastQuery.contains("client_key=" + ac.getClientKey()));
	}

	@Test
	public void errorCodeMalformedJsonAndNetworkFailure() {
		reply = "{\"error_code\":2,\"error_msg\":\"请先登录\"}";
		callUserCenter();
		// A nonzero error code still arrives through onApiSuccess; only isOK and error_code show
		// the failure.
		assertEquals("success:getUserCenter", result);
		assertFalse(res.isOK());
		assertEquals(2, res.error_code);

		reply = "<html>not json";
		callUserCenter();
		assertEquals("parseError:getUserCenter", result);

		// With the server stopped the connection fails, which must reach onApiFailure rather than
		// onParseError.
		server.stop(0);
		callUserCenter();
		assertEquals("failure:getUserCenter", result);
	}

	@Test
	public void syncCallParsesNestedLists() throws Exception {
		reply = "{\"error_code\":0,\"content\":[{\"shop_name\":\"鲜果坊\",\"products\":["
				+ "{\"cart_id\":\"7\",\"product_name\":\"苹果\",\"num\":\"2\"},{\"cart_id\":\"8\",\"product_name\":\"香蕉\",\"num\":\"1\"}]}]}";
		// The synchronous call blocks and returns the bean, so no waitFor is needed.
		CartsBean bean = ac.api.getApiClient(MallApiClient.class).getCarts("1");
		assertEquals("鲜果坊", bean.getContent().get(0).getShop_name());
		assertEquals("香蕉", bean.getContent().get(0).getProducts().get(1).getProduct_name());
		assertEquals("2", bean.getContent().get(0).getProducts().get(0).getNum());
		assertTrue(lastQuery, lastQuery.startsWith("/carts?") && lastQuery.contains("page=1"));

		// Truncated JSON; the synchronous call must throw an AppException of TYPE_JSON instead of
		// returning a bean.
		reply = "{\"error_code\":0,\"content\":[";
		try {
			ac.api.getApiClient(MallApiClient.class).getCarts("1");
			throw new AssertionError("malformed JSON must throw");
		} catch (AppException e) {
			assertEquals(AppException.TYPE_JSON, e.getType());
		}
	}

	/**
	 * Start and progress are not checked; only the final callback sets result.
	 */
	@Override
	public void onApiStart(String tag) {
	}

	@Override
	public void onApiLoading(long count, long current, String tag) {
	}

	@Override
	public void onApiSuccess(NetResult res, String tag) {
		this.res = res;
		result = "success:" + tag;
	}

	@Override
	public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
		result = "failure:" + tag;
	}

	@Override
	public void onParseError(String tag) {
		result = "parseError:" + tag;
	}
}
