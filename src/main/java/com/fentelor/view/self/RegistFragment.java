/*
 * Drives the registration form. Three text watchers keep the submit button enabled only while the
 * username, password and code are all filled. Clicks send a code request or a registration through
 * RegistLogic, and the results come back to two inner callback handlers. A successful registration
 * stores the token and customer and then opens the main screen. A successful code request starts a
 * per-second countdown, which a Handler renders on the code button.
 */
package com.fentelor.view.self;

import android.content.Intent;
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
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.util.Validator;
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.home.RegistLogic;
import com.fentelor.view.home.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RegistFragment extends Fragment {
	@InjectView(R.id.authcode)
	TextView authcode;
	@InjectView(R.id.username)
	EditText username;
	@InjectView(R.id.regist_action)
	Button registBtn;
	@InjectView(R.id.authcode_action)
	TextView authcode_action;
	@InjectView(R.id.password)
	EditText password;

	/**
	 * Created lazily by getAuthcodeCallBack and kept for the fragment's life, so the countdown
	 * timer and the seconds counter live in one object.
	 */
	private AuthcodeCallBack authcodeCallBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_regist, container, false);
		ButterKnife.inject(this, rootView);

		// Starts disabled because all fields begin empty; the watchers below re-evaluate it on
		// every edit.
		registBtn.setEnabled(false);
		addKeyListener();
		return rootView;
	}

	private void addKeyListener() {
		username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkRegistButtonStatus();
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
				checkRegistButtonStatus();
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
				checkRegistButtonStatus();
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
	 * Enables the button only when all three fields are non-empty and returns the same verdict;
	 * for example, a filled username and password with an empty code disables it and returns
	 * false.
	 */
	private boolean checkRegistButtonStatus() {
		boolean result = true;
		if (StringUtil.isNotEmpty(username.getText().toString()) && StringUtil.isNotEmpty(password.getText().toString())
				&& StringUtil.isNotEmpty(authcode.getText().toString())) {
			registBtn.setEnabled(true);
		} else {
			registBtn.setEnabled(false);
			result = false;
		}
		return result;
	}

	@OnClick(R.id.regist_action)
	public void registAction() {
		String username = this.username.getText().toString();
		String password = this.password.getText().toString();
		String authcode = this.authcode.getText().toString();

		// Checks run phone, code, password, then the password rule, and only the first failure is
		// shown, so nothing is sent until all of them pass.
		if (StringUtil.isEmpty(username)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(authcode)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "验证码"), Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(password)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "密码"), Toast.LENGTH_SHORT).show();
		} else if (!Validator.validLoginPassword(password)) {
			Toast.makeText(getActivity(), "登录密码应为6位", Toast.LENGTH_SHORT).show();
		} else {
			RegistLogic regist = new RegistLogic();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userName", username);
			params.put("phoneCode", authcode);
			params.put("password", password);
			regist.regist(new RegistCallBack(), params);
		}
	}

	@OnClick(R.id.authcode_action)
	public void authcodeAction() {
		String username = this.username.getText().toString();
		// A code is requested only for a non-empty phone field.
		if (StringUtil.isEmpty(username)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT).show();
		} else {
			RegistLogic regist = new RegistLogic();
			regist.getPhoneCode(getAuthcodeCallBack(), this.username.getText().toString());
		}
	}

	@OnClick(R.id.regist_agree)
	public void agreement() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), UserAgreementActivity.class);
		this.startActivity(intent);
	}

	public class RegistCallBack extends AbstractCallbackHandler {

		public RegistCallBack() {
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			// On failure the response message is shown and nothing is stored.
			if (responseData.isSuccess()) {
				String authorityToken = responseData.getAuthorityToken();
				// Saves the token and the customer's phone as the session user, then caches the
				// customer in CustomInfo before the main screen opens.
				Storage.save("authorityToken", authorityToken);
				Ccustomer customer = JsonHelper.jsonToBean(
						ResponseData.getAttrDataObject(jsonObject, "customer"), Ccustomer.class);
				Storage.save("session_user", customer.getPhone());
				CustomInfo.set(customer);
				Intent intent = new Intent();
				intent.setClass(getActivity(), MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in
				// the task and returns to it, instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns the one lazily created code callback, so repeated code requests share a single timer
	 * and a single seconds counter.
	 */
	public AuthcodeCallBack getAuthcodeCallBack() {
		if (authcodeCallBack == null) {
			authcodeCallBack = new AuthcodeCallBack();
		}
		return authcodeCallBack;
	}

	public class AuthcodeCallBack extends AbstractCallbackHandler {
		/**
		 * Seconds left before another code may be requested; it is reset on each successful
		 * request and decremented on the timer's thread.
		 */
		int waitSecond = Constant.PHONE_VAILDCODE_TIME;
		/** The countdown's timer; a later code's countdown replaces it. */
		Timer timer;

		public AuthcodeCallBack() {
			super(getActivity(), false, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				waitSecond = Constant.PHONE_VAILDCODE_TIME;
				// Counts down once per second and stops itself at zero
				TimerTask task = new TimerTask() {
					public void run() {
						Message message = new Message();
						waitSecond--;
						if (waitSecond == 0) {
							// cancel() stops later runs and the timer's thread but not this run,
							// so the 0 message is still sent and re-enables the button.
							timer.cancel();
						}
						message.what = waitSecond;
						handler.sendMessage(message);
					}
				};
				// Cancels any earlier countdown, so two timers never decrement the same counter.
				if (timer != null)
					timer.cancel();
				timer = new Timer();
				// The first tick fires immediately; with a start of 3 the messages are 2, 1, 0, so
				// the button shows one less than the start at once and unlocks at 0.
				timer.schedule(task, 0, 1000);
			} else {
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Built together with the callback on the main thread, during authcodeAction, so the
		 * timer's messages are handled there and may update the button.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg != null) {
					// 0 restores the request label and re-enables the button, while any other
					// value disables it and shows the seconds left.
					if (msg.what == 0) {
						authcode_action.setEnabled(true);
						authcode_action.setText("获取验证码");
					} else {
						authcode_action.setEnabled(false);
						authcode_action.setText(msg.what + "s后重新获取");
					}
				}
				super.handleMessage(msg);
			}
		};
	}

}
