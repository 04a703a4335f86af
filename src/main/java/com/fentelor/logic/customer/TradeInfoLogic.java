/*
 * Reads trade history. fundFlowList builds a map from the token, the page string no (sent as
 * pageNo) and a type filter, while queryOrderList forwards a map the caller filled to
 * appTradeInfo.app?getRecords. Both answer later through the handler.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class TradeInfoLogic
{
    public void fundFlowList(RequestCallbackHandler handler, String authorityToken, String no, String type)
    {
        String url = "appTradeInfo.app?sinaTradeList";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("pageNo", no);
        postParams.put("type", type);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }

    /**
     * Nothing is added to postParams here, so the caller must put authorityToken into it.
     */
    public void queryOrderList(RequestCallbackHandler handler,
                               Map<String, String> postParams)
    {
        String url = "appTradeInfo.app?getRecords";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
    
}
