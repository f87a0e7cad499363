/*
 * Application object that pages reach through getApplication() for app-wide state: the logged-in
 * user, the API client registry, request parameters, URL rewriting, background image loading,
 * boolean settings and search history. User fields live in memory and in one private prefs file.
 * onCreate reloads them, and saveLogin, saveIdentity and logout write both copies together.
 * isRequireLogin and handleErrorCode open the page given to setLogin. setImage resolves an address
 * with getUrl, downloads it on a small thread pool and posts the bitmap to the main thread, where
 * a per-view map decides whether it is still wanted.
 */
package dravilio.baselib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravilio.fastdevelop.afinal.http.AjaxParams;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import dravilio.baselib.api.BaseApiClient;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.Md5Utils;

/**
 * 应用基类: 接口、登录用户、图片加载、本地设置
 */
public class AppContext extends Application {

	// 代码中的服务器地址; 设置了 mall.host 时换成它
	private static final String HOST = "http://203.0.113.10";

	/**
	 * One prefs file holds the user fields, cart count, boolean settings and the search history.
	 */
	private static final String PREF_NAME = "baselib";
	/**
	 * The history is stored under this key as a JSON array of strings.
	 */
	private static final String KEY_HISTORY = "search_history";

	// 接口
	public final ApiManager api = new ApiManager();
	// 按名称取资源 id
	public final ResourceUtil resourceUtil = new ResourceUtil();

	// 登录用户
	public String user_id = "";
	public String password = "";
	public String name = "";
	public String nickname = "";
	public String head_pic = "";
	public String identity = "";

	// 数据有变化, 页面返回时刷新
	public boolean ischange = false;

	// 省市区选择
	public boolean addresschage = false;
	/**
	 * Each keeps its level in CityData.index: 0, 1 and 2.
	 */
	public CityData province;
	public CityData city;
	public CityData area;

	// 当前位置(经纬度)
	public String lon;
	public String lat;

	// 登录页面
	private Class<?> mLoginActivity;

	/**
	 * Bound to the main looper so image workers and off-thread handleErrorCode calls can get back
	 * to the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	// 图片下载线程
	private final ExecutorService mImageExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "image-loader");
			// Daemon threads never keep the process alive. At most three downloads run at once and
			// the rest wait in the pool's queue.
			t.setDaemon(true);
			return t;
		}
	});
	// 每个 ImageView 最后要显示的图片地址, 列表复用时旧图不会覆盖新图
	private final Map<ImageView, String> mImageUrls = new WeakHashMap<ImageView, String>();

	/**
	 * md5 of the package name, computed on the first getClientKey call and cached.
	 */
	private String mClientKey;

	@Override
	public void onCreate() {
		super.onCreate();
		// Restores the saved user so isLogin survives a restart; keys that were never saved read
		// as "".
		SharedPreferences sp = getPrefs();
		user_id = sp.getString("user_id", "");
		password = sp.getString("password", "");
		name = sp.getString("name", "");
		nickname = sp.getString("nickname", "");
		head_pic = sp.getString("head_pic", "");
		identity = sp.getString("identity", "");
		// 定位: 默认北京天安门
		lon = System.getProperty("mall.lon", "116.397428");
		lat = System.getProperty("mall.lat", "39.90923");
	}

