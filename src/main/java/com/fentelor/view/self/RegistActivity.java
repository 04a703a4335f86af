/*
 * Hosts the registration screen by placing a title fragment and a RegistFragment into the layout's
 * two containers on first creation, and describes a header with a back control, the registration
 * caption and no right-hand control.
 */
package com.fentelor.view.self;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class RegistActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// Skipped on recreation because the fragment manager restores the saved fragments itself,
		// and adding them again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment())
					.add(R.id.regist, createRegistFragment()).commit();
		}
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_regist));
		t.setRightVisible(false);
		return t;
	}

	private Fragment createRegistFragment() {
		return new RegistFragment();
	}
}
