/*
 * Shows the user's daily profit history as a list split into month sections, with pull-down
 * refresh and pull-up paging. onCreateView wires the list to a SectionListViewAdapter and asks for
 * page 0. Each answer reaches ProfitHistoryDataListCallBack, which groups rows by month into the
 * shared data map and rebuilds all sections. pageNo and isLastPage are shared: the pull handlers
 * move pageNo before a request, and the callback clears data on page 0, sets isLastPage and steps
 * pageNo back when a request fails.
 */
package com.fentelor.view.self.huoqi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.DateUtil;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.helper.SectionListViewAdapter;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshBase;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.bean.HuoqiDayProfit;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.HuoqiLogic;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProfitHistoryFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
    private View rootView;
    /**
     * Maps a month key to that month's rows. Each row map holds display strings under "date",
     * "amount", "rate" and "profit", and the LinkedHashMap's insertion order sets the section
     * order.
     */
    private Map<String, List<Map<String, String>>> data;
    private SectionListViewAdapter adapter;
    @InjectView(R.id.profit_history_list) PullToRefreshListView profitHistoryList;
    /**
     * Zero-based; pull-down resets it to 0, pull-up raises it, and a failed request lowers it
     * again.
     */
    private int pageNo = 0; // 记录页码
    private boolean isLastPage = false; // 是否最后一页


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profit_history, container, false);
        // Injection must come before the listener and adapter calls below, which use the injected
        // profitHistoryList.
        ButterKnife.inject(this, rootView);
        adapter = new SectionListViewAdapter(getActivity(), R.layout.listitem_section_header);
        profitHistoryList.setOnRefreshListener(this);
        profitHistoryList.setAdapter(adapter);
        loadProfitHistoryData();
        return rootView;
    }

    public void loadProfitHistoryData() {
        if (data == null) { // 初始化一级目录
            data = new LinkedHashMap<String, List<Map<String, String>>>();
        }
        HuoqiLogic huoqiLogic = new HuoqiLogic();
        // The answer arrives later in the callback. The token stored under "authorityToken" is
        // sent, or an empty string if none is stored.
        huoqiLogic.getProfitHistory(new ProfitHistoryDataListCallBack(), Storage.get("authorityToken",""), pageNo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Test Data
    private void loadTestData() {
        data = new LinkedHashMap<String, List<Map<String, String>>>();
        // Builds six sample months, 2 to 7, where month j gets j rows; only the first row of each
        // month uses rate "7.90".
        for (int j = 2; j <= 7; j++) {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 1; i <= j; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("date", "2015-0"+j+"-10 11:22:33");
                map.put("amount", ""+(int)(Math.random()*1000));
                map.put("profit", ""+ (int)(Math.random()*100)); //  利润
                map.put("rate", i==1? "7.90" : "9.10" ); // 利率
                list.add(map);
            }
            data.put(j+"月", list);
        }
        Iterator it = data.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            adapter.addSection(key, new MyAdapter(getActivity(), data.get(key)));
        }
    }

    private void createSections(){
        // Clearing first stops a refresh from duplicating sections. Each month is re-added with a
        // DateUtil.convertDateToShortText header and a fresh MyAdapter, then the list redraws.
        adapter.clearSection();
        Iterator it = data.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            adapter.addSection(DateUtil.convertDateToShortText(key), new MyAdapter(getActivity(), data.get(key)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starts over from the first page; showData then clears data because pageNo is 0.
        pageNo = 0;
        isLastPage = false;
        loadProfitHistoryData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(!isLastPage){
            pageNo ++;
            loadProfitHistoryData();
        }else {
            // With no more pages no request is sent, so no callback will end the refresh; this
            // posts onRefreshComplete after 900 ms to stop the pull-up indicator.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    profitHistoryList.onRefreshComplete();
                }
            }, 900);
        }
    }


    /**
     * Row adapter for one month's section, reading the row maps filled in showData.
     */
    private class MyAdapter extends BaseAdapter {
        private List<Map<String, String>> mData;
        private LayoutInflater mInflater;

        public MyAdapter(Context context, List<Map<String, String>> data) {
            mInflater = LayoutInflater.from(context);
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) { // 组建view
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.listitem_profit_history, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.profit = (TextView) convertView.findViewById(R.id.profit);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                // The holder is stored as the tag, so a reused row skips the findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String profit = mData.get(position).get("profit");

            // The title is the outer fragment's format string self_huoqi_profit_history, filled
            // with the amount and then the rate.
            holder.title.setText(getString(R.string.self_huoqi_profit_history, mData.get(position).get("amount"), mData.get(position).get("rate")));
            holder.profit.setText(profit);
            holder.date.setText(mData.get(position).get("date"));
            holder.profit.setTextColor(Color.rgb(250, 85, 40));
            return convertView;
        }

    }


    private final class ViewHolder {
        public TextView title;
        public TextView profit;
        public TextView date;
    }

    private class ProfitHistoryDataListCallBack extends AbstractCallbackHandler {

        public ProfitHistoryDataListCallBack() {
            super(getActivity());
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
            if (responseData.isSuccess()) {
                showData(jsonObject);
            } else {
                Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
                // The page that did not come is asked again by the next pull-up.
                if (pageNo > 0) {
                    pageNo--;
                }
            }
            // Runs on both branches, so the pull indicator stops whether or not the server
            // reported success.
            profitHistoryList.onRefreshComplete();
        }

        private void showData(JSONObject jsonObject) {
            List<JSONObject> profitsJson = ResponseData.getAttrDataList(jsonObject, "dayProfitList");
            List<HuoqiDayProfit> profits = JsonHelper.jsonToBeanList(profitsJson, HuoqiDayProfit.class);
            // A first-page answer replaces the earlier rows instead of adding to them.
            if(pageNo ==0) data.clear();
            if (profits == null  || profits.isEmpty()) {
                isLastPage = true;
                // Only an empty first page shows the self_no_profit_history picture on the list
                // with id android.R.id.list; an empty later page just marks the end.
                if(pageNo == 0) ViewUtil.sethEmptyImageToListView(getActivity(),(ListView)rootView.findViewById(android.R.id.list), R.drawable.self_no_profit_history);
            }else {
                isLastPage = profits.size() < 10; //当返回项数小于10，则为最后一页
                for(HuoqiDayProfit profit : profits){
                    String currentDate = profit.getCurrentDate();
                    // Truncates the total toward zero, e.g. 1234.99 becomes "1234".
                    int totalAmount = profit.getTotalAmount().intValue();
                    BigDecimal currentRate = profit.getCurrentRate();
                    BigDecimal currentProfit = profit.getCurrentProfit();
                    Map<String, String> map = new HashMap<>();
                    map.put("date",currentDate);
                    map.put("amount", String.valueOf(totalAmount));
                    // Both patterns keep two decimals, e.g. rate 7.9 becomes "7.90"; the profit
                    // pattern adds a literal plus sign, so 12.5 becomes "+12.50".
                    map.put("rate", new DecimalFormat("#0.00").format(currentRate)); // 利率
                    map.put("profit",new DecimalFormat("+#0.00").format(currentProfit)); //  利润
                    // Groups rows by month: "2015-06-10" gives the key "2015-06". The list for an
                    // existing key is reused, so a month split across pages stays one section.
                    String currentKey = currentDate.substring(0,7);
                    List<Map<String, String>> list = data.get(currentKey);
                    if(list==null) list = new ArrayList<>();
                    list.add(map);
                    data.put(currentKey, list);
                }
            }
            // Runs even for an empty answer, so a cleared page-0 result also removes the old
            // sections.
            createSections();
        }

        @Override
        public void onFailed(VolleyError volleyError) {
            // A network failure undoes the pull-up increment in the same way as a server-reported
            // failure in onSuccess.
            if (pageNo > 0) {
                pageNo--;
            }
            profitHistoryList.onRefreshComplete();
        }

    }
}
