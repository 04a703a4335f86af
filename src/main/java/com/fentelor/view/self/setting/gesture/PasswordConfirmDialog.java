/*
 * Asks the user to re-enter the login password before gesture-password setup goes on. ok() rejects
 * an empty entry with a toast; otherwise it sends the password and the stored "authorityToken"
 * through LoginLogic.checkLoginPass, and LoginPassCheckCallBack handles the reply. On a successful
 * reply it either passes the password to the ConfirmCallback or, if none was set, opens
 * CreateGesturePasswordActivity, and then dismisses the dialog. A failed reply shows the server's
 * message and keeps the dialog open. cancel() notifies the callback and dismisses.
 */
package com.fentelor.view.self.setting.gesture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.fentelor.R;
import com.fentelor.base.util.SecurityUtil;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.base.widget.helper.ViewUtil;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.home.LoginLogic;

import org.json.JSONObject;

public class PasswordConfirmDialog extends Dialog
{
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.password)
	EditText password;

	/**
	 * Kept because LoginPassCheckCallBack casts it to Activity, so the dialog must be built from
	 * an Activity.
	 */
	Context passwordDialogActivity;

	private ConfirmCallback callback;

	public PasswordConfirmDialog(Context context)
	{
		super(context);
		passwordDialogActivity = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView, so the title bar is removed
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_password_confirm);

		ButterKnife.inject(this);

		// Fills the title string's placeholder with the current user from SecurityUtil.
		title.setText(this.getContext().getString(R.string.gesture_password_confirm_title, SecurityUtil.getCurrentUser()));
	}

	public void onStart()
	{
		super.onStart();
		ViewUtil.makeDialogFullScreen(this);
	}

	/**
	 * Optional; while it is null, a confirmed password opens the gesture-creation screen instead.
	 */
	public void setPasswordConfirmCallback(ConfirmCallback callback)
	{
		this.callback = callback;
	}

	@OnClick(R.id.cancel)
	public void cancel()
	{
		if (callback != null)
		{
			callback.onConfirmCancel();
		}
		this.dismiss();
	}

	@OnClick(R.id.ok)
	public void ok()
	{
		String loginPassword = password.getText().toString();

		if (StringUtil.isEmpty(loginPassword))
		{
			Toast.makeText(this.getContext(), StringUtil.getMessage("请输入{0}", "登录密码"), Toast.LENGTH_LONG).show();
		}
		else
		{
			LoginLogic loginLogic = new LoginLogic();
			loginLogic.checkLoginPass(new LoginPassCheckCallBack(), Storage.get("authorityToken"),
					loginPassword);
		}
	}

	public class LoginPassCheckCallBack extends AbstractCallbackHandler
	{

		public LoginPassCheckCallBack()
		{
			super((Activity) passwordDialogActivity);
		}

		@Override
		public void onSuccess(JSONObject response)
		{
			super.onSuccess(response);
			ResponseCommInfo commInfo = ResponseData.getCommData(response);

			if (commInfo.isSuccess())
			{
				if (callback == null)
				{
					getContext().startActivity(new Intent(getContext(), CreateGesturePasswordActivity.class));
				}
				else
				{
					// The field is read again when the reply arrives, so the callback gets
					// whatever text is in the field at that moment.
					callback.onConfirmOk(password.getText().toString());
				}
				PasswordConfirmDialog.this.dismiss();
			}
			else
			{
				Toast.makeText(passwordDialogActivity, commInfo.getMsg(), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFailed(VolleyError error)
		{
			super.onFailed(error);
		}
	}

	public interface ConfirmCallback
	{
		void onConfirmOk(String loginPass);

		void onConfirmCancel();
	}
}
