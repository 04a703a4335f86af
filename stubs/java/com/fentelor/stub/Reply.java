// Stand-in for the app's backend (not the real server): the answer envelope {success,msg,authorityToken,authorityCode,url,attributes[,obj]}.
package com.fentelor.stub;

import org.json.JSONException;
import org.json.JSONObject;

public class Reply {
	final boolean success;
	final String msg;
	final String code;
	String token = "", url = "";
	final JSONObject attributes = new JSONObject();
	JSONObject obj;

	private Reply(boolean success, String msg, String code) {
		this.success = success;
		this.msg = msg;
		this.code = code;
	}

	public static Reply ok() {
		return new Reply(true, "", "");
	}

	public static Reply ok(String msg) {
		return new Reply(true, msg, "");
	}

	public static Reply fail(String msg) {
		return new Reply(false, msg, "");
	}

	public static Reply auth(String code, String msg) {
		return new Reply(false, msg, code);
	}

	public Reply attr(String key, Object value) throws JSONException {
		attributes.put(key, JSONObject.wrap(value));
		return this;
	}

	public Reply token(String token) {
		this.token = token;
		return this;
	}

	public Reply url(String url) {
		this.url = url;
		return this;
	}

	public Reply obj(JSONObject obj) {
		this.obj = obj;
		return this;
	}

	JSONObject json() throws JSONException {
		JSONObject j = new JSONObject().put("success", success).put("msg", msg).put("authorityToken", token)
				.put("authorityCode", code).put("url", url).put("attributes", attributes);
		return obj == null ? j : j.put("obj", obj);
	}
}
