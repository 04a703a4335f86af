/*
 * Posts the registration commands through JsonObjectRequestProvider: getPhoneCode sends only
 * userName, and regist sends the caller's map unchanged.
 */
package com.fentelor.logic.home;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class RegistLogic {

    public void getPhoneCode(RequestCallbackHandler callback,
            String userName) {
        // Both methods use appRegist.app and differ only in the text after '?', which is part of
        // the command string passed to excute.
        String commd = "appRegist.app?getPhoneCode";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }

    public void regist(RequestCallbackHandler callback,
            Map<String, String> params) {

        String commd = "appRegist.app?regist";
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }
}
