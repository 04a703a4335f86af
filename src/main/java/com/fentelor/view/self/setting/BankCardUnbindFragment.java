/*
 * Collects the payment password for unbinding one bank card and submits the request. onCreateView
 * binds the views, reads the card id passed in the activity's intent and starts with the button
 * disabled. A text watcher then enables the button only while the password field is non-empty.
 * unbind sends the token, card id and password through CustomerBankCardLogic, and the callback
 * shows the server message. On success it also returns to the account settings screen.
 */
package com.fentelor.view.self.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.customer.CustomerBankCardLogic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BankCardUnbindFragment extends Fragment {
    @InjectView(R.id.password)
    TextView password;
    @InjectView(R.id.unbind)
    Button unbindBtn;
    /**
     * Set on each view creation from the "cardId" extra that BankCardFragment puts in the intent.
     */
    String cardId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bank_card_unbind, container, false);
        ButterKnife.inject(this, rootView);
        cardId = getActivity().getIntent().getExtras().getString("cardId");
        // Stays disabled until the watcher below sees text in the password field.
        unbindBtn.setEnabled(false);
        addKeyListener();
        return rootView;
    }

    private void addKeyListener() {
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every edit, so the button state follows each keystroke, including
                // deleting back to empty.
                checkUnBindButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns whether the password is non-empty. The caller ignores this value and relies only on
     * the change to the button's enabled state.
     */
    private boolean checkUnBindButtonStatus() {
        boolean valid = true;
        if (StringUtil.isNotEmpty(password.getText().toString())) {
            unbindBtn.setEnabled(true);
        } else {
            unbindBtn.setEnabled(false);
            valid = false;
        }

        return valid;
    }

    @OnClick(R.id.unbind)
    public void unbind() {
        String payPassword = password.getText().toString();
        // This check adds to the disabled button: an empty password shows a prompt instead of
        // sending a request.
        if (StringUtil.isEmpty(payPassword)) {
            Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "交易密码"),
                    Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            // Request keys are "authorityToken", "cardId" and "paymentPwd". The token comes from
            // the same Storage key that the card list query uses.
            params.put("authorityToken",
                    Storage.get("authorityToken", ""));
            params.put("cardId", cardId);
            params.put("paymentPwd", payPassword);
            CustomerBankCardLogic bankCardLogic = new CustomerBankCardLogic();
            // A new callback is made for each request, unlike the cached handler in
            // BankCardFragment.
            bankCardLogic.unbindCardData(new UnBindBankCardCallBack(), params);
        }
    }

    public class UnBindBankCardCallBack extends AbstractCallbackHandler {
        public UnBindBankCardCallBack() {
            super(BankCardUnbindFragment.this.getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
            if (responseData.isSuccess()) {
                Toast.makeText(BankCardUnbindFragment.this.getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT)
                        .show();
                Intent intent = new Intent();
                intent.setClass(BankCardUnbindFragment.this.getActivity(), AccountSettingActivity.class);
                // CLEAR_TOP finishes the activities above an existing AccountSettingActivity in
                // the task, including this unbind screen, and brings it to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BankCardUnbindFragment.this.startActivity(intent);
            } else {
                // A rejected unbind keeps the user on this form with the entered password.
                Toast.makeText(BankCardUnbindFragment.this.getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }
}
