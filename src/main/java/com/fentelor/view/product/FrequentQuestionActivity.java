/*
 * Hosts the frequent-questions screen. It sets the layout, then on first creation adds a title
 * fragment into main_title and a FrequentQuestionFragment into frequent_question in one
 * transaction. The title bar shows a back button and the product-rule caption, with no right-hand
 * action.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;

public class FrequentQuestionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequent_question);

        // This is skipped on recreation because the fragment manager restores the fragments it
        // already added; adding them again would stack duplicates in both containers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.frequent_question, createFrequentQuestionFragment())
                    .commit();
        } 
    }
    
    private Fragment createFrequentQuestionFragment() {
        return new FrequentQuestionFragment();
    }

    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.title_product_rule));
        t.setRightVisible(false);
        return t;
    }
}
