/*
 * Shows the customer's first bound bank card and opens the unbind screen for it. onCreateView
 * binds the views and starts a bank card list query with the stored authority token. The reply
 * arrives in the lazily created callback, which keeps the first card in bankCard and fills in the
 * icon, bank name, card number and holder name. unbind reads that shared field, so it does nothing
 * until a query has returned at least one card.
 */
package com.fentelor.view.self.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.bean.CcustBankCard;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.CustomerBankCardLogic;

import java.util.List;

import org.json.JSONObject;

public class BankCardFragment extends Fragment {
    /**
     * Stays null until the list query returns a non-empty list; after that it is the first card,
     * whose id unbind passes on.
     */
    CcustBankCard bankCard;
    @InjectView(R.id.bank_icon)
    ImageView bankIcon;
    @InjectView(R.id.card_no)
    TextView cardNo;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.bank_name)
    TextView bankName;
    private CustomerBankCardInitCallBack customerBankCardInitCallBack;

    public BankCardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bank_card, container, false);
        ButterKnife.inject(this, rootView);
        // The query starts after injection because the callback writes into the injected views.
        loadInitData();
        return rootView;
    }

    private void loadInitData() {
        CustomerBankCardLogic bankCardLogic = new CustomerBankCardLogic();
        bankCardLogic.queryCustomerBankList(getCustomerBankCardInitCallBack(),
                Storage.get("authorityToken", ""));
    }

    @OnClick(R.id.unbind)
    public void unbind() {
        // Taps made before a card has loaded are ignored.
        if (bankCard != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BankCardUnbindActivity.class);
            Bundle bundle = new Bundle();
            // BankCardUnbindFragment reads this "cardId" extra from its activity's intent.
            bundle.putString("cardId", bankCard.getCardId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Creates the handler on first use and returns that same instance on later calls.
     */
    public CustomerBankCardInitCallBack getCustomerBankCardInitCallBack() {
        if (customerBankCardInitCallBack == null) {
            customerBankCardInitCallBack = new CustomerBankCardInitCallBack();
        }
        return customerBankCardInitCallBack;
    }

    public class CustomerBankCardInitCallBack extends AbstractCallbackHandler {
        public CustomerBankCardInitCallBack() {
            // The base handler is given the hosting activity at construction, so the fragment has
            // to be attached when this runs.
            super(BankCardFragment.this.getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
            if (responseData.isSuccess()) {
                // The list comes from the reply's "bankCardList" attribute. When it is null or
                // empty, the views keep their layout content and bankCard is left unchanged.
                List<CcustBankCard> bankCardList = JsonHelper.jsonToBeanList(ResponseData.getAttrDataList(jsonObject, "bankCardList"), CcustBankCard.class);
                if (bankCardList != null && bankCardList.size() > 0) {
                    bankCard = bankCardList.get(0);
                    // The server's icon name maps to a drawable of the same name, so "abc.png"
                    // becomes "abc". getIdentifier returns 0 when no drawable has that name.
                    String bankIconName = bankCard.getBankIcon().replace(".png", "");
                    int bankIconFile = BankCardFragment.this.getResources().getIdentifier(bankIconName, "drawable", BankCardFragment.this.getActivity().getPackageName());
                    bankIcon.setBackgroundResource(bankIconFile);
                    bankName.setText(bankCard.getBankName());
                    // Shows a fixed label followed by the value of getBankAccountNoNumber.
                    cardNo.setText("尾号" + bankCard.getBankAccountNoNumber());
                    userName.setText(bankCard.getCustomerName());
                }
            } else {
                // A rejected result shows the server message. A network failure goes to onFailed,
                // which leaves it to the base handler.
                Toast.makeText(BankCardFragment.this.getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void onFailed(VolleyError volleyError) {
            super.onFailed(volleyError);
        }
    }
}
