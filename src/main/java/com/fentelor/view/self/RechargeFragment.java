/*
 * Runs a two-step card recharge. loadInitData fetches the bound bank card, balance and limits, and
 * recharge() sends the amount and gets back a ticket and outTradeNo. The user then types an SMS
 * code into ConfirmDialogFragment, and onConfirmOk passes it to rechargeAdvance, which sends it
 * with the ticket and outTradeNo in the final request. The button and the canRecharge flag are
 * cleared before each request and restored when it fails or input is needed again, so a request in
 * flight cannot be started twice. A successful final step closes the activity.
 */
package com.fentelor.view.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.BbankQuickSet;
import com.fentelor.bean.CcustBankCard;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.RechargeLogic;
import com.fentelor.view.comm.ConfirmDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RechargeFragment extends Fragment implements ConfirmDialogFragment.ConfirmCallback, ConfirmDialogFragment.RegetAuthCodeCallBack {

    private RechargeInitCallBack rechargeInitCallBack;
    private RechargeCallBack rechargeCallBack;
    private RechargeAdvanceCallBack rechargeAdvanceCallBack;

    @InjectView(R.id.account_balance)
    TextView accountBalance;
    @InjectView(R.id.recharge_action)
    Button rechargeBtn;
    @InjectView(R.id.bank_name)
    TextView bankName;
    @InjectView(R.id.bank_icon)
    ImageView bankIcon;
    @InjectView(R.id.card_no)
    TextView cardNo;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.info)
    TextView info;
    @InjectView(R.id.recharge_amount)
    EditText rechargeAmount;

    /**
     * Set only by RechargeInitCallBack; the button stays disabled while it is null, because
     * recharge and rechargeAdvance read its fields.
     */
    CcustBankCard bankCard;
    /**
     * ticket and outTradeNo come from the first recharge response and are sent back in the
     * rechargeAdvance request.
     */
    String ticket;
    String outTradeNo;
    /**
     * Cleared while a request is in flight; checkRechargeButtonStatus never enables the button
     * while it is false, so typing cannot re-enable it mid-request.
     */
    boolean canRecharge = true;

    private ConfirmDialogFragment rechargeDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater
                .inflate(R.layout.fragment_recharge, container, false);
        ButterKnife.inject(this,rootView);
        // Stays disabled until an amount is typed and the card data has loaded.
        rechargeBtn.setEnabled(false);
        addKeyListener();

        // Placeholder limits, shown until the init response replaces them with the card's own
        // limits.
        info.setText(getString(R.string.self_recharge_info,"20000","10W"));
        accountBalance.setText("0.00");
        loadInitData();
        return rootView;
    }

    private void addKeyListener() {
        rechargeAmount.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change goes through ViewUtil.resetDecimalAmount before the button state is
                // recomputed.
                ViewUtil.resetDecimalAmount(rechargeAmount,s);
                checkRechargeButtonStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Enables the button only when the amount is non-empty, the card is loaded and no request is
     * in flight. The local canRecharge shadows the field and only holds the result.
     */
    private boolean checkRechargeButtonStatus(){
        boolean canRecharge = false;
        String rechargeAmountTxt = rechargeAmount.getText().toString();
        if(StringUtil.isNotEmpty(rechargeAmountTxt) && bankCard != null && this.canRecharge) {
            canRecharge = true;
            rechargeBtn.setEnabled(true);
        } else {
            rechargeBtn.setEnabled(false);
        }
        return canRecharge;
    }

    private void loadInitData(){
        RechargeLogic rechargeLogic = new RechargeLogic();
        rechargeLogic.init(this.getRechargeInitCallBack(), Storage.get("authorityToken",""));
    }

    @OnClick(R.id.recharge_action)
    public void recharge(){
        String amountMoney = rechargeAmount.getText().toString();
        if(StringUtil.isEmpty(amountMoney)){
            Toast.makeText(getActivity(),StringUtil.getMessage("请输入{0}","充值金额"),Toast.LENGTH_SHORT).show();
            return;
        }
        // Locks the button before sending, so a second tap cannot send another request.
        // RechargeCallBack unlocks it on failure, and showAuthcodeConfirmDialog unlocks it on
        // success.
        rechargeBtn.setEnabled(false);
        canRecharge = false;
        RechargeLogic rechargeLogic = new RechargeLogic();
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityToken", Storage.get("authorityToken", ""));
        params.put("bankCardId", bankCard.getCardId());
        params.put("bankCode", bankCard.getBankCode());
        params.put("amount", amountMoney);
        rechargeLogic.recharge(getRechargeCallBack(), params);
    }

    private void showAuthcodeConfirmDialog(){
        // Keeps only the last four characters of the card's phone, e.g. an 11-digit number shows
        // its final four digits.
        String phone = "";
        if(bankCard != null){
            phone = bankCard.getPhone();
            if(StringUtil.isNotEmpty(phone))phone = phone.substring(phone.length() - 4);
        }
        Bundle args = new Bundle();
        args.putString("title", "支付" + rechargeAmount.getText() + "元");
        args.putString("subTitle","请输入手机尾号" + phone + "接收的验证码");
        args.putString("authcode","");
        // The dialog is created once and keeps this fragment as both its confirm callback and its
        // resend callback.
        if(rechargeDialog == null) {
            rechargeDialog = new ConfirmDialogFragment();
            rechargeDialog.setAuthcodeConfirmCallback(RechargeFragment.this);
            rechargeDialog.setReGetAuthCodeCallBack(RechargeFragment.this);
            rechargeDialog.setArguments(args);
            rechargeDialog.show(getActivity().getSupportFragmentManager(),"df");
        } else if(!rechargeDialog.isCurrentDisp()) {
            // A dialog already on screen (a resent code) is left as it is.
            rechargeDialog.setArguments(args);
            rechargeDialog.show(getActivity().getSupportFragmentManager(),"df");
        }
        // The first step is over, so the button is unlocked; onConfirmOk locks it again when a
        // code is submitted.
        rechargeBtn.setEnabled(true);
        canRecharge = true;
    }

    @Override
    public void regetAuthCode(){
        recharge();
    }
    private void rechargeAdvance(String authcode) {
        // Each rejected-input branch restores the button and flag, since onConfirmOk locked them
        // before calling here.
        if (StringUtil.isEmpty(authcode)) {
            Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "验证码"), Toast.LENGTH_SHORT).show();
            rechargeBtn.setEnabled(true);
            canRecharge = true;
        } else {
            String amountMoney = rechargeAmount.getText().toString();
            if (StringUtil.isEmpty(amountMoney)) {
                Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "充值金额"), Toast.LENGTH_SHORT).show();
                rechargeBtn.setEnabled(true);
                canRecharge = true;
            } else {
                RechargeLogic rechargeLogic = new RechargeLogic();
                Map<String, String> params = new HashMap<String, String>();
                params.put("authorityToken", Storage.get("authorityToken", ""));
                params.put("bankCardId", bankCard.getCardId());
                params.put("bankCode", bankCard.getBankCode());
                params.put("amount", amountMoney);
                // ticket, outTradeNo and codeNum tie this request to the earlier recharge response
                // and the SMS code.
                params.put("ticket", ticket);
                params.put("outTradeNo", outTradeNo);
                params.put("codeNum", authcode);
                rechargeLogic.rechargeAdvance(getRechargeAdvanceCallBack(), params);
            }
        }
    }

    @Override
    public void onConfirmOk(String authcode) {
        rechargeBtn.setEnabled(false);
        canRecharge = false;
        rechargeAdvance(authcode);
    }


    /**
     * Each getter builds its callback on first use and then reuses it; the callback captures
     * getActivity() at that moment.
     */
    public RechargeInitCallBack getRechargeInitCallBack() {
        if (rechargeInitCallBack == null)
            rechargeInitCallBack = new RechargeInitCallBack();
        return rechargeInitCallBack;
    }

    public RechargeCallBack getRechargeCallBack() {
        if (rechargeCallBack == null)
            rechargeCallBack = new RechargeCallBack();
        return rechargeCallBack;
    }

    public RechargeAdvanceCallBack getRechargeAdvanceCallBack() {
        if(rechargeAdvanceCallBack == null)
            rechargeAdvanceCallBack = new RechargeAdvanceCallBack();
        return rechargeAdvanceCallBack;
    }

    public class RechargeInitCallBack extends AbstractCallbackHandler {

        public RechargeInitCallBack(){
            super(RechargeFragment.this.getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseCommInfo = ResponseData.getCommData(jsonObject);
            if (responseCommInfo.isSuccess()) {
                bankCard = JsonHelper.jsonToBean(ResponseData.getAttrDataObject(jsonObject, "bankCard"), CcustBankCard.class);
                BbankQuickSet bankQuickInfo = JsonHelper.jsonToBean(ResponseData.getAttrDataObject(jsonObject, "bankQuickInfo"), BbankQuickSet.class);
                String balance = ResponseData.getAttrDataString(jsonObject,"balance");
                accountBalance.setText(balance);
                // The server's icon file name, minus ".png", is looked up as a drawable by name;
                // getIdentifier returns 0 when nothing matches.
                String bankIconName = bankCard.getBankIcon().replace(".png","");
                int bankIconFile = getResources().getIdentifier(bankIconName, "drawable", getActivity().getPackageName());
                bankIcon.setBackgroundResource(bankIconFile);
                bankName.setText(bankCard.getBankName());
                cardNo.setText("尾号" + bankCard.getBankAccountNoNumber());
                userName.setText(bankCard.getCustomerName());
                // The card's real limits replace the placeholders set in onCreateView.
                info.setText(getString(R.string.self_recharge_info, bankQuickInfo.getSignMoney(), bankQuickInfo.getDayMoney()));
                // An amount typed before the card arrived can enable the button now.
                checkRechargeButtonStatus();
            } else {
                // dealAuthority decides from the response whether another screen must open; when
                // it returns no Intent, the server message is toasted instead.
                Intent next = dealAuthority(responseCommInfo, true);
                if (next != null) {
                    startActivity(next);
                } else {
                    Toast.makeText(getActivity(), responseCommInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    public class RechargeCallBack extends AbstractCallbackHandler{

        public RechargeCallBack(){
            super(RechargeFragment.this.getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseCommInfo = ResponseData.getCommData(jsonObject);
            if (responseCommInfo.isSuccess()) {
                // Saved for rechargeAdvance; any later successful first step overwrites them.
                ticket = ResponseData.getAttrDataString(jsonObject,"ticket");
                outTradeNo = ResponseData.getAttrDataString(jsonObject,"outTradeNo");
                showAuthcodeConfirmDialog();
            } else {
                // A rejected first step shows the server message and unlocks the button for
                // another try.
                Toast.makeText(getActivity(), responseCommInfo.getMsg(), Toast.LENGTH_SHORT).show();
                rechargeBtn.setEnabled(true);
                canRecharge = true;
            }
        }

        @Override
        public void onFailed(VolleyError error) {
            // A network error unlocks the button so the amount can be sent again.
            rechargeBtn.setEnabled(true);
            canRecharge = true;
        }
    }

    public class RechargeAdvanceCallBack extends AbstractCallbackHandler{

        public RechargeAdvanceCallBack(){
            super(RechargeFragment.this.getActivity());
        }
        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseCommInfo = ResponseData.getCommData(jsonObject);
            if (responseCommInfo.isSuccess()) {
                Toast.makeText(getActivity(), responseCommInfo.getMsg(), Toast.LENGTH_SHORT).show();
                // A completed recharge closes the hosting activity after the toast.
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), responseCommInfo.getMsg(), Toast.LENGTH_SHORT).show();
                // A rejected final step unlocks the button; ticket and outTradeNo are kept for
                // another submit.
                rechargeBtn.setEnabled(true);
                canRecharge = true;
            }
        }

        @Override
        public void onFailed(VolleyError error) {
            // A network failure in the final step also unlocks the button.
            rechargeBtn.setEnabled(true);
            canRecharge = true;
        }
    }
}
