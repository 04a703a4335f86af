/*
 * Base callback for Volley requests made from an Activity. The caller invokes showProgressDialog
 * before sending, and the base onSuccess and onFailed dismiss that dialog, so a subclass that
 * overrides them without calling super leaves it on screen. On a connection, server or timeout
 * error it opens NetworkErrorActivity and can finish the calling Activity. dealAuthority turns a
 * response's authority code into an Intent for the login, real-name or quick-payment screen.
 */
package com.fentelor.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fentelor.base.util.Logger;
import com.fentelor.base.widget.CustomProgressDialog;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.view.NetworkErrorActivity;
import com.fentelor.view.self.LoginActivity;
import com.fentelor.view.self.setting.OpenRapidPaymentActivity;
import com.fentelor.view.self.setting.RealnameAuthenticationActivity;

import org.json.JSONObject;

/**
 * Volley网络请求结果接受类
 * 
 */
public abstract class AbstractCallbackHandler implements
        RequestCallbackHandler {

    /**
     * 上下文对象
     */
    private Activity context;
    /**
     * 等待条
     */
    private CustomProgressDialog progressDialog;
    /**
     * 请求开始时是否显示进度条
     */
    private boolean isShowProgressbar;
    /**
     * 请求出现异常连接不上服务器是否关闭自己
     */
    private boolean isNeedFinishSelf;

    /**
     * 构造函数
     * 
     * @param context
     */
    public AbstractCallbackHandler(Activity context) {
        // Defaults to showing the progress dialog and to finishing the Activity on a network
        // error.
        this(context, true, true);
    }

    /**
     * 构造函数
     * 
     * @param context
     * @param isShowProgressbar
     *            请求开始时是否显示进度条
     * @param isNeedFinishSelf
     *            请求出现异常连接不上服务器是否关闭自己
     */
    public AbstractCallbackHandler(Activity context, boolean isShowProgressbar,
            boolean isNeedFinishSelf) {
        this.context = context;
        this.isShowProgressbar = isShowProgressbar;
        this.isNeedFinishSelf = isNeedFinishSelf;
    }

    /**
     * getter
     * 
     * @return
     */
    public Activity getContext() {
        return context;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        hideProgressDialog();
    }

    /**
     * 网络请求前显示进度条调用
     */
    public void showProgressDialog() {
        if (isShowProgressbar) {
            // Only the latest dialog is referenced, so each show is meant to be matched by one
            // success or failure callback.
            progressDialog = CustomProgressDialog.show(context);
        }
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressDialog() {
        Logger.v("hideProgressDialog:" + (isShowProgressbar && progressDialog != null));
        // The null check covers handlers whose showProgressDialog was never called.
        if (isShowProgressbar && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 网络业务层异常处理
     * 
     * @param commInfo
     */
    public Intent dealAuthority(ResponseCommInfo commInfo,
            boolean isQuickPay) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Comparing from the literal means a null code does not throw and falls through to the
        // null return. Code 1 gives a login Intent with no extras, and code 2 passes the response
        // url as fromPage.
        if ("1".equals(commInfo.getAuthorityCode())) {
            intent.setClass(context, LoginActivity.class);

        } else if ("2".equals(commInfo.getAuthorityCode())) {
            String pageFrom = commInfo.getUrl();
            bundle.putString("fromPage", pageFrom);
            intent.putExtras(bundle);
            intent.setClass(context, RealnameAuthenticationActivity.class);

        } else if ("3".equals(commInfo.getAuthorityCode())) {
            // With code 3 and isQuickPay false, the method still returns an Intent, but one with
            // no target class and no extras, not null.
            if (isQuickPay) {
                String gotoUrl = commInfo.getUrl();
                bundle.putString("gotoUrl", gotoUrl);
                intent.putExtras(bundle);
                intent.setClass(context, OpenRapidPaymentActivity.class);
            }
        } else {
            return null;
        }
        return intent;
    }

    @Override
    public void onFailed(VolleyError error) {
        hideProgressDialog();
        Logger.v("****** error:"+error);
        // Any other VolleyError type only hides the dialog and logs the error.
        if (error instanceof NoConnectionError) {
            showError();
        } else if (error instanceof ServerError) {
            showError();
        }else if (error instanceof TimeoutError) {
            showError();
        }
    }

    /**
     * 异常处理增加启动NetworkErrorAcitvity的代码
     * 
     */
    private void showError() {
        Logger.v("start NetworkErrorActivity");
        Intent intent = new Intent(context, NetworkErrorActivity.class);
        context.startActivity(intent);

        // The error screen is started first, then the Activity is closed when the flag is set;
        // with the one-argument constructor it always is.
        if (isNeedFinishSelf) {
            context.finish();
        }
    }

}
