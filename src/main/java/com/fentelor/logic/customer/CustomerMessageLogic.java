/*
 * Lists, opens and deletes customer messages through appMessage.app, choosing the operation by the
 * query string. Each call sends the token plus one identifying value and answers later through the
 * handler.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class CustomerMessageLogic
{
    /**
     * no is sent as pageNo exactly as given, so the caller formats the page number; page 2, for
     * example, is passed as "2".
     */
    public void getMessageList(RequestCallbackHandler handler, String authorityToken, String no)
    {
        String url = "appMessage.app?getMessage";
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("authorityToken", authorityToken);
        postParams.put("pageNo", no);
        JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
                                         postParams);
    }
    
    public void toDetails(RequestCallbackHandler handler, String authorityToken, String id)
    {
    	String url = "appMessage.app?msgDetail";
    	Map<String, String> postParams = new HashMap<String, String>();
    	postParams.put("authorityToken", authorityToken);
    	postParams.put("id", id);
    	JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
    			postParams);
    }
    
    /**
     * The key here is messageId, while toDetails uses id, so server code reading one key will not
     * see the other.
     */
    public void delete(RequestCallbackHandler handler, String authorityToken, String messageId)
    {
    	String url = "appMessage.app?delete";
    	Map<String, String> postParams = new HashMap<String, String>();
    	postParams.put("authorityToken", authorityToken);
    	postParams.put("messageId", messageId);
    	JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
    			postParams);
    }
}
