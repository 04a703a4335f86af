/*
 * Draws a 3-pixel horizontal line through the vertical middle and a dot of radius 5 at its centre,
 * both in the colour ViewUtil gives when the view is constructed. The background drawable is then
 * cleared, so only these shapes show.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fentelor.base.widget.helper.ViewUtil;

public class SingleLineCircleView extends View {

	private Paint p = new Paint();
	private int backgroundColor;

	public SingleLineCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		backgroundColor = ViewUtil.getBackgroundColor(this);
		setBackgroundDrawable(null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		p.setColor(backgroundColor);
		p.setStrokeWidth(3);
		p.setAntiAlias(true);
		canvas.drawLine(0, getMeasuredHeight() / 2, getMeasuredWidth(), 
				getMeasuredHeight() / 2, p);
		// The dot uses the same paint, whose default style fills the circle.
		canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, 
				5, p);
	}
}
