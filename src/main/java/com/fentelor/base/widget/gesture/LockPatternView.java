/*
 * Turns one touch into a sequence of dot indices on a 3x3 grid and reports it on release.
 * onTouchEvent clears the shared pattern buffer on down, feeds every down and move point to
 * addPoint, and on up passes the string to the listener. onDraw reads the same buffer and the last
 * touch point, and GestureSettings decides whether the trace is shown.
 */
package com.fentelor.base.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A square 3x3 grid of dots numbered 0..8 row by row. A touch connects the dots it passes, and on
 * release the listener gets them in order, e.g. "0124".
 */
public class LockPatternView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Holds the dot digits in order, each at most once; it is cleared on each down and after each
	 * up.
	 */
	private final StringBuilder pattern = new StringBuilder();
	private float touchX, touchY;
	private OnPatternListener listener;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forcing a square lets getWidth serve both axes in center and addPoint, which is why rows
		// below divide by the width as well.
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size, size);
	}

	private float center(int cell) {
		return (cell + 0.5f) * getWidth() / 3;
	}

	/**
	 * Moves the finger to (x, y) and adds the dot under it, once. The touch handler calls this for
	 * every point of a move.
	 */
	private void addPoint(float x, float y) {
		touchX = x;
		touchY = y;
		int col = (int) (x * 3 / getWidth());
		int row = (int) (y * 3 / getWidth());
		if (x >= 0 && y >= 0 && col < 3 && row < 3
				&& Math.hypot(x - center(col), y - center(row)) < getWidth() / 9f) {
			String dot = String.valueOf(row * 3 + col);
			if (pattern.indexOf(dot) < 0) {
				pattern.append(dot);
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			pattern.setLength(0);
		}
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			addPoint(event.getX(), event.getY());
		} else if (action == MotionEvent.ACTION_UP) {
			String drawn = pattern.toString();
			pattern.setLength(0);
			invalidate();
			// A release that touched no dot is not reported.
			if (listener != null && drawn.length() > 0) {
				listener.onPatternDetected(drawn);
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean trace = GestureSettings.isShowGestureTrace() && pattern.length() > 0;
		paint.setColor(0xFFF90206);
		for (int i = 0; trace && i < pattern.length(); i++) {
			int dot = pattern.charAt(i) - '0';
			float x = center(dot % 3), y = center(dot / 3);
			// The last dot is linked to the current finger position instead of to another dot.
			int next = i + 1 < pattern.length() ? pattern.charAt(i + 1) - '0' : -1;
			canvas.drawLine(x, y, next < 0 ? touchX : center(next % 3), next < 0 ? touchY : center(next / 3), paint);
		}
		for (int i = 0; i < 9; i++) {
			boolean on = trace && pattern.indexOf(String.valueOf(i)) >= 0;
			paint.setColor(on ? 0xFFF90206 : 0xFFBBBBBB);
			canvas.drawCircle(center(i % 3), center(i / 3), getWidth() / (on ? 15f : 24f), paint);
		}
	}

	public interface OnPatternListener {
		void onPatternDetected(String pattern);
	}
}
