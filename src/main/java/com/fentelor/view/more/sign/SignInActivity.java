/*
 * Hosts the sign-in screen. On first creation it places a title fragment and a SignInFragment into
 * the activity layout. Its title offers a back button and a right-hand action that opens
 * SignInRuleActivity.
 */
package com.fentelor.view.more.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleRightClickListener;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity {

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores the ones already added, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.sign_in, createSignInFragment())
                    .commit();
        }
    }
	
	private Fragment createSignInFragment(){
		return new SignInFragment();
	}
	@Override
	protected TitleInfo titleInfo() {
		 TitleInfo t = new TitleInfo();
	        t.setBackVisible(true);
	        t.setCaption(getString(R.string.title_sign_in));
	        t.setRightVisible(true);
	        t.setRightText(getString(R.string.title_rule));
	        // Tapping the right title text opens the rules screen with an explicit intent to
	        // SignInRuleActivity.
	        t.setRightClickListener(new TitleRightClickListener() {
				@Override
				public void onTitleRightClicked() {
	                Intent intent= new Intent();
	                intent.setClass(SignInActivity.this, SignInRuleActivity.class);
	                startActivity(intent);
				}
	        	
			});
	        return t;
	}
	
}
