/*
 * Shows a screen made of a title bar and a SelfDingqiFragment in the self_dingqi container;
 * titleInfo gives the title a back button and caption but no right-side view.
 */
package com.fentelor.view.self.dingqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class SelfDingqiActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_dingqi);

		// Fragments are added only on first creation, because after recreation the fragment
		// manager restores the ones already added and adding them again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.self_dingqi, createSelfDingqiFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo info = new TitleInfo();
		info.setBackVisible(true);
		info.setCaption(getString(R.string.title_dingqi));
		info.setRightVisible(false);
		return info;
	}

	private Fragment createSelfDingqiFragment() {
		return new SelfDingqiFragment();
	}

}
