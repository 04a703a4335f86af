/*
 * Robolectric tests for the account screens: summary, messages, recharge with card binding,
 * withdrawal, and the huoqi holding with redeem, profit history and operation records. Each test
 * makes its own user through `loggedIn`, `certified` or `customer`, and may change the backend's
 * `User` fields directly. The test then checks both the screens and those fields, such as
 * `balance` and `messages`. Huoqi holdings are made by posting orders to the backend through
 * `buyHuoqi` rather than through the screens. `press` differs from `click` in asserting first that
 * the button is enabled, which the tests use where a user's tap must be possible.
 */
package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentelor.base.widget.IndicatorButton;
import com.fentelor.stub.StubBackend;
import com.fentelor.stub.User;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.product.PaymentActivity;
import com.fentelor.view.self.MessageActivity;
import com.fentelor.view.self.RechargeActivity;
import com.fentelor.view.self.WithdrawActivity;
import com.fentelor.view.self.huoqi.OperationRecordActivity;
import com.fentelor.view.self.huoqi.ProfitHistoryActivity;
import com.fentelor.view.self.huoqi.RedeemActivity;
import com.fentelor.view.self.huoqi.RedeemConfirmActivity;
import com.fentelor.view.self.huoqi.SelfHuoqiActivity;
import com.fentelor.view.self.setting.OpenRapidPaymentActivity;
import com.fentelor.view.self.setting.RealnameAuthenticationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URL;

/** Account summary, messages, recharge, withdraw, my huoqi with redeem, profit history and operation records. */
public class SelfAccountJobsTest extends AppTestBase {

	@Test
	public void accountSummaryShowsPhonePointsBalanceAndMessageDot() throws Exception {
		User u = loggedIn("13800030001");
		// The balance is set on the backend user before the self tab loads, so the tab shows it
		// with two decimals.
		u.balance = new BigDecimal("1234.50");
		MainActivity main = selfTab();
		assertEquals("您好，13800030001", text(main, R.id.self_name));
		assertEquals("我的金豆：100", text(main, R.id.self_integral));
		assertEquals("1234.50", text(main, R.id.account_balance));
		assertEquals("消息", text(main, R.id.title_right));
		// The message button shows its dot for this new user.
		assertTrue(((IndicatorButton) main.findViewById(R.id.title_right)).isShowIndicator());
	}

	@Test
	public void messagesListOpenAndDelete() throws Exception {
		User u = loggedIn("13800030002");
		MainActivity main = selfTab();
		click(main, R.id.title_right);
		MessageActivity messages = follow(MessageActivity.class);
		ListView list = list(messages, R.id.message_list);
		// The count of 3 is one header row plus the two messages.
		waitFor("two messages", () -> list.getCount() == 3);
		assertEquals("安全提示", rowText(list, 1, R.id.title));
		assertEquals("欢迎注册", rowText(list, 2, R.id.title));

		tap(list, 1);
		// Opening a message shows its content and marks it read on the backend.
		assertTrue(text(dialog(messages).getView(), R.id.message).endsWith(u.messages.get(0).getString("content")));
		assertEquals("1", u.messages.get(0).getString("isRead"));
		click(dialog(messages).getView().findViewById(R.id.ok));

		assertTrue(row(list, 2).performLongClick());
		// The long click's confirmation dialog appears only after the looper has run.
		idle();
		assertEquals("确定删除该消息吗？", text(dialog(messages).getView(), R.id.message));
		click(dialog(messages).getView().findViewById(R.id.ok));
		// Confirming removes the older message both from the list and from the backend user.
		waitFor("one message left", () -> list.getCount() == 2);
		assertEquals("安全提示", rowText(list, 1, R.id.title));
		assertEquals(1, u.messages.size());
	}

