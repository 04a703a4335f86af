/*
 * Volley request that posts form parameters and parses the reply body as a UTF-8 JSONObject.
 * getParams replaces null values, getBody never returns null, parseNetworkResponse turns the bytes
 * into JSON, and deliverResponse hands the result to the listener on success. Parse errors go to
 * the error listener as ParseError.
 */
package com.fentelor.communicate.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表单参数POST，返回UTF-8的JSON
 */
public class JsonObjectPostRequest extends Request<JSONObject> {

	private Map<String, String> params;
	private Response.Listener<JSONObject> listener;

	/**
	 * The HTTP method is passed in, so the class name does not limit it to POST.
	 */
	public JsonObjectPostRequest(int method, String url, Map<String, String> params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.listener = listener;
	}

	/**
	 * 值为null的参数作为""发送
	 */
	@Override
	protected Map<String, String> getParams() {
		if (params == null) {
			// With no map, Volley's base getBody has nothing to encode and returns null, which
			// getBody below turns into an empty body.
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// A copy is built so the caller's map is left unchanged; for example, {"a": null} is
			// encoded as "a=".
			map.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		return map;
	}

	/**
	 * 没有参数时也发送空的表单体：连接设为分块发送，必须有输出
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body = super.getBody();
		// Volley's base getBody also returns null for an empty map, so both the null case and the
		// empty case send zero bytes.
		return body == null ? new byte[0] : body;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The body is always decoded as UTF-8, whatever charset the response header names, and
			// the cache entry comes from the response headers.
			return Response.success(new JSONObject(new String(response.data, Charset.forName("UTF-8"))),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException e) {
			// Malformed JSON goes to the error listener instead of the success listener.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
