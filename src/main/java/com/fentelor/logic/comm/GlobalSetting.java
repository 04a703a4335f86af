/*
 * Requests the global settings from getGlobalParam.app and passes the caller's parameter map
 * unchanged; the result arrives later through the handler's success or failure callback.
 */
package com.fentelor.logic.comm;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.Map;

public class GlobalSetting {
	// 访问getGlobalParam.app 获取全局设置

	public void getGlobalSettings(RequestCallbackHandler handler,
			Map<String, String> postParams) {
		String url = "getGlobalParam.app";
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}

}
