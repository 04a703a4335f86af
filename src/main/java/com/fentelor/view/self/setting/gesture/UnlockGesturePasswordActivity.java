package com.fentelor.view.self.setting.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fentelor.R;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.base.widget.gesture.LockPatternView;
import com.fentelor.view.comm.BaseSimpleActivity;
import com.fentelor.view.home.MainActivity;

/**
 * 手势密码解锁. From the welcome screen it goes on to MainActivity; with "fromWakeUp" it uncovers the
 * screen below; a wrong pattern does not pass.
 */
public class UnlockGesturePasswordActivity extends BaseSimpleActivity implements LockPatternView.OnPatternListener {

	private TextView tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_password);
		tip = (TextView) findViewById(R.id.gesture_tip);
		((LockPatternView) findViewById(R.id.lock_pattern)).setOnPatternListener(this);
	}

	@Override
	public void onPatternDetected(String pattern) {
		if (GestureSettings.checkGesturePassword(pattern)) {
			if (!getIntent().getBooleanExtra("fromWakeUp", false)) {
				startActivity(new Intent(this, MainActivity.class));
			}
			finish();
		} else {
			tip.setText("密码错误，请重新绘制");
		}
	}

	/**
	 * Back does not pass the lock; it sends the app to the background.
	 */
	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}
}
