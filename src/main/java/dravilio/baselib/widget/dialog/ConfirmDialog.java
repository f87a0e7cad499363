/*
 * Shows a message with two buttons in a dialog styled by R.style.confirm_dialog. The private
 * constructor binds the views from the layout. makeText fills them in, wires both buttons through
 * setButton and returns the dialog already shown.
 */
package dravilio.baselib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravilio.baselib.R;

/**
 * 确认对话框：提示文字加左右两个按钮。点任一按钮先关掉对话框，再调它的点击回调（可为 null）。
 * makeText builds the dialog and shows it at once.
 */
public class ConfirmDialog extends Dialog {

	private TextView message, left_btn, right_btn;

	private ConfirmDialog(Context context) {
		super(context, R.style.confirm_dialog);
		setContentView(R.layout.dp_confirm_dialog);
		message = (TextView) findViewById(R.id.message);
		left_btn = (TextView) findViewById(R.id.left_btn);
		right_btn = (TextView) findViewById(R.id.right_btn);
	}

	/**
	 * The wrapper always dismisses first, so a listener that opens another dialog runs after this
	 * one has closed. A null listener leaves dismiss as the only effect.
	 */
	private void setButton(TextView btn, String text, final View.OnClickListener listener) {
		btn.setText(text);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	/** 左边是“取消”（只关闭），右边是 confirmText 按钮 */
	public static ConfirmDialog makeText(Context context, String msg, String confirmText,
			View.OnClickListener confirmListener) {
		// The left button gets a null listener, so it only closes the dialog.
		return makeText(context, msg, "取消", null, confirmText, confirmListener);
	}

	public static ConfirmDialog makeText(Context context, String msg, String leftText,
			View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.message.setText(msg);
		dialog.setButton(dialog.left_btn, leftText, leftListener);
		dialog.setButton(dialog.right_btn, rightText, rightListener);
		dialog.show();
		return dialog;
	}
}
