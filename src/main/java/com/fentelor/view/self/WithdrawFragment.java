/*
 * Runs the bank-card withdrawal screen. It loads the balance, limits and first bank card, lets the
 * user enter an amount and trade password, and asks the server for the fee. It then shows the fee
 * in a confirm dialog and submits the withdrawal. Each network step goes through a new
 * WithDrawLogic carrying the stored authorityToken, and its answer arrives in one of three inner
 * callback classes that are created lazily and reused. The withdraw button is the shared gate:
 * checkWithdrawButtonStatus enables it from the field contents, bankCard and canWithdraw, and each
 * request step disables it until its callback re-enables it.
 */
package com.fentelor.view.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fentelor.bean.CcustBankCard;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.WithDrawLogic;
import com.fentelor.view.comm.ConfirmDialogFragment;
import com.fentelor.view.self.setting.ResetTradePasswordActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawFragment extends Fragment implements ConfirmDialogFragment.ConfirmCallback{

	@InjectView(R.id.bank_icon) ImageView bankIcon; // 银行图标
	@InjectView(R.id.bank_name) TextView bankName; // 银行名称
	@InjectView(R.id.card_no) TextView cardNo; // 银行卡号
	@InjectView(R.id.user_name) TextView userName; // 用户名
	@InjectView(R.id.account_balance) TextView accountBalance; // 账户余额
	@InjectView(R.id.withdraw_amount) EditText withdrawAmount; // 提现金额
	@InjectView(R.id.password) TextView password; // 交易密码

	@InjectView(R.id.total_limit) TextView totalLimit; // 总限额
	@InjectView(R.id.free_limit) TextView freeLimit; // 免手续费额度

	@InjectView(R.id.withdraw_action) Button withdrawBtn; // 提现按钮

	/**
	 * Holds the first card from the init response and stays null until that response brings a
	 * non-empty list; the button cannot be enabled while it is null.
	 */
	CcustBankCard bankCard;
	/**
	 * Created on the first successful fee result and reused for later ones.
	 */
	private ConfirmDialogFragment confirmDialog;

	private WithdrawInitCallBack withdrawInitCallBack;
	private WithdrawCallBack withdrawCallBack;
	private CalculationFeeCallBack calculationFeeCallBack;
	/**
	 * Cleared while a withdraw request is in flight so that text edits cannot re-enable the
	 * button; restored by the fee dialog or by a rejected or failed request.
	 */
	boolean canWithdraw = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_withdraw, container, false);
		ButterKnife.inject(this, rootView);
		// Stays disabled until amount, password and a bank card are all present.
		withdrawBtn.setEnabled(false);
		addKeyListener();

		// These placeholder limits stay on screen until the init response replaces them.
		totalLimit.setText(getString(R.string.self_withdraw_total_limit, "20000", "10W"));
		freeLimit.setText(getString(R.string.self_withdraw_free_limit, "10000.00"));
		accountBalance.setText("0.00"); // 默认初始化金额

		// Runs after injection because its callback writes into the bound views.
		this.loadInitData();
		return rootView;
	}

	/**
	 * Both watchers recheck the button on every text change, so clearing either field disables it
	 * again.
	 */
	private void addKeyListener() {
		withdrawAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ViewUtil.resetDecimalAmount(withdrawAmount, s);
				checkWithdrawButtonStatus();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkWithdrawButtonStatus();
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

	/**
	 * Enables the button only if amount and password are non-empty, bankCard is set and
	 * canWithdraw is true. Every edit of either field rechecks it.
	 */
	private boolean checkWithdrawButtonStatus() {
		boolean enable = true;
		if(StringUtil.isEmpty(withdrawAmount.getText().toString()) ||
		   StringUtil.isEmpty(password.getText().toString()) || 
		   bankCard == null || canWithdraw == false) {
			enable = false;
			withdrawBtn.setEnabled(enable);
		} else {
			withdrawBtn.setEnabled(true);
		}
		return enable;
	}

	/**
	 * The token defaults to an empty string when none is stored; the response is handled by
	 * WithdrawInitCallBack.
	 */
	private void loadInitData() {
		WithDrawLogic withdrawLogic = new WithDrawLogic();
		withdrawLogic.init(this.getWithdrawInitCallBack(), Storage.get("authorityToken", ""));
	}

	/**
	 * Disables the button first so a second tap cannot start another fee request. If validation
	 * fails, the button stays disabled until the next edit of either field rechecks it.
	 */
	@OnClick(R.id.withdraw_action)
	public void calculationFee() {

		withdrawBtn.setEnabled(false);

		String amountMoney = withdrawAmount.getText().toString();
		String payPassword = password.getText().toString();
		if(StringUtil.isEmpty(amountMoney)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "提现金额"), Toast.LENGTH_SHORT).show();
		} else if(StringUtil.isEmpty(payPassword)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "交易密码"), Toast.LENGTH_SHORT).show();
		} else {
			// The fee request carries the same card, password and amount that onConfirmOk later
			// sends, without bankCode.
			WithDrawLogic withdrawLogic = new WithDrawLogic();
			Map<String, String> params = new HashMap<String, String>();
			params.put("authorityToken", Storage.get("authorityToken", ""));
			params.put("bankCardId", bankCard.getCardId());
			params.put("payPwd", payPassword);
			params.put("amount", amountMoney);
			withdrawLogic.calculationFee(this.getCalculationFeeCallBack(), params);		
		}

	}

	/**
	 * Called by the confirm dialog once the fee has been shown. It repeats the field checks
	 * because the user may have edited the fields while the dialog was open.
	 */
	@Override
	public void onConfirmOk(String authcode){
		withdrawBtn.setEnabled(false);
		canWithdraw = false;
		String amountMoney = withdrawAmount.getText().toString();
		String payPassword = password.getText().toString();
		if(StringUtil.isEmpty(amountMoney)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "提现金额"), Toast.LENGTH_SHORT).show();
		} else if(StringUtil.isEmpty(payPassword)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "交易密码"), Toast.LENGTH_SHORT).show();
		} else {
			WithDrawLogic withdrawLogic = new WithDrawLogic();
			Map<String, String> params = new HashMap<String, String>();
			params.put("authorityToken", Storage.get("authorityToken", ""));
			params.put("bankCardId", bankCard.getCardId());
			params.put("payPwd", payPassword);
			params.put("amount", amountMoney);
			// Only the withdraw request adds the bank code; the fee request does not send it.
			params.put("bankCode", bankCard.getBankCode());
			withdrawLogic.withdraw(this.getWithdrawCallBack(), params);		
		}

	}

	/**
	 * Shows the fee result. The server text may contain the HTML entity "&permil;", which would
	 * appear literally in plain text, so it is replaced with the ‰ sign.
	 */
	private void showAuthcodeConfirmDialog(String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("title", "提现结果");
		bundle.putString("subTitle", msg.replace("&permil;", "‰"));
		// The dialog here only confirms the fee and shows no auth-code field.
		bundle.putBoolean("isShowAuthCodeInput",false);
		// On the first call the dialog is created and this fragment is registered as its confirm
		// callback.
		if(confirmDialog == null){
			confirmDialog = new ConfirmDialogFragment();
			confirmDialog.setAuthcodeConfirmCallback(this);
			confirmDialog.show(getActivity().getSupportFragmentManager(), "df");
			confirmDialog.setArguments(bundle);
		}else{
			// If the dialog is already showing, the method returns before re-enabling the button,
			// so the button stays disabled until a text edit rechecks it.
			if(confirmDialog.isCurrentDisp()){
				return;
			}
			confirmDialog.show(getActivity().getSupportFragmentManager(), "df");
		}
		confirmDialog.setArguments(bundle);
		// The user can now edit the amount and ask for a new fee, or confirm in the dialog.
		withdrawBtn.setEnabled(true);
		canWithdraw = true;
	}
	@OnClick(R.id.forget_password)
	public void resetPassword() {
		// 重置交易密码
		Intent intent = new Intent();
		// The "from" extra tells the reset screen that it was opened from withdrawal.
		intent.setClass(getActivity(), ResetTradePasswordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("from", "withdraw");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Each callback captures getActivity() when it is first built, and the same instance then
	 * serves every later request.
	 */
	public WithdrawInitCallBack getWithdrawInitCallBack() {
		if(withdrawInitCallBack == null) {
			withdrawInitCallBack = new WithdrawInitCallBack();
		}
		return withdrawInitCallBack;
	}

	public CalculationFeeCallBack getCalculationFeeCallBack() {
		if(calculationFeeCallBack == null) {
			calculationFeeCallBack = new CalculationFeeCallBack();
		}
		return calculationFeeCallBack;
	}

	public WithdrawCallBack getWithdrawCallBack() {
		if(withdrawCallBack == null) {
			withdrawCallBack = new WithdrawCallBack();
		}
		return withdrawCallBack;
	}

	public class WithdrawInitCallBack extends AbstractCallbackHandler {
		public WithdrawInitCallBack() {
			super(WithdrawFragment.this.getActivity());
		}
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo result = ResponseData.getCommData(jsonObject);
			// On failure, dealAuthority may return an Intent, which is started; otherwise the
			// server message is shown.
			if(result.isSuccess()) {

				List<CcustBankCard> bankCards = JsonHelper.jsonToBeanList(ResponseData.getAttrDataList(jsonObject, "bankCardList"), 
						CcustBankCard.class);
				// Only the first card is used. A missing or empty list leaves bankCard unchanged,
				// so it stays null on a first load and the button stays disabled.
				if(bankCards != null && bankCards.size() > 0) {
					bankCard = bankCards.get(0);
				}

				String balance = ResponseData.getAttrDataString(jsonObject, "balance");
				accountBalance.setText(balance); // 余额;
				// 总额度
				String withdrawLimit = ResponseData.getAttrDataString(jsonObject, "withdrawLimit");
				String todayWithdrawLimit = ResponseData.getAttrDataString(jsonObject, "todayWithdrawLimit");
				totalLimit.setText(getString(R.string.self_withdraw_total_limit, withdrawLimit, todayWithdrawLimit));
				// 免额度
				String freeAmount = ResponseData.getAttrDataString(jsonObject, "freeAmount");
				freeLimit.setText(getString(R.string.self_withdraw_free_limit, freeAmount));

				if(bankCard != null) {
					// Strips ".png" from the icon file name and looks up a drawable of that name,
					// so "card_a.png" becomes the drawable "card_a". An unknown name gives id 0,
					// and setBackgroundResource(0) clears the background.
					String bankIconFileName = bankCard.getBankIcon().replace(".png", "");
					int bankIconFile = getResources().getIdentifier(bankIconFileName, "drawable", WithdrawFragment.this.getActivity().getPackageName());
					bankIcon.setBackgroundResource(bankIconFile);
					bankName.setText(bankCard.getBankName());
					// Shows the value prefixed with the "尾号" label.
					cardNo.setText("尾号" + bankCard.getBankAccountNoNumber());
					userName.setText(bankCard.getCustomerName());
				}
				// An amount and password typed before the card arrived can enable the button now.
				checkWithdrawButtonStatus();

			} else {
				Intent intent = this.dealAuthority(result, true);
				if(intent != null) {
					WithdrawFragment.this.startActivity(intent);
				} else {
					Toast.makeText(WithdrawFragment.this.getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();				
				}	
			}
		}
	}

	/**
	 * A successful fee result opens the confirm dialog. A rejected result or a network failure
	 * shows the error path and re-enables the button so the user can retry.
	 */
	public class CalculationFeeCallBack extends AbstractCallbackHandler {
		public CalculationFeeCallBack() {
			super(WithdrawFragment.this.getActivity());
		}
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo result = ResponseData.getCommData(jsonObject);
			if(result.isSuccess()) {
				showAuthcodeConfirmDialog(result.getMsg());
			} else {
				Toast.makeText(WithdrawFragment.this.getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
				// Also restores canWithdraw so later edits can enable the button again.
				withdrawBtn.setEnabled(true);
				canWithdraw = true;
			}
		}
		@Override
		public void onFailed(VolleyError error) {;
		super.onFailed(error);
		withdrawBtn.setEnabled(true);
		canWithdraw = true;
		}

	}

	/**
	 * On success the host activity is closed. On a rejected or failed withdrawal the button is
	 * re-enabled.
	 */
	public class WithdrawCallBack extends AbstractCallbackHandler {
		public WithdrawCallBack() {
			super(WithdrawFragment.this.getActivity());
		}
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);

			ResponseCommInfo result = ResponseData.getCommData(jsonObject);

			if(result.isSuccess()) {
				Toast.makeText(WithdrawFragment.this.getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
				// Finishing the host activity closes the screen once the withdrawal is accepted.
				WithdrawFragment.this.getActivity().finish();
			} else {
				Toast.makeText(WithdrawFragment.this.getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
				// A rejected withdrawal keeps the entered values and lets the user submit again.
				withdrawBtn.setEnabled(true);
				canWithdraw = true;
			}

		}
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			// A network failure restores the same state as a rejection.
			withdrawBtn.setEnabled(true);
			canWithdraw = true;
		}
	}
}
