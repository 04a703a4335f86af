/*
 * Paints a light-blue shape behind the children, with semicircular notches cut into its right
 * edge. init makes the layout's own background transparent; draw fills the path and then calls
 * super.draw so the children appear on top.
 */
package com.fentelor.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@Deprecated
public class WaveBorderRelativeLayout extends RelativeLayout {

	private Paint paint;

	public WaveBorderRelativeLayout(Context context) {
		this(context, null);
	}

	public WaveBorderRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WaveBorderRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setBackgroundColor(Color.argb(0, 0, 0, 0));

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.rgb(228, 245, 255));
		paint.setStrokeWidth(1f);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.save();

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// For a height of 160, div is 10; notches span y 10 to 30, 40 to 60 and so on, and after
		// six passes y ends at 190.
		int div = height / 16;

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo(0, 0);
		path.lineTo(width, 0);
		path.lineTo(width, div);
		RectF oval = new RectF();
		int y = div;
		// 右侧边缘依次绘制半圆缺口，形成波浪边框
		for (int i = 0; i <= 5; i++) {
			// The oval is centred on the right edge. Sweeping -180 degrees from the top goes
			// through its left point to its bottom, cutting a notch of radius div into the shape.
			oval.set(width - div, y, width + div, div * 2 + y);
			path.arcTo(oval, 270, -180);
			path.lineTo(width, div * 3 + y);
			y += (div * 3);
		}
		// The path returns to the left edge at the final y and closes back to the origin.
		path.lineTo(0, y);
		path.close();
		canvas.drawPath(path, paint);
		canvas.restore();

		super.draw(canvas);
	}

}
