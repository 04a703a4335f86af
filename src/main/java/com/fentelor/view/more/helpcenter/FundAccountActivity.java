/*
 * Hosts the fund account security help page: on first creation it puts the title fragment into
 * main_title and a FundAccountFragment into fund_account. titleInfo configures the title with a
 * back button, the fund account caption and a hidden right button.
 */
package com.fentelor.view.more.helpcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 资金账户安全
 */
public class FundAccountActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fundaccount);
		// Fragments are added only on a fresh start, because after recreation the fragment manager
		// restores them itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.fund_account, createFundAccountFragment()).commit();
		}
	}

	private Fragment createFundAccountFragment() {
		return new FundAccountFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_fund_account));
		titleInfo.setRightVisible(false);
		return titleInfo;
	}
}
