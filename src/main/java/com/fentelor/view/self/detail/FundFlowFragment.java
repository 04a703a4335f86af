/*
 * Shows a paged, pull-to-refresh list of fund flow entries grouped under month headings.
 * onCreateView binds the list and sends the first request. Pull-down reloads page 0, and pull-up
 * asks for the next page until a short page marks the end. FundFlowDataListCallBack turns each
 * reply into row maps and appends them under their yyyy-MM key in data, which persists across
 * pages. createSections then rebuilds one MyAdapter section per key.
 */
package com.fentelor.view.self.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.DateUtil;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.helper.SectionListViewAdapter;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshBase;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.bean.AccountDetailData;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.TradeInfoLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 资金流水
 */
public class FundFlowFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private SectionListViewAdapter adapter;

	/**
	 * Maps each month key (the first seven characters of in_time) to that month's rows, kept in
	 * first-seen order by the LinkedHashMap; each MyAdapter is handed these same row lists.
	 */
	private Map<String, List<Map<String, Object>>> data;

	@InjectView(R.id.fundflow_list)
	PullToRefreshListView fundflowList;

	View rootView;

	/**
	 * Zero-based page to request; it is incremented before a pull-up request and stepped back when
	 * that request fails.
	 */
	int pageNo = 0;
	/**
	 * Set when a page returns fewer than 10 entries or none; only pull-down clears it.
	 */
	boolean isLastPage = false;
	/**
	 * Filter label passed through convertType; the empty default maps to code 0.
	 */
	String type = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fund_flow, container,
				false);
		// Binding must come before the calls below, which use fundflowList; data is reset before
		// the first request so the callback has a map to fill.
		ButterKnife.inject(this, rootView);
		resetData();
		adapter = new SectionListViewAdapter(getActivity(),
				R.layout.listitem_section_header);
		fundflowList.setOnRefreshListener(this);
		fundflowList.setAdapter(adapter);
		loadFundFlowData();
		return rootView;
	}

	/**
	 * Sends the request for pageNo with the stored authority token and the type code; the reply
	 * arrives asynchronously in FundFlowDataListCallBack.
	 */
	public void loadFundFlowData() {
		TradeInfoLogic tl = new TradeInfoLogic();
		tl.fundFlowList(new FundFlowDataListCallBack(),
				Storage.get("authorityToken", ""),
				String.valueOf(pageNo), convertType(type));
	}

	/**
	 * Maps the four recognised labels to codes 1 to 4; any other label, including the empty
	 * default, gives 0.
	 */
	private String convertType(String selectedType) {
		String output = "0";
		if ("充值".equals(selectedType)) {
			output = "1";
		} else if ("提现".equals(selectedType)) {
			output = "2";
		} else if ("购买".equals(selectedType)) {
			output = "3";
		} else if ("还款".equals(selectedType)) {
			output = "4";
		}
		return output;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void resetData() {
		data = new LinkedHashMap<>();
	}

	/**
	 * Rebuilds every section from data, so rows from all loaded pages are shown, not just the
	 * latest page.
	 */
	public void createSections() {
		adapter.clearSection();
		for (String section : data.keySet()) {
			String sysDate = DateUtil.getDataString(DateUtil.sdf_yyyy_mm_dd);
			String sysYear = sysDate.substring(0, 4);
			String sysYearMonth = sysDate.substring(0, 7); // yyyy-MM
			String key = section;
			// The current month is labelled 本月. A current-year key keeps only its month digits
			// (characters 5 and 6), and a key from another year keeps the full yyyy-MM; both then
			// get the 月 suffix.
			if (key.equals(sysYearMonth)) {
				key = "本月";
			} else {
				if (sysYear.equals(key.substring(0, 4))) { // 同年只显示月份
					key = key.substring(5, 7);
				}
				key += "月";
			}
			adapter.addSection(key, new MyAdapter(getActivity(), data
					.get(section)));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 拉动刷新
		pageNo = 0;
		isLastPage = false;
		loadFundFlowData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLastPage) {
			pageNo++;
			loadFundFlowData();
		} else {
			// No further page exists, so no request is sent; the pull-up indicator is closed after
			// 900 ms instead.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					fundflowList.onRefreshComplete();
				}
			}, 900L);
		}
	}

	public class FundFlowDataListCallBack extends AbstractCallbackHandler {

		public FundFlowDataListCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject response) {
			super.onSuccess(response);
			ResponseCommInfo responseData = ResponseData.getCommData(response);
			if (responseData.isSuccess()) {
				List<JSONObject> tradeJsons = ResponseData.getAttrDataList(
						response, "tradeList");
				List<AccountDetailData> tradeList = JsonHelper.jsonToBeanList(
						tradeJsons, AccountDetailData.class);

				// A first-page reply replaces everything loaded before, as after a pull-down.
				if (pageNo == 0) {
					resetData();
				}
				if (tradeList != null && tradeList.size() > 0) {
					// Pages are taken to hold 10 entries, so a shorter page is the last.
					if (tradeList.size() < 10) {
						isLastPage = true;
					}
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					// pkey is the month whose rows are collecting in list. For entries in months
					// A, A, B: the third entry stores [1, 2] under A and starts [3], and the
					// last-entry step stores [3] under B. A next page starting with B appends to
					// B's existing list.
					String pkey = "";
					for (int i = 0; i < tradeList.size(); i++) {
						AccountDetailData dto = tradeList.get(i);
						Map<String, Object> map = new HashMap<String, Object>();
						String ckey = dto.getIn_time();
						if (StringUtil.isNotEmpty(ckey)) {
							ckey = ckey.substring(0, 7);
						}
						map.put("title", dto.getMemo());
						map.put("date", dto.getInTimeStr());
						// +1000.00
						map.put("amount", dto.getMinus_plus_flag()
								+ dto.getAmount().toString());
						// The icon flag is 1 for a minus sign and 0 otherwise; MyAdapter picks the
						// payout or income image from it.
						if ("-".equals(dto.getMinus_plus_flag())) {
							map.put("icon", 1);
						} else {
							map.put("icon", 0);
						}
						map.put("status", dto.getType());
						if (StringUtil.isEmpty(pkey)) {
							pkey = ckey;
						}
						if (!pkey.equals(ckey)) {
							if (data.get(pkey) != null) {
								data.get(pkey).addAll(list);
							} else {
								data.put(pkey, list);
							}
							pkey = ckey;
							list = new ArrayList<Map<String, Object>>();
							list.add(map);
						} else {
							list.add(map);
						}
						// No later month change flushes the final entry's month, so its rows are
						// stored here.
						if (i == tradeList.size() - 1) {
							if (list != null && list.size() > 0) {
								if (data.get(pkey) != null) {
									data.get(pkey).addAll(list);
								} else {
									data.put(pkey, list);
								}
							}
						}
					}
				} else {
					isLastPage = true;
					if (pageNo == 0) {
						// Only an empty first page shows the no-fund image; an empty later page
						// just ends paging.
						ViewUtil.sethEmptyImageToListView(getActivity(),
								(ListView) rootView
										.findViewById(android.R.id.list),
								R.drawable.self_no_fund);
					}
				}
				createSections();
				fundflowList.onRefreshComplete();
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
				// The page that did not come is asked again by the next pull-up.
				if (pageNo > 0) {
					pageNo--;
				}
				fundflowList.onRefreshComplete();
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			// Steps back like an error reply, so the next pull-up asks for the same page again.
			if (pageNo > 0) {
				pageNo--;
			}
			fundflowList.onRefreshComplete();
		}

	}

	/**
	 * Lists one month's rows, reading the title, amount, date and icon keys set in onSuccess.
	 */
	private class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<Map<String, Object>> mData;

		public MyAdapter(Context context, List<Map<String, Object>> data) {
			this.mInflater = LayoutInflater.from(context);
			this.mData = data;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row caches its views in a ViewHolder kept as its tag, which reused rows read
			// back.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater
						.inflate(R.layout.listitem_fund_flow, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.amount = (TextView) convertView
						.findViewById(R.id.amount);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String amount = (String) mData.get(position).get("amount");
			holder.title.setText((String) mData.get(position).get("title"));
			holder.amount.setText(amount);
			holder.date.setText((String) mData.get(position).get("date"));
			if (((Integer) mData.get(position).get("icon")).intValue() == 0) {
				holder.icon.setImageResource(R.drawable.self_fund_flow_income);
			} else {
				holder.icon.setImageResource(R.drawable.self_fund_flow_payout);
			}
			// Colour follows the sign in the amount text: plus gives orange-red, minus green, and
			// no sign black. The plus check runs first.
			if (amount.indexOf("+") >= 0) {
				holder.amount.setTextColor(Color.rgb(250, 85, 40));
			} else if (amount.indexOf("-") >= 0) {
				holder.amount.setTextColor(Color.rgb(96, 193, 1));
			} else {
				holder.amount.setTextColor(Color.BLACK);
			}
			return convertView;
		}

	}

	private final class ViewHolder {
		public TextView title;
		public TextView amount;
		public TextView date;
		public ImageView icon;
	}
}
