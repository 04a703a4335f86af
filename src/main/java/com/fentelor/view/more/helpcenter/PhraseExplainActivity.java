/*
 * Hosts the terminology help page: on first creation it places the title fragment in main_title
 * and a PhraseExplainFragment in phrase_explain. titleInfo gives the title a back button, the
 * phrase explanation caption and no right button.
 */
package com.fentelor.view.more.helpcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 相关术语解释
 */
public class PhraseExplainActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phrase_explain);
		// Skipped when state is restored, as the previous fragments come back automatically and
		// adding again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.phrase_explain, createPhraseExplainFragment())
					.commit();
		}
	}

	private Fragment createPhraseExplainFragment() {
		return new PhraseExplainFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo titleInfo = new TitleInfo();
		titleInfo.setBackVisible(true);
		titleInfo.setCaption(getString(R.string.title_phrase_explain));
		titleInfo.setRightVisible(false);
		return titleInfo;
	}
}
