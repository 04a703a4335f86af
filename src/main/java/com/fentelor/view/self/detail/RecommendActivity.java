/*
 * Screen that shows a back-enabled title with the title_recommend caption and a RecommendFragment,
 * placed in the activity_recommend layout.
 */
package com.fentelor.view.self.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class RecommendActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		// Fragments are added only on a fresh start; after recreation the fragment manager
		// restores them, and adding them again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().
			add(R.id.main_title, createTitleFragment()).
			add(R.id.recommend, createRecommendFragment()).
			commit();
		}
		
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_recommend));
		titleInfo.setRightVisible(false);

		return titleInfo;
	}
	
	private Fragment createRecommendFragment() {
        return new RecommendFragment();
    }
}
