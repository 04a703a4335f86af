/*
 * Hosts the consult-and-complaint screen: on first creation it places the title fragment in
 * main_title and a FeedBackFragment in feedback. titleInfo gives the title a back button, the
 * feedback caption and no right button.
 */
package com.fentelor.view.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 咨询投诉
 */
public class FeedBackActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Skipped on recreation, when the restored fragments already occupy both containers.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.feedback, createFeedBackFragment()).commit();
		}
	}

	private Fragment createFeedBackFragment() {
		return new FeedBackFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_feedback));
		titleInfo.setRightVisible(false);
		return titleInfo;
	}

}
