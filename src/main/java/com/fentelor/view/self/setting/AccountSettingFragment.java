/*
 * Shows the account settings screen: a five-row menu, two switches for gesture lock use and trace
 * display, and a logout button. Menu rows open the real-name, bank card, login password and trade
 * password screens. Row text comes from the static titles in mData plus the customer cached in
 * CustomInfo. Each onResume queries the bank card list, and its callback updates the cached card
 * count and redraws the list. Turning gesture lock off, or changing the gesture, first needs the
 * shared PasswordConfirmDialog. Logout clears the stored token, the session user and the cached
 * customer before returning to MainActivity.
 */
package com.fentelor.view.self.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Logger;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.SwitchButton;
import com.fentelor.base.widget.gesture.GestureSettings;
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.customer.CustomerBankCardLogic;
import com.fentelor.logic.home.LoginLogic;
import com.fentelor.view.home.MainActivity;
import com.fentelor.view.self.setting.gesture.CreateGesturePasswordActivity;
import com.fentelor.view.self.setting.gesture.PasswordConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 帐号设置界面
 */
public class AccountSettingFragment extends Fragment implements AdapterView.OnItemClickListener {

	@InjectView(R.id.account_menu)
	ListView menu;
	@InjectView(R.id.use_gesture)
	SwitchButton useGesture;
	@InjectView(R.id.gesture_detail)
	View gestureDetail;
	@InjectView(R.id.gesture_update)
	View gestureUpdate;
	@InjectView(R.id.show_gesture_trace)
	SwitchButton showGestureTrace;

