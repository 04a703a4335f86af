// Stand-in for the app's backend (not the real server): products, orders, payment (balance, or card with an SMS step), coupons, order records and the fund-flow list.
package com.fentelor.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.fentelor.stub.AccountApi.money;
import static com.fentelor.stub.StubBackend.login;

public class ProductApi {
	static final long DAY = 24 * 3600 * 1000L;

	/** One order: a buy (status U unpaid, S paid, C cancelled) or, for huoqi, a redemption (redeem, paid at once). */
	static class Order {
		final String no;
		final User user;
		final JSONObject product;
		final int copies;
		final BigDecimal amount;
		BigDecimal earnings = BigDecimal.ZERO, profit = BigDecimal.ZERO;
		String status = "U", coupons = "", ticket;
		boolean redeem;
		final Date time = new Date();
		Date paid;

		Order(String no, User user, JSONObject product, int copies, BigDecimal amount) {
			this.no = no;
			this.user = user;
			this.product = product;
			this.copies = copies;
			this.amount = amount;
		}

		int ptDiv() {
			return product.optInt("ptDiv");
		}
	}

	final StubBackend backend;
	final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();
	/** All orders, newest first. */
	final List<Order> orders = new ArrayList<Order>();
	final Map<User, List<JSONObject>> coupons = new HashMap<User, List<JSONObject>>();
	private int seq;

