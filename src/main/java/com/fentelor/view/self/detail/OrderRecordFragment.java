/*
 * Shows the user's orders as a pull-to-refresh list grouped into month sections; each row expands
 * to show details, and unpaid rows offer pay and cancel actions. loadOrderListData sends a paged
 * query, and QueryOrderListCallBack parses the unpaid and paid lists. setOrderData then merges
 * them into the shared month map data, and createSections builds one MyAdapter per month inside
 * the SectionListViewAdapter. Pull-down resets pageNo and startIndex to reload from the start,
 * while pull-up advances pageNo until isLastPage. Pay clicks record selOrder and productDiv, which
 * CheckPaymentInfoCallBack reads to open PaymentActivity, and a successful cancel reloads the
 * first page.
 */
package com.fentelor.view.self.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.fentelor.bean.TradeInfo;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.TradeInfoLogic;
import com.fentelor.logic.product.GenOrderLogic;
import com.fentelor.view.product.PaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单明细
 * 
 */
public class OrderRecordFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	/**
	 * Paging cursor taken from each successful query response and sent with the next request; it
	 * is set back to "0" whenever the list restarts from the first page.
	 */
	String startIndex = "0";
	/**
	 * Page counter; 0 tells the query callback to replace data rather than append to it.
	 */
	int pageNo = 0;
	@InjectView(R.id.order_list)
	PullToRefreshListView orderList;
	View rootView;
	/**
	 * Set when a response carries fewer than 10 orders; after that, pull-up sends no request.
	 */
	boolean isLastPage = false;
	/**
	 * Order filter passed through getTypeCode; the empty default queries status code "0".
	 */
	String type = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_record, container,
				false);
		// ButterKnife.inject fills orderList, so it must run before orderList is used below.
		ButterKnife.inject(this, rootView);
		orderList.setAdapter(adapter);

		orderList.setOnRefreshListener(this);
		orderList.setAdapter(adapter);
		orderList.setOnItemClickListener(this);

		// The first page is requested as soon as the view exists; adapter and data already exist
		// because the fragment lifecycle runs onCreate before onCreateView.
		loadOrderListData();

		return rootView;
	}

	/**
	 * Sends an asynchronous query for the current page; the result arrives in
	 * QueryOrderListCallBack, which also ends the pull indicator.
	 */
	public void loadOrderListData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorityToken", Storage.get("authorityToken", ""));
		params.put("status", getTypeCode(this.type));
		params.put("pageNo", pageNo + "");
		params.put("startIndex", startIndex);
		TradeInfoLogic logic = new TradeInfoLogic();
		logic.queryOrderList(new QueryOrderListCallBack(), params);
	}

	/**
	 * Maps the filter label to a status code: "全部" or an empty label gives "0", "待付款" gives "1",
	 * and any other label gives "2".
	 */
	private String getTypeCode(String type) {

		String typeStr = "1";
		if ("全部".equals(type) || StringUtil.isEmpty(type)) {
			typeStr = "0";
		} else {
			if ("待付款".equals(type)) {
				typeStr = "1";
			} else {
				typeStr = "2";
			}
		}
		return typeStr;
	}

	private SectionListViewAdapter adapter;
	private Map<String, List<Map<String, Object>>> data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new SectionListViewAdapter(this.getActivity(),
				R.layout.listitem_section_header);

		this.resetData();
	}

	/**
	 * Groups orders into month buckets of data, keyed by the first seven characters of the
	 * creation time (the yyyy-MM part). It appends to existing buckets, so a month spanning two
	 * pages, or spanning both the unpaid and paid lists, stays one section. A run of orders is
	 * flushed when the month changes and again at the last order. Example: months A, A, B put the
	 * first two orders in one list stored under A; the B order then starts a new list, which the
	 * last-item check stores under B. Empty or null input leaves data unchanged.
	 */
	public void setOrderData(List<TradeInfo> payOrderList, boolean canPay) {
		List<Map<String, Object>> list = null;
		if (payOrderList != null && payOrderList.size() > 0) {
			list = new ArrayList<Map<String, Object>>();
			String currentDate = "";
			for (int i = 0; i < payOrderList.size(); i++) {
				TradeInfo dto = payOrderList.get(i);
				Map<String, Object> map = new HashMap<String, Object>();
				String indate = dto.getCreateTimeStr();
				if (StringUtil.isNotEmpty(indate)) {
					indate = indate.substring(0, 7);
				}
				map.put("orderNo", dto.getOrderNo());
				map.put("title", dto.getProductName());
				map.put("date", dto.getCreateTimeStr());
				map.put("amount", dto.getAmount() + "元");
				map.put("status", dto.getStatus());
				map.put("yearProfit", dto.getAnnualizedYield() + "%");
				map.put("expectProfit", dto.getEarningsMoney() + "元");
				// For ptDiv 3 the expiry is the due date, with a fixed label when that is empty;
				// other kinds use the bills maturity date.
				if (dto.getPtDiv() == 3) {
                    if (StringUtil.isNotEmpty(dto.getDueDate())) {
                        map.put("expire", dto.getDueDate());
                    } else {
                        map.put("expire", "最长期限60天");
                    }
				} else {
					map.put("expire", dto.getBillsMaturityDate());
				}

				map.put("isExpand", false);
				// canPay decides whether MyAdapter shows the pay and cancel buttons for this row.
				map.put("canPay", canPay);
				// div is stored only when ptDiv is present; a row without it falls to the last
				// branch of the div checks in getView.
				if (dto.getPtDiv() != null) {
					map.put("div", dto.getPtDiv().toString());
				}
				if (StringUtil.isEmpty(currentDate)) {
					currentDate = indate;
				}
				// When the month changes, the finished run is moved into data and a new run starts
				// with this order.
				if (!currentDate.equals(indate)) {

					if (data.get(currentDate) != null) {
						data.get(currentDate).addAll(list);
					} else {
						data.put(currentDate, list);
					}
					currentDate = indate;
					list = new ArrayList<Map<String, Object>>();
					list.add(map);

				} else {
					list.add(map);
				}

				// The last order flushes whatever run is still open, since no later month change
				// will.
				if (i == payOrderList.size() - 1) {
					if (list != null && list.size() > 0) {
						if (data.get(currentDate) != null) {
							data.get(currentDate).addAll(list);
						} else {
							data.put(currentDate, list);
						}
					}
				}
			}
		}
	}

	/**
	 * A LinkedHashMap keeps months in first-seen order, and that order becomes the section order
	 * in createSections.
	 */
	private void resetData() {
		data = new LinkedHashMap<String, List<Map<String, Object>>>();
	}

	/**
	 * Rebuilds every section from data. A month key equal to today's yyyy-MM becomes "本月", a key
	 * in the current year keeps only its two month digits plus "月", and an older key keeps its
	 * full yyyy-MM plus "月". Example: in the current year, the key with month 03 is labelled
	 * "03月". The substring calls need keys of at least seven characters.
	 */
	public void createSections() {
		adapter.clearSection();
		for (String section : data.keySet()) {
			String sysDate=DateUtil.getDataString(DateUtil.sdf_yyyy_mm_dd);
			String sysYear=sysDate.substring(0, 4);
			String sysYearMonth=sysDate.substring(0, 7);
			 String key=section ;
			 if(key.equals(sysYearMonth))
			 {
				key="本月";
			 }
			 else
			 {
				 if(sysYear.equals(key.substring(0, 4)))
				 {
				key=key.substring(5, 7);
				 }
				key+="月";
			 }
			
			adapter.addSection(key, new MyAdapter(
					this.getActivity(), data.get(section)));

		}
		// Row maps are collapsed again after a rebuild, so the stored isExpand flags match the
		// freshly bound rows.
		clearExpandStatus(data);
		adapter.notifyDataSetChanged();

		orderList.onRefreshComplete();
	}

	private void clearExpandStatus(
			Map<String, List<Map<String, Object>>> filtedData) {
		for (String section : filtedData.keySet()) {
			for (Map<String, Object> item : filtedData.get(section)) {
				item.put("isExpand", false);
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageNo 0 makes the query callback clear data before filling it again.
		pageNo = 0;
		isLastPage = false;
		startIndex = "0";
		loadOrderListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		// pageNo is advanced before the request; the query callbacks step it back if the request
		// fails.
		if (!isLastPage) {
			pageNo++;
			loadOrderListData();
		} else {
			// No request is made on the last page, so the pull indicator is ended here after 900
			// ms through a Handler on the calling thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					orderList.onRefreshComplete();
				}
			}, 900);

		}
	}

	/**
	 * 点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {

		// Toggles the row's detail panel and arrow directly on the clicked view, then records the
		// new state.
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
		final View detail = view.findViewById(R.id.detail_info);
		detail.setVisibility(detail.getVisibility() == View.GONE ? View.VISIBLE
				: View.GONE);
		arrow.setImageResource(detail.getVisibility() == View.GONE ? R.drawable.arrow_right
				: R.drawable.arrow_down);
		// After scrolling, the expanded state is written into the map at position - 1 of the
		// section adapter, because getView reapplies isExpand whenever the row is bound again.
		orderList.getRefreshableView().smoothScrollToPosition(position);

		((Map<String, Object>) this.adapter.getItem(position - 1)).put(
				"isExpand", detail.getVisibility() == View.VISIBLE);
	}

	/**
	 * Order number and div of the latest pay click; CheckPaymentInfoCallBack reads them when the
	 * check succeeds, so a later click overwrites an earlier pending one.
	 */
	private String selOrder;
	private String productDiv;

	/**
	 * Adapter for one month section; it holds the same list object that data maps that month to,
	 * with the row maps built by setOrderData.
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

		private final class ViewHolder {
			public TextView title;
			public TextView amount;
			public TextView date;
			public TextView status;
			public TextView detailStatus;
			public TextView yearProfit;
			public TextView expectProfit;
			public TextView detailAmount;
			public TextView expire;
			public ImageView orderImage;
			public TextView payBtn;
			public TextView cancelBtn;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Views are looked up once per inflated row and cached in a ViewHolder tag, so
			// recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_order_record,
						null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.amount = (TextView) convertView
						.findViewById(R.id.amount);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.status = (TextView) convertView
						.findViewById(R.id.status);
				holder.detailStatus = (TextView) convertView
						.findViewById(R.id.detail_status);
				holder.yearProfit = (TextView) convertView
						.findViewById(R.id.detail_year_profit);
				holder.expectProfit = (TextView) convertView
						.findViewById(R.id.detail_expect_profit);
				holder.detailAmount = (TextView) convertView
						.findViewById(R.id.detail_amount);
				holder.expire = (TextView) convertView
						.findViewById(R.id.detail_expire);
				holder.orderImage = (ImageView) convertView
						.findViewById(R.id.order_image);
				holder.payBtn = (TextView) convertView
						.findViewById(R.id.pay_action);
				holder.cancelBtn = (TextView) convertView
						.findViewById(R.id.cancel_action);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The value is true for rows from the unpaid list and false for paid ones, as
			// QueryOrderListCallBack passes to setOrderData.
			boolean canPay = (Boolean) mData.get(position).get("canPay");
			if (!canPay) {
				holder.payBtn.setVisibility(View.GONE);
				holder.cancelBtn.setVisibility(View.GONE);
			} else {
				holder.payBtn.setVisibility(View.VISIBLE);
				holder.cancelBtn.setVisibility(View.VISIBLE);

				// Listeners are set again on every bind, so a recycled row acts on its current
				// position.
				holder.payBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selOrder = (String) mData.get(position).get("orderNo");
						productDiv = (String) mData.get(position).get("div");

						// checkPaymentInfo
						GenOrderLogic logic = new GenOrderLogic();
						logic.checkPaymentInfo(new CheckPaymentInfoCallBack(),
								Storage.get("authorityToken"), (String) mData.get(position)
										.get("orderNo"));

					}
				});

				holder.cancelBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						GenOrderLogic logic = new GenOrderLogic();
						logic.cancelOrder(new CancelOrderCallBack(),
								Storage.get("authorityToken"), (String) mData.get(position)
										.get("orderNo"));
					}
				});
			}

			String status = (String) mData.get(position).get("status");
			holder.title.setText((String) mData.get(position).get("title"));
			holder.amount
					.setText((String) mData.get(position).get("amount"));
			holder.date.setText((String) mData.get(position).get("date"));
			holder.status.setText(status);
			// Only the status text "未付款" is drawn in rgb(250, 85, 40); all other statuses are
			// grey.
			if (TextUtils.equals(status, "未付款")) {
				holder.status.setTextColor(Color.rgb(250, 85, 40));
			} else {
				holder.status.setTextColor(Color.rgb(179, 179, 179));
			}
			holder.yearProfit.setText(getString(
					R.string.self_order_record_year_profit, mData
							.get(position).get("yearProfit")));
			holder.detailAmount.setText(getString(
					R.string.self_order_record_amount, mData.get(position)
							.get("amount")));
			holder.expire.setText(getString(R.string.self_order_record_expire,
					mData.get(position).get("expire")));
			holder.detailStatus.setText(getString(
					R.string.self_order_record_status, mData.get(position)
							.get("status")));
			// isExpand is applied on each bind; without this, a recycled view could keep another
			// row's detail state.
			if ((Boolean) mData.get(position).get("isExpand")) {
				convertView.findViewById(R.id.detail_info).setVisibility(
						View.VISIBLE);
				((ImageView) convertView.findViewById(R.id.arrow))
						.setImageResource(R.drawable.arrow_down);
			} else {
				convertView.findViewById(R.id.detail_info).setVisibility(
						View.GONE);
				((ImageView) convertView.findViewById(R.id.arrow))
						.setImageResource(R.drawable.arrow_right);

			}

			// The div value picks the icon and the profit label. "1" or "9", and "2", use the
			// expected-profit text with different icons. Any other or missing div uses the
			// current-profit text when the status is "已付款", "已起息" or "待还款".
			if ("1".equals(mData.get(position).get("div"))
					|| "9".equals(mData.get(position).get("div"))) {

				holder.expectProfit
						.setText(getString(R.string.self_order_record_expect_profit,
								mData.get(position).get("expectProfit")));
				holder.orderImage.setImageResource(R.drawable.self_order_record_ying);
			} else {
				if ("2".equals(mData.get(position).get("div"))) {
					holder.expectProfit
							.setText(getString(
									R.string.self_order_record_expect_profit, mData
											.get(position).get("expectProfit")));
					holder.orderImage.setImageResource(R.drawable.self_order_record_qi);
				} else {
					if (TextUtils.equals(status, "已付款")
							|| TextUtils.equals(status, "已起息")
							|| TextUtils.equals(status, "待还款")) {
						holder.expectProfit
								.setText(getString(
										R.string.self_order_record_current_profit,
										mData.get(position).get("expectProfit")));
					} else {
						holder.expectProfit
								.setText(getString(
										R.string.self_order_record_expect_profit,
										mData.get(position).get("expectProfit")));
					}

					holder.orderImage.setImageResource(R.drawable.self_order_record_che);
				}
			}

			return convertView;
		}
	}

	/**
	 * Handles the paged query response: it parses both lists, keeps startIndex for the next call,
	 * and merges the page into data before rebuilding sections.
	 */
	public class QueryOrderListCallBack extends AbstractCallbackHandler {

		public QueryOrderListCallBack() {
			super(getActivity());

		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				List<JSONObject> noPays = ResponseData.getAttrDataList(
						jsonObject, "noPayList");
				List<TradeInfo> noPayOrderList = JsonHelper.jsonToBeanList(
						noPays, TradeInfo.class);
				List<JSONObject> payOrders = ResponseData.getAttrDataList(
						jsonObject, "payList");
				List<TradeInfo> payOrderList = JsonHelper.jsonToBeanList(
						payOrders, TradeInfo.class);

				startIndex = ResponseData.getObjectDataString(jsonObject,
						"startIndex");

				// A first-page response replaces everything shown before it.
				if (pageNo == 0) {
					isLastPage = false;
					resetData();
				}
				int orderSize = 0;
				if (payOrderList != null) {
					orderSize = payOrderList.size();
				}
				if (noPayOrderList != null) {
					orderSize += noPayOrderList.size();
				}

				// Fewer than 10 orders across both lists ends paging; for example, 6 unpaid plus 3
				// paid gives 9, so pull-up stops requesting.
				if (orderSize < 0 || orderSize < 10) {
					isLastPage = true;
				}
				if (pageNo == 0) {
					if (orderSize == 0) {
						resetData();
						// An empty first page shows the no-order image on the inner list view.
						ViewUtil.sethEmptyImageToListView(
								getActivity(),
								(ListView) rootView
										.findViewById(android.R.id.list),
								R.drawable.self_no_order);
					}
				}
				// Unpaid orders are added first with canPay true, so within a month they come
				// before the paid ones.
				setOrderData(noPayOrderList, true);
				setOrderData(payOrderList, false);
				createSections();
			} else {
				// On failure, data is kept and only the server's message is shown; the page that
				// did not come is asked again by the next pull-up.
				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
				if (pageNo > 0) {
					pageNo--;
				}
				orderList.onRefreshComplete();
			}

		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			// A network error steps pageNo back in the same way as a server-reported failure.
			if (pageNo > 0) {
				pageNo--;
			}
			orderList.onRefreshComplete();
		}

	}

	/**
	 * Runs after the pay button's payment check; on success it opens PaymentActivity with the
	 * order number and div saved in selOrder and productDiv.
	 */
	public class CheckPaymentInfoCallBack extends AbstractCallbackHandler {

		public CheckPaymentInfoCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);

			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			if (responseData.isSuccess()) {

				Intent intent = new Intent();
				intent.setClass(getActivity(), PaymentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("orderNo", selOrder);
				bundle.putString("div", productDiv);
				intent.putExtras(bundle);
				startActivity(intent);

			} else {
				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	public class CancelOrderCallBack extends AbstractCallbackHandler {

		public CancelOrderCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
				// After a successful cancel, the list is reloaded from its first page to show the
				// change.
				pageNo = 0;
				startIndex = "0";
				// With pageNo 0, the query callback clears isLastPage and data before refilling.
				loadOrderListData();
			} else {

				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		}
	}
}