	private MyAdapter adapter;
	/**
	 * One map per menu row: "title" holds a string resource id and "info" optional right-hand
	 * text; the adapter and onItemClick both index it by list position, so the row order here must
	 * match theirs.
	 */
	private List<Map<String, Object>> mData;
	/**
	 * Created lazily and shared by the gesture switch and gesture(); each caller sets its own
	 * callback just before show, so the callback in force is the latest caller's.
	 */
	private PasswordConfirmDialog dialog;
	/**
	 * True only while onActivityResult turns the switch off itself, so the switch listener does
	 * not treat that reset as the user disabling gesture lock and ask for a password.
	 */
	private boolean shouldBlockToggleEvent = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_account_setting, container, false);
		ButterKnife.inject(this, rootView);

		// mData must be filled before the adapter is attached, because getCount reads its size.
		mData = getData();
		adapter = new MyAdapter(getActivity());
		menu.setAdapter(adapter);
		menu.setOnItemClickListener(this);

		initGesture();

		return rootView;
	}

	private void initGesture() {
		// The saved states are applied before the listeners below are attached, so restoring them
		// does not start the create or confirm flows.
		showGestureTrace.setChecked(GestureSettings.isShowGestureTrace());
		useGesture.setChecked(GestureSettings.isUseGesture());
		gestureDetail.setVisibility(useGesture.isChecked() ? View.VISIBLE : View.GONE);

		useGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// When isFirstTimeGesturePasswordSet holds, enabling waits for the creation
					// screen's result under request code 1 in onActivityResult; otherwise the
					// setting is enabled at once.
					if(GestureSettings.isFirstTimeGesturePasswordSet()){
						Intent intent = new Intent(getActivity(), CreateGesturePasswordActivity.class);
						intent.putExtra("createGesture", true);
						startActivityForResult(intent, 1);
					}else{
						gestureDetail.setVisibility(View.VISIBLE);
						GestureSettings.setUseGesture(true);
					}
				}else{
					// The stored setting is cleared only in onConfirmOk; a cancel turns the switch
					// back on so the switch and the stored setting agree again.
					if(!shouldBlockToggleEvent){
						if(dialog==null){
							dialog = new PasswordConfirmDialog(getActivity());
						}
						dialog.setPasswordConfirmCallback(new PasswordConfirmDialog.ConfirmCallback() {
							@Override
							public void onConfirmOk(String password) {
								gestureDetail.setVisibility(View.GONE);
								GestureSettings.setUseGesture(false);
							}
							
							@Override
							public void onConfirmCancel() {
								buttonView.setChecked(true);
							}
						});
						dialog.show();
					}
				}
			}
		});

		showGestureTrace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reads the switch itself rather than isChecked; both carry the new state.
				GestureSettings.setShowGestureTrace(showGestureTrace.isChecked());
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.v("onActivityResult:"+requestCode+","+resultCode);
		// Only result code 1 from the request-code-1 launch enables gesture lock. Any other code,
		// such as 0 when the user backs out of creation, turns the switch back off with the block
		// flag set around the call.
		if(requestCode == 1){
			if(resultCode == 1){
				gestureDetail.setVisibility(View.VISIBLE);
				GestureSettings.setUseGesture(true);
			}else{
				//没创建手势密码
				shouldBlockToggleEvent = true;
				useGesture.setChecked(false);
				shouldBlockToggleEvent = false;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		//加载帐户信息
		loadCustomerData();
	}
	
	/**
	 * Runs on every resume, so coming back from the bank card screen refreshes the card count
	 * shown in row 2.
	 */
	private void loadCustomerData(){

		CustomerBankCardLogic logic = new CustomerBankCardLogic();
		logic.queryCustomerLocalBankList(getCustomerBankCallBack(), Storage.get("authorityToken"));
		
	}
	
	@OnClick(R.id.gesture_update)
	public void gesture(){
		if(dialog==null){
			dialog = new PasswordConfirmDialog(getActivity());
		}
		dialog.setPasswordConfirmCallback(new PasswordConfirmDialog.ConfirmCallback() {
			@Override
			public void onConfirmOk(String password) {
				Intent intent = new Intent(getActivity(), CreateGesturePasswordActivity.class);
				intent.putExtra("createGesture", true);
				startActivity(intent);
			}
			
			@Override
			public void onConfirmCancel() {
			}
		});
		dialog.show();
	}

	// 菜单项点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow getData's order; row 0, the account row, has no target, so a tap on it
		// does nothing.
		if (position == 1) {
			// 创建Intent
			Intent intent = new Intent();
			intent.setClass(getActivity(), RealnameAuthenticationActivity.class);
			// 启动Activity
			startActivity(intent);
		}else if (position == 2) {
			// 创建Intent
			Intent intent = new Intent();
			intent.setClass(getActivity(), BankCardActivity.class);
			// 启动Activity
			startActivity(intent);
		}else if (position == 3) {
			// 创建Intent
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("from", "");
			intent.putExtras(bundle);
			intent.setClass(getActivity(), ResetPasswordActivity.class);
			// 启动Activity
			startActivity(intent);
		}else if (position == 4) {
			// 创建Intent
			Intent intent = new Intent();
			intent.setClass(getActivity(), ResetTradePasswordActivity.class);
			// 启动Activity
			startActivity(intent);
		}
	}

	@OnClick(R.id.logout_action)
	public void logoutAction() {

		// The result is handled in LogOutCallBack; nothing is cleared locally until the server
		// reports success.
		LoginLogic login = new LoginLogic();
		login.logout(new LogOutCallBack(), Storage.get("authorityToken", ""));
	}

	// 获取菜单的内容
	private List<Map<String, Object>> getData() {
		// Five rows in fixed order: account, real-name, bank card, login password, trade password.
		// Rows without "info" get their text only from getView's position checks.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		map = new HashMap<String, Object>();

		map.put("title", R.string.account_setting_account);
		list.add(map);

		map = new HashMap<String, Object>();

		map.put("title", R.string.account_setting_realname_auth);
		map.put("info", "");
		list.add(map);

		map = new HashMap<String, Object>();

		map.put("title", R.string.account_setting_bankcard);
		list.add(map);

		map = new HashMap<String, Object>();

		map.put("title", R.string.account_setting_change_login_password);
		map.put("info", "");
		list.add(map);

		map = new HashMap<String, Object>();

		map.put("title", R.string.account_setting_change_trade_password);
		map.put("info", "");
		list.add(map);

		return list;

	}

	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The count follows mData, so the list always has the five rows built by getData.
			return mData.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses the ViewHolder tagged on a recycled convertView or creates one. It fills title
		 * and info from mData, then overrides info and the arrow by position: row 0 shows the
		 * cached phone, row 1 the certification state, row 2 whether any bank card is bound.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {

				holder = new ViewHolder();
				// 获取list_item布局文件的视图
				convertView = mInflater.inflate(R.layout.listitem_account_menu, null);

				// 获取控件对象
				holder.info = (TextView) convertView.findViewById(R.id.info);
				holder.title = (TextView) convertView.findViewById(R.id.title);

				// 设置控件集到convertView
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rows 0 and 2 have no "info" key, so this passes null, which the position checks
			// below may replace.
			holder.info.setText((String) mData.get(position).get("info"));
			// The title is stored as a boxed Integer resource id and is unboxed here for
			// getString.
			holder.title.setText(getString((int) mData.get(position).get("title")));

			// 第一条不需要显示箭头
			if (position == 0) {
				Ccustomer customer = CustomInfo.get();
				if(customer != null){
					((TextView)convertView.findViewById(R.id.info)).setText(customer.getPhone());
				}
				// Row 0 hides the arrow and is focusable, while every other row shows it and is
				// not, so a recycled view never keeps the settings of its previous row.
				convertView.findViewById(R.id.image).setVisibility(View.INVISIBLE);
				convertView.findViewById(R.id.image).setVisibility(View.INVISIBLE);
				convertView.setFocusable(true);
			} else {
				convertView.findViewById(R.id.image).setVisibility(View.VISIBLE);
				convertView.setFocusable(false);
			}
			
			//实名认证状态
			if (position == 1) {
				holder.info.setText(isRealnameAuthOk()?"已认证":"");
			}
			
			if (position == 2) {
				Ccustomer customer = CustomInfo.get();
				if(customer != null){
					// A count of 0 clears the text; with no cached customer the row keeps the
					// value set from mData.
					if(customer.getBankCount() > 0){
						((TextView)convertView.findViewById(R.id.info)).setText("已绑定");
					}
					else{
						((TextView)convertView.findViewById(R.id.info)).setText("");
					}
				}
			}


			return convertView;
		}
	}

	// 活动元素缓存

	public final class ViewHolder {
		public TextView info;
		public TextView title;

	}
	
	/**
	 * 判断实名认证是否成功
	 */
	private boolean isRealnameAuthOk() {
		Ccustomer customer = CustomInfo.get();
		// A customer counts as verified only when one is cached, name, phone and ID number are all
		// non-empty, and the certification flag is exactly "1"; "1".equals also tolerates a null
		// flag.
		return customer != null &&
				StringUtil.isNotEmpty(customer.getFullName()) &&
				StringUtil.isNotEmpty(customer.getPhone()) &&
				StringUtil.isNotEmpty(customer.getIdNumber()) &&
				"1".equals(customer.getIsCertification());
	}

	/***************************************************************************************************
	 * 异步通信回调
	 ****************************************************************************************************/
	public class LogOutCallBack extends AbstractCallbackHandler {
		public LogOutCallBack() {
			super(AccountSettingFragment.this.getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);

			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);

			// On success the token, the session user and the cached customer are removed before
			// MainActivity starts, so later screens see a logged-out state.
			// FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing MainActivity in the
			// task. On failure the server's message is shown and nothing is cleared.
			if (responseData.isSuccess()) {// 查询成功

				Storage.remove("authorityToken");
				Storage.remove("session_user");
				CustomInfo.set(null);

				{
					// 创建Intent
					Intent intent = new Intent();
					intent.setClass(AccountSettingFragment.this.getActivity(), MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// 启动Activity
					AccountSettingFragment.this.startActivity(intent);
				}

			} else {
				Toast.makeText(AccountSettingFragment.this.getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}

		}

	}

	private GetCustomerBankCallBack customerBankCallBack;
	
	/**
	 * Builds the callback on first use and returns the same instance afterwards, so every resume
	 * shares one handler.
	 */
	public GetCustomerBankCallBack getCustomerBankCallBack() {
		if (customerBankCallBack == null){
			customerBankCallBack = new GetCustomerBankCallBack();
		}
		return customerBankCallBack;
	}


	// 查询银行卡列表回调
	public class GetCustomerBankCallBack extends AbstractCallbackHandler {
		public GetCustomerBankCallBack() {
			super(AccountSettingFragment.this.getActivity(), false, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);

			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);

			if (responseData.isSuccess()) {// 查询成功

				// Example: a list of 3 cards sets bankCount to 3 and row 2 shows the bound text; a
				// missing or empty list sets it to 0.
				List<JSONObject> bankCardJsonList = ResponseData.getAttrDataList(jsonObject, "bankCardList");
				if (bankCardJsonList != null && bankCardJsonList.size() > 0) {
					Ccustomer customerInfo = CustomInfo.get();
					if(customerInfo!=null)
						customerInfo.setBankCount(bankCardJsonList.size());
				}
				else{
					Ccustomer customerInfo = CustomInfo.get();
					if(customerInfo!=null)
						customerInfo.setBankCount(0);
				}

				// Required because rows read CustomInfo only inside getView; without it row 2
				// would keep the old bank state.
				adapter.notifyDataSetChanged();

			} else {
				Toast.makeText(AccountSettingFragment.this.getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}

		}
	}



}
