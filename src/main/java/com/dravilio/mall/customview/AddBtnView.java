/*
 * A quantity stepper that shows an editable count between two image buttons and keeps that count
 * between 1 and 100. Clicks, typed edits and setCount_tv each set count and then call changeState.
 * changeState clamps the value, writes it to the text field, sets both button images and enabled
 * states, and notifies the listener only for clicks and typed edits. countStr holds the last text
 * changeState wrote, so the text watcher can tell its own writes apart from typing.
 */
package com.dravilio.mall.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravilio.mall.R;

import dravilio.baselib.utils.FDDataUtils;

public class AddBtnView extends LinearLayout implements View.OnClickListener {
	/**
	 * Can briefly sit outside 1..100 after a click or a parse, until changeState clamps it.
	 */
	int count = 1;
	final int max_count = 100;

	EditText count_tv;

	ImageView add;
	ImageView subtract;

	/**
	 * Text most recently written by changeState, which afterTextChanged compares the field
	 * against.
	 */
	String countStr = "";

	public AddBtnView(Context context) {
		super(context);
		init(context);
	}

	public AddBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AddBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_add_btn_view, null);
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(view, p);
		add = (ImageView) findViewById(R.id.add);
		subtract = (ImageView) findViewById(R.id.subtract);
		count_tv = (EditText) findViewById(R.id.count);
		add.setOnClickListener(this);
		subtract.setOnClickListener(this);
		// The text watcher is not attached yet, so writing the initial "1" reaches neither the
		// watcher nor the listener.
		changeState(false);

		count_tv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String num = s.toString().trim();
				// A typed value other than the one last shown goes through changeState, which clamps
				// it, sets the buttons and reports it. Its setText fires this watcher again with the
				// shown value, so the second pass stops. Typing 150 shows 100 and reports "100";
				// clearing the field shows 1.
				AddBtnView.this.count = FDDataUtils.getInteger(num);
				if (!num.equals(countStr))
					changeState(true);

			}
		});
	}

	/**
	 * Sets the count without notifying the listener: changeState(false) stores countStr before
	 * setText, so the watcher sees matching text and stops. Passing "0" shows 1, and passing "250"
	 * shows 100.
	 */
	public void setCount_tv(String countStr) {
		count = FDDataUtils.getInteger(countStr);
		changeState(false);
	}

	/**
	 * Returns the field's current text rather than the count field.
	 */
	public String getCount() {
		return count_tv.getText().toString();
	}

	/**
	 * Clamps before anything else, so a subtract click at 1 (count 0) becomes 1 and an add click
	 * at 100 (count 101) becomes 100.
	 */
	private void changeState(boolean isCallBack) {
		count = Math.max(1, count);
		count = Math.min(max_count, count);

		// countStr must be assigned before setText, because setText runs the watcher at once and
		// the watcher compares the text with countStr.
		countStr = count + "";
		count_tv.setText(countStr);

		// The subtract button is disabled at 1 and the add button is disabled at 100, with images
		// to match.
		if (count > 1) {
			subtract.setImageResource(R.drawable.cart_subtract_p);
			subtract.setEnabled(true);
		} else {
			subtract.setImageResource(R.drawable.cart_subtract_n);
			subtract.setEnabled(false);
		}

		if (count >= max_count) {
			add.setImageResource(R.drawable.cart_add_n);
			add.setEnabled(false);
		} else {
			add.setImageResource(R.drawable.cart_add_p);
			add.setEnabled(true);
		}
		if (isCallBack && mAddBtnViewListener != null) {
			mAddBtnViewListener.changeCount(count + "");
		}
	}

	/**
	 * 设置回调监听
	 * 
	 * @param mAddBtnViewListener
	 */
	public void setAddBtnViewListener(AddBtnViewListener mAddBtnViewListener) {
		this.mAddBtnViewListener = mAddBtnViewListener;
	}

	AddBtnViewListener mAddBtnViewListener;

	public interface AddBtnViewListener {
		public void changeCount(String countStr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			count++;
			changeState(true);
			break;
		case R.id.subtract:
			count--;
			changeState(true);
			break;
		}
	}
}
