/*
 * Sends account-level customer requests, each to its own .app endpoint with no operation query,
 * and reports results through the handler passed in. Calls that take a token put authorityToken
 * into a new map; realNameAuthentication forwards the caller's map as it is.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class CustomerLogic
{
    public void getCustomerInfo(RequestCallbackHandler handler,
                                String authorityToken)
    {
        String url = "appAccount.app";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    public void realNameAuthentication(RequestCallbackHandler handler,
                                       Map<String, String> postParams)
    {
        String url = "appRealNameAuthentication.app";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    /**
     * toUrl is sent beside the token as a plain form value; this posts to appQueryBank.app, not to
     * the bank-card endpoint that CustomerBankCardLogic.queryCustomerBankList uses under the same
     * method name.
     */
    public void queryCustomerBankList(RequestCallbackHandler handler,
                                      String authorityToken, String toUrl)
    {
        String url = "appQueryBank.app";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("toUrl", toUrl);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                              postParams);
    }
    
    /**
     * Sends only the token; the unread-message result is whatever the server returns to the
     * handler's success callback.
     */
    public void getCustomerUnReadMes(RequestCallbackHandler handler,
            String authorityToken)
    {
    	String url = "appQueryUnreadMes.app";
    	Map<String, String> postParams = new HashMap<String, String>();
    	postParams.put("authorityToken", authorityToken);
    	JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
    			postParams);
    }

}
