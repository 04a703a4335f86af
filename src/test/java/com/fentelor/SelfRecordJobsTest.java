/*
 * Drives each record screen reached from the self tab against the test backend and checks the rows
 * it shows, flattened to "|"-joined text by rows and texts. Each test first makes the records it
 * needs, either through the backend's HTTP paths (funded, order, pay, post) or by editing the
 * User's lists directly, and then opens the screen through the self menu or launch. It then waits
 * for the list, since loading is asynchronous. Filters go through pick (the title's 分类 popup) and
 * reloads through pull, and request counts (answers, requests) tell when a reply came in even if
 * the rows did not change.
 */
package com.fentelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentelor.base.util.Constant;
import com.fentelor.base.util.Storage;
import com.fentelor.stub.User;
import com.fentelor.view.product.PaymentActivity;
import com.fentelor.view.self.MonthProfitActivity;
import com.fentelor.view.self.detail.CouponActivity;
import com.fentelor.view.self.detail.FundFlowActivity;
import com.fentelor.view.self.detail.IntegralQueryActivity;
import com.fentelor.view.self.detail.LotteryRecordActivity;
import com.fentelor.view.self.detail.OrderRecordActivity;
import com.fentelor.view.self.detail.RecommendActivity;
import com.fentelor.view.self.dingqi.SelfDingqiActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * My dingqi with its order records, balance profit by month, fund flow,
 * coupons, prize records, referral rebates and points history, each from the self tab through its
 * screens. Records of earlier jobs (recharges, buys, withdrawals) are made over the stand-in's HTTP
 * paths, or put in its state where no job of the app makes them.
 */
public class SelfRecordJobsTest extends AppTestBase {

	@Test
	public void dingqiTotalsThenOrderRecordsFilteredCancelOneAndPayAnother() throws Exception {
		// funded gives a 5000 balance, so the order paid below can be paid from the balance.
		funded("13800050001");
		String paid = order("101", 2), kept = order("301", 1);
		order("201", 1);
		// Only this dingqi order is paid, and the other two stay unpaid; the 200.00 total below is
		// its two copies at 100.00 each, the price the fund flow test shows for one copy of 101.
		pay(paid, "");
		pay(post("generateJrcOrderApp.app", "prdId", "401", "buyCopies", "3").getString("orderNo"), ""); // huoqi, not dingqi
		click(selfTab(), R.id.dingqi);
		SelfDingqiActivity dingqi = follow(SelfDingqiActivity.class);
		waitFor("the dingqi totals", () -> !text(dingqi, R.id.dingqi_amount).isEmpty());
		assertEquals("200.00", text(dingqi, R.id.dingqi_amount));
		assertEquals("0.00", text(dingqi, R.id.dingqi_earnings));

		click(dingqi, R.id.order_record);
		OrderRecordActivity records = follow(OrderRecordActivity.class);
		ListView list = list(records, R.id.order_list);
		// Four rows are the 本月 month heading plus the three dingqi orders; the paid huoqi order is
		// not listed here.
		waitFor("the three orders", () -> rows(list).size() == 4);
		assertEquals("本月", rows(list).get(0));
		pick(records, R.id.pay_wait);
		// The unpaid filter leaves the heading and the two unpaid orders, so the paid 银票宝1号 is
		// gone.
		waitFor("the unpaid orders only", () -> rows(list).size() == 3);
		assertFalse(rows(list).toString().contains("银票宝1号"));
		assertTrue(rows(list).get(1).contains("未付款"));

		// Cancelling removes the row from the unpaid view, leaving the heading and the other
		// unpaid order.
		click(row(list, "企业周转贷").findViewById(R.id.cancel_action));
		waitFor("the cancelled order gone", () -> rows(list).size() == 2);
		assertEquals("订单已取消", toast());
		assertTrue(rows(list).get(1).contains("车贷通1号"));

		click(row(list, "车贷通1号").findViewById(R.id.pay_action));
		Intent payment = started(PaymentActivity.class);
		assertEquals(kept, payment.getStringExtra("orderNo"));
		// The pay action opens PaymentActivity with the kept order's number rather than paying in
		// place.
		assertEquals("3", payment.getStringExtra("div"));

		// Under this filter the row count can match the one before it, so the test waits on the
		// reply count instead of the size.
		int answered = answers("getRecords");
		pick(records, R.id.trade_success);
		waitFor("the paid orders", () -> answers("getRecords") > answered);
		assertEquals("the cancelled order left out", 2, rows(list).size());
		assertTrue(rows(list).get(1).contains("银票宝1号"));
	}

