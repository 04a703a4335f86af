// Stand-in for the app's backend (not the real server): the huoqi (current account) holding, its daily profit, trade records and redemption.
package com.fentelor.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class HuoqiApi {
	final ProductApi productApi;

	HuoqiApi(ProductApi productApi) {
		this.productApi = productApi;
	}

	static void register(StubBackend backend, ProductApi productApi) {
		HuoqiApi h = new HuoqiApi(productApi);
		backend.on("jrcCustomerAccountApp.app?init", StubBackend.login(h::init));
		backend.on("jrcCustomerAccountApp.app?getDayProfitRecords", StubBackend.login(h::dayProfits));
		backend.on("jrcCustomerAccountApp.app?getTradeRecords", StubBackend.login(h::tradeRecords));
		backend.on("redeemApp.app?redeemApplyInit", StubBackend.login(h::redeemInit));
		backend.on("redeemApp.app?redeemApply", StubBackend.login(c -> h.redeem(c, false)));
		backend.on("redeemApp.app?redeem", StubBackend.login(c -> h.redeem(c, true)));
	}

	/** Principal held at the given time: paid huoqi buys less redeemed principal. */
	BigDecimal holding(User u, long time) {
		BigDecimal sum = BigDecimal.ZERO;
		for (ProductApi.Order o : productApi.orders)
			if (o.user == u && o.ptDiv() == 4 && "S".equals(o.status) && o.paid.getTime() <= time)
				sum = o.redeem ? sum.subtract(o.amount) : sum.add(o.amount);
		return sum;
	}

	/** One row a day, newest first, from the first paid buy to today: the holding at the day's end and its day of interest. */
	List<JSONObject> profits(User u) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		long first = Long.MAX_VALUE;
		for (ProductApi.Order o : productApi.orders)
			if (o.user == u && o.ptDiv() == 4 && "S".equals(o.status))
				first = Math.min(first, o.paid.getTime());
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 23);
		day.set(Calendar.MINUTE, 59);
		day.set(Calendar.SECOND, 59);
		BigDecimal rate = ProductApi.rateOf(productApi.first(4));
		for (; day.getTimeInMillis() >= first; day.add(Calendar.DATE, -1)) {
			BigDecimal amount = holding(u, day.getTimeInMillis());
			list.add(new JSONObject().put("currentDate", ProductApi.date("yyyy-MM-dd", day.getTimeInMillis())).put("totalAmount", AccountApi.money(amount))
					.put("currentRate", rate.toPlainString()).put("currentProfit", AccountApi.money(ProductApi.interest(rate, amount, 1, 36500))));
		}
		return list;
	}

	/** Profit earned and not yet redeemed. */
	BigDecimal profit(User u) throws Exception {
		BigDecimal sum = BigDecimal.ZERO;
		for (JSONObject p : profits(u))
			sum = sum.add(new BigDecimal(p.getString("currentProfit")));
		for (ProductApi.Order o : productApi.orders)
			if (o.user == u && o.redeem)
				sum = sum.subtract(o.profit);
		return sum;
	}

	Reply init(Call c) throws Exception {
		List<JSONObject> days = profits(c.user);
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject p : days)
			total = total.add(new BigDecimal(p.getString("currentProfit")));
		return Reply.ok().attr("totalAmount", AccountApi.money(holding(c.user, Long.MAX_VALUE))).attr("totalProfit", AccountApi.money(total))
				.attr("yesterdayProfit", days.size() > 1 ? days.get(1).getString("currentProfit") : "0.00");
	}

	Reply dayProfits(Call c) throws Exception {
		return Reply.ok().attr("dayProfitList", ProductApi.page(profits(c.user), c.param("pageNo")));
	}

	Reply tradeRecords(Call c) throws Exception {
		String type = c.param("type");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (ProductApi.Order o : productApi.orders)
			if (o.user == c.user && o.ptDiv() == 4 && ("1".equals(type) ? !o.redeem : "2".equals(type) ? o.redeem : true))
				list.add(new JSONObject().put("orderNo", o.no).put("createTimeStr", ProductApi.date("yyyy-MM-dd HH:mm:ss", o.time.getTime()))
						.put("type", o.redeem ? "2" : "1").put("amount", AccountApi.money(o.amount.add(o.profit)))
						.put("status", o.redeem ? "2" : "U".equals(o.status) ? "1" : "S".equals(o.status) ? "2" : "3")
						.put("statusName", o.redeem ? "已到账" : "U".equals(o.status) ? "待付款" : "S".equals(o.status) ? "认购成功" : "已取消").put("canPay", "U".equals(o.status)));
		List<JSONObject> page = ProductApi.page(list, c.param("pageNo"));
		return Reply.ok().attr("jrcTradeInfoList", page).attr("startIndex", String.valueOf(ProductApi.parse(c.param("pageNo")) * 10 + page.size()));
	}

	Reply redeemInit(Call c) throws Exception {
		return Reply.ok().attr("redeemParam", productApi.backend.data.getJSONObject("redeemParam"))
				.attr("canRedeemAmount", String.valueOf(holding(c.user, Long.MAX_VALUE).intValue())).attr("canRedeemProfitAmount", AccountApi.money(profit(c.user)));
	}

	/** Checks a redemption (apply) or makes it (redeem, with the trade password): principal and profit go back to the balance. */
	Reply redeem(Call c, boolean done) throws Exception {
		BigDecimal amount = number(c.param("amount")), profit = number(c.param("profit")), today = BigDecimal.ZERO;
		JSONObject rp = productApi.backend.data.getJSONObject("redeemParam");
		int count = 0;
		String day = User.now("yyyy-MM-dd");
		for (ProductApi.Order o : productApi.orders)
			if (o.user == c.user && o.redeem && ProductApi.date("yyyy-MM-dd", o.time.getTime()).equals(day)) {
				count++;
				today = today.add(o.amount);
			}
		if (amount.signum() < 0 || profit.signum() < 0 || amount.add(profit).signum() <= 0)
			return Reply.fail("请输入赎回金额");
		if (amount.compareTo(holding(c.user, Long.MAX_VALUE)) > 0)
			return Reply.fail("赎回本金超过可赎回本金");
		if (profit.compareTo(profit(c.user)) > 0)
			return Reply.fail("赎回收益超过可赎回收益");
		if (amount.compareTo(new BigDecimal(rp.getInt("limitAmountEveryTime"))) > 0)
			return Reply.fail("单笔赎回不能超过" + rp.getInt("limitAmountEveryTime") + "元");
		if (count >= rp.getInt("redeemCntDay") || today.add(amount).compareTo(new BigDecimal(rp.getInt("limitAmountDay"))) > 0)
			return Reply.fail("已超过今日赎回限制");
		if (!done)
			return Reply.ok();
		if (c.param("payPwd") == null || !c.param("payPwd").equals(c.user.tradePassword))
			return Reply.fail("交易密码错误");
		ProductApi.Order o = new ProductApi.Order(User.now("yyyyMMddHHmmss") + "R" + productApi.orders.size(), c.user, productApi.first(4), 0, amount);
		o.redeem = true;
		o.profit = profit;
		o.status = "S";
		o.paid = o.time;
		productApi.orders.add(0, o);
		c.user.balance = c.user.balance.add(amount).add(profit);
		c.user.flow("活期赎回", "+", amount.add(profit), "4").put("redeem", true); // money back, not profit: AccountApi.sum skips it
		return Reply.ok("赎回成功");
	}

	static BigDecimal number(String s) {
		return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
	}
}
