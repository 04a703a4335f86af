/*
 * Shows the operation record list under a title bar whose right-side text opens a drop-down filter
 * popup with all, buy and redeem options. Picking an option passes its text to the
 * OperationRecordFragment as the filter, resets its paging, reloads it and closes the popup. Any
 * touch closes the popup, and the title's right view reacts on click. So the activity tracks
 * whether the current touch has already closed the popup, which keeps the tap meant to close it
 * from reopening it at once.
 */
package com.fentelor.view.self.huoqi;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleRightClickListener;

public class OperationRecordActivity extends BaseActivity {
	/**
	 * Built once in onCreate and dismissed in onDestroy.
	 */
	private PopupWindow popup;
	/**
	 * When the popup last closed, and whether the touch under way closed it: its tap on the title's
	 * right view must then not reopen it.
	 */
	private long closedAt;
	private boolean closedByTouch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operation_record);
		// initPopup runs before the fragments are added, so the popup exists before the title's
		// right-click listener can use it.
		initPopup();
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.operation_record, createOperationRecordFragment())
					.commit();
		}
	}

	private Fragment createOperationRecordFragment() {
		return new OperationRecordFragment();
	}

	private void initPopup() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popup_operation_record_catagory, null);
		popup = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
		// A transparent background is set so that touches outside the popup can dismiss it.
		popup.setBackgroundDrawable(new ColorDrawable(0x0));
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Uses the same uptime clock as MotionEvent.getDownTime, so dispatchTouchEvent can
				// compare the two values directly.
				closedAt = SystemClock.uptimeMillis();
			}
		});
		
		View all = popup.getContentView().findViewById(R.id.all);
		View buy = popup.getContentView().findViewById(R.id.buy);
		View redeem = popup.getContentView().findViewById(R.id.redeem);
		
		View.OnClickListener listener = new OnPopupClicked();
		all.setOnClickListener(listener);
		buy.setOnClickListener(listener);
		redeem.setOnClickListener(listener);
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo info = new TitleInfo();
		info.setBackVisible(true);
		info.setCaption(getString(R.string.title_operation_record));
		info.setRightVisible(true);
		info.setRightText(getString(R.string.title_catagory));
		info.setRightClickListener(new TitleRightClickListener() {

			@Override
			public void onTitleRightClicked() {
				Fragment title = findTitleFragment();

				View view = title.getView().findViewById(R.id.title_right);

				if (popup.isShowing()) {
					popup.dismiss();
				} else if (closedByTouch) {
					closedByTouch = false;
				} else {
					// Drops the popup below the title's right view, shifted 7 pixels down.
					popup.showAsDropDown(view, 0, 7);
				}

			}
		});

		return info;
	}

	@Override
	protected void onDestroy() {
		// Closing the popup here keeps its window from outliving the activity.
		popup.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch anywhere in the activity closes an open popup before normal dispatch. The popup
		// may also have closed itself on this touch, just before.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Example: a down at uptime 1000 dismisses the popup at 1002, so 1002 >= 1000 and the
			// click that ends this touch will not reopen it. A later tap has a newer down time, so
			// the flag is false again.
			closedByTouch = closedAt >= ev.getDownTime();
		}
		return super.dispatchTouchEvent(ev);
	}

	private OperationRecordFragment findOperationRecordFragment() {
		return (OperationRecordFragment) getSupportFragmentManager()
				.findFragmentById(R.id.operation_record);
	}

	private class OnPopupClicked implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			OperationRecordFragment fragment = findOperationRecordFragment();
			// Page 0 makes the reply replace the current rows instead of appending to them.
			fragment.pageNo = 0;
			// The option's visible text becomes the filter, and the fragment maps that text to a
			// request code.
			fragment.type = ((TextView) view).getText().toString();
			fragment.loadOperationRecordData();

			popup.dismiss();
		}
	}
}
