/*
 * Receives a successful Volley response parsed as a JSONObject, logs it and passes it to the
 * RequestCallbackHandler set on it; setCallbackHandler must run first, because onResponse uses the
 * handler without a check.
 */
package com.fentelor.communicate.listener;

import com.android.volley.Response;
import com.fentelor.base.util.Logger;
import com.fentelor.communicate.RequestCallbackHandler;

import org.json.JSONObject;

public class ResponseListener implements Response.Listener<JSONObject>
{
    private RequestCallbackHandler callbackHandler;
    
    public void setCallbackHandler(RequestCallbackHandler callbackHandler)
    {
        this.callbackHandler = callbackHandler;
    }
    
    @Override
    public void onResponse(JSONObject response)
    {
        Logger.v("Response OK:" + response);
        this.callbackHandler.onSuccess(response);
    }
    
}
