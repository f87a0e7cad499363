package dravilio.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.baselib.R;

/**
 * 筛选栏：一排标签（文字取自 select_filter_btns），点一个选中它，再点一次取消；同时只选中一个。
 * Each click reports the tab's index and whether it is now selected.
 */
public class SelectFilterView extends LinearLayout {

    private static final int[] TAB_IDS = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4};

    private TextView[] tabs = new TextView[TAB_IDS.length];
    private int selected = -1;
    private onTabChangeListener mOnTabChangeListener;

    public SelectFilterView(Context context) {
        super(context);
        init(context);
    }

    public SelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.select_filter_view, this, true);
        String[] names = context.getResources().getStringArray(R.array.select_filter_btns);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
            tabs[i].setText(i < names.length ? names[i] : "");
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(selected == index ? -1 : index);
                    if (mOnTabChangeListener != null) {
                        mOnTabChangeListener.onTabChange(index, selected == index);
                    }
                }
            });
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    public void setOnTabChangeListener(onTabChangeListener listener) {
        this.mOnTabChangeListener = listener;
    }

    public interface onTabChangeListener {
        public void onTabChange(int index, boolean isSelect);
    }
}
