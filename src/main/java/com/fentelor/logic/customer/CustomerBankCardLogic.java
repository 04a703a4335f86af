/*
 * Wraps the bank-card endpoints: every method posts to appBankCard.app with a query string that
 * names the operation, and the reply comes back later through the given handler. Methods that take
 * a token build a new parameter map around it, while the bind, advance and unbind methods forward
 * a map the caller filled, so that map must already hold authorityToken and anything else the
 * server expects.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class CustomerBankCardLogic {
    public void queryCustomerBankList(RequestCallbackHandler handler,
                                      String authorityToken)
    {
        String url = "appBankCard.app?appQueryCustomerBankList";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    public void queryBankList(RequestCallbackHandler handler)
    {
        String url = "appBankCard.app?queryBankList";
        // No parameters are needed here, so null is passed as the map, and excute logs it as null
        // rather than as an empty key set.
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                null);
    }

    public void addCardInit(RequestCallbackHandler handler,
                            String authorityToken)
    {
        String url = "appBankCard.app?appAddCardInit";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    /**
     * postParams is sent as given; this method does not catch a null map or a map that lacks
     * authorityToken.
     */
    public void bindBankCard(RequestCallbackHandler handler,
                             Map<String, String> postParams)
    {
        String url = "appBankCard.app?appBindBankCard";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    public void bindBankCardAdvance(RequestCallbackHandler handler,
                                    Map<String, String> postParams)
    {
        String url = "appBankCard.app?appBankCardAdvance";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    public void unbindCardData(RequestCallbackHandler handler,
                               Map<String, String> postParams)
    {
        String url = "appBankCard.app?appUnbindCard";
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    /**
     * Both values go into a new map, so a lookup for provinceCode "11" sends authorityToken and
     * provinceCode="11" and nothing else.
     */
    public void getCityList(RequestCallbackHandler handler,
                            String authorityToken, String provinceCode)
    {
        String url = "appBankCard.app?appQueryCity";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("provinceCode", provinceCode);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

    public void queryCustomerLocalBankList(RequestCallbackHandler handler,
                                           String authorityToken)
    {
        // Differs from queryCustomerBankList only in the operation named in the query,
        // appQueryCustomerLocalBankList; both send the same single token.
        String url = "appBankCard.app?appQueryCustomerLocalBankList";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                postParams);
    }

}
