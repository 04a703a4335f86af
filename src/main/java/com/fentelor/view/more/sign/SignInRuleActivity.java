/*
 * Hosts the sign-in rules screen, placing a title fragment and a SignInRuleFragment into its
 * layout on first creation. Its title shows only a back button and a caption.
 */
package com.fentelor.view.more.sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

/**
 * 签到-规则
 */
public class SignInRuleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_rule);
        // Skipped on recreation, because the fragment manager restores the fragments that were
        // added earlier.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.signin_rule, createSignInRuleFragment())
                    .commit();
        }
    }

    private Fragment createSignInRuleFragment() {
        return new SignInRuleFragment();
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.title_signin_rule));
        // Unlike the sign-in screen, this title has no right-hand action.
        t.setRightVisible(false);
        return t;
    }
    
}
