/*
 * Screen for resetting the trade password: it shows the current customer's phone as read-only,
 * requests a phone code, and submits phone, code and new password. Text watchers on the three
 * inputs keep the submit button enabled only while all three are non-empty. Code requests go
 * through LoginLogic with one reused AuthcodeCallBack, whose Timer ticks once a second and posts
 * the seconds left to a Handler that relabels the code button. Submitting validates locally, then
 * calls LoginLogic with a ResetPasswordCallBack that closes the activity on success or toasts the
 * server message.
 */
package com.fentelor.view.self.setting;

import android.graphics.Color;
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
import com.fentelor.logic.home.LoginLogic;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ResetTradePasswordFragment extends Fragment {

	/**
	 * Set by ButterKnife.inject in onCreateView and null until then; every handler below reads
	 * them.
	 */
	@InjectView(R.id.password)
	EditText password;
	@InjectView(R.id.username)
	EditText username;
	@InjectView(R.id.authcode)
	TextView authcode;
	@InjectView(R.id.reset_password_action)
	Button resetPayPasswordBtn;
	@InjectView(R.id.authcode_action)
	TextView authcode_action;
	/**
	 * Created lazily on the first code request and reused afterwards; it stays null otherwise,
	 * which onDestroy checks.
	 */
	private AuthcodeCallBack authcodeCallBack;
	private ResetPasswordCallBack resetPasswordCallBack;

	public ResetTradePasswordFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_reset_trade_password, container, false);
		ButterKnife.inject(this, rootView);
		// With no customer the phone stays empty, and because the field is made non-focusable the
		// user cannot type one, so both actions stop at the phone check.
		Ccustomer customer = CustomInfo.get();
		if (customer != null) {
			username.setText(customer.getPhone());
		}
		username.setFocusable(false);
		username.setBackgroundColor(Color.TRANSPARENT);
		resetPayPasswordBtn.setEnabled(false);
		// Watchers are added after the phone is set, so that setText does not fire them; the
		// button's starting state comes from the explicit disable above.
		addKeyListener();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Cancels the countdown so the timer thread stops posting ticks once the fragment is
		// destroyed.
		super.onDestroy();
		if (authcodeCallBack != null && authcodeCallBack.timer != null)
			authcodeCallBack.timer.cancel();
	}

	/**
	 * Each watcher rechecks all three fields on every edit, so the button follows the state of the
	 * whole form.
	 */
	private void addKeyListener() {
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
	 * Enables the submit button only when phone, code and password are all non-empty, and returns
	 * that same flag.
	 */
	private boolean checkUpdPassButtonStatus() {
		boolean result = true;
		if (StringUtil.isNotEmpty(username.getText().toString())
				&& StringUtil.isNotEmpty(password.getText().toString())
				&& StringUtil.isNotEmpty(authcode.getText().toString())) {
			resetPayPasswordBtn.setEnabled(true);
		} else {
			resetPayPasswordBtn.setEnabled(false);
			result = false;
		}
		return result;
	}

	@OnClick(R.id.authcode_action)
	public void authcodeAction() {
		String userName = username.getText().toString();
		if (StringUtil.isEmpty(userName)) {
			Toast.makeText(getActivity(),
					StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		LoginLogic login = new LoginLogic();
		// The same callback instance serves every request, so a later success can cancel the
		// countdown an earlier one started. The code button stays enabled until the first tick
		// arrives after a successful reply.
		login.sendPhoneCode(getAuthcodeCallBack(), username.getText()
				.toString());
	}

	@OnClick(R.id.reset_password_action)
	public void resetAction() {
		String userName = username.getText().toString();
		String payPassword = password.getText().toString();
		String authCode = authcode.getText().toString();
		// Checks run in the order phone, code, password, then Validator's format rule; the first
		// failure shows a toast and sends nothing.
		if (StringUtil.isEmpty(userName)) {
			Toast.makeText(getActivity(),
					StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (StringUtil.isEmpty(authCode)) {
			Toast.makeText(getActivity(),
					StringUtil.getMessage("请输入{0}", "验证码"), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (StringUtil.isEmpty(payPassword)) {
			Toast.makeText(getActivity(),
					StringUtil.getMessage("请输入{0}", "交易密码"), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (!Validator.validPayPassword(payPassword)) {
			Toast.makeText(getActivity(), "交易密码应为8~20位数字字母的组合",
					Toast.LENGTH_SHORT).show();
			return;
		}

		LoginLogic login = new LoginLogic();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", username.getText().toString());
		params.put("phoneCode", authcode.getText().toString());
		params.put("payPassword", password.getText().toString());
		// The authority token is read from Storage at submit time and sent with the form values.
		params.put("authorityToken", Storage.get("authorityToken"));
		login.updAppPayPwd(getResetPasswordCallBack(), params);
	}
	
	public AuthcodeCallBack getAuthcodeCallBack() {
		if (authcodeCallBack==null) {
			authcodeCallBack = new AuthcodeCallBack();
		}
		return this.authcodeCallBack;
	}
	
	/**
	 * Handles the phone-code reply: on success it restarts the once-a-second countdown, otherwise
	 * it toasts the server message. waitSecond and timer are shared between the Timer thread and
	 * this callback.
	 */
	public class AuthcodeCallBack extends AbstractCallbackHandler {

		int waitSecond = Constant.PHONE_VAILDCODE_TIME;
		/**
		 * The countdown's timer; a later code's countdown replaces it, and leaving the screen
		 * stops it.
		 */
		Timer timer;

		public AuthcodeCallBack() {
			super(ResetTradePasswordFragment.this.getActivity(), false, false);
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				// Resetting here lets each successful request restart the countdown from the full
				// value.
				waitSecond = Constant.PHONE_VAILDCODE_TIME;
				// Runs on the Timer thread. It decrements before sending, so the messages carry 59
				// down to 0. With delay 0 and period 1000, 59 arrives at once and 0 arrives about
				// 59 seconds later. At 0 the task cancels its timer, but it still sends that last
				// message.
				final TimerTask task = new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						waitSecond--;
						if (waitSecond == 0) {
							timer.cancel();
						}
						message.what = waitSecond;
						handler.sendMessage(message);
					}
				};
				// Cancels any running countdown first, so two tasks never decrement waitSecond at
				// once.
				if (timer != null)
					timer.cancel();
				timer = new Timer();
				timer.schedule(task, 0, 1000);
			} else {
				Toast.makeText(ResetTradePasswordFragment.this.getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * The no-argument Handler handles messages on the thread that built this callback. That
		 * callback is built from a click handler on the main thread, where the button may be
		 * touched. Tick 0 re-enables the button and restores its label; any other value, for
		 * example 59, disables it and shows that count.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg != null) {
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
	
	public ResetPasswordCallBack getResetPasswordCallBack() {
		if (resetPasswordCallBack==null) {
			resetPasswordCallBack = new ResetPasswordCallBack();
		}
		return this.resetPasswordCallBack;
	}
	
	/**
	 * On success it finishes the whole hosting activity; on failure the form keeps what was
	 * entered and the server's message is toasted.
	 */
	public class ResetPasswordCallBack extends AbstractCallbackHandler {

		public ResetPasswordCallBack() {
			super(ResetTradePasswordFragment.this.getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				ResetTradePasswordFragment.this.getActivity().finish();
			} else {
				Toast.makeText(ResetTradePasswordFragment.this.getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		}
	}
}
