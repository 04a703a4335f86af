/*
 * Receives Volley request failures, writes the error, its stack frames and its cause's stack
 * frames to the verbose log, then passes the error to the RequestCallbackHandler set on it.
 * JsonObjectRequestProvider creates one of these per request and pairs it with a ResponseListener
 * that shares the same handler.
 */
package com.fentelor.communicate.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentelor.base.util.Logger;
import com.fentelor.communicate.RequestCallbackHandler;

public class ResponseErrorListener implements Response.ErrorListener
{
    /**
     * Must be set through setCallbackHandler before the request runs, because onErrorResponse
     * calls it without a null check.
     */
    private RequestCallbackHandler callbackHandler;
    
    public void setCallbackHandler(RequestCallbackHandler callbackHandler)
    {
        this.callbackHandler = callbackHandler;
    }
    
    @Override
    public void onErrorResponse(VolleyError error)
    {
        Logger.v("Response ERROR:" + error);
        
        
        if (error.getStackTrace() != null)
        {
            for (int i = 0; i < error.getStackTrace().length; i++)
            {
                Logger.v(error.getStackTrace()[i].toString());
            }
        }
        
        Logger.v("Response ERROR:" + error.getStackTrace());
        Logger.v("Response ERROR:" + error.getCause());

        // The cause is optional, so its frames are walked only when a cause exists.
        if (error.getCause() != null && error.getCause().getStackTrace() != null)
        {
            for (int i = 0; i < error.getCause().getStackTrace().length; i++)
            {
                Logger.v(error.getCause().getStackTrace()[i].toString());
            }
        }
        
        this.callbackHandler.onFailed(error);
    }
}
