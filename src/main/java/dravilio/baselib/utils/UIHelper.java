/*
 * Static shortcuts for starting screens, click listeners that open or close a screen, short toasts
 * and phone intents. Every start goes through the caller's Activity, so no FLAG_ACTIVITY_NEW_TASK
 * is needed.
 */
package dravilio.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 页面跳转、提示、拨号
 */
public class UIHelper {

	/** 打开页面 cls; the current one stays open. */
	public static void jump(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	/** 打开页面 cls, with bundle as the intent's extras. */
	public static void jump(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		// The bundle's entries are merged into the intent's extras, which the target reads with
		// getIntent().getExtras().
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/** 打开页面 cls for a result; onActivityResult gets requestCode. */
	public static void jumpForResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	/** A click listener that opens cls (as jump(activity, cls)). */
	public static OnClickListener OnClickJump(final Activity activity, final Class<?> cls) {
		// The listener holds the activity for as long as the view it is set on keeps the listener.
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(activity, cls);
			}
		};
	}

	/** A click listener that closes activity (返回按钮). */
	public static OnClickListener finish(final Activity activity) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		};
	}

	/** 短提示 */
	public static void t(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 短提示, text from a string resource */
	public static void t(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** 打开拨号盘, the number filled in; the user presses call. */
	public static void dailPhone(Activity activity, String phone) {
		// The phone number goes into the tel: URI as given; ACTION_DIAL only opens the dialer, so
		// no permission is involved.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/** 直接拨打 phone (needs the CALL_PHONE permission). */
	public static void callPhone(Activity activity, String phone) {
		// Without CALL_PHONE granted at runtime, startActivity throws a SecurityException.
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}
}
