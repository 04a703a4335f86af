/*
 * Deprecated crash screen that reads a Throwable from the intent extra "e", logs it, and shows the
 * simple class name of the cause that Common.findCause returns. Back presses do nothing.
 * onCloseBtnClick sends the task to the back, finishes, starts MainActivity with CLEAR_TOP and
 * then kills the process.
 */
package com.fentelor.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fentelor.R;
import com.fentelor.base.util.Common;
import com.fentelor.base.util.Logger;
import com.fentelor.view.home.MainActivity;

/**
 * 
 * 已过期的
 *
 */
@Deprecated
public class CrashDialog extends Activity {
	
	@InjectView(R.id.crash_dialog_text) TextView errText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_crash);
		// inject views
		ButterKnife.inject(this);
		
		// The launching intent must carry a Throwable under "e", because e is dereferenced two
		// lines later.
		Throwable e = (Throwable) getIntent().getSerializableExtra("e");
		Throwable cause = Common.findCause(e);
		
		// log exception
		Logger.e(e.getMessage(), e);
		
		showCause(cause);
	}
	
	private void showCause(Throwable cause) {
		String causeName = cause.getClass().getSimpleName();
		// The crash_dialog_text string must hold one %s placeholder, which receives a name such as
		// "NullPointerException".
		String msg = String.format(getString(R.string.crash_dialog_text), causeName);
		errText.setText(msg);
	}
	
	@Override 
	public void onBackPressed() {
		//do nothing
	}
	
	public void onCloseBtnClick(View v) {
		finishApplication();
	}
	
	private void finishApplication() {
		moveTaskToBack(true);
		finish();
		
		// bring MainActivity to front
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
		// exit app
		Process.killProcess(Process.myPid());
		System.exit(0);
	}
	
}
