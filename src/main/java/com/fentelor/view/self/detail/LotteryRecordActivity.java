/*
 * Hosts the lottery record screen: it sets the layout and, on a fresh start, adds a title fragment
 * and a LotteryRecordFragment into their containers. titleInfo describes a title with a back
 * button and caption but no right button.
 */
package com.fentelor.view.self.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class LotteryRecordActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_record);
        // After recreation the fragment manager restores the fragments already added, so adding
        // them only on a fresh start avoids duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.lottery_record, createLotteryRecordFragment())
                    .commit();
        }
	}

    private Fragment createLotteryRecordFragment() {
    	return new LotteryRecordFragment();
	}

	@Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.title_lottery_record));
        t.setRightVisible(false);
        return t;
    }
}
