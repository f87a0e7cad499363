/*
 * Switch view drawn entirely on the canvas. A click flips toggleOn, redraws, then notifies the
 * listener. onDraw paints the bar and spot from the current state, and colors and border width
 * come from XML attributes when given.
 */
package dravilio.baselib.tooglebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravilio.baselib.R;

import dravilio.baselib.utils.ScreenUtils;

/**
 * 开关按钮：圆角底条加一个圆点，开时底条为 onColor、圆点在右，关时底条为 offColor 带 offBorderColor
 * 边框、圆点在左。点击切换并回调 OnToggleChanged。Starts off.
 */
public class ToggleButton extends View {

	private int onColor = 0xFF4EBB7F;
	private int offColor = 0xFFFFFFFF;
	private int offBorderColor = 0xFFDADBDA;
	private int spotColor = 0xFFFFFFFF;
	private int borderWidth;

	private boolean toggleOn = false;
	private OnToggleChanged listener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Default border of 2dp, used unless bordersWidth is set in XML.
		borderWidth = ScreenUtils.dpToPxInt(context, 2);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
			onColor = a.getColor(R.styleable.ToggleButton_onColor, onColor);
			offColor = a.getColor(R.styleable.ToggleButton_offColor, offColor);
			offBorderColor = a.getColor(R.styleable.ToggleButton_offBorderColor, offBorderColor);
			spotColor = a.getColor(R.styleable.ToggleButton_spotColor, spotColor);
			borderWidth = a.getDimensionPixelSize(R.styleable.ToggleButton_bordersWidth, borderWidth);
			a.recycle();
		}
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleOn = !toggleOn;
				invalidate();
				if (listener != null) {
					listener.onToggle(toggleOn);
				}
			}
		});
	}

	public boolean isToggleOn() {
		return toggleOn;
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content 时 50dp x 30dp
		int w = resolveSize(ScreenUtils.dpToPxInt(getContext(), 50), widthMeasureSpec);
		// resolveSize keeps an exact size from the parent and caps the default at an AT_MOST
		// limit; for example, the 50dp default width shrinks to fit a 40dp slot.
		int h = resolveSize(ScreenUtils.dpToPxInt(getContext(), 30), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// Half the height makes the bar's ends full semicircles; for example, h = 30px gives
		// radius 15.
		float radius = h / 2f;
		// The shared Paint may still be in STROKE mode from the last off-state draw, so FILL is
		// set on every call.
		paint.setStyle(Paint.Style.FILL);

		// 底条：关时先画边框色，再在里面画 offColor
		rect.set(0, 0, w, h);
		paint.setColor(toggleOn ? onColor : offBorderColor);
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (!toggleOn) {
			// Inset by borderWidth so the border color shows as a ring. With h = 30 and
			// borderWidth = 2, the inner bar is 26px tall with corner radius 13.
			rect.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
			paint.setColor(offColor);
			float r = radius - borderWidth;
			canvas.drawRoundRect(rect, r, r, paint);
		}

		// 圆点
		float spotRadius = radius - borderWidth;
		// The spot touches the right end when on and the left end when off; w = 50 and h = 30 give
		// cx 35 or 15.
		float cx = toggleOn ? w - radius : radius;
		paint.setColor(spotColor);
		canvas.drawCircle(cx, radius, spotRadius, paint);
		if (!toggleOn) {
			// 关时圆点加一圈边框，和白色底条分开
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);
			paint.setColor(offBorderColor);
			canvas.drawCircle(cx, radius, spotRadius, paint);
		}
	}

	public interface OnToggleChanged {
		public void onToggle(boolean on);
	}
}
