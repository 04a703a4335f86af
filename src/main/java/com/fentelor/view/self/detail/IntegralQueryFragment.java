/*
 * Shows a customer's points history as a paged pull-to-refresh list split into month sections.
 * Each load sends the stored authority token, the page number and a numeric type code. The
 * callback turns the returned records into row maps, groups them by year-month into the shared
 * data map, and rebuilds every section through createSections. A pull-down resets to page 0, which
 * makes the next successful response clear the map; a pull-up asks for the next page until a short
 * or empty page marks the end. pageNo, isLastPage and data are shared between the refresh handlers
 * and the callback.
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
import com.fentelor.bean.CustomerIntegration;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.CustomerSignLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IntegralQueryFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	@InjectView(R.id.integral_list)PullToRefreshListView integralList;
	
	View rootView;
	/**
	 * Maps a yyyy-MM month key to that month's row maps. It is a LinkedHashMap, so sections keep
	 * the order in which months first arrive, and a later page appends to a month that is already
	 * present.
	 */
	private Map<String, List<Map<String, Object>>> data;
	private SectionListViewAdapter adapter;
	/**
	 * Zero-based page to request. It is stepped back when a request fails, so the same page is
	 * asked for again.
	 */
	int pageNo = 0;
	boolean isLastPage = false;
	/**
	 * Label of the record kind, which convertType turns into the request code.
	 */
	String type = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_integralquery, container, false);
		ButterKnife.inject(this, rootView);
		
		// Starts with an empty map so data is never null before the first response.
		resetData();
		// Month headers use listitem_section_header; each month's rows get their own MyAdapter in
		// createSections.
		adapter = new SectionListViewAdapter(getActivity(), R.layout.listitem_section_header);
		integralList.setOnRefreshListener(this);
		integralList.setAdapter(adapter);
		// The first load is page 0 with the empty type, which gives code "0".
		loadIntegralData();
	
		return rootView;
	}
	
	
	public void loadIntegralData() {
		CustomerSignLogic customerSignLogic = new CustomerSignLogic();
		// The request is asynchronous and the result arrives in IntegralDataListCallBack. The
		// arguments are the stored token (empty string if absent), the page number as text and the
		// type code.
		customerSignLogic.IntegralList(new IntegralDataListCallBack(), Storage.get("authorityToken",""), String.valueOf(pageNo),convertType(type));
	}
	
	/**
	 * The two recognised labels map to "1" and "2"; any other text, including the default empty
	 * type, gives "0".
	 */
	private String convertType(String type) {
		if ("获取".equals(type)) {
			return "1";
		} else if ("兑换".equals(type)) {
			return "2";
		} else {
			return "0";
		}
	}
	
	
	/**
	 * Reads pageNo when the response arrives, not when the request was sent, to decide between
	 * replacing and appending.
	 */
	public class IntegralDataListCallBack extends AbstractCallbackHandler {
		public IntegralDataListCallBack() {
			super(getActivity());

		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				List<JSONObject> integrals = ResponseData.getAttrDataList(jsonObject, "records");
				List<CustomerIntegration> integralList = JsonHelper.jsonToBeanList(integrals, CustomerIntegration.class);

				// Page 0 means a first load or a pull-down, so earlier rows are dropped before the
				// new ones are merged in.
				if (pageNo == 0) {
					resetData();
				}

				if (integralList != null && integralList.size() > 0) {
					// A page with fewer than 10 records is taken as the last, so later pull-ups
					// send no request.
					if (integralList.size() < 10) {
						isLastPage = true;
					}

					// Records are grouped by their year-month (yyyy-MM) prefix
					List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					String currentDate = "";
					for (int i = 0; i < integralList.size(); i++) {
						CustomerIntegration dto = integralList.get(i);
						Map<String, Object> map = new HashMap<String, Object>();

						// Only the first seven characters, the yyyy-MM part, become the month key;
						// the row still shows the full time string.
						String indate = dto.getCreateTimeStr();
						if (StringUtil.isNotEmpty(indate)) {
							indate = indate.substring(0, 7);
						}

						map.put("date", dto.getCreateTimeStr());
						map.put("amount", dto.getIntegration());

						// A non-empty exchange type marks a spending record: a "-" amount, icon 1
						// and a title from the exchange type. Otherwise the record is an earning:
						// a "+" amount, icon 0 and a title from the integration type. The memo is
						// appended in parentheses when present.
						if (dto.getExchangeType() != null && !"".equals(dto.getExchangeType())) {
							map.put("amount", "-" + dto.getIntegration());
							map.put("icon", 1);
							if (dto.getMemo() != null) {
								map.put("title", getExchangeTypeNm(dto.getExchangeType()) + "(" + dto.getMemo() + ")");
							} else {
								map.put("title", getExchangeTypeNm(dto.getExchangeType()));
							}

						} else {
							map.put("amount", "+" + dto.getIntegration());
							map.put("icon", 0);

							if (dto.getMemo() != null) {
								map.put("title", getIntergationTypeNm(dto.getIntegrationType()) + "(" + dto.getMemo() + ")");
							} else {
								map.put("title", getIntergationTypeNm(dto.getIntegrationType()));
							}
						}

						// The first record of the page sets the starting month.
						if (StringUtil.isEmpty(currentDate)) {
							currentDate = indate;
						}

						// Trace for months A, A, B: the first two rows collect in list. At the
						// third row, A's list is stored, or appended if A came from an earlier
						// page, and a new list starts with the B row. The last-record check then
						// stores B.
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

						// The loop stores a list only when the month changes, so the final month
						// is flushed here.
						if (i == integralList.size() - 1) {
							if (list != null && list.size() > 0) {
								if (data.get(currentDate) != null) {
									data.get(currentDate).addAll(list);
								} else {
									data.put(currentDate, list);
								}
							}
						}
					}
				} else {
					// An empty or unparsed page ends paging. On page 0 the list view with the
					// platform list id inside rootView is given the empty-state image.
					isLastPage = true;
					if (pageNo == 0) {
						ViewUtil.sethEmptyImageToListView(getActivity(), (ListView) rootView.findViewById(android.R.id.list), R.drawable.self_no_integration);
					}
				}

				// Sections are rebuilt from the whole map, not just from the new page.
				createSections();
				// Qualified because the local integralList above shadows the view field.
				IntegralQueryFragment.this.integralList.onRefreshComplete();
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
				// The page that did not come is asked again by the next pull-up.
				if (pageNo > 0) {
					pageNo--;
				}
				IntegralQueryFragment.this.integralList.onRefreshComplete();
			}
		}
		
		/**
		 * Codes "1" to "5" map to their label text; any other code gives an empty label.
		 */
		private String getIntergationTypeNm(String integrationType) {
			return integrationType.equals("1") ? "注册" :
				   integrationType.equals("2") ? "实名" :
			       integrationType.equals("3") ? "购买" :
				   integrationType.equals("4") ? "签到":
				   integrationType.equals("5") ? "连续签到":	   
					"";
		}
		
		/**
		 * Codes "1" to "5" map to their label text; any other code gives an empty label.
		 */
		private String getExchangeTypeNm(String exchangeType) {
			return exchangeType.equals("1") ? "本金券":
				   exchangeType.equals("2") ? "现金券":
				   exchangeType.equals("3") ? "利率券":
				   exchangeType.equals("4") ? "实物":
				   exchangeType.equals("5") ? "抽奖":
					"";
		}

		@Override
		public void onFailed(VolleyError error) {
			// A network failure steps back the page and stops the indicator without showing a
			// message.
			if (pageNo > 0) {
				pageNo--;
			}
			integralList.onRefreshComplete();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	private void resetData() {
		data = new LinkedHashMap<String, List<Map<String, Object>>>();
	}

	/**
	 * Clears the section adapter and adds one section per month key, in map order, then notifies.
	 * The current year-month gets the fixed label. A key in the current year keeps only its two
	 * month digits plus the month suffix, so month 07 of this year shows "07" with the suffix. A
	 * key from another year keeps the full yyyy-MM plus the suffix.
	 */
	public void createSections() {
		adapter.clearSection();
		for (String section : data.keySet()) {
			
			// The date is in yyyy-MM-dd form, so characters 0 to 4 give the year and 0 to 7 the
			// year-month, the same form as the keys.
			String sysDate = DateUtil.getDataString(DateUtil.sdf_yyyy_mm_dd);
			String sysYear = sysDate.substring(0,4);
			String sysYearMonth = sysDate.substring(0,7);
			
			String key = section;
			if(key.equals(sysYearMonth))
				key = "本月";
			else
			{ 
				if(sysYear.equals(key.substring(0, 4)))
					key = key.substring(5, 7);
				key = key + "月";
			}
			
			adapter.addSection(key,
					new MyAdapter(getActivity(), data.get(section)));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views in its tag so that recycled rows skip findViewById.
	 */
	private final class ViewHolder {
		public TextView title;
		public TextView amount;
		public TextView date;
		public ImageView icon;
	}

	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * The list is held as given, so rows appended to it through the map show after the next
		 * notify.
		 */
		private List<Map<String, Object>> mData;

		public MyAdapter(Context context, List<Map<String, Object>> data) {
			mInflater = LayoutInflater.from(context);
			mData = data;
		}

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new row is inflated once; a recycled row reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_integral_query, null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.amount = (TextView) convertView.findViewById(R.id.amount);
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
			
			// The stored Integer is unboxed: 0 shows the earning icon, and any other value shows
			// the exchange icon.
			if((int)mData.get(position).get("icon") == 0)
				holder.icon.setImageResource(R.drawable.sign_intergation);
			else
				holder.icon.setImageResource(R.drawable.sign_exchange);
			
			// The sign chosen in onSuccess sets the colour: "+" amounts get the first colour, "-"
			// amounts the second, and anything else is black.
			if(amount.indexOf("+") >= 0)
				holder.amount.setTextColor(Color.rgb(250, 85, 40));
			else if(amount.indexOf("-") >= 0)
				holder.amount.setTextColor(Color.rgb(96, 193, 1));
			else
				holder.amount.setTextColor(Color.BLACK);

			return convertView;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down starts again from page 0 and re-enables paging.
		this.pageNo = 0;
		this.isLastPage = false;
		loadIntegralData();
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLastPage) {
			this.pageNo++;
			loadIntegralData();
		} else {
			// No request is sent when on the last page. The indicator is closed after 900 ms
			// through a handler on the calling thread's looper.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						integralList.onRefreshComplete();
					}
				}, 900);
		}
	}
}
