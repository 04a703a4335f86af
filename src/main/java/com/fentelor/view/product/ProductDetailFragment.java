package com.fentelor.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.Product;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.view.self.LoginActivity;

import org.json.JSONObject;

/**
 * Product detail screen. The product is loaded once for its views, and a toggle shows or hides
 * its image.
 */
public class ProductDetailFragment extends ProductDetailBaseFragment {
	TextView issuer;// 承兑人

	NetworkImageView piaojuImage;

	/**
	 * onSuccess fills the basic product info only while this is false and then sets it; new views
	 * clear it. Later successful responses on this callback leave the views as they are.
	 */
	protected boolean isPassedInit = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);

		getFragmentItems(rootView);

		// piaojuImage and issuer are looked up by hand. ButterKnife.inject here binds click
		// handlers only, not fields.
		piaojuImage = (NetworkImageView) rootView.findViewById(R.id.product_detail_image_piaoju);
		issuer = (TextView) rootView.findViewById(R.id.issuer);
		ButterKnife.inject(this, rootView);
		isPassedInit = false;
		init();
		prdBuyCopies.addTextChangedListener(new BuyCopiesChange(getActivity()));
		return rootView;
	}

	@OnClick(R.id.product_detail_safety)
	protected void showPiaojuImage() {
		// The arrow is chosen from the visibility before the toggle below: GONE now means the
		// image is about to show, so the arrow points down.
		showImageIcon.setImageResource(piaojuImage.getVisibility() == View.GONE ? R.drawable.arrow_down
				: R.drawable.arrow_right);
		piaojuImage.setVisibility(piaojuImage.getVisibility() == View.GONE ? View.VISIBLE
				: View.GONE);
		// The image request is made on every tap, including the tap that hides it, once there is
		// a product.
		if (_product != null)
			ViewUtil.displayNetworkImage(piaojuImage, _product.getScanItemsPath());
		// Posted so the scroll runs after the newly shown image is laid out. Run directly,
		// fullScroll would use the old content height.
		detailInfo.post(new Runnable() {
			@Override
			public void run() {
				detailInfo.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

	@OnClick(R.id.product_detail_buy)
	protected void buy() {
		// The button label holds the state. The first tap opens the buy panel and switches the
		// label to confirm. Later taps validate the copies and place the order.
		if (TextUtils.equals(buyButton.getText(), getString(R.string.product_detail_buy))) {
			buyInfo.setVisibility(View.VISIBLE);
			mask.setVisibility(View.VISIBLE);
			if (StringUtil.isEmpty(prdBuyCopies.getText().toString()))
				buyButton.setEnabled(false);
			buyButton.setText(getString(R.string.product_detail_buy_confirm));
		} else {
			String msg = checkBuyCopies(prdBuyCopies.getText().toString());
			if (StringUtil.isEmpty(msg)) {
				// With no stored token the login screen opens. The order is not resumed here, so
				// the user taps confirm again.
				String tokenStr = Storage.get("authorityToken", "");
				if (StringUtil.isEmpty(tokenStr)) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else
					genOrder(getActivity());
			} else
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.product_detail_mask)
	protected void unmask() {
		buyInfo.setVisibility(View.GONE);
		mask.setVisibility(View.GONE);
		// setBuyButton rebuilds the button from the product state and the copies still available,
		// once there is a product.
		if (_product != null)
			setBuyButton(_product.getPstate(), _product.getMayBuyCopiesInt());
	}

	protected void init() {
		productBoughtPercent.setProgress(0);
		getPrdDetailData();
	}

	/**
	 * 获取产品信息
	 */
	protected void getPrdDetailData() {
		getProductLogic().queryProductInfo(new ProductDetailCallBack(), prdId);
	}

	@OnClick(R.id.product_refresh_click_area)
	public void prdBuyInfoRefresh(){
		startRefreshIconAnim();
		refresh(getActivity(), false);
	}
	
	public class ProductDetailCallBack extends AbstractCallbackHandler {

		public ProductDetailCallBack() {
			super(getActivity(), true, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseData.getCommData(jsonObject);
			JSONObject prdJson = ResponseData.getAttrDataObject(jsonObject, "product");
			// A reply without a product (a refused query) leaves the screen as it is.
			if (!isPassedInit && prdJson != null) {
				Product product = JsonHelper.jsonToBean(prdJson, Product.class);

				limitTop = ResponseData.getAttrDataString(jsonObject, "limitTop");
				// A missing limitTop or limitCnt falls back to "0", so neither field is left
				// empty.
				if (StringUtil.isEmpty(limitTop))
					limitTop = "0";

				limitCnt = ResponseData.getAttrDataString(jsonObject, "limitCnt");
				if (StringUtil.isEmpty(limitCnt))
					limitCnt = "0";

				initBasicPrdInfo(product);
				issuer.setText(product.getBankAcceptances() + "承兑");
				isPassedInit = true;
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}

	}
}
