/*
 * Drives the sign-in feature through appSign.app, with the query string choosing initialisation,
 * signing, replenishable signing or the points record list. The first three send only the token;
 * all four build a new map on each call and answer through the handler, so nothing is kept between
 * calls.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class CustomerSignLogic {
    public void initSignInfo(RequestCallbackHandler handler, String authorityToken)
    {
        String url = "appSign.app?init";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
    
    /**
     * Calling signIn twice sends two independent requests; nothing here blocks a repeated call.
     */
    public void signIn(RequestCallbackHandler handler, String authorityToken)
    {
        String url = "appSign.app?appSign";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
    
    public void replenishableSign(RequestCallbackHandler handler, String authorityToken)
    {
        String url = "appSign.app?appReplenishableSign";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
    
    /**
     * pageNo and type are forwarded unchanged as strings, so a call with "2" and "a" sends exactly
     * those two values with the token.
     */
    public void IntegralList(RequestCallbackHandler handler, String authorityToken, String pageNo, String type)
    {
    	String url = "appSign.app?appIntergRecordsData";
    	Map<String, String> postParams = new HashMap<String, String>();
    	postParams.put("authorityToken", authorityToken);
    	postParams.put("pageNo", pageNo);
    	postParams.put("type", type);
    	JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
    			postParams);
    }
}
