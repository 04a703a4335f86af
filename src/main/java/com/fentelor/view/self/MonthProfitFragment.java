/*
 * Shows the user's monthly profit history and account balance. onCreateView inflates the layout,
 * binds the views with ButterKnife, and init() requests the profit list with the stored authority
 * token. MonthProfitCallBack turns each returned EarningsRecord into a map in mData, then attaches
 * MyAdapter, which reads those maps to draw each row. The balance text comes from cached customer
 * info, not from the response. Tapping the title opens a web dialog showing a bundled help page.
 */
package com.fentelor.view.self;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.ProgressTextView;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.EarningsRecord;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.DingQiLogic;
import com.fentelor.view.comm.WebViewDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MonthProfitFragment extends Fragment {
	/**
	 * One map per row, with keys profit (Float), date (String), rate (String, possibly empty) and
	 * percent (Float). It stays null until the first successful response, so MyAdapter must not be
	 * attached before then.
	 */
	private List<Map<String, Object>> mData;
	private MyAdapter adapter;
	@InjectView(R.id.month_profit)
	ListView monthProfit;
	@InjectView(R.id.balance)
	TextView balance;
	/**
	 * Signed two-decimal format for row profits, e.g. 3.456f gives "+3.46"; the balance uses its
	 * own unsigned format.
	 */
	private static final DecimalFormat df = new DecimalFormat("+#0.00");

	private WebViewDialogFragment messageDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_month_profit, null);
		ButterKnife.inject(this,rootView);
		init();
		return rootView;
	}

	private void init() {
		DingQiLogic dingQiLogic = new DingQiLogic();
		// The response is handled by MonthProfitCallBack; a missing token is sent as an empty
		// string.
		dingQiLogic.MonthProfitInit(new MonthProfitCallBack(), Storage.get("authorityToken", ""));
	}
	@OnClick(R.id.title)
	public void explain(){
		// One dialog instance is reused across clicks; only its arguments are replaced before each
		// show.
		if (messageDialog == null) {
			messageDialog = new WebViewDialogFragment();
        }
        Bundle args = new Bundle();
        args.putString("message", "file:///android_asset/balance_intro.html");
        messageDialog.setArguments(args);
        messageDialog.show(getActivity().getSupportFragmentManager(), "df");
	}

	public class MonthProfitCallBack extends AbstractCallbackHandler{

		public MonthProfitCallBack() {
			// The activity is taken when the callback is built, so it is created in init(), after
			// the fragment's view exists.
			super(MonthProfitFragment.this.getActivity(),true,false);
		}
		@Override
		public void onSuccess(JSONObject jsonObject){
			super.onSuccess(jsonObject);
			List<JSONObject> earningsRecordJsonList = ResponseData.getAttrDataList(jsonObject, "balanceProfitList");
			List<EarningsRecord> earningsRecordList = JsonHelper.jsonToBeanList(earningsRecordJsonList, EarningsRecord.class);
			// mData is replaced, not appended to, on each success, and a missing record list
			// leaves it empty.
			mData = new ArrayList<Map<String, Object>>();
			Map<String, Object> map;
			if (earningsRecordList != null) {
				for (EarningsRecord earningsRecord : earningsRecordList) {
					map = new HashMap<String, Object>();
					// Stored as a Float because getView casts it back with (Float); any other type
					// here would throw ClassCastException there.
					map.put("profit", earningsRecord.getAmount().floatValue());
					map.put("date", earningsRecord.getCreateTime());
					// A non-numeric rate becomes "", which getView draws as transparent
					// placeholder text.
					map.put("rate", formatRate(earningsRecord.getProfitRate()));
					map.put("percent", (float) earningsRecord.getPercent());
					mData.add(map);
				}
			}
			adapter = new MyAdapter(getActivity());
			monthProfit.setAdapter(adapter);
			
			// 账户余额
			Ccustomer curCustomerInfo = CustomInfo.get();
			// If no customer is cached, the balance keeps whatever text the layout gave it.
			if (curCustomerInfo != null) {
				DecimalFormat df = new DecimalFormat("#0.00");
				balance.setText(df.format(curCustomerInfo.getTotalOfProfit()));
			}
			// An empty list, including an absent balanceProfitList, shows the no-history image
			// instead.
			if(mData.isEmpty()){
				ViewUtil.sethEmptyImageToListView(getActivity(), monthProfit, R.drawable.self_no_profit_history);
			}
		}
		
		/**
		 * Formats a numeric string to three decimals plus a percent sign, e.g. "4.5" gives
		 * "4.500%". Anything StringUtil.isFloatNumeric rejects gives an empty string.
		 */
		private String formatRate(String rate){
			String result = "";
			if(StringUtil.isFloatNumeric(rate)){
				DecimalFormat df = new DecimalFormat("0.000");
				float value = StringUtil.toFloat(rate);
				result = String.valueOf(df.format(value)) + "%";
			}
			return result;
		}
		@Override
		public void onFailed(VolleyError error){
			super.onFailed(error);
		}
	}

	/**
	 * Row views cached in each row's tag, so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public TextView date;
		public ProgressTextView profit;
		public TextView rate;
	}

	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		/**
		 * Reads mData directly; the adapter is only created after onSuccess has set mData.
		 */
		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_month_profit, null);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.rate = (TextView) convertView.findViewById(R.id.rate);
				holder.profit = (ProgressTextView) convertView.findViewById(R.id.profit);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Values are read back with the same types MonthProfitCallBack stored.
			float profitValue = (Float) mData.get(position).get("profit");
			float perAmount = (Float) mData.get(position).get("percent");
			String rateStr = (String) mData.get(position).get("rate");
			// Every row is grey except position 0, which is drawn orange-red.
			int backgroundColor = Color.rgb(170, 170, 170);
			if (position == 0) {
				backgroundColor = Color.rgb(250, 85, 40);
			}
			holder.date.setText((String) mData.get(position).get("date"));
			holder.profit.setText(df.format(profitValue));
			// An empty rate still gets "0.000%" in a transparent colour, so the cell keeps its
			// size while showing nothing.
			if (TextUtils.isEmpty(rateStr)) {
				holder.rate.setText("0.000%");
				holder.rate.setTextColor(Color.TRANSPARENT);
			} else {
				holder.rate.setText(rateStr);
				holder.rate.setTextColor(Color.WHITE);
			}
			if (position == 0) {
				holder.date.setBackgroundColor(backgroundColor);
				holder.rate.setBackgroundColor(backgroundColor);
				holder.profit.setBackgroundColor(backgroundColor);
			} else {
				holder.date.setBackgroundColor(backgroundColor);
				holder.rate.setBackgroundColor(backgroundColor);
				holder.profit.setBackgroundColor(backgroundColor);
			}
			// The record's percent is passed to the ProgressTextView for this row.
			holder.profit.setPercent(perAmount);
			return convertView;
		}

	}
}
