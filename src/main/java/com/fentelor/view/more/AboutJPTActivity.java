/*
 * Hosts the about screen: on first creation it puts the title fragment into main_title and an
 * AboutJPTFragment into about_jpt. titleInfo sets up the title with a back button, the about
 * caption and a hidden right button.
 */
package com.fentelor.view.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 关于jpt
 */
public class AboutJPTActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutjpt);
		// Only on a fresh start, because after recreation the fragment manager restores the
		// existing fragments and adding again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.about_jpt, createAboutJPTFragment()).commit();
		}
	}

	private Fragment createAboutJPTFragment() {
		return new AboutJPTFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_about_jpt));
		titleInfo.setRightVisible(false);
		return titleInfo;
	}

}
