/*
 * Hosts the recharge screen. On a fresh creation it adds the title fragment into main_title and a
 * RechargeFragment into recharge in a single transaction. titleInfo sets that title up with a back
 * button, the recharge caption and no right-side control.
 */
package com.fentelor.view.self;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class RechargeActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // Skipped on restore, because the fragment manager re-adds saved fragments itself and
        // adding again would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.recharge,createRechargeFragment()).commit();
        }

    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.title_recharge));
        t.setRightVisible(false);
        return t;
    }

    private Fragment createRechargeFragment(){
        return new RechargeFragment();
    }
}
