package com.fentelor.view.self.detail;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleRightClickListener;

/**
 * 积分查询
 */
public class IntegralQueryActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_integralquery);

		// popup must exist before the title click listener or dispatchTouchEvent use it.
		initPopup();

		// After a restore, the fragment manager re-creates both fragments itself. Adding them
		// again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.integral_query, createIntegralQueryFragment())
					.commit();
		}
	}

	private Fragment createIntegralQueryFragment() {
		return new IntegralQueryFragment();
	}

	private PopupWindow popup;
	/**
	 * When the popup last closed, and whether the touch under way closed it: its tap on the title
	 * button must then not reopen it.
	 */
	private long closedAt;
	private boolean closedByTouch;

	private void initPopup() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.popup_integralquery_catagory, null);
		popup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
		// Outside touches dismiss the popup only when it has a background drawable, so a
		// transparent one is set.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				closedAt = SystemClock.uptimeMillis();
			}
		});

		final View all = popup.getContentView().findViewById(R.id.all);
		final View achieve = popup.getContentView().findViewById(R.id.achieve);
		final View exchange = popup.getContentView()
				.findViewById(R.id.exchange);

		View.OnClickListener l = new OnPopupClicked();

		all.setOnClickListener(l);
		achieve.setOnClickListener(l);
		exchange.setOnClickListener(l);
	}

	private class OnPopupClicked implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			IntegralQueryFragment f = findIntegralQueryFragment();
			// The filter type is the tapped item's text, so each item must be a TextView whose
			// label matches what the fragment expects. Paging is reset so the filtered list starts
			// from the first page and can page on.
			f.type = ((TextView) v).getText().toString();
			f.pageNo = 0;
			f.isLastPage = false;
			f.loadIntegralData();
			popup.dismiss();
		}
	}

	private IntegralQueryFragment findIntegralQueryFragment() {
		return ((IntegralQueryFragment) getSupportFragmentManager()
				.findFragmentById(R.id.integral_query));
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_integral_query));
		t.setRightVisible(true);
		t.setRightText(getString(R.string.title_catagory));
		t.setRightClickListener(new TitleRightClickListener() {
			@Override
			public void onTitleRightClicked() {
				final Fragment title = findTitleFragment();
				final View button = title.getView()
						.findViewById(R.id.title_right);
				if (popup.isShowing()) {
					popup.dismiss();
				} else if (closedByTouch) {
					closedByTouch = false;
				} else {
					popup.showAsDropDown(button, 0, 7);
				}
			}
		});
		return t;
	}

	@Override
	protected void onDestroy() {
		popup.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any touch on the activity closes an open popup before being handled normally. The popup
		// may also have closed itself on this touch, just before.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			closedByTouch = closedAt >= event.getDownTime();
		}
		return super.dispatchTouchEvent(event);
	}
}