	@Test
	public void balanceProfitByMonthWithItsIntroPage() throws Exception {
		User u = loggedIn("13800050002");
		LocalDateTime earlier = LocalDateTime.now().minusMonths(1);
		u.flow("还款", "+", new BigDecimal("30.00"), "4");
		// Moves the 30.00 repayment to the end of the list, back-dated one month; replacing 'T'
		// turns LocalDateTime's text into the space-separated form in_time uses.
		u.fundFlows.add(u.fundFlows.remove(0).put("in_time", earlier.toString().replace('T', ' ')));
		u.flow("还款", "+", new BigDecimal("60.00"), "4");
		click(selfTab(), R.id.balance);
		MonthProfitActivity profit = follow(MonthProfitActivity.class);
		ListView list = (ListView) profit.findViewById(R.id.month_profit);
		waitFor("two months", () -> list.getAdapter() != null);
		List<String> rows = rows(list);
		assertEquals(2, rows.size());
		// substring(0, 7) of the ISO text is yyyy-MM, so the newest month must come first with its
		// 60.00.
		assertTrue(rows.get(0), rows.get(0).startsWith(LocalDateTime.now().toString().substring(0, 7)) && rows.get(0).endsWith("|+60.00"));
		assertTrue(rows.get(1), rows.get(1).startsWith(earlier.toString().substring(0, 7)) && rows.get(1).endsWith("|+30.00"));
		// The balance shown is the sum of both months, 30.00 + 60.00.
		assertEquals("90.00", text(profit, R.id.balance));

		click(profit, R.id.title);
		DialogFragment intro = dialog(profit);
		assertTrue(intro.isAdded());
		WebView page = (WebView) intro.getView().findViewById(R.id.message);
		assertEquals("file:///android_asset/balance_intro.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void fundFlowShowsEarlierRechargeBuyAndWithdrawByMonthAndFilters() throws Exception {
		User u = funded("13800050003");
		pay(order("101", 1), "");
		post("appWithdraw.app?withdraw", "bankCardId", u.card.getString("cardId"), "payPwd", TRADE, "amount", "300");
		// Back-dating the recharge gives it its own month heading, so the list reads 本月, withdraw,
		// buy, then 2025-01月 and the recharge: five rows.
		for (JSONObject f : u.fundFlows)
			if ("充值".equals(f.getString("memo")))
				f.put("in_time", "2025-01-05 09:00:00"); // the recharge, made long before
		FundFlowActivity flow = menu(0, FundFlowActivity.class);
		ListView list = list(flow, R.id.fundflow_list);
		waitFor("the fund flow", () -> rows(list).size() == 5);
		List<String> rows = rows(list);
		assertEquals("本月", rows.get(0));
		assertTrue(rows.get(1), rows.get(1).startsWith("提现|") && rows.get(1).endsWith("|-300.00"));
		assertTrue(rows.get(2), rows.get(2).startsWith("购买银票宝1号|") && rows.get(2).endsWith("|-100.00"));
		assertEquals("2025-01月", rows.get(3));
		assertTrue(rows.get(4), rows.get(4).startsWith("充值|") && rows.get(4).endsWith("|+5000.00"));

		pick(flow, R.id.recharge);
		waitFor("the recharges only", () -> rows(list).size() == 2);
		assertTrue(rows(list).get(1).startsWith("充值|"));
		pick(flow, R.id.payment);
		// No flow of this kind exists, so the list must show its empty image rather than rows.
		waitFor("no repayments", () -> rows(list).isEmpty());
		assertEmptyImage(list, R.drawable.self_no_fund);
	}

	@Test
	public void couponsListedThenReloadedAfterOneIsUsed() throws Exception {
		funded("13800050004");
		CouponActivity coupons = menu(1, CouponActivity.class);
		ListView list = list(coupons, R.id.coupon_list);
		// The new customer's welcome coupons give six rows, none of them used yet.
		waitFor("the welcome coupons", () -> rows(list).size() == 6);
		assertTrue(rows(list).toString(), rows(list).get(2).contains("10元|满1000元可用|类别：现金券"));
		assertFalse(rows(list).toString().contains("已使用"));

		String cash = null;
		// Takes the id of the first 现金券 in the server's list; the cash == null test keeps later
		// matches from overwriting it.
		JSONArray all = post("appDcoupon.app?dcouponList", "pageNo", "0").getJSONArray("dcouponList");
		for (int i = 0; i < all.length(); i++)
			if (cash == null && "现金券".equals(all.getJSONObject(i).getString("type")))
				cash = all.getJSONObject(i).getString("id");
		pay(order("202", 1), cash);
		pull(list, true);
		waitFor("the used coupon", () -> rows(list).get(2).contains("已使用"));
		// The used coupon stays in the list with its mark, so the count is still six.
		assertEquals(6, rows(list).size());
	}

	@Test
	public void prizeRecordsPagedByPullingUp() throws Exception {
		User u = loggedIn("13800050005");
		for (int i = 1; i <= 10; i++)
			u.prizes.add(0, new JSONObject().put("source", "幸运抽奖").put("content", "奖品" + i).put("createTime", "2026-12-0" + (i % 9 + 1)));
		LotteryRecordActivity prizes = menu(2, LotteryRecordActivity.class);
		ListView list = list(prizes, R.id.lottery_list);
		waitFor("the first page", () -> rows(list).size() == 10);
		assertTrue(rows(list).get(0).startsWith("幸运抽奖|奖品10|"));
		// Pulling up asks for the next page, which holds the one prize the user already had, so
		// its row follows the ten added ones.
		pull(list, false);
		waitFor("the next page", () -> rows(list).size() == 11);
		assertTrue(rows(list).get(10).startsWith("注册有礼|新手专享优惠券礼包|"));
	}

	@Test
	public void referralRebatesEmptyThenReloadedByPullingDown() throws Exception {
		User u = loggedIn("13800050006");
		RecommendActivity rebates = menu(3, RecommendActivity.class);
		ListView list = list(rebates, R.id.recommend_list);
		// An empty list never changes its row count, so the wait is for the empty view being set.
		waitFor("the empty image", () -> list.getEmptyView() != null);
		assertEmptyImage(list, R.drawable.self_no_lottery_record);
		u.rebates.add(new JSONObject().put("phone", "138****0099").put("content", "推荐返利 20元现金券").put("createTime", "2026-12-01"));
		pull(list, true);
		waitFor("the rebate", () -> rows(list).size() == 1);
		assertEquals("138****0099|推荐返利 20元现金券|2026-12-01", rows(list).get(0));
		// Once rows arrive, the empty image is hidden rather than removed.
		assertEquals(View.GONE, list.getEmptyView().getVisibility());
	}

	@Test
	public void pointsHistoryFilteredByEarnedAndSpent() throws Exception {
		User u = loggedIn("13800050007");
		IntegralQueryActivity points = menu(4, IntegralQueryActivity.class);
		ListView list = list(points, R.id.integral_list);
		// Two rows, the second being the registration's +100 points.
		waitFor("the registration points", () -> rows(list).size() == 2);
		assertTrue(rows(list).get(1), rows(list).get(1).startsWith("注册|") && rows(list).get(1).endsWith("|+100"));
		pick(points, R.id.exchange);
		waitFor("nothing spent", () -> rows(list).isEmpty());
		assertEmptyImage(list, R.drawable.self_no_integration);

		// A row with an empty integrationType and an exchangeType set is shown as points spent,
		// -30.
		u.integrations.add(0, new JSONObject().put("createTimeStr", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16))
				.put("integration", "30").put("integrationType", "").put("exchangeType", "5"));
		pull(list, true);
		waitFor("the points spent", () -> rows(list).size() == 2);
		assertTrue(rows(list).get(1), rows(list).get(1).startsWith("抽奖|") && rows(list).get(1).endsWith("|-30"));
		pick(points, R.id.achieve);
		// Switching back to earned drops the spent row while keeping the count at two.
		waitFor("the points earned", () -> !rows(list).toString().contains("抽奖"));
		assertEquals(2, rows(list).size());
	}

