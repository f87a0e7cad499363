package dravilio.baselib.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;
import dravilio.baselib.view.BaseTpl;

/**
 * 用 BaseTpl 模板显示条目的适配器。单模板时每行用同一个模板; 多模板时条目 (NetResult) 的
 * getItemViewType() 是模板在列表中的下标。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class BaseTplAdapter<T> extends BaseAdapter implements IDataAdapter<ArrayList<T>> {
	private Activity mActivity;
	private ArrayList<Class> mTplClasses;
	private boolean mMultiType;
	private ArrayList<T> mData = new ArrayList<T>();
	private ListViewHelper<ArrayList<T>> mListViewHelper;

	/** 单模板 */
	public BaseTplAdapter(Activity activity, Class tplClass) {
		mActivity = activity;
		mTplClasses = new ArrayList<Class>();
		mTplClasses.add(tplClass);
		mMultiType = false;
	}

	/** 多模板, 下标即条目类型 */
	public BaseTplAdapter(Activity activity, ArrayList<Class> tplClasses) {
		mActivity = activity;
		mTplClasses = tplClasses;
		mMultiType = true;
	}

	public void setListViewHelper(ListViewHelper<ArrayList<T>> listViewHelper) {
		mListViewHelper = listViewHelper;
	}

	@Override
	public void notifyDataChanged(ArrayList<T> data, boolean isRefresh) {
		if (isRefresh) {
			mData.clear();
		}
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public ArrayList<T> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return mTplClasses.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (mMultiType) {
			return ((NetResult) mData.get(position)).getItemViewType();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Class cls = mTplClasses.get(getItemViewType(position));
		BaseTpl<T> tpl;
		if (convertView != null && convertView.getClass() == cls) {
			tpl = (BaseTpl<T>) convertView;
		} else {
			try {
				tpl = (BaseTpl<T>) cls.getConstructor(Context.class).newInstance(mActivity);
			} catch (Exception e) {
				throw new RuntimeException("无法创建模板 " + cls.getName(), e);
			}
			tpl.setListInfo(this, mListViewHelper);
		}
		tpl.setBean(mData.get(position), position);
		return tpl;
	}
}
