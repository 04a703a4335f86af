package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fentelor.bean.PaymentDcouponTransferDto;
import com.fentelor.stub.User;
import com.fentelor.view.comm.ImageActivity;
import com.fentelor.view.product.PaymentActivity;
import com.fentelor.view.product.PaymentResultActivity;
import com.fentelor.view.product.ProductDetailActivity;
import com.fentelor.view.product.UseCouponActivity;
import com.fentelor.view.self.LoginActivity;
import com.fentelor.view.self.huoqi.OperationRecordActivity;
import com.fentelor.view.self.setting.RealnameAuthenticationActivity;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Buying fixed-term, huoqi and trial products, paying, coupons and the result. */
public class BuyJobsTest extends AppTestBase {

	/**
	 * Five copies make a 500 order; paying from a 10000 balance leaves 9500, and the result shows
	 * both the amount and the principal plus interest at maturity.
	 */
	@Test
	public void buyFixedTermWithBalanceShowsTheResult() throws Exception {
		User u = buyer("13800020101", "10000", false);
		ProductDetailActivity detail = detail("101", "1", "YP101");
		PaymentActivity pay = order(detail, "5", "1");
		waitFor("the order", () -> text(pay, R.id.order_amount).contains("500"));
		assertTrue(((CompoundButton) pay.findViewById(R.id.balance_payment)).isChecked());
		type(pay, R.id.password, TRADE);
		click(pay, R.id.payment_action);
		PaymentResultActivity result = follow(PaymentResultActivity.class);
		waitFor("the result", () -> text(result, R.id.message).equals("您已成功购买银票宝1号，金额500.00元"));
		assertEquals("到期本息：509.38元", text(result, R.id.amount));
		assertEquals(9500, u.balance.intValueExact());
	}

	@Test
	public void buyHuoqiByCardWithSmsCodeShowsTheResult() throws Exception {
		User u = buyer("13800020102", "0", true);
		ProductDetailActivity detail = detail("401", "4", "JR401");
		// Ten copies of the huoqi product make 1000; with a zero balance, balance payment is
		// disabled and card payment is preselected.
		PaymentActivity pay = order(detail, "10", "4");
		waitFor("the order", () -> pay.findViewById(R.id.buy_agree).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, pay.findViewById(R.id.coupon).getVisibility());
		assertFalse(pay.findViewById(R.id.balance_payment).isEnabled());
		assertTrue(((CompoundButton) pay.findViewById(R.id.rapid_payment)).isChecked());
		// The agreement link opens the image screen with the huoqi title and the agreement image
		// served by the backend.
		click(pay, R.id.buy_agree);
		ImageActivity agreement = follow(ImageActivity.class);
		assertEquals(agreement.getString(R.string.title_huoqi_agreement), text(agreement, R.id.title_text));
		assertEquals(backend.imageUrl("agreement_huoqi.png"), agreement.getIntent().getStringExtra("image"));

		type(pay, R.id.password, TRADE);
		click(pay, R.id.payment_action);
		// Card payment asks for an SMS code; the dialog is waited for and the code the backend
		// sent is typed.
		enterCode(pay, u.phone, true);
		PaymentResultActivity result = follow(PaymentResultActivity.class);
		waitFor("the result", () -> text(result, R.id.message).equals("您已成功购买即日存，金额1000.00元"));
		// The second fund flow is the card recharge, and the balance ends at 0 because the
		// recharge is spent on the order.
		assertEquals("快捷支付充值", u.fundFlows.get(1).getString("memo"));
		assertEquals(0, u.balance.signum());
	}

