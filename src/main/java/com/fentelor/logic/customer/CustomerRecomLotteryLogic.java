/*
 * Fetches one page of the recommendation list from appRecomLottery.app, sending the token and the
 * caller's page string as pageNo; the server reply reaches the handler later.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class CustomerRecomLotteryLogic {
    public void getRecommendList(RequestCallbackHandler handler, String authorityToken, String no)
    {
        String url = "appRecomLottery.app?recomLotteryList";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("pageNo", no);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
}
