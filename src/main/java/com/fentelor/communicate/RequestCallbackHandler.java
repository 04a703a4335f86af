package com.fentelor.communicate;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 网络请求结果回调接口
 * 
 */
public interface RequestCallbackHandler {
    
    /**
     * 请求成功回调方法
     * @param jsonObject 返回的json对象
     */
    void onSuccess(JSONObject jsonObject);
    
    /**
     * 请求失败回调方法
     * @param error
     */
    void onFailed(VolleyError error);
    
}
