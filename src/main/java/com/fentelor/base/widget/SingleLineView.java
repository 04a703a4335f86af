/*
 * Draws a 2-pixel horizontal line through the vertical middle in the colour ViewUtil gives when
 * the view is constructed. The background drawable is then cleared, so the view shows only the
 * line.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fentelor.base.widget.helper.ViewUtil;

public class SingleLineView extends View {
	private Paint p = new Paint();
	private int backgroundColor;
	public SingleLineView(Context context, AttributeSet attrs) {
		super(context, attrs);

		backgroundColor = ViewUtil.getBackgroundColor(this);
		setBackgroundDrawable(null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// 画笔颜色取自背景色
		p.setColor(backgroundColor);
		// 线宽
		p.setStrokeWidth(2);

		// 抗锯齿
		p.setAntiAlias(true);

		// The halving is integer division, so for a height of 5 the line sits at y 2.
		canvas.drawLine(0, getMeasuredHeight() / 2, getMeasuredWidth(),
				getMeasuredHeight() / 2, p);

	}
}