	/**
	 * The trial product has a fixed 6000 amount and no copies field. One tap opens the panel and
	 * the second confirms it, which leads straight to the result without a payment screen.
	 */
	@Test
	public void claimTrialProductShowsItsIncome() throws Exception {
		buyer("13800020103", "0", false);
		ProductDetailActivity detail = detail("901", "9", "TY901");
		assertEquals("6000", text(detail, R.id.prd_invest_money));
		assertFalse(detail.findViewById(R.id.product_buy_copies).isEnabled());
		click(detail, R.id.product_detail_buy);
		click(detail, R.id.product_detail_buy);
		PaymentResultActivity result = follow(PaymentResultActivity.class);
		assertEquals("您已成功购买体验标，金额6000元", text(result, R.id.message));
		assertEquals("体验收益：4.00元", text(result, R.id.amount));

		// A fresh detail of the same product after the claim keeps the buy button disabled.
		ProductDetailActivity again = detail("901", "9", "TY901");
		assertFalse("claimed once only", again.findViewById(R.id.product_detail_buy).isEnabled());
	}

	@Test
	public void chosenCouponsCountInThePayment() throws Exception {
		User u = buyer("13800020104", "10000", false);
		PaymentActivity pay = order(detail("201", "2", "QY201"), "2", "2");
		// Two copies make a 2000 order with 88.00 expected profit; adding every cash coupon raises
		// it to 118.00.
		waitFor("the order", () -> text(pay, R.id.expect_profit).contains("88.00"));
		assertEquals(pay.getString(R.string.product_payment_coupon_hint), text(pay, R.id.coupon_info));
		click(pay, R.id.coupon);
		Intent request = nextStarted();
		// The coupon screen is created from the intent the payment screen started, so it gets the
		// order's data.
		UseCouponActivity coupons = launch(UseCouponActivity.class, request);
		for (int list : new int[] { R.id.principal_list, R.id.cash_list, R.id.rate_list })
			assertEquals(2, ((ListView) coupons.findViewById(list)).getAdapter().getCount());
		click(coupons, R.id.cash_title);
		click(coupons, R.id.cash_select_all);
		assertTrue(text(coupons, R.id.expect_profit).contains("118.00"));
		click(coupons, R.id.confirm);
		assertEquals(1, shadowOf(coupons).getResultCode());
		// The coupon screen's result is handed back to the payment screen by hand, which updates
		// the coupon label and profit.
		shadowOf(pay).receiveResult(request, 1, shadowOf(coupons).getResultIntent());
		assertEquals(pay.getString(R.string.product_payment_use_coupon), text(pay, R.id.coupon_info));
		assertTrue(text(pay, R.id.expect_profit).contains("118.00"));

		type(pay, R.id.password, TRADE);
		click(pay, R.id.payment_action);
		PaymentResultActivity result = follow(PaymentResultActivity.class);
		// 2000 principal plus 118.00 profit gives 2118.00 at maturity, and the balance drops from
		// 10000 to 8000.
		waitFor("the result", () -> text(result, R.id.amount).equals("到期本息：2118.00元"));
		assertEquals(8000, u.balance.intValueExact());
	}

	@Test
	public void repeatHuoqiOrderLeadsToTheOperationRecords() throws Exception {
		buyer("13800020105", "0", false);
		ProductDetailActivity detail = detail("401", "4", "JR401");
		// The first confirm leaves an unpaid huoqi order, so the next buy tap shows a dialog
		// instead of a payment screen, and its OK leads to the operation records.
		assertEquals(PaymentActivity.class.getName(), confirm(detail, "1").getComponent().getClassName());
		click(detail, R.id.product_detail_buy);
		DialogFragment dialog = dialog(detail);
		assertEquals("您已有“即日存”的未支付订单，请先完成支付。", ((TextView) dialog.getDialog().findViewById(R.id.message)).getText().toString());
		click(dialog.getDialog().findViewById(R.id.ok));
		started(OperationRecordActivity.class);
	}

