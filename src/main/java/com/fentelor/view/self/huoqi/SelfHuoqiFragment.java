/*
 * Shows the user's demand-deposit holdings. onCreateView inflates the layout, keeps rootView and
 * makes this fragment the click listener of three entries. Each onResume asks for the holdings.
 * The callback fills in the total amount, yesterday's profit and the total profit, or toasts the
 * server's message.
 */
package com.fentelor.view.self.huoqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.customer.HuoqiLogic;

import org.json.JSONObject;

/**
 * 我的活期: holdings and profits, with the redeem, profit history and operation record entries.
 */
public class SelfHuoqiFragment extends Fragment implements View.OnClickListener {

	/**
	 * Shared with the callback, which looks up its text views only when a reply arrives.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_self_huoqi, container, false);
		rootView.findViewById(R.id.redeem).setOnClickListener(this);
		rootView.findViewById(R.id.profit_history).setOnClickListener(this);
		rootView.findViewById(R.id.operation_record).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loaded on every resume, so a redemption shows when this screen comes back.
		new HuoqiLogic().SelfHuoqiInit(new SelfHuoqiInitCallBack(), Storage.get("authorityToken", ""));
	}

	@Override
	public void onClick(View v) {
		// Any id other than redeem or profit_history falls through to the operation record. A new
		// button registered here therefore needs its own branch.
		Class<?> target = v.getId() == R.id.redeem ? RedeemActivity.class
				: v.getId() == R.id.profit_history ? ProfitHistoryActivity.class : OperationRecordActivity.class;
		startActivity(new Intent(getActivity(), target));
	}

	public class SelfHuoqiInitCallBack extends AbstractCallbackHandler {

		public SelfHuoqiInitCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			// Only a successful reply changes the three figures. On a refused one the previous
			// values stay on screen and the server's message is toasted.
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				((TextView) rootView.findViewById(R.id.huoqi_amount))
						.setText(ResponseData.getAttrDataString(jsonObject, "totalAmount"));
				((TextView) rootView.findViewById(R.id.huoqi_yesterday_profit))
						.setText(ResponseData.getAttrDataString(jsonObject, "yesterdayProfit"));
				((TextView) rootView.findViewById(R.id.huoqi_total_profit))
						.setText(ResponseData.getAttrDataString(jsonObject, "totalProfit"));
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
