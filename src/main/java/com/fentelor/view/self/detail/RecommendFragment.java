/*
 * Shows referral rewards as a paged list driven by pull gestures. onCreateView wires the adapter
 * and the listener, then asks for page 0. Each callback merges the page it gets into mData, and
 * MyAdapter draws the rows straight from that JSON. pageNo and isLast are state shared by the two
 * pull handlers. Pull-down resets both and reloads. Pull-up moves pageNo on only while isLast is
 * false. Every reply or failure that reaches the callback closes the refresh indicator.
 */
package com.fentelor.view.self.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshBase;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.customer.CustomerRecomLotteryLogic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Referral rewards shown as a flat list, 10 a page, paged by pull-to-refresh.
 */
public class RecommendFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	PullToRefreshListView recommendList;
	/**
	 * Rows in server order. The adapter reads this list directly, so any change to it must be
	 * followed by notifyDataSetChanged.
	 */
	private final List<JSONObject> mData = new ArrayList<JSONObject>();
	private MyAdapter adapter;
	/**
	 * Zero-based page number sent to the server. Pull-up increments it before asking, and
	 * pull-down sets it back to 0.
	 */
	int pageNo = 0;
	/**
	 * Set once a page comes back empty or with fewer than 10 rows. While it is set, pull-up sends
	 * no request.
	 */
	boolean isLast = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
		recommendList = (PullToRefreshListView) rootView.findViewById(R.id.recommend_list);
		adapter = new MyAdapter();
		recommendList.setAdapter(adapter);
		recommendList.setOnRefreshListener(this);
		loadRecommendData();
		return rootView;
	}

	private void loadRecommendData() {
		// Each request carries the stored authority token and the current page number as a string.
		new CustomerRecomLotteryLogic().getRecommendList(new GetRecommendListCallBack(), Storage.get("authorityToken", ""),
				String.valueOf(pageNo));
	}

	public class GetRecommendListCallBack extends AbstractCallbackHandler {

		public GetRecommendListCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				List<JSONObject> recommends = ResponseData.getAttrDataList(jsonObject, "recomLotteryList");
				// The first page replaces the list, later pages append to it.
				if (pageNo == 0) {
					mData.clear();
				}
				if (recommends != null) {
					mData.addAll(recommends);
				} else if (pageNo == 0) {
					ViewUtil.sethEmptyImageToListView(getActivity(), recommendList.getRefreshableView(),
							R.drawable.self_no_lottery_record);
				}
				// Example: a full page of 10 rows leaves isLast false, so the next pull-up asks
				// for pageNo + 1. A page of 7 rows, or no list at all, sets it true.
				isLast = recommends == null || recommends.size() < 10;
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
			// Runs after both a successful reply and a refused one, so the indicator closes in
			// either case.
			recommendList.onRefreshComplete();
		}

		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
			// A network failure also closes the indicator, so the user can pull again.
			recommendList.onRefreshComplete();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 0;
		isLast = false;
		loadRecommendData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLast) {
			pageNo++;
			loadRecommendData();
		} else {
			// Past the last page nothing is sent; the indicator closes once this call returns.
			recommendList.post(new Runnable() {
				@Override
				public void run() {
					recommendList.onRefreshComplete();
				}
			});
		}
	}

	private class MyAdapter extends BaseAdapter {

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
			// The position doubles as the id, since the rows carry no id of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every row uses the same icon, so it is set only when a row view is first inflated;
			// recycled views keep it.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_lottery_record, parent, false);
				((ImageView) convertView.findViewById(R.id.icon)).setImageResource(R.drawable.self_recommend);
			}
			// A key missing from the row's JSON shows as empty text, because optString returns an
			// empty string in that case.
			JSONObject recommend = mData.get(position);
			((TextView) convertView.findViewById(R.id.title)).setText(recommend.optString("phone"));
			((TextView) convertView.findViewById(R.id.detail)).setText(recommend.optString("content"));
			((TextView) convertView.findViewById(R.id.date)).setText(recommend.optString("createTime"));
			return convertView;
		}
	}
}