	/** A pay tap on an order that was cancelled elsewhere gets the server's message and opens nothing. */
	@Test
	public void payingAnOrderCancelledElsewhereGetsTheServersMessage() throws Exception {
		funded("13800050008");
		String no = order("102", 1);
		OrderRecordActivity records = launch(OrderRecordActivity.class);
		ListView list = list(records, R.id.order_list);
		waitFor("the order", () -> rows(list).size() == 2);
		// Cancelling through the backend after the list loaded leaves the row's pay button on
		// screen, pointing at an order the server no longer accepts.
		post("appCancelOrder.app", "orderNo", no);
		click(row(list, "新手专享银票").findViewById(R.id.pay_action));
		waitFor("the message", () -> "订单不存在或已处理".equals(toast()));
		noneStarted();
	}

	/**
	 * Paging: a short page ends it; a filter opens it again; a full page followed by an empty one
	 * keeps the rows, shows no empty image and asks no more.
	 */
	@Test
	public void fundFlowPagingAcrossFilters() throws Exception {
		User u = loggedIn("13800050009");
		// Added first, the withdrawal is the oldest flow, so it sits past the first page of ten
		// recharges.
		u.flow("提现", "-", new BigDecimal(50), "2");
		for (int i = 0; i < 10; i++)
			u.flow("充值", "+", new BigDecimal(100 + i), "1");
		FundFlowActivity flow = launch(FundFlowActivity.class);
		ListView list = list(flow, R.id.fundflow_list);
		// Eleven rows are the month heading plus a page of ten; the second page brings the
		// withdrawal as row 12.
		waitFor("a full page", () -> rows(list).size() == 11);
		pull(list, false);
		waitFor("the last row", () -> rows(list).size() == 12);
		assertTrue(rows(list).get(11).endsWith("|-50.00"));

		pick(flow, R.id.recharge);
		waitFor("the recharges", () -> rows(list).size() == 11);
		pull(list, false);
		// Four requests: the first page and the second page unfiltered, then the first page and
		// the empty second page under the recharge filter.
		waitFor("the next page answered", () -> answers("sinaTradeList") == 4);
		assertEquals(11, rows(list).size());
		assertNull(list.getEmptyView());
		pull(list, false);
		settle();
		// After an empty page a further pull sends nothing, so the count stays four.
		assertEquals(4, requests("sinaTradeList"));
	}