	ProductApi(StubBackend backend) throws Exception {
		this.backend = backend;
		long now = System.currentTimeMillis();
		JSONArray all = backend.data.getJSONArray("products");
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = new JSONObject(all.getJSONObject(i).toString());
			int unit = p.getInt("investmentUnit"), amount = unit * p.getInt("issueOfCopies"), days = p.getInt("orderDay");
			long maturity = now + days * DAY;
			p.put("issueAmount", String.valueOf(amount)).put("billsDenominationStr", amount % 10000 == 0 ? amount / 10000 + "万元" : amount + "元")
					.put("saleStartTimeStr", String.valueOf(now - 2 * DAY)).put("saleEndTimeStr", String.valueOf(now + 5 * DAY))
					.put("billsMaturityDate", date("yyyy-MM-dd", maturity)).put("billRepaymentDate", String.valueOf(maturity))
					.put("publishTime", date("yyyy-MM-dd", now - 2 * DAY));
			if (p.getInt("ptDiv") == 9)
				p.put("fixedIncome", money(interest(rateOf(p), new BigDecimal(unit * p.getInt("minInvestmentCopies")), days, 36000)));
			p.put("scanItemsPath", backend.imageUrl("scan_" + p.getString("productNo") + ".png"));
			products.put(p.getString("id"), stock(p, 0));
		}
	}

	public static void register(StubBackend backend) throws Exception {
		ProductApi api = new ProductApi(backend);
		backend.on("appNewIndex.app", api::home);
		backend.on("appProduct.app?queryProductList", api::productList);
		backend.on("appProduct.app?queryProductInfo", api::productInfo);
		backend.on("appProduct.app?queryMayBuyCopies", c -> api.buyInfo(api.products.get(c.param("prdId"))));
		backend.on("jrcProductApp.app?refreshProduct", c -> api.buyInfo(api.products.get(c.param("productId"))));
		backend.on("appProduct.app?getPrdDespWords", api::despWords);
		backend.on("appProduct.app?getPrdCertifies", api::certifies);
		backend.on("appProduct.app?queryTyPrdInfo", api::trialInfo);
		backend.on("jrcProductApp.app?productDetail", api::huoqiDetail);
		backend.on("appGenOrder.app", login(api::genOrder));
		backend.on("generateJrcOrderApp.app", login(api::genOrder));
		backend.on("appGenTyOrder.app", login(api::genTrialOrder));
		backend.on("appCheckPaymentInfo.app", login(c -> api.check(c, false)));
		backend.on("orderPayCheckApp.app", login(c -> api.check(c, false)));
		backend.on("appCancelOrder.app", login(c -> api.check(c, true)));
		backend.on("cancelJrcOrderApp.app", login(c -> api.check(c, true)));
		backend.on("appPrePay.app", login(api::prePay));
		backend.on("orderPayInitApp.app", login(api::prePay));
		backend.on("appEnsurePay.app", login(api::ensurePay));
		backend.on("payJrcOrderApp.app", login(api::ensurePay));
		backend.on("appAdvancingPay.app", login(api::advancingPay));
		backend.on("jrcAdvanceRechargeApp.app", login(api::advancingPay));
		backend.on("appPayRes.app", login(api::payResult));
		backend.on("jrcOrderPayResultApp.app", login(api::payResult));
		backend.on("appTradeInfo.app?getRecords", login(api::orderRecords));
		backend.on("appTradeInfo.app?sinaTradeList", login(api::fundFlows));
		backend.on("appDcoupon.app?dcouponList", login(api::couponList));
		backend.on("appEarnings.app?queryTotalAmount", login(api::dingqiTotals));
		HuoqiApi.register(backend, api);
	}

	Reply home(Call c) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>(), banners = new ArrayList<JSONObject>();
		for (JSONObject p : products.values())
			if ("1".equals(p.optString("isRecommend")))
				list.add(p);
		JSONArray all = backend.data.getJSONArray("banners");
		for (int i = 0; i < all.length(); i++)
			banners.add(new JSONObject().put("image", backend.imageUrl(all.getJSONObject(i).getString("image"))).put("url", backend.siteUrl() + all.getJSONObject(i).getString("url")));
		return Reply.ok().attr("products", list).attr("banners", banners);
	}

	Reply productList(Call c) throws Exception {
		List<String> divs = Arrays.asList("1".equals(c.param("productType")) ? new String[] { "1", "9" } : new String[] { c.param("productType") });
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject p : products.values())
			if (divs.contains(p.getString("ptDiv")))
				list.add(p);
		return Reply.ok().attr("productList", page(list, c.param("pageNo")));
	}

	Reply productInfo(Call c) throws Exception {
		JSONObject p = products.get(c.param("productId"));
		if (p == null)
			return Reply.fail("产品不存在");
		int top = p.optInt("limitTop");
		return Reply.ok().attr("product", p).attr("limitTop", String.valueOf(top)).attr("limitCnt", String.valueOf(top - copiesOf(c.user, p)));
	}

	Reply buyInfo(JSONObject p) throws Exception {
		if (p == null)
			return Reply.fail("产品不存在");
		return Reply.ok().attr("selledPercent", String.valueOf(p.getInt("selledPercent"))).attr("pstate", p.getString("pstate")).attr("mayBuyCopies", p.getString("mayBuyCopiesInt"));
	}

	Reply despWords(Call c) throws Exception {
		JSONObject p = byNo(c.param("prdNo"));
		if (p == null)
			return Reply.fail("产品不存在");
		List<JSONObject> list = new ArrayList<JSONObject>();
		String[] rows = { "项目名称", p.getString("productName"), "借款方", p.getString("issuer"), "融资金额", p.getString("issueAmount") + "元", "年化收益率", p.getString("annualizedYield") + "%",
				"项目期限", p.getInt("orderDay") + "天", "资金用途", p.getString("capitalPurposes"), "保障方式", p.optString("guaranteeMode", p.optString("guaranteeType")) };
		for (int i = 0; i < rows.length; i += 2)
			list.add(new JSONObject().put("keyText", rows[i]).put("valueText", rows[i + 1]));
		return Reply.ok().attr("PrdDet", list);
	}

	Reply certifies(Call c) throws Exception {
		JSONArray names = backend.data.getJSONObject("certifies").optJSONArray(c.param("type")), list = new JSONArray();
		if (byNo(c.param("prdNo")) == null || names == null)
			return Reply.fail("没有证明材料");
		for (int i = 0; i < names.length(); i++)
			list.put(new JSONObject().put("keyText", names.getString(i)).put("valueText", backend.imageUrl(c.param("prdNo") + "_" + c.param("type") + "_" + (i + 1) + ".png")));
		return Reply.ok().obj(new JSONObject().put("Certifies", list));
	}

	Reply trialInfo(Call c) throws Exception {
		JSONObject p = first(9);
		return Reply.ok().attr("tyPrdInfo", p).attr("flg", c.user != null && copiesOf(c.user, p) > 0 ? "1" : "0");
	}

	Reply huoqiDetail(Call c) throws Exception {
		JSONObject p = c.param("productId") == null ? first(4) : products.get(c.param("productId"));
		return p == null ? Reply.fail("产品不存在") : Reply.ok().attr("product", p);
	}

	Reply genOrder(Call c) throws Exception {
		if (c.user.idNumber == null)
			return Reply.auth("2", "请先进行实名认证");
		JSONObject p = products.get(c.param("prdId"));
		if (p == null)
			return Reply.fail("产品不存在");
		int copies = parse(c.param("buyCopies")), top = p.optInt("limitTop");
		if (copies <= 0)
			return Reply.fail("购买份数不正确");
		for (Order o : orders)
			if (o.user == c.user && o.product == p && "U".equals(o.status))
				return Reply.fail("");
		if (copies > p.getInt("mayBuyCopiesInt"))
			return Reply.fail("可购买份数不足");
		if (top > 0 && copiesOf(c.user, p) + copies > top)
			return Reply.fail("本活动产品，个人最多可购买" + top + "份");
		Order o = order(c.user, p, copies);
		if (o.ptDiv() != 4)
			o.earnings = interest(rateOf(p), o.amount, p.getInt("orderDay"), 36000);
		return Reply.ok().attr("orderNo", o.no);
	}

	Reply genTrialOrder(Call c) throws Exception {
		JSONObject p = first(9);
		if (copiesOf(c.user, p) > 0)
			return Reply.fail("您已体验过体验标");
		Order o = order(c.user, p, p.getInt("minInvestmentCopies"));
		o.earnings = new BigDecimal(p.getString("fixedIncome"));
		o.status = "S";
		o.paid = new Date();
		return Reply.ok();
	}

	/** Check (cancel false) or cancel an unpaid order of the user. */
	Reply check(Call c, boolean cancel) throws Exception {
		Order o = unpaid(c);
		if (o == null)
			return Reply.fail("订单不存在或已处理");
		if (!cancel)
			return Reply.ok();
		o.status = "C";
		stock(o.product, -o.copies);
		return Reply.ok("订单已取消");
	}

	Reply prePay(Call c) throws Exception {
		Order o = unpaid(c);
		if (o == null)
			return Reply.fail("订单不存在或已处理");
		JSONObject dc = new JSONObject().put("UsedType", "");
		boolean any = false;
		for (String type : new String[] { "BJ", "XJ", "LL" }) {
			JSONArray list = new JSONArray();
			for (JSONObject d : couponsOf(c.user))
				if (o.ptDiv() != 4 && type.equals(d.getString("typeAb")) && "未使用".equals(d.getString("status"))
						&& !("LL".equals(type) && o.product.getInt("orderDay") < d.getInt("productLimitDays"))) // a 利率券 it would refuse
					list.put(new JSONObject(d.toString()).put("isCurOrderUse", "0").put("selectFlg",
							o.product.getInt("orderDay") < d.getInt("productLimitDays") ? "2" : "1".equals(d.getString("noviceFlg")) ? "1" : "0"));
			any |= list.length() > 0;
			dc.put(type, list);
		}
		Reply r = Reply.ok().attr("dcoupons", dc.put("Empty", String.valueOf(!any)))
				.attr("payDispDto", new JSONObject().put("inverstAmount", money(o.amount)).put("balanceAmount", money(c.user.balance))
						.put("benfitsAmount", money(o.ptDiv() == 4 ? interest(rateOf(o.product), o.amount, 30, 36500) : o.earnings))
						.put("annualYelid", o.product.getString("annualizedYield")).put("billmulitaryDate", o.product.getString("billsMaturityDate")));
		if (c.user.card != null) {
			r.attr("bankCards", AccountApi.cards(c.user));
			JSONObject k = backend.bank(c.user.card.optString("bankCode"));
			if (k != null)
				r.attr("bankQuickSet", new JSONObject().put("signMoney", k.getString("signMoney")).put("dayMoney", k.getString("dayMoney")));
		}
		return o.ptDiv() == 4 ? r.attr("agreementFile", backend.imageUrl("agreement_huoqi.png")) : r;
	}

	Reply ensurePay(Call c) throws Exception {
		Order o = unpaid(c);
		if (o == null)
			return Reply.fail("订单不存在或已处理");
		String pwd = c.param(c.params.containsKey("payPwd") ? "payPwd" : "tradePasswd");
		if (pwd == null || !pwd.equals(c.user.tradePassword))
			return Reply.fail("交易密码错误");
		String ids = c.param("docuponId") == null ? "" : c.param("docuponId"), msg = checkCoupons(c.user, o, ids);
		if (msg != null)
			return Reply.fail(msg);
		o.coupons = ids;
		if ("绑定支付".equals(c.param("payMethod"))) {
			if (c.user.card == null)
				return Reply.fail("请先绑定银行卡");
			o.ticket = AccountApi.id();
			backend.accounts.newSmsCode(c.user.card.getString("phone"));
			return Reply.ok().attr("ticket", o.ticket).attr("custPayNo", "CP" + o.no).attr("outTradeNo", "OT" + o.no);
		}
		if (c.user.balance.compareTo(o.amount) < 0)
			return Reply.fail("账户余额不足");
		c.user.balance = c.user.balance.subtract(o.amount);
		paid(o, false);
		return Reply.ok().attr("ticket", "");
	}

	Reply advancingPay(Call c) throws Exception {
		Order o = unpaid(c);
		if (o == null || o.ticket == null || !o.ticket.equals(c.param("ticket")))
			return Reply.fail("支付请求已失效，请重新支付");
		String code = c.param(c.params.containsKey("codeNum") ? "codeNum" : "validateNo");
		if (code == null || !code.equals(backend.accounts.smsCode(c.user.card.getString("phone"))))
			return Reply.fail("验证码错误");
		paid(o, true);
		return Reply.ok();
	}

	Reply payResult(Call c) throws Exception {
		Order o = find(c);
		if (o == null || !"S".equals(o.status))
			return Reply.fail("支付处理中");
		Reply r = c.user.card == null ? Reply.ok() : Reply.ok().attr("bank", c.user.card);
		if (o.ptDiv() == 4)
			return r.attr("custPay", new JSONObject().put("productName", o.product.getString("productName")).put("amount", money(o.amount)));
		return r.attr("orderDet", new JSONObject().put("orderNo", o.no).put("productName", o.product.getString("productName")).put("money", money(o.amount))
				.put("earningsMoney", money(o.earnings)));
	}

	Reply orderRecords(Call c) throws Exception {
		List<Order> list = new ArrayList<Order>();
		for (Order o : orders)
			if (o.user == c.user && o.ptDiv() != 4 && ("0".equals(c.param("status")) || ("1".equals(c.param("status")) ? "U" : "S").equals(o.status)))
				list.add(o);
		list = page(list, c.param("pageNo"));
		List<JSONObject> noPay = new ArrayList<JSONObject>(), pay = new ArrayList<JSONObject>();
		for (Order o : list)
			("U".equals(o.status) ? noPay : pay).add(new JSONObject().put("orderNo", o.no).put("productName", o.product.getString("productName"))
					.put("createTimeStr", date("yyyy-MM-dd HH:mm:ss", o.time.getTime())).put("amount", money(o.amount))
					.put("status", "U".equals(o.status) ? "未付款" : "S".equals(o.status) ? "已付款" : "已取消").put("annualizedYield", o.product.getString("annualizedYield"))
					.put("earningsMoney", money(o.earnings)).put("ptDiv", o.ptDiv()).put("billsMaturityDate", o.product.getString("billsMaturityDate"))
					.put("dueDate", o.product.getString("billsMaturityDate")));
		return Reply.ok().attr("noPayList", noPay).attr("payList", pay).attr("startIndex", String.valueOf(parse(c.param("pageNo")) * 10 + list.size()));
	}

	Reply fundFlows(Call c) throws Exception {
		String type = c.param("type");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject f : c.user.fundFlows)
			if (type == null || "0".equals(type) || type.equals(f.optString("type")))
				list.add(f);
		return Reply.ok().attr("tradeList", page(list, c.param("pageNo")));
	}

	/** 我的定期: principal of the paid fixed-term orders (not huoqi, not the trial) and the repayments received. */
	Reply dingqiTotals(Call c) throws Exception {
		BigDecimal principal = BigDecimal.ZERO;
		for (Order o : orders)
			if (o.user == c.user && "S".equals(o.status) && o.ptDiv() != 4 && o.ptDiv() != 9)
				principal = principal.add(o.amount);
		return Reply.ok().attr("totalAmount", money(principal)).attr("earningsMoney", money(AccountApi.sum(c.user, "4", "")));
	}

	Reply couponList(Call c) throws Exception {
		return Reply.ok().attr("dcouponList", page(couponsOf(c.user), c.param("pageNo")));
	}

	/** The user's coupons; a new user gets those of the data file's coupon rules. */
	List<JSONObject> couponsOf(User u) throws Exception {
		List<JSONObject> list = coupons.get(u);
		if (list == null) {
			coupons.put(u, list = new ArrayList<JSONObject>());
			JSONArray rules = backend.data.getJSONArray("couponRules");
			for (int i = 0; i < rules.length(); i++) {
				JSONObject r = rules.getJSONObject(i);
				JSONArray ds = r.getJSONArray("denominations");
				String validity = AccountApi.day(r.getInt("validDays")), upper = r.getString("upper");
				for (int j = 0; j < ds.length(); j++)
					list.add(new JSONObject().put("id", String.valueOf(++seq)).put("typeAb", r.getString("typeAb")).put("type", r.getString("type"))
							.put("denomination", ds.getString(j)).put("denominationNumber", new BigDecimal(ds.getString(j)).intValue()).put("limit", r.getString("limit"))
							.put("limitNumber", new BigDecimal(r.getString("limit")).intValue()).put("upper", upper).put("upperStr", upper.isEmpty() ? "" : upper + "元")
							.put("productLimitDays", r.getInt("productLimitDays")).put("validity", validity).put("source", r.getString("source"))
							.put("noviceFlg", r.getString("noviceFlg")).put("status", "未使用").put("useTime", ""));
			}
		}
		return list;
	}

	/** Null when the chosen coupons may be used for the order, else why not. */
	String checkCoupons(User u, Order o, String ids) throws Exception {
		BigDecimal limits = BigDecimal.ZERO;
		String type = null;
		int n = 0;
		for (String id : ids.split(",")) {
			if (id.isEmpty())
				continue;
			JSONObject d = null;
			for (JSONObject x : couponsOf(u))
				if (x.getString("id").equals(id) && "未使用".equals(x.getString("status")))
					d = x;
			if (d == null || o.ptDiv() == 4 || (type != null && !type.equals(d.getString("typeAb"))) || o.product.getInt("orderDay") < d.getInt("productLimitDays"))
				return "优惠券不可用";
			type = d.getString("typeAb");
			limits = limits.add(new BigDecimal(d.getString("limit")));
			if (++n > 1 && ("LL".equals(type) || "1".equals(d.getString("noviceFlg"))))
				return "该优惠券不可与其他优惠券合并使用";
			if ("LL".equals(type) ? o.amount.compareTo(new BigDecimal(d.getString("upper"))) > 0 : o.amount.compareTo(limits) < 0)
				return "投资金额不满足优惠券使用条件";
		}
		return null;
	}

	/** Marks the order paid: its coupons used (adding their profit), rows in the fund flow (a card payment first recharges). */
	void paid(Order o, boolean card) throws Exception {
		o.status = "S";
		o.paid = new Date();
		int days = o.product.getInt("orderDay");
		for (JSONObject d : couponsOf(o.user))
			if (Arrays.asList(o.coupons.split(",")).contains(d.getString("id"))) {
				d.put("status", "已使用").put("useTime", date("yyyy-MM-dd HH:mm", o.paid.getTime()));
				BigDecimal v = new BigDecimal(d.getString("denomination"));
				String t = d.getString("typeAb");
				o.earnings = o.earnings.add("XJ".equals(t) ? v : "BJ".equals(t) ? interest(rateOf(o.product), v, days, 36000) : interest(v, o.amount, days, 36000));
			}
		if (card)
			o.user.flow("快捷支付充值", "+", o.amount, "1");
		o.user.flow("购买" + o.product.getString("productName"), "-", o.amount, "3");
	}

	/** A new order, its copies taken from the product's stock. */
	Order order(User u, JSONObject p, int copies) throws Exception {
		Order o = new Order(User.now("yyyyMMddHHmmss") + String.format("%04d", ++seq), u, p, copies, new BigDecimal(p.getInt("investmentUnit") * copies));
		orders.add(0, o);
		stock(p, copies);
		return o;
	}

	/** Adds sold copies and recomputes the stock figures. */
	static JSONObject stock(JSONObject p, int sold) throws Exception {
		int all = p.getInt("issueOfCopies"), s = p.getInt("sold") + sold, left = all - s;
		return p.put("sold", s).put("selledPercent", s * 100 / all).put("selledPercentStr", s * 100 / all + "%")
				.put("mayBuyCopiesInt", String.valueOf(left)).put("pstate", left > 0 ? "众筹抢购中" : "众筹已售罄").put("pstateCode", left > 0 ? "1" : "3");
	}

	/** Copies of the product in the user's orders that are not cancelled. */
	int copiesOf(User u, JSONObject p) {
		int n = 0;
		for (Order o : orders)
			if (u != null && o.user == u && o.product == p && !o.redeem && !"C".equals(o.status))
				n += o.copies;
		return n;
	}

	Order find(Call c) {
		for (Order o : orders)
			if (o.user == c.user && o.no.equals(c.param("orderNo")))
				return o;
		return null;
	}

	/** The user's order of the call's orderNo while it is unpaid, else null. */
	Order unpaid(Call c) {
		Order o = find(c);
		return o != null && "U".equals(o.status) ? o : null;
	}

	JSONObject byNo(String no) {
		for (JSONObject p : products.values())
			if (p.optString("productNo").equals(no))
				return p;
		return null;
	}

	JSONObject first(int ptDiv) {
		for (JSONObject p : products.values())
			if (p.optInt("ptDiv") == ptDiv)
				return p;
		return null;
	}

	static BigDecimal rateOf(JSONObject p) {
		return new BigDecimal(p.optString("annualizedYield"));
	}

	static BigDecimal interest(BigDecimal rate, BigDecimal amount, int days, int divisor) {
		return rate.multiply(amount).multiply(new BigDecimal(days)).divide(new BigDecimal(divisor), 2, RoundingMode.HALF_UP);
	}

	static String date(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	static int parse(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Page pageNo (from 0) of 10 rows. */
	static <T> List<T> page(List<T> all, String pageNo) {
		int from = Math.min(all.size(), parse(pageNo) * 10);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + 10)));
	}
}
