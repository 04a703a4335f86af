/*
 * Shows a real-name authentication form with name, ID number and trade password inputs and submits
 * it through CustomerLogic. onCreateView inflates the layout, binds the views, starts with the
 * submit button disabled and attaches watchers so that every edit re-evaluates whether all three
 * inputs are filled. A click runs authAction, which checks the inputs in a fixed order, shows a
 * toast for the first problem and otherwise sends the request. RealnameAuthenticationCallBack then
 * handles the reply and, on success, closes the hosting activity with result code 1.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.util.Validator;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.customer.CustomerLogic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实名认证
 * 
 */
public class RealnameAuthenticationFragment extends Fragment {

	@InjectView(R.id.username)
	EditText username;
	@InjectView(R.id.identify)
	EditText identify;
	@InjectView(R.id.password)
	EditText password;

	@InjectView(R.id.auth_action)
	Button authBtn;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_realname_authentication,
				container, false);
		ButterKnife.inject(this, rootView);
		
		// The watchers only fire on edits, so the starting state has to be set here; the button
		// stays off until checkAuthButtonStatus sees all three inputs filled.
		authBtn.setEnabled(false);
		
		addKeyListener();
		
		return rootView;
	}
	
	/**
	 * Registers one watcher per input, each acting only in onTextChanged, so the button state
	 * follows every keystroke in any of the three fields.
	 */
	private void addKeyListener(){
		username.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkAuthButtonStatus();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkAuthButtonStatus();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		identify.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkAuthButtonStatus();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * Enables the button only when name, password and ID number are all non-empty, disables it
	 * otherwise, and returns the same flag; for example, clearing the ID number after filling all
	 * three disables it again and returns false.
	 */
	private boolean checkAuthButtonStatus(){
		boolean canClick = true;
		if(StringUtil.isNotEmpty(username.getText().toString())
		   && StringUtil.isNotEmpty(password.getText().toString())
		   && StringUtil.isNotEmpty(identify.getText().toString())){
			authBtn.setEnabled(true);
		}else{
			authBtn.setEnabled(false);
			canClick = false;
		}
		
		return canClick;
	}

	@OnClick(R.id.auth_action)
	public void authAction(){
		String name = username.getText().toString();
		String identifyInput = identify.getText().toString();
		String passwordInput = password.getText().toString();
		if(StringUtil.isEmpty(name)){
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "姓名"), Toast.LENGTH_SHORT).show();
		}else if(StringUtil.isEmpty(identifyInput)){
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "身份证"), Toast.LENGTH_SHORT).show();
		}else if(StringUtil.isEmpty(passwordInput)){
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "交易密码"), Toast.LENGTH_SHORT).show();
		}else if(!Validator.validPayPassword(passwordInput)){
			Toast.makeText(getActivity(), "交易密码应为8~20位数字字母的组合", Toast.LENGTH_SHORT).show();
		}else{
			CustomerLogic customerLogic = new CustomerLogic();
			Map<String, String> params = new HashMap<String, String>();
			params.put("fullName", name);
			params.put("idNumber", identifyInput);
			params.put("payMentPwd", passwordInput);
			// The authorityToken kept in Storage is sent alongside the three form fields.
			params.put("authorityToken", Storage.get("authorityToken"));
			customerLogic.realNameAuthentication(new RealnameAuthenticationCallBack(), params);
		}
	}

	/**
	 * 实名认证
	 */
	public class RealnameAuthenticationCallBack extends AbstractCallbackHandler{

		/**
		 * Built through the enclosing fragment's getActivity, so it must be created while the
		 * fragment is attached.
		 */
		public RealnameAuthenticationCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			// The server's message is toasted either way; only on success does the activity
			// receive result 1 and finish, which lets the caller see the outcome.
			if(responseData.isSuccess()){
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
				getActivity().setResult(1);
				getActivity().finish();
			}else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		public void onFailed(VolleyError error) {
			super.onFailed(error);
		}
	}
}
