/*
 * Queries product lists, details, purchase info, description text and certificates by posting
 * commands through JsonObjectRequestProvider, each with a freshly built parameter map and the
 * caller's callback. Regular products use appProduct.app commands and huoqi products use
 * jrcProductApp.app; in both, the operation is named after '?' in the command string.
 * queryHuoqiProductInfo is overloaded: with a productId it sends that id, and without one it posts
 * an empty map to the same productDetail command. No state is shared between calls.
 */
package com.fentelor.logic.product;

import com.android.volley.Request;
import com.fentelor.base.util.StringUtil;
import com.fentelor.communicate.RequestCallbackHandler;
import com.fentelor.communicate.request.JsonObjectRequestProvider;

import java.util.HashMap;
import java.util.Map;

public class ProductLogic {

    public void queryProductList(RequestCallbackHandler callback, String productType,
                                 String pageNo) {
        // pageNo travels as a string, so any paging arithmetic stays with the caller.
        String cmd = "appProduct.app?queryProductList";

        Map<String, String> params = new HashMap<String, String>();
        params.put("productType", productType);
        params.put("pageNo", pageNo);
        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback,
                params);
    }

    public void queryProductInfo(RequestCallbackHandler callback, String productId) {
        String cmd = "appProduct.app?queryProductInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", productId);

        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback,
                params);
    }

    public void queryProductBuyInfo(RequestCallbackHandler callback,
                                    String productId) {
        String cmd = "appProduct.app?queryMayBuyCopies";
        Map<String, String> params = new HashMap<String, String>();
        // This command takes the id under prdId, not productId as in queryProductInfo; renaming
        // the key changes what the request carries.
        params.put("prdId", productId);

        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback,
                params);
    }

    public void queryProductDespWords(RequestCallbackHandler callback,
                                      String prdNo) {
        String cmd = "appProduct.app?getPrdDespWords";
        Map<String, String> params = new HashMap<String, String>();
        params.put("prdNo", prdNo);

        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback,
                params);
    }

    /**
     * 查询全部证件照和专题报告文本
     *
     * @param callback
     * @param prdNo
     * @param type
     */
    public void queryProductCertifies(RequestCallbackHandler callback,
                                      String prdNo, String type) {
        String cmd = "appProduct.app?getPrdCertifies";
        Map<String, String> params = new HashMap<String, String>();
        params.put("prdNo", prdNo);
        // type is passed through as given; no value is checked here.
        params.put("type", type);
        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
    }

    public void queryTyProductInfo(RequestCallbackHandler callback, String authorityToken) {

        String cmd = "appProduct.app?queryTyPrdInfo";
        Map<String, String> params = new HashMap<String, String>();
        // When StringUtil.isEmpty reports the token empty, the key is left out entirely, so the
        // request goes without any authorityToken.
        if (!StringUtil.isEmpty(authorityToken)) {
            params.put("authorityToken", authorityToken);
        }

        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback, params);
    }

    /**
     * 查询活期产品详情
     *
     * @param callback
     * @param productId
     */
    public void queryHuoqiProductInfo(RequestCallbackHandler callback,
                                      String productId) {
        // Same command as the no-argument overload below; this one adds productId.
        String cmd = "jrcProductApp.app?productDetail";
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", productId);

        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback,
                params);
    }

    //刷新活期产品购买信息
    public void queryHuoqiProductBuyInfo(RequestCallbackHandler callback,
                                         String productId) {
        // refreshProduct takes the same single productId key as productDetail.
        String cmd = "jrcProductApp.app?refreshProduct";
        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", productId);

        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback,
                params);
    }

    /**
     * Posts an empty map, so productDetail is requested with no productId at all.
     */
    public void queryHuoqiProductInfo(RequestCallbackHandler callback) {
        String cmd = "jrcProductApp.app?productDetail";
        Map<String, String> params = new HashMap<String, String>();

        JsonObjectRequestProvider.excute(Request.Method.POST, cmd, callback,
                params);
    }
}
