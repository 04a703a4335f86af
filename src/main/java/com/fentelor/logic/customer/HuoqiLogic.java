/*
 * Handles demand-account actions: account init, daily profit and trade history through
 * jrcCustomerAccountApp.app, and redemption through redeemApp.app. redeemApply and redeem send the
 * same amount and profit values, and redeem also adds the pay password. No state is kept between
 * calls, so the caller supplies the same amounts to each step.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class HuoqiLogic {
	public void redeemInit(RequestCallbackHandler handler, String authorityToken){
		String url = "redeemApp.app?redeemApplyInit";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}

	public void SelfHuoqiInit(RequestCallbackHandler handler,
			String authorityToken) {
		String url = "jrcCustomerAccountApp.app?init";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}

	public void getProfitHistory(RequestCallbackHandler handler,
			String authorityToken, int currentPage) {
		String url = "jrcCustomerAccountApp.app?getDayProfitRecords";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		// The int page is turned into text, so currentPage 3 goes out as pageNo "3".
		postParams.put("pageNo", String.valueOf(currentPage));
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}

	public void getTradeRecords(RequestCallbackHandler handler,
			String authorityToken, String type, int currentPage,
			String startIndex) {
		String url = "jrcCustomerAccountApp.app?getTradeRecords";// startIndex 参数未被发送
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		// type and pageNo go out with the token, with currentPage converted to its decimal string.
		postParams.put("type", type);
		postParams.put("pageNo", String.valueOf(currentPage));
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}

	public void redeemApply(RequestCallbackHandler handler,
			String authorityToken, String redeemPrincipal, String redeemProfit) {
		String url = "redeemApp.app?redeemApply";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		// redeemPrincipal is sent under the key amount and redeemProfit under profit.
		postParams.put("amount", redeemPrincipal);
		postParams.put("profit", redeemProfit);
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}

	public void redeem(RequestCallbackHandler handler,
			String authorityToken, String redeemPrincipal, String redeemProfit,
			String password) {
		String url = "redeemApp.app?redeem";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		postParams.put("amount", redeemPrincipal);
		postParams.put("profit", redeemProfit);
		// Only this call adds payPwd; otherwise its map matches the one redeemApply sends.
		postParams.put("payPwd", password);
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}
}
