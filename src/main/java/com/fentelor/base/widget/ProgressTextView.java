/*
 * Draws a bar in the stored colour from the left edge, with the text painted in white at its right
 * end. percent is read as a fraction: 0 puts the text at the left edge and 1 puts it against the
 * right edge. Neither setter invalidates the view, so callers must request a redraw themselves.
 * draw does not call super.draw, so the normal TextView text and background are never painted;
 * only the bar and the white text appear.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentelor.base.widget.helper.ViewUtil;

public class ProgressTextView extends TextView {
	private int backgroundColor;
	private float percent;
	private Paint paint;

	/**
	 * 字体右侧边距
	 */
	private static final int TEXT_RIGHT_MARGIN = 15;

	public int getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public void setBackgroundColor(int backgroundColor) {
		// This replaces View's version, so it only stores the colour used by draw and leaves the
		// view's real background alone.
		this.backgroundColor = backgroundColor;
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}

	public ProgressTextView(Context context) {
		this(context, null);
	}

	public ProgressTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(getTextSize());

		backgroundColor = ViewUtil.getBackgroundColor(this);
		setBackgroundDrawable(null);
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setColor(backgroundColor);

		String text = getText().toString();

		Rect bounds = new Rect();
		paint.getTextBounds(text.toCharArray(), 0, text.length(), bounds);

		int textWidth = bounds.width() + TEXT_RIGHT_MARGIN;
		int textHeight = bounds.height();

		// For example, with width 300 and text bounds 60 wide, textWidth is 75 and dxTotal is 225;
		// percent 0.4 gives dxOffset 90, so the bar ends at 165 and the text starts at x 90.
		float dxTotal = getMeasuredWidth() - textWidth;
		float dxOffset = dxTotal * percent;

		canvas.drawRect(0, 0, dxOffset + textWidth, getMeasuredHeight(), paint);

		paint.setColor(Color.WHITE);
		// The baseline is at half the height plus half the text height, which roughly centres the
		// text vertically.
		canvas.drawText(text, dxOffset, getMeasuredHeight() / 2 + textHeight / 2, paint);
	}

}
