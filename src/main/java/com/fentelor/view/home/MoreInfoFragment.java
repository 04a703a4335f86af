/*
 * Shows a fixed six-row list of help, info and contact entries, plus a logout button that is
 * visible only while a non-empty auth token is stored. getData builds the row maps on each view
 * creation, MyAdapter renders them by position and onListItemClick maps the same positions to
 * actions. The row order in getData, the adapter's special cases for rows 3 and 4 and the click
 * switch must stay aligned. Logout calls the server; on success it clears the stored session and
 * checks the host menu's home tab, which makes the host switch to home.
 */
package com.fentelor.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.JptApplication;
import com.fentelor.base.util.Common;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.version.VersionManager;
import com.fentelor.base.widget.IndicatorButton;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.home.LoginLogic;
import com.fentelor.view.more.AboutJPTActivity;
import com.fentelor.view.more.FeedBackActivity;
import com.fentelor.view.more.HelpCenterActivity;
import com.fentelor.view.more.SecurityGuardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MoreInfoFragment extends ListFragment {

	private Intent intent = null;
	private MyAdapter adapter;
	private List<Map<String, Object>> mData;
	/**
	 * Support number: row 4 shows it with dashes, and it is dialed without them.
	 */
	private static final String TEL_NO = "4000-000-000";
	@InjectView(R.id.logout_action)
	Button logoutBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so the button reflects a token stored or removed while another
		// screen was open.
		String token = Storage.get("authorityToken");
		if (StringUtil.isNotEmpty(token)) {
			logoutBtn.setVisibility(View.VISIBLE);
		} else {
			logoutBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_more, container,
				false);
		ButterKnife.inject(this, rootView);
		// mData must be set before the adapter is attached, because getCount reads it.
		mData = getData();
		adapter = new MyAdapter(getActivity());
		setListAdapter(adapter);
		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		switch (position) {
		// 帮助中心
		case 0:
			intent = new Intent(getActivity(), HelpCenterActivity.class);
			startActivity(intent);
			break;
		// 安全保障
		case 1:
			intent = new Intent(getActivity(), SecurityGuardActivity.class);
			startActivity(intent);
			break;
		// 意见反馈
		case 2:
			intent = new Intent(getActivity(), FeedBackActivity.class);
			startActivity(intent);
			break;
		// 版本信息
		case 3:
			IndicatorButton upDownBtn = (IndicatorButton) v
					.findViewById(R.id.more_info);
			// The version row starts a download only when its indicator shows a new version and an
			// update URL is known.
			if (upDownBtn.isShowIndicator()) {
				String updateUrl = JptApplication.getUpdateUrl();
				if (updateUrl != null) {
					VersionManager.downLoadApk(getActivity(), null, updateUrl);
				}
			}

			break;
		// 客服热线
		case 4:
			Intent in = new Intent();
			in.setAction(Intent.ACTION_CALL);
			// Dashes are stripped before dialing; for example, "12-34" becomes "tel:1234".
			in.setData(Uri.parse("tel:" + TEL_NO.replace("-", "")));
			startActivity(in);
			break;
		// 关于金票通
		case 5:
			intent = new Intent(getActivity(), AboutJPTActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Caches a row's three child views in the row's tag, so a recycled row skips findViewById.
	 */
	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public IndicatorButton info;
	}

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
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.listitem_more, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.more_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.more_caption);
				holder.info = (IndicatorButton) convertView
						.findViewById(R.id.more_info);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.img.setBackgroundResource((Integer) mData.get(position).get(
					"imgmore"));
			holder.title.setText((String) mData.get(position).get("moretitle"));
			// Rows 3 and 4 show text in the info button (the current version name and the phone
			// number in red). Every other row shows a 26 by 14 right arrow with empty text.
			if (position == 3 || position == 4) {
				if (position == 3) {
					holder.info.setText("当前版本v"
							+ Common.getCurrentVersionName(getActivity()));
				} else if (position == 4) {
					holder.info.setText(TEL_NO);
					holder.info.setTextColor(Color.RED);
				}
			} else {
				holder.info.setBackgroundResource(R.drawable.arrow_right);
				holder.info.setHeight(26);
				holder.info.setWidth(14);
				holder.info.setText("");

			}

			// Set on every bind so a recycled row does not keep a stale indicator. It is true only
			// for the version row when a new version exists.
			holder.info
					.setShowIndicator((position == 3 && JptApplication
							.hasNewVersion()));
			return convertView;
		}
	}

	/**
	 * Keys "moretitle" and "imgmore" are the ones MyAdapter reads. The list order fixes the
	 * positions used by the adapter and by onListItemClick.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("moretitle", "帮助中心");
		map.put("imgmore", R.drawable.more_help);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("moretitle", "安全保障");
		map.put("imgmore", R.drawable.more_securityguard);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("moretitle", "意见反馈");
		map.put("imgmore", R.drawable.more_feedback);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("moretitle", "版本信息");
		map.put("imgmore", R.drawable.more_version);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("moretitle", "客服热线");
		map.put("imgmore", R.drawable.more_tel);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("moretitle", "关于金票通");
		map.put("imgmore", R.drawable.more_about_jinpiaotong);
		list.add(map);
		return list;
	}

	@OnClick(R.id.logout_action)
	public void logoutAction() {
		LoginLogic login = new LoginLogic();
		// Sends the stored token, or "" if none is stored.
		login.logout(new LogOutCallBack(),
				Storage.get("authorityToken", ""));
	}

	public class LogOutCallBack extends AbstractCallbackHandler {

		public LogOutCallBack() {
			super(MoreInfoFragment.this.getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			// On success it removes the token and user session, clears CustomInfo and hides the
			// button. Checking menu_home fires the menu's listener, so the host switches to the
			// home tab. On failure the server message is shown in a short toast.
			if (responseData.isSuccess()) {
				Storage.remove("authorityToken");
				Storage.remove("session_user");
				CustomInfo.set(null);
				logoutBtn.setVisibility(View.GONE);
				MenuFragment menu = (MenuFragment) MoreInfoFragment.this.getActivity()
						.getSupportFragmentManager().findFragmentById(
								R.id.main_menu);
				menu.setChecked(R.id.menu_home);
			} else {
				Toast.makeText(MoreInfoFragment.this.getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Only delegates to the base handler.
		 */
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}

	}
}
