/*
 * Full-screen overlay that lists suggested keywords, supplied through initKeyView, and past
 * searches, read again from AppContext by initHistoryView on every show(). Each word becomes a
 * chip whose tag is its position in the backing list, so a tap looks the word up, closes the
 * overlay and passes the word to the OpenCloseListener. The clean button empties the history row
 * and the stored history. show() and close() notify the listener and run 200 ms fades.
 */
package com.dravilio.mall.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.mall.R;

import java.util.List;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.utils.AnimationHelper;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.widget.FlowLayout;

public class SearchView extends LinearLayout implements OnClickListener {

	AppContext ac;
	FlowLayout flow_layout_key, flow_layout_history;
	Context context;

	/**
	 * Held as passed, not copied; chip taps index into it by tag, so its order and size must stay
	 * as they were while those chips are shown.
	 */
	List<String> list_key;

	List<String> list_history;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		ac = (AppContext) context.getApplicationContext();
		// A click listener makes the overlay clickable, so taps on the dimmed area are consumed
		// rather than reaching views below; onClick ignores them because only the clean button's
		// id is handled.
		this.setOnClickListener(this);
		setBackgroundColor(Color.parseColor("#99000000"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
		this.addView(view, params);

		flow_layout_key = (FlowLayout) view.findViewById(R.id.flow_layout_key);
		flow_layout_history = (FlowLayout) view.findViewById(R.id.flow_layout_history);
		view.findViewById(R.id.clean).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean:
			clearHistoryView();
			break;
		}
	}

	/**
	 * Rebuilds the keyword row from scratch; a null list leaves it empty. Example: for ["tea",
	 * "cup"] the chips get tags 0 and 1, and tapping "cup" calls close() and then
	 * selectItem("cup").
	 */
	public void initKeyView(List<String> list) {
		list_key = list;
		flow_layout_key.removeAllViews();
		if (list_key != null) {
			int i = 0;
			flow_layout_key.setGravity(Gravity.CENTER_HORIZONTAL);
			for (String item : list_key) {
				// LayoutParams here is LinearLayout.LayoutParams: p, 28dp high with 15dp left and
				// top margins, is applied by the wrapping LinearLayout, while pll only sizes that
				// wrapper inside the FlowLayout.
				LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPxInt(context, 28));
				LayoutParams pll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p.leftMargin = ScreenUtils.dpToPxInt(context, 15);
				p.topMargin = ScreenUtils.dpToPxInt(context, 15);
				System.out.println("ScreenUtils.dpToPxInt(context, 15):::::::" + p.leftMargin);
				TextView textView = new TextView(context);
				LinearLayout ll = new LinearLayout(context);
				ll.addView(textView);
				textView.setText(item);
				textView.setBackgroundResource(R.drawable.bg_round_rec_white_and_green);
				textView.setPadding(ScreenUtils.dpToPxInt(context, 15), 0, ScreenUtils.dpToPxInt(context, 15), 0);
				textView.setGravity(Gravity.CENTER);
				p.gravity = Gravity.TOP | Gravity.LEFT;
				textView.setLayoutParams(p);
				flow_layout_key.addView(ll, pll);
				textView.setTag(i);
				textView.setSingleLine();
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						close();
						if (openCloseListener != null) {
							openCloseListener.selectItem(list_key.get(index));
						}
					}
				});
				i++;
			}
			flow_layout_key.invalidate();
			flow_layout_key.requestLayout();
		}
	}

	/**
	 * Clears the history shown here and then asks AppContext to drop its stored history.
	 */
	public void clearHistoryView() {
		flow_layout_history.removeAllViews();
		if (list_history != null) {
			list_history.clear();
		}
		ac.clearHistory();
	}

	/**
	 * Builds chips as initKeyView does, but from the list AppContext returns on this call.
	 */
	public void initHistoryView() {
		flow_layout_history.removeAllViews();
		list_history = ac.getHistoryList();
		if (list_history != null) {
			int i = 0;
			flow_layout_history.setGravity(Gravity.CENTER_HORIZONTAL);
			for (String item : list_history) {
				LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPxInt(context, 28));
				LayoutParams pll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				p.leftMargin = ScreenUtils.dpToPxInt(context, 15);
				p.topMargin = ScreenUtils.dpToPxInt(context, 15);
				System.out.println("ScreenUtils.dpToPxInt(context, 15):::::::" + p.leftMargin);
				TextView textView = new TextView(context);
				LinearLayout ll = new LinearLayout(context);
				ll.addView(textView);
				textView.setText(item);
				textView.setBackgroundResource(R.drawable.bg_round_rec_white_and_green);
				textView.setPadding(ScreenUtils.dpToPxInt(context, 15), 0, ScreenUtils.dpToPxInt(context, 15), 0);
				textView.setGravity(Gravity.CENTER);
				textView.setSingleLine();
				textView.setEllipsize(TextUtils.TruncateAt.END);
				p.gravity = Gravity.TOP | Gravity.LEFT;
				textView.setLayoutParams(p);
				flow_layout_history.addView(ll, pll);
				textView.setTag(i);
				textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						close();
						if (openCloseListener != null) {
							openCloseListener.selectItem(list_history.get(index));
						}
					}
				});
				i++;
			}
			flow_layout_history.invalidate();
			flow_layout_history.requestLayout();
		}
	}

	private OpenCloseListener openCloseListener;

	/**
	 * show() and close() call open() and close() before their fade starts; a chip tap calls
	 * close() and then selectItem.
	 */
	public interface OpenCloseListener {

		public void open();

		public void close();

		public void selectItem(String name);

	}

	public void close() {
			if (openCloseListener != null) {
				openCloseListener.close();
			}
			AnimationHelper.getFadeOutAnimator(this).setDuration(200).start();
	}

	public void show() {
		try{
			if (openCloseListener != null) {
				openCloseListener.open();
			}
			AnimationHelper.getFadeInAnimator(this).setDuration(200).start();
			// The history row is rebuilt after the fade starts; an exception here is printed and
			// not passed to the caller.
			initHistoryView();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	public OpenCloseListener getOpenCloseListener() {
		return openCloseListener;
	}

	public void setOpenCloseListener(OpenCloseListener openCloseListener) {
		this.openCloseListener = openCloseListener;
	}

}
