/*
 * Drives payment for orders by posting .app commands through JsonObjectRequestProvider. There is a
 * prepare step, a confirm step, an advance-recharge step and a result query, each present once for
 * regular orders and once for huoqi orders. Methods taking a token and order number build their
 * own two-key map; the others post the caller's map. ensureHuoqiPayment is the only method that
 * edits the map it receives before sending.
 */
package com.fentelor.logic.product;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class PaymentLogic {

	public void preparePayBank(RequestCallbackHandler callback,String authorityToken,
			String orderNo) {
		
		String cmd = "appPrePay.app";
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorityToken", authorityToken);
		params.put("orderNo", orderNo);
		JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
	}
	
	/**
	 * Posts the caller's map unchanged, under the generic key names that ensureHuoqiPayment
	 * renames.
	 */
	public void ensurePayment(RequestCallbackHandler callback, Map<String, String> params) {
		String cmd = "appEnsurePay.app";
		JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
	}

	public void advancingPay(RequestCallbackHandler callback,Map<String, String> params) {
		String cmd = "appAdvancingPay.app";
		JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
	}

	public void payRes(RequestCallbackHandler callback,String authorityToken,
					   String orderNo) {
		String commd = "appPayRes.app";
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorityToken", authorityToken);
		params.put("orderNo", orderNo);
		JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback, params);

	}


	/**
	 * 活期交易，准备支付
	 * @param callback
	 * @param authorityToken
	 * @param orderNo
	 */
	public void prepareHuoqiPayBank(RequestCallbackHandler callback,String authorityToken,
						   String orderNo) {

		String cmd = "orderPayInitApp.app";
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorityToken", authorityToken);
		params.put("orderNo", orderNo);
		JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
	}

	/**
	 * 活期 支付
	 * @param callback
	 * @param params
	 */
	public void ensureHuoqiPayment(RequestCallbackHandler callback, Map<String, String> params) {
		String cmd = "payJrcOrderApp.app";
		// 将通用支付参数名转换为活期接口使用的参数名
		if(params.containsKey("investAmount") ) {
			// If the map already held amount, investAmount's value overwrites it; when a source
			// key is absent, that pair of keys is left as it was.
			params.put("amount", params.get("investAmount"));
			params.remove("investAmount");
		}
		if(params.containsKey("tradePasswd")) {
			params.put("payPwd", params.get("tradePasswd"));
			params.remove("tradePasswd");
		}

		if(params.containsKey("bindCardId")) {
			params.put("bankCardId", params.get("bindCardId"));
			params.remove("bindCardId");
		}
		JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
	}

	/**
	 * 活期 充值
	 * @param callback
	 * @param params
	 */
	public void advancingHuoqiPay(RequestCallbackHandler callback,Map<String, String> params) {
		String cmd = "jrcAdvanceRechargeApp.app";
		JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
	}


	/**
	 * Result query for huoqi orders, built like payRes but posted to jrcOrderPayResultApp.app.
	 */
	public void payHuoqiRes(RequestCallbackHandler callback,String authorityToken,
					   String orderNo) {
		String commd = "jrcOrderPayResultApp.app";
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorityToken", authorityToken);
		params.put("orderNo", orderNo);
		JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback, params);

	}

}
