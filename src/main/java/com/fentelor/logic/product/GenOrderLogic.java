/*
 * Creates, cancels and checks orders by posting .app commands through JsonObjectRequestProvider,
 * passing the callback straight through. Two families sit side by side: the regular order commands
 * and the huoqi ones (generateJrcOrderApp, cancelJrcOrderApp, orderPayCheckApp), whose methods
 * mirror each other but name different commands. Methods taking a map send it unchanged; the
 * others build a fresh map holding authorityToken and, where needed, orderNo. No state is kept, so
 * the order of calls is left to the callers.
 */
package com.fentelor.logic.product;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class GenOrderLogic {

	/**
	 * The map built by the caller is posted unchanged; no authorityToken is added here.
	 */
	public void genOrder(RequestCallbackHandler callback,
			Map<String, String> params) {
		String commd = "appGenOrder.app";
		JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback, params);
	}

	public void cancelOrder(RequestCallbackHandler callback,
			String authorityToken, String orderNo) {

		String commd = "appCancelOrder.app";
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorityToken", authorityToken);
		params.put("orderNo", orderNo);
		JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,params);
	}


    /**
     * Sends the same token and orderNo pair as cancelOrder; only the command differs.
     */
    public void checkPaymentInfo(RequestCallbackHandler callback,
                        String authorityToken, String orderNo){
        String commd = "appCheckPaymentInfo.app";
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", authorityToken);
        params.put("orderNo", orderNo);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,params);
    }

    /**
     * Sends only the token, with no order number or amount, to appGenTyOrder.app.
     */
    public void genBidOrder(RequestCallbackHandler callback,String authorityToken) {
        String commd = "appGenTyOrder.app";
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,params);
    }


    /**
     * 创建活期交易订单
     * @param callback
     * @param params
     */
    public void genHuoqiOrder(RequestCallbackHandler callback, Map<String, String> params){
        String commd = "generateJrcOrderApp.app";
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback, params);

    }

    /**
     * 取消活期交易订单
     * @param callback
     * @param authorityToken
     * @param orderNo
     */
    public void cancelHuoqiOrder(RequestCallbackHandler callback,
                                 String authorityToken, String orderNo) {

        String commd = "cancelJrcOrderApp.app";
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", authorityToken);
        params.put("orderNo", orderNo);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,params);
    }


    /**
     * Sends the same two keys as cancelHuoqiOrder, but to orderPayCheckApp.app.
     */
    public void huoqiOrderBuy(RequestCallbackHandler callback,
                                 String authorityToken, String orderNo) {

        String commd = "orderPayCheckApp.app";
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", authorityToken);
        params.put("orderNo", orderNo);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,params);
    }
}
