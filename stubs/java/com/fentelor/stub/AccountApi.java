// Stand-in for the app's backend (not the real server): session, registration, customer, bank cards, recharge/withdraw, records, messages, sign-in and feedback.
package com.fentelor.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi {
	/** withdraw: per time, per day, fee-free per month, fee rate beyond the free part */
	static final BigDecimal ONCE = new BigDecimal("20000"), DAY = new BigDecimal("100000"), FREE = new BigDecimal("10000"),
			RATE = new BigDecimal("0.002");
	/** sign-in points: daily, bonus every STREAK days in a row, cost of a make-up sign */
	static final int SIGN = 10, BONUS = 50, STREAK = 7, MAKEUP = 20;

	private final StubBackend backend;
	private final Accounts accounts;

	private AccountApi(StubBackend backend) {
		this.backend = backend;
		accounts = backend.accounts;
	}

	public static void register(StubBackend backend) {
		AccountApi api = new AccountApi(backend);
		backend.on("appLogin.app", api::login);
		backend.on("applogout.app", api::logout);
		backend.on("getAppPhoneCode.app", api::resetCode);
		backend.on("appRegist.app?getPhoneCode", api::registCode);
		backend.on("appRegist.app?regist", api::regist);
		backend.on("updAppLoginPwd.app", api::loginPwd);
		backend.on("updAppPayPwd.app", api::payPwd);
		api.on("getLoginInfo.app", c -> Reply.ok());
		api.on("checkLoginPwd.app", c -> c.user.password.equals(c.param("password")) ? Reply.ok() : Reply.fail("登录密码错误"));
		api.on("appAccount.app", c -> Reply.ok().attr("customer", customer(c.user)).attr("bankList", cards(c.user))
				.attr("mesCnt", String.valueOf(unread(c.user))));
		api.on("appQueryBank.app", api::queryBank);
		api.on("appRealNameAuthentication.app", api::realName);
		Handler cardList = c -> Reply.ok().attr("bankCardList", cards(c.user));
		api.on("appBankCard.app?appQueryCustomerBankList", cardList);
		api.on("appBankCard.app?appQueryCustomerLocalBankList", cardList);
		api.on("appBankCard.app?appAddCardInit", c -> Reply.ok().attr("bankList", backend.data.getJSONArray("banks")).attr("bankCardList", cards(c.user)));
		api.on("appBankCard.app?appBindBankCard", api::bind);
		api.on("appBankCard.app?appBankCardAdvance", api::bindAdvance);
		api.on("appBankCard.app?appUnbindCard", api::unbind);
		api.on("appRecharge.app?appQueryBankInfo", api::rechargeInit);
		api.on("appRecharge.app?recharge", api::recharge);
		api.on("appRecharge.app?rechargeAdvance", api::rechargeAdvance);
		api.on("appWithdraw.app?appQueryBankInfo", api::withdrawInit);
		api.on("appWithdraw.app?calculationFee", api::fee);
		api.on("appWithdraw.app?withdraw", api::withdraw);
		api.on("appEarnings.app?balanceProfit", api::balanceProfit);
		api.on("appCustomerprize.app?prizeList", c -> Reply.ok().attr("prizeList", ProductApi.page(c.user.prizes, c.param("pageNo"))));
		api.on("appRecomLottery.app?recomLotteryList", c -> Reply.ok().attr("recomLotteryList", ProductApi.page(c.user.rebates, c.param("pageNo"))));
		api.on("appMessage.app?getMessage", c -> Reply.ok().attr("messageList", ProductApi.page(c.user.messages, c.param("pageNo"))).attr("mesCnt",
				String.valueOf(unread(c.user))));
		api.on("appMessage.app?msgDetail", api::msgDetail);
		api.on("appMessage.app?delete", api::msgDelete);
		api.on("appSign.app?init", api::signInit);
		api.on("appSign.app?appSign", api::sign);
		api.on("appSign.app?appReplenishableSign", api::makeUpSign);
		api.on("appSign.app?appIntergRecordsData", api::integrations);
		api.on("appUserSuggest.app?addSuggest", api::suggest);
	}

	/** Registers a path that needs a logged-in user. */
	private void on(String key, Handler h) {
		backend.on(key, StubBackend.login(h));
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A positive amount with at most two decimals, else null. */
	static BigDecimal amount(String s) {
		try {
			BigDecimal v = new BigDecimal(s);
			return v.signum() > 0 && v.scale() <= 2 ? v : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String id() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static JSONArray cards(User u) {
		return u.card == null ? new JSONArray() : new JSONArray().put(u.card);
	}

	static int unread(User u) {
		int n = 0;
		for (JSONObject m : u.messages)
			n += "0".equals(m.optString("isRead")) ? 1 : 0;
		return n;
	}

	/** Sum of the fund-flow rows of a type whose in_time starts with the prefix; a huoqi cash-out (marked "redeem") is not a 还款 profit. */
	static BigDecimal sum(User u, String type, String prefix) {
		BigDecimal s = BigDecimal.ZERO;
		for (JSONObject r : u.fundFlows)
			if (type.equals(r.optString("type")) && !r.has("redeem") && r.optString("in_time").startsWith(prefix))
				s = s.add(new BigDecimal(r.optString("amount")));
		return s;
	}

	static JSONObject customer(User u) throws JSONException {
		return new JSONObject().put("phone", u.phone).put("custGoals", String.valueOf(u.points)).put("balance", money(u.balance))
				.put("messageCount", unread(u)).put("fullName", u.fullName).put("idNumber", u.idNumber)
				.put("isCertification", u.fullName == null ? "0" : "1").put("totalOfProfit", money(sum(u, "4", "")));
	}

	private boolean codeOk(String phone, String code) {
		return code != null && code.equals(accounts.smsCode(phone));
	}

	private Reply session(User u) throws JSONException {
		u.token = id();
		return Reply.ok().token(u.token).attr("customer", customer(u));
	}

	private Reply login(Call c) throws JSONException {
		User u = accounts.byPhone(c.param("userName"));
		if (u == null)
			return Reply.fail("该手机号未注册");
		return u.password.equals(c.param("password")) ? session(u) : Reply.fail("登录密码错误");
	}

	private Reply logout(Call c) {
		if (c.user != null)
			c.user.token = null;
		return Reply.ok();
	}

	private Reply resetCode(Call c) {
		if (accounts.byPhone(c.param("userName")) == null)
			return Reply.fail("该手机号未注册");
		accounts.newSmsCode(c.param("userName"));
		return Reply.ok("验证码已发送");
	}

	private Reply registCode(Call c) {
		String phone = c.param("userName");
		if (phone == null || !phone.matches("1\\d{10}"))
			return Reply.fail("请输入正确的手机号码");
		if (accounts.byPhone(phone) != null)
			return Reply.fail("该手机号已注册");
		accounts.newSmsCode(phone);
		return Reply.ok("验证码已发送");
	}

	private Reply regist(Call c) throws JSONException {
		String phone = c.param("userName"), password = c.param("password");
		if (accounts.byPhone(phone) != null)
			return Reply.fail("该手机号已注册");
		if (!codeOk(phone, c.param("phoneCode")))
			return Reply.fail("验证码错误");
		if (password == null || password.length() != 6)
			return Reply.fail("登录密码应为6位");
		return session(accounts.register(phone, password));
	}

	private Reply loginPwd(Call c) {
		User u = accounts.byPhone(c.param("userName"));
		String password = c.param("password");
		if (u == null)
			return Reply.fail("该手机号未注册");
		if (!codeOk(u.phone, c.param("phoneCode")))
			return Reply.fail("验证码错误");
		if (password == null || password.length() != 6)
			return Reply.fail("登录密码应为6位");
		u.password = password;
		return Reply.ok();
	}

	private Reply payPwd(Call c) {
		User u = accounts.byPhone(c.param("userName"));
		String password = c.param("payPassword");
		if (u == null)
			return Reply.fail("该手机号未注册");
		if (!codeOk(u.phone, c.param("phoneCode")))
			return Reply.fail("验证码错误");
		if (u.fullName == null)
			return Reply.auth("2", "请先实名认证");
		if (password == null || password.length() < 8 || password.length() > 20)
			return Reply.fail("交易密码应为8~20位");
		u.tradePassword = password;
		return Reply.ok();
	}

	/** Gate before recharge (toUrl "1") or withdraw ("2"): real name, then a bound card. */
	private Reply queryBank(Call c) {
		Reply r = cardNeeded(c.user, c.param("toUrl"));
		return r != null ? r : Reply.ok().url(c.param("toUrl"));
	}

	private Reply realName(Call c) throws JSONException {
		User u = c.user;
		String name = c.param("fullName"), no = c.param("idNumber"), pwd = c.param("payMentPwd");
		if (u.fullName != null)
			return Reply.fail("您已完成实名认证");
		if (name == null || name.trim().isEmpty())
			return Reply.fail("请输入姓名");
		if (no == null || !no.matches("\\d{15}|\\d{17}[\\dXx]"))
			return Reply.fail("身份证号码有误");
		if (pwd == null || pwd.length() < 8 || pwd.length() > 20)
			return Reply.fail("交易密码应为8~20位");
		u.fullName = name.trim();
		u.idNumber = no;
		u.tradePassword = pwd;
		u.integrate(50, "2", "", null);
		return Reply.ok("实名认证成功");
	}

	private Reply bind(Call c) throws JSONException {
		User u = c.user;
		String no = c.param("bankAccountNo"), phone = c.param("phone");
		JSONObject bank = backend.bank(c.param("bankCode"));
		if (u.fullName == null)
			return Reply.auth("2", "请先实名认证");
		if (no == null || !no.matches("\\d{12,19}"))
			return Reply.fail("银行卡号有误");
		if (bank == null)
			return Reply.fail("请选择银行");
		if (phone == null || !phone.matches("1\\d{10}"))
			return Reply.fail("手机号码有误");
		u.binding = new JSONObject().put("ticket", id()).put("card", new JSONObject().put("cardId", id()).put("bankCode", bank.getString("bankCode"))
				.put("bankName", bank.getString("bank")).put("bankIcon", bank.getString("bankIcon")).put("bankAccountNo", no)
				.put("bankAccountNoNumber", no.substring(no.length() - 4)).put("customerName", u.fullName).put("phone", phone));
		accounts.newSmsCode(phone);
		return Reply.ok().attr("ticket", u.binding.getString("ticket"));
	}

	private Reply bindAdvance(Call c) throws JSONException {
		User u = c.user;
		if (u.binding == null || !u.binding.getString("ticket").equals(c.param("ticket")))
			return Reply.fail("请重新获取验证码");
		JSONObject card = u.binding.getJSONObject("card");
		if (!codeOk(card.getString("phone"), c.param("codeNum")))
			return Reply.fail("验证码错误");
		u.card = card;
		u.binding = null;
		return Reply.ok("银行卡绑定成功");
	}

	private Reply unbind(Call c) throws JSONException {
		User u = c.user;
		if (u.card == null || !u.card.getString("cardId").equals(c.param("cardId")))
			return Reply.fail("银行卡不存在");
		if (u.tradePassword == null || !u.tradePassword.equals(c.param("paymentPwd")))
			return Reply.fail("交易密码错误");
		u.card = null;
		return Reply.ok("银行卡解绑成功");
	}

	/** Real name and a bound card are needed; url tells the bind-card screen where to go next. */
	private static Reply cardNeeded(User u, String url) {
		if (u.fullName == null)
			return Reply.auth("2", "请先实名认证").url(url);
		return u.card == null ? Reply.auth("3", "请先绑定银行卡").url(url) : null;
	}

	private Reply rechargeInit(Call c) throws JSONException {
		Reply r = cardNeeded(c.user, "1");
		return r != null ? r : Reply.ok().attr("bankCard", c.user.card).attr("bankQuickInfo", backend.bank(c.user.card.getString("bankCode")))
				.attr("balance", money(c.user.balance));
	}

	private Reply recharge(Call c) throws JSONException {
		User u = c.user;
		BigDecimal amount = amount(c.param("amount"));
		if (u.card == null || !u.card.getString("cardId").equals(c.param("bankCardId")))
			return Reply.fail("请先绑定银行卡");
		if (amount == null)
			return Reply.fail("充值金额有误");
		if (amount.compareTo(new BigDecimal(backend.bank(u.card.getString("bankCode")).getString("signMoney"))) > 0)
			return Reply.fail("超出单笔充值限额");
		u.recharging = new JSONObject().put("ticket", id()).put("outTradeNo", "R" + System.currentTimeMillis()).put("amount", money(amount));
		accounts.newSmsCode(u.card.getString("phone"));
		return Reply.ok().attr("ticket", u.recharging.getString("ticket")).attr("outTradeNo", u.recharging.getString("outTradeNo"));
	}

	private Reply rechargeAdvance(Call c) throws JSONException {
		User u = c.user;
		JSONObject p = u.recharging;
		if (p == null || u.card == null || !p.getString("ticket").equals(c.param("ticket"))
				|| !p.getString("outTradeNo").equals(c.param("outTradeNo")))
			return Reply.fail("请重新获取验证码");
		if (!codeOk(u.card.getString("phone"), c.param("codeNum")))
			return Reply.fail("验证码错误");
		BigDecimal amount = new BigDecimal(p.getString("amount"));
		u.balance = u.balance.add(amount);
		u.flow("充值", "+", amount, "1");
		u.recharging = null;
		return Reply.ok("充值成功");
	}

	/** Principal (amount minus fee) of the withdraw rows whose in_time starts with the prefix. */
	static BigDecimal withdrawn(User u, String prefix) {
		BigDecimal s = sum(u, "2", prefix);
		for (JSONObject r : u.fundFlows)
			if (r.has("fee") && r.optString("in_time").startsWith(prefix))
				s = s.subtract(new BigDecimal(r.optString("fee")));
		return s;
	}

	static BigDecimal freeAmount(User u) {
		return FREE.subtract(withdrawn(u, User.now("yyyy-MM"))).max(BigDecimal.ZERO);
	}

	private Reply withdrawInit(Call c) throws JSONException {
		User u = c.user;
		Reply r = cardNeeded(u, "2");
		return r != null ? r : Reply.ok().attr("bankCardList", cards(u)).attr("balance", money(u.balance)).attr("withdrawLimit", money(ONCE))
				.attr("todayWithdrawLimit", money(DAY.subtract(withdrawn(u, User.now("yyyy-MM-dd"))))).attr("freeAmount", money(freeAmount(u)));
	}

	/** Checks a withdraw request; null when it may go on. */
	private static Reply check(Call c, BigDecimal amount, BigDecimal fee) throws JSONException {
		User u = c.user;
		if (u.card == null || !u.card.getString("cardId").equals(c.param("bankCardId")))
			return Reply.fail("请先绑定银行卡");
		if (u.tradePassword == null || !u.tradePassword.equals(c.param("payPwd")))
			return Reply.fail("交易密码错误");
		if (amount == null)
			return Reply.fail("提现金额有误");
		if (amount.compareTo(ONCE) > 0)
			return Reply.fail("超出单笔提现限额");
		if (amount.compareTo(DAY.subtract(withdrawn(u, User.now("yyyy-MM-dd")))) > 0)
			return Reply.fail("超出当日提现限额");
		return amount.add(fee).compareTo(u.balance) > 0 ? Reply.fail("余额不足") : null;
	}

	/** The part beyond the month's fee-free amount costs RATE. */
	static BigDecimal fee(User u, BigDecimal amount) {
		return amount == null ? BigDecimal.ZERO
				: amount.subtract(freeAmount(u)).max(BigDecimal.ZERO).multiply(RATE).setScale(2, RoundingMode.HALF_UP);
	}

	private Reply fee(Call c) throws JSONException {
		BigDecimal amount = amount(c.param("amount")), fee = fee(c.user, amount);
		Reply r = check(c, amount, fee);
		return r != null ? r : Reply.ok("提现" + money(amount) + "元，手续费" + money(fee) + "元（超出免费额度的部分按" + RATE.movePointRight(3).stripTrailingZeros().toPlainString() + "&permil;收取）");
	}

	private Reply withdraw(Call c) throws JSONException {
		User u = c.user;
		BigDecimal amount = amount(c.param("amount")), fee = fee(u, amount);
		Reply r = check(c, amount, fee);
		if (r != null)
			return r;
		u.balance = u.balance.subtract(amount.add(fee));
		u.flow("提现", "-", amount.add(fee), "2").put("fee", money(fee));
		return Reply.ok("提现申请已提交");
	}

	/** Profit by month: the 还款 (type "4") rows of each month but the huoqi cash-outs, newest month first; rate its share of the total of profit, percent against the best month. */
	private Reply balanceProfit(Call c) throws JSONException {
		Map<String, BigDecimal> months = new LinkedHashMap<String, BigDecimal>();
		BigDecimal max = BigDecimal.ZERO;
		for (JSONObject r : c.user.fundFlows)
			if ("4".equals(r.optString("type")) && !r.has("redeem")) {
				String m = r.optString("in_time").substring(0, 7);
				BigDecimal v = new BigDecimal(r.optString("amount"));
				months.put(m, months.containsKey(m) ? months.get(m).add(v) : v);
				max = max.max(months.get(m));
			}
		List<JSONObject> list = new ArrayList<JSONObject>();
		BigDecimal total = sum(c.user, "4", "");
		for (Map.Entry<String, BigDecimal> e : months.entrySet())
			list.add(new JSONObject().put("createTime", e.getKey()).put("amount", money(e.getValue())).put("profitRate", e.getValue().multiply(new BigDecimal(100)).divide(total, 3, RoundingMode.HALF_UP).toPlainString())
					.put("percent", e.getValue().doubleValue() / max.doubleValue()));
		return Reply.ok().attr("balanceProfitList", list);
	}

	private JSONObject message(User u, String id) {
		for (JSONObject m : u.messages)
			if (m.optString("id").equals(id))
				return m;
		return null;
	}

	private Reply msgDetail(Call c) throws JSONException {
		JSONObject m = message(c.user, c.param("id"));
		return m == null ? Reply.fail("消息不存在") : Reply.ok().attr("message", m.put("isRead", "1"));
	}

	private Reply msgDelete(Call c) {
		JSONObject m = message(c.user, c.param("messageId"));
		if (m == null)
			return Reply.fail("消息不存在");
		c.user.messages.remove(m);
		return Reply.ok("删除成功");
	}

	static String day(int offset) {
		return LocalDate.now().plusDays(offset).toString();
	}

	/** Days signed in a row up to today, or up to yesterday when not signed today. */
	static int streak(User u) {
		int n = 0;
		for (int d = u.signDays.contains(day(0)) ? 0 : -1; u.signDays.contains(day(d)); d--)
			n++;
		return n;
	}

	/** Yesterday may be made up when the day before was signed and the points cover the cost. */
	static boolean canMakeUp(User u) {
		return !u.signDays.contains(day(-1)) && u.signDays.contains(day(-2)) && u.points >= MAKEUP;
	}

	private Reply signInit(Call c) throws JSONException {
		User u = c.user;
		int today = 0;
		boolean bonus = false;
		for (JSONObject r : u.integrations)
			if (r.optString("createTimeStr").startsWith(day(0)) && r.optString("exchangeType").isEmpty()
					&& r.optString("integrationType").matches("[45]")) {
				today += Integer.parseInt(r.optString("integration"));
				bonus |= "5".equals(r.optString("integrationType"));
			}
		JSONObject info = new JSONObject().put("customerIntegration", u.points).put("continuteSignDateCnt", streak(u))
				.put("signIntegration", SIGN).put("continuteSignDays", bonus ? streak(u) : STREAK).put("todayIntegration", today)
				.put("canReplenishableSignDays", canMakeUp(u) ? day(-1) : null);
		if (u.signDays.contains(day(0)))
			info.put("todaySign", new JSONObject().put("type", bonus ? "3" : "1"));
		return Reply.ok().attr("signInfo", info);
	}

	private Reply sign(Call c) throws JSONException {
		User u = c.user;
		if (!u.signDays.add(day(0)))
			return Reply.fail("今日已签到");
		u.integrate(SIGN, "4", "", null);
		int n = streak(u);
		if (n % STREAK == 0) {
			u.integrate(BONUS, "5", "", "连续" + n + "天");
			u.prize("连续签到奖励", "连续签到" + n + "天，奖励" + BONUS + "金豆");
		}
		return Reply.ok();
	}

	private Reply makeUpSign(Call c) throws JSONException {
		User u = c.user;
		if (!canMakeUp(u))
			return Reply.fail("没有可补签的日期");
		u.signDays.add(day(-1));
		u.integrate(MAKEUP, "", "6", "补签" + day(-1));
		return Reply.ok();
	}

	/** type "0" all, "1" earned, "2" spent. */
	private Reply integrations(Call c) throws JSONException {
		String type = c.param("type");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : c.user.integrations)
			if ("1".equals(type) ? r.optString("exchangeType").isEmpty() : !"2".equals(type) || !r.optString("exchangeType").isEmpty())
				rows.add(r);
		return Reply.ok().attr("records", ProductApi.page(rows, c.param("pageNo")));
	}

	private Reply suggest(Call c) {
		String s = c.param("suggestContent");
		if (s == null || s.trim().isEmpty())
			return Reply.fail("请输入反馈内容");
		accounts.suggestions().add(s);
		return Reply.ok("感谢您的反馈");
	}
}
