/*
 * Process-wide list of live activities. BaseActivity and BaseFragmentActivity add themselves in
 * onCreate and remove themselves in onDestroy, and finishActivity closes every listed page of one
 * class.
 */
package dravilio.baselib.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈: BaseActivity 在 onCreate 加入, onDestroy 移除
 */
public class AppManager {

	private static AppManager instance;

	private final List<Activity> activityStack = new ArrayList<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** 页面入栈 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 页面出栈(不关闭) */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 关闭栈中所有 cls 类的页面 */
	public void finishActivity(Class<?> cls) {
		// Loops over a copy so removing from the real list inside the loop doesn't throw. The
		// class must match exactly, so subclasses are not closed.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				activityStack.remove(activity);
				activity.finish();
			}
		}
	}
}
