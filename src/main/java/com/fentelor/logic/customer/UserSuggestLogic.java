/*
 * Submits user feedback to appUserSuggest.app: the text goes under suggestContent next to the
 * token, unchanged and not checked for length or emptiness, and the server's answer reaches the
 * handler.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class UserSuggestLogic {
    public void addFeedBack(RequestCallbackHandler handler, String authorityToken, String content)
    {
        String url = "appUserSuggest.app?addSuggest";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("suggestContent", content);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
}
