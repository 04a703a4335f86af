/*
 * Loads a user's redeemable principal and profit from the server, shows them, and checks the
 * amounts typed in against those limits before sending a redeem apply request. On a successful
 * apply it opens RedeemConfirmActivity with the sent amounts. The two limit fields are the shared
 * state: RedeemInitCallBack writes them and the three validators read them. Views must be injected
 * before init runs, because init and both callbacks use the injected fields.
 */
package com.fentelor.view.self.huoqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.RedeemParam;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.HuoqiLogic;

import java.math.BigDecimal;

import org.json.JSONObject;

public class RedeemFragment extends Fragment {
	@InjectView(R.id.redeem_total_principal)
	TextView redeemTotalPrincipal;
	@InjectView(R.id.redeem_profit)
	EditText redeemProfit;
	@InjectView(R.id.info)
	TextView info;
	@InjectView(R.id.redeem_principal)
	EditText redeemPrincipal;
	@InjectView(R.id.redeem_total_profit)
	TextView redeemTotalProfit;
	@InjectView(R.id.next)
	Button next;

	/**
	 * Profit limit kept as a decimal; it stays 0 until the init response succeeds, so until then
	 * any positive profit fails validation.
	 */
	private BigDecimal canRedeemProfitAmountNumber = new BigDecimal(0);
	/**
	 * Principal limit as a whole number parsed from the server string, e.g. "1000"; 0 until init
	 * succeeds.
	 */
	private int canRedeemAmountNumber = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_redeem, container,
				false);
		ButterKnife.inject(this, rootView);

		init();

		return rootView;
	}

	private void init() {
		new HuoqiLogic().redeemInit(new RedeemInitCallBack(),
				Storage.get("authorityToken", ""));

		redeemPrincipal.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Next is enabled when either field has text, e.g. principal empty and profit "5"
				// gives enabled.
				next.setEnabled(!TextUtils.isEmpty(redeemPrincipal.getText())
						|| !TextUtils.isEmpty(redeemProfit.getText()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		redeemProfit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				ViewUtil.resetDecimalAmount(redeemProfit, s);

				next.setEnabled(!TextUtils.isEmpty(redeemPrincipal.getText())
						|| !TextUtils.isEmpty(redeemProfit.getText()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@OnClick(R.id.next)
	public void next() {
		// The && chain short-circuits, so checks run in order and only the first failing one shows
		// its toast.
		if (isPrincipalAmountValid() && isProfitAmountValid()
				&& isAmountTotalValid()) {
			String principal = redeemPrincipal.getText().toString();
			String profit = redeemProfit.getText().toString();
			new HuoqiLogic().redeemApply(new RedeemApplyCallback(principal, profit),
					Storage.get("authorityToken", ""), principal, profit);
		}
	}

	private boolean isPrincipalAmountValid() {
		boolean result = true;
		String amount = redeemPrincipal.getText().toString();
		// An empty principal passes here; otherwise it is parsed as an int, e.g. limit 1000 and
		// input 1200 fails.
		if (!TextUtils.isEmpty(amount)
				&& Integer.parseInt(amount) > canRedeemAmountNumber) {
			Toast.makeText(getActivity(), "赎回本金金额不能超过可提本金金额",
					Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	private boolean isProfitAmountValid() {
		boolean result = true;
		String amount = redeemProfit.getText().toString();
		// compareTo ignores scale, so with a limit of 5 the input "5.00" is equal and passes.
		if (!TextUtils.isEmpty(amount)
				&& new BigDecimal(amount)
						.compareTo(canRedeemProfitAmountNumber) > 0) {
			Toast.makeText(getActivity(), "赎回收益金额不能超过可提收益金额",
					Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	private boolean isAmountTotalValid() {
		boolean result = false;
		String principal = redeemPrincipal.getText().toString();
		String profit = redeemProfit.getText().toString();
		// Empty fields count as 0, so this check rejects principal "" with profit "", or "0" with
		// "0.00".
		if (TextUtils.isEmpty(principal)) {
			principal = "0";
		}
		if (TextUtils.isEmpty(profit)) {
			profit = "0";
		}
		if (new BigDecimal(principal).add(new BigDecimal(profit)).compareTo(
				new BigDecimal(0)) <= 0) {
			Toast.makeText(getActivity(), "赎回金额不能全部为0", Toast.LENGTH_SHORT)
					.show();
		} else {
			result = true;
		}
		return result;
	}

	private class RedeemInitCallBack extends AbstractCallbackHandler {
		public RedeemInitCallBack() {
			// The handler is built with the fragment's current activity at construction time.
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			// On a failed response only the server message is shown; the limits and labels keep
			// their previous values.
			if (responseData.isSuccess()) {
				JSONObject redeemParamJson = ResponseData.getAttrDataObject(
						jsonObject, "redeemParam");
				RedeemParam param = JsonHelper.jsonToBean(
						redeemParamJson, RedeemParam.class);

				String canRedeemAmount = ResponseData.getAttrDataString(
						jsonObject, "canRedeemAmount");
				// These parsed limits are what isPrincipalAmountValid and isProfitAmountValid
				// compare against.
				canRedeemAmountNumber = Integer.parseInt(canRedeemAmount);

				String canRedeemProfitAmount = ResponseData.getAttrDataString(
						jsonObject, "canRedeemProfitAmount");
				canRedeemProfitAmountNumber = new BigDecimal(
						canRedeemProfitAmount);

				redeemTotalPrincipal.setText(canRedeemAmount);
				redeemTotalProfit.setText(canRedeemProfitAmount);
				// The info line is formatted from the daily redeem count and per-time limit; its
				// displayed text is later forwarded to the confirm screen.
				info.setText(getString(R.string.self_huoqi_redeem_info,
						param.getRedeemCntDay(),
						param.getLimitAmountEveryTime()));
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class RedeemApplyCallback extends AbstractCallbackHandler {
		/** The amounts the apply request sent. */
		private String principal, profit;

		public RedeemApplyCallback(String principal, String profit) {
			super(getActivity());
			this.principal = principal;
			this.profit = profit;
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), RedeemConfirmActivity.class);
				// The amounts the server checked are passed on, whatever the fields hold now.
				intent.putExtra("redeemPrincipal", principal);
				intent.putExtra("redeemProfit", profit);
				// Sends whatever text the info view shows at the moment of the response.
				intent.putExtra("redeemParam", info.getText());
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
