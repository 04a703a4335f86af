/*
 * Hosts the product introduction screen. On first creation it adds the BaseActivity title fragment
 * and a ProjectIntroFragment to their containers. titleInfo supplies the caption and shows the
 * back button but hides the right one.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class ProjectIntroActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_intro);

		// A recreated activity already has its fragments restored, so adding them again would
		// stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
				.add(R.id.main_title, createTitleFragment())
				.add(R.id.project_intro, createProjectIntroFragment()).commit();
		}
	}

	private Fragment createProjectIntroFragment() {
		return new ProjectIntroFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo t = new TitleInfo();
		t.setBackVisible(true);
		t.setCaption(getString(R.string.title_product_intro));
		t.setRightVisible(false);
		return t;
	}
}
