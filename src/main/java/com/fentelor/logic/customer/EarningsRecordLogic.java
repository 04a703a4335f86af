/*
 * Posts earnings queries for the customer. queryTotalAmount uses appEarnings.app, while toDetails
 * and delete send the same endpoints and keys as the CustomerMessageLogic methods of those names.
 * Every method builds a new map that holds the token and one value, and replies through the
 * handler.
 */
package com.fentelor.logic.customer;

import com.android.volley.Request;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class EarningsRecordLogic {
	
	/**
	 * pageNo is sent unchanged.
	 */
	public void queryTotalAmount(RequestCallbackHandler handler, String authorityToken, String pageNo)
	{
		String url = "appEarnings.app?queryTotalAmount";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		postParams.put("pageNo", pageNo);
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}
	
	/**
	 * Goes to appMessage.app?msgDetail with the key id, so the id passed must be one that endpoint
	 * accepts.
	 */
	public void toDetails(RequestCallbackHandler handler, String authorityToken, String id)
	{
		String url = "appMessage.app?msgDetail";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		postParams.put("id", id);
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}
	
	public void delete(RequestCallbackHandler handler, String authorityToken, String messageId)
	{
		String url = "appMessage.app?delete";
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("authorityToken", authorityToken);
		postParams.put("messageId", messageId);
		JsonObjectRequestProvider.excute(Request.Method.POST, url, handler,
				postParams);
	}
}
