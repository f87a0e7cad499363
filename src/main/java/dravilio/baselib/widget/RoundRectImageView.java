/*
 * Clips the image drawing to a rounded rectangle the size of the view, with a 6dp corner radius
 * fixed at construction. Padding is not subtracted, so the rounding follows the view bounds.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import dravilio.baselib.utils.ScreenUtils;

/**
 * 圆角图片：图片四角裁成 6dp 的圆角。
 */
public class RoundRectImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundRectImageView(Context context) {
        super(context);
        mRadius = ScreenUtils.dpToPxInt(context, 6);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = ScreenUtils.dpToPxInt(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so it follows resizes. The
        // background is drawn before onDraw and stays square.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