	/**
	 * The copies field is checked as it is typed: 0 is cleared with a toast.
	 */
	@Test
	public void copiesAreCheckedWhileTypingAndTheOrderNeedsLoginAndRealName() throws Exception {
		ProductDetailActivity campaign = detail("102", "1", "YP102");
		assertTrue(text(campaign, R.id.product_detail_buyable_number).startsWith("新手可购份数"));
		click(campaign, R.id.product_detail_buy);
		assertFalse(campaign.findViewById(R.id.product_detail_buy).isEnabled());
		type(campaign, R.id.product_buy_copies, "0");
		assertEquals("购买份数必须为正数", toast());
		assertEquals("", text(campaign, R.id.product_buy_copies));
		// 25 exceeds the campaign cap of 20, so the field drops a digit to 2, and 2 copies show an
		// investment of 200.
		type(campaign, R.id.product_buy_copies, "25");
		assertEquals("本活动产品，个人最多可购买20份,您还剩20份。", toast());
		assertEquals("2", text(campaign, R.id.product_buy_copies));
		assertEquals("200", text(campaign, R.id.prd_invest_money));

		ProductDetailActivity fixed = detail("103", "1", "YP103");
		assertFalse("sold out", fixed.findViewById(R.id.product_detail_buy).isEnabled());
		ProductDetailActivity open = detail("101", "1", "YP101");
		click(open, R.id.product_detail_buy);
		// 99999 is refused and trimmed digit by digit until it fits, leaving 999.
		type(open, R.id.product_buy_copies, "99999");
		assertEquals("您输入的购买份数不正确", toast());
		assertEquals("trimmed until it fits", "999", text(open, R.id.product_buy_copies));
		type(open, R.id.product_buy_copies, "3");
		// Without a login the order leads to the login screen; logged in but not certified, it
		// leads to real-name authentication.
		click(open, R.id.product_detail_buy);
		started(LoginActivity.class);
		loggedIn("13800020106");
		click(open, R.id.product_detail_buy);
		started(RealnameAuthenticationActivity.class);
	}

	@Test
	public void paymentRefusesWrongPasswordAndSmsCode() throws Exception {
		User u = buyer("13800020107", "100", true);
		// The order is created directly on the backend; 500 against a 100 balance forces card
		// payment.
		JSONObject order = postAs(u.token, "appGenOrder.app", "prdId", "101", "buyCopies", "5");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
				.putExtra("orderNo", order.getString("orderNo")).putExtra("div", "1");
		PaymentActivity pay = launch(PaymentActivity.class, intent);
		waitFor("the order", () -> pay.findViewById(R.id.inablePayMsg).getVisibility() == View.VISIBLE);
		assertFalse(pay.findViewById(R.id.balance_payment).isEnabled());
		assertTrue(((CompoundButton) pay.findViewById(R.id.rapid_payment)).isChecked());
		// The pay button stays disabled until a password is typed.
		assertFalse(pay.findViewById(R.id.payment_action).isEnabled());
		type(pay, R.id.password, "wrong123");
		click(pay, R.id.payment_action);
		waitFor("the refusal", () -> "交易密码错误".equals(toast()));
		// After a wrong trade password the button is enabled again for another try.
		assertTrue(pay.findViewById(R.id.payment_action).isEnabled());

		type(pay, R.id.password, TRADE);
		click(pay, R.id.payment_action);
		// A code other than the sent one is typed, so the payment is refused and the balance stays
		// at 100.
		enterCode(pay, u.phone, false);
		waitFor("the refusal", () -> "验证码错误".equals(toast()));
		assertEquals(100, u.balance.intValueExact());
	}

