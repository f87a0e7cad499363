/*
 * Search variant of the title bar: it only swaps the layout id, so the base init inflates
 * topbar_search and looks up the same ids there, including inputArea and input.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dravilio.baselib.R;

/**
 * 搜索标题栏：和 BaseLibTopbarView 一样的按钮和模式，布局换成带搜索框的 topbar_search。
 * Callers put it in mode 3 to show the search input.
 */
public class BaseLibTopbarSearchView extends BaseLibTopbarView {

    public BaseLibTopbarSearchView(Context context) {
        super(context);
    }

    public BaseLibTopbarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topbar_search;
    }
}
