/*
 * Hosts the product detail screen and picks the detail fragment from the ptDiv extra. The values
 * 1, 2, 3, 4 and 9 each map to a ProductDetailBaseFragment subclass, with 2 and 3 sharing one
 * class. All intent extras become the fragment's arguments. The title bar's right button, labelled
 * refresh, finds the fragment in product_detail and calls refresh on it.
 */
package com.fentelor.view.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentelor.R;
import com.fentelor.bean.comm.TitleInfo;
import com.fentelor.view.comm.BaseActivity;
import com.fentelor.view.comm.TitleRightClickListener;

public class ProductDetailActivity extends BaseActivity {

    /**
     * These are the ptDiv values the launching intent may carry; each one selects a fragment class
     * below.
     */
    private static final String PT_DIV_HUOQI = "4";
    private static final String PT_DIV_SLIVER = "1";
    private static final String PT_DIV_CROP = "2";
    private static final String PT_DIV_CAR = "3";
    private static final String PT_DIV_TYB = "9";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_title, createTitleFragment())
                    .add(R.id.product_detail, createProductDetailFragment())
                    .commit();
        }
    }
    
    private Fragment createProductDetailFragment() {
        ProductDetailBaseFragment fragment = null;
        Bundle bundle = getIntent().getExtras();
        // Precondition: ptDiv must equal one of the five constants, because no other value creates
        // a fragment before setArguments is called.
        String ptDiv = bundle.getString("ptDiv");
        if (PT_DIV_SLIVER.equals(ptDiv)) {
            fragment = new ProductDetailFragment();
        } else if (PT_DIV_CROP.equals(ptDiv)) {
            fragment = new ProductDetailHQZTFragment();
        } else if (PT_DIV_CAR.equals(ptDiv)) {
            fragment = new ProductDetailHQZTFragment();
        } else if (PT_DIV_HUOQI.equals(ptDiv)) {
            fragment = new ProductDetailHUOQIFragment();
        } else if (PT_DIV_TYB.equals(ptDiv)) {
            fragment = new ProductDetailTYBFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected TitleInfo titleInfo() {
        TitleInfo t = new TitleInfo();
        t.setBackVisible(true);
        t.setCaption(getString(R.string.product_detail_title));
        t.setRightVisible(true);
        t.setRightClickListener(new TitleRightClickListener() {
            public void onTitleRightClicked() {
                 // The fragment is looked up at click time, so this gets whichever one is actually
                 // in the container, including one restored after recreation.
                 ProductDetailBaseFragment f = (ProductDetailBaseFragment) getSupportFragmentManager().findFragmentById(R.id.product_detail);
                 f.refresh(ProductDetailActivity.this, true);
            }
        });
        t.setRightText(getString(R.string.product_detail_refresh));
        return t;
    } 

}
