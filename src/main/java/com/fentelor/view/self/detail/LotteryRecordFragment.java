/*
 * Shows the customer's prize records as a paged pull-to-refresh list. Each load sends the stored
 * token and the page number. The callback appends one row map per prize to mData, which MyAdapter
 * reads directly, then notifies the adapter. A pull-down resets to page 0, so the next successful
 * response replaces mData with an empty list; a pull-up asks for the next page until a page with
 * fewer than 10 entries, or an empty one, sets isLast. A failed request steps pageNo back so the
 * page is asked for again.
 */
package com.fentelor.view.self.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshBase;
import com.fentelor.base.widget.pulltorefresh.PullToRefreshListView;
import com.fentelor.bean.VCustomerPrize;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.customer.CustomerPrizeLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LotteryRecordFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	@InjectView(R.id.lottery_list)PullToRefreshListView lotteryList;
	
	View rootView;
	private MyAdapter adapter;
	/**
	 * MyAdapter reads this field on every call, so replacing the list at page 0 is picked up on
	 * the next notify.
	 */
	private List<Map<String, Object>> mData;
	int pageNo = 0;
	boolean isLast = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lottery_record, container, false);
		ButterKnife.inject(this, rootView);
		
		// The list must exist before the adapter is attached, since getCount reads mData.size().
		mData = getData();
		adapter = new MyAdapter(getActivity());
		lotteryList.setAdapter(adapter);
		lotteryList.setOnRefreshListener(this);
		loadLotteryData();
		return rootView;
	}
	
	private void loadLotteryData() {
		CustomerPrizeLogic prizeLogic = new CustomerPrizeLogic();
		prizeLogic.getPrizeList(new GetPrizeListCallBack(), Storage.get("authorityToken", ""), String.valueOf(pageNo));
	}
	
	public class GetPrizeListCallBack extends AbstractCallbackHandler {

		public GetPrizeListCallBack() {
			super(getActivity());
		}
		
		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				List<JSONObject> prizeJsons = ResponseData.getAttrDataList(jsonObject, "prizeList");
				List<VCustomerPrize> prizeList = JsonHelper.jsonToBeanList(prizeJsons, VCustomerPrize.class);
				// Page 0 replaces the rows instead of appending to them.
				if(pageNo == 0)
					mData = getData();
				if (prizeList != null && prizeList.size() > 0) {
					// A page with fewer than 10 prizes is taken as the last.
					if(prizeList.size() < 10)
						isLast = true;
					
					for(int i=0;i<prizeList.size();i++){
						VCustomerPrize dto = prizeList.get(i);
						Map<String, Object> map = new HashMap<String, Object>();
						// Each row shows the source as its title, the content as its detail and
						// the creation time as its date.
						map.put("title", dto.getSource());
						map.put("detail", dto.getContent());
						map.put("date", dto.getCreateTime());
						mData.add(map);
					}
				}
				else
				{
					// An empty page ends paging; on page 0 the empty-state image is set on the
					// inner list view.
					isLast = true;
					if(pageNo == 0) {
						ViewUtil.sethEmptyImageToListView( getActivity(),(ListView)rootView.findViewById(android.R.id.list) , R.drawable.self_no_lottery_record);
					}
				}
				
				adapter.notifyDataSetChanged();
				
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
				// The page that did not come is asked again by the next pull-up.
				if(pageNo > 0)
					pageNo--;
			}
			// The indicator is stopped on both the success and the error path.
			lotteryList.onRefreshComplete();
		}

		@Override
		public void onFailed(VolleyError error) {
			// A network failure steps back the page so the next pull-up asks for it again.
			if(pageNo > 0)
				pageNo--;
			lotteryList.onRefreshComplete();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	/**
	 * Returns a fresh empty list on each call.
	 */
	private List<Map<String, Object>> getData() {
		return new ArrayList<Map<String, Object>>();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.pageNo = 0;
		this.isLast = false;
		loadLotteryData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLast) {
			this.pageNo++;
			loadLotteryData();
		} else {
			// On the last page nothing is requested; the indicator is closed after 900 ms through
			// a handler on the calling thread's looper.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						lotteryList.onRefreshComplete();
					}
				}, 900);
		}
	}

	private final class ViewHolder {
		public TextView title;
		public TextView detail;
		public TextView date;
		public ImageView icon;
	}

	private class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read from mData by position in getView, so getItem is not used for binding.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_lottery_record, null);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.detail = (TextView) convertView.findViewById(R.id.detail);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.date.setText((String) mData.get(position).get("date"));
			holder.title.setText((String) mData.get(position).get("title"));
			holder.detail.setText((String) mData.get(position).get("detail"));
			// Every row uses the same prize icon.
			holder.icon.setImageResource(R.drawable.self_lottery_record_prize);

			return convertView;
		}
	}
}
