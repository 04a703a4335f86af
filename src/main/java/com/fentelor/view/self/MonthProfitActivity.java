/*
 * Balance earnings screen. onCreate lays out the activity and, on a fresh start only, adds the
 * shared title fragment and the profit fragment in one transaction. titleInfo supplies the
 * settings for that title bar.
 */
package com.fentelor.view.self;

import android.os.Bundle;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 余额收益: hosts the title bar and MonthProfitFragment.
 */
public class MonthProfitActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_profit);
		// On recreation the fragment manager restores both fragments itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.self_month_profit, new MonthProfitFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		// The title bar gets a back button, the month-profit caption and no right-side button.
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_month_profit));
		t.setRightVisible(false);
		return t;
	}
}
