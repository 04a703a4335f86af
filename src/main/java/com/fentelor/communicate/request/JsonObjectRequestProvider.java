/*
 * Sends every server call in the app: excute turns a relative path into a full URL, wires both
 * response listeners to one callback handler, and queues a POST request on a single shared Volley
 * queue. The queue and the retry policy are static, built on first use and reused by all later
 * requests.
 */
package com.fentelor.communicate.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.fentelor.base.JptApplication;
import com.fentelor.base.util.Logger;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.listener.ResponseErrorListener;
import com.fentelor.communicate.listener.ResponseListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class JsonObjectRequestProvider {

	private static RequestQueue requestQueue;
	private static DefaultRetryPolicy defaultRetryPolicy;

	/**
	 * Base put in front of every relative path, read from the siteUrl system property when it is
	 * set; the default ends in '/', so callers pass paths such as "appAccount.app" with no leading
	 * slash.
	 */
	private static final String siteUrl = System.getProperty("siteUrl", "https://m.sample-service.example/");

	/**
	 * 设置默认的请求策略(超时时间，最大重复请求次数)
	 * 
	 * @return 默认的请求策略(超时时间10秒，最大重复请求次数0次)
	 */
	private static DefaultRetryPolicy getDefaultRetryPolicy() {
		// Built once and shared: a 10 000 ms timeout, 0 retries and a backoff multiplier of 0, so
		// a request with no answer after 10 seconds goes straight to the error listener.
		if (defaultRetryPolicy == null) {
			defaultRetryPolicy = new DefaultRetryPolicy(10 * 1000,
					0,
					0.0F);
		}

		return defaultRetryPolicy;
	}

	public static RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Turns off HTTP keep-alive for the whole process before the queue opens its first
			// connection.
			System.setProperty("http.keepAlive", "false");
			requestQueue = Volley.newRequestQueue(JptApplication.ctx(),
					new HurlStack() {
						@Override
						protected HttpURLConnection createConnection(URL url)
								throws IOException {
							HttpURLConnection connection = super
									.createConnection(url);
							// A chunk length of 0 selects the default chunk size, so request
							// bodies are streamed without a Content-Length header.
							connection.setChunkedStreamingMode(0); // No
																	// non-chunking
							return connection;
						}
					});
		}
		return requestQueue;
	}

	public static void excute(int requestType, String url,
			RequestCallbackHandler callbackHandler,
			Map<String, String> postParams) {
		url = siteUrl + url;

		ResponseListener responseListener = new ResponseListener();
		responseListener.setCallbackHandler(callbackHandler);

		ResponseErrorListener errorListener = new ResponseErrorListener();
		errorListener.setCallbackHandler(callbackHandler);

		Logger.v("URL:" + url);
		// Only parameter names are logged, values may hold passwords or tokens
		Logger.v("Params:" + (postParams == null ? null : postParams.keySet()));

		if (callbackHandler instanceof AbstractCallbackHandler) {
			((AbstractCallbackHandler) callbackHandler).showProgressDialog();
		}

		// Every request is sent as POST, whatever requestType says
		JsonObjectPostRequest postRequest = new JsonObjectPostRequest(
				Request.Method.POST, url, postParams, responseListener,
				errorListener);
		postRequest.setRetryPolicy(getDefaultRetryPolicy());
		// Tagging with the handler's context lets every request started from that context be
		// cancelled together through RequestQueue.cancelAll.
		if (callbackHandler instanceof AbstractCallbackHandler) {
			postRequest
					.setTag(((AbstractCallbackHandler) callbackHandler)
							.getContext());
		}
		getRequestQueue().add(postRequest);

	}// end excute

}
