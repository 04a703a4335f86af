/*
 * Paints a downward-pointing pentagon behind the text, filled with the colour that ViewUtil
 * returns when the view is constructed. The background drawable is then cleared, so only this
 * shape appears behind the text; draw fills the path and afterwards lets TextView draw the text
 * over it.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentelor.base.widget.helper.ViewUtil;

public class PentagonView extends TextView {

	private static final float DEFAUL_RATE = 0.80F;
	private int backgroundColor;
	private Paint paint;

	public PentagonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		backgroundColor = ViewUtil.getBackgroundColor(this);
		setBackgroundDrawable(null);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(0);
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo(0, 0);
		// The sides stop at 80 percent of the height and both meet in a tip at bottom centre; for
		// a view 100 high they end at 80 and the tip is at 100.
		path.lineTo(0, getMeasuredHeight() * DEFAUL_RATE);
		path.lineTo(getMeasuredWidth() / 2, getMeasuredHeight());
		path.lineTo(getMeasuredWidth(), getMeasuredHeight() * DEFAUL_RATE);
		path.lineTo(getMeasuredWidth(), 0);
		path.close();
		canvas.drawPath(path, paint);
		canvas.restore();

		// This is called after the fill so the text is not covered by the shape.
		super.draw(canvas);
	}
}
