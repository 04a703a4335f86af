/*
 * Lets a user reset the login password with a phone number, a phone verification code and a new
 * password. onCreateView binds the views, disables the reset button and attaches watchers that
 * keep it enabled only while all three inputs are filled. The code request control calls
 * sendPhoneCode with a lazily created AuthcodeCallBack, which on success starts a per-second
 * countdown that keeps the control disabled until it reaches zero. The reset button validates the
 * inputs and calls updPwd with ResetPasswordCallBack, which finishes the activity on success.
 */
package com.fentelor.view.self.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Constant;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.util.Validator;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.home.LoginLogic;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ResetPasswordFragment extends Fragment {
	/**
	 * Both callbacks are created on first use and then reused, so the countdown state in
	 * AuthcodeCallBack carries over between code requests.
	 */
	private AuthcodeCallBack authcodeCallBack;
	private ResetPasswordCallBack resetPasswordCallBack;

	@InjectView(R.id.authcode_action)
	TextView authcode_action;
	@InjectView(R.id.reset_password_action)
	Button resetPasswordBtn;
	@InjectView(R.id.username)
	EditText username;
	@InjectView(R.id.authcode)
	TextView authcode;
	@InjectView(R.id.password)
	EditText password;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_reset_password,
				container, false);
		ButterKnife.inject(this, rootView);
		
		getActivity().getIntent().getExtras();
	
		resetPasswordBtn.setEnabled(false);
		
		addKeyListener();

		return rootView;
	}
	
	/**
	 * Each watcher acts only in onTextChanged, calling checkUpdPassButtonStatus after every edit
	 * of the phone, password or code input.
	 */
	private void addKeyListener(){
		username.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkUpdPassButtonStatus();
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
				checkUpdPassButtonStatus();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		authcode.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkUpdPassButtonStatus();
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
	 * Returns true and enables the reset button only when all three inputs are non-empty; an empty
	 * code, for instance, disables it and returns false.
	 */
	protected boolean checkUpdPassButtonStatus(){
		boolean canClick = true;
		if(StringUtil.isNotEmpty(username.getText().toString())
		   && StringUtil.isNotEmpty(password.getText().toString())
		   && StringUtil.isNotEmpty(authcode.getText().toString())){
			resetPasswordBtn.setEnabled(true);
		}else{
			resetPasswordBtn.setEnabled(false);
			canClick = false;
		}
		return canClick;
	}

	@OnClick(R.id.authcode_action)
	public void authcodeAction() {
		String mobile = username.getText().toString();
		// Only the phone number is needed to request a code, so the other inputs are not checked
		// here.
		if(StringUtil.isEmpty(mobile)){
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT).show();
		}else{
			LoginLogic login = new LoginLogic();
			login.sendPhoneCode(getAuthcodeCallBack(), username.getText().toString());
		}
	}

	@OnClick(R.id.reset_password_action)
	public void resetAction() {
		String mobile = username.getText().toString();
		String passwordInput = password.getText().toString();
		String authcodeInput = authcode.getText().toString();
		if(StringUtil.isEmpty(mobile)){
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT).show();
		}else if(StringUtil.isEmpty(authcodeInput)){
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "验证码"), Toast.LENGTH_SHORT).show();
		}else if(StringUtil.isEmpty(passwordInput)){
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "密码"), Toast.LENGTH_SHORT).show();
		}else if(!Validator.validLoginPassword(passwordInput)){
			Toast.makeText(getActivity(), "登录密码应为6位", Toast.LENGTH_SHORT).show();
		}else{
			LoginLogic login = new LoginLogic();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userName", mobile);
			params.put("phoneCode", authcodeInput);
			params.put("password", passwordInput);
			login.updPwd(getResetPasswordCallBack(), params);
		}
	}

	public AuthcodeCallBack getAuthcodeCallBack() {
		if (authcodeCallBack == null) {
			authcodeCallBack = new AuthcodeCallBack();
		}
		return authcodeCallBack;
	}

	public ResetPasswordCallBack getResetPasswordCallBack() {
		if (resetPasswordCallBack == null) {
			resetPasswordCallBack = new ResetPasswordCallBack();
		}
		return resetPasswordCallBack;
	}

	/**
	 * 获取手机验证码以及倒数控制
	 *
	 */
	public class AuthcodeCallBack extends AbstractCallbackHandler {

		public AuthcodeCallBack() {
			super(getActivity(), false, false);
		}
		
		/**
		 * Seconds left in the countdown; onSuccess resets it to the constant on each successful
		 * request, and the timer task decrements it.
		 */
		int waitSecond = Constant.PHONE_VAILDCODE_TIME;
		
		/**
		 * The no-argument Handler binds to the thread that builds the callback, which is the click
		 * handler's thread via getAuthcodeCallBack, so updates posted from the timer thread are
		 * applied there and may touch the views. what carries the seconds left: 0 restores the
		 * enabled request label, and any other value disables the control and shows the count.
		 */
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg != null){
					if(msg.what == 0){
						authcode_action.setEnabled(true);
						authcode_action.setText("获取验证码");
					}else{
						authcode_action.setEnabled(false);
						authcode_action.setText(msg.what + "s后重新获取");
					}
				}
				super.handleMessage(msg);
			}
		};

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if(responseData.isSuccess()){
				waitSecond = Constant.PHONE_VAILDCODE_TIME;
				// The task runs on the Timer's own thread, so it only posts the count through
				// handler. With a start value of 3 it sends 2, 1 and then 0, cancelling itself on
				// the run that reaches 0 so that the final message re-enables the control.
				TimerTask tt = new TimerTask(){
					@Override
					public void run() {
						Message msg = new Message();
						waitSecond --;
						if(waitSecond == 0){
							this.cancel();
						}
						msg.what = waitSecond;
						handler.sendMessage(msg);
					}};
				Timer timer = new Timer();
				// With zero delay the first tick is immediate, so the control is disabled at once
				// and shows one second less than the start value; later ticks follow every 1000
				// ms.
				timer.schedule(tt, 0, 1000);
			}else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * 重设密码
	 */
	public class ResetPasswordCallBack extends AbstractCallbackHandler{

		public ResetPasswordCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			// A successful reset closes the hosting activity without setting a result; otherwise
			// the server message is shown and the form stays open.
			if(responseData.isSuccess()){
				getActivity().finish();
			}else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
