/*
 * Sends withdrawal requests to appWithdraw.app. init fetches bank details with only the token,
 * while calculationFee and withdraw forward the caller's map without adding anything, so the
 * caller puts authorityToken and every other field into that map.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class WithDrawLogic {

    public void init(RequestCallbackHandler handler, String authorityToken)
    {
        String url = "appWithdraw.app?appQueryBankInfo";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    /**
     * The fee comes back only through the handler's success callback, because the request runs
     * asynchronously.
     */
    public void calculationFee(RequestCallbackHandler handler, Map<String, String> postParams)
    {
        String url = "appWithdraw.app?calculationFee";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    public void withdraw(RequestCallbackHandler handler, Map<String, String> postParams)
    {
        String url = "appWithdraw.app?withdraw";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }
}
