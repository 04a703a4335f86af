/*
 * Hosts the withdrawal screen by adding a title fragment and a WithdrawFragment on first creation,
 * and describes a header with a back control, the withdrawal caption and no right-hand control.
 */
package com.fentelor.view.self;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class WithdrawActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		// Skipped when state is restored, since the fragment manager re-adds the saved fragments
		// and adding them here would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment()).add(R.id.withdraw, createWithdrawFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_withdraw));
		t.setRightVisible(false);
		return t;
	}

	private Fragment createWithdrawFragment() {
		return new WithdrawFragment();
	}
}
