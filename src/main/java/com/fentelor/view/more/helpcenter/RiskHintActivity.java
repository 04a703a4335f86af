/*
 * Hosts the risk notice page: on a fresh start it adds the title fragment to main_title and a
 * RiskHintFragment to risk_hint. titleInfo sets up the title with a back button, the risk hint
 * caption and a hidden right button.
 */
package com.fentelor.view.more.helpcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 风险提示
 */
public class RiskHintActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_riskhint);
		// Guarded so that a recreated activity keeps its restored fragments instead of stacking
		// new copies.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.risk_hint, createRiskHintFragment())
					.commit();
		}
	}

	private Fragment createRiskHintFragment() {
		return new RiskHintFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_risk_hint));
		titleInfo.setRightVisible(false);
		return titleInfo;
	}
}
