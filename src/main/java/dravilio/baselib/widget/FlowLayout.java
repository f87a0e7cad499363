/*
 * Lays children out in rows from left to right. A new row starts whenever the next child, margins
 * included, would pass the width inside the padding. onMeasure and onLayout run the same wrap test
 * over the visible children, so the rows that are measured are the rows that are placed.
 * layoutLine then positions one finished row, shifted by the horizontal gravity. The LayoutParams
 * overrides make sure every child carries MarginLayoutParams, which both passes cast to.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，一行放不下就换到下一行。
 * Children may carry any MarginLayoutParams (callers pass LinearLayout.LayoutParams); their margins
 * count toward the row. setGravity only moves each row horizontally (left, centre or right).
 */
public class FlowLayout extends ViewGroup {

    private int mGravity = Gravity.LEFT;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout runs only when the value changes, and the new gravity shows on the next layout
     * pass.
     */
    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            mGravity = gravity;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Room for a row; UNSPECIFIED width never wraps.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0, lineHeight = 0;
        int width = 0, height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            // With 0 width used, each child is measured against the whole inner width minus its
            // own margins, not against the room left in the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 guard lets a child wider than the row start a row, so no empty row
            // is closed before it. With maxLine 300 and widths 120, 120, 120, the third gives 360
            // > 300, so row one ends at 240 and the third starts row two.
            if (lineWidth > 0 && lineWidth + cw > maxLine) {
                // 换行
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row is still open after the loop, and this folds it in. With no visible
        // children only the padding is left.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();

        // EXACTLY takes the given size, AT_MOST caps the content size at it, and UNSPECIFIED
        // reports the content size as it is.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize
                        : (widthMode == MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width),
                heightMode == MeasureSpec.EXACTLY ? heightSize
                        : (heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row room here comes from the width actually laid out, not from the measure spec.
        int maxLine = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> line = new ArrayList<View>();
        int lineWidth = 0, lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The row is closed and placed before the child that overflows it is added, so that
            // child opens the next row at the new top.
            if (lineWidth > 0 && lineWidth + cw > maxLine) {
                layoutLine(line, lineWidth, maxLine, top);
                top += lineHeight;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The loop never closes the last row. With no visible children this places an empty list.
        layoutLine(line, lineWidth, maxLine, top);
    }

    private void layoutLine(List<View> line, int lineWidth, int maxLine, int top) {
        int left = getPaddingLeft();
        // Only the horizontal bits count. Centre adds half the spare room and right adds all of
        // it, so maxLine 300 with a 240 row shifts by 30 or 60. A single child wider than the room
        // clamps to 0 and starts at the left padding.
        int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left += Math.max(0, (maxLine - lineWidth) / 2);
        } else if (horizontal == Gravity.RIGHT) {
            left += Math.max(0, maxLine - lineWidth);
        }
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            // Each child sits at the row top plus its own top margin, so shorter children are not
            // centred within the row height.
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) return new MarginLayoutParams((MarginLayoutParams) p);
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returning false for other params makes addView pass them through
     * generateLayoutParams(LayoutParams). That copies them into MarginLayoutParams, so the casts
     * in measure and layout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
