/*
 * Lets a user type feedback and submit it. The submit button stays disabled until the contents
 * field has text, and a tap sends the text with the stored authority token through
 * UserSuggestLogic. AddFeedBackCallBack handles the reply: on success it toasts and opens
 * MainActivity on the "more" target; on failure dealAuthority may supply a screen to open,
 * otherwise the server message is shown. Both callbacks are created lazily and reused for the life
 * of the fragment instance.
 */
package com.fentelor.view.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fentelor.R;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;
import com.fentelor.bean.comm.ResponseCommInfo;
import com.fentelor.communicate.AbstractCallbackHandler;
import com.fentelor.communicate.ResponseData;
import com.fentelor.logic.customer.CustomerLogic;
import com.fentelor.logic.customer.UserSuggestLogic;
import com.fentelor.view.home.MainActivity;

import org.json.JSONObject;

public class FeedBackFragment extends Fragment {

	@InjectView(R.id.commit_feedback)
	Button feedBackBtn;

	@InjectView(R.id.feedback_contents)
	TextView feedbackContents;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_feedback, container,
				false);
		ButterKnife.inject(this, rootView);
		// Starts disabled because the field is empty until the watcher sees a change.
		feedBackBtn.setEnabled(false);
		addKeyListener();
		return rootView;
	}

	private void addKeyListener() {
		// Only onTextChanged acts; every edit, deletions included, rechecks the button.
		feedbackContents.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				checkFeedBackButtonStatus();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Enables the button exactly when StringUtil.isNotEmpty accepts the text: typing one letter
	 * enables it, and deleting that letter disables it again. The watcher ignores the returned
	 * flag.
	 */
	private boolean checkFeedBackButtonStatus() {
		boolean enable = StringUtil.isNotEmpty(feedbackContents.getText().toString());
		if (enable) {
			feedBackBtn.setEnabled(true);
		} else {
			feedBackBtn.setEnabled(false);
		}
		return enable;
	}

	/**
	 * Requests customer info with the stored authority token, passing "" as the default when none
	 * is stored; the reply goes to LoadCustomerDataCallBack.
	 */
	private void loadCustomerData() {
		CustomerLogic ucLogic = new CustomerLogic();
		ucLogic.getCustomerInfo(getCustomerDataCallBack(), Storage
				.get("authorityToken", ""));
	}

	// 提交反馈意见
	@OnClick(R.id.commit_feedback)
	public void addFeedBack() {
		String feedback = feedbackContents.getText().toString();
		// Guards against empty text again; an empty entry only toasts a prompt and sends nothing.
		if (StringUtil.isEmpty(feedback)) {
			Toast.makeText(
					getActivity(),
					StringUtil.getMessage("请输入{0}", "反馈内容"),
					Toast.LENGTH_SHORT).show();
		} else {
			UserSuggestLogic userSuggestLogic = new UserSuggestLogic();
			userSuggestLogic.addFeedBack(getAddFeedBackCallBack(), Storage
					.get("authorityToken", ""), feedback);
		}
	}

	/**
	 * Built on first use by the getter below; later requests reuse this handler and the activity
	 * it captured.
	 */
	private LoadCustomerDataCallBack customerDataCallBack;

	public LoadCustomerDataCallBack getCustomerDataCallBack() {
		if (null == customerDataCallBack) {
			customerDataCallBack = new LoadCustomerDataCallBack();
		}
		return customerDataCallBack;
	}

	public class LoadCustomerDataCallBack extends AbstractCallbackHandler {

		public LoadCustomerDataCallBack() {
			// The activity is captured once here, so the handler belongs to whichever activity was
			// attached when it was first built.
			super(FeedBackFragment.this.getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			// Successful replies are ignored; only failures reach the user.
			if (!responseData.isSuccess()) {
				Intent intent = dealAuthority(responseData, false);
				if (intent != null) {
					FeedBackFragment.this.startActivity(intent);
				} else {
					Toast.makeText(FeedBackFragment.this.getActivity(), responseData.getMsg(),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private AddFeedBackCallBack addFeedBackCallBack;

	public AddFeedBackCallBack getAddFeedBackCallBack() {
		if (null == addFeedBackCallBack) {
			addFeedBackCallBack = new AddFeedBackCallBack();
		}
		return addFeedBackCallBack;
	}

	public class AddFeedBackCallBack extends AbstractCallbackHandler {

		public AddFeedBackCallBack() {
			super(FeedBackFragment.this.getActivity());
		}

		@Override
		public void onSuccess(JSONObject jsonObject) {
			super.onSuccess(jsonObject);
			ResponseCommInfo responseData = ResponseData
					.getCommData(jsonObject);
			// On success the server message is toasted and MainActivity is started with the extra
			// toFragment set to "more".
			if (responseData.isSuccess()) {
				// 提交反馈意见成功
				Toast.makeText(FeedBackFragment.this.getActivity(), responseData.getMsg(),
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// 更多
				bundle.putString("toFragment", "more");
				intent.putExtras(bundle);
				intent.setClass(FeedBackFragment.this.getActivity(), MainActivity.class);
				FeedBackFragment.this.startActivity(intent);
			} else {
				// For a failure, a non-null Intent from dealAuthority takes precedence over
				// showing the server message.
				final Intent intent = dealAuthority(responseData, false);
				if (intent != null) {
					FeedBackFragment.this.startActivity(intent);
				} else {
					Toast.makeText(FeedBackFragment.this.getActivity(), responseData.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