	/** A finger's tap on the title's 分类 button closes the menu it opened, on the fund flow and the order records. */
	@Test
	public void categoryButtonClosesItsMenu() throws Exception {
		loggedIn("13800050010");
		// The same three taps run on both screens: open, close, open again, so the popup must
		// toggle each time rather than reopen.
		for (Activity screen : new Activity[] { launch(FundFlowActivity.class), launch(OrderRecordActivity.class) }) {
			tapTitleRight(screen);
			PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(menu.isShowing());
			tapTitleRight(screen);
			assertFalse(screen.getLocalClassName(), menu.isShowing());
			tapTitleRight(screen);
			assertTrue(menu.isShowing());
		}
	}

	/** An order cancelled once a second page is shown: the records start again from the first page, the order marked cancelled. */
	@Test
	public void orderCancelledAfterPagingReloadsTheFirstPage() throws Exception {
		funded("13800050011");
		for (int i = 0; i < 11; i++)
			pay(order("101", 1), "");
		order("301", 1);
		OrderRecordActivity records = launch(OrderRecordActivity.class);
		ListView list = list(records, R.id.order_list);
		// Twelve orders were made; a page of ten plus the pull header and the 本月 heading makes
		// twelve, and the second page adds the other two.
		waitFor("the first page", () -> list.getCount() == 12); // with the pull header and 本月
		pull(list, false);
		waitFor("the second page", () -> list.getCount() == 14);
		int answered = answers("getRecords");
		// Position 2 is the first order after the header and heading, the unpaid 301 order;
		// getView builds its row because the attached one is scrolled off.
		click(list.getAdapter().getView(2, null, list).findViewById(R.id.cancel_action)); // the newest order's row, scrolled off
		waitFor("the reload", () -> answers("getRecords") > answered);
		// The reload shows the first page again, twelve entries, with the same order now marked
		// cancelled.
		assertEquals(12, list.getCount());
		Map<?, ?> first = (Map<?, ?>) list.getItemAtPosition(2);
		assertEquals("车贷通1号", first.get("title"));
		assertEquals("已取消", first.get("status"));
	}

