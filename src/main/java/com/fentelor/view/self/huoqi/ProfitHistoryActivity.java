/*
 * Shows a screen made of a title bar and a ProfitHistoryFragment in the profit_history container;
 * titleInfo gives the title a back button and caption but no right-side view.
 */
package com.fentelor.view.self.huoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class ProfitHistoryActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profit_history);

		// Fragments are added only on first creation; after recreation the fragment manager
		// restores them, and adding them again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.main_title, createTitleFragment())
					.add(R.id.profit_history, createProfitHistoryFragment())
					.commit();
		}
	}

	private Fragment createProfitHistoryFragment() {
		return new ProfitHistoryFragment();
	}

	@Override
	protected TitleInfo titleInfo() {
		TitleInfo info = new TitleInfo();
		info.setBackVisible(true);
		info.setCaption(getString(R.string.title_profit_history));
		info.setRightVisible(false);
		return info;
	}

}
