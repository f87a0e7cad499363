/*
 * Base view for list rows. The constructor inflates the subclass layout into root and calls
 * initView once. The adapter then calls setListInfo, and setBean fills the row for each position.
 */
package dravilio.baselib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import dravilio.baselib.adapter.BaseTplAdapter;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

/**
 * 列表条目模板: 构造时加载 getLayoutId() 的布局并调用 initView(), 每次显示时调用 setBean()
 */
public abstract class BaseTpl<T> extends LinearLayout {
	protected Activity _activity;
	protected AppContext ac;
	/** getLayoutId() 布局的根 */
	protected View root;
	/** 所在列表的适配器 */
	protected BaseTplAdapter<T> adapter;
	/** 适配器的数据 (删除条目后 adapter.notifyDataSetChanged()) */
	protected ArrayList<T> data;
	protected ListViewHelper<ArrayList<T>> listViewHelper;

	public BaseTpl(Context context) {
		super(context);
		init(context);
	}

	public BaseTpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The context must be an Activity and its application an AppContext, or these casts throw
		// ClassCastException.
		_activity = (Activity) context;
		ac = (AppContext) context.getApplicationContext();
		setOrientation(VERTICAL);
		root = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
		addView(root);
		// Runs inside the superclass constructor, before subclass field initializers, so
		// getLayoutId and initView must not rely on subclass fields.
		initView();
	}

	/**
	 * 由适配器在创建条目时调用
	 */
	public void setListInfo(BaseTplAdapter<T> adapter, ListViewHelper<ArrayList<T>> listViewHelper) {
		this.adapter = adapter;
		// adapter, data and listViewHelper stay null until this call.
		this.data = adapter.getData();
		this.listViewHelper = listViewHelper;
	}

	public View findView(int id) {
		return findViewById(id);
	}

	protected abstract int getLayoutId();

	protected abstract void initView();

	public abstract void setBean(T bean, int position);
}
