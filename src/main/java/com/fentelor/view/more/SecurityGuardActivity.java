/*
 * Hosts the security page: on first creation it places the title fragment in main_title and a
 * SecurityGuardFragment in security_guard. titleInfo gives the title a back button, the security
 * caption and no right button.
 */
package com.fentelor.view.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 安全保障
 */
public class SecurityGuardActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_guard);
		// Runs only without saved state; a recreated activity already has its fragments restored
		// and would get duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.security_guard, createSecurityGuardFragment())
					.commit();
		}
	}

	private Fragment createSecurityGuardFragment() {
		return new SecurityGuardFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_security_guard));
		titleInfo.setRightVisible(false);
		return titleInfo;
	}

}
