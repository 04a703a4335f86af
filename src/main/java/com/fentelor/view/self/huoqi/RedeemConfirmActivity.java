/*
 * Hosts the redemption confirmation screen: a title bar with a back button and the caption
 * title_redeem_confirm, above a RedeemConfirmFragment that gets this activity's intent extras as
 * its arguments.
 */
package com.fentelor.view.self.huoqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class RedeemConfirmActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_confirm);
        // Skipped on recreation because the restored fragments are already attached.
        if(savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_title, createTitleFragment()).add(R.id.redeem_confirm, createRedeemConfirmFragment())
                    .commit();
        }
    }

    private Fragment createRedeemConfirmFragment() {
        RedeemConfirmFragment redeemConfirmFragment = new RedeemConfirmFragment();
        Bundle bundle = this.getIntent().getExtras();
        // The fragment reads "redeemPrincipal", "redeemProfit" and "redeemParam" from this bundle,
        // so the starting intent has to carry these extras.
        redeemConfirmFragment.setArguments(bundle);
        return redeemConfirmFragment;
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setBackVisible(true);
        titleInfo.setCaption(getString(R.string.title_redeem_confirm));
        titleInfo.setRightVisible(false);
        return titleInfo;
    }
}
