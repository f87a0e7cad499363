/*
 * A tab change reports the tab index and whether it is now selected.
 */
package dravilio.baselib.widget;

/**
 * 筛选栏; 这里只有它的标签切换回调 (HomeFragment 实现).
 */
public class SelectFilterView {

    public interface onTabChangeListener {
        public void onTabChange(int index, boolean isSelect);
    }
}
