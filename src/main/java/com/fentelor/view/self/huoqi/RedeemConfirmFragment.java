/*
 * Shows the principal and profit to be redeemed, asks for the trade password and sends the
 * redemption through HuoqiLogic. The values come from the fragment arguments set by
 * RedeemConfirmActivity, and the ok button is enabled only while the password field holds text. A
 * successful answer returns to SelfHuoqiActivity, while a failed one shows the server's message
 * and leaves the screen as it was.
 */
package com.fentelor.view.self.huoqi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.customer.HuoqiLogic;
import com.fentelor.view.self.setting.ResetTradePasswordActivity;

import org.json.JSONObject;

public class RedeemConfirmFragment extends Fragment{
    @InjectView(R.id.redeem_principal) TextView redeemPrincipal; // 赎回本金
    @InjectView(R.id.redeem_profit) TextView redeemProfit; // 赎回收益
    @InjectView(R.id.ok) Button ok;
    @InjectView(R.id.info) TextView info;
    @InjectView(R.id.redeem_password) EditText redeemPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_redeem_confirm, container, false);
        ButterKnife.inject(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // An absent or empty argument falls back to "0" for principal and "0.00" for profit, and
        // these shown texts are exactly what ok() sends.
        if (getArguments().getString("redeemPrincipal") != null && getArguments().getString("redeemPrincipal").length() != 0){
            redeemPrincipal.setText(getArguments().getString("redeemPrincipal"));
        }else {
            redeemPrincipal.setText("0");
        }

        if (getArguments().getString("redeemProfit") != null && getArguments().getString("redeemProfit").length() != 0){
            redeemProfit.setText(getArguments().getString("redeemProfit"));
        }else {
            redeemProfit.setText("0.00");
        }

        info.setText(getArguments().getString("redeemParam"));

        TextWatcher okTextWatcher = new TextWatcher() { // 确定按钮监控
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checked again on each edit, so clearing the field disables ok again.
                ok.setEnabled(!TextUtils.isEmpty(redeemPassword.getText()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        redeemPassword.addTextChangedListener(okTextWatcher);

    }

    @OnClick(R.id.forget_password)
    public void forgetPassword() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ResetTradePasswordActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.ok)
    public void ok() { // 赎回金额
        HuoqiLogic huoqiLogic = new HuoqiLogic();
        // The token stored under "authorityToken" is sent, or an empty string if none is stored;
        // the password is sent as typed.
        huoqiLogic.redeem(new RedeemCallback(), Storage.get("authorityToken", ""), redeemPrincipal.getText().toString(),
                redeemProfit.getText().toString(),redeemPassword.getText().toString());
    }

    private class RedeemCallback extends AbstractCallbackHandler {
        public RedeemCallback(){
            super(getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseCommInfo = ResponseData.getCommData(jsonObject);
            // Success depends on the common response fields, not just on the request completing.
            if (responseCommInfo.isSuccess()){
                Toast.makeText(getActivity(),"赎回成功",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(getActivity(), SelfHuoqiActivity.class);
                // CLEAR_TOP closes every activity above an existing SelfHuoqiActivity in the task,
                // so back navigation does not return to this confirmation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                // On failure the screen stays, so the user can correct the password and press ok
                // again.
                Toast.makeText(getActivity(),responseCommInfo.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }

    }
}
