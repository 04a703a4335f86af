/*
 * Sends recharge requests to appRecharge.app. init fetches bank details with only the token, while
 * recharge and rechargeAdvance forward a map the caller built without changing it, so that map
 * must already hold authorityToken and every field the server needs.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class RechargeLogic {
    public void init(RequestCallbackHandler handler, String authorityToken)
    {
        String url = "appRecharge.app?appQueryBankInfo";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    public void recharge(RequestCallbackHandler handler, Map<String, String> postParams)
    {
        String url = "appRecharge.app?recharge";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    /**
     * Handles the map the same way recharge does; only the operation named in the query differs.
     */
    public void rechargeAdvance(RequestCallbackHandler handler, Map<String, String> postParams)
    {
        String url = "appRecharge.app?rechargeAdvance";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }
}