	@Test
	public void rechargeBindsACardFirstThenCreditsTheBalance() throws Exception {
		User u = certified("13800030003");
		MainActivity main = selfTab();
		click(main, R.id.self_recharge);
		OpenRapidPaymentActivity bind = follow(OpenRapidPaymentActivity.class);
		// A certified user without a card is sent to bind one first, with `gotoUrl` set to "1".
		assertEquals("1", bind.getIntent().getStringExtra("gotoUrl"));
		waitFor("the bind form", () -> text(bind, R.id.name).equals("张三"));
		type(bind, R.id.card_number, "6222020000001234");
		type(bind, R.id.provincecity, "浙江 杭州");
		type(bind, R.id.phone, "13800030093");
		press(bind, R.id.open);
		// The SMS code for the bind phone finishes the binding and leads on to the recharge
		// screen.
		enterCode(bind, "13800030093", true);

		RechargeActivity recharge = follow(RechargeActivity.class);
		waitFor("the card", () -> text(recharge, R.id.bank_name).equals("工商银行"));
		assertEquals("尾号1234", text(recharge, R.id.card_no));
		assertEquals("单笔限额50000元，单日限额200000元", text(recharge, R.id.info));
		assertEquals("0.00", text(recharge, R.id.account_balance));
		type(recharge, R.id.recharge_amount, "500");
		press(recharge, R.id.recharge_action);
		// The payment dialog's title repeats the amount typed.
		assertEquals("支付500元", text(dialog(recharge).getView(), R.id.title));
		enterCode(recharge, "13800030093", true);
		waitFor("the recharge", recharge::isFinishing);
		assertEquals("充值成功", toast());
		// The backend credits exactly the 500 charged, so the balance becomes 500.00.
		assertEquals(new BigDecimal("500.00"), u.balance);
		assertEquals("500.00", text(selfTab(), R.id.account_balance));
	}

	@Test
	public void withdrawShowsTheFeeThenLowersTheBalance() throws Exception {
		User u = customer("13800030004", "15000");
		MainActivity main = selfTab();
		click(main, R.id.self_withdraw);
		WithdrawActivity withdraw = follow(WithdrawActivity.class);
		waitFor("the card", () -> text(withdraw, R.id.bank_name).equals("工商银行"));
		assertEquals("15000.00", text(withdraw, R.id.account_balance));
		assertEquals("单笔限额20000.00元，今日可提现100000.00元", text(withdraw, R.id.total_limit));
		assertEquals("免费提现额度：10000.00元", text(withdraw, R.id.free_limit));
		type(withdraw, R.id.withdraw_amount, "12000");
		type(withdraw, R.id.password, TRADE);
		press(withdraw, R.id.withdraw_action);
		assertEquals("提现结果", text(dialog(withdraw).getView(), R.id.title));
		// Of 12000, the first 10000 are free and the other 2000 pay 2‰, a fee of 4.00.
		assertEquals("提现12000.00元，手续费4.00元（超出免费额度的部分按2‰收取）", text(dialog(withdraw).getView(), R.id.sub_title));
		click(dialog(withdraw).getView().findViewById(R.id.ok));
		waitFor("the withdrawal", withdraw::isFinishing);
		assertEquals("提现申请已提交", toast());
		// 15000 minus the 12000 withdrawn and the 4.00 fee leaves 2996.00.
		assertEquals(new BigDecimal("2996.00"), u.balance);
		assertEquals("2996.00", text(selfTab(), R.id.account_balance));
	}

	@Test
	public void myHuoqiRedeemBackToHoldings() throws Exception {
		User u = customer("13800030005", "20000");
		// 200 copies at 100 each make a holding of 20000, paid from the whole balance.
		buyHuoqi(u, 200, true);
		SelfHuoqiActivity huoqi = myHuoqi();
		assertEquals("20000.00", text(huoqi, R.id.huoqi_amount));
		assertEquals("2.47", text(huoqi, R.id.huoqi_total_profit));
		click(huoqi, R.id.redeem);
		RedeemActivity redeem = follow(RedeemActivity.class);
		waitFor("the redeemable amounts", () -> text(redeem, R.id.redeem_total_principal).equals("20000"));
		assertEquals("2.47", text(redeem, R.id.redeem_total_profit));
		assertEquals("每日可赎回3次，单笔最多50000元", text(redeem, R.id.info));
		type(redeem, R.id.redeem_principal, "5000");
		type(redeem, R.id.redeem_profit, "1.00");
		press(redeem, R.id.next);
		RedeemConfirmActivity confirm = follow(RedeemConfirmActivity.class);
		assertEquals("5000", text(confirm, R.id.redeem_principal));
		assertEquals("1.00", text(confirm, R.id.redeem_profit));
		assertEquals("每日可赎回3次，单笔最多50000元", text(confirm, R.id.info));
		// The confirm button stays disabled until the trade password is typed.
		assertFalse(confirm.findViewById(R.id.ok).isEnabled());
		type(confirm, R.id.redeem_password, TRADE);
		press(confirm, R.id.ok);
		// The intent is only recorded, so it is launched by hand to check the screen it leads back
		// to.
		Intent back = nextStarted();
		assertEquals("赎回成功", toast());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		SelfHuoqiActivity again = launch(SelfHuoqiActivity.class, back);
		waitFor("the new holding", () -> text(again, R.id.huoqi_amount).equals("15000.00"));
		// Starting from a zero balance, the redeemed 5000 principal and 1.00 profit give 5001.00,
		// and the holding falls to 15000.
		assertEquals(new BigDecimal("5001.00"), u.balance);
	}

