/*
 * Hosts the coupon selection screen. On first creation it adds the BaseActivity title fragment and
 * a UseCouponFragment to their containers. The fragment receives the transfer object and the div
 * string taken from the launching intent. titleInfo shows the back button with the use-coupon
 * caption and hides the right button.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.PaymentDcouponTransferDto;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class UseCouponActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_coupon);
		
		// Skipped when the activity is restored, because the fragments come back from saved state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
				.add(R.id.main_title, createTitleFragment())
				.add(R.id.use_coupon, createUseCouponFragment()).commit();
		}
	}
	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_use_coupon));
		t.setRightVisible(false);
		return t;
	}
	
	/**
	 * Repacks the intent extras under new keys: Transfer becomes transferDto and div keeps its
	 * name.
	 */
	private Fragment createUseCouponFragment() {
		UseCouponFragment fragment = new UseCouponFragment();
		Bundle inputBundle = getIntent().getExtras();
		// The intent must carry extras, and Transfer must hold a PaymentDcouponTransferDto; with
		// no extras this line throws, and a value of another type fails the cast.
		PaymentDcouponTransferDto transferDto = (PaymentDcouponTransferDto)inputBundle.get("Transfer");
		String div = inputBundle.getString("div");
		Bundle bundle = new Bundle();
		bundle.putSerializable("transferDto", transferDto);
		bundle.putString("div", div);
		fragment.setArguments(bundle);
		
		return fragment;
	}

}
