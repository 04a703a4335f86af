/*
 * Wraps the login and account commands. Each method names a .app command, builds or accepts a
 * string parameter map, and posts it through JsonObjectRequestProvider.excute, passing the
 * caller's callback straight through. No state is kept between calls. The caller must supply
 * authorityToken for logout, getLoginInfo and checkLoginPass, while login, updPwd and updAppPayPwd
 * send the map the caller built unchanged.
 */
package com.fentelor.logic.home;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class LoginLogic {

    /**
     * The caller's map is sent as is; no keys are added or checked here.
     */
    public void login(RequestCallbackHandler callback,Map<String, String> params) {
        String commd = "appLogin.app";
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }

    /**
     * Posts only the userName key to getAppPhoneCode.app; RegistLogic.getPhoneCode sends the same
     * key to a different command.
     */
    public void sendPhoneCode(RequestCallbackHandler callback,String userName) {
        String commd = "getAppPhoneCode.app";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }

    public void updPwd(RequestCallbackHandler callback , Map<String, String> params) {
        String commd = "updAppLoginPwd.app";
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }

    public void updAppPayPwd(RequestCallbackHandler callback,  Map<String, String> params) {
        String commd = "updAppPayPwd.app";
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }

    public void logout(RequestCallbackHandler callback, String authorityToken) {
        String commd = "applogout.app";
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }

    public void getLoginInfo(RequestCallbackHandler callback,
            String authorityToken) {

        String commd = "getLoginInfo.app";
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", authorityToken);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }

    /**
     * Sends the token and the password value together in one POST; both keys go into the map even
     * when a value is null.
     */
    public void checkLoginPass(RequestCallbackHandler callback,
            String authorityToken, String password) {
        String commd = "checkLoginPwd.app";
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", authorityToken);
        params.put("password", password);
        JsonObjectRequestProvider.excute(Request.Method.POST, commd, callback,
                params);
    }
}
