/*
 * Shows the user agreement by adding a title fragment and a UserAgreementFragment to the layout's
 * containers on first creation, and describes a header with a back control, this screen's caption
 * and no right-hand control.
 */
package com.fentelor.view.self;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 用戶協議
 *
 */
public class UserAgreementActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		// Only on first creation; after recreation the fragment manager restores both fragments,
		// and adding them here would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment())
					.add(R.id.user_agreement, createUserAgreementFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_user_agreement));
		t.setRightVisible(false);
		return t;
	}

	private Fragment createUserAgreementFragment() {
		return new UserAgreementFragment();
	}
}