	@Test
	public void couponRulesRefuseCombinationsBeyondTheInvestment() throws Exception {
		buyer("13800020108", "0", false);
		PaymentActivity pay = order(detail("301", "3", "CD301"), "1", "3");
		waitFor("the order", () -> text(pay, R.id.order_amount).contains("1000"));
		click(pay, R.id.coupon);
		UseCouponActivity coupons = launch(UseCouponActivity.class, nextStarted());
		assertTrue(text(coupons, R.id.expect_profit).startsWith("最大"));
		// Selecting every principal coupon is refused because some cannot be combined with others.
		click(coupons, R.id.principal_select_all);
		assertEquals("存在不可选择或者不可和其他优惠券同时选择的条目", toast());
		ListView cash = (ListView) coupons.findViewById(R.id.cash_list), rate = (ListView) coupons.findViewById(R.id.rate_list);
		// Items are clicked with a null view; the second cash coupon is refused with the limit
		// toast.
		cash.performItemClick(null, 0, 0);
		cash.performItemClick(null, 1, 0);
		assertEquals(coupons.getString(R.string.product_payment_dcoupon_limit), toast());
		// A rate coupon chosen after the cash one leaves the transfer holding a single coupon of a
		// single type.
		rate.performItemClick(null, 0, 0);
		click(coupons, R.id.confirm);
		PaymentDcouponTransferDto chosen = (PaymentDcouponTransferDto) shadowOf(coupons).getResultIntent().getSerializableExtra("Transfer");
		assertEquals("LL", chosen.getSelectedType());
		assertEquals("one coupon of one type", 1, chosen.getSelectedDcoups().split(",").length);

		// On the 45-day product the rate section is hidden, as its 60-day rate coupons do not
		// apply, while the cash section still shows.
		PaymentActivity shorter = order(detail("302", "3", "CD302"), "1", "3");
		waitFor("the order", () -> text(shorter, R.id.order_amount).contains("1000"));
		click(shorter, R.id.coupon);
		UseCouponActivity fewer = launch(UseCouponActivity.class, nextStarted());
		assertEquals("no 利率券 of 60 days for a 45-day product", View.GONE, fewer.findViewById(R.id.rate).getVisibility());
		assertEquals(View.VISIBLE, fewer.findViewById(R.id.cash).getVisibility());
	}

	@Test
	public void paymentResultPollsNoMoreOnceLeft() throws Exception {
		User u = buyer("13800020109", "0", false);
		JSONObject order = postAs(u.token, "appGenOrder.app", "prdId", "101", "buyCopies", "1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentResultActivity.class)
				.putExtra("orderNo", order.getString("orderNo")).putExtra("ptDiv", "1");
		ActivityController<PaymentResultActivity> result = controller(PaymentResultActivity.class, intent);
		// Sleeping past two seconds lets the next poll's timer tick wait in the main queue before
		// the screen is destroyed.
		Thread.sleep(2100); // the next poll's tick waits in the main queue
		result.pause().stop().destroy();
		// The poll count taken after destruction must not grow while the looper idles for about
		// 600 ms.
		int sent = requests("appPayRes.app");
		settle();
		assertEquals("no poll once the screen is gone", sent, requests("appPayRes.app"));
	}

	/** A certified user with the balance given and perhaps a bound card. */
	User buyer(String phone, String balance, boolean card) throws Exception {
		// With card set, the user also gets a bound card; without it, the user is only certified.
		User u = card ? customer(phone, balance) : certified(phone);
		// The balance is set here so that both paths end with the given balance.
		u.balance = new BigDecimal(balance);
		return u;
	}

	/** Opens the buy panel on the detail, types the copies, confirms and follows to the payment of div. */
	static PaymentActivity order(ProductDetailActivity detail, String copies, String div) {
		Intent next = confirm(detail, copies);
		// The div extra must match the product's type, as the payment screen uses it.
		assertEquals(div, next.getStringExtra("div"));
		return launch(PaymentActivity.class, next);
	}

	/** Opens the buy panel, types the copies and confirms: the screen the app then starts. */
	static Intent confirm(ProductDetailActivity detail, String copies) {
		click(detail, R.id.product_detail_buy);
		// The first tap opens the buy panel and relabels the button as the confirm action.
		assertEquals(detail.getString(R.string.product_detail_buy_confirm), text(detail, R.id.product_detail_buy));
		type(detail, R.id.product_buy_copies, copies);
		// The button is enabled only while the typed copies are accepted.
		assertTrue(detail.findViewById(R.id.product_detail_buy).isEnabled());
		click(detail, R.id.product_detail_buy);
		// Waits for the screen the order starts and returns its intent uncreated.
		return nextStarted();
	}
}
