/*
 * Shows the outcome of a payment. For ptDiv "9" it fills the text straight from the fragment
 * arguments. For any other ptDiv it starts a Timer that fires at once and then every 2 seconds.
 * Each tick posts a message to a Handler, which either requests the payment result again or, after
 * four requests, cancels the timer. Each response reaches PaymentResCallBack, which fills the
 * views with the product name and amounts or with a waiting message. complete() returns to
 * MainActivity, and onDestroy stops the polling.
 */
package com.fentelor.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.bean.CcustBankCard;
import com.fentelor.bean.OrderDetail;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.product.PaymentLogic;
import com.fentelor.view.home.MainActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PaymentResultFragment extends Fragment {

    @InjectView(R.id.amount_info) TextView amountInfo;
    @InjectView(R.id.message_info) TextView messageInfo;
    @InjectView(R.id.amount) TextView amount;
    @InjectView(R.id.share_link) TextView shareLink;
    @InjectView(R.id.message) TextView message;

    /**
     * Count of timer ticks so far. Ticks 1 to 4 each trigger a request, and tick 5 stops the
     * timer.
     */
    private int times = 0;
    private Timer timer;
    /**
     * orderNo and ptDiv are read from the arguments in onCreateView. ptDiv chooses the display
     * path and which result request is made.
     */
    private String orderNo;
    private String ptDiv;

    // Polls the payment result until the request limit is reached
    TimerTask task = new TimerTask(){
        // This runs on the Timer's background thread, so it only posts a message; the request and
        // the view updates happen on the handler's thread.
        public void run() {
            Message message = new Message();
            times ++;
            // Trace: ticks at 0, 2, 4 and 6 seconds bring times to 1 through 4 and send 0. The
            // tick at 8 seconds brings it to 5 and sends 1.
            if(times > 4){
                message.what = 1;
            }else{
                message.what = 0;
            }
                handler.sendMessage(message);
            }
        };

        /**
         * Created along with the fragment, this handler processes messages on the creating
         * thread's looper, where the callback's view updates belong.
         */
        Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // Cancelling stops further ticks; whatever the last response showed stays on
                // screen.
                timer.cancel();
            }else{
                scheduleGetPayResult();
            }

        }
    };

    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView=inflater.inflate(R.layout.fragment_payment_result, container, false);
        ButterKnife.inject(this, rootView);

        Bundle bundle = getArguments();
        // Both keys are optional; a missing orderNo or ptDiv leaves that field null.
        if(bundle.containsKey("orderNo")){
            orderNo = bundle.getString("orderNo");
        }
        if(bundle.containsKey("ptDiv")){
            ptDiv = bundle.getString("ptDiv");
        }

        // ptDiv 9 needs no server lookup. A null, missing or other ptDiv falls through to polling.
        if(!TextUtils.isEmpty(ptDiv) && "9".equals(ptDiv)){
            setTYBResult();
        }else {
            timer = new Timer();
            // A delay of 0 makes the first request at once, then one every 2000 ms.
            timer.schedule(task, 0, 2000);
        }

        return rootView;
    }

    private void setTYBResult(){
        // Uses the title, amount and profit arguments supplied by the launcher, and parses the
        // message string as HTML.
        message.setText(Html.fromHtml(getString(R.string.product_payment_result_message,getArguments().getString("title"),getArguments().getString("amount"))));
        amount.setText(getString(R.string.product_payment_result_benfit, getArguments().getString("profit")));
        amountInfo.setText(R.string.product_payment_result_info);
        messageInfo.setVisibility(View.GONE);
    }

    /**
     * The message always uses PrdNm and Money. The second line depends on ptDiv: 3 and 4 show
     * fixed info text and hide amountInfo, and every other value shows PrincipalInvest with
     * amountInfo visible.
     */
    private void dispPaymnetInfo(Map<String,String> resMap){
        message.setText(Html.fromHtml(getString(R.string.product_payment_result_message,resMap.get("PrdNm"),resMap.get("Money"))));
        if("3".equals(ptDiv)){
            amount.setText(R.string.product_payment_result_info);
            amountInfo.setVisibility(View.GONE);
        }else if(isHuoqi()){
            amount.setText(R.string.product_payment_result_info_huoqi);
            amountInfo.setVisibility(View.GONE);
        }else{
            amount.setText(getString(R.string.product_payment_result_amount,resMap.get("PrincipalInvest")));
            amountInfo.setText(R.string.product_payment_result_info);
            amountInfo.setVisibility(View.VISIBLE);
        }
    }

    private boolean isHuoqi(){
        return "4".equals(ptDiv);
    }

    private void scheduleGetPayResult(){
        PaymentLogic payLogic = new PaymentLogic();
        String tokenStr = Storage.get("authorityToken", "");
        // This is the same test as isHuoqi: ptDiv 4 uses payHuoqiRes, and every other value uses
        // payRes, both keyed by the stored token and orderNo.
        if("4".equals(ptDiv)){
            payLogic.payHuoqiRes(new PaymentResCallBack(), tokenStr, orderNo);
        }else{
            payLogic.payRes(new PaymentResCallBack(), tokenStr, orderNo);
        }
    }

    /**
     * Handles one poll response; scheduleGetPayResult creates a new instance for each request.
     */
    public class PaymentResCallBack extends AbstractCallbackHandler {

        public PaymentResCallBack() {
            super(PaymentResultFragment.this.getActivity(), false, false);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
            if(responseData.isSuccess()){
                JSONObject bankJson = ResponseData.getAttrDataObject(jsonObject, "bank");
                if(bankJson != null){
                    CcustBankCard card = JsonHelper.jsonToBean(bankJson, CcustBankCard.class);
                }
                if(isHuoqi()){
                    // A present custPay object means the result is ready. If it is absent, the
                    // waiting text is shown, and a later poll may replace it.
                    JSONObject result = ResponseData.getAttrDataObject(jsonObject, "custPay");
                    if(result != null){
                        Map<String, String> resMap = new HashMap<String, String>();
                        resMap.put("PrdNm", ResponseData.getObjectString(result, "productName"));
                        resMap.put("Money", ResponseData.getObjectString(result, "amount"));
                        dispPaymnetInfo(resMap);
                        amount.setVisibility(View.VISIBLE);
                    }else{
                        message.setText(Html.fromHtml(getString(R.string.product_payment_waitting_message)));
                        amount.setText(R.string.product_payment_result_info_huoqi);
                        amountInfo.setVisibility(View.GONE);
                    }
                }else{
                    JSONObject orderDetJson = ResponseData.getAttrDataObject(jsonObject, "orderDet");
                    if(orderDetJson != null){
                        OrderDetail orderDet = JsonHelper.jsonToBean(orderDetJson, OrderDetail.class);
                        Map<String, String> resMap = new HashMap<String, String>();
                        resMap.put("PrdNm", orderDet.getProductName());
                        resMap.put("Money", orderDet.getMoney());
                        // PrincipalInvest is principal plus earnings, summed exactly in
                        // BigDecimal. For example, Money 1000.00 and earnings 12.50 give 1012.50.
                        try{
                            BigDecimal pM = new BigDecimal(orderDet.getMoney());
                            resMap.put("PrincipalInvest", String.valueOf(pM.add(new BigDecimal(orderDet.getEarningsMoney()))));
                        }catch (Exception e){
                            resMap.put("PrincipalInvest", orderDet.getEarningsMoney());
                        }
                        dispPaymnetInfo(resMap);
                        amount.setVisibility(View.VISIBLE);
                    }else{
                        message.setText(Html.fromHtml(getString(R.string.product_payment_waitting_message)));
                        amount.setText(R.string.product_payment_result_info);
                        amountInfo.setVisibility(View.GONE);
                    }
                }
            }else{
                // When the server reports failure, this shows the waiting text with the info line
                // for this product kind; later polls can still replace it.
                message.setText(Html.fromHtml(getString(R.string.product_payment_waitting_message)));
                amount.setText(isHuoqi()? R.string.product_payment_result_info_huoqi : R.string.product_payment_result_info);
                amountInfo.setVisibility(View.GONE);
            }
            // This runs on every response path, so messageInfo is hidden whatever the outcome.
            messageInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The activity's back key also reaches this. FLAG_ACTIVITY_CLEAR_TOP brings an existing
     * MainActivity in the task to the front and closes the activities above it.
     */
    @OnClick(R.id.complete)
    public void complete() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class); 
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Stops polling when the fragment goes away, dropping a poll already queued for the handler.
     * The null check covers the ptDiv "9" path, where no timer was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer != null){
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }



}
