/*
 * Requests the home screen's data by posting the command appNewIndex.app with the stored
 * authorityToken through JsonObjectRequestProvider, handing the caller's callback along.
 */
package com.fentelor.logic.home;

import com.android.volley.Request;
import com.fentelor.base.util.Storage;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class HomeLogic {

    public void loadHomeData(RequestCallbackHandler callback) {
        String commd = "appNewIndex.app";
        Map<String, String> params = new HashMap<String, String>();
        // The token is read from Storage here, so callers pass only the callback.
        params.put("authorityToken",
                Storage.get("authorityToken", ""));

        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }
}
