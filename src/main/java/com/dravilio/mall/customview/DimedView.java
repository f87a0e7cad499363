/*
 * An overlay selector: a dimmed FrameLayout holding a white ListView pinned to its top. setData
 * copies the given items into the view's own list and refreshes the adapter. show and close only
 * toggle visibility and notify the OpenCloseListener. Tapping a row passes that Item to
 * onSelecteItem and then closes; tapping the dim area outside the list just closes.
 */
package com.dravilio.mall.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.utils.ScreenUtils;

/**
 * 覆盖在内容上的下拉选择: 半透明暗色背景, 顶部一个白色列表。
 * 点一行回调 onSelecteItem 后关闭; 点暗色区域关闭; 关闭时回调 close()。
 */
public class DimedView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Callbacks for the overlay; each fires on every show or close call, even when the visibility
	 * does not change.
	 */
	public interface OpenCloseListener {
		void open();

		void close();

		void onSelecteItem(Item item);
	}

	public static class Item {
		private String id;
		private String name;

		public Item(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	Context context;
	ListView listView;
	/**
	 * Owned by this view and filled only through setData, so later edits to the caller's list have
	 * no effect.
	 */
	List<Item> list = new ArrayList<Item>();
	ItemAdapter adapter;
	OpenCloseListener mOpenCloseListener;

	public DimedView(Context context) {
		super(context);
		init(context);
	}

	public DimedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * init does not hide the view, so it starts VISIBLE unless the layout says otherwise, and
	 * open() is not sent for that initial state.
	 */
	private void init(Context context) {
		this.context = context;
		// ARGB: alpha 0x99 is 153 of 255, roughly 60% opaque black.
		setBackgroundColor(0x99000000);
		// 点暗色区域关闭
		setOnClickListener(this);
		listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		adapter = new ItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	public void setOpenCloseListener(OpenCloseListener listener) {
		this.mOpenCloseListener = listener;
	}

	/**
	 * A null argument clears the list instead of failing; the adapter is refreshed either way.
	 */
	public void setData(List<Item> data) {
		list.clear();
		if (data != null) {
			list.addAll(data);
		}
		adapter.notifyDataSetChanged();
	}

	public void show() {
		setVisibility(View.VISIBLE);
		if (mOpenCloseListener != null) {
			mOpenCloseListener.open();
		}
	}

	public void close() {
		setVisibility(View.GONE);
		if (mOpenCloseListener != null) {
			mOpenCloseListener.close();
		}
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void onClick(View v) {
		close();
	}

	/**
	 * The item is delivered while the view is still visible, and close follows. So a listener sees
	 * onSelecteItem before close().
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mOpenCloseListener != null) {
			mOpenCloseListener.onSelecteItem(list.get(position));
		}
		close();
	}

	class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids; they are not stable across setData calls.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The cast holds because every row this adapter creates is a bare TextView, so only
			// those come back for reuse.
			TextView tv = (TextView) convertView;
			if (tv == null) {
				tv = new TextView(context);
				// Each row is 44dp tall with 15dp side padding, converted to pixels for the
				// current screen density.
				tv.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
						ScreenUtils.dpToPxInt(context, 44)));
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(ScreenUtils.dpToPxInt(context, 15), 0, ScreenUtils.dpToPxInt(context, 15), 0);
				// Opaque dark grey: the alpha is FF and each colour channel is 0x33.
				tv.setTextColor(0xFF333333);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}
			tv.setText(list.get(position).getName());
			return tv;
		}
	}
}
