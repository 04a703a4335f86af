/*
 * Login form: it checks the phone and password locally, then sends them through LoginLogic with a
 * LoginCallBack. On success the callback stores the token and the customer's phone in Storage,
 * puts the customer bean in CustomInfo, then sets result 1 and finishes the activity. On failure
 * it only toasts the server's message. A separate button opens registration.
 */
package com.fentelor.view.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.util.Validator;
import com.fentelor.bean.Ccustomer;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.comm.CustomInfo;
import com.fentelor.logic.comm.JsonHelper;
import com.fentelor.logic.home.LoginLogic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Phone and login password; a login keeps the token, the session user and the customer.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onCreateView and read on each click.
	 */
	EditText username;
	EditText password;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);
		username = (EditText) rootView.findViewById(R.id.username);
		password = (EditText) rootView.findViewById(R.id.password);
		rootView.findViewById(R.id.login_action).setOnClickListener(this);
		// Both buttons share onClick, which tells them apart by view id.
		rootView.findViewById(R.id.to_regist).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.to_regist) {
			startActivity(new Intent(getActivity(), RegistActivity.class));
			return;
		}
		// These locals shadow the fields and hold the text typed at click time.
		String username = this.username.getText().toString();
		String password = this.password.getText().toString();
		// Checks run in order, and only the first failure shows: an empty phone, then an empty
		// password, then the password rule in Validator.
		if (StringUtil.isEmpty(username)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "手机号码"), Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isEmpty(password)) {
			Toast.makeText(getActivity(), StringUtil.getMessage("请输入{0}", "密码"), Toast.LENGTH_SHORT).show();
		} else if (!Validator.validLoginPassword(password)) {
			Toast.makeText(getActivity(), "登录密码应为6位", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// The form keys the server expects are "userName" and "password".
			params.put("userName", username);
			params.put("password", password);
			new LoginLogic().login(new LoginCallBack(), params);
		}
	}

	public class LoginCallBack extends AbstractCallbackHandler {

		public LoginCallBack() {
			// getActivity is read here, so the callback is built while the fragment is attached.
			super(getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			// The base handler runs first, before this class reads the reply.
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData.getCommData(jsonObject);
			if (responseData.isSuccess()) {
				// The token is saved before the customer is parsed.
				Storage.save("authorityToken", responseData.getAuthorityToken());
				// A successful reply must carry a "customer" object: jsonToBean returns null
				// without one, and the next line needs the bean.
				Ccustomer customer = JsonHelper.jsonToBean(
						ResponseData.getAttrDataObject(jsonObject, "customer"), Ccustomer.class);
				Storage.save("session_user", customer.getPhone());
				CustomInfo.set(customer);
				// MainActivity reads result 1 as "show the self tab".
				getActivity().setResult(1);
				// Finishing returns the result set above to the activity that started login.
				getActivity().finish();
			} else {
				// On a failed login the screen stays open with the fields unchanged.
				Toast.makeText(getActivity(), responseData.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
