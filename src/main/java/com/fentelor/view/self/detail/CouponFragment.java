/*
 * Shows the user's coupons in a pull-to-refresh list, a page at a time. onCreateView binds the
 * list, sets an empty row list and its adapter, then asks for page 0. Pulling down starts again at
 * page 0, and pulling up asks for the next page unless the last one has arrived.
 * GetCouponListCallBack turns each coupon into a map of display strings and adds it to mData, and
 * MyAdapter draws each map by its status. The fragment, the callback and the adapter all share
 * pageNo, isLastPage and mData: pageNo is moved forward before a request and moved back when the
 * request fails.
 */
package com.fentelor.view.self.detail;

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
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.RoundedTextView;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshBase;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.bean.Dcoupon;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.DcouponLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的-优惠券
 */
public class CouponFragment extends Fragment
        implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Null until ButterKnife.inject in onCreateView fills it through the generated injector.
     */
    @InjectView(R.id.coupon_list)
    PullToRefreshListView couponList;

    /**
     * One map per row, with the keys status, condition, amount, expire, type, from, noviceFlg and
     * productLimitDays. The adapter reads this field directly, so giving it a new list and then
     * calling notifyDataSetChanged swaps the whole list.
     */
    private List<Map<String, Object>> mData;
    private MyAdapter adapter;
    View rootView;
    /**
     * Page index sent with every request; it starts at 0.
     */
    int pageNo = 0;
    /**
     * Becomes true when a page comes back with fewer than 10 coupons, or with none. While it is
     * true, pull-up sends no request; pull-down resets it.
     */
    boolean isLastPage = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        // Must come before any use of couponList, which is null until now.
        ButterKnife.inject(this, rootView);

        // mData must exist before the adapter is attached, because getCount calls mData.size().
        mData = getData();
        // MyAdapter对象
        adapter = new MyAdapter(getActivity());
        couponList.setAdapter(adapter);
        couponList.setOnRefreshListener(this);
        // The first load uses pageNo 0, so its reply takes the reset branch in onSuccess.
        loadCouponData();
        return rootView;
    }

    /**
     * Sends the stored authority token and the current pageNo as a string. Each call makes a new
     * logic object and a new callback, and the reply arrives later in GetCouponListCallBack, which
     * updates the rows and ends the refresh.
     */
    private void loadCouponData() {
        DcouponLogic couponLogic = new DcouponLogic();
        couponLogic.getCouponList(new GetCouponListCallBack(),
            Storage.get("authorityToken", ""), String.valueOf(pageNo));

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a new empty list each time; it serves both for the first setup and for the reset
     * when page 0 arrives.
     */
    private List<Map<String, Object>> getData() {
        return new ArrayList<Map<String, Object>>();
    }

    /**
     * Resets the paging before the request so that the reply replaces the rows rather than adding
     * to them.
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        pageNo = 0;
        isLastPage = false;
        loadCouponData();
    }

    /**
     * Pull-up either asks for the next page or, on the last page, only ends the refresh the pull
     * started.
     */
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (!isLastPage) {
            pageNo++;
            loadCouponData();
        } else {
            // 最后一页
            Handler handler = new Handler();
            // No request is made here, so no callback will end the refresh. It is ended instead
            // after 900 ms, on a Handler bound to the calling thread's looper.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    couponList.onRefreshComplete();
                }
            }, 900);

        }
    }

    // 优惠券列表回调函数
    public class GetCouponListCallBack extends AbstractCallbackHandler {

        /**
         * Passes the fragment's activity to the base handler as it is at the time the callback is
         * built.
         */
        public GetCouponListCallBack() {
            super(getActivity());
        }

        /**
         * Worked case: page 0 returns 10 coupons, so mData is replaced and holds 10 rows and
         * isLastPage stays false. A pull-up then asks for page 1, which returns 4 coupons; these
         * are added to make 14 rows, and isLastPage becomes true.
         */
        @Override
        public void onSuccess(final JSONObject json) {
            super.onSuccess(json);
            ResponseCommInfo commData = ResponseData.getCommData(json);
            if (commData.isSuccess()) {
                List<JSONObject> couponJsons =
                        ResponseData.getAttrDataList(json, "dcouponList");
                List<Dcoupon> couponList =
                        JsonHelper.jsonToBeanList(couponJsons, Dcoupon.class);
                // A reply to page 0 drops the old rows, so a pull-down refresh does not keep stale
                // coupons.
                if (pageNo == 0) {
                    //初始化首页数据
                    mData = getData();
                }
                if (couponList != null && couponList.size() > 0) {
                    //不需要再加载下页面
                    if (couponList.size() < 10) {
                        isLastPage = true;
                    }
                    for (int i = 0; i < couponList.size(); i++) {
                        Dcoupon dto = couponList.get(i);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("status", dto.getStatus());
                        // The "元" (yuan) sign is stripped from the upper limit because one is
                        // added back with the suffix. For example, "5000元" becomes "5000元以下可用".
                        String condition = dto.getUpperStr();
                        if (StringUtil.isNotEmpty(condition)) {
                            condition = condition.replace("元", "");
                        }
                        // For a "利率券" (rate coupon), amount is the denomination followed by "%",
                        // and condition is the upper limit. For other types, amount is a yuan
                        // value and condition reads "满" plus the minimum amount plus "元可用".
                        if ("利率券".equals(dto.getType())) {
                            map.put("condition", condition + "元以下可用");
                            map.put("amount", dto.getDenomination() + "%");
                        } else {
                            map.put("amount", dto.getDenominationNumber() + "元");
                            map.put("condition", "满" + dto.getLimitNumber() + "元可用");
                        }
                        // A used coupon puts its use time under "expire" and others put their
                        // validity there; getView picks the matching label from the same status.
                        if ("已使用".equals(dto.getStatus())) {
                            map.put("expire", dto.getUseTime());
                        } else {
                            map.put("expire", dto.getValidity());
                        }
                        map.put("type", dto.getType());
                        // 来源
                        map.put("from", dto.getSource());
                        // getView shows the new icon for "1" and the recommend icon for "2", but
                        // only on unused coupons.
                        map.put("noviceFlg", dto.getNoviceFlg());
                        map.put("productLimitDays", dto.getProductLimitDays());

                        mData.add(map);
                    }
                } else if (pageNo == 0) {
                    //更换背景
                    ViewUtil.sethEmptyImageToListView(
                        CouponFragment.this.getActivity(),
                        (ListView)CouponFragment.this.rootView.findViewById(android.R.id.list),
                        R.drawable.self_no_coupon);
                    isLastPage = true;
                } else {
                    // An empty later page ends the paging; pageNo keeps the number of that empty
                    // page until a pull-down resets it.
                    isLastPage = true;
                }
                // The list is redrawn from mData and the refresh indicator ends on every
                // successful reply, whether or not it had rows.
                adapter.notifyDataSetChanged();
                // The outer reference is needed here because the local couponList above hides the
                // fragment's field.
                CouponFragment.this.couponList.onRefreshComplete();

            } else {
                // 错误的情况下
                Toast.makeText(getActivity(), commData.getMsg(), Toast.LENGTH_SHORT)
                        .show();
                // The page that did not come is asked again by the next pull-up.
                if (pageNo > 0) {
                    pageNo--;
                }
                CouponFragment.this.couponList.onRefreshComplete();
            }

        }

        /**
         * A failed request moves pageNo back, so the next pull-up asks for the same page again,
         * and ends the refresh. No message is shown to the user.
         */
        @Override
        public void onFailed(final VolleyError error) {
            if (pageNo > 0) {
                pageNo--;
            }
            couponList.onRefreshComplete();
        }
    }

    /**
     * ListView的适配器类
     */
    private class MyAdapter extends BaseAdapter {
        // ListView的LayoutInflater对象
        private LayoutInflater mInflater;

        public MyAdapter(final Context context) {

            // 调用LayoutInflater的from方法，获得LayoutInflater对象
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Reads the mData field on every call, so a list put in its place by the callback is
         * picked up.
         */
        @Override
        public int getCount() {
            // ListView中显示的条目的总数
            return mData.size();
        }

        /**
         * getView reads rows from mData by position and does not use this method or getItemId.
         */
        @Override
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        /**
         * Rows are reused. A new row is inflated once and its child views are cached in a
         * ViewHolder stored as the row's tag; a reused row gets the holder back from its tag.
         */
        @Override
        public View getView(final int pos, final View v, final ViewGroup parent) {
            // 声明ViewHolder对象
            ViewHolder holder = null;
            // ListView中显示的每一条条目对象
            View convertView = v;
            if (convertView == null) {
                // 创建ViewHolder对象
                holder = new ViewHolder();
                // 使用LayoutInflater，解析布局文件，初始化条目对象
                convertView = this.mInflater.inflate(R.layout.listitem_coupon, null);

                holder.detail = convertView.findViewById(R.id.detail);
                holder.from = (TextView) convertView.findViewById(R.id.from);
                holder.type = (TextView) convertView.findViewById(R.id.type);
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.condition = (TextView) convertView.findViewById(R.id.condition);
                holder.productLimit =
                        (TextView) convertView.findViewById(R.id.product_limit);
                holder.expire = (TextView) convertView.findViewById(R.id.expire);
                holder.status = (RoundedTextView) convertView.findViewById(R.id.status);
                holder.newIcon =
                        (TextView)convertView.findViewById(R.id.new_icon);
                holder.recommendIcon =
                        (TextView)convertView.findViewById(R.id.recommend_icon);

                convertView.setTag(holder);
            } else {

                // 获得条目对象中的每一个View的引用
                holder = (ViewHolder) convertView.getTag();
            }
            // 从数据集合List中获得指定位置的Map对象
            String status = (String)mData.get(pos).get("status");

            // Each branch sets every colour, label, background and icon visibility, because a
            // reused row still shows whatever the previous row set. Status "未使用" (unused) gets the
            // highlighted look. "已使用" (used) gets the 192,192,192 colour and a use-time label. Any
            // other status is drawn as "已过期" (expired).
            if ("未使用".equals(status)) {
                // 设置条目中每一个View对象要显示的内容
                holder.expire.setText("有效期至：" + mData.get(pos).get("expire"));
                holder.status.setText("未使用");
                holder.status.setSolidColor(Color.rgb(250, 85, 40));
                holder.status.setStrokeColor(Color.rgb(250, 85, 40));

                holder.from.setTextColor(Color.rgb(102, 102, 102));
                holder.type.setTextColor(Color.rgb(102, 102, 102));
                holder.expire.setTextColor(Color.rgb(102, 102, 102));

                holder.condition.setTextColor(Color.rgb(35, 164, 245));
                holder.productLimit.setTextColor(Color.rgb(35, 164, 245));
                holder.amount.setTextColor(Color.rgb(35, 164, 245));
                holder.detail.setBackgroundResource(R.drawable.self_coupon_available);

                //推荐标签
                String noviceFlg = (String)mData.get(pos).get("noviceFlg");
                // "1" shows only the new icon, "2" shows only the recommend icon, and any other
                // value hides both.
                holder.newIcon.setVisibility("1".equals(noviceFlg) ? View.VISIBLE
                        : View.GONE);
                holder.recommendIcon.setVisibility("2".equals(noviceFlg) ? View.VISIBLE
                        : View.GONE);

            } else if ("已使用".equals(status)) {
                // 设置条目中每一个View对象要显示的内容
                holder.expire.setText("使用时间：" + mData.get(pos).get("expire"));
                holder.status.setText("已使用");
                holder.status.setSolidColor(Color.rgb(192, 192, 192));
                holder.status.setStrokeColor(Color.rgb(192, 192, 192));

                holder.from.setTextColor(Color.rgb(192, 192, 192));
                holder.type.setTextColor(Color.rgb(192, 192, 192));
                holder.expire.setTextColor(Color.rgb(192, 192, 192));

                holder.condition.setTextColor(Color.rgb(192, 192, 192));
                holder.productLimit.setTextColor(Color.rgb(192, 192, 192));
                holder.amount.setTextColor(Color.rgb(192, 192, 192));
                holder.detail.setBackgroundResource(R.drawable.self_coupon_unavailable);

                //推荐标签
                holder.newIcon.setVisibility(View.GONE);
                // Used and expired rows always hide both icons, whatever their noviceFlg.
                holder.recommendIcon.setVisibility(View.GONE);
            } else {
                // 设置条目中每一个View对象要显示的内容
                holder.expire.setText("有效期至：" + mData.get(pos).get("expire"));
                holder.status.setText("已过期");
                holder.status.setSolidColor(Color.rgb(192, 192, 192));
                holder.status.setStrokeColor(Color.rgb(192, 192, 192));

                holder.from.setTextColor(Color.rgb(192, 192, 192));
                holder.type.setTextColor(Color.rgb(192, 192, 192));
                holder.expire.setTextColor(Color.rgb(192, 192, 192));

                holder.condition.setTextColor(Color.rgb(192, 192, 192));
                holder.productLimit.setTextColor(Color.rgb(192, 192, 192));
                holder.amount.setTextColor(Color.rgb(192, 192, 192));
                holder.detail.setBackgroundResource(R.drawable.self_coupon_unavailable);

                //推荐标签
                holder.newIcon.setVisibility(View.GONE);
                holder.recommendIcon.setVisibility(View.GONE);
            }
            // Source, type, condition, amount and product-limit text do not depend on the status,
            // so they are set after the branch for every row.
            holder.from
                    .setText("来源：" + mData.get(pos).get("from"));
            holder.type.setText("类别：" + mData.get(pos).get("type"));

            holder.condition.setText((String)mData.get(pos).get("condition"));
            holder.amount.setText((String)mData.get(pos).get("amount"));
            // For example, productLimitDays 30 is shown as "投资定期满30天".
            holder.productLimit
                    .setText("投资定期满" + mData.get(pos).get("productLimitDays") + "天");

            // 返回条目对象，作为getView方法的返回值
            return convertView;
        }

    }

    /**
     * 存放ListView的条目中的View对象
     */
    private final class ViewHolder {
        /**
         * Filled once per inflated row in getView and kept as that row's tag.
         */
        public View detail;
        public TextView from;
        public TextView type;
        public TextView amount;
        public TextView condition;
        public TextView expire;
        public RoundedTextView status;
        public TextView productLimit;
        public TextView newIcon;
        public TextView recommendIcon;
    }

}
