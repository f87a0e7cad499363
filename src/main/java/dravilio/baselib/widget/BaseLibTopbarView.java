/*
 * Title bar built from an inflated layout. init looks up a fixed set of child ids and applies mode
 * 1. setMode switches the background and whether the title or the search box shows, and the
 * chainable setters fill in the left and right controls. recovery() clears the bar back to empty
 * controls so a screen can reuse it.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.baselib.R;

/**
 * 通用标题栏。左边是返回图标和文字，中间是标题（模式 3 时换成搜索输入框），右边是文字按钮和图片按钮。
 * Mode 1: normal bar with its own background; mode 2: transparent background, for screens whose
 * header picture shows through; mode 3: like mode 1 with the search input in place of the title.
 * The setters return the view so calls can be chained.
 */
public class BaseLibTopbarView extends FrameLayout {

    protected View rl_titlebar;
    protected View left_ll;
    protected ImageView left_ib;
    protected TextView left_tv;
    protected TextView title_tv;
    protected View inputArea;
    protected EditText input_et;
    protected TextView right_tv;
    protected ImageView right_ib;

    /**
     * Default mode, applied during init.
     */
    private int mode = 1;

    public BaseLibTopbarView(Context context) {
        super(context);
        init(context);
    }

    public BaseLibTopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 标题栏布局，搜索标题栏换成自己的 */
    protected int getLayoutId() {
        return R.layout.topbar;
    }

    private void init(Context context) {
        // getLayoutId is called from the constructor, so a subclass override picks the layout.
        // That layout must contain every id below, because setMode uses rl_titlebar, title_tv and
        // inputArea right away.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        rl_titlebar = findViewById(R.id.rl_titlebar);
        left_ll = findViewById(R.id.left_ll);
        left_ib = (ImageView) findViewById(R.id.left_ib);
        left_tv = (TextView) findViewById(R.id.left_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        inputArea = findViewById(R.id.inputArea);
        input_et = (EditText) findViewById(R.id.input);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_ib = (ImageView) findViewById(R.id.right_ib);
        setMode(mode);
    }

    public BaseLibTopbarView setMode(int mode) {
        this.mode = mode;
        // Only 2 is transparent; 1, 3 and any other value get topbar_bg.
        if (mode == 2) {
            rl_titlebar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            rl_titlebar.setBackgroundResource(R.color.topbar_bg);
        }
        // Example: setMode(5) looks like mode 1, yet getMode() returns 5.
        if (mode == 3) {
            title_tv.setVisibility(View.GONE);
            inputArea.setVisibility(View.VISIBLE);
        } else {
            title_tv.setVisibility(View.VISIBLE);
            inputArea.setVisibility(View.GONE);
        }
        return this;
    }

    public int getMode() {
        return mode;
    }

    public BaseLibTopbarView setTitle(String title) {
        title_tv.setText(title);
        return this;
    }

    /** 左边的文字；listener 为 null 时不改左边已有的点击事件 */
    public BaseLibTopbarView setLeftText(String text, OnClickListener listener) {
        left_tv.setText(text);
        left_tv.setVisibility(View.VISIBLE);
        // The listener goes on left_ll, the shared area, not on left_tv itself.
        setLeftListener(listener);
        return this;
    }

    /** 左边的图标；listener 为 null 时不改左边已有的点击事件 */
    public BaseLibTopbarView setLeftImageButton(int resId, OnClickListener listener) {
        left_ib.setImageResource(resId);
        left_ib.setVisibility(View.VISIBLE);
        setLeftListener(listener);
        return this;
    }

    // The icon and the text share one click area, so either call may bring the listener.
    private void setLeftListener(OnClickListener listener) {
        if (listener != null) {
            left_ll.setOnClickListener(listener);
        }
    }

    public BaseLibTopbarView setRightText(String text, OnClickListener listener) {
        right_tv.setText(text);
        right_tv.setVisibility(View.VISIBLE);
        // Unlike the left side, a null listener here clears any earlier one.
        right_tv.setOnClickListener(listener);
        return this;
    }

    /**
     * Leaves any existing click listener on right_ib in place.
     */
    public BaseLibTopbarView setRightImageButton(int resId) {
        right_ib.setImageResource(resId);
        right_ib.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseLibTopbarView setRightImageButton(int resId, OnClickListener listener) {
        setRightImageButton(resId);
        right_ib.setOnClickListener(listener);
        return this;
    }

    public void showRight_tv() {
        right_tv.setVisibility(View.VISIBLE);
    }

    public void hideRight_tv() {
        right_tv.setVisibility(View.GONE);
    }

    public TextView getRight_tv() {
        return right_tv;
    }

    public EditText getInput_et() {
        return input_et;
    }

    public View getInputArea() {
        return inputArea;
    }

    /** 还原：清空标题，隐藏左右按钮并去掉它们的点击事件；模式不变 */
    public BaseLibTopbarView recovery() {
        title_tv.setText("");
        left_ib.setVisibility(View.GONE);
        left_tv.setVisibility(View.GONE);
        // setOnClickListener makes a view clickable even when passed null, so clickability is
        // switched off explicitly on the next line.
        left_ll.setOnClickListener(null);
        left_ll.setClickable(false);
        right_tv.setVisibility(View.GONE);
        right_tv.setOnClickListener(null);
        right_ib.setVisibility(View.GONE);
        right_ib.setOnClickListener(null);
        return this;
    }
}
