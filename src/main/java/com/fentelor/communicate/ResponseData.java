/*
 * Static helpers that read a server JSON response: getCommData copies the shared envelope fields
 * into a ResponseCommInfo, and the other methods pull a string, object or array from the nested
 * "attributes" object, from the top level or from "obj". Each catches JSONException and returns
 * null, or for the lists whatever was collected, instead of throwing, so callers must check the
 * result. The jsonObject argument itself must not be null.
 */
package com.fentelor.communicate;

import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.comm.ResponseCommInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理请求返回的业务结果数据
 * 
 */
public class ResponseData {

    /**
     * 获取返回数据公共对象
     * 
     * @return
     */
    public static ResponseCommInfo getCommData(JSONObject jsonObject) {

        // All five keys are required: if any is missing or has the wrong type, the catch discards
        // the whole object, so a response without "url" yields null rather than a partly filled
        // ResponseCommInfo.
        ResponseCommInfo responseInfo = new ResponseCommInfo();
        try {
            responseInfo.setSuccess(jsonObject.getBoolean("success"));
            String msg = jsonObject.getString("msg");
            if (StringUtil.isNotEmpty(msg)) {
                // The &permil; entity in the message is turned into the ‰ character before it is
                // stored.
                msg = msg.replace("&permil;", "‰");
            }
            responseInfo.setMsg(msg);
            responseInfo.setAuthorityToken(jsonObject.getString("authorityToken"));
            responseInfo.setAuthorityCode(jsonObject.getString("authorityCode"));
            responseInfo.setUrl(jsonObject.getString("url"));

        } catch (JSONException e) {
            responseInfo = null;
        }
        return responseInfo;
    }

    /**
     * 获取返回数据公共 对象
     * 
     * @return
     */
    public static List<JSONObject> getAttrDataList(JSONObject jsonObject, String key) {
        // Returns null when "attributes" or the key is missing, and also for an empty array, so
        // {"attributes":{"items":[]}} gives null, not an empty list.
        List<JSONObject> dataList = null;
        try {
            JSONObject attrJson = jsonObject.getJSONObject("attributes");
            JSONArray jsonArray = attrJson.getJSONArray(key);

            if (jsonArray != null && jsonArray.length() > 0) {
                dataList = new ArrayList<JSONObject>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // If an element is not an object, the catch returns the list built so far: for
                    // [{"a":1}, 5] the result holds one element.
                    dataList.add(jsonArray.getJSONObject(i));
                }
                return dataList;
            }

        } catch (JSONException e) {
            return dataList;
        }
        return dataList;
    }

    /**
     * 获取返回数据公共 对象
     * 
     * @return
     */
    public static JSONObject getAttrDataObject(JSONObject jsonObject, String key) {
        JSONObject jsonData = null;
        try {
            JSONObject attrJson = jsonObject.getJSONObject("attributes");
            jsonData = attrJson.getJSONObject(key);

        } catch (JSONException e) {
            return jsonData;
        }
        return jsonData;
    }

    /**
     * 获返回数据字符串
     * 
     * @return
     */
    public static String getAttrDataString(JSONObject jsonObject, String key) {
        // Reads attributes[key] as a string; getObjectDataString below reads the same path the
        // same way.
        String jsonData = null;
        try {
            JSONObject attrJson = jsonObject.getJSONObject("attributes");
            jsonData = attrJson.getString(key);

        } catch (JSONException e) {
            return jsonData;
        }
        return jsonData;
    }

    /**
     * 获返回数据字符串
     * 
     * @return
     */
    public static String getObjectString(JSONObject jsonObject, String key) {
        String jsonData = null;
        try {
            // Reads the key at the top level, not inside "attributes".
            jsonData = jsonObject.getString(key);

        } catch (JSONException e) {
            return jsonData;
        }
        return jsonData;
    }
    /**
     * 获返回数据对象name："obj"的对象
     * 
     * @return
     */
    public static JSONObject getObjectData(JSONObject jsonObject) {
        JSONObject jsonData = null;
        try {
            // Null when "obj" is absent or is not a JSON object.
            jsonData = jsonObject.getJSONObject("obj");

        } catch (JSONException e) {
            return jsonData;
        }
        return jsonData;
    }
    

    /**
     * 获返回数据字符串
     * 
     * @return
     */
    public static String getObjectDataString(JSONObject jsonObject, String key) {
        String jsonData = null;
        try {
            JSONObject attrJson = jsonObject.getJSONObject("attributes");
            jsonData = attrJson.getString(key);

        } catch (JSONException e) {
            return jsonData;
        }
        return jsonData;
    }


    /**
     * 获取返回数据对象拍List
     * 
     * @return
     */
    public static List<JSONObject> getObjDataList(JSONObject jsonObject, String key) {
        List<JSONObject> dataList = null;
        try {
            // Same rules as getAttrDataList but for a top-level array: null when it is empty or
            // missing, and a partial list when an element is not an object.
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            if (jsonArray != null && jsonArray.length() > 0) {
                dataList = new ArrayList<JSONObject>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    dataList.add(jsonArray.getJSONObject(i));
                }
            }

        } catch (JSONException e) {
            return dataList;
        }

        return dataList;
    }

}
