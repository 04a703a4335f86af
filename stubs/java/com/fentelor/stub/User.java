// Stand-in for the app's backend (not the real server): one registered customer and everything kept for them.
package com.fentelor.stub;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
	private static int ids;

	public String phone, password, tradePassword, token, fullName, idNumber, smsCode;
	public BigDecimal balance = BigDecimal.ZERO;
	/** the bound card in CcustBankCard keys, null when none */
	public JSONObject card;
	public int points;
	/** fund-flow rows in AccountDetailData keys, newest first */
	public final List<JSONObject> fundFlows = new ArrayList<JSONObject>();
	/** messages {id,title,content,createTime,isRead}, newest first */
	public final List<JSONObject> messages = new ArrayList<JSONObject>();
	/** points rows in CustomerIntegration keys, newest first */
	public final List<JSONObject> integrations = new ArrayList<JSONObject>();
	/** prizes in VCustomerPrize keys, newest first */
	public final List<JSONObject> prizes = new ArrayList<JSONObject>();
	/** referral rebates {phone (the referred user), content, createTime}, newest first */
	public final List<JSONObject> rebates = new ArrayList<JSONObject>();
	/** days signed in, "yyyy-MM-dd" */
	public final TreeSet<String> signDays = new TreeSet<String>();
	/** card waiting for its SMS code {ticket,card}; recharge waiting for its SMS code {ticket,outTradeNo,amount} */
	JSONObject binding, recharging;

	static String now(String pattern) {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
	}

	/** Adds a fund-flow row: sign "+"/"-", type "1" 充值, "2" 提现, "3" 购买, "4" 还款 (a huoqi cash-out is "4" marked "redeem"). */
	public JSONObject flow(String memo, String sign, BigDecimal amount, String type) throws JSONException {
		JSONObject r = new JSONObject().put("in_time", now("yyyy-MM-dd HH:mm:ss")).put("inTimeStr", now("yyyy-MM-dd HH:mm"))
				.put("memo", memo).put("minus_plus_flag", sign).put("amount", AccountApi.money(amount)).put("type", type);
		fundFlows.add(0, r);
		return r;
	}

	/** Adds points (integrationType "1" 注册 … "5" 连续签到) or, with an exchangeType, spends them. */
	void integrate(int n, String integrationType, String exchangeType, String memo) throws JSONException {
		points += exchangeType.isEmpty() ? n : -n;
		integrations.add(0, new JSONObject().put("createTimeStr", now("yyyy-MM-dd HH:mm")).put("integration", String.valueOf(n))
				.put("integrationType", integrationType).put("exchangeType", exchangeType).put("memo", memo));
	}

	void message(String title, String content) throws JSONException {
		messages.add(0, new JSONObject().put("id", String.valueOf(++ids)).put("title", title).put("content", content)
				.put("createTime", now("yyyy-MM-dd HH:mm")).put("isRead", "0"));
	}

	void prize(String source, String content) throws JSONException {
		prizes.add(0, new JSONObject().put("source", source).put("content", content).put("createTime", now("yyyy-MM-dd HH:mm")));
	}
}
