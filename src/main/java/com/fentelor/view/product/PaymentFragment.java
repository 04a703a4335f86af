/*
 * Runs an order-payment screen: it loads the payment data for an order, lets the user pick balance
 * or bound-card payment, and submits the payment. onCreateView reads orderNo from the arguments,
 * and init sends a prepare request whose PaymentInitCallBack fills transferDto and calls
 * setDispInfo to render amounts, coupons, balance and the first bound card. Tapping the payment
 * button validates the input, and confirmPay then sends an ensure request. If that reply carries a
 * ticket, the fragment shows an SMS-code dialog whose confirmation sends the final advancing
 * request; otherwise it opens the result screen directly. An argument div of "4" switches every
 * request to its Huoqi variant, and transferDto is the state shared by all of these steps.
 */
package com.fentelor.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.AppPaymentDispDto;
import com.fentelor.bean.BbankQuickSet;
import com.fentelor.bean.CcustBankCard;
import com.fentelor.bean.Dcoupon;
import com.fentelor.bean.PaymentDcouponTransferDto;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.product.PaymentLogic;
import com.fentelor.view.comm.ConfirmDialogFragment;
import com.fentelor.view.comm.ImageActivity;
import com.fentelor.view.self.RechargeActivity;
import com.fentelor.view.self.setting.OpenRapidPaymentActivity;
import com.fentelor.view.self.setting.ResetTradePasswordActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentFragment extends Fragment implements
		ConfirmDialogFragment.ConfirmCallback,
		ConfirmDialogFragment.RegetAuthCodeCallBack {
	/**
	 * This value or PAY_METHOD_BALANCE is sent as the payMethod parameter, depending on whether
	 * rapidPayment is checked.
	 */
	public static final String PAY_METHOD_BIND = "绑定支付";
	public static final String PAY_METHOD_BALANCE = "余额支付";
	@InjectView(R.id.bank)
	TextView bank;
	@InjectView(R.id.current_balance)
	TextView currentBalance;
	@InjectView(R.id.coupon_select)
	View couponSelect;
	@InjectView(R.id.agreement)
	TextView agreement;
	@InjectView(R.id.buy_agree)
	View buyAgree;
	@InjectView(R.id.rapid_payment)
	RadioButton rapidPayment;
	@InjectView(R.id.balance_payment)
	RadioButton balancePayment;
	@InjectView(R.id.password)
	EditText password;
	@InjectView(R.id.relayout_open)
	RelativeLayout openQuickPay;
	@InjectView(R.id.limit)
	TextView limit;
	@InjectView(R.id.coupon_list)
	TextView couponList;
	@InjectView(R.id.coupon_info)
	TextView couponInfo;
	@InjectView(R.id.payment_action)
	Button paymentBtn;
	@InjectView(R.id.order_amount)
	TextView orderAmount;
	@InjectView(R.id.recharge)
	TextView recharge;
	@InjectView(R.id.expect_profit)
	TextView expectProfit;
	@InjectView(R.id.inablePayMsg)
	TextView inablePayMsg;
	@InjectView(R.id.coupon)
	View coupon;
	/**
	 * Holds the order number, coupon lists, bank cards, quick-pay limits, display amounts, and the
	 * ticket/custPayNo/outTradeNo returned by the ensure step. The whole object is replaced when
	 * the coupon screen returns a result.
	 */
	private PaymentDcouponTransferDto transferDto;
	private String orderNo;
	/**
	 * Set by setDispInfo from isDcoupsEmpty. When false, taps on the coupon row are ignored.
	 */
	private boolean hasCoupon = true;
	boolean canPay = true;
	// 支付confirm dialog
	private ConfirmDialogFragment paymentDialog;
	// 活期随意存使用
	private String agreementLink = null;

	/**
	 * Only stores the object; the display is refreshed by a later setDispInfo or initByDto call.
	 */
	public void setTransferDto(PaymentDcouponTransferDto transferDto) {
		this.transferDto = transferDto;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_payment, container, false);
		// The injection must come before the watcher below, because password and paymentBtn stay
		// null until it runs.
		ButterKnife.inject(this, v);
		// 输入密码
		password.addTextChangedListener(new TextWatcher() {

			/**
			 * This method is called to notify you that, within <code>s</code>,
			 * the <code>count</code> characters beginning at
			 * <code>start</code> are about to be replaced by new text with
			 * length <code>after</code>. It is an error to attempt to make
			 * changes to <code>s</code> from this callback.
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			/**
			 * This method is called to notify you that, somewhere within
			 * <code>s</code>, the text has been changed. It is legitimate to
			 * make further changes to <code>s</code> from this callback, but be
			 * careful not to get yourself into an infinite loop, because any
			 * changes you make will cause this method to be called again
			 * recursively. (You are not told where the change took place,
			 * because other afterTextChanged() methods may already have made
			 * other changes and invalidated the offsets. But if you need to
			 * know here, you can use {@link Spannable#setSpan} in
			 * {@link #onTextChanged} to mark your place and then look up from
			 * here where the span ended up.
			 */
			@Override
			public void afterTextChanged(Editable s) {
			}

			/**
			 * This method is called to notify you that, within <code>s</code>,
			 * the <code>count</code> characters beginning at
			 * <code>start</code> have just replaced old text that had length
			 * <code>before</code>. It is an error to attempt to make changes to
			 * <code>s</code> from this callback.
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// 「确认支付」
				if (!TextUtils.isEmpty(password.getText())) {
					// 未选择支付方式
					if (!rapidPayment.isChecked() && !balancePayment.isChecked()) {
						// The button is enabled only when the password is non-empty and one of the
						// two payment radios is checked. For example, typing the first character
						// with balance checked enables it, and deleting the last character
						// disables it again.
						paymentBtn.setEnabled(false);
					} else {
						paymentBtn.setEnabled(true);
					}
				} else {
					paymentBtn.setEnabled(false);
				}
			}
		});

		// The Bundle is used without a null check, so the fragment must be created with arguments.
		Bundle args = getArguments();
		recharge.setVisibility(View.GONE);
		// Without orderNo, init is skipped and transferDto keeps whatever setTransferDto stored.
		if (args.containsKey("orderNo")) {
			orderNo = args.getString("orderNo");
			init();
		}
		// The coupon row is hidden for div "4", so coupon() can only be reached in the other
		// cases.
		coupon.setVisibility(isHuoqi() ? View.GONE : View.VISIBLE);
		return v;
	}

	/**
	 * This stays false until PaymentInitCallBack stores agreementFile in agreementLink, even when
	 * div is "4".
	 */
	private boolean isGqjy() {
		return isHuoqi() && !TextUtils.isEmpty(agreementLink);
	}

	/**
	 * "3".equals tolerates a null value stored under "div", so only the exact string "3" counts.
	 */
	private boolean isHCZT() {
		Bundle args = getArguments();
		return args.containsKey("div")
				&& "3".equals(args.getString("div"));
	}

	private boolean isHuoqi() {
		Bundle args = getArguments();
		return args.containsKey("div")
				&& "4".equals(args.getString("div"));
	}

	/**
	 * String.valueOf turns a null amount into the text "null" instead of throwing. For div "3",
	 * the prefix 最大 is prepended to the formatted text before Html.fromHtml parses it.
	 */
	private void setExpectProfit(BigDecimal benfitsAmount) {
		if (isHuoqi()) {
			expectProfit.setText(Html.fromHtml(getString(
					R.string.product_payment_expect_profit_huoqi,
					String.valueOf(benfitsAmount))));
		} else {
			String prefix = isHCZT() == true ? "最大" : "";
			expectProfit.setText(Html.fromHtml(prefix + getString(
					R.string.product_payment_expect_profit,
					String.valueOf(benfitsAmount))));
		}
	}

	/**
	 * The bank and quick-pay data is requested again on every resume, e.g. when returning from
	 * OpenRapidPaymentActivity after bindNewCard. RefeshBankCallBack redraws with
	 * setDispInfo(false), so the amounts and the default radio choice are left as they were. On
	 * the first resume this runs alongside the init request.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 当前通道相关
		PaymentLogic logic = new PaymentLogic();
		String authorityToken = Storage.get("authorityToken", "");
		if (isHuoqi()) {
			logic.prepareHuoqiPayBank(new RefeshBankCallBack(), authorityToken,
					orderNo);
		} else {
			logic.preparePayBank(new RefeshBankCallBack(), authorityToken,
					orderNo);
		}
	}

	/**
	 * 支付初期化
	 */
	private void init() {
		// An empty orderNo leaves the screen inert: payment is disabled and all coupon UI is
		// hidden.
		if (!TextUtils.isEmpty(orderNo)) {
			// 参数转存
			transferDto = new PaymentDcouponTransferDto();
			// A fresh DTO is created here, so any DTO passed earlier through setTransferDto is
			// discarded.
			transferDto.setOrderNo(orderNo);
			// 当前通道相关
			PaymentLogic logic = new PaymentLogic();
			String authorityToken = Storage.get("authorityToken", "");
			if (isHuoqi()) {
				logic.prepareHuoqiPayBank(new PaymentInitCallBack(),
						authorityToken, orderNo);
			} else {
				logic.preparePayBank(new PaymentInitCallBack(), authorityToken,
						orderNo);
			}

		} else {
			paymentBtn.setEnabled(false);
			couponList.setVisibility(View.GONE);
			couponInfo.setText(R.string.product_payment_no_coupon);
			couponSelect.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the startActivityForResult call in coupon(). Any other result
		// keeps the current DTO.
		if (requestCode == 1 && resultCode == UseCouponFragment.COUPON_SELECTED) {
			transferDto = (PaymentDcouponTransferDto) data
					.getSerializableExtra("Transfer");
			setTransferDto(transferDto);
			initByDto();
		}
	}

	/**
	 * setDispInfo(true) also writes the base expected profit, so the coupon-adjusted
	 * getBenfitWithDcoup value must be set after it or it would be overwritten.
	 */
	private void initByDto() {
		setDispInfo(true);
		setExpectProfit(transferDto.getBenfitWithDcoup());
	}

	@OnClick(R.id.coupon)
	public void coupon() {
		if (hasCoupon) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), UseCouponActivity.class);
			// 数据转存
			Bundle bundle = new Bundle();
			// The coupon screen receives the current DTO and div, and onActivityResult reads the
			// edited DTO back from the same "Transfer" key.
			bundle.putSerializable("Transfer", transferDto);
			bundle.putString("div", getArguments().getString("div"));
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * 忘记密码
	 */
	@OnClick(R.id.forget_password)
	public void forgetPassword() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), ResetTradePasswordActivity.class);
		startActivity(intent);
	}

	/**
	 * 充值
	 */
	@OnClick(R.id.recharge)
	public void recharge() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), RechargeActivity.class);
		startActivity(intent);
	}

	/**
	 * 确认支付
	 */
	@OnClick(R.id.payment_action)
	public void payment() {
		StringBuilder msg = new StringBuilder();
		// checkPayment fills msg only for a missing payment method. For an empty password it shows
		// its own toast and leaves msg empty.
		if (!checkPayment(msg)) {
			Toast.makeText(getActivity(), msg.toString(),
					Toast.LENGTH_SHORT).show();
		} else {
			// The button is disabled to block repeat submits. EnsurePaymentCallBack or
			// showAuthcodeConfirmDialog enables it again.
			paymentBtn.setEnabled(false);
			confirmPay();
		}
	}

	/**
	 * 购买协议
	 */
	@OnClick(R.id.buy_agree)
	public void buyAgree() {
		// The tap has no effect unless div is "4" and the server sent an agreement file; the image
		// shown is loaded from that link.
		if (isGqjy()) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ImageActivity.class);
			// 标题
			intent.putExtra("title",
					getString(R.string.title_huoqi_agreement));
			// 图像地址
			intent.putExtra("image", agreementLink);
			startActivity(intent);
		}
	}

	/**
	 * regetAuthCode also calls this, so asking for a new SMS code resends the whole ensure
	 * request. The reply then replaces the ticket, custPayNo and outTradeNo.
	 */
	private void confirmPay() {
		// 当前通道相关
		PaymentLogic logic = new PaymentLogic();
		if (isHuoqi()) {
			logic.ensureHuoqiPayment(new EnsurePaymentCallBack(),
					makePaymentParam());
		} else {
			logic.ensurePayment(new EnsurePaymentCallBack(),
					makePaymentParam());
		}
	}

	/**
	 * 绑定新卡
	 */
	@OnClick(R.id.bindNewCard)
	public void bindNewCard() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), OpenRapidPaymentActivity.class);
		// 参数转存
		Bundle bundle = new Bundle();
		bundle.putString("gotoUrl", "3");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Reads orderNo from transferDto rather than from the field, so it also works for a DTO
	 * installed through setTransferDto.
	 */
	private void redirectPaymentRes() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), PaymentResultActivity.class);
		// 参数
		intent.putExtra("orderNo", transferDto.getOrderNo());
		intent.putExtra("ptDiv", getArguments().getString("div"));
		startActivity(intent);
	}

	/**
	 * 支付信息check
	 *
	 * @param msg StringBuilder
	 * @return 信息check结果
	 */
	private boolean checkPayment(StringBuilder msg) {
		// Returns false either when neither radio is checked or when the password is empty. In
		// both cases the button is enabled again so the user can retry.
		boolean result = true;
		// 未选择支付方式
		if (!balancePayment.isChecked() && !rapidPayment.isChecked()) {
			msg.append("请选择支付方式");
			result = false;
			paymentBtn.setEnabled(true);
		} else {// 未输入交易密码
			if (StringUtil.isEmpty(password.getText().toString())) {
				// 交易密码没有输入提示
				Toast.makeText(getActivity(),
						StringUtil.getMessage("请输入{0}", "交易密码"),
						Toast.LENGTH_SHORT).show();
				result = false;
				paymentBtn.setEnabled(true);
			}
		}
		return result;
	}

	/**
	 * 确认支付提交相关数据准备
	 *
	 * @return HashMap<String, String>
	 */
	private Map<String, String> makePaymentParam() {
		// transferDto.getPaymentDispDto() must be non-null here or building investAmount throws.
		// docuponId and bindCardId are added only when a coupon is selected or at least one card
		// exists, and only the first card is used.
		Map<String, String> map = new HashMap<String, String>();
		// coupon
		if (StringUtil.isNotEmpty(transferDto.getSelectedDcoups())) {
			map.put("docuponId", transferDto.getSelectedDcoups());
		}
		// orderNo
		map.put("orderNo", transferDto.getOrderNo());
		// cardId
		if (transferDto.getCardLst() != null
				&& transferDto.getCardLst().size() > 0) {
			map.put("bindCardId", transferDto.getCardLst().get(0).getCardId());
		}
		// 支付方式
		if (rapidPayment.isChecked()) {
			map.put("payMethod", PAY_METHOD_BIND);
		} else {
			map.put("payMethod", PAY_METHOD_BALANCE);
		}
		// 投资金额
		map.put("investAmount",
				String.valueOf(transferDto.getPaymentDispDto()
						.getInverstAmount()));

		// 交易密码
		map.put("tradePasswd", password.getText().toString());
		// authority token
		String authorityToken = Storage.get("authorityToken", "");
		map.put("authorityToken", authorityToken);
		return map;
	}

	/**
	 * 显示验证码confirm dialog
	 */
	private void showAuthcodeConfirmDialog() {
		// Only the last four characters of the first card's phone are shown, e.g. "0123456789"
		// gives "6789". substring therefore needs a phone of at least four characters.
		String mobile = "";
		if (transferDto.getCardLst() != null
				&& transferDto.getCardLst().size() > 0
				&& transferDto.getCardLst().get(0) != null) {
			mobile = transferDto.getCardLst().get(0).getPhone();
			if (StringUtil.isNotEmpty(mobile)) {
				mobile = mobile.substring(mobile.length() - 4);
			}
		}

		Bundle bundle = new Bundle();
		bundle.putString(
				"title",
				"支付" + transferDto.getPaymentDispDto()
						.getInverstAmount() + "元");
		bundle.putString("subTitle",
				"请输入手机尾号" + mobile + "接受的验证码");
		// 未生成过
		if (paymentDialog == null) {
			// The dialog is created once and reused. Later calls only update its arguments and
			// show it again when it is not already on screen, so a resent code request does not
			// stack dialogs.
			paymentDialog = new ConfirmDialogFragment();
			paymentDialog.setAuthcodeConfirmCallback(this);
			paymentDialog.setReGetAuthCodeCallBack(this);
			paymentDialog.setArguments(bundle);
			paymentDialog.show(getActivity().getSupportFragmentManager(), "df");
			paymentBtn.setEnabled(true);
		} else {
			paymentBtn.setEnabled(true);
			if (!paymentDialog.isCurrentDisp()) {
				paymentDialog.setArguments(bundle);
				paymentDialog.show(getActivity().getSupportFragmentManager(),
						"df");
			}
		}
	}

	/**
	 * 短信验证confirm dialog OK Callback
	 *
	 * @param code 短信验证码
	 */
	@Override
	public void onConfirmOk(String code) {
		// 支付接口参数相关准备
		Map<String, String> map = makePaymentParam();
		// The ticket, outTradeNo and custPayNo saved by EnsurePaymentCallBack tie this submission
		// to the earlier ensure step. For div "4" the code goes under codeNum, together with the
		// field orderNo and the amount; otherwise it goes under validateNo.
		map.put("ticket", transferDto.getTicket());
		map.put("outTradeNo", transferDto.getOutTradeNo());
		map.put("custPayNo", transferDto.getCustPayNo());
		// authority token
		String authorityToken = Storage.get("authorityToken", "");
		map.put("authorityToken", authorityToken);
		// 当前通道相关
		PaymentLogic logic = new PaymentLogic();
		if (isHuoqi()) {
			map.put("orderNo", orderNo);
			map.put("amount", String.valueOf(transferDto.getPaymentDispDto()
					.getInverstAmount()));
			map.put("codeNum", code);
			logic.advancingHuoqiPay(new AdvancingPaymentCallBack(), map);
		} else {
			map.put("validateNo", code);
			logic.advancingPay(new AdvancingPaymentCallBack(), map);
		}
	}

	/**
	 * 页面各数据显示
	 *
	 * @param initFlg 是否初期显示
	 */
	private void setDispInfo(boolean initFlg) {
		// initFlg is true for the first load and after a coupon return, and false for the resume
		// refresh. With false, banlanceEnabled stays true, so the balance radio is never disabled
		// again on refresh.
		boolean banlanceEnabled = true;
		boolean rapidPaymentEnabled = true;
		// 有无优惠券且是否使用了优惠券
		if (transferDto.isDcoupsEmpty()) {
			couponList.setVisibility(View.GONE);
			couponInfo.setText(R.string.product_payment_no_coupon);
			couponSelect.setVisibility(View.GONE);
			hasCoupon = false;
		} else {
			hasCoupon = true;
			if (StringUtil.isEmpty(transferDto.getSelectedDcoups())) {
				couponList.setVisibility(View.VISIBLE);
				couponInfo.setText(R.string.product_payment_coupon_hint);
				couponSelect.setVisibility(View.VISIBLE);
			} else {
				couponList.setVisibility(View.VISIBLE);
				couponInfo.setText(R.string.product_payment_use_coupon);
				couponSelect.setVisibility(View.VISIBLE);
			}
		}
		// 初期显示
		if (initFlg && transferDto.getPaymentDispDto() != null) {
			// The amounts, expected profit and balance are drawn only when the server sent
			// payDispDto.
			orderAmount.setText(Html.fromHtml(getString(
					R.string.product_payment_order_amount, String
							.valueOf(transferDto.getPaymentDispDto()
									.getInverstAmount()))));
			// 预期收益
			setExpectProfit(transferDto.getPaymentDispDto().getBenfitsAmount());
			currentBalance.setText(getString(
					R.string.product_payment_current_balance, String
							.valueOf(transferDto.getPaymentDispDto()
									.getBalanceAmount())));// 账户可使用余额
			// BigDecimal.compareTo ignores scale, so an investment of 100.00 against a balance of
			// 100 counts as enough. An investment of 1000 against 500 disables the balance radio
			// and shows inablePayMsg; otherwise balance is checked by default.
			if (transferDto.getPaymentDispDto().getInverstAmount()
					.compareTo(transferDto.getPaymentDispDto().getBalanceAmount()) > 0) {// 账户余额不足时，禁用余额支付功能
				// Disable
				balancePayment.setEnabled(false);
				banlanceEnabled = false;
				inablePayMsg.setVisibility(View.VISIBLE);
			} else {
				balancePayment.setChecked(true);
			}
		}

		// 已绑定银行卡信息
		if (transferDto.getCardLst() != null
				&& transferDto.getCardLst().size() > 0) {
			// Only the first card is displayed. getBankQuickSet() must be non-null whenever any
			// card exists.
			CcustBankCard card = transferDto.getCardLst().get(0);
			bank.setText(
					getString(R.string.product_payment_bank, card.getBankName(),
							card.getBankAccountNoNumber()));

			limit.setText(getString(R.string.product_payment_limit,
					transferDto.getBankQuickSet().getSignMoney(), transferDto
							.getBankQuickSet().getDayMoney()));
			// 余额支付不可用时，绑卡支付有效
			if (!banlanceEnabled) {
				// rapidPayment is auto-checked only when balance cannot be used, so sufficient
				// balance keeps balance as the default choice.
				rapidPayment.setChecked(true);
			}
			rapidPayment.setEnabled(true);
			bank.setVisibility(View.VISIBLE);
			limit.setVisibility(View.VISIBLE);
			openQuickPay.setVisibility(View.GONE);
		} else {
			rapidPaymentEnabled = false;
			rapidPayment.setEnabled(false);
			bank.setVisibility(View.GONE);
			limit.setVisibility(View.GONE);
			openQuickPay.setVisibility(View.VISIBLE);
		}

		// 「确认支付」
		if (!banlanceEnabled && !rapidPaymentEnabled) {
			// These rules match the password watcher: with no usable method, or with an empty
			// password, the button stays disabled.
			paymentBtn.setEnabled(false);
		} else {
			if (TextUtils.isEmpty(password.getText())) {
				paymentBtn.setEnabled(false);
			} else {
				paymentBtn.setEnabled(true);
			}
		}
	}

	/**
	 * 认证码的重新获取（结果显示内容）
	 */
	@Override
	public void regetAuthCode() {
		// Requesting a new code reruns the ensure step, whose reply reshows the dialog with fresh
		// ticket data.
		confirmPay();
	}

	/**
	 * 支付初期化请求回调处理
	 */
	public class PaymentInitCallBack extends AbstractCallbackHandler {
		/**
		 * Handles the prepare reply that init requests. Each section (coupons, bankCards,
		 * bankQuickSet, payDispDto) is copied into transferDto only when present, so missing keys
		 * keep the previous values.
		 */
		public PaymentInitCallBack() {
			super(PaymentFragment.this.getActivity());
		}

		/**
		 * 请求成功的返回
		 *
		 * @param jsonObject json数据
		 */
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo info = ResponseData.getCommData(jsonObject);
			if (info.isSuccess()) {
				// 优惠券集合
				JSONObject dcpnObj = ResponseData.getAttrDataObject(jsonObject,
						"dcoupons");
				if (dcpnObj != null) {
					String empty = ResponseData.getObjectString(dcpnObj,
							"Empty");
					String selectedType = ResponseData.getObjectString(dcpnObj,
							"UsedType");
					// Only the exact string "true" marks coupons as empty; a missing or different
					// value makes the BJ, XJ and LL lists be parsed.
					if (!"true".equals(empty)) {
						transferDto.setDcoupsEmpty(false);
						List<JSONObject> js_bj_dcoups = ResponseData
								.getObjDataList(dcpnObj, "BJ");
						List<Dcoupon> bj_dcoups = JsonHelper.jsonToBeanList(
								js_bj_dcoups, Dcoupon.class);
						transferDto.setBjDcoups(bj_dcoups);
						// 现金券
						List<JSONObject> js_xj_dcoups = ResponseData
								.getObjDataList(dcpnObj, "XJ");
						List<Dcoupon> xj_dcoups = JsonHelper.jsonToBeanList(
								js_xj_dcoups, Dcoupon.class);
						transferDto.setXjDcoups(xj_dcoups);
						// 流量券
						List<JSONObject> js_ll_dcoups = ResponseData
								.getObjDataList(dcpnObj, "LL");
						List<Dcoupon> ll_dcoups = JsonHelper.jsonToBeanList(
								js_ll_dcoups, Dcoupon.class);
						transferDto.setLlDcoups(ll_dcoups);
					} else {
						transferDto.setDcoupsEmpty(true);
					}
					// 优惠券使用状态
					if (StringUtil.isNotEmpty(selectedType)) {
						// An empty UsedType leaves any earlier selected type unchanged.
						transferDto.setSelectedType(selectedType);
					}
				}
				// 绑定信息
				List<JSONObject> cards = ResponseData
						.getAttrDataList(jsonObject, "bankCards");
				if (cards != null) {
					List<CcustBankCard> cardLst = JsonHelper.jsonToBeanList(
							cards, CcustBankCard.class);
					transferDto.setCardLst(cardLst);
				}
				// 快捷支付设置
				JSONObject quickObj = ResponseData.getAttrDataObject(
						jsonObject, "bankQuickSet");
				if (quickObj != null) {
					BbankQuickSet bankQuickSet = JsonHelper.jsonToBean(
							quickObj, BbankQuickSet.class);
					transferDto.setBankQuickSet(bankQuickSet);
				}
				// 交易信息
				JSONObject paymentObj = ResponseData.getAttrDataObject(
						jsonObject, "payDispDto");
				if (paymentObj != null) {
					AppPaymentDispDto paymentDispDto = JsonHelper.jsonToBean(
							paymentObj, AppPaymentDispDto.class);
					transferDto.setPaymentDispDto(paymentDispDto);
				}
				// 页面各数据显示
				setDispInfo(true);
				// 活期随意存用
				agreementLink = ResponseData.getAttrDataString(jsonObject,
						"agreementFile");
				// agreementLink is assigned after setDispInfo, so this check is the first one to
				// see the new link.
				if (isGqjy()) {
					buyAgree.setVisibility(View.VISIBLE);
					agreement.setText(Html
							.fromHtml(getString(R.string.self_huoqi_buy_agreement)));
				} else {
					buyAgree.setVisibility(View.GONE);
				}
			} else {// 业务处理异常
				// 弹框提示失败消息
				Toast.makeText(PaymentFragment.this.getActivity(), info.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}

		}

		/**
		 * 请求失败时的异常处理
		 *
		 * @param error 异常
		 */
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}
	}

	/**
	 * 更新银行卡请求回调
	 */
	public class RefeshBankCallBack extends AbstractCallbackHandler {
		/**
		 * Handles the bank refresh requested by onResume. It touches only the quick-pay settings
		 * and the card list before redrawing with initFlg false.
		 */
		public RefeshBankCallBack() {
			super(PaymentFragment.this.getActivity());
		}

		/**
		 * 请求成功的返回
		 *
		 * @param jsonObject json数据
		 */
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo info = ResponseData.getCommData(jsonObject);
			if (info.isSuccess()) {
				// 快捷支付设置
				JSONObject quickObj = ResponseData.getAttrDataObject(
						jsonObject, "bankQuickSet");
				if (quickObj != null) {
					BbankQuickSet bankQuickSet = JsonHelper.jsonToBean(
							quickObj, BbankQuickSet.class);
					transferDto.setBankQuickSet(bankQuickSet);
				}
				// 绑定信息
				List<JSONObject> cards = ResponseData
						.getAttrDataList(jsonObject, "bankCards");
				if (cards != null) {
					List<CcustBankCard> cardLst = JsonHelper.jsonToBeanList(
							cards, CcustBankCard.class);
					transferDto.setCardLst(cardLst);
				} else {
					// Unlike the prepare reply, a missing bankCards list clears the cards here.
					// setDispInfo then disables rapid payment and shows openQuickPay.
					transferDto.setCardLst(null);
				}
				// 页面各数据显示
				setDispInfo(false);
			} else {// 业务处理异常
				// 弹框提示失败消息
				Toast.makeText(PaymentFragment.this.getActivity(), info.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}

		}

		/**
		 * 请求失败时的异常处理
		 *
		 * @param error 异常
		 */
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}
	}

	/**
	 * 支付确认交易接口回调
	 */
	public class EnsurePaymentCallBack extends AbstractCallbackHandler {
		/**
		 * Handles the ensure step. Its reply decides between paying at once and asking for an SMS
		 * code.
		 */
		public EnsurePaymentCallBack() {
			super(PaymentFragment.this.getActivity());
		}

		/**
		 * 请求成功的返回
		 *
		 * @param jsonObject json数据
		 */
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo info = ResponseData.getCommData(jsonObject);
			if (info.isSuccess()) {
				// 票据
				String ticket = ResponseData.getAttrDataString(jsonObject,
						"ticket");
				// An empty ticket means no SMS step is needed, so the fragment goes straight to
				// the result screen.
				if (StringUtil.isEmpty(ticket)) {// 未调用短信接口，直接跳转；
					paymentBtn.setEnabled(true);
					// 页面跳转处理事件
					redirectPaymentRes();

				} else {
					// custPayNo
					String custPayNo = ResponseData.getAttrDataString(
							jsonObject, "custPayNo");
					// outTradeNo
					String outTradeNo = ResponseData.getAttrDataString(
							jsonObject, "outTradeNo");
					// These three values are kept for onConfirmOk, which sends them back with the
					// code.
					transferDto.setTicket(ticket);
					transferDto.setCustPayNo(custPayNo);
					transferDto.setOutTradeNo(outTradeNo);
					// 短信验证码确认dialog
					showAuthcodeConfirmDialog();
				}

			} else {// 业务处理异常
				// 弹框提示失败消息
				Toast.makeText(PaymentFragment.this.getActivity(), info.getMsg(), Toast.LENGTH_SHORT)
						.show();
				// The button is enabled again on both business errors and network failures so the
				// user can retry.
				paymentBtn.setEnabled(true);
			}

		}

		/**
		 * 请求失败时的异常处理
		 *
		 * @param error 异常
		 */
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			paymentBtn.setEnabled(true);
		}
	}

	/**
	 * 支付交易提交回调
	 */
	public class AdvancingPaymentCallBack extends AbstractCallbackHandler {
		/**
		 * Handles the final submission after the SMS code. On failure it only shows the message;
		 * paymentBtn was already enabled again when the dialog was shown.
		 */
		public AdvancingPaymentCallBack() {
			super(PaymentFragment.this.getActivity());
		}

		/**
		 * 请求成功的返回
		 *
		 * @param jsonObject json数据
		 */
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo info = ResponseData.getCommData(jsonObject);
			// Only a successful reply leads to the result screen; otherwise the user stays here
			// and can request a new code.
			if (info.isSuccess()) {
				// 页面跳转处理事件
				redirectPaymentRes();
			} else {// 业务处理异常
				// 弹框提示失败消息
				Toast.makeText(PaymentFragment.this.getActivity(), info.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}

		}

		/**
		 * 请求失败时的异常处理
		 *
		 * @param error 异常
		 */
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}
	}
}