	@Test
	public void huoqiDailyProfitHistory() throws Exception {
		User u = customer("13800030006", "20000");
		buyHuoqi(u, 200, true);
		SelfHuoqiActivity huoqi = myHuoqi();
		click(huoqi, R.id.profit_history);
		ProfitHistoryActivity history = follow(ProfitHistoryActivity.class);
		ListView list = list(history, R.id.profit_history_list);
		// The three rows are one header, the month heading and the single day's profit.
		waitFor("the profit rows", () -> list.getCount() == 3);
		assertEquals("本月", ((TextView) row(list, 1)).getText().toString());
		assertEquals("本金20000元，年化4.50%", rowText(list, 2, R.id.title));
		assertEquals("+2.47", rowText(list, 2, R.id.profit));
	}

	@Test
	public void huoqiOperationRecordsFilterPayAndCancel() throws Exception {
		User u = customer("13800030007", "20000");
		buyHuoqi(u, 100, true);
		// The unpaid buy's order number is kept to check the payment screen's extra.
		String pending = buyHuoqi(u, 50, false);
		SelfHuoqiActivity huoqi = myHuoqi();
		click(huoqi, R.id.operation_record);
		OperationRecordActivity records = follow(OperationRecordActivity.class);
		ListView list = list(records.getSupportFragmentManager().findFragmentById(R.id.operation_record).getView(), R.id.operation_record);
		// One header and one further row come before the two buys; the unpaid buy is row 2 and the
		// paid buy is row 3.
		waitFor("two buys", () -> list.getCount() == 4);
		assertEquals("待付款", rowText(list, 2, R.id.status));
		assertEquals("认购成功", rowText(list, 3, R.id.status));
		// A completed buy has no arrow, so only the pending row expands into actions.
		assertEquals(View.GONE, row(list, 3).findViewById(R.id.arrow).getVisibility());

		tap(list, 2);
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.detail_action).getVisibility());
		click(row(list, 2).findViewById(R.id.pay_action));
		Intent pay = started(PaymentActivity.class);
		assertEquals(pending, pay.getStringExtra("orderNo"));
		// The payment screen gets the pending order number and product type "4".
		assertEquals("4", pay.getStringExtra("div"));

		click(row(list, 2).findViewById(R.id.cancel_action));
		waitFor("the cancelled buy", () -> "已取消".equals(rowText(list, 2, R.id.status)));
		assertEquals("订单已取消", toast());

		click(records, R.id.title_right);
		// The filter popup is taken from the application's most recent popup window and is reused
		// for the second choice.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(popup.getContentView().findViewById(R.id.redeem));
		// With no redemptions, only the header row is left and the empty view is shown.
		waitFor("no redemptions", () -> list.getCount() == 1);
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
		click(records, R.id.title_right);
		click(popup.getContentView().findViewById(R.id.buy));
		waitFor("the buys again", () -> list.getCount() == 4);
	}

	/** A huoqi buy cancelled once a second page is shown: the records start again from the first page, the buy marked cancelled. */
	@Test
	public void huoqiBuyCancelledAfterPagingReloadsTheFirstPage() throws Exception {
		User u = customer("13800030008", "20000");
		// Ten paid buys and one unpaid buy fill more than the first page.
		for (int i = 0; i < 10; i++)
			buyHuoqi(u, 1, true);
		buyHuoqi(u, 1, false);
		OperationRecordActivity records = launch(OperationRecordActivity.class);
		ListView list = list(records.getSupportFragmentManager().findFragmentById(R.id.operation_record).getView(), R.id.operation_record);
		waitFor("the first page", () -> list.getCount() == 12);
		pull(list, false);
		// The second page adds one row to the 12 of the first page.
		waitFor("the second page", () -> list.getCount() == 13);
		// The answer count is taken before the cancel so that the wait sees the reload it causes.
		int answered = answers("getTradeRecords");
		click(row(list, 2).findViewById(R.id.cancel_action));
		waitFor("the reload", () -> answers("getTradeRecords") > answered);
		// After the cancel the list holds the first page only, 12 rows, instead of both pages.
		assertEquals(12, list.getCount());
		assertEquals("已取消", rowText(list, 2, R.id.status));
	}

	// ---- rules and error paths ----

	@Test
	public void rechargeNeedsRealNameAndTheRightCode() throws Exception {
		loggedIn("13800030011");
		click(selfTab(), R.id.self_recharge);
		// A user without a real name is sent to authentication, with `fromPage` set to "1".
		assertEquals("1", started(RealnameAuthenticationActivity.class).getStringExtra("fromPage"));

		User u = customer("13800030012", "0");
		RechargeActivity recharge = launch(RechargeActivity.class);
		waitFor("the card", () -> text(recharge, R.id.bank_name).equals("工商银行"));
		type(recharge, R.id.recharge_amount, "300");
		press(recharge, R.id.recharge_action);
		enterCode(recharge, "");
		// An empty code is refused on the device with a prompt.
		assertEquals("请输入验证码", toast());
		press(recharge, R.id.recharge_action);
		enterCode(recharge, "13800030012", false);
		// A wrong code is refused by the backend; the screen stays and no money is credited.
		waitFor("the refusal", () -> "验证码错误".equals(toast()));
		assertFalse(recharge.isFinishing());
		assertEquals(0, u.balance.signum());
	}

	@Test
	public void withdrawWithAWrongTradePasswordGetsTheServerMessage() throws Exception {
		User u = customer("13800030013", "800");
		WithdrawActivity withdraw = launch(WithdrawActivity.class);
		waitFor("the card", () -> text(withdraw, R.id.bank_name).equals("工商银行"));
		type(withdraw, R.id.withdraw_amount, "100");
		type(withdraw, R.id.password, "wrong999");
		press(withdraw, R.id.withdraw_action);
		waitFor("the refusal", () -> "交易密码错误".equals(toast()));
		// After the refusal no result dialog tagged "df" is shown, and the button is enabled
		// again.
		assertNull(withdraw.getSupportFragmentManager().findFragmentByTag("df"));
		assertTrue(withdraw.findViewById(R.id.withdraw_action).isEnabled());
		assertEquals(new BigDecimal("800"), u.balance);
	}

	@Test
	public void redeemChecksAmountsAndTradePassword() throws Exception {
		User u = customer("13800030014", "10000");
		buyHuoqi(u, 100, true);
		RedeemActivity redeem = launch(RedeemActivity.class);
		// 100 copies of 100 give 10000 of redeemable principal.
		waitFor("the redeemable amounts", () -> text(redeem, R.id.redeem_total_principal).equals("10000"));
		type(redeem, R.id.redeem_principal, "10001");
		press(redeem, R.id.next);
		assertEquals("赎回本金金额不能超过可提本金金额", toast());
		type(redeem, R.id.redeem_principal, "");
		type(redeem, R.id.redeem_profit, "9.99");
		press(redeem, R.id.next);
		assertEquals("赎回收益金额不能超过可提收益金额", toast());
		type(redeem, R.id.redeem_principal, "0");
		type(redeem, R.id.redeem_profit, "0");
		press(redeem, R.id.next);
		// Each of the three refusals is a local check: too much principal, too much profit, then
		// both amounts zero.
		assertEquals("赎回金额不能全部为0", toast());
		settle();
		// `settle` lets any pending work finish so that `noneStarted` also covers late starts.
		noneStarted();

		type(redeem, R.id.redeem_principal, "100");
		// The click is made without `press`; the edit that follows happens before the looper
		// delivers the answer.
		redeem.findViewById(R.id.next).performClick(); // the answer waits for the looper
		type(redeem, R.id.redeem_principal, "300");
		RedeemConfirmActivity confirm = follow(RedeemConfirmActivity.class);
		// The confirm screen shows the amount sent with the request, not the amount typed
		// afterwards.
		assertEquals("the amount sent, not the later edit", "100", text(confirm, R.id.redeem_principal));
		type(confirm, R.id.redeem_password, "wrong999");
		press(confirm, R.id.ok);
		waitFor("the refusal", () -> "交易密码错误".equals(toast()));
		settle();
		noneStarted();
		// A wrong trade password on confirm leaves the balance at zero and opens no screen.
		assertEquals(0, u.balance.signum());
	}

	@Test
	public void aCodeResentThenCancelledLeavesBindAndRechargeUsable() throws Exception {
		certified("13800030015");
		selfTab();
		OpenRapidPaymentActivity bind = launch(OpenRapidPaymentActivity.class);
		waitFor("the bind form", () -> text(bind, R.id.name).equals("张三"));
		type(bind, R.id.card_number, "6222020000001234");
		type(bind, R.id.provincecity, "浙江 杭州");
		type(bind, R.id.phone, "13800030095");
		press(bind, R.id.open);
		// After a resent code is cancelled, the bind button must be usable again.
		resendThenCancel(bind, "appBindBankCard");
		assertTrue(bind.findViewById(R.id.open).isEnabled());

		customer("13800030016", "0");
		RechargeActivity recharge = launch(RechargeActivity.class);
		waitFor("the card", () -> text(recharge, R.id.bank_name).equals("工商银行"));
		type(recharge, R.id.recharge_amount, "300");
		press(recharge, R.id.recharge_action);
		// The recharge button must likewise be usable after a cancelled resend.
		resendThenCancel(recharge, "recharge");
		assertTrue(recharge.findViewById(R.id.recharge_action).isEnabled());
	}

	@Test
	public void withdrawAnsweredByALoginPageCanBeSentAgain() throws Exception {
		customer("13800030017", "800");
		WithdrawActivity withdraw = launch(WithdrawActivity.class);
		waitFor("the card", () -> text(withdraw, R.id.bank_name).equals("工商银行"));
		type(withdraw, R.id.withdraw_amount, "100");
		type(withdraw, R.id.password, TRADE);
		press(withdraw, R.id.withdraw_action);
		// The dialog's OK button is taken before the backend stops, so the click below sends the
		// withdrawal to the page that answers instead.
		View ok = dialog(withdraw).getView().findViewById(R.id.ok);
		// a Wi-Fi login page answers in the backend's place
		backend.stop();
		// The page listens on the backend's own port and answers any path with 200 and an HTML
		// body.
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(backend.siteUrl()).getPort()), 0);
		portal.createContext("/", x -> {
			byte[] page = "<html>请先登录</html>".getBytes("UTF-8");
			x.sendResponseHeaders(200, page.length);
			x.getResponseBody().write(page);
			x.close();
		});
		portal.start();
		try {
			click(ok);
			waitFor("the failed withdrawal", () -> answers("withdraw") == 1);
		} finally {
			portal.stop(0);
			// The page is stopped and the backend started again in `finally`, so later tests have
			// their backend back.
			StubBackend.start();
		}
		assertFalse(withdraw.isFinishing());
		// An HTML answer fails the withdrawal, but the screen stays open with its button enabled
		// for another try.
		assertTrue(withdraw.findViewById(R.id.withdraw_action).isEnabled());
	}

	// ---- helpers ----

	/** Asks for a new code once the countdown of the activity's SMS dialog is over, then cancels the dialog when the code is sent. */
	private static void resendThenCancel(FragmentActivity activity, String path) {
		View dialog = dialog(activity).getView();
		TextView countDown = (TextView) dialog.findViewById(R.id.count_down);
		countDown.setText(R.string.reget_auth_code); // its 60 s are over
		click(countDown);
		// Two answers count the first code and the one asked for again.
		waitFor("the new code", () -> answers(path) == 2);
		// The cancel is clicked only after the resent code has been answered.
		click(dialog.findViewById(R.id.cancel));
	}

	/** My huoqi, reached from the self tab, its holding loaded. */
	private static SelfHuoqiActivity myHuoqi() {
		click(selfTab(), R.id.huoqi);
		SelfHuoqiActivity huoqi = follow(SelfHuoqiActivity.class);
		waitFor("the holding", () -> text(huoqi, R.id.huoqi_amount).length() > 0);
		return huoqi;
	}

	/** A huoqi buy of the user, paid from the balance or left unpaid; its order number. */
	private String buyHuoqi(User u, int copies, boolean pay) throws Exception {
		// Each copy costs 100, so 200 copies give an amount of "20000".
		String amount = String.valueOf(copies * 100);
		String no = postAs(u.token, "generateJrcOrderApp.app", "prdId", "401", "prdNo", "JR401", "buyCopies", String.valueOf(copies), "investAmount", amount)
				.getString("orderNo");
		// Only a paid buy is settled from the balance with the trade password; an unpaid one stays
		// pending.
		if (pay)
			postAs(u.token, "payJrcOrderApp.app", "orderNo", no, "payMethod", "余额支付", "amount", amount, "payPwd", TRADE);
		return no;
	}

	private static String rowText(ListView list, int position, int id) {
		return text(row(list, position), id);
	}

	/** Clicks a button that must be enabled, as a finger could. */
	private static void press(Activity activity, int id) {
		// A disabled button fails the test here instead of being clicked.
		assertTrue(activity.findViewById(id).isEnabled());
		click(activity, id);
	}
}
