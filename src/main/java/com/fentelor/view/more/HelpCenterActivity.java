/*
 * Hosts the help center screen: on a fresh start it adds the title fragment to main_title and a
 * HelpCenterFragment to helpcenter. titleInfo gives the title a back button, the help center
 * caption and a hidden right button.
 */
package com.fentelor.view.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpcenter);
		// Recreated activities skip this, since their fragments are restored and would otherwise
		// be added twice.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.helpcenter, createHelpCenterFragment()).commit();
		}
	}

	private Fragment createHelpCenterFragment() {
		return new HelpCenterFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_helpcenter));
		titleInfo.setRightVisible(false);
		return titleInfo;
	}

}