	/**
	 * A pull the stand-in refuses (the session ended elsewhere) ends the pull: the next one is sent,
	 * and a page that did not come is asked again. Coupons, fund flow, points, order records.
	 */
	@Test
	public void pullingAgainAfterARefusedPull() throws Exception {
		User u = funded("13800050012");
		for (int i = 0; i < 11; i++)
			u.flow("充值", "+", new BigDecimal(100 + i), "1");
		for (int i = 0; i < 10; i++)
			u.integrations.add(0, new JSONObject().put("createTimeStr", LocalDateTime.now().toString().replace('T', ' ').substring(0, 16))
					.put("integration", "5").put("integrationType", "4").put("exchangeType", ""));

		ListView coupons = list(launch(CouponActivity.class), R.id.coupon_list);
		waitFor("the coupons", () -> rows(coupons).size() == 6);
		refusedPull(u, coupons, true, "dcouponList");
		int answered = answers("dcouponList");
		// The refused pull must not leave the list stuck, so a second pull down sends a new
		// request.
		pull(coupons, true);
		waitFor("the coupons again", () -> answers("dcouponList") > answered);

		ListView flows = list(launch(FundFlowActivity.class), R.id.fundflow_list);
		waitFor("a full page", () -> rows(flows).size() == 11);
		refusedPull(u, flows, false, "sinaTradeList");
		// After a refused pull up the same page is asked for again, and its rows arrive.
		pull(flows, false);
		waitFor("the next page", () -> rows(flows).size() == 13);
		assertTrue(rows(flows).get(11), rows(flows).get(11).startsWith("充值|") && rows(flows).get(11).endsWith("|+100.00"));

		ListView points = list(launch(IntegralQueryActivity.class), R.id.integral_list);
		waitFor("a full page", () -> rows(points).size() == 11);
		refusedPull(u, points, false, "appIntergRecordsData");
		pull(points, false);
		waitFor("the next page", () -> rows(points).size() == 13);
		assertTrue(rows(points).get(11), rows(points).get(11).startsWith("实名|"));

		ListView orders = list(launch(OrderRecordActivity.class), R.id.order_list);
		waitFor("no orders", () -> orders.getEmptyView() != null);
		refusedPull(u, orders, true, "getRecords");
		int asked = answers("getRecords");
		pull(orders, true);
		waitFor("the orders again", () -> answers("getRecords") > asked);
	}

	// --- helpers: the self tab's menu, lists and the stand-in's paths ---

