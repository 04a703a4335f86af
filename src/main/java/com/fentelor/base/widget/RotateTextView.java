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

/**
 * Mirror of the right-hand ribbon: it fills the upper-left corner of a square whose side equals
 * the measured height with the colour ViewUtil gives, and draws white text turned 45 degrees
 * counter-clockwise. The background is painted first and the text second, between save and restore
 * so the rotation does not last past draw. super.draw is not called, so TextView's own rendering
 * does not appear.
 */
public class RotateTextView extends TextView {

	private static final int DEFAULT_ROTATE = -45;
	private static final float DEFAULT_EDGE_LEN = 7F;
	private int backgroundColor;
	private Paint paint;

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init() {
		backgroundColor = ViewUtil.getBackgroundColor(this);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();

		drawBackground(canvas);
		drawText(canvas);

		canvas.restore();
	}

	private void drawText(Canvas canvas) {
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(getTextSize());
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);

		String tip = getText().toString();
		float width = paint.measureText(tip);
		// For a height of 50 and text 40 wide, this is 43 times 1.414, about 60.8, minus 40, so
		// 20.8; the next line halves it and adds 7, giving about 17.4.
		float offsetX = (getMeasuredHeight() - DEFAULT_EDGE_LEN) * (float) 1.414 - width;

		offsetX = offsetX / 2 + DEFAULT_EDGE_LEN;

		// The view rotates about the bottom of the band's left edge, and the baseline sits 7 above
		// the bottom, so the text follows the slanted edge.
		canvas.rotate(DEFAULT_ROTATE, DEFAULT_EDGE_LEN, getMeasuredHeight());
		canvas.drawText(tip, offsetX, getMeasuredHeight() - DEFAULT_EDGE_LEN, paint);
	}

	private void drawBackground(Canvas canvas) {
		paint.setStrokeWidth(0);
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		// The points enclose the area above the line from (height, 7) to (7, height).
		path.moveTo(0, 0);
		path.lineTo(getMeasuredHeight(), 0);
		path.lineTo(getMeasuredHeight(), DEFAULT_EDGE_LEN);
		path.lineTo(DEFAULT_EDGE_LEN, getMeasuredHeight());
		path.lineTo(0, getMeasuredHeight());

		path.close();
		canvas.drawPath(path, paint);
	}
}
