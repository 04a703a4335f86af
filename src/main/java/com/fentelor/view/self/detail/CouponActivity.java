/*
 * Coupon screen. A fresh start adds the shared title fragment and CouponFragment in one
 * transaction, and titleInfo gives that title a back button, the coupon caption and no right-side
 * button.
 */
package com.fentelor.view.self.detail;

import android.os.Bundle;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 优惠券: hosts the title bar and CouponFragment.
 */
public class CouponActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		// On recreation the fragment manager restores both fragments itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.coupon, new CouponFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_coupon));
		t.setRightVisible(false);
		return t;
	}
}
