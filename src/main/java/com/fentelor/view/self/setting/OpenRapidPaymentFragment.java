/*
 * Screen that binds a bank card for rapid payment in two server steps. onCreateView injects the
 * views, reads an optional gotoUrl from the hosting activity's intent and requests init data,
 * whose callback fills the bank spinner, a prefilled card number and the user's full name. open
 * validates the form and sends bindBankCard; on success the returned ticket is kept and a code
 * dialog is shown, and onConfirmOk sends bindBankCardAdvance with the same fields plus ticket and
 * code. The canOpen flag and openBtn's enabled state are switched together so the button stays off
 * while a request is pending.
 */
package com.fentelor.view.self.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.Bbank;
import com.fentelor.bean.CcustBankCard;
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.Sarea;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.CustomerBankCardLogic;
import com.fentelor.view.comm.ConfirmDialogFragment;
import com.fentelor.view.self.RechargeActivity;
import com.fentelor.view.self.WithdrawActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OpenRapidPaymentFragment extends Fragment implements
		ConfirmDialogFragment.ConfirmCallback,
		ConfirmDialogFragment.RegetAuthCodeCallBack {

	/**
	 * Chooses where a successful bind leads: "1" recharge, "2" withdraw, "3" nowhere, null or
	 * empty account settings; any of these, or another value, then finishes the activity.
	 */
	String gotoUrl;

	@InjectView(R.id.name)
	TextView userName;

	@InjectView(R.id.provincecity)
	TextView provincecity;

	@InjectView(R.id.card_number)
	TextView cardNumber;

	@InjectView(R.id.bank_list)
	Spinner bankDropList;

	@InjectView(R.id.open)
	Button openBtn;

	@InjectView(R.id.phone)
	EditText phone;

	/**
	 * Order matches the spinner rows, so spinner position i is the bank at bankList.get(i).
	 */
	List<Bbank> bankList;

	List<Sarea> cityList;

	/**
	 * False while a bind request is pending; checkOpenButtonStatus then keeps the button disabled
	 * even if the user keeps typing.
	 */
	boolean canOpen = true;

	/**
	 * Issued by the first bind step and sent back with the code in the second step.
	 */
	String ticket;

	CcustBankCard bankCard;

	/**
	 * Created once and reused, so later code requests reuse the same dialog instance and
	 * callbacks.
	 */
	private ConfirmDialogFragment authcodeDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_open_rapid_payment,
				container, false);
		ButterKnife.inject(this, rootView);

		// Starts disabled; the text watchers enable it only once card number, phone and name are
		// all non-empty.
		openBtn.setEnabled(false);
		addKeyListener();

		// Extras come from the activity's intent, not from fragment arguments.
		Bundle bundle = getActivity().getIntent().getExtras();
		if (bundle != null) {
			gotoUrl = bundle.getString("gotoUrl");
		}

		loadInitData();

		return rootView;
	}

	/**
	 * Only the card number and phone fields are watched; the name is set by the init callback, so
	 * the button state is rechecked only when one of the two watched fields changes.
	 */
	private void addKeyListener() {
		cardNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				checkOpenButtonStatus();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				checkOpenButtonStatus();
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
	 * Enables the button only when all three fields are non-empty and no request is pending; the
	 * returned flag mirrors the state just set.
	 */
	private boolean checkOpenButtonStatus() {
		if (StringUtil.isNotEmpty(cardNumber.getText().toString())
				&& StringUtil.isNotEmpty(phone.getText().toString())
				&&
				StringUtil.isNotEmpty(userName.getText().toString())
				&&
				canOpen) {
			openBtn.setEnabled(true);
			return true;
		} else {
			openBtn.setEnabled(false);
			return false;
		}
	}

	/**
	 * The request is asynchronous; results arrive in LoadInitDataCallBack, using the stored token
	 * or an empty string if none is stored.
	 */
	private void loadInitData() {
		CustomerBankCardLogic bankCardLogic = new CustomerBankCardLogic();
		bankCardLogic.addCardInit(new LoadInitDataCallBack(),
				Storage.get("authorityToken", ""));
	}

	@OnClick(R.id.open)
	public void open() {
		// Disabled up front so a second tap cannot send a duplicate request; every validation
		// failure below turns it back on.
		openBtn.setEnabled(false);
		canOpen = false;
		String cardNo = cardNumber.getText().toString();
		// The spinner reports -1 when no row is selected, for example before the bank list has
		// been loaded.
		int bankSelectIndex = bankDropList.getSelectedItemPosition();

		String city = provincecity.getText().toString();
		String[] provinceCityArray = null;
		// The location text must be "province city" with one space between them; "A B" splits into
		// two parts and passes, while "A" gives one part and fails the city check.
		if (StringUtil.isNotEmpty(city)) {
			provinceCityArray = city.split(" ");
		}

		String phonenumber = phone.getText().toString();

		if (StringUtil.isEmpty(cardNo)) {
			Toast.makeText(getActivity(),
					StringUtil.getMessage("请输入{0}", "银行卡号"), Toast.LENGTH_SHORT)
					.show();
			openBtn.setEnabled(true);
			canOpen = true;
		} else if (bankSelectIndex < 0) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "银行"),
					Toast.LENGTH_SHORT).show();
			openBtn.setEnabled(true);
			canOpen = true;
		} else if (provinceCityArray == null) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "省份"),
					Toast.LENGTH_SHORT).show();
			openBtn.setEnabled(true);
			canOpen = true;
		} else if (provinceCityArray.length != 2) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "城市"),
					Toast.LENGTH_SHORT).show();
			openBtn.setEnabled(true);
			canOpen = true;
		} else if (StringUtil.isEmpty(phonenumber)) {
			Toast.makeText(getActivity(),
					StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT)
					.show();
			openBtn.setEnabled(true);
			canOpen = true;
		} else {
			CustomerBankCardLogic bankCardLogic = new CustomerBankCardLogic();

			Map<String, String> param = new HashMap<String, String>();
			param.put("authorityToken", Storage.get("authorityToken",
					""));
			param.put("bankAccountNo", cardNo);
			// The bank code is sent only if the bank list was loaded.
			if (bankList != null && bankList.size() > 0) {
				param.put("bankCode",
						bankList.get(bankSelectIndex).getBankCode());
			}
			param.put("province", provinceCityArray[0]);
			param.put("city", provinceCityArray[1]);
			param.put("phone", phonenumber);

			bankCardLogic
					.bindBankCard(new BindBankCardCallBack(), param);
		}
	}

	/**
	 * Second bind step: it reads the form again at confirm time, so the current field values are
	 * sent together with the stored ticket and the entered code. Only the code is checked here.
	 */
	private void bindBankCardAdvance(String authcode) {
		openBtn.setEnabled(false);
		canOpen = false;
		String cardNo = cardNumber.getText().toString();
		int bankSelectIndex = bankDropList.getSelectedItemPosition();

		String city = provincecity.getText().toString();
		String[] provinceCityArray = null;
		if (StringUtil.isNotEmpty(city)) {
			provinceCityArray = city.split(" ");
		}

		String phonenumber = phone.getText().toString();

		if (StringUtil.isEmpty(authcode)) {
			openBtn.setEnabled(true);
			canOpen = true;
			Toast.makeText(getActivity(),
					StringUtil.getMessage("请输入{0}", "验证码"), Toast.LENGTH_SHORT)
					.show();
		} else {
			CustomerBankCardLogic bankCardLogic = new CustomerBankCardLogic();

			Map<String, String> param = new HashMap<String, String>();
			param.put("authorityToken", Storage.get("authorityToken",
					""));
			param.put("bankAccountNo", cardNo);
			if (bankList != null && bankList.size() > 0) {
				param.put("bankCode",
						bankList.get(bankSelectIndex).getBankCode());
			}
			param.put("province", provinceCityArray[0]);
			param.put("city", provinceCityArray[1]);
			param.put("phone", phonenumber);
			param.put("ticket", ticket);
			param.put("codeNum", authcode);

			bankCardLogic.bindBankCardAdvance(
					new BindBankCardAdvanceCallBack(), param);
		}
	}

	private void showAuthcodeConfirmDialog() {
		String phonenumber = phone.getText().toString();
		// Keeps the last four digits for the prompt, e.g. "13800001234" becomes "1234".
		if (StringUtil.isNotEmpty(phonenumber)) {
			phonenumber = phonenumber.substring(phonenumber.length() - 4);
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", "开通快捷支付");
		bundle.putString("subTitle", "请输入手机尾号" + phonenumber + "接受的验证码");
		bundle.putString("authcodeInputArea", "");

		// On first use the dialog is wired to this fragment for both confirm and resend callbacks.
		if (authcodeDialog == null) {
			authcodeDialog = new ConfirmDialogFragment();
			authcodeDialog.setAuthcodeConfirmCallback(this);
			authcodeDialog.setReGetAuthCodeCallBack(this);
			authcodeDialog.setArguments(bundle);
			authcodeDialog.show(getActivity().getSupportFragmentManager(), "df");
		} else if (!authcodeDialog.isCurrentDisp()) {
			// A dialog already on screen (a resent code) is left as it is.
			authcodeDialog.setArguments(bundle);
			authcodeDialog.show(getActivity().getSupportFragmentManager(), "df");
		}
		// Restores the button once the dialog is up, so the first step can be retried.
		openBtn.setEnabled(true);
		canOpen = true;
	}

	/**
	 * A resend reruns the whole first step, which revalidates the form and replaces the stored
	 * ticket; the dialog still showing is left open by showAuthcodeConfirmDialog.
	 */
	@Override
	public void regetAuthCode() {
		this.open();
	}

	/**
	 * Tapping anywhere on the bank row opens the spinner's dropdown.
	 */
	@OnClick(R.id.bankrow)
	public void bankrowclick() {
		bankDropList.performClick();
	}

	@OnClick(R.id.citySelect)
	public void citySelect() {
		Intent intent = new Intent();
		/* 指定intent要启动的类 */
		intent.setClass(getActivity(), CitySelectActivity.class);
		/* 启动一个新的Activity */
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.agreement)
	public void agreement() {
		AgreementDialogFragment dialog = new AgreementDialogFragment();
		dialog.show(getActivity().getSupportFragmentManager(), "df");
	}

	@Override
	public void onConfirmOk(String authcode) {
		// Disabled before the request; the advance callbacks turn it back on when the request
		// fails.
		openBtn.setEnabled(false);
		bindBankCardAdvance(authcode);
	}

	/**
	 * The picked location arrives in the "city" extra; an empty string leaves the current text
	 * unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 根据上面发送过去的请求吗来区别
		switch (requestCode) {
			case 1:
				String provinceCity = data.getExtras().getString("city"); // 得到新Activity
				// 关闭后返回的数据
				if (!provinceCity.equals(""))
					provincecity.setText(provinceCity);
				break;
			default:
				break;
		}
	}

	/**
	 * Inner class, so it writes straight into the fragment's fields and views when the init
	 * response arrives.
	 */
	public class LoadInitDataCallBack extends AbstractCallbackHandler {

		public LoadInitDataCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo comm = ResponseData.getCommData(jsonObject);
			if (comm.isSuccess()) {
				bankList = JsonHelper
						.jsonToBeanList(ResponseData.getAttrDataList(jsonObject,
										"bankList"),
								Bbank.class);
				if (bankList != null && bankList.size() > 0) {
					// Labels are built in bankList order so spinner positions map back to bank
					// codes in open.
					String[] dataList = new String[bankList.size()];
					for (int i = 0; i < bankList.size(); i++) {
						Bbank bank = bankList.get(i);
						dataList[i] = bank.getBank();
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							getActivity(), R.layout.spinner, dataList);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					bankDropList.setAdapter(adapter);
				}

				List<CcustBankCard> bankCardList = JsonHelper
						.jsonToBeanList(ResponseData.getAttrDataList(jsonObject,
										"bankCardList"),
								CcustBankCard.class);
				if (bankCardList != null && bankCardList.size() > 0) {
					// Only the first returned card is used to prefill the card number.
					bankCard = bankCardList.get(0);
					cardNumber.setText(bankCard.getBankAccountNo());
				}

				// The displayed name comes from the cached customer info, not from this response.
				Ccustomer custom = CustomInfo.get();
				userName.setText(custom.getFullName());
			} else {
				Toast.makeText(getActivity(), comm.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Handles the first step; on success canOpen stays false until showAuthcodeConfirmDialog
	 * resets it.
	 */
	public class BindBankCardCallBack extends AbstractCallbackHandler {

		public BindBankCardCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo comm = ResponseData.getCommData(jsonObject);
			if (comm.isSuccess()) {
				ticket = ResponseData.getAttrDataString(jsonObject, "ticket");
				showAuthcodeConfirmDialog();
			} else {
				openBtn.setEnabled(true);
				canOpen = true;
				Toast.makeText(getActivity(), comm.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			openBtn.setEnabled(true);
			canOpen = true;
		}
	}

	/**
	 * Handles the code-confirm step; success leaves the screen, failure restores the button.
	 */
	public class BindBankCardAdvanceCallBack extends AbstractCallbackHandler {

		public BindBankCardAdvanceCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo comm = ResponseData.getCommData(jsonObject);
			if (comm.isSuccess()) {
				Toast.makeText(getActivity(), comm.getMsg(),
						Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				if ("1".equals(gotoUrl)) {
					intent.setClass(getActivity(), RechargeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else if ("2".equals(gotoUrl)) {
					intent.setClass(getActivity(), WithdrawActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else if ("3".equals(gotoUrl)) {
					// nothing to do
				} else if (StringUtil.isEmpty(gotoUrl)) {
					intent.setClass(getActivity(), AccountSettingActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				// Runs in every success branch, including "3" and unmatched gotoUrl values, so
				// this screen always closes after a successful bind.
				getActivity().finish();
			} else {
				Toast.makeText(getActivity(), comm.getMsg(),
						Toast.LENGTH_SHORT).show();
				openBtn.setEnabled(true);
				canOpen = true;
			}
		}

		@Override
		public void onFailed(VolleyError error) {
			openBtn.setEnabled(true);
			canOpen = true;
		}
	}
}
