/*
 * Draws a corner ribbon: a filled band in the colour ViewUtil gives, inside a square whose side
 * equals the measured height, with white text turned 45 degrees clockwise along it. draw paints
 * the background and then the text between save and restore, so the rotation applied in drawText
 * does not carry past this view. Because super.draw is not called, neither the TextView text nor
 * its background drawable is painted.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentelor.base.widget.helper.ViewUtil;

public class RightRotateTextView extends TextView {

	private static final int DEFAULT_ROTATE = 45;
	private static final float DEFAULT_EDGE_LEN = 7F;
	private int backgroundColor;
	private Paint paint;

	public RightRotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		backgroundColor = ViewUtil.getBackgroundColor(this); // 背景颜色
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();

		drawBackground(canvas);
		drawText(canvas);

		canvas.restore();
	}

	/**
	 * 绘制文字
	 */
	private void drawText(Canvas canvas) {
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(getTextSize());
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);

		String tip = getText().toString(); // 文本内容

		float width = paint.measureText(tip);
		// For a height of 50 and text 30 wide, this gives 43 times 0.586 halved, about 12.6, minus
		// 10, so about 2.6.
		float offsetX = (getMeasuredHeight() - DEFAULT_EDGE_LEN) * (float) 0.586 / 2 - width / 3;
		// The pivot uses the measured height as x and the measured width minus 7 as y.
		canvas.rotate(DEFAULT_ROTATE, getMeasuredHeight(), getMeasuredWidth() - DEFAULT_EDGE_LEN);
		// After the rotation the baseline is the bottom edge, so the text runs along the band.
		canvas.drawText(tip, offsetX, getMeasuredHeight(), paint);
	}

	/**
	 * 绘制背景
	 */
	private void drawBackground(Canvas canvas) {
		paint.setStrokeWidth(0);
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);

		// The five points enclose the upper-right part of the height-by-height square, above the
		// slanted line from (0, 7) to (height minus 7, height).
		path.moveTo(0, 0);
		path.lineTo(0, DEFAULT_EDGE_LEN);
		path.lineTo(getMeasuredHeight() - DEFAULT_EDGE_LEN, getMeasuredHeight());
		path.lineTo(getMeasuredHeight(), getMeasuredHeight());
		path.lineTo(getMeasuredHeight(), 0);

		path.close();
		canvas.drawPath(path, paint);
	}
}
