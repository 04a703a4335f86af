/*
 * Requests profit figures from appEarnings.app with the balanceProfit operation and sends only
 * authorityToken; whatever the method name says, no month or period value is passed, and the reply
 * reaches the handler.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class DingQiLogic {
    public void MonthProfitInit(RequestCallbackHandler handler, String authorityToken)
    {
        String url = "appEarnings.app?balanceProfit";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler, 
                                         postParams);
    }
}
