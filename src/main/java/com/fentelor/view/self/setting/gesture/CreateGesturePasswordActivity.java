/*
 * Sets a new gesture password in two rounds. LockPatternView reports each drawing to
 * onPatternDetected. A first drawing of at least 4 dots is kept in first, and it is saved through
 * GestureSettings only when the second drawing matches; otherwise the process starts over.
 */
package com.fentelor.view.self.setting.gesture;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.fentelor.R;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.base.widget.gesture.LockPatternView;
import com.fentelor.view.comm.BaseSimpleActivity;

/**
 * 创建手势密码: draw a pattern of at least 4 dots, then the same again. Result 1 when saved.
 */
public class CreateGesturePasswordActivity extends BaseSimpleActivity implements LockPatternView.OnPatternListener {

	private TextView tip;
	/**
	 * The first drawing, waiting for its confirmation; null before it.
	 */
	private String first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_password);
		tip = (TextView) findViewById(R.id.gesture_tip);
		((LockPatternView) findViewById(R.id.lock_pattern)).setOnPatternListener(this);
	}

	@Override
	public void onPatternDetected(String pattern) {
		if (first == null) {
			// The pattern has one character per dot, so "012" is refused while "0124" is kept.
			if (pattern.length() < 4) {
				tip.setText("至少连接4个点，请重新绘制");
			} else {
				first = pattern;
				tip.setText("请再次绘制手势密码");
			}
		} else if (first.equals(pattern)) {
			GestureSettings.setGesturePassword(pattern);
			Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
			setResult(1);
			finish();
		} else {
			// A mismatch clears the first drawing, so the next drawing counts as a new first
			// round.
			first = null;
			tip.setText("两次绘制不一致，请重新绘制");
		}
	}
}
