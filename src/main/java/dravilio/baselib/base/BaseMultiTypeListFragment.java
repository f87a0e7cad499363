/*
 * List fragment whose rows can use different templates: createAdapter passes the class list to
 * BaseTplAdapter, and each item's view type indexes into it.
 */
package dravilio.baselib.base;

import java.util.ArrayList;

import dravilio.baselib.adapter.BaseTplAdapter;
import dravilio.baselib.bean.NetResult;

/**
 * 多模板列表 Fragment: 条目的 getItemViewType() 是 getTemplateClasses() 中模板的下标
 */
@SuppressWarnings("rawtypes")
public abstract class BaseMultiTypeListFragment<T extends NetResult> extends BaseListFragment<T> {

	/** 各类型条目的模板, 下标即条目类型 */
	protected abstract ArrayList<Class> getTemplateClasses();

	@Override
	protected Class getTemplateClass() {
		// Returns null because this class's createAdapter uses the template list instead.
		return null;
	}

	@Override
	protected BaseTplAdapter<T> createAdapter() {
		return new BaseTplAdapter<T>(_activity, getTemplateClasses());
	}
}
