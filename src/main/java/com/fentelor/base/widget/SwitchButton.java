/*
 * A CompoundButton that paints itself: onDraw draws a pill whose colour follows isChecked, with a
 * white knob at the matching end, and setChecked invalidates so that a toggle repaints.
 */
package com.fentelor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关：圆角底色随状态变红或变灰，圆钮开时在右、关时在左。点击切换由 CompoundButton 完成。
 */
public class SwitchButton extends CompoundButton {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		setMinWidth((int) (50 * density));
		setMinHeight((int) (30 * density));
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float r = getHeight() / 2f;
		paint.setColor(isChecked() ? Color.rgb(249, 2, 6) : Color.rgb(204, 204, 204));
		// The corner radius is half the height, giving round ends; the knob sits r from the chosen
		// edge, so a view 50px wide and 30px high puts it at x=35 when checked.
		canvas.drawRoundRect(new RectF(0, 0, width, 2 * r), r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(isChecked() ? width - r : r, r, r * 0.85f, paint);
	}
}
