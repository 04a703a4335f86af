/*
 * Login password change screen. On a fresh start one transaction adds the shared title fragment
 * and ResetPasswordFragment. titleInfo gives that title a back button, the change-login-password
 * caption and no right-side button.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 修改登录密码: hosts the title bar and ResetPasswordFragment.
 */
public class ResetPasswordActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		// On recreation the fragment manager restores both fragments itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.reset_password, new ResetPasswordFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.account_setting_change_login_password));
		t.setRightVisible(false);
		return t;
	}
}