	private SharedPreferences getPrefs() {
		return getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 接口对象表, 以类取得
	 */
	public static class ApiManager {
		/**
		 * Keyed by the client's exact runtime class, so a second client of the same class replaces
		 * the first.
		 */
		private final Map<Class<?>, BaseApiClient> mClients = new HashMap<Class<?>, BaseApiClient>();

		public void addApiClient(BaseApiClient client) {
			mClients.put(client.getClass(), client);
		}

		/**
		 * Lookup is by exact class, so asking for a superclass or interface of a registered client
		 * returns null, as does an unregistered class.
		 */
		public <T> T getApiClient(Class<T> cls) {
			return cls.cast(mClients.get(cls));
		}
	}

	/**
	 * 按名称和类型取本应用的资源 id, 没有时为 0
	 */
	public class ResourceUtil {
		public int getResId(String name, String type) {
			return getResources().getIdentifier(name, type, getPackageName());
		}
	}

	// ---------------- 登录 ----------------

	public boolean isLogin() {
		// Logged in means a non-empty user_id; the other fields are not checked.
		return !TextUtils.isEmpty(user_id);
	}

	/** 登记登录页面 */
	public void setLogin(Class<?> loginActivity) {
		// Until this is called openLogin does nothing, so isRequireLogin returns false without
		// showing any page.
		mLoginActivity = loginActivity;
	}

	/** 已登录返回 true; 未登录打开登录页面并返回 false */
	public boolean isRequireLogin(Activity activity) {
		if (isLogin()) {
			return true;
		}
		openLogin(activity);
		return false;
	}

	private void openLogin(Context context) {
		if (mLoginActivity == null) {
			return;
		}
		Intent intent = new Intent(context, mLoginActivity);
		// Starting an activity from a non-Activity context such as this Application needs a new
		// task flag.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 保存登录用户 */
	public void saveLogin(String user_id, String password, String name, String nickname,
			String head_pic, String identity) {
		// Nulls become "", the same value onCreate reads back for missing keys.
		this.user_id = notNull(user_id);
		this.password = notNull(password);
		this.name = notNull(name);
		this.nickname = notNull(nickname);
		this.head_pic = notNull(head_pic);
		this.identity = notNull(identity);
		// apply writes in the background, but the fields above are already set, so reads made
		// right after see the new user.
		getPrefs().edit().putString("user_id", this.user_id).putString("password", this.password)
				.putString("name", this.name).putString("nickname", this.nickname)
				.putString("head_pic", this.head_pic).putString("identity", this.identity).apply();
		// 换了用户, 返回的页面重新加载
		ischange = true;
	}

	/** 退出登录 */
	public void logout() {
		user_id = "";
		password = "";
		name = "";
		nickname = "";
		head_pic = "";
		identity = "";
		// Also drops the cart count; boolean settings and search history stay.
		getPrefs().edit().remove("user_id").remove("password").remove("name").remove("nickname")
				.remove("head_pic").remove("identity").remove("cart_count").apply();
	}

	private static String notNull(String s) {
		return s == null ? "" : s;
	}

	/** 用户身份 */
	public void saveIdentity(String identity) {
		this.identity = notNull(identity);
		getPrefs().edit().putString("identity", this.identity).apply();
	}

	/** 购物车数量 */
	public void savecartCount(String count) {
		getPrefs().edit().putString("cart_count", notNull(count)).apply();
	}

	/**
	 * 接口错误码: 2 未登录(清除用户, 打开登录页面), 其他提示失败. 可在任意线程调用
	 */
	public void handleErrorCode(final Context context, final int errorCode) {
		// Toasts and activity starts belong on the main thread, so a call from another thread
		// re-posts itself through mHandler and runs again there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					handleErrorCode(context, errorCode);
				}
			});
			return;
		}
		// The user is cleared before the login page opens. With no page registered, only the
		// logout happens.
		if (errorCode == 2) {
			logout();
			openLogin(context);
		} else {
			Toast.makeText(context, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	// ---------------- 接口参数 ----------------

	public String getClientKey() {
		if (mClientKey == null) {
			mClientKey = Md5Utils.md5(getPackageName());
		}
		return mClientKey;
	}

	public AjaxParams getClientKeyParams() {
		AjaxParams params = new AjaxParams();
		params.put("client_key", getClientKey());
		return params;
	}

	/** client_key 加上登录用户的 user_id(未登录为空) */
	public AjaxParams getCAjaxParams() {
		AjaxParams params = getClientKeyParams();
		params.put("user_id", notNull(user_id));
		return params;
	}

	/**
	 * 服务器地址换成 mall.host(设置了时); 只有文件名的补成 <服务器>/file/<文件名>
	 */
	public String getUrl(String url) {
		// Null and "" come back unchanged.
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		// A bare name gets HOST + "/file/" in front, for example "a.jpg" becomes HOST +
		// "/file/a.jpg". Anything with a scheme is kept.
		if (!url.contains("://")) {
			url = HOST + "/file/" + url;
		}
		String host = System.getProperty("mall.host");
		// Only URLs equal to HOST or starting with HOST + "/" are moved. Example: with mall.host
		// "H/", the slash is cut and HOST + "/file/a.jpg" becomes "H/file/a.jpg".
		if (!TextUtils.isEmpty(host) && (url.equals(HOST) || url.startsWith(HOST + "/"))) {
			if (host.endsWith("/")) {
				host = host.substring(0, host.length() - 1);
			}
			url = host + url.substring(HOST.length());
		}
		return url;
	}

	// ---------------- 图片 ----------------

	/** 后台下载网络图片后显示; 地址为空时不处理 */
	public void setImage(final ImageView iv, String url) {
		// An empty url leaves the view as it is, including any download still pending for it.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final String fullUrl = getUrl(url);
		// Records the latest wanted address for this view. When a recycled list row gets a new
		// url, the older download still finishes but fails the check below.
		mImageUrls.put(iv, fullUrl);
		mImageExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loadBitmap(fullUrl);
				if (bitmap == null) {
					return;
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread. Example: a view is set to A, then B. If A
						// finishes first the map holds B, so A is dropped and only B is shown.
						if (fullUrl.equals(mImageUrls.get(iv))) {
							mImageUrls.remove(iv);
							iv.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/** 显示本地图片资源 */
	public void setImage(ImageView iv, int resId) {
		// Clearing the entry stops a pending download from replacing this resource image.
		mImageUrls.remove(iv);
		iv.setImageResource(resId);
	}

	/**
	 * Returns null on a non-200 status, an undecodable body or any exception, which is printed.
	 * The connection is disconnected either way.
	 */
	private static Bitmap loadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Milliseconds: 15 s to connect, 30 s per read.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// ---------------- 本地设置 ----------------

	public void setBoolean(String key, boolean value) {
		getPrefs().edit().putBoolean(key, value).apply();
	}

	public boolean getBoolean(String key) {
		// Keys that were never set read as false.
		return getPrefs().getBoolean(key, false);
	}

	// ---------------- 搜索历史 ----------------

	/** 加入搜索历史: 最新的在前, 不重复 */
	public void addHistory(String key) {
		// Blank keys are ignored; other keys are stored as given, without trimming.
		if (key == null || key.trim().length() == 0) {
			return;
		}
		List<String> list = getHistoryList();
		// Removing an equal earlier entry moves the key to the front instead of duplicating it.
		// Example: ["b","a"] plus "a" gives ["a","b"].
		list.remove(key);
		list.add(0, key);
		getPrefs().edit().putString(KEY_HISTORY, NetResult.gson.toJson(list)).apply();
	}

	/** 搜索历史, 最新的在前 */
	public List<String> getHistoryList() {
		String json = getPrefs().getString(KEY_HISTORY, null);
		List<String> list = null;
		// Missing JSON, empty JSON or a null parse result all give a new empty list, so callers
		// always get a list they can modify.
		if (!TextUtils.isEmpty(json)) {
			list = NetResult.gson.fromJson(json, new TypeToken<ArrayList<String>>() {
			}.getType());
		}
		return list == null ? new ArrayList<String>() : list;
	}

	public void clearHistory() {
		getPrefs().edit().remove(KEY_HISTORY).apply();
	}
}
