/*
 * Shows one product's details, lets the user open a buy panel and place an order, and lists
 * project explanation entries. onCreateView inflates the layout, binds views through
 * getFragmentItems and ButterKnife, and creates the empty mData list. It then calls init, which
 * attaches the adapter and queries the product. On a successful reply the callback fills the views
 * from the product and appends three entries to mData. The adapter and onItemClick both read mData
 * by position. Buying takes two taps: the first opens the panel, the second validates copies and
 * goes to login or ordering.
 */
package com.fentelor.view.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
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
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.Product;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.view.self.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own item click listener, so init can register it on projectExplainList.
 */
public class ProductDetailHQZTFragment extends ProductDetailBaseFragment implements
		AdapterView.OnItemClickListener {
	@InjectView(R.id.product_detail_project_cycle)
	View projectCycle;// 项目周期
	@InjectView(R.id.expected_profit)
	TextView expectedProfit;// 投资回报率
	@InjectView(R.id.guarantee_type_title)
	TextView guaranteeTypeTitle;// 担保类型标题
	@InjectView(R.id.guarantee_type)
	TextView guaranteeType;// 担保类型
	@InjectView(R.id.platform_safeguard)
	TextView platFormSafeguard;// 平台保障
	@InjectView(R.id.insurance_company_type)
	View insuranceCompType;// 保险公司
	@InjectView(R.id.product_detail_sale_expire_date_mark)
	View expireDateMark;
	@InjectView(R.id.product_detail_sale_expire_date_title)
	View expireDateTitle;
	@InjectView(R.id.insurance_company)
	TextView insuranceComp;// 保险公司
	@InjectView(R.id.insurance_company_linearlayout)
	View insuranceCompLayout;
	@InjectView(R.id.insurance_company_line)
	View insuranceCompLine;

	@InjectView(R.id.project_explain_list)
	ListView projectExplainList;
	@InjectView(R.id.product_detail_info)
	ScrollView detailInfo;

	/**
	 * Each map holds title and type keys, and image rows also hold imgType.
	 */
	private List<Map<String, Object>> mData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_product_detail_hqzt, container, false);
		detailInfo = (ScrollView) rootView.findViewById(R.id.product_detail_info);
		getFragmentItems(rootView);
		ButterKnife.inject(this, rootView);
		// ListView.setAdapter in init calls getCount, which reads mData.size(), so the list must
		// exist before init runs.
		mData = new ArrayList<Map<String, Object>>();

		init();
		prdBuyCopies.addTextChangedListener(new BuyCopiesChange(getActivity()));
		return rootView;
	}

	private void init() {
		MyAdapter adapter = new MyAdapter(getActivity());
		projectExplainList.setAdapter(adapter);
		projectExplainList.setOnItemClickListener(this);
		// Rows are added to mData only when ProductDetailHQZTCallBack reports success.
		getProductLogic().queryProductInfo(new ProductDetailHQZTCallBack(), prdId);
	}

	@OnClick(R.id.product_detail_buy)
	protected void buy() {
		// The button text serves as the state. While it reads the buy string, a tap opens the
		// panel and mask and switches the text to the confirm string, so the next tap takes the
		// else branch.
		if (TextUtils.equals(buyButton.getText(), getString(R.string.product_detail_buy))) {
			buyInfo.setVisibility(View.VISIBLE);
			mask.setVisibility(View.VISIBLE);
			buyButton.setText(getString(R.string.product_detail_buy_confirm));
			if (StringUtil.isEmpty(prdBuyCopies.getText().toString()))
				buyButton.setEnabled(false);
		} else {
			// An empty message from checkBuyCopies means the entered count passed. Any other
			// message is shown as a long toast and no order is made.
			String msg = checkBuyCopies(prdBuyCopies.getText().toString());
			if (StringUtil.isEmpty(msg)) {
				// With no stored authorityToken, LoginActivity opens instead of genOrder.
				String tokenStr = Storage.get("authorityToken", "");
				if (StringUtil.isEmpty(tokenStr)) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else
					genOrder(getActivity());
			} else {
				Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
			}
		}
	}

	@OnClick(R.id.product_detail_mask)
	protected void unmask() {
		buyInfo.setVisibility(View.GONE);
		mask.setVisibility(View.GONE);
		// Closing the mask rebuilds the button from the loaded product. Before a product arrives,
		// it only hides the panel.
		if (_product != null)
			setBuyButton(_product.getPstate(), _product.getMayBuyCopiesInt());
	}

	@OnClick(R.id.product_refresh_click_area)
	protected void prdInfoRefrsh(){
		startRefreshIconAnim();
		refresh(getActivity(), false);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mData directly, which matches the rows because getView reads the same
		// list by position.
		Map<String, Object> map = mData.get(position);
		String title = (String) map.get("title");
		String type = (String) map.get("type");
		Intent intent = new Intent(getActivity(), ProjectExplainActivity.class);
		// Only image rows carry imgType, so text rows pass just title, type and prdNo.
		if ("image".equals(type)) {
			String imgType = (String) map.get("imgType");
			intent.putExtra("imgType", imgType);
		}
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		intent.putExtra("prdNo", prdNo);
		startActivity(intent);
	}

	private void showPrdInfo(JSONObject jsonObject) {
		JSONObject prdJson = ResponseData.getAttrDataObject(jsonObject, "product");

		// A reply without a product object leaves every view unchanged.
		if (prdJson != null) {
			Product product = JsonHelper.jsonToBean(prdJson, Product.class);

			initBasicPrdInfo(product);

			// The copies input is limited to as many characters as the available copies figure has
			// digits. For example, "250" allows at most three characters.
			if (!StringUtil.isEmpty(product.getMayBuyCopiesInt()))
				prdBuyCopies.setFilters(new InputFilter[] { new InputFilter.LengthFilter(product
						.getMayBuyCopiesInt().length()) });

			// Missing limits are stored as "0" rather than left empty.
			limitTop = ResponseData.getAttrDataString(jsonObject, "limitTop");
			if (StringUtil.isEmpty(limitTop))
				limitTop = "0";

			limitCnt = ResponseData.getAttrDataString(jsonObject, "limitCnt");
			if (StringUtil.isEmpty(limitCnt))
				limitCnt = "0";

			// ptDiv 3 uses guarantee-mode wording and hides the insurance row, the bill maturity
			// day and the expiry date. It also prefixes whatever initBasicPrdInfo put in
			// expectedProfit. Any other ptDiv shows the guarantee type and fixed safeguard text.
			if (product.getPtDiv() == 3) {
				guaranteeTypeTitle.setText("担保方式：");
				guaranteeType.setText(product.getGuaranteeMode());
				platFormSafeguard.setText(product.getPlatFromGuarantee());
				insuranceCompLayout.setVisibility(View.GONE);
				expectedProfit.setText("最大" + expectedProfit.getText());
				prdBillMutarlityDay.setVisibility(View.GONE);
				expireDateTitle.setVisibility(View.GONE);
				expireDateMark.setVisibility(View.GONE);
			} else {
				guaranteeTypeTitle.setText("担保类型：");
				guaranteeType.setText(product.getGuaranteeType());
				platFormSafeguard.setText("风险准备金");
				// This branch only ever makes the insurance row visible, so without a company the
				// row keeps its earlier visibility.
				if (StringUtil.isNotEmpty(product.getInsuranceCompany())) {
					insuranceComp.setText(product.getInsuranceCompany());
					insuranceCompLayout.setVisibility(View.VISIBLE);
				}
			}
			// projectCycle is shown for every product that arrives, whatever its ptDiv.
			projectCycle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 证明图片
	 */
	private void addPrdCertifies() {
		// The three rows are fixed and independent of the product. onItemClick passes their
		// imgType values "1" and "2" on to ProjectExplainActivity.
		Map<String, Object> mapPrjDesp = new HashMap<String, Object>();
		mapPrjDesp.put("title", "项目介绍");
		mapPrjDesp.put("type", "text");
		mData.add(mapPrjDesp);

		Map<String, Object> mapPrjCertify = new HashMap<String, Object>();
		mapPrjCertify.put("title", "项目证明");
		mapPrjCertify.put("type", "image");
		mapPrjCertify.put("imgType", "1");
		mData.add(mapPrjCertify);

		Map<String, Object> mapGurantCertify = new HashMap<String, Object>();
		mapGurantCertify.put("title", "保障证明");
		mapGurantCertify.put("type", "image");
		mapGurantCertify.put("imgType", "2");
		mData.add(mapGurantCertify);

		// The list height is recomputed from its rows after they are added.
		ViewUtil.setListViewHeightBasedOnChildren(projectExplainList);
	}

	/**
	 * 项目说明列表
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The adapter keeps no copy of the rows and counts the fragment's mData directly.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// onItemClick reads mData by position and never calls getItem or getItemId.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A recycled row already carries its ViewHolder as its tag, so only new rows are
			// inflated and searched for the title view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_project_explain, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText((String) mData.get(position).get("title"));
			return convertView;
		}
	}

	public final class ViewHolder {
		public TextView title;
	}

	/**
	 * 产品信息回调
	 */
	public class ProductDetailHQZTCallBack extends AbstractCallbackHandler {

		public ProductDetailHQZTCallBack() {
			super(getActivity(), true, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			// Only a reply flagged successful fills the views and adds rows. Otherwise its message
			// is shown as a toast and mData is left as it was.
			if (responseData.isSuccess()) {
				showPrdInfo(jsonObject);
				addPrdCertifies();
			} else
				showToast(getActivity(), responseData.getMsg());
		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}

	}
}
