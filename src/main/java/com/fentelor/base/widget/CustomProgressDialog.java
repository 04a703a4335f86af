/*
 * Builds, in code, a dialog with no title and a small spinner beside a loading label that a touch
 * outside does not close. The private constructor leaves show(Activity) as the way to get one, and
 * it returns the dialog already showing so that the caller can dismiss it.
 */
package com.fentelor.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时的等待框：小圆形进度条和"加载中…"
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView, which the constructor calls last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView text = new TextView(context);
		text.setText("加载中…");
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}

	/**
	 * 创建并显示等待框
	 */
	public static CustomProgressDialog show(Activity activity) {
		CustomProgressDialog dialog = new CustomProgressDialog(activity);
		dialog.show();
		return dialog;
	}
}
