/*
 * Shows the huoqi screen by placing a title fragment and a SelfHuoqiFragment into the activity
 * layout, with a title that has a back button, the huoqi caption and no right control.
 */
package com.fentelor.view.self.huoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class SelfHuoqiActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_huoqi);

        // Fragments are added only on first creation; on recreation the fragment manager restores
        // them, and adding again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.self_huoqi, createSelfHuoqiFragment())
                    .commit();
        }
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setBackVisible(true);
        titleInfo.setCaption(getString(R.string.title_huoqi));
        titleInfo.setRightVisible(false);
        return titleInfo;
    }

    private Fragment createSelfHuoqiFragment() {
        return new SelfHuoqiFragment();
    }
}