	/** A finger's tap on the title's right button, through the activity as the screen delivers it; then a moment passes. */
	static void tapTitleRight(Activity activity) {
		// Measuring and laying out the decor view at a fixed 480 by 1600 gives the button a size
		// and a window position, which the touch coordinates need.
		View root = activity.getWindow().getDecorView(), button = activity.findViewById(R.id.title_right);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// The touch lands on the centre of the button.
		float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down, then up 50 ms later, both passed to the activity so the touch goes through the
		// same dispatch path as a real one.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling the main looper for 100 ms runs the handlers the tap posted before the caller
		// checks the popup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Pulls the list while the stand-in refuses the user's session (ended elsewhere), waits for the refusal, then gives the session back. */
	static void refusedPull(User u, ListView list, boolean down, String path) {
		// The real token is kept so that it can be put back once the refusal has been counted.
		String token = u.token;
		u.token = "ended elsewhere";
		// The count is read before the pull so the wait stops on this pull's reply, not an earlier
		// one.
		int answered = answers(path);
		pull(list, down);
		waitFor("the refusal", () -> answers(path) > answered);
		u.token = token;
	}

	/** The screen cls that row of the self tab's menu opens. */
	static <T extends Activity> T menu(int row, Class<T> cls) {
		// Taps the given position of the self tab's menu list, then follows the activity it
		// starts.
		tap((ListView) selfTab().findViewById(R.id.self_menu), row);
		return follow(cls);
	}

	/** Taps the title's 分类 button, then the entry of its popup. */
	static void pick(Activity activity, int entry) {
		click(activity, R.id.title_right);
		// Takes the popup most recently shown by the app, the one the title button just opened.
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
	}

	/** The list's rows (pull header left out), each as its texts joined by "|". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Starting at the header count skips the pull header; checking the adapter every pass
		// gives an empty list before the adapter is set.
		for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			rows.add(texts(row(list, i)));
		return rows;
	}

	/**
	 * Returns the first row whose joined texts contain text, and fails the test when none does.
	 */
	static View row(ListView list, String text) {
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++)
			if (texts(row(list, i)).contains(text))
				return row(list, i);
		throw new AssertionError("no row with " + text);
	}

	/**
	 * Flattens a view tree in child order: a GONE view counts as empty, a TextView gives its text,
	 * and any other non-group view gives nothing.
	 */
	static String texts(View v) {
		if (v.getVisibility() == View.GONE)
			return "";
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = texts(((ViewGroup) v).getChildAt(i));
			// A separator is added only between two non-empty texts, so children "A", "" and "B"
			// give "A|B" with no doubled bar.
			s.append(s.length() > 0 && !t.isEmpty() ? "|" : "").append(t);
		}
		return s.toString();
	}

	static void assertEmptyImage(ListView list, int drawable) {
		// The list's empty view must be an ImageView that is visible and was made from the given
		// drawable resource.
		ImageView empty = (ImageView) list.getEmptyView();
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(drawable, shadowOf(empty.getDrawable()).getCreatedFromResId());
	}

	/** Posts to the stand-in as the logged-in user; returns the answer's attributes. */
	JSONObject post(String path, String... kv) throws Exception {
		// Sends the token the app has stored, so the request runs as whoever is logged in within
		// the app.
		return postAs(Storage.get(Constant.AUTHORITY_TOKEN, ""), path, kv);
	}

	/** A customer (real name, a bound card) with a 5000 recharge, through the stand-in's paths. */
	User funded(String phone) throws Exception {
		User u = customer(phone, "0");
		// The recharge returns a ticket and outTradeNo, which the advance step must send back with
		// the SMS code the backend issued for this phone.
		JSONObject r = post("appRecharge.app?recharge", "bankCardId", u.card.getString("cardId"), "amount", "5000");
		post("appRecharge.app?rechargeAdvance", "ticket", r.getString("ticket"), "outTradeNo", r.getString("outTradeNo"), "codeNum",
				backend.accounts.smsCode(u.phone));
		return u;
	}

	String order(String prdId, int copies) throws Exception {
		// Creates an unpaid order and returns its number; nothing is charged until pay.
		return post("appGenOrder.app", "prdId", prdId, "buyCopies", String.valueOf(copies)).getString("orderNo");
	}

	void pay(String orderNo, String coupon) throws Exception {
		// Pays from the balance with the trade password; an empty coupon id means no coupon.
		post("appEnsurePay.app", "orderNo", orderNo, "tradePasswd", TRADE, "payMethod", "余额支付", "docuponId", coupon);
	}
}
