/*
 * Clips the image drawing to the largest circle centred in the view, then strokes an optional
 * border ring over the circle's outer edge. Border width and colour come from XML attributes, and
 * the one-argument constructor leaves the width at 0, so no ring is drawn.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dravilio.baselib.R;

/**
 * 圆形图片：图片裁成内切圆，可在外圈画边框（border_width、border_color）。
 */
public class CircleImageView extends ImageView {

    private int mBorderWidth = 0;
    private int mBorderColor = Color.BLACK;
    private final Path mPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        mBorderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Radius is half the shorter side, so a 100x80 view gets a circle of radius 40 centred at
        // (50, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPath.reset();
        mPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the clip to the image drawing alone. The background is drawn
        // before onDraw, so it stays unclipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the circle. With radius 40 and width 4 it is drawn at 38 and
            // covers 36 to 40.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
