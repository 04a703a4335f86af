/*
 * Hosts account settings by placing a title fragment and an AccountSettingFragment into its
 * layout, and describes that title through titleInfo.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class AccountSettingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_setting);

        // The add runs only when there is no saved state, since restored fragments already occupy
        // both containers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.account_setting, createAccountSettingFragment())
                    .commit();
        }
    }

    /**
     * The title shows the back button and the account setting caption, and hides the right-hand
     * control.
     */
    @Override
    protected TitleInfo titleInfo() {
        TitleInfo titleInfo = new TitleInfo();
        titleInfo.setBackVisible(true);
        titleInfo.setCaption(getString(R.string.title_account_setting));
        titleInfo.setRightVisible(false);
        return titleInfo;
    }

    private Fragment createAccountSettingFragment() {
        return new AccountSettingFragment();
    }
}
