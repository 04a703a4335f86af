// Stand-in for the app's backend (not the real server): the HTTP frame on 127.0.0.1 (API server and image server), routing "path?action" to handlers.
package com.fentelor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubBackend {
	private static StubBackend instance;

	public final Accounts accounts = new Accounts();
	/** stub-data.json: products, banners, banks, version, globalParam, coupon rules. */
	public final JSONObject data;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final byte[] image;
	private HttpServer api, img;
	private int apiPort, imgPort;

	private StubBackend() throws Exception {
		data = new JSONObject(new String(read(StubBackend.class.getResourceAsStream("/stub-data.json")), "UTF-8"));
		image = read(StubBackend.class.getResourceAsStream("/placeholder.png"));
		listen(); // first, so that image URLs made while registering carry the port
		on("getGlobalParam.app", c -> Reply.ok().attr("globalParam", data.getJSONObject("globalParam")));
		ProductApi.register(this);
		AccountApi.register(this);
	}

	public static synchronized StubBackend start() {
		try {
			if (instance == null)
				instance = new StubBackend();
			if (instance.api == null)
				instance.listen();
			return instance;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A restart binds the ports of the first start again, so the app's settings stay valid. */
	private void listen() throws IOException {
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
		api.createContext("/", this::serve);
		api.start();
		img = HttpServer.create(new InetSocketAddress("127.0.0.1", imgPort), 0);
		img.createContext("/", x -> send(x, "image/png", image));
		img.start();
		apiPort = api.getAddress().getPort();
		imgPort = img.getAddress().getPort();
	}

	public synchronized void stop() {
		if (api != null) {
			api.stop(0);
			img.stop(0);
			api = img = null;
		}
	}

	public String siteUrl() {
		return "http://127.0.0.1:" + apiPort + "/";
	}

	public String versionUrl() {
		return siteUrl() + "appVersionInfo.app";
	}

	public String imageUrl(String name) {
		return "http://127.0.0.1:" + imgPort + "/" + name;
	}

	/** Answers the path with h; the handler it had before. */
	public Handler on(String key, Handler h) {
		return handlers.put(key, h);
	}

	/** The handler for a path that needs a logged-in user. */
	static Handler login(Handler h) {
		return c -> c.user == null ? Reply.auth("1", "请先登录") : h.handle(c);
	}

	/** The bank of stub-data.json with the code, or null. */
	JSONObject bank(String code) throws JSONException {
		JSONArray banks = data.getJSONArray("banks");
		for (int i = 0; i < banks.length(); i++)
			if (banks.getJSONObject(i).getString("bankCode").equals(code))
				return banks.getJSONObject(i);
		return null;
	}

	public void setNewestVersion(int code, boolean force) {
		try {
			data.getJSONObject("version").put("versionCode", code).put("versionName", "1." + (code - 1)).put("force", force)
					.put("url", "download/app-1." + (code - 1) + ".apk");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getRawPath().substring(1), query = x.getRequestURI().getRawQuery();
		String key = query == null ? path : path + "?" + query;
		byte[] out;
		try {
			if (path.endsWith(".apk") || path.endsWith(".html")) {
				send(x, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html;charset=UTF-8", ("<html><body>" + path + "</body></html>").getBytes("UTF-8"));
				return;
			} else if (path.equals("appVersionInfo.app")) {
				JSONObject v = data.getJSONObject("version");
				out = new JSONObject().put("versionCode", v.getInt("versionCode")).put("versionName", v.getString("versionName"))
						.put("url", siteUrl() + v.getString("url")).put("force", v.getBoolean("force")).toString().getBytes("UTF-8");
			} else {
				Map<String, String> params = new HashMap<String, String>();
				for (String pair : new String(read(x.getRequestBody()), "UTF-8").split("&")) {
					int i = pair.indexOf('=');
					if (i > 0)
						params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
				String token = params.get("authorityToken");
				Call call = new Call(params, token == null || token.isEmpty() ? null : accounts.byToken(token));
				Handler h = handlers.get(key);
				out = (h == null ? Reply.fail("未知接口") : h.handle(call)).json().toString().getBytes("UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = ("{\"success\":false,\"msg\":" + JSONObject.quote("服务器错误: " + e) + ",\"authorityToken\":\"\",\"authorityCode\":\"\",\"url\":\"\",\"attributes\":{}}").getBytes("UTF-8");
		}
		send(x, "application/json;charset=UTF-8", out);
	}

	private static void send(HttpExchange x, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(200, body.length);
		OutputStream o = x.getResponseBody();
		o.write(body);
		o.close();
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		in.close();
		return b.toByteArray();
	}
}
