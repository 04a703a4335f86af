/*
 * Shows the signed-in customer's account screen: name, points, balance, a five-row menu and
 * buttons into related screens. onCreateView inflates the layout, injects the views and fills the
 * menu ListView from getData through MyAdapter. onResume calls refreshData only when the host
 * MainActivity reports this tab as current, and LoadCustomerDataCallBack writes the reply into
 * CustomInfo and the views and toggles the host's title indicator. Recharge and withdraw first
 * query the bank list, and QueryCustomerBankCallBack opens the matching screen on success. Each
 * callback object is created lazily and reused for later requests.
 */
package com.fentelor.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.CustomerLogic;
import com.fentelor.view.self.MonthProfitActivity;
import com.fentelor.view.self.RechargeActivity;
import com.fentelor.view.self.WithdrawActivity;
import com.fentelor.view.self.detail.CouponActivity;
import com.fentelor.view.self.detail.FundFlowActivity;
import com.fentelor.view.self.detail.IntegralQueryActivity;
import com.fentelor.view.self.detail.LotteryRecordActivity;
import com.fentelor.view.self.detail.RecommendActivity;
import com.fentelor.view.self.dingqi.SelfDingqiActivity;
import com.fentelor.view.self.huoqi.SelfHuoqiActivity;
import com.fentelor.view.self.setting.AccountSettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SelfInfoFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * One map per menu row, with key "title" holding a string resource id and "image" a drawable
     * id; MyAdapter and onItemClick both depend on its order.
     */
    private List<Map<String, Object>> mData;
    private MyAdapter adapter;

    @InjectView(R.id.account_balance)
    TextView accountBalance;
    @InjectView(R.id.self_menu)
    ListView selfMenu;

    @InjectView(R.id.self_name)
    TextView selfName;
    @InjectView(R.id.self_integral)
    TextView selfintegral;

    int messageCount = 0;

    /**
     * Created on first use by the getters below and then shared by every request of the same kind.
     */
    private LoadCustomerDataCallBack customerDataCallBack = null;
    private QueryCustomerBankCallBack customerBankCallBack = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the root element of fragment_self are not
        // applied from container.
        View rootView = inflater.inflate(R.layout.fragment_self, null);
        // Must run before selfName or selfMenu is touched, since those fields stay null until
        // injection.
        ButterKnife.inject(this, rootView);
        selfName.setText("");
        // mData has to exist before the adapter is attached, because getCount reads mData.size().
        mData = getData();
        adapter = new MyAdapter(getActivity());
        selfMenu.setAdapter(adapter);
        selfMenu.setOnItemClickListener(this);
        ViewUtil.setListViewHeightBasedOnChildren(selfMenu);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Casts the host to MainActivity; when another menu tab is current the fragment sends no
        // request on resume.
        if(((MainActivity)getActivity()).getCurrentMenuId() == R.id.menu_self){//如果显示
            refreshData();
        }

    }

    /**
     * Sends the customer-info request with the token saved under "authorityToken"; the reply is
     * handled in LoadCustomerDataCallBack.onSuccess.
     */
    public void refreshData(){
        CustomerLogic customer = new CustomerLogic();
        customer.getCustomerInfo(getLoadCustomerDataCallBack(), Storage.get("authorityToken"));
    }

    private void loadCustomerData() {
        CustomerLogic customer = new CustomerLogic();
        customer.getCustomerInfo(getLoadCustomerDataCallBack(), Storage.get("authorityToken"));
    }


    @OnClick(R.id.self_info)
    protected void showSelfInfo(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), AccountSettingActivity.class);
        startActivity(intent);
    }
    
    /**
     * Does not open the recharge screen directly: it queries the bank list with "1", and the
     * screen opens only from QueryCustomerBankCallBack after a successful reply.
     */
    @OnClick(R.id.self_recharge)
    protected void recharge(){
        CustomerLogic logic = new CustomerLogic();
        logic.queryCustomerBankList(getQueryCustomerBankCallBack(), Storage.get("authorityToken"), "1");
    }
    
    /**
     * Same query with "2"; the callback opens WithdrawActivity for any reply url other than "1".
     */
    @OnClick(R.id.self_withdraw)
    protected void withdraw(){
        CustomerLogic logic = new CustomerLogic();
        logic.queryCustomerBankList(getQueryCustomerBankCallBack(), Storage.get("authorityToken"), "2");
    }

    @OnClick(R.id.huoqi)
    protected void huoqi(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelfHuoqiActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.dingqi)
    protected void dingqi(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelfDingqiActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.balance)
    protected void balance(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MonthProfitActivity.class);
        startActivity(intent);
    }

    
    /**
     * Positions follow getData order: 0 fund flow, 1 coupon, 2 lottery record, 3 recommend, 4
     * integral query, so reordering getData means reordering this chain; any other position does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (position == 0) {
            // 资金流向
            Intent intent = new Intent();
            intent.setClass(getActivity(), FundFlowActivity.class);
            startActivity(intent);
        }else if (position == 1) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CouponActivity.class);
            startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LotteryRecordActivity.class);
            startActivity(intent);
        } else if (position == 3) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), RecommendActivity.class);
            startActivity(intent);
        } else if (position == 4) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), IntegralQueryActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Holds a row's two child views in the row's tag so a recycled row skips findViewById.
     */
    public final class ViewHolder {
        public ImageView img;
        public TextView title;
    }

    /**
     * Reads the enclosing fragment's mData, so its row count always equals the size of that list.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            // The item-click handler works from position alone, so no item or id is exposed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A null convertView means no row to recycle: inflate one and attach a new holder;
            // otherwise reuse the holder stored on the recycled row.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.listitem_self_menu,
                        null);
                holder.img = (ImageView) convertView.findViewById(R.id.image);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Map values are Object, so they are cast back to Integer resource ids; any other
            // value type would throw ClassCastException.
            holder.img.setBackgroundResource((Integer) mData.get(position).get(
                    "image"));
            // Fragment.getString resolves the stored string resource id to the row title.
            holder.title.setText(getString((Integer) mData.get(position).get(
                    "title")));

            return convertView;
        }
    }

    /**
     * Builds the five menu rows in a fixed order that onItemClick maps position by position.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", R.string.title_fund_flow);
        map.put("image", R.drawable.self_fund_flow);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("title", R.string.title_coupon);
        map.put("image", R.drawable.self_coupon);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("title", R.string.title_lottery_record);
        map.put("image", R.drawable.self_lottery_record);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("title", R.string.title_recommend);
        map.put("image", R.drawable.self_recommend);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("title", R.string.title_integral_query);
        map.put("image", R.drawable.self_integral_query);
        list.add(map);

        return list;
    }

    /**
     * The constructor calls getActivity(), so the first call must happen while the fragment is
     * attached.
     */
    public  LoadCustomerDataCallBack getLoadCustomerDataCallBack(){
        if(customerDataCallBack == null){
            customerDataCallBack = new LoadCustomerDataCallBack();
        }
        return customerDataCallBack;
    }
    public class LoadCustomerDataCallBack extends AbstractCallbackHandler {
        public LoadCustomerDataCallBack() {
            super(getActivity(), false, false);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo commInfo = ResponseData.getCommData(jsonObject);
            // On success the reply's "customer" object becomes a Ccustomer that feeds CustomInfo
            // and the views.
            if (commInfo.isSuccess()) {
                JSONObject customerInfo = ResponseData.getAttrDataObject(jsonObject, "customer");
                Ccustomer customer = JsonHelper.jsonToBean(customerInfo, Ccustomer.class);
                List<JSONObject> bankList = ResponseData.getAttrDataList(jsonObject, "bankList");
                // bankList may be absent; then the bank count is left at whatever Ccustomer
                // already holds.
                if(bankList != null) {
                    customer.setBankCount(bankList.size());
                }
                // Stores the parsed customer in CustomInfo before the views are updated.
                CustomInfo.set(customer);
                // Fills the self_hello format with the customer's phone.
                selfName.setText(String.format(getString(R.string.self_hello), customer.getPhone()));
                selfintegral.setText("我的金豆："+customer.getCustGoals());
                accountBalance.setText(customer.getBalance().toString());

                // The indicator is first set from the customer's message count, then overridden by
                // "mesCnt" when that is present: a count of 0 with mesCnt "3" leaves it visible.
                if(customer.getMessageCount() > 0){
                    ((MainActivity)getActivity()).setTitleRightIndicatorVisible(true);
                }else{
                    ((MainActivity)getActivity()).setTitleRightIndicatorVisible(false);
                }

                String mesCntStr = ResponseData.getObjectDataString(jsonObject, "mesCnt");
                if(StringUtil.isNotEmpty(mesCntStr)){
                    // A non-numeric mesCnt makes parseInt throw NumberFormatException.
                    int mesCnt = Integer.parseInt(mesCntStr);
                    if(mesCnt > 0){
                        ((MainActivity)getActivity()).setTitleRightIndicatorVisible(true);
                    }else{
                        ((MainActivity)getActivity()).setTitleRightIndicatorVisible(false);
                    }
                }

            } else {
                // Marks the reply with "self" before dealAuthority; a returned intent is started
                // through the activity with request code 1, otherwise the server message is
                // toasted.
                commInfo.setUrl("self");
                Intent intent = dealAuthority(commInfo, true);
                if(intent != null){
                    getActivity().startActivityForResult(intent,1);
                }else{
                    Toast.makeText(getActivity(), commInfo.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Network errors are ignored, leaving the views with their previous values.
         */
        @Override
        public void onFailed(VolleyError volleyError) {

        }
    }

    public  QueryCustomerBankCallBack getQueryCustomerBankCallBack(){
        if(customerBankCallBack == null){
            customerBankCallBack = new QueryCustomerBankCallBack();
        }
        return customerBankCallBack;
    }
    public class QueryCustomerBankCallBack extends AbstractCallbackHandler {
        public QueryCustomerBankCallBack() {
            super(getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo commInfo = ResponseData.getCommData(jsonObject);
            // The url read from the reply is set back unchanged; a value of "1" selects recharge,
            // anything else withdraw.
            String gotoUrl = commInfo.getUrl();
            commInfo.setUrl(gotoUrl);
            if(commInfo.isSuccess()){
                Intent intent = new Intent();
                if("1".equals(gotoUrl)) {
                    intent.setClass(getActivity(), RechargeActivity.class);
                }else{
                    intent.setClass(getActivity(), WithdrawActivity.class);
                }
                startActivity(intent);
            } else {
                // Unlike the customer callback, an authority intent here is started from the
                // fragment without a request code.
                Intent intent = dealAuthority(commInfo, true);
                if(intent != null){
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(), commInfo.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFailed(VolleyError volleyError) {

        }
    }
    /**
     * Updates only the host's title indicator from "mesCnt"; a failed reply always shows the
     * server message as a toast.
     */
    public class GetCustomerUnReadCallBack extends AbstractCallbackHandler {
        public GetCustomerUnReadCallBack() {
            super(getActivity(),false,false);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo commInfo = ResponseData.getCommData(jsonObject);
            if(commInfo.isSuccess()) {
                String mesCntStr = ResponseData.getObjectDataString(jsonObject, "mesCnt");
                if (StringUtil.isNotEmpty(mesCntStr)) {
                    int mesCnt = Integer.parseInt(mesCntStr);
                    if (mesCnt > 0) {
                        ((MainActivity)getActivity()).setTitleRightIndicatorVisible(true);
                    } else {
                        ((MainActivity)getActivity()).setTitleRightIndicatorVisible(false);
                    }
                }
            }else {
                Toast.makeText(getActivity(), commInfo.getMsg(), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Network failure leaves the indicator as it was.
         */
        @Override
        public void onFailed(VolleyError volleyError) {
        }
    }
}
