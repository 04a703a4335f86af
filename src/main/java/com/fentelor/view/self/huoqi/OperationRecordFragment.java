/*
 * Lists buy and redeem trade records in month sections, with pull-down to reload and pull-up for
 * the next page. loadOperationRecordData sends the filter code, pageNo and startIndex to
 * HuoqiLogic. TradeRecordsDataListCallBack merges each reply into data, keyed by year-month, and
 * createSections rebuilds the sectioned adapter from it. pageNo, startIndex, isLastPage and type
 * are shared by the refresh handlers, the callbacks and the hosting activity, which sets pageNo
 * and type directly. Payable buy rows expand to pay and cancel actions: pay opens PaymentActivity
 * after the order call succeeds, and a successful cancel reloads from page 0.
 */
package com.fentelor.view.self.huoqi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.fentelor.bean.HuoqiTrade;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.HuoqiLogic;
import com.fentelor.logic.product.GenOrderLogic;
import com.fentelor.view.product.PaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OperationRecordFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	/**
	 * Holds one section per month key, each backed by a MyAdapter over that month's row list in
	 * data.
	 */
	private SectionListViewAdapter adapter;
	@InjectView(R.id.operation_record)
	PullToRefreshListView operationRecordList;
	/**
	 * Maps a month key such as "2015-03" to string row maps. The LinkedHashMap keeps months in the
	 * order they first arrive, which is also the section order. The row maps are the same objects
	 * the MyAdapters read, so writing isExpand into one changes what the list draws.
	 */
	private Map<String, List<Map<String, String>>> data;
	private View rootView;
	/**
	 * Set from each successful reply and sent with the next request; reset to "0" whenever paging
	 * restarts.
	 */
	private String startIndex = "0";
	/**
	 * 0 means the next successful reply replaces all rows, while higher values append. A failed
	 * page steps it back by one.
	 */
	protected int pageNo = 0;
	protected String type = "全部";// 全部、赎回、认购,全部代表查询所有信息
	/**
	 * Set from each reply: it becomes true once a page is empty or holds fewer than ten trades,
	 * after which pull-up fetches nothing.
	 */
	private boolean isLastPage = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_operation_record,
				container, false);
		ButterKnife.inject(this, rootView);
		// The adapter must exist before the load, since the reply's createSections fills it.
		adapter = new SectionListViewAdapter(getActivity(),
				R.layout.listitem_section_header);
		loadOperationRecordData();
		operationRecordList.setOnRefreshListener(this);
		operationRecordList.setAdapter(adapter);
		operationRecordList.setOnItemClickListener(this);

		return rootView;
	}

	public void loadOperationRecordData() {

		// Created on the first load and then kept; later replies clear or extend it in place.
		if (data == null) {
			data = new LinkedHashMap<String, List<Map<String, String>>>();
		}

		HuoqiLogic huoqiLogic = new HuoqiLogic();
		huoqiLogic.getTradeRecords(new TradeRecordsDataListCallBack(),
				Storage.get("authorityToken", ""), getTypeCode(type), pageNo,
				startIndex);

	}

	/**
	 * Example: "全部" or an empty value gives "0", "认购" gives "1", and any other text gives "2".
	 */
	private String getTypeCode(String type) {
		return ("全部".equals(type) || StringUtil.isEmpty(type)) ? "0" // 全部
				: ("认购".equals(type)) ? "1" // 认购
						: "2"; // 赎回
	}

	private void loadTestData() {
		data = new LinkedHashMap<String, List<Map<String, String>>>();
		for (int j = 2; j <= 5; j++) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (int i = 1; i <= j; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("amount", (int) (Math.random() * 100) + ".00");
				map.put("date", "2015-0" + j + "-10 10:13:20");
				map.put("status", (i == 1) ? "1" : ((i == 2) ? "2" : "3"));
				map.put("type", (i % 3 == 0) ? "1" : "0");
				map.put("isExpand", "0");
				list.add(map);
			}

			data.put(j + "月", list);
		}

		for (String section : data.keySet()) {
			adapter.addSection(section,
					new MyAdapter(getActivity(), data.get(section)));
		}

		adapter.notifyDataSetChanged();
	}

	private void createSections() {
		// Every reply drops all sections and rebuilds them from data, so appended pages and merged
		// months appear without tracking individual changes.
		adapter.clearSection();

		for (String section : data.keySet()) {
			// Only the section label is converted; the key in data stays the raw year-month.
			String convertSection = DateUtil.convertDateToShortText(section);
			adapter.addSection(convertSection,
					new MyAdapter(getActivity(), data.get(section)));
		}

		// Every row is reset to collapsed before the redraw, so after each reload all rows show
		// closed.
		clearExpandStatus(data);

		adapter.notifyDataSetChanged();
	}

	private void clearExpandStatus(Map<String, List<Map<String, String>>> filtedData) {
		for (String section:filtedData.keySet()){
			for (Map<String, String> map:filtedData.get(section)){
				map.put("isExpand", "0");
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Restarting paging: page 0 makes the reply clear data, and isLastPage is reopened so
		// pull-up works again.
		pageNo = 0;
		isLastPage = false;
		startIndex = "0";
		loadOperationRecordData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLastPage) {
			pageNo++;
			loadOperationRecordData();
		} else {
			// Nothing is fetched on the last page, but the list's refreshing state must still end.
			// A Handler on the current thread ends it 900 ms later.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					operationRecordList.onRefreshComplete();
				}
			}, 900);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);

		// Only rows with a visible arrow can expand, and getView shows the arrow only on buy rows
		// with status "1" and canPay "1".
		if (arrow.getVisibility() == View.GONE) {
			return;
		}

		View detail = view.findViewById(R.id.detail_action);
		detail.setVisibility((detail.getVisibility() == View.GONE) ? View.VISIBLE
				: View.GONE);
		// The arrow follows the new detail visibility: down when open, right when closed.
		arrow.setImageResource((detail.getVisibility() == View.GONE) ? R.drawable.arrow_right
				: R.drawable.arrow_down);

		operationRecordList.getRefreshableView().smoothScrollToPosition(
				position);

		// The list places one row before the adapter's items, so the adapter position is position
		// - 1. The cast relies on getItem returning the row map.
		Map<String, String> map = (Map<String, String>) adapter
				.getItem(position - 1);
		// Storing the state in the row map lets getView redraw the row correctly after recycling
		// or a data change.
		map.put("isExpand",
				(detail.getVisibility() == View.VISIBLE) ? "1" : "0");

	}

	/**
	 * Shows one month's rows, reading the same list objects held in data.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<Map<String, String>> mData;
		private LayoutInflater mInflater;

		public MyAdapter(Context context, List<Map<String, String>> data) {
			this.mInflater = LayoutInflater.from(context);
			mData = data;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Child views are looked up only for newly inflated rows; recycled rows reuse the
			// ViewHolder kept in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.listitem_operation_record, null);
				holder.amount = (TextView) convertView
						.findViewById(R.id.amount);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
				holder.payBtn = (TextView) convertView
						.findViewById(R.id.pay_action);
				holder.cancelBtn = (TextView) convertView
						.findViewById(R.id.cancel_action);
				holder.detailAction = convertView
						.findViewById(R.id.detail_action);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String type = mData.get(position).get("type");
			String amount = mData.get(position).get("amount");
			String date = mData.get(position).get("date");
			String status = mData.get(position).get("status");
			String statusName = mData.get(position).get("statusName");
			String isExpand = mData.get(position).get("isExpand");
			String canPay = mData.get(position).get("canPay");
			// Declared final so the pay and cancel listeners below can capture it.
			final String orderNo = mData.get(position).get("orderNo");

			holder.status.setText(statusName);
			holder.date.setText(date);
			// Expansion comes from the row's isExpand rather than from the recycled view, so a
			// reused view does not carry another row's open state.
			if ("1".equals(isExpand)) {
				holder.detailAction.setVisibility(View.VISIBLE);
				holder.arrow.setImageResource(R.drawable.arrow_down);
			} else {
				holder.detailAction.setVisibility(View.GONE);
				holder.arrow.setImageResource(R.drawable.arrow_right);
			}

			if (isBuy(type)) {
				// 认购
				holder.amount.setText(Html.fromHtml(getString(
						R.string.self_huoqi_operation_record_buy_amount,
						amount)));
				holder.icon.setImageResource(R.drawable.self_operation_record_buy);
				// A buy with status "1" is drawn in orange-red. Only the payable ones keep the
				// arrow and get pay and cancel actions; every other buy loses the arrow and cannot
				// expand.
				if (TextUtils.equals(status, "1")) {
					holder.status.setTextColor(Color.rgb(250, 85, 40));
					if ("1".equals(canPay)) {
						holder.arrow.setVisibility(View.VISIBLE);
						// Pay first calls huoqiOrderBuy for this order, and HuoqiOrderBuyCallBack
						// opens the payment screen only if that call succeeds.
						holder.payBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								GenOrderLogic genOrderLogic = new GenOrderLogic();
								genOrderLogic.huoqiOrderBuy(
										new HuoqiOrderBuyCallBack(orderNo),
										Storage.get("authorityToken"), orderNo);
							}
						});
						holder.cancelBtn
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										GenOrderLogic genOrderLogic = new GenOrderLogic();
										genOrderLogic.cancelHuoqiOrder(
												new CancelHuoqiOrderCallBack(),
												Storage.get("authorityToken"),
												orderNo);
									}
								});
					} else {
						holder.arrow.setVisibility(View.GONE);
					}
				} else {
					holder.status
							.setTextColor(Color.rgb(105, 105, 105));
					holder.arrow.setVisibility(View.GONE);
				}

			} else {
				// 赎回
				holder.amount.setText(Html.fromHtml(getString(
						R.string.self_huoqi_operation_record_redeem_amount,
						amount)));
				holder.icon.setImageResource(R.drawable.self_operation_record_redeem);
				// hide down arrow image for redeem
				holder.arrow.setVisibility(View.GONE);
				// change status color
				if (TextUtils.equals(status, "9")) {
					holder.status.setTextColor(Color.rgb(250, 85, 40));
				} else {
					holder.status
							.setTextColor(Color.rgb(105, 105, 105));
				}
			}
			return convertView;
		}

		private boolean isBuy(String type) {
			// Only type "1" counts as a buy; any other value, null included, is drawn as a redeem.
			return "1".equals(type);
		}

	}

	private class TradeRecordsDataListCallBack extends AbstractCallbackHandler {

		public TradeRecordsDataListCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);

			ResponseCommInfo commInfo = ResponseData.getCommData(jsonObject);

			if (commInfo.isSuccess()) {
				showData(jsonObject);
			} else {
				Toast.makeText(getActivity(), commInfo.getMsg(),
						Toast.LENGTH_SHORT).show();
				// The page that did not come is asked again by the next pull-up.
				if (pageNo > 0) {
					pageNo--;
				}
			}
			// Ends the pull indicator whether the reply succeeded or not.
			operationRecordList.onRefreshComplete();
		}

		private void showData(JSONObject jsonObject) {
			List<JSONObject> list = ResponseData.getAttrDataList(jsonObject,
					"jrcTradeInfoList");

			List<HuoqiTrade> trades = JsonHelper.jsonToBeanList(list,
					HuoqiTrade.class);

			// Saved before the rows are checked, so the next request sends back whatever this
			// reply returned, even for an empty page.
			startIndex = ResponseData.getObjectDataString(jsonObject,
					"startIndex");

			if (pageNo == 0) {// reload data, cause page reset
				data.clear();
			}

			if (trades == null || trades.isEmpty()) {
				isLastPage = true;
				// Only an empty first page shows the empty-list image; an empty later page just
				// marks the end.
				if (pageNo == 0) {
					ListView listView = (ListView) rootView
							.findViewById(android.R.id.list);
					ViewUtil.sethEmptyImageToListView(getActivity(), listView,
							R.drawable.self_no_huoqi_trade);
				}
			} else {
				// Ten counts as a full page: 7 trades mark the last page, while exactly 10 allow
				// one more pull-up, which may come back empty.
				isLastPage = trades.size() < 10;
				for (HuoqiTrade trade : trades) {
					String date = trade.getCreateTimeStr();
					String type = trade.getType();
					String amount = trade.getAmount();
					String status = trade.getStatus();
					String statusName = trade.getStatusName();
					// Rows hold only strings, so the boolean becomes "1" or "0", which getView
					// compares against "1".
					String canPayValue = trade.getCanPay() ? "1" : "0";
					String orderNo = trade.getOrderNo();

					Map<String, String> map = new HashMap<String, String>();
					map.put("date", date);
					map.put("type", type);
					map.put("amount", amount);
					map.put("status", status);
					map.put("statusName", statusName);
					map.put("isExpand", "0");
					map.put("canPay", canPayValue);
					map.put("orderNo", orderNo);

					// The month key is the first seven characters of the date, so "2015-03-10
					// 10:13:20" gives "2015-03". A date shorter than seven characters throws here.
					String currentKey = date.substring(0, 7);
					// A month already present, even from an earlier page, gets new rows appended
					// to its list, so it stays one section. Putting an existing key again keeps
					// its place in the LinkedHashMap.
					List<Map<String, String>> valueList = data.get(currentKey);
					if (valueList == null) {
						valueList = new ArrayList<Map<String, String>>();
					}

					valueList.add(map);

					data.put(currentKey, valueList);

				}

			}

			createSections();
		}

		@Override
		public void onFailed(VolleyError error) {
			// Same rollback as a failed reply; page 0 stays 0.
			if (pageNo > 0) {
				pageNo--;
			}
			operationRecordList.onRefreshComplete();
		}

	}

	private class CancelHuoqiOrderCallBack extends AbstractCallbackHandler {

		public CancelHuoqiOrderCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo commInfo = ResponseData.getCommData(jsonObject);
			if (commInfo.isSuccess()) {
				Toast.makeText(getActivity(), commInfo.getMsg(),
						Toast.LENGTH_SHORT).show();

				// This reloads from the first page, so the old rows are cleared.
				pageNo = 0;
				startIndex = "0";
				loadOperationRecordData();
			} else {
				Toast.makeText(getActivity(), commInfo.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	private class HuoqiOrderBuyCallBack extends AbstractCallbackHandler {

		/**
		 * The row's order number, passed to PaymentActivity once the buy call succeeds.
		 */
		private String orderNo;

		public HuoqiOrderBuyCallBack(String orderNo) {
			super(getActivity());
			this.orderNo = orderNo;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);

			ResponseCommInfo commInfo = ResponseData.getCommData(jsonObject);

			if (commInfo.isSuccess()) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), PaymentActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("orderNo", orderNo);
				bundle.putString("div", "4");

				intent.putExtras(bundle);

				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), commInfo.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Caches one row's child views in the row view's tag so that getView skips repeated lookups on
	 * recycled rows.
	 */
	private final class ViewHolder {
		public TextView amount;
		public TextView date;
		public TextView status;
		public ImageView icon;
		public ImageView arrow;
		public TextView payBtn;
		public TextView cancelBtn;
		public View detailAction;

	}

}
