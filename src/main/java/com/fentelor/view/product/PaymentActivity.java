/*
 * Hosts the payment screen. On first creation it adds a title fragment and a PaymentFragment,
 * handing the orderNo and div strings from the launching intent to the fragment as arguments. The
 * title bar shows a back button and the payment caption, with no right-hand action.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class PaymentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.payment, createPaymentFragment())
                    .commit();
        } 
    }
    
    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.title_payment));
        t.setRightVisible(false);
        return t;
    }
    
    private Fragment createPaymentFragment() {
        PaymentFragment payFragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        // getStringExtra returns null for a missing extra, and putString stores that null, so the
        // fragment sees both keys either way.
        bundle.putString("orderNo", getIntent().getStringExtra("orderNo"));
        bundle.putString("div", getIntent().getStringExtra("div"));
        payFragment.setArguments(bundle);
        return payFragment;
    }

}
