/*
 * Shows the totals of the user's fixed-term holdings. onCreateView inflates the layout and keeps
 * rootView; its order record button opens OrderRecordActivity. Each onResume sends a total-amount
 * query. The callback then writes the total amount and earnings into rootView, or shows the
 * server's message as a toast.
 */
package com.fentelor.view.self.dingqi;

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
import com.fentelor.logic.customer.EarningsRecordLogic;
import com.fentelor.view.self.detail.OrderRecordActivity;

import org.json.JSONObject;

/**
 * 我的定期: principal and earnings of the fixed-term orders, with the order record entry.
 */
public class SelfDingqiFragment extends Fragment {

	/**
	 * Kept from onCreateView so the callback, which runs later, can look up its text views.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_self_dingqi, container, false);
		rootView.findViewById(R.id.order_record).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), OrderRecordActivity.class));
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loaded on every resume, so orders paid from the order record show when this screen comes back.
		new EarningsRecordLogic().queryTotalAmount(new QueryTotalAmountCallBack(), Storage.get("authorityToken", ""), "0");
	}

	/**
	 * Bound to the current activity when constructed; a new instance is made for every query.
	 */
	public class QueryTotalAmountCallBack extends AbstractCallbackHandler {

		public QueryTotalAmountCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			// Only a successful reply changes the figures. They are shown exactly as the strings
			// the server sends, with no local formatting; otherwise the old values stay and a
			// toast shows.
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				((TextView) rootView.findViewById(R.id.dingqi_amount))
						.setText(ResponseData.getAttrDataString(jsonObject, "totalAmount"));
				((TextView) rootView.findViewById(R.id.dingqi_earnings))
						.setText(ResponseData.getAttrDataString(jsonObject, "earningsMoney"));
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
