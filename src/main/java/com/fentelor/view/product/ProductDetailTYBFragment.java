/*
 * Shows the detail of one product whose buy amount is preset and not editable, and lets a
 * logged-in user order it in two taps. init disables the buy button and queries the product with
 * the stored token. ProductDetailCallBack keeps the product, fills the header and issuer, and then
 * initBuyBlock fills a read-only buy block and enables the button unless the reply's flg is "1".
 * The first buy tap opens the panel and mask and relabels the button to confirm; the confirm tap
 * sends a bid order, and GenBidOrderCallBack opens the payment result screen on success. Two click
 * areas toggle an explanation block and an image.
 */
package com.fentelor.view.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.product.GenOrderLogic;
import com.fentelor.view.self.LoginActivity;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ProductDetailTYBFragment extends ProductDetailBaseFragment {
    
    @InjectView(R.id.product_detail_image_piaoju)
    View piaojuImage;
    @InjectView(R.id.issuer)
    TextView issuer;
    @InjectView(R.id.product_detail_product_explain_detail)
    View explainDetail;
    @InjectView(R.id.product_detail_show_image_piaoju)
    ImageView arrow2;
    @InjectView(R.id.product_detail_show_product_explain)
    ImageView arrow1;
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_detail_tyb, container, false);
        ButterKnife.inject(this, rootView);
        // Besides getFragmentItems, the scroll view, buy panel, buy button and mask are looked up
        // directly from rootView; buy, unmask and scrollToBottom use them.
        getFragmentItems(rootView);
        detailInfo = (ScrollView) rootView.findViewById(R.id.product_detail_info);
        buyInfo = rootView.findViewById(R.id.product_detail_buy_info);
        buyButton = (Button) rootView.findViewById(R.id.product_detail_buy);
        mask = rootView.findViewById(R.id.product_detail_mask);
        init();
        return rootView;
    }
    @OnClick(R.id.product_detail_show_product_explain_clickarea)
    protected void showExplainDetail() {
        // The arrow is chosen from the visibility before the toggle: a hidden block gets
        // arrow_down and becomes visible, and a shown one gets arrow_right and is hidden.
        arrow1.setImageResource(explainDetail.getVisibility() == View.GONE ? R.drawable.arrow_down : R.drawable.arrow_right);
        explainDetail.setVisibility(explainDetail.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
    @OnClick(R.id.product_detail_show_image_piaoju_clickarea)
    protected void showPiaojuImage() {
        arrow2.setImageResource(piaojuImage.getVisibility() == View.GONE ? R.drawable.arrow_down : R.drawable.arrow_right);
        piaojuImage.setVisibility(piaojuImage.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        scrollToBottom();
    }
    private void scrollToBottom() {
        // post runs the scroll later on the UI thread, after this click's visibility change, so
        // the scroll does not happen within the same click.
        detailInfo.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到底部
                detailInfo.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }
    @OnClick(R.id.product_detail_buy)
    protected void buy() {
        if (TextUtils.equals(buyButton.getText(), getString(R.string.product_detail_buy))) {
            buyInfo.setVisibility(View.VISIBLE);
            mask.setVisibility(View.VISIBLE);
            buyButton.setText(getString(R.string.product_detail_buy_confirm));
        }
        else {

            // Without a stored token the login screen opens and the panel stays in the confirm
            // step; with one, the token is the only argument of the bid order.
            final String tokenStr = Storage.get("authorityToken", "");
            if (TextUtils.isEmpty(tokenStr)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            else {
                GenOrderLogic genOrderLogic = new GenOrderLogic();
                genOrderLogic.genBidOrder(new GenBidOrderCallBack(), tokenStr);
            }
        }
        
    }
    
    /**
     * A flg of "1", or no product loaded yet, keeps buying disabled. Any other value, including
     * null or empty, fills the fixed buy block and enables the button.
     */
    private void initBuyBlock(final String flg) {
        if (_product != null && (StringUtil.isEmpty(flg) || !"1".equals(flg))) {
            String copies = _product.getMinInvestmentCopies();
            String unit = _product.getInvestmentUnit();
            BigDecimal income = _product.getFixedIncome();
            // The product's own values are used only when copies and unit are both numeric and a
            // fixed income is present; for example, copies "10" and unit "100" show 10 copies,
            // 1000 as the invested money and the income as the benefit.
            if (StringUtil.isNumeric(copies) && StringUtil.isNumeric(unit) && income != null) {
                int icopies = StringUtil.toInt(copies);
                int iunit = StringUtil.toInt(unit);
                prdBuyCopies.setText(String.valueOf(icopies));
                prdInvestMoney.setText(String.valueOf(icopies * iunit));
                prdBenfit.setText(income.toString());
            }
            else {
                // Otherwise fixed fallback values fill the block: 60 copies, 6000 invested and
                // 5.00 benefit.
                prdBuyCopies.setText("60");
                prdInvestMoney.setText("6000");
                prdBenfit.setText("5.00");
            }
            buyButton.setEnabled(true);
            // The copies cannot be edited, the buyable count reads as unlimited, and the control
            // that refreshes buy info is hidden.
            prdBuyCopies.setEnabled(false);
            buyableNumber.setText(getString(R.string.product_detail_buyable_nolimit_number));
            prdInfoRefresh.setVisibility(View.GONE);
        }
        else {
            buyButton.setEnabled(false);
        }
    }
    @OnClick(R.id.product_detail_mask)
    protected void unmask() {
        buyInfo.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        // Restoring the buy label makes the next tap reopen the panel rather than confirm.
        buyButton.setText(getString(R.string.product_detail_buy));
        buyButton.setEnabled(true);
    }
    
    protected void init() {
        // The button stays disabled until the reply has been handled by initBuyBlock.
        buyButton.setEnabled(false);
        final String tokenStr = Storage.get("authorityToken", "");
        // The product query carries the stored token, which is empty when none is stored.
        getProductLogic().queryTyProductInfo(new ProductDetailCallBack(), tokenStr);
    }
    
    @Override
    public void refresh(Activity ctx, boolean isTitleRefresh) {
        // A refresh repeats the whole initial query, disabling the button again; ctx and
        // isTitleRefresh are not used.
        init();
    }
    
    public class ProductDetailCallBack extends AbstractCallbackHandler {
        
        public ProductDetailCallBack() {
            super(getActivity(), true, false);
        }
        
        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            
            ResponseData.getCommData(jsonObject);
            JSONObject prdJson = ResponseData.getAttrDataObject(jsonObject, "tyPrdInfo");
            // When the reply has no tyPrdInfo object, _product keeps its earlier value, which is
            // still null on a first load.
            if (prdJson != null) {
                Product product = JsonHelper.jsonToBean(prdJson, Product.class);
                _product = product;
                setPrdTopInfo(product);
                // The issuer text is the product's bank acceptance value followed by 承兑.
                issuer.setText(_product.getBankAcceptances() + "承兑");
            }
            
            String flg = ResponseData.getAttrDataString(jsonObject, "flg");
            // flg is passed on even when no product came back; initBuyBlock then disables buying
            // if no product was ever loaded.
            initBuyBlock(flg);
        }
        
        @Override
        public void onFailed(VolleyError error) {
            super.onFailed(error);
        }
    }
    
    class GenBidOrderCallBack extends AbstractCallbackHandler {
        
        public GenBidOrderCallBack() {
            super(getActivity(), true, false);
        }
        
        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            
            ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
            
            // On success, ptDiv "9", the product's name, and the invested money and benefit taken
            // from the buy block text go to PaymentResultActivity; a failed result shows the
            // server's message in a toast instead.
            if (responseData.isSuccess()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PaymentResultActivity.class);
                intent.putExtra("ptDiv", "9");
                intent.putExtra("title", _product.getProductName());
                intent.putExtra("amount", prdInvestMoney.getText());
                intent.putExtra("profit", prdBenfit.getText());
                startActivity(intent);
            }
            else {
                Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_LONG).show();
            }
            
        }
        
        @Override
        public void onFailed(VolleyError error) {
            super.onFailed(error);
        }
    }
}
