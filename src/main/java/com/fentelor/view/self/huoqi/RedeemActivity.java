/*
 * Hosts the redemption screen: a title bar with a back button, the caption title_redeem and no
 * right button, above a RedeemFragment.
 */
package com.fentelor.view.self.huoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class RedeemActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        // Only on first creation. After recreation the fragment manager restores both fragments,
        // and adding them again would stack duplicates.
        if(savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment()).add(R.id.redeem, createRedeemFragment())
                    .commit();
        }
    }

    private Fragment createRedeemFragment() {
        return new RedeemFragment();
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setBackVisible(true);
        titleInfo.setCaption(getString(R.string.title_redeem));
        titleInfo.setRightVisible(false);
        return titleInfo;
    }
}
