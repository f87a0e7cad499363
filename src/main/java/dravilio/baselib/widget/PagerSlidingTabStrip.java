/*
 * Keeps a horizontally scrolling row of text tabs in step with a ViewPager. setViewPager registers
 * a page listener and builds one TextView per adapter page. Paging then moves shared state:
 * currentPosition and currentPositionOffset steer the sliding indicator in onDraw and the auto
 * scroll, while selectedPosition picks the tab styled as selected. Clicking a tab only asks the
 * pager for that page, and the pager's callbacks do the rest. Sizes default to dp values that XML
 * attributes may override.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.baselib.R;

/**
 * ViewPager 上方的标签栏：每页一个标签（文字取 adapter 的 getPageTitle），当前页下面画指示条。
 * tabTextColor / tabSelectColor are read when setViewPager builds the tabs, so set them first.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** 未选中标签的文字颜色 */
    public int tabTextColor = 0xFF666666;
    /** 选中标签的文字颜色 */
    public int tabSelectColor = 0xFF333333;

    /**
     * The scroll view's only child, holding the tabs in page order, so child i is the tab for page
     * i.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Stays 0 until setViewPager runs, and onDraw and scrollToChild stop early on 0.
     */
    private int tabCount;
    private int currentPosition = 0;
    /**
     * The fraction, 0 to 1, of the way from currentPosition to the next page, as reported by
     * onPageScrolled.
     */
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private int indicatorColor = 0xFF0076FF;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int scrollOffset;
    private int tabBackgroundResId = 0;
    private boolean shouldExpand = true;
    private boolean textAllCaps = false;
    private int dividerWidth;
    private int tabTextSize;
    /**
     * The last scroll target asked for, so repeated callbacks at the same spot skip scrollTo.
     */
    private int lastScrollX = 0;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the scroll view's width, which the weighted
        // tabs of shouldExpand need in order to share it. setWillNotDraw(false) is needed because
        // a ViewGroup skips onDraw by default, and onDraw paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(12);
        scrollOffset = dp(52);
        dividerWidth = dp(1);
        // The sp size is converted to pixels once, and addTab applies it as COMPLEX_UNIT_PX so it
        // is not scaled twice.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());

        // Attributes only override the defaults above. Text colours and divider width are not
        // among them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
            indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
            underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
            dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
            underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
            dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
            tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
            scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
            tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
            shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
            textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
            a.recycle();
        }
        rectPaint.setStyle(Paint.Style.FILL);
        // Set once here, so a later change to dividerWidth has no effect.
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** 按 pager 的 adapter 建标签，并跟随翻页；adapter 要先设好 */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // setOnPageChangeListener holds a single listener, so this takes the pager's only slot.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // Skips scrolling when no tab exists yet for this position.
                if (tabsContainer.getChildCount() > position) {
                    // The scroll offset is the page fraction times the current tab's width.
                    // Halfway past a 200px tab scrolls 100px beyond its left edge.
                    scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // The offset is reset so the indicator snaps under the chosen tab. Text colours
                // change here, not during the drag.
                selectedPosition = position;
                currentPosition = position;
                currentPositionOffset = 0f;
                updateTabStyles();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When paging settles, the strip aligns to the current page's tab with no drag
                // offset.
                if (state == ViewPager.SCROLL_STATE_IDLE && tabsContainer.getChildCount() > 0) {
                    scrollToChild(pager.getCurrentItem(), 0);
                }
            }
        });
        // Starting from the pager's current page makes the first draw mark the right tab.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Needs the adapter to be set already, since getAdapter is used directly. Tabs are rebuilt
     * from scratch, and tabCount follows the adapter's count.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title becomes an empty tab text.
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(textAllCaps ? title.toUpperCase() : title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        if (tabBackgroundResId != 0) tab.setBackgroundResource(tabBackgroundResId);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 splits the container width equally. Otherwise each tab wraps its
        // text plus tabPadding on both sides.
        LinearLayout.LayoutParams p = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, p);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? tabSelectColor : tabTextColor);
            tab.setSelected(i == selectedPosition);
        }
    }

    /**
     * The target is the tab's left edge plus offset, pulled back by scrollOffset so the tab does
     * not sit flush at the left. Only the first tab at rest scrolls to its plain left edge. For a
     * tab at left 300 with scrollOffset 156, the target is 144.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) return;
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) newScrollX -= scrollOffset;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) return;
        final int height = getHeight();

        // 指示条：当前标签下方，翻页时向下一个标签滑动
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Interpolates between the current and next tab edges. With offset 0.25, a current tab at
        // 0..200 and the next at 200..400, the indicator covers 50..250. The last tab has no next,
        // so it is skipped.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // 底线
        rectPaint.setColor(underlineColor);
        // The underline spans the whole container, not only the visible part.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 分隔线
        dividerPaint.setColor(dividerColor);
        // Draws one divider at the right edge of every tab but the last, inset by dividerPadding
        // from top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }
}
