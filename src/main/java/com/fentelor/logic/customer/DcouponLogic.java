/*
 * Fetches one page of the customer's coupons from appDcoupon.app, putting the token and the page
 * string no, sent as pageNo, into a new map, and answers through the handler.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class DcouponLogic {
    public void getCouponList(RequestCallbackHandler handler, String authorityToken, String no)
    {
        String url = "appDcoupon.app?dcouponList";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("pageNo", no);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler, 
                                         postParams);
    }
}
