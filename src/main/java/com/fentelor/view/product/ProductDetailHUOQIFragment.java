/*
 * Shows one product's detail and drives its two-step purchase. onCreateView inflates the layout,
 * binds the views, clears isPassedInit and calls init, which zeroes the progress bar and queries
 * the product by prdId; ProductDetailCallBack then fills the screen once. The buy button's own
 * label records the step: the first tap opens the buy panel and mask and relabels the button to
 * confirm, a tap on the mask closes them, and a confirm tap checks the copies and then either
 * opens login or places the order. refresh asks the server again for the buy info of the loaded
 * product.
 */
package com.fentelor.view.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.Product;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.product.GenOrderLogic;
import com.fentelor.view.self.LoginActivity;
import com.fentelor.view.self.huoqi.OperationRecordActivity;

import org.json.JSONObject;

public class ProductDetailHUOQIFragment extends ProductDetailBaseFragment {
    @InjectView(R.id.expected_profit)
    TextView expectedProfit;
    
    /**
     * Set after the first detail response has filled the view, and cleared when new views are made.
     * Later successes skip that block, so the "(30天)" suffix is appended to expectedProfit only
     * once.
     */
    protected boolean isPassedInit = false;
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_detail_huoqi, container, false);
        getFragmentItems(rootView);
        ButterKnife.inject(this, rootView);
        isPassedInit = false;
        init();
        // BuyCopiesChange gets the hosting activity and sees every edit of the copies field from
        // here on.
        prdBuyCopies.addTextChangedListener(new BuyCopiesChange(getActivity()));
        
        return rootView;
    }
    
    @OnClick(R.id.product_intro)
    protected void productIntro() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProjectIntroActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.product_rule)
    protected void productRule() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FrequentQuestionActivity.class);
        startActivity(intent);
    }
    
    @OnClick(R.id.product_detail_buy)
    protected void buy() {
        // Comparing the label with the buy string tells which step the user is on; any other
        // label, normally the confirm text, falls through to validation.
        if (TextUtils.equals(buyButton.getText(), getString(R.string.product_detail_buy))) {
            buyInfo.setVisibility(View.VISIBLE);
            mask.setVisibility(View.VISIBLE);
            // buyButton enable
            if (StringUtil.isEmpty(prdBuyCopies.getText().toString())) {
                buyButton.setEnabled(false);
            }
            buyButton.setText(getString(R.string.product_detail_buy_confirm));
        }
        else {
            // input check
            String msg = checkBuyCopies(prdBuyCopies.getText().toString());
            if (StringUtil.isEmpty(msg)) {
                // next page
                String tokenStr = Storage.get("authorityToken", "");
                if (StringUtil.isEmpty(tokenStr)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                else {
                    genOrder(getActivity());
                }
            }
            else {
                // show msg
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
        
    }
    
    /**
     * Places the order with the buy info built by makePrdBuyInfo; the callback subclass supplies
     * OperationRecordActivity as its order record activity.
     */
    @Override
    protected void genOrder(Activity ctx) {
        GenOrderLogic genOrdLogic = new GenOrderLogic();
        genOrdLogic.genHuoqiOrder(new GenOrderCallBack(ctx) {
            @Override
            protected Class<?> getOrderRecordActivity() {
                return OperationRecordActivity.class;
            }
        }, makePrdBuyInfo());
    }
    
    /**
     * Closing the mask undoes the confirm label. setBuyButton restores the button from the product
     * state and buyable copies, so nothing is restored until _product is set.
     */
    @OnClick(R.id.product_detail_mask)
    protected void unmask() {
        buyInfo.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        /*
         * 复原
         */
        if (_product != null) {
            setBuyButton(_product.getPstate(), _product.getMayBuyCopiesInt());
        }
    }
    
    protected void init() {
        // Progress starts at zero so no earlier value shows while the detail query is pending.
        productBoughtPercent.setProgress(0);
        getPrdDetailData();
    }
    
    protected void getPrdDetailData() {
        getProductLogic().queryHuoqiProductInfo(new ProductDetailCallBack(), prdId);
    }
    
    @OnClick(R.id.product_refresh_click_area)
    public void prdBuyInfoRefresh() {
        // The icon starts spinning here; refresh stops it at once when no product is loaded yet.
        startRefreshIconAnim();
        // false marks this as a refresh from the in-page area rather than from the title.
        refresh(getActivity(), false);
    }
    
    /**
     * This reads _product.getId(), so it does nothing but stop the refresh icon until the detail
     * response has loaded a product.
     */
    @Override
    public void refresh(Activity ctx, boolean isTitleRefresh) {
        if (_product == null) {
            stopRefreshIconAnim();
            return;
        }
        // 通过服务器的信息来刷新剩余可购买次数的显示
        getProductLogic().queryHuoqiProductBuyInfo(new RefreshPrdBuyInfos(ctx, isTitleRefresh), _product.getId());
    }
    
    public class ProductDetailCallBack extends AbstractCallbackHandler {
        
        public ProductDetailCallBack() {
            super(getActivity(), true, false);
        }
        
        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            
            JSONObject prdJson = ResponseData.getAttrDataObject(jsonObject, "product");
            // A reply without a product (a refused query) leaves the screen as it is.
            if (!isPassedInit && prdJson != null) {
                // The reply's "product" object is turned into a Product bean and handed to
                // initBasicPrdInfo, which fills the shared detail views.
                Product product = JsonHelper.jsonToBean(prdJson, Product.class);
                initBasicPrdInfo(product);
                // Appends to the text initBasicPrdInfo has just set, so a shown value X becomes
                // X(30天).
                expectedProfit.setText(expectedProfit.getText() + "(30天)");
                isPassedInit = true;
            }
        }
        
        @Override
        public void onFailed(VolleyError error) {
            // No handling beyond the base class.
            super.onFailed(error);
        }
    }
}
