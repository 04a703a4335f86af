/*
 * Paints a normal button and, when the indicator flag is set, a small red dot with a white rim
 * near the upper-right corner of its text. The flag is read once from the IndicatorButton
 * styleable at construction and can be changed later through setShowIndicator. onDraw always draws
 * the button first, then places the dot using text bounds measured with a paint sized like the
 * button's text.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.fentelor.R;

/**
 * 
 * 类说明：可在文字右上方显示红点提示的按钮
 * 
 */
public class IndicatorButton extends Button {

	private boolean isShowIndicator;
	private Paint paint;

	public boolean isShowIndicator() {
		return isShowIndicator;
	}

	public void setShowIndicator(boolean isShowIndicator) {
		this.isShowIndicator = isShowIndicator;
		// postInvalidate requests a redraw even from a non-UI thread, so toggling the flag shows
		// or hides the dot without any other call.
		postInvalidate();
	}

	public IndicatorButton(Context context) {
		this(context, null);
	}

	public IndicatorButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT);
		// The text size is copied only once, so a later setTextSize leaves this paint measuring
		// with the old size and the dot will sit in the wrong place.
		paint.setTextSize(getTextSize());

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorButton);
		// Index 0 is the first attribute of the styleable, and it defaults to false when the
		// attribute is absent.
		isShowIndicator = mTypedArray.getBoolean(0, false);
		mTypedArray.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isShowIndicator) {
			canvas.save();
			drawIndicator(canvas);
			canvas.restore();
		}
	}

	private void drawIndicator(Canvas canvas) {
		String text = getText().toString();

		Rect bounds = new Rect();
		paint.getTextBounds(text.toCharArray(), 0, text.length(), bounds);

		// This assumes the text is centred, so its right edge is at half the width plus half the
		// text width; with width 200 and text bounds 60 by 24 the dot centre is at x 130 and y
		// height/2 minus 10.
		float centerX = getMeasuredWidth() / 2 + bounds.width() / 2;
		float centerY = getMeasuredHeight() / 2 - bounds.height() * 5 / 12;

		paint.setColor(Color.rgb(255, 255, 255));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		// The white circle has radius height/3, which is 8 for a 24-pixel text height, and the red
		// fill uses 2 less, leaving a white rim around the red.
		canvas.drawCircle(centerX, centerY, bounds.height() / 3, paint);
		paint.setColor(Color.rgb(249, 2, 6));
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawCircle(centerX, centerY, bounds.height() / 3 - 2, paint);
	}
}
