/*
 * Fetches one page of the customer's prizes from appCustomerprize.app; the page string no is sent
 * unchanged as pageNo beside the token, and the result reaches the handler.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class CustomerPrizeLogic {
    public void getPrizeList(RequestCallbackHandler handler, String authorityToken, String no)
    {
        String url = "appCustomerprize.app?prizeList";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("pageNo", no);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
}
