/*
 * Shows the quick-payment agreement screen: its layout hosts a title fragment and a
 * SinaQuickPaymentAgreementFragment that carries the agreement text.
 */
package com.fentelor.view.self.setting.agreement;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class SinaQuickPaymentAgreementActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sina_quick_payment_agreement);
		// Fragments are added only on first creation; after recreation the fragment manager
		// restores them, and adding again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.sina_quick_payment_agreement, createSinaQuickPaymentAgreementFragment())
					.commit();
		}
	}

	private Fragment createSinaQuickPaymentAgreementFragment() {
		return new SinaQuickPaymentAgreementFragment();
	}

	/**
	 * The title shows a back button and the quick-payment caption, with the right-hand control
	 * hidden.
	 */
	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_sina_quick_payment_agreement));
		t.setRightVisible(false);
		return t;
	}
}
