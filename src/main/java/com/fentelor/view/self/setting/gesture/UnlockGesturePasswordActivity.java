package com.fentelor.view.self.setting.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.base.widget.gesture.LockPatternView;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.view.comm.BaseSimpleActivity;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.self.LoginActivity;

/**
 * 手势密码解锁. From the welcome screen it goes on to MainActivity; with "fromWakeUp" it uncovers the
 * screen below. After MAX_TRIES wrong patterns the gesture is dropped and the user logs in again.
 */
public class UnlockGesturePasswordActivity extends BaseSimpleActivity implements LockPatternView.OnPatternListener {

	private static final int MAX_TRIES = 5;

	private TextView tip;
	private int failedTries = 0;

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
		} else if (++failedTries < MAX_TRIES) {
			tip.setText("密码错误，还可以再输入" + (MAX_TRIES - failedTries) + "次");
		} else {
			GestureSettings.setUseGesture(false);
			GestureSettings.setGesturePassword("");
			Storage.remove("authorityToken");
			CustomInfo.set(null);
			Toast.makeText(this, "手势密码已失效，请重新登录", Toast.LENGTH_LONG).show();
			Intent main = new Intent(this, MainActivity.class);
			main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivities(new Intent[] { main, new Intent(this, LoginActivity.class) });
			finish();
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
