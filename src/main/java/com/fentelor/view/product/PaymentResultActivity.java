/*
 * Hosts the payment result screen and passes the launching intent's extras straight to a
 * PaymentResultFragment. The title bar hides its back button. The system back key first calls the
 * fragment's complete(), which starts MainActivity, and then runs the default back handling.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class PaymentResultActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.payment_result, createPaymentResultFragment())
                    .commit();
        } 
    }

    @Override
    public void onBackPressed(){
        // The fragment is looked up by container id, so this finds it whether it was just added or
        // restored after recreation.
        PaymentResultFragment f = (PaymentResultFragment)getSupportFragmentManager().findFragmentById(R.id.payment_result);
        if(f != null){
            f.complete();
        }
        super.onBackPressed();
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(false);
        t.setCaption(getString(R.string.title_payment_result));
        t.setRightVisible(false);
        return t;
    }
    
    private Fragment createPaymentResultFragment() {
        PaymentResultFragment payRes = new PaymentResultFragment();
        // Every extra passes through unchanged, including orderNo, ptDiv and the title, amount and
        // profit values that the fragment reads.
        Bundle bundle = getIntent().getExtras();
        payRes.setArguments(bundle);
        return payRes;
    }

}
