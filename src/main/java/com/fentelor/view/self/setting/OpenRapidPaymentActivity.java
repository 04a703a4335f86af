/*
 * Hosts the screen for opening rapid payment. On a fresh start it adds the title fragment and an
 * OpenRapidPaymentFragment. titleInfo builds the title with a back button and a fixed caption.
 * When the launching intent carries a non-empty "gotoUrl" extra, it replaces the back action with
 * a jump to MainActivity's "self" page.
 */
package com.fentelor.view.self.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleBackClickListener;
import com.fentelor.view.home.MainActivity;

public class OpenRapidPaymentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_rapid_payment);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.open_rapid_payment, createOpenRapidPaymentFragment()).commit();
        }
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.title_open_rapid_payment));
        t.setRightVisible(false);
        Bundle paramBundle = getIntent().getExtras();
        // Without extras, or with an empty "gotoUrl", the title keeps the base title's default
        // back behaviour.
        if (paramBundle != null) {
            if (StringUtil.isNotEmpty(paramBundle.getString("gotoUrl"))) {
                t.setBackClickListener(new TitleBackClickListener() {
                    @Override
                    public void onTitleBackClicked() {
                        Intent intent = new Intent();
                        intent.setClass(OpenRapidPaymentActivity.this, MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("toFragment", "self");
                        intent.putExtras(bundle);
                        // CLEAR_TOP removes the activities above an existing MainActivity, and
                        // finish then closes this screen explicitly.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        OpenRapidPaymentActivity.this.startActivity(intent);
                        OpenRapidPaymentActivity.this.finish();
                    }
                });
            }
        }
        return t;
    }

    private Fragment createOpenRapidPaymentFragment() {
        return new OpenRapidPaymentFragment();
    }
}
