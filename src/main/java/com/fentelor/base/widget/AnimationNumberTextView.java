package com.fentelor.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 类说明：数字渐变动画显示
 * 
 */
public class AnimationNumberTextView extends TextView {

	private boolean isFirstTime = true;

	private static final DecimalFormat df1 = new DecimalFormat("#0.0");

	private static final DecimalFormat df2 = new DecimalFormat("#0.00");

	private double immText = 0.00;

	private String orgText;

	private int fractionLength;

	private Handler handler = new AnimationHandler();
	private Timer timer = new Timer(true);

	public AnimationNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Only the first draw that sees numeric text starts the count-up; every later draw renders
		// normally.
		if (!isFirstTime) {
			super.onDraw(canvas);
		} else {

			fractionLength = getFractionLength(getText().toString());
			if (fractionLength == -1) {
				// invalid text or no text
				super.onDraw(canvas);
			} else {
				// Cleared before scheduling because a TimerTask can be scheduled only once; a
				// second schedule of the same task throws IllegalStateException.
				isFirstTime = false;
				orgText = getText().toString();

				setText("");
				// The timer thread only posts a message every 10 ms. The handler belongs to the
				// creating thread, so setText runs there.
				timer.schedule(task, 0, 10);
			}
		}
	}

	private TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
	};

	/**
	 * Returns the number of digits after the decimal point, 0 if there is no
	 * point, -1 if the text is not a valid number.
	 */
	private int getFractionLength(String text) {
		// Empty or non-numeric text gives -1. For example, "12.345" has the point at index 2, so 6
		// - 2 - 1 = 3.
		int result = -1;
		try {
			Double.valueOf(text);
		} catch (NumberFormatException e) {
			return result;
		}
		int index = text.indexOf('.');
		if (index == -1) {
			result = 0;
		} else {
			result = text.length() - index - 1;
		}
		return result;
	}

	@SuppressLint("HandlerLeak")
	private class AnimationHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Each tick adds a hundredth of the target, so any target takes about 100 ticks, roughly
			// one second (a target of 9.0 adds 0.09).
			immText += Double.valueOf(orgText) / 100;

			// The final frame shows the original string, so its own formatting replaces the
			// rounded one.
			if (immText >= Double.valueOf(orgText)) {
				setText(orgText);
				if (timer != null) {
					timer.cancel();
					timer = null;
					task = null;
					// With the handler null, the task stops posting even if it runs once more.
					handler = null;
				}
			} else {
				if (fractionLength <= 1) {
					setText(df1.format(immText));
				} else {
					setText(df2.format(immText));
				}

			}
			super.handleMessage(msg);
		}
	}

}
