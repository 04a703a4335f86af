/*
 * Draws a ring progress indicator entirely in onDraw from fields that the setters change, and each
 * setter calls invalidate so the next frame shows the change. Geometry is recomputed from the
 * current size on every draw.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上的红色弧表示 0 到 100 的进度，中间是文字（为 null 时显示百分比）和副文字。
 */
public class CircleProgressBar extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int progress;
	private String text;
	private String subText;
	private float textSize;
	private float subTextSize;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default sizes follow the user's font scale: 20sp for the main text and 12sp for the
		// sub text.
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		textSize = 20 * scaledDensity;
		subTextSize = 12 * scaledDensity;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setSubText(String subText) {
		this.subText = subText;
		invalidate();
	}

	/**
	 * 中间文字的大小（像素）
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		// The ring is a tenth of the radius wide, and the oval is inset by half of that so the
		// stroke stays inside the view; a 200x100 view gives radius 50, stroke 5, and an oval from
		// (52.5, 2.5) to (147.5, 97.5).
		float stroke = radius / 10;
		oval.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2,
				cy + radius - stroke / 2);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.rgb(229, 229, 229));
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(249, 2, 6));
		// Starts at the top (-90 degrees) and sweeps clockwise 3.6 degrees per unit of progress,
		// so 25 draws a quarter ring.
		canvas.drawArc(oval, -90, progress * 3.6f, false, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		// Without a sub text the main text is centred vertically; with one it sits just above the
		// centre and the sub text just below.
		float y = subText == null ? cy - (paint.ascent() + paint.descent()) / 2 : cy;
		canvas.drawText(text == null ? progress + "%" : text, cx, y, paint);
		if (subText != null) {
			paint.setColor(Color.rgb(136, 136, 136));
			paint.setTextSize(subTextSize);
			// The sub text's baseline sits one and a half ascents below the centre, since ascent
			// is negative.
			canvas.drawText(subText, cx, cy - paint.ascent() * 1.5f, paint);
		}
	}
}
